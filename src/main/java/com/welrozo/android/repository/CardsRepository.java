/*
 * Serves the admin dashboard cards. Most methods pass a staff or school id, and sometimes a token,
 * straight to the REST service and return its Observable unchanged. A few also keep local copies
 * up to date through handlers. The parent download report and the teacher sync report are written
 * locally inside a map on the network Observable, so the write happens only when a caller
 * subscribes and an item arrives. Teacher lists are stored and queried through StaffHandler.
 * getCurrentUser uses an in-memory database DAO and the shared CompositeDisposable, which clear()
 * empties.
 */
package com.welrozo.android.repository;

import android.annotation.SuppressLint;
import android.content.Context;

import com.akshardham.R;
import com.welrozo.android.Facade.StaffFacade;
import com.welrozo.android.dao.ClassDetailDao;
import com.welrozo.android.dao.ParentDownloadClassDetailDao;
import com.welrozo.android.dao.ParentDownloadDetailDao;
import com.welrozo.android.db.InMemDatabase;
import com.welrozo.android.entity.ClassDetail;
import com.welrozo.android.entity.ParentDownloadClassDetail;
import com.welrozo.android.entity.ParentDownloadDetail;
import com.welrozo.android.entity.StaffInfoModel;
import com.welrozo.android.entity.User;
import com.welrozo.android.handler.ParentDownloadClassDetailHandler;
import com.welrozo.android.handler.StaffHandler;
import com.welrozo.android.handler.StaffInformationHandler;
import com.welrozo.android.handler.UserDao;
import com.welrozo.android.model.AppWeekTimeSpend;
import com.welrozo.android.model.StaffInformationModel;
import com.welrozo.android.model.TeacherAppSyncReport;
import com.welrozo.android.model.adminreports.AdminReport;
import com.welrozo.android.model.adminreports.ParentDownload;
import com.welrozo.android.model.adminreports.ShareEnquiryDetail;
import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.service.RubixTeacherService;
import com.welrozo.android.sync.RTRestClient;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardsRepository {
    private final static String TAG = "CardsRepository";
    List<ClassDetail> classDetailList = new ArrayList<>();
    List<ParentDownloadClassDetail> parentDownloadClassDetailList = new ArrayList<>();
    private UserDao mUserDao;
    private ParentDownloadDetailDao mParentDownloadDetailDao;
    private ParentDownloadClassDetailDao mParentDownloadClassDetailDao;
    private ClassDetailDao mClassDetailDao;
    private RubixTeacherService webService;
    private CompositeDisposable mDisposables;
    private Maybe<User> mUser;
    private boolean mApiCallInProgress;
    private List<TeacherAppSyncReport> mTeacherAppSyncReports;
    private ArrayList<TeacherInfoModel> mTeacherInfoList = new ArrayList<>();
    HashMap<String, String> mobileNumberTeacherMap = new HashMap<>();
    private ArrayList<String> mAllDataForValidation = new ArrayList<>();
    StaffFacade staffFacade = new StaffFacade();
    public RTSessionManager mSessionManager = null;
    Maybe<ParentDownloadDetail> parentDownloadMaybe = null;
    ParentDownloadClassDetailHandler parentDownloadClassDetailHandler;
    StaffHandler staffHandler;
    ParentDownload parentDownload = new ParentDownload();
    private StaffInformationHandler staffInformationHandler;
    private RTSessionManager sessionManager;

    public CardsRepository(Context context) {

        // Each instance gets its DAOs from InMemDatabase and builds its own REST service from the
        // url string resource, so the Context must be able to resolve that resource.
        InMemDatabase inMemoryDatabse = InMemDatabase.getInMemoryDatabse(context);
        mUserDao = inMemoryDatabse.userModel();
        mParentDownloadDetailDao = inMemoryDatabse.parentDownloadDetailDaoModel();
        mParentDownloadClassDetailDao = inMemoryDatabse.parentDownloadClassDetailModel();
        mClassDetailDao = inMemoryDatabse.classDetailModel();
        webService = new RTRestClient(context.getString(R.string.url), true).getService();
        mDisposables = new CompositeDisposable();
        // mSessionManager is the session object that later receives the parent download row key;
        // sessionManager is a second one built from the same Context.
        mSessionManager = new RTSessionManager(context);
        parentDownloadClassDetailHandler = new ParentDownloadClassDetailHandler(context);
        staffHandler = new StaffHandler(context);
        staffInformationHandler = new StaffInformationHandler(context);
        sessionManager=new RTSessionManager(context);

    }

    // Stores a placeholder user in the local database and returns it from there
    public Maybe<User> getCurrentUser(int id) {
        // The emitter pushes one fixed User with id 1 and then completes; any exception thrown
        // while emitting is sent to onError instead of escaping subscribe.
        Observable<User> observable = Observable.create(new ObservableOnSubscribe<User>() {
            @Override
            public void subscribe(ObservableEmitter<User> emitter) throws Exception {
                try {
                    Log.d("Error", "INSIDE OBSERVABLE SUBSBCRIBE");
                    emitter.onNext(new User(1L, "Jane", "Doe", 23));
                    emitter.onComplete();
                } catch (Exception ex) {
                    emitter.onError(ex);
                }
            }
        });

        // The placeholder is emitted and inserted on the io scheduler; the returned query waits
        // for that insert, and an insert error is logged before the query runs.
        Completable insertDone = observable.subscribeOn(Schedulers.io())
                .flatMapCompletable(user -> mUserDao.insertUser(user).toObservable().ignoreElements())
                .doOnError(throwable -> {
                    Log.e("Error", "error", throwable);
                })
                .onErrorComplete()
                .cache();
        // Subscribing here starts the insert right away, and because insertDone is cached, the
        // chain returned below replays that single completion instead of inserting a second time.
        mDisposables.add(insertDone.subscribe());

        // The lookup key is 1L, the same id given to the emitted User, so the row read back is the
        // one just inserted.
        return insertDone.andThen(mUserDao.loadUserById(1L));
    }

    /**
     * This and the following getters return the service Observable with no scheduler or mapping,
     * so the caller chooses the threads.
     */
    public Observable<HashMap<String, String>> getShareEnquiryCount(int staffId, String token) {
        return webService.getShareEnquiryCount(staffId, token);
    }

    public Observable<HashMap<String, String>> getApprovalCount(int staffId) {
        return webService.getApprovalCount(staffId);
    }

    public Observable<Map> getTotalFeeCollection(int staffId, String token) {
        return webService.getTotalFeeCollection(staffId, token);
    }

    public Observable<Map> getLoadSmileyReport(int staffId) {
        return webService.getLoadSmileyReport(staffId);
    }

    public Observable<Map> getLoadTeacherWorkLoadWeeklyReport(int staffId, String token) {
        return webService.getLoadTeacherWorkLoadWeeklyReport(staffId, token);
    }

    public Observable<ParentDownloadDetail> getParentDownloadDetail(int staffId) {

        // For each detail the server emits, the local parent-download tables are wiped, the new
        // detail is stored, and its row key is saved in the session for later local reads.
        return webService.getParentDownloadDetail(staffId).map(new Function<ParentDownloadDetail, ParentDownloadDetail>() {
            @Override
            public ParentDownloadDetail apply(ParentDownloadDetail parentDownloadDetail) throws Exception {
                // Deleting before inserting leaves the local tables holding only the latest report
                // instead of piling up rows from earlier calls.
                deleteParentDownload();
                ParentDownloadDetail parentDownloadDetail1 = new ParentDownloadDetail();
                Log.d("CardsRepository", "p" + parentDownloadDetail);
                parentDownloadDetail1.setParentDownload(parentDownloadDetail.getParentDownload());
                parentDownloadDetail1.setTotalParent(parentDownloadDetail.getTotalParent());
                parentDownloadDetail1.setClassDetailList(parentDownloadDetail.getClassDetailList());
                parentDownloadDetail1.setParentDownloadClassDetailList(parentDownloadDetail.getParentDownloadClassDetailList());

                // insertParentDownload returns the key of the new row as a long; that value is
                // what goes into the session on the next step.
                long parentDownloadDetailId = (storeParentDownload(parentDownloadDetail));
                Log.d("CardsRepository", "parentDownloadDetailId" + parentDownloadDetailId);

                mSessionManager.setParentDownloadPrimarykey(parentDownloadDetailId);
                getParentDownload(parentDownloadDetailId);
                // Subscribers receive the object that came from the server, not the copy built
                // above.
                return parentDownloadDetail;
            }
        });
    }

    public Observable<List<TeacherInfoModel>> getStaff(int staffId) {
        return webService.getStaff(staffId);
    }


    public Observable<List<TeacherAppSyncReport>> getStaffSyncReport(int staffId) {
        return webService.getTeacherAppSyncReport(staffId);
    }

    public Observable<List<TeacherAppSyncReport>> getStaffSyncReportInfo(int schoolId) {
        // This calls the same endpoint as getStaffSyncReport, but each emitted list also replaces
        // the stored sync report before the subscriber gets it. The write runs on whichever
        // scheduler the map runs on.
        return webService.getTeacherAppSyncReport(schoolId).map(teacherAppSyncReports -> {
            storeTeacherSyncReport(teacherAppSyncReports);
            return teacherAppSyncReports;
        });

    }

    /**
     * Delete runs before insert so the table holds only the newest list; an empty list leaves the
     * table empty.
     */
    private void storeTeacherSyncReport(List<TeacherAppSyncReport> teacherAppSyncReports) {
        staffHandler.deleteTeacherSyncReport();
        staffHandler.insertTeacherSyncReport(teacherAppSyncReports);

    }

    public Observable<List<ShareEnquiryDetail>> loadShareEnquiryDetails(int staffId, String token) {
        return webService.getloadShareEnquiryDetails(staffId, token);
    }


    @SuppressLint("CheckResult")
    public Observable<AdminReport> getAdminReport(int staffId, String token) {


        return webService.getAdminReport(staffId, token);
    }

    /**
     * Clears the parent-download detail, parent-download class detail and class detail data;
     * getParentDownloadDetail calls this before every store.
     */
    public void deleteParentDownload() {
        parentDownloadClassDetailHandler.deleteParentDownloadDetail();
        parentDownloadClassDetailHandler.deleteParentDownloadClassDetail();
        parentDownloadClassDetailHandler.deleteClassDetail();
    }

    public long storeParentDownload(ParentDownloadDetail parentDownloadDetail) {
        return parentDownloadClassDetailHandler.insertParentDownload(parentDownloadDetail);
    }

    /**
     * Returns the handler's Observable for this row key, such as the key saved in the session by
     * getParentDownloadDetail. The log line prints the Observable object, not the row's data.
     */
    public Observable<ParentDownloadDetail> getParentDownload(long primaryKey) {
        Observable<ParentDownloadDetail> parentDownloadDetail = parentDownloadClassDetailHandler.getParentDownload(primaryKey);
        Log.d("CardsRepository", "getParentDownload() " + parentDownloadDetail.toString());
        return parentDownloadDetail;
    }

    /**
     * Replaces stored teacher rows with StaffInfoModel records by deleting first and then
     * inserting.
     */
    public void storeTeacherInfo(List<StaffInfoModel> staffInfoModelList) {
        staffHandler.deleteTeacherInfo();
        staffHandler.insertTeacherInfo(staffInfoModelList);
    }

    public Observable<ParentDownload> getParentDownloadMonthWiseList() {

        Observable<ParentDownload> parentDownloadObservable = parentDownloadClassDetailHandler.getParentDownloadMonthWiseList();
        Log.d("CardsRepository", "getParentDownload() " + parentDownloadObservable.toString());
        return parentDownloadObservable;
    }

    public Observable<List<StaffInformationModel>> getStaffInfo(int staffId) {
        return webService.getStaffInfoReport(staffId);

    }

    /**
     * Reads come from local storage through StaffHandler, not the network, so they reflect the
     * last stored teacher list.
     */
    public List<StaffInfoModel> getActiveTeacherInfo(){
       return staffHandler.getActiveTeacherInfo();
    }

    public List<StaffInfoModel> getInactiveTeacherInfo(){
       return  staffHandler.getInactiveTeacherInfo();
    }

    /**
     * Starts with the same deleteTeacherInfo call as storeTeacherInfo, then inserts
     * TeacherInfoModel records through a different handler method.
     */
    public void storeTeacher(List<TeacherInfoModel> teacherInfoModelList){
        staffHandler.deleteTeacherInfo();
        staffHandler.insertTeacher(teacherInfoModelList);
    }

    /**
     * Counts are computed by StaffHandler over locally stored teachers.
     */
    public int activeTeacherCount(){
        return staffHandler.activeTeacherCount();
    }

    public int inactiveTeacherCount(){
        return staffHandler.inactiveTeacherCount();
    }



    /**
     * Only passes the list to StaffInformationHandler.insertStaffInfo; no delete call is made
     * here.
     */
    public void deleteInsertStaffData( List<StaffInformationModel> staffInformationModel )
    {
        staffInformationHandler.insertStaffInfo(staffInformationModel);
    }

    /**
     * Disposes every subscription held in mDisposables, such as the eager user insert. The
     * container stays usable for later additions.
     */
    public void clear() {
        mDisposables.clear();
    }

    /**
     * The map is handed to the service as given, so its keys and values form the request
     * parameters.
     */
    public Observable<List<AppWeekTimeSpend>> getTotalSchoolCount(Map<String,String> hashMap)
    {
        return webService.getTotalSchoolCount(hashMap);
    }

}
