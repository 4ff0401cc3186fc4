/*
 * Stores parent download records through three DAOs from InMemDatabase and builds download reports
 * from the stored class-download rows. Reports are built for each board (from getBoardDetail) and
 * each of six months (from getMonthList). The class-wise report also goes through each
 * division-to-class pair from getClassDetail. Every combination asks the DAOs for strength and
 * download counts. getParentDownloadMonthWiseList runs both reports synchronously and wraps the
 * finished result in an Observable that emits it once. Several lists and the board map are
 * instance fields reused across calls, so results held from one call can change when later calls
 * refill them.
 */
package com.welrozo.android.handler;

import android.content.Context;
import android.util.Log;

import com.welrozo.android.dao.ClassDetailDao;
import com.welrozo.android.dao.ParentDownloadClassDetailDao;
import com.welrozo.android.dao.ParentDownloadDetailDao;
import com.welrozo.android.db.InMemDatabase;
import com.welrozo.android.entity.ClassDetail;
import com.welrozo.android.entity.ParentDownloadClassDetail;
import com.welrozo.android.entity.ParentDownloadDetail;
import com.welrozo.android.model.adminreports.DownloadInfoClassWise;
import com.welrozo.android.model.adminreports.DownloadInfoMonth;
import com.welrozo.android.model.adminreports.DownloadInfoMonthWise;
import com.welrozo.android.model.adminreports.ParentDownload;
import com.welrozo.android.util.RTDateConversion;
import com.welrozo.android.util.RTDateUtility;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParentDownloadClassDetailHandler {

    private static final String TAG = "ParentDownloadClassDetailHandler";
    private  HashMap<String,List<DownloadInfoClassWise>> downloadInfoMonthMap = new HashMap<>();
    /**
     * This list and parentDownloadClassDetailList are replaced by insertParentDownload with the
     * lists of the last inserted detail.
     */
    List<ClassDetail> classDetailList = new ArrayList<>();
    /**
     * Cleared and refilled by getParentDownloadClass, which returns this same list, so a list
     * obtained earlier changes when the method runs again.
     */
    List<DownloadInfoMonthWise> downloadInfoMonthWiseList = new ArrayList<>();
    List<ParentDownloadClassDetail> parentDownloadClassDetailList = new ArrayList<>();
    /**
     * Filled by getBoardDetail and never cleared, so boards from rows deleted later stay here for
     * the life of this handler. Every caller of getBoardDetail, and the ParentDownload built
     * below, shares this one map.
     */
    HashMap<Integer,String> schoolBoardMap = new HashMap<>();

    private ParentDownloadDetailDao mParentDownloadDetailDao;
    private ParentDownloadClassDetailDao mParentDownloadClassDetailDao;
    private ClassDetailDao mClassDetailDao;

    int monthInt;

    /**
     * All three DAOs come from the same InMemDatabase instance obtained for this context.
     */
    public ParentDownloadClassDetailHandler(Context context) {
        InMemDatabase db = InMemDatabase.getInMemoryDatabse(context);
        mParentDownloadDetailDao = db.parentDownloadDetailDaoModel();
        mParentDownloadClassDetailDao = db.parentDownloadClassDetailModel();
        mClassDetailDao = db.classDetailModel();
    }

    /**
     * Child rows are written first, class details and then class-download rows one at a time, and
     * the parent detail last. Its returned id is the result, or 0 when the argument is null.
     */
    public long insertParentDownload(ParentDownloadDetail parentDownloadDetail){
        long detailId = 0;
        if (parentDownloadDetail != null){
            parentDownloadClassDetailList = parentDownloadDetail.getParentDownloadClassDetailList();
            classDetailList = parentDownloadDetail.getClassDetailList();
            if (classDetailList.size() > 0){
                for (int i = 0; i < classDetailList.size(); i++){
                    mClassDetailDao.insertClassDetail(classDetailList.get(i));
                }
            }
            if (parentDownloadClassDetailList.size() > 0){
                for (int i = 0; i< parentDownloadClassDetailList.size(); i++){
                    mParentDownloadClassDetailDao.insertParentDownloadClassDetail(parentDownloadClassDetailList.get(i));
                }
            }
            detailId = mParentDownloadDetailDao.insertParentDownloadDetail(parentDownloadDetail);
        }
        return detailId;
    }

    public  Observable<ParentDownloadDetail> getParentDownload(long id){
        return mParentDownloadDetailDao.getParentDownloadDetailById(id);
    }

    /**
     * For each board and each month, three counts are fetched. Strength and total downloads use
     * only the month's last date, while the month's own download count uses its first and last
     * dates. For example, two boards give 2 × 6 = 12 entries, grouped by board in HashMap
     * iteration order and then in getMonthList order.
     */
    public List<DownloadInfoMonthWise> getParentDownloadClass(){

      List<DownloadInfoMonth> downloadInfoMonthList = getMonthList();
      HashMap<Integer,String> schoolDetail = getBoardDetail();
      downloadInfoMonthWiseList.clear();
      for (Map.Entry<Integer,String>schoolEntry : schoolDetail.entrySet()){
          String schoolName = schoolEntry.getValue();
          int schoolId = schoolEntry.getKey();
          for (int y = 0; y < downloadInfoMonthList.size(); y++){
              DownloadInfoMonthWise downloadInfoMonthWise_ = new DownloadInfoMonthWise();
              DownloadInfoMonth downloadInfoMonth_ = downloadInfoMonthList.get(y);
              String monthStr = downloadInfoMonth_.getMonthStr();
              int strengthCount = mParentDownloadClassDetailDao.getStrengthCountDetail(downloadInfoMonth_.getLastDateOfMonthStr(),schoolId);
              int countDownload = mParentDownloadClassDetailDao.getDownloadCount(downloadInfoMonth_.getLastDateOfMonthStr(),schoolId);
              int countDownloadMonthWise = mParentDownloadClassDetailDao.getDownloadCountMonthWise(downloadInfoMonth_.getFirstDateOfMonthStr(),downloadInfoMonth_.getLastDateOfMonthStr(),schoolId);
              downloadInfoMonthWise_.setMonthName(monthStr);
              downloadInfoMonthWise_.setNumberOfDownload(countDownload);
              downloadInfoMonthWise_.setNumberOfMonthDownload(countDownloadMonthWise);
              downloadInfoMonthWise_.setNumberOfStrength(strengthCount);
              downloadInfoMonthWise_.setBoardName(schoolName);
              downloadInfoMonthWise_.setBoardId(schoolId);
              downloadInfoMonthWiseList.add(downloadInfoMonthWise_);
          }
      }
      return downloadInfoMonthWiseList;
    }

    /**
     * Offsets 0 to 5 go to RTDateConversion to get one date string per month. RTDateUtility then
     * derives that month's first date, last date and name. The list always has six entries, in
     * offset order.
     */
    public List<DownloadInfoMonth> getMonthList(){
        List<DownloadInfoMonth> downloadInfoMonthList = new ArrayList<>();
        for (int y = 0; y < 6; y++){
            DownloadInfoMonth monthWiseDetail = new DownloadInfoMonth();
            String date = RTDateConversion.substractMonthToCurrentDateWithDashWithoutTime(y);
            String firstDateOfMonth = RTDateUtility.getFirstDateOfMonth(date);
            String lastDateOfMonth = RTDateUtility.getLastDateOfMonth(date);
            String monthStr = RTDateUtility.getMonthNameFromDate(date);
            monthWiseDetail.setFirstDateOfMonthStr(firstDateOfMonth);
            monthWiseDetail.setLastDateOfMonthStr(lastDateOfMonth);
            monthWiseDetail.setMonthStr(monthStr);
            monthWiseDetail.setMonthString(date);
            downloadInfoMonthList.add(monthWiseDetail);
        }
        return downloadInfoMonthList;
    }

    /**
     * Keys are division ids and values are class ids. If two rows share a division id, the later
     * row's class id overwrites the earlier one, so each division appears once.
     */
    public HashMap<Integer,Integer> getClassDetail(){
        HashMap<Integer,Integer> classMap = new HashMap<>();
        List<ParentDownloadClassDetail> list = mParentDownloadClassDetailDao.getParentDownloadClassDetail();
        Log.d(TAG, "parentClassList classMap  " + list.size());
        for (int y = 0; y < list.size(); y++){
            ParentDownloadClassDetail parentDownloadClassDetail = list.get(y);
            classMap.put(parentDownloadClassDetail.getDivisionId(),parentDownloadClassDetail.getClassId());
        }
        return classMap;
    }

    /**
     * Loops over board × month × division/class pair and runs five DAO lookups per combination.
     * For example, 2 boards, 6 months and 10 divisions mean 120 combinations and 600 lookups.
     */
    public List<DownloadInfoClassWise> getParentDownloadClassDetail(){

        List<DownloadInfoClassWise> downloadInfoClassWiseList = new ArrayList<>();

        List<DownloadInfoMonth> downloadInfoMonthList = getMonthList();

        HashMap<Integer,String> schoolDetail = getBoardDetail();

        HashMap<Integer,Integer> classDetail = getClassDetail();


        for (Map.Entry<Integer,String> entry : schoolDetail.entrySet()){

            String schoolName = entry.getValue();
            int schoolId = entry.getKey();

            for (int z = 0; z < downloadInfoMonthList.size(); z++){

                DownloadInfoMonth downloadInfoMonth = downloadInfoMonthList.get(z);
                String monthName = downloadInfoMonth.getMonthStr();

                for (Map.Entry<Integer,Integer> classEntry : classDetail.entrySet()){

                    int sectionId = classEntry.getKey();
                    int classId = classEntry.getValue();

                    DownloadInfoClassWise downloadInfoClassWise_ = new DownloadInfoClassWise();




                    int strengthCount = mParentDownloadClassDetailDao.getStrengthCountClassWiseDetail(downloadInfoMonth.getLastDateOfMonthStr(),
                            classId,sectionId,schoolId);


                    int countDownload = mParentDownloadClassDetailDao.getDownloadClassCount(downloadInfoMonth.getLastDateOfMonthStr(),
                            classId,sectionId,schoolId);

                    int countDownloadMonthWise = mParentDownloadClassDetailDao.getDownloadCountMonthClassWise(downloadInfoMonth.getFirstDateOfMonthStr(),
                            downloadInfoMonth.getLastDateOfMonthStr(), classId,sectionId,schoolId);


                    // A combination is reported only if this lookup finds a row for that class,
                    // division and id. The id passed as schoolId here is the board id key from
                    // getBoardDetail, and combinations with no row are dropped without notice.
                    ParentDownloadClassDetail parentDownloadClassDetail = mParentDownloadClassDetailDao.getClassName(classId,sectionId,schoolId);

                    ClassDetail classDetail_ = mClassDetailDao.getTeacherDetail(classId,sectionId,schoolId);



                    // Teacher fields stay unset when no class detail matches, but the entry is
                    // still added if the class lookup above found a row.
                    if (classDetail_ != null){
                        downloadInfoClassWise_.setEmailId(classDetail_.getEmailId());
                        downloadInfoClassWise_.setPrimaryMobileNo(classDetail_.getPrimaryMobileNo());
                        downloadInfoClassWise_.setTeacherId(classDetail_.getTeacherId());
                        downloadInfoClassWise_.setTeacherName(classDetail_.getTeacherName());
                    }

                    if (parentDownloadClassDetail != null){
                        downloadInfoClassWise_.setSchoolId(parentDownloadClassDetail.getSchoolId());
                        downloadInfoClassWise_.setBoardId(parentDownloadClassDetail.getBoardId());
                        downloadInfoClassWise_.setBoardName(parentDownloadClassDetail.getBoardName());
                        downloadInfoClassWise_.setClassName(parentDownloadClassDetail.getClassName());
                        downloadInfoClassWise_.setClassId(parentDownloadClassDetail.getClassId());
                        downloadInfoClassWise_.setDivisionId(parentDownloadClassDetail.getDivisionId());
                        downloadInfoClassWise_.setDivisionName(parentDownloadClassDetail.getDivisionName());

                        downloadInfoClassWise_.setTotalDownloadCountClassWise(countDownload);
                        downloadInfoClassWise_.setTotalDownloadCountMonthClassWise(countDownloadMonthWise);
                        downloadInfoClassWise_.setTotalStrengthCountClassWise(strengthCount);
                        downloadInfoClassWise_.setMonthNameStr(monthName);
                        downloadInfoClassWiseList.add(downloadInfoClassWise_);
                    }


                }

            }
        }
        return downloadInfoClassWiseList;
    }


    /**
     * Goes through every stored class-download row and keeps one name per board id, with the last
     * row's name winning on duplicates. A null DAO result leaves the map as it was.
     */
    public HashMap<Integer,String> getBoardDetail(){
        List<ParentDownloadClassDetail> parentDownloadClassDetailList = mParentDownloadClassDetailDao.getParentDownloadClassDetail();

        if (parentDownloadClassDetailList != null){
            for (int i = 0; i < parentDownloadClassDetailList.size(); i++){
                ParentDownloadClassDetail parentDownloadClassDetail = parentDownloadClassDetailList.get(i);
                int boardId = parentDownloadClassDetail.getBoardId();
                String boardName = parentDownloadClassDetail.getBoardName();
                schoolBoardMap.put(boardId,boardName);
            }
        }
        return schoolBoardMap;
    }

    public void deleteClassDetail(){
        mClassDetailDao.deleteClassDetail();
    }

    /**
     * Each of the two log lines runs a full read of the table just to record its size before and
     * after the delete.
     */
    public void deleteParentDownloadClassDetail(){
        Log.d(TAG, "BEFORE - deleteParentDownloadClassDetail "+ mParentDownloadClassDetailDao.getParentDownloadClassDetail().size());
        mParentDownloadClassDetailDao.deleteParentDownloadClassDetail();
        Log.d(TAG, "AFTER - deleteClassDetail "+ mParentDownloadClassDetailDao.getParentDownloadClassDetail().size());
    }

    public void deleteParentDownloadDetail(){
        mParentDownloadDetailDao.deleteParentDownloadDetail();
    }



    /**
     * All three computations run on the calling thread when this method is called, not on
     * subscription. getBoardDetail runs here and again inside both reports, each time adding to
     * the same shared map.
     */
    public Observable<ParentDownload> getParentDownloadMonthWiseList(){
        HashMap<Integer,String> schoolDetail = getBoardDetail();
        List<DownloadInfoMonthWise> downloadInfoMonthWiseList = getParentDownloadClass();
        List<DownloadInfoClassWise> downloadInfoClassWiseList = getParentDownloadClassDetail();
        final ParentDownload downloadParent = new ParentDownload();
        downloadParent.setDownloadInfoMonthWiseList(downloadInfoMonthWiseList);
        downloadParent.setDownloadInfoClassWiseList(downloadInfoClassWiseList);
        downloadParent.setSchoolMap(schoolDetail);
        // Each subscriber receives the same prebuilt ParentDownload followed by completion; the
        // try/catch covers only the emitter calls.
        return Observable.create(new ObservableOnSubscribe<ParentDownload>() {
            @Override
            public void subscribe(ObservableEmitter<ParentDownload> emitter) throws Exception {
                try {
                    emitter.onNext(downloadParent);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });

    }
}
