/*
 * Builds and runs the horizontal strip of dashboard report cards for one school. refreshData first
 * decides which card types the teacher may see: either from the card list saved as JSON in the
 * session, re-checked against the server-side feature settings, or, when none is saved, from the
 * feature settings alone, which are then saved. It shows those CardInfo objects in a new adapter
 * and starts one Rx request per card. Each request rewrites its card's title and description in
 * place and stores detail lists in fields. A click on a card later serialises those lists into the
 * Intent for its detail screen. All subscriptions go into one CompositeDisposable that is cleared
 * when the fragment is destroyed.
 */
package com.welrozo.android.activity.ui.misreport;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.welrozo.android.activity.ActiveStaffActivity;
import com.welrozo.android.activity.AppTimeInfoCardActivity;
import com.welrozo.android.activity.FeeSpinnerActivity;
import com.welrozo.android.activity.InActiveStaffActivity;
import com.welrozo.android.activity.InfoCardSettingsActivity;
import com.welrozo.android.activity.LeadGenerationActivity;
import com.welrozo.android.activity.MainDashboard;
import com.welrozo.android.activity.ParentLeaderBoardActivity;
import com.welrozo.android.activity.PendingApprovalsDetailActivity;
import com.welrozo.android.activity.R;
import com.welrozo.android.activity.RTInjection;
import com.welrozo.android.activity.RTViewModelFactory;
import com.welrozo.android.activity.ShareEnquiryDetailActivity;
import com.welrozo.android.activity.SmileyDetailActivity;
import com.welrozo.android.activity.StaffAttendenceDetailActivity;
import com.welrozo.android.activity.StaffInformationActivity;
import com.welrozo.android.activity.StudentAttendenceDetailActivity;
import com.welrozo.android.activity.TeacherWorkLoadDetailActivity;
import com.welrozo.android.adapter.MisAdapters.CardInfoRvAdapter;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.entity.ParentDownloadDetail;
import com.welrozo.android.entity.StaffInfoModel;
import com.welrozo.android.entity.User;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.handler.StaffHandler;
import com.welrozo.android.handler.StaffInformationHandler;
import com.welrozo.android.model.AppSetting;
import com.welrozo.android.model.AppWeekTimeSpend;
import com.welrozo.android.model.StaffAttendenceList;
import com.welrozo.android.model.StaffInformationModel;
import com.welrozo.android.model.adminreports.FeeCollectionReportOB;
import com.welrozo.android.model.adminreports.ParentDownload;
import com.welrozo.android.model.adminreports.ShareEnquiryDetail;
import com.welrozo.android.model.adminreports.SmTeacherSmiley;
import com.welrozo.android.model.adminreports.StudentAttendenceList;
import com.welrozo.android.model.adminreports.TeacherWorkLoad;
import com.welrozo.android.model.forms.TeacherInfoModel;
import com.welrozo.android.model.misreports.CardInfo;
import com.welrozo.android.util.DateUtility;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.NetworkUtil;
import com.welrozo.android.util.RTCommonUtilities;
import com.welrozo.android.util.RTDateConversion;
import com.welrozo.android.util.RTSessionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Card types are plain strings such as "SMILEY CARD" or "Lead Generation". The switch in
 * fetchInfoCardsData, the builder in getActiveCards and the click handler in refreshAdapter each
 * compare them with exact equals, so a type must be spelled the same way in all three places and
 * in the saved JSON.
 */
public class CardsFragment extends Fragment {

    private static final String TAG = "CardsFragment";
    private RecyclerView mCardsRecyclerView;
    private TextView mCardLoadingMessage;
    private TextView mCardLoadingNErrorMessage;
    private CardInfoRvAdapter mCardsAdapter;
    private AppCompatImageButton mFetchReportBtn;
    private AppCompatImageButton mInfoCardsSettingsBtn;
    private Context mContext;
    private MainDashboard mMainDashboard;
    private CardsViewModel mViewModel;
    private AlertDialog mNetworkErrorAlert;
    private RTViewModelFactory mViewModelFactory;
    private int mOrganisationId;
    private int mTeacherId;
    private User mUser;
    /**
     * Current card list. It is replaced on every refreshData and is read by showMessage and
     * onResume to decide between showing the cards and showing an error.
     */
    private ArrayList<CardInfo> mCardsList;
    private AlertDialog mHelpAlertDialog;
    private FrameLayout mCardsContainer;
    private ProgressBar progress;
    /**
     * Every card request, and the background save of card settings, is added here, so that
     * clearing it in onDestroy disposes all outstanding work at once.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Set by doOnSubscribe in most card requests and cleared by their completion, by their errors
     * and by the error branch of showMessage. While it is true, refreshData only shows a toast and
     * starts no new requests.
     */
    private boolean mApiCallInProgress;
    private CardsReportViewModel mReportViewModel;
    private ArrayList<CardInfo> cards = null;
    public RTCentralDelegate mCentralDelegate = null;
    List<String> schoolBoardNameList = new ArrayList<>();
    List<Double> totalCollectionList = new ArrayList<>();
    FeeCollectionReportOB feeCollectionDaily = new FeeCollectionReportOB();
    List<FeeCollectionReportOB> feeCollectionList = null;
    List<FeeCollectionReportOB> feeCollectionDailyList = new ArrayList<>();
    private String schoolBoardName = null;
    private Double totalCollection = 0.0;
    private String feeCollection = null;
    List<TeacherWorkLoad> teacherWorkLoadList = new ArrayList<>();
    /**
     * Holds the JSON most recently built by the click handler. Each click overwrites it just
     * before it is put into the Intent.
     */
    String json = null;
    CardInfo cardInfo = new CardInfo();
    /**
     * Detail lists such as this one are filled by the card requests and only read when the
     * matching card is clicked. Until a request has delivered data, a click sends the empty list
     * created here.
     */
    private List<SmTeacherSmiley> smileyDetailList = new ArrayList<>();

    public RTSessionManager mSessionManager = null;
    private boolean mIsSmileyFeatureAssigned;
    private boolean mIsFeeCollectionFeatureAssigned;
    private boolean mIsApprovalCardAssigned;
    private boolean mIsStaffAttendenceFeatureAssigned;
    private boolean mIsStaffFeatureAssigned;
    private boolean mIsStudentAttendenceFeatureAssigned;
    boolean mIsActiveStaffFeatureAssigned;
    boolean mIsInactiveStaffFeatureAssigned;
    boolean mIsParentLeaderBoardFeatureAssigned;
    private boolean mIsAdminReportFeatureAssigned;
    private boolean mIsShareEnquiryCardAssigned;
    private List<ShareEnquiryDetail> leadGenerationList = new ArrayList<>();
    /**
     * Staff attendance counters. They are fields rather than locals and are reset to zero at the
     * start of every non-null result.
     */
    private int presentCount = 0;
    private int notMarkedCount = 0;
    private int absentCount = 0;
    private int totalStrengthStaff = 0;
    private List<StaffAttendenceList> staffAttendenceList = new ArrayList<>();
    private String present = "";
    private String absent = "";
    private String leadGenerationStr = null;
    private boolean mIsLeadGenerationFeatureAssigned;

    private List<StudentAttendenceList> studentAttendenceList = new ArrayList<>();
    Intent staffAttendenceIntent;
    private boolean mIsQuickCallFeatureAssigned;
    StaffHandler staffHandler;
    StaffInformationHandler staffInfoHandler;

    ArrayList<AppWeekTimeSpend> timeList = new ArrayList<>();
    List<StaffInfoModel> activeTeacherInfoModelList = new ArrayList<>();
    List<StaffInfoModel> inactiveTeacherInfoModelList = new ArrayList<>();
    ParentDownload downloadParent = new ParentDownload();
    private ArrayList<TeacherInfoModel> mTeacherInfoList = new ArrayList<>();
    /**
     * Maps the server teacher id, as a string, to the full unmasked mobile number. It is filled
     * while the staff list is being masked and is passed to the active and inactive staff screens.
     */
    HashMap<String, String> mobileNumberTeacherMap = new HashMap<>();
    private ArrayList<String> mAllDataForValidation = new ArrayList<>();
    /**
     * Parent totals shown on the parent downloads card. When a result is null they keep their
     * previous values.
     */
    int strength = 0;
    List<StaffInfoModel> st = new ArrayList<>();

    int downloadStudent = 0;
    HashMap<String, List<StaffInfoModel>> staffInfoMap = new HashMap<>();

    /**
     * Factory that stores the school id under "SCHOOL_ID" in the fragment arguments. onCreate
     * reads the value back, but onActivityCreated and refreshData replace it with the dashboard's
     * school id whenever the host is MainDashboard.
     */
    public static CardsFragment newInstance(int index) {
        CardsFragment fragment = new CardsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("SCHOOL_ID", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates the helpers that need a Context. It runs before the view exists, so mViewModel is
     * not built here; it is created in onActivityCreated, after the host activity is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mCentralDelegate = new RTCentralDelegate(mContext);
        mSessionManager = new RTSessionManager(mContext);
        mReportViewModel = new CardsReportViewModel(mContext);
        // Arguments are absent when the fragment is built without newInstance, and then the id
        // stays at 0 until the dashboard supplies one.
        if (getArguments() != null) {
            mOrganisationId = getArguments().getInt("SCHOOL_ID");
        }

        staffHandler = new StaffHandler(mContext);
    }

    /**
     * Inflates the layout, wires the settings and refresh buttons and gives the RecyclerView a
     * horizontal LinearLayoutManager. No adapter is attached here; refreshData attaches one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "-------- onCreateView --------");
        View rootView = inflater.inflate(R.layout.crads_fragment, container, false);

        mFetchReportBtn = rootView.findViewById(R.id.fetchreport);

        mInfoCardsSettingsBtn = rootView.findViewById(R.id.ic_pref_setting);
        // Opens the card settings screen with request code 1. When it returns, onActivityResult
        // calls refreshData, so the new card choice is read back from the session.
        mInfoCardsSettingsBtn.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), InfoCardSettingsActivity.class);
            intent.putExtra("KEY_TEACHER_ID", mTeacherId);
            intent.putExtra("KEY_ORG_ID", mOrganisationId);
            startActivityForResult(intent, 1);
        });


        mCardsRecyclerView = rootView.findViewById(R.id.infocards);
        mCardLoadingNErrorMessage = rootView.findViewById(R.id.card_message);
        mCardLoadingMessage = rootView.findViewById(R.id.loading_message);
        mCardsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mCardsRecyclerView.setLayoutManager(layoutManager);
        // The refresh button goes through the same guards as the automatic load, so it does
        // nothing but show a toast while a request is still marked in progress.
        mFetchReportBtn.setOnClickListener(view -> {
            refreshData();
        });
        return rootView;
    }

    /**
     * Closes the shared help dialog when the fragment stops. The same dialog instance is reused on
     * the next help click.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "-------- onStop --------");
        if (mHelpAlertDialog != null && mHelpAlertDialog.isShowing()) {
            mHelpAlertDialog.dismiss();
        }
    }

    /**
     * The first data load happens here rather than in onCreateView, because both mMainDashboard
     * and mViewModel are set up only in this method and refreshData needs both.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the host is some other activity, mMainDashboard stays null and refreshData never
        // loads cards.
        if (getActivity() instanceof MainDashboard) {
            mMainDashboard = (MainDashboard) getActivity();
        }
        if (mMainDashboard != null) {
            mOrganisationId = mMainDashboard.getSchoolId();
            mTeacherId = mSessionManager.getTeacherId();
        }

        mViewModelFactory = RTInjection.provideViewModelFactory(getActivity());
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(CardsViewModel.class);
        Log.d(TAG, "-------- onActivityCreated --------");
        Log.d(TAG, "Card ViewModel " + mViewModel);
        // Only called after mViewModel is assigned, because fetchInfoCardsData calls methods on it
        // for every card.
        refreshData();
    }

    /**
     * Reloads the card list and starts fresh requests. The guards are checked in order: when
     * offline, only the error message is updated; when a request is marked in progress, only a
     * toast is shown; otherwise the ids are re-read and the cards are rebuilt.
     */
    public void refreshData() {
        if (!NetworkUtil.getConnectivityStatus(getActivity())) {
            showMessage();
        } else if (mApiCallInProgress) {
            Toast.makeText(getActivity(), R.string.sync_in_progress, Toast.LENGTH_LONG).show();
            mCardLoadingMessage.setVisibility(View.VISIBLE);
        } else if (mMainDashboard != null) {
            mOrganisationId = mMainDashboard.getSchoolId();
            mTeacherId = mSessionManager.getTeacherId();
            mCardLoadingNErrorMessage.setVisibility(View.INVISIBLE);
            // Returns null when the app settings cannot be read, and an empty list when no card is
            // enabled. Both cases lead to the "no info card selected" text below.
            mCardsList = getActiveCards(mTeacherId, mOrganisationId);

            if (mCardsList == null || mCardsList.size() <= 0) {
                mCardLoadingMessage.setText(R.string.no_info_card_selected);
                mCardLoadingMessage.setVisibility(View.VISIBLE);
            } else {
                // The requests are started before refreshAdapter creates mCardsAdapter. Their
                // callbacks use that adapter, but they are delivered on the main thread through
                // observeOn, so they always run after this method has returned and the new adapter
                // exists.
                fetchInfoCardsData(mCardsList);
                mCardLoadingMessage.setVisibility(View.INVISIBLE);
            }
            // A new adapter is built on every refresh, even when the list is null or empty, so the
            // old cards never stay on screen after a reload.
            refreshAdapter(mCardsList);
        }
    }

    /**
     * Starts one request per card, chosen by the card's type string. Each callback writes to the
     * same CardInfo object held by the adapter and then calls notifyDataSetChanged so that the new
     * text is shown. A card type that is not listed in the switch keeps the placeholder text it
     * was built with.
     */
    private void fetchInfoCardsData(ArrayList<CardInfo> cards) {
        if (cards == null) {
            return;
        }

        for (CardInfo card : cards) {
            switch (card.getType()) {

                case "SMILEY CARD":
                    // doOnSubscribe sets mApiCallInProgress, and onComplete or onError clears it.
                    // The flag is shared by all cards, so the first card to finish clears it for
                    // every card.
                    mCompositeDisposable.add(mViewModel.loadSmileyReport(mOrganisationId)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .doOnSubscribe(disposable -> mApiCallInProgress = true)
                                    .subscribe(map -> {
                                        // A null map leaves the card with its placeholder text and
                                        // keeps the previous detail list. The clear on the next
                                        // line runs only when there is new data to replace it.
                                        if (map != null) {
                                            smileyDetailList.clear();
                                            String messageToShow = "Total Smiley: " + map.get("TotalSmileyCount") + "\n";
                                            card.setTitle(getString(R.string.smiley_title));
                                            card.setDescription(messageToShow);
                                            card.setSubscribed(true);
                                            // The detail list is replaced, not filled. Because it
                                            // comes from the map, it may be null if the key is
                                            // missing, and the click handler would then serialise
                                            // null.
                                            smileyDetailList = ((List<SmTeacherSmiley>) map.get("ListOfTeacherSmiley"));

                                        }
                                    }, error -> {
                                                Log.e(TAG, "Error in SMILEY_CARD Card ", error);
                                                mApiCallInProgress = false;
                                            },
                                            () -> {
                                                Log.d(TAG, "SMILEY_CARD fetch Success");
                                                mCardsAdapter.notifyDataSetChanged();
                                                mApiCallInProgress = false;
                                            }
                                    )
                    );
                    break;

                case "STAFF WORK LOAD CARD":

                    // The date argument is today's date as produced by
                    // RTDateConversion.getCurrentDateWithDashWithoutTime. The same helper supplies
                    // the date for the share enquiry, lead generation, fee collection and
                    // attendance requests.
                    mCompositeDisposable.add(mViewModel.loadTeacherWorkLoadWeeklyReport(mOrganisationId,RTDateConversion.getCurrentDateWithDashWithoutTime())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .doOnSubscribe(disposable -> mApiCallInProgress = true)
                                    .subscribe(map -> {
                                                teacherWorkLoadList.clear();
                                                // The pattern keeps at most two decimal places and
                                                // drops trailing zeros. For example, 7.456 is shown
                                                // as "7.46" and 5.0 as "5".
                                                DecimalFormat decimalFormat = new DecimalFormat("##.##");
                                                if (map != null) {
                                                    Object weeklyAvg = map.get("WeeklyAvg");

                                                    Object dailyAvg = map.get("DailyAvg");


                                                    // DecimalFormat.format(Object) needs a Number. The
                                                    // two averages are therefore expected to come back
                                                    // from the map as numeric values.
                                                    String messageToShow = " Weekly  : " + decimalFormat.format(weeklyAvg) + "\n Today : " + decimalFormat.format(dailyAvg);
                                                    card.setTitle(getString(R.string.Staff_Workload_title));
                                                    card.setDescription(messageToShow);
                                                    card.setSubscribed(true);
                                                    teacherWorkLoadList = ((List<TeacherWorkLoad>) map.get("DetailTeacherWorkLoad"));
                                                }
                                            }, error -> {
                                                        Log.e(TAG, "Error in STAFF_WORK_LOAD Card ", error);
                                                        mApiCallInProgress = false;
                                                    },
                                            () -> {
                                                Log.d(TAG, "STAFF_WORK_LOAD Card fetch Success");
                                                mCardsAdapter.notifyDataSetChanged();
                                                mApiCallInProgress = false;
                                            }
                                    )
                    );
                    break;

                case "SHARE ENQUIRY CARD":

                    // This request emits a single count, which is written straight into the
                    // description. No detail list is kept, because the click handler opens the
                    // detail screen with only the organisation id.
                    mCompositeDisposable.add(mViewModel.loadShareEnquiryCard(mOrganisationId,RTDateConversion.getCurrentDateWithDashWithoutTime())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .doOnSubscribe(disposable -> mApiCallInProgress = true)
                                    .subscribe(totalReferrals -> {
                                        String description = "Total  Referrals : " + totalReferrals;
                                        card.setTitle(getString(R.string.shared_referrals_title));
                                        card.setDescription(description);
                                        card.setSubscribed(true);
                                    }, error -> {
                                                Log.e(TAG, "Error in Share Enquiry Card ", error);
                                                mApiCallInProgress = false;
                                            },
                                            () -> {
                                                Log.d(TAG, "Share Enquiry Card fetch Success");
                                                mCardsAdapter.notifyDataSetChanged();
                                                mApiCallInProgress = false;
                                            }
                                    )
                    );

                    break;


                case "PENDING APPROVAL CARD":

                    mCompositeDisposable.add(mViewModel.loadApprovalCount(mOrganisationId)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .doOnSubscribe(disposable -> mApiCallInProgress = true)
                                    .subscribe(result -> {
                                                if (result != null) {
                                                    // The two counts are read as strings and joined into
                                                    // two lines. A missing key shows up as the text
                                                    // "null".
                                                    String galleryCount = result.get("CountForGallery");
                                                    String profileCount = result.get("CountForProfile");
                                                    String description = "Gallery : " + galleryCount + "\nProfile : " + profileCount;
                                                    card.setTitle(getString(R.string.pending_approvals));
                                                    card.setDescription(description);
                                                    card.setSubscribed(true);
                                                }
                                            }, error -> {
                                                        Log.e(TAG, "Error in PENDING_APPROVAL_CARD Card ", error);
                                                        mApiCallInProgress = false;
                                                    },
                                            () -> {
                                                Log.d(TAG, "PENDING_APPROVAL_CARD fetch Success");
                                                mCardsAdapter.notifyDataSetChanged();
                                                mApiCallInProgress = false;
                                            }
                                    )
                    );
                    break;

                // This type string is mixed case, unlike the other card types. It must match
                // exactly the type set in getActiveCards and in any saved JSON.
                case "Lead Generation":
                    mCompositeDisposable.add(mViewModel.loadShareEnquiryDetails(mOrganisationId, RTDateConversion.getCurrentDateWithDashWithoutTime())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .doOnSubscribe(disposable -> mApiCallInProgress = true)
                                    .subscribe(result -> {
                                        // Clearing and then calling addAll keeps the same list
                                        // object. This differs from the smiley and workload cases,
                                        // which replace their list reference.
                                        leadGenerationList.clear();
                                        card.setTitle(getString(R.string.Share_Enquiry_Detail_title));
                                        String description = "Click for details";
                                        card.setDescription(description);
                                        card.setSubscribed(true);
                                        leadGenerationList.addAll(result);
                                    }, error -> {
                                                Log.e(TAG, "Error in LEAD_GENERATION Card ", error);
                                                mApiCallInProgress = false;
                                            },
                                            () -> {
                                                Log.d(TAG, "LEAD_GENERATION Card fetch Success");
                                                mCardsAdapter.notifyDataSetChanged();
                                                mApiCallInProgress = false;
                                            }
                                    )
                    );

                    break;

                // The total is printed as returned by the view model, with no rounding. The daily
                // breakdown is kept for the fee detail screen.
                case "FEE COLLECTION CARD":

                    mCompositeDisposable.add(mViewModel.loadFeeCollection(mOrganisationId, RTDateConversion.getCurrentDateWithDashWithoutTime())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .doOnSubscribe(disposable -> mApiCallInProgress = true)
                                    .subscribe(result -> {
                                                if (result != null) {
                                                    Object totalCollection = result.get("totalCollection");
                                                    String description = "Total Fee Collection : \n \u20b9 " + totalCollection;
                                                    card.setTitle(getString(R.string.fee_collection_title));
                                                    card.setDescription(description);
                                                    card.setSubscribed(true);
                                                    feeCollectionDailyList = ((List<FeeCollectionReportOB>) result.get("feeCollectionDailyList"));

                                                }
                                            }, error -> {
                                                        Log.e(TAG, "Error in FEE_COLLECTION_CARD ", error);
                                                        mApiCallInProgress = false;
                                                    },
                                            () -> {
                                                Log.d(TAG, "FEE_COLLECTION_CARD fetch Success");
                                                mCardsAdapter.notifyDataSetChanged();
                                                mApiCallInProgress = false;
                                            }
                                    )
                    );
                    break;

                // Unlike the other network cards, this request has no doOnSubscribe, so it never
                // sets or clears mApiCallInProgress. It refreshes the adapter in onNext, because
                // its completion callback is empty.
                case "PARENT DOWNLOADS":
                    Observable<ParentDownloadDetail> parentDownloadDetailObservable = mViewModel.getParentDownloadDetail(mOrganisationId);
                    Log.d(TAG, "parentDownloadDetail " + parentDownloadDetailObservable.toString());
                    // Errors are only logged. The card keeps its placeholder text, or the text
                    // from an earlier successful load.
                    mCompositeDisposable.add(parentDownloadDetailObservable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    result -> {
                                        if (result != null) {
                                            strength = 0;
                                            downloadStudent = 0;
                                            strength = result.getTotalParent();
                                            downloadStudent = result.getParentDownload();
                                            Log.d(TAG, "strength" + strength);
                                            Log.d(TAG, " downloadStudent" + downloadStudent);
                                            Log.d(TAG, "p" + result.toString());
                                        }
                                        // Built outside the null check, so a null result redraws
                                        // the card using the totals kept from the last successful
                                        // load, or 0 and 0 on the first load.
                                        String messageToShow = " Strength : " + strength + "\n Download RTStudent: " + downloadStudent + "\n";
                                        Log.d(TAG, "totalParentCount " + strength);
                                        Log.d(TAG, "parentDownloadCount: " + downloadStudent);
                                        card.setTitle(getString(R.string.parent_Download_title));
                                        card.setDescription(messageToShow);
                                        card.setSubscribed(true);
                                        mCardsAdapter.notifyDataSetChanged();
                                    },
                                    throwable -> Log.e(TAG, "", throwable),
                                    () -> {
                                    })
                    );
                    break;

                // Both attendance cards call getAdminReport with the same arguments. Each card
                // issues its own request and reads a different list from the result.
                case "STAFF ATTENDENCE CARD":

                    mCompositeDisposable.add(mViewModel.getAdminReport(mOrganisationId,RTDateConversion.getCurrentDateWithDashWithoutTime())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .doOnSubscribe(disposable -> mApiCallInProgress = true)
                                    .subscribe(result -> {
                                                if (result != null) {
                                                    presentCount = 0;
                                                    absentCount = 0;
                                                    notMarkedCount = 0;
                                                    totalStrengthStaff = 0;
                                                    List<StaffAttendenceList> staffAttendenceList = result.getStaffAttendenceList();
                                                    this.staffAttendenceList = (staffAttendenceList);
                                                    // A null or empty list leaves every counter at 0, so
                                                    // the card shows zero strength, zero present, zero
                                                    // absent and zero not marked.
                                                    if (staffAttendenceList != null && staffAttendenceList.size() > 0) {
                                                        totalStrengthStaff = this.staffAttendenceList.size();
                                                        for (int i = 0; i < this.staffAttendenceList.size(); i++) {

                                                            present = this.staffAttendenceList.get(i).getPresent();
                                                            absent = this.staffAttendenceList.get(i).getAbsent();
                                                            // An entry counts as present when its present field
                                                            // is "P", and otherwise as absent when its absent
                                                            // field is "A". An entry that has both counts only
                                                            // as present. For 5 entries, 3 with "P", 1 with only
                                                            // "A" and 1 with neither, the card shows strength 5,
                                                            // present 3, absent 1 and not marked 1. A null
                                                            // present field would throw here.
                                                            if (present.equals("P")) {
                                                                presentCount = presentCount + 1;

                                                            } else if (absent.equals("A")) {
                                                                absentCount = absentCount + 1;
                                                            }
                                                        }

                                                    }
                                                    // Not marked is derived as strength minus the
                                                    // present and absent counts, rather than by counting
                                                    // entries.
                                                    notMarkedCount = totalStrengthStaff - (presentCount + absentCount);
                                                    // Builds a local session manager only to serialise
                                                    // the list for the log line below. The field
                                                    // mSessionManager is not used here.
                                                    RTSessionManager mSessionManager = new RTSessionManager(getActivity());
                                                    String json = mSessionManager.pojo2Json(this.staffAttendenceList);
                                                    Log.d(TAG, " staff JSON - " + json);
                                                    String messageToShow = " Strength : " + totalStrengthStaff + "\n Present: " + presentCount + "\n Absent: " + absentCount + "\nNot  Marked: " + notMarkedCount + "\n";
                                                    Log.d(TAG, "Total Present: " + presentCount);
                                                    Log.d(TAG, "Total Absent: " + absentCount);
                                                    card.setTitle(getString(R.string.Staff_Attendence_title));
                                                    card.setDescription(messageToShow);
                                                    card.setSubscribed(true);
                                                }
                                            }, error -> {
                                                        Log.e(TAG, "Error in STAFF_ATTENDENCE Card ", error);
                                                        mApiCallInProgress = false;
                                                    },
                                            () -> {
                                                Log.d(TAG, "STAFF_ATTENDENCE Card fetch Success");
                                                mCardsAdapter.notifyDataSetChanged();
                                                mApiCallInProgress = false;

                                            }
                                    )
                    );
                    break;

                case "STUDENT ATTENDENCE CARD":

                    mCompositeDisposable.add(mViewModel.getAdminReport(mOrganisationId,RTDateConversion.getCurrentDateWithDashWithoutTime())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .doOnSubscribe(disposable -> mApiCallInProgress = true)
                                    .subscribe(result -> {
                                                if (result != null) {
                                                    List<StudentAttendenceList> studentAttendenceList = result.getStudentAttendenceList();
                                                    this.studentAttendenceList = (studentAttendenceList);


                                                    // Each list entry is one group with its own present,
                                                    // absent and strength totals. The loop adds them
                                                    // across groups; for example, the groups (strength
                                                    // 30, present 25, absent 3) and (40, 35, 2) give
                                                    // strength 70, present 60 and absent 5.
                                                    int totalPresentStudent = 0, totalAbsentStudent = 0, totalStudent = 0, totalStudentStrength;
                                                    if (studentAttendenceList != null && studentAttendenceList.size() > 0) {
                                                        for (int i = 0; i < studentAttendenceList.size(); i++) {
                                                            int no_of_present = studentAttendenceList.get(i).getNoOfPresent();
                                                            int no_of_absent = studentAttendenceList.get(i).getNoOfAbsent();
                                                            int total_strength = studentAttendenceList.get(i).getTotalStrength();
                                                            totalPresentStudent = totalPresentStudent + no_of_present;
                                                            totalAbsentStudent = totalAbsentStudent + no_of_absent;
                                                            totalStudent = totalStudent + total_strength;
                                                        }


                                                    }
                                                    // Despite its name, this value is the not-marked
                                                    // count. With the totals above it is 70 - (60 + 5) =
                                                    // 5.
                                                    totalStudentStrength = totalStudent - (totalPresentStudent + totalAbsentStudent);
                                                    RTSessionManager mSessionManager = new RTSessionManager(getActivity());
                                                    String json = mSessionManager.pojo2Json(this.studentAttendenceList);
                                                    Log.d(TAG, " RTStudent JSON - " + json);
                                                    String messageToShow = " Strength : " + totalStudent + "\n Present: " + totalPresentStudent + "\nAbsent: " + totalAbsentStudent + "\nNot  Marked: " + totalStudentStrength + "\n";
                                                    Log.d(TAG, "Total Strength: " + totalStudent);
                                                    Log.d(TAG, "Total Present: " + totalPresentStudent);
                                                    Log.d(TAG, "Total Absent: " + totalAbsentStudent);
                                                    card.setTitle(getString(R.string.Student_Attendence_title));
                                                    card.setDescription(messageToShow);
                                                    card.setSubscribed(true);
                                                }
                                            }, error -> {
                                                        Log.e(TAG, "Error in STUDENT_ATTENDENCE Card ", error);
                                                        mApiCallInProgress = false;
                                                    },
                                            () -> {
                                                Log.d(TAG, "STUDENT_ATTENDENCE fetch Success");
                                                mCardsAdapter.notifyDataSetChanged();
                                                mApiCallInProgress = false;

                                            }
                                    )
                    );
                    break;

                // This card is requested only when online and when mViewModel exists. Otherwise it
                // keeps its placeholder text and no request starts.
                case "Class Teacher and Time Table Report":

                    if (NetworkUtil.getConnectivityStatus(getActivity())) {
                        List<StaffInformationModel> staffInformationModels = new ArrayList<>();

                        if (mViewModel != null) {
                            Disposable staffInformationSubscriber = mViewModel.getStaffInfo(mOrganisationId)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(staffInformationModels1 -> {
                                        // An empty result leaves the local list empty, and the
                                        // card then shows "Staff Count: 0".
                                        if (staffInformationModels1 != null) {
                                            if (staffInformationModels1.size() > 0) {
                                                staffInformationModels.clear();
                                                staffInformationModels.addAll(staffInformationModels1);
                                            }

                                            // the default admin account is not counted as staff
                                            int index = -1;
                                            for (StaffInformationModel staffInformationModel : staffInformationModels) {
                                                if (staffInformationModel.getTeacher_name().equalsIgnoreCase("DEFAULT ADMIN")) {
                                                    index = staffInformationModels1.indexOf(staffInformationModel);
                                                }
                                            }
                                            // The local list is a copy of the emitted one, so the
                                            // index found there points at the same entry. When
                                            // several entries match, only the last one found is
                                            // removed.
                                            if (index >= 0) {
                                                staffInformationModels.remove(index);
                                            }
                                            String messageToShow = "Staff Count: " + staffInformationModels.size();
                                            Log.e(TAG, "  StaffInfoCount=" + messageToShow);
                                            // The filtered list is handed to the view model before
                                            // the card text is updated, so the stored staff data
                                            // also leaves out the default admin entry.
                                            mViewModel.deleteInsertStaffData(staffInformationModels);
                                            if (card.getType().equals("Class Teacher and Time Table Report")) {
                                                card.setTitle(getString(R.string.staff_information_report));
                                                card.setDescription(messageToShow);
                                                card.setSubscribed(true);
                                            }
                                            mCardsAdapter.notifyDataSetChanged();
                                        }
                                    }, throwable -> {
                                        Log.e(TAG, "  StaffInfoError", throwable);
                                        // Both the error and the completion path call showMessage.
                                        // It switches the view to the error text only when the
                                        // card list is empty or its first card is not subscribed;
                                        // otherwise it just makes the cards visible.
                                        showMessage();
                                    }, () -> {
                                        Log.d(TAG, "Staff Count ");
                                        mCardsAdapter.notifyDataSetChanged();
                                        showMessage();
                                    });
                            mCompositeDisposable.add(staffInformationSubscriber);
                        }
                    }
                    break;

                // Both staff cards share one pipeline. Each card starts its own request, and the
                // type check in onComplete decides which count is written to which card.
                case "ACTIVE STAFF":
                case "INACTIVE STAFF":
                    // Subscription happens on Schedulers.single(), and observeOn moves everything
                    // after it to the main thread. So the flattening, the sorting by first name
                    // (ignoring case) and the masking below all run on the main thread. toList
                    // then gathers the sorted, masked staff into one list, which is emitted once.
                    Disposable staffDisposable = mViewModel.getStaff(mOrganisationId)
                            .subscribeOn(Schedulers.single())
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMapIterable(allStaff -> allStaff)
                            .sorted((staff1, staff2) -> staff1.getFirstName().compareToIgnoreCase(staff2.getFirstName()))
                            .map(staff -> {
                                // The unmasked number is recorded in both collections before the
                                // masking replaces it. Entries whose number is null are kept, with
                                // their mobile field left null.
                                String phoneNumber = staff.getMobile();
                                if (phoneNumber != null) {
                                    mAllDataForValidation.add(phoneNumber);
                                    mobileNumberTeacherMap.put(String.valueOf(staff.getServerTeacherId()), phoneNumber);
                                    int numberLength = phoneNumber.length();
                                    StringBuilder modPhoneNumber = new StringBuilder();
                                    for (int i = 0; i < numberLength; i++) {
                                        // Keeps the first two and the last two characters and
                                        // replaces the rest with X. For example, "12345678"
                                        // becomes "12XXXX78". A number of four characters or fewer
                                        // is left unchanged.
                                        if (i == 0 || i == 1 || i == numberLength - 1 || i == numberLength - 2) {
                                            modPhoneNumber.append(phoneNumber.charAt(i));
                                        } else {
                                            modPhoneNumber.append("X");
                                        }
                                    }
                                    phoneNumber = modPhoneNumber.toString();
                                }
                                staff.setMobile(phoneNumber);
                                return staff;
                            })
                            .toList()
                            .toObservable()
                            .subscribeWith(new DisposableObserver<List<TeacherInfoModel>>() {
                                @Override
                                public void onNext(List<TeacherInfoModel> allStaff) {
                                    // Replaced rather than appended to, so that repeated refreshes
                                    // do not duplicate staff.
                                    mTeacherInfoList.clear();
                                    mTeacherInfoList.addAll(allStaff);
                                }

                                // Errors are dropped without logging. The card then keeps its
                                // previous text, and onComplete does not run.
                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                    // The counts are read back from the view model only after the
                                    // fresh list has been stored, so they reflect this load.
                                    mViewModel.storeTeacher(mTeacherInfoList);
                                    int totalActiveCount = mViewModel.activeTeacherCount();
                                    int totalInactiveCount = mViewModel.inactiveTeacherCount();
                                    if (card.getType().equals("ACTIVE STAFF")) {
                                        String messageToShow = " Active Teacher : " + totalActiveCount;
                                        card.setTitle("Active Teacher");
                                        card.setDescription(messageToShow);
                                        card.setSubscribed(true);
                                    } else if (card.getType().equals("INACTIVE STAFF")) {
                                        String messageToShow = "Inactive Teacher : " + totalInactiveCount;
                                        card.setTitle("Inactive Teacher");
                                        card.setDescription(messageToShow);
                                        card.setSubscribed(true);
                                    }
                                    mCardsAdapter.notifyDataSetChanged();
                                }
                            });

                    break;

                // The school id for this request comes from the session manager, not from
                // mOrganisationId, which is what the other cards use.
                case "TEACHER TIME SPEND":
                    HashMap<String, String> params = new HashMap<>();
                    params.put("schoolId", String.valueOf(mSessionManager.getOrgnizationId()));
                    if (NetworkUtil.getConnectivityStatus(getActivity())) {
                        if (mViewModel != null) {
                            Disposable allSchoolSubscriber = mViewModel.getTotalSchoolCount(params)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(result -> {
                                                if (result != null) {
                                                    // An empty list still marks the card as subscribed
                                                    // and shows "No Data Available" instead of the
                                                    // placeholder. A null result changes nothing.
                                                    if (result.size() > 0) {
                                                        timeList.clear();
                                                        timeList.addAll(result);
                                                        int size = result.size();
                                                        // Only the last entry of the list supplies the
                                                        // overall total and the average. Both are given in
                                                        // seconds and formatted as hours, minutes and
                                                        // seconds.
                                                        String totalTimeSpend = "Total Time: " + DateUtility.getSecondsToHHMMSS(result.get(size - 1).getTotalTime());
                                                        String avgTime = "Avg Time: " + DateUtility.getSecondsToHHMMSS(result.get(size - 1).getAvgTotalTime());

                                                        // The current week number is taken in the
                                                        // Asia/Calcutta time zone, so the week labels follow
                                                        // that zone, not the device's zone.
                                                        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"), Locale.ENGLISH);
                                                        Date now = new Date();
                                                        mCalendar.setTime(now);
                                                        int currentWeek = mCalendar.get(Calendar.WEEK_OF_YEAR);
                                                        String weekOne = "", weekTwo = "", weekThree = "";

                                                        // Picks the entries for the current week and the two
                                                        // weeks before it. With current week 10 and entries
                                                        // for weeks 10, 9 and 8, the labels become "W10-…",
                                                        // "W9-…" and "W8-…". The match is plain subtraction,
                                                        // so in week 1 it looks for week ids 0 and -1. A
                                                        // week with no entry leaves its label empty.
                                                        for (AppWeekTimeSpend timeInfo : timeList) {
                                                            if (timeInfo.getWeekId() == currentWeek) {
                                                                weekOne = "W" + currentWeek + "-" + DateUtility.getSecondsToHHMMSS(timeInfo.getTotalTimeWeekly());
                                                            } else if (timeInfo.getWeekId() == (currentWeek - 1)) {
                                                                weekTwo = "W" + (currentWeek - 1) + "-" + DateUtility.getSecondsToHHMMSS(timeInfo.getTotalTimeWeekly());
                                                            } else if (timeInfo.getWeekId() == (currentWeek - 2)) {
                                                                weekThree = "W" + (currentWeek - 2) + "-" + DateUtility.getSecondsToHHMMSS(timeInfo.getTotalTimeWeekly());
                                                            }
                                                        }

                                                        if (card.getType().equals("TEACHER TIME SPEND")) {
                                                            card.setTitle(getString(R.string.app_time_spend));
                                                            card.setDescription(totalTimeSpend + "\n" + avgTime + "\n" + weekOne + " , " + weekTwo + "\n" + weekThree);
                                                            card.setSubscribed(true);
                                                        }
                                                        mCardsAdapter.notifyDataSetChanged();


                                                    } else {

                                                        if (card.getType().equals("TEACHER TIME SPEND")) {
                                                            card.setTitle(getString(R.string.app_time_spend));
                                                            card.setDescription("No Data Available");
                                                            card.setSubscribed(true);
                                                        }
                                                        mCardsAdapter.notifyDataSetChanged();
                                                    }
                                                }

                                            }, throwable -> {
                                                Log.e(TAG, "  StaffInfoError", throwable);
                                                showMessage();
                                            }
                                            , () -> {
                                                // The completion path also calls showMessage, with
                                                // the same visibility rules as for the staff
                                                // information card.
                                                mCardsAdapter.notifyDataSetChanged();
                                                showMessage();
                                            });
                            mCompositeDisposable.add(allSchoolSubscriber);
                        }
                    }

                    break;
            }

        }
    }

    /**
     * Chooses the card list. A saved JSON list wins, but only its subscribed cards that are still
     * enabled ("YES") for this teacher and school are kept, in their saved order. With no saved
     * list, or when reading it fails, the cards are built from the app settings and saved. When
     * the settings cannot be fetched, the method returns null.
     */
    private ArrayList<CardInfo> getActiveCards(int mTeacherId, int mOrganisationId) {
        ArrayList<AppSetting> appSettings = new ArrayList<>();
        try {
            // Settings are fetched before the saved list is checked, because both paths need them:
            // the saved path for the quick call flag, and the build path for everything.
            appSettings = mCentralDelegate.getAppSetting(mTeacherId, mOrganisationId);
        } catch (BusinessException be) {
            return null;
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            return null;
        }

        // 1st preference is saved card information
        String savedInfo = mSessionManager.getInfocardSettings();
        // The saved JSON never stores the quick call flag, so it is re-read from the settings on
        // every refresh.
        if (savedInfo != null) {
            if (appSettings != null) {
                for (AppSetting quickCallSetting : appSettings) {
                    if ("QUICK CALL STAFF".equals(quickCallSetting.getFeatureName())) {
                        mIsQuickCallFeatureAssigned = quickCallSetting.getFeatureValue() != null && quickCallSetting.getFeatureValue().equalsIgnoreCase("Yes");
                    }
                }
            }
            try {
                // Unknown properties are ignored, so JSON saved with extra fields still parses
                // into CardInfo.
                ObjectMapper mapper = new ObjectMapper();
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                CollectionType colType = mapper.getTypeFactory().constructCollectionType(List.class, CardInfo.class);
                ArrayList<CardInfo> savedCards = mapper.readValue(savedInfo, colType);


                ArrayList<CardInfo> sortedSavedCards = new ArrayList<>();


                Log.d(TAG, "----- SAVED CARDS ------ " + savedCards);
                for (CardInfo info : savedCards) {
                    if (info.isSubscribed()) {
                        // A separate per-feature lookup for each saved card. A card whose feature
                        // has been switched off on the server drops out here, even though it
                        // remains in the saved JSON.
                        AppSetting setting = mCentralDelegate.getAppSettingsByFeatureForTeacherOfSchoolSRM(mTeacherId, mOrganisationId, info.getType());
                        if(setting!=null && setting.getFeatureValue().equalsIgnoreCase("YES")) {
                            sortedSavedCards.add(info);
                        }
                    }
                }

                Log.d(TAG, "----- SORTED CARDS ------ " + sortedSavedCards);
                return sortedSavedCards;
            } catch (IOException e) {
                // On a parse or lookup failure the method does not return. It falls through and
                // rebuilds the cards from the settings, and then overwrites the saved JSON.
                Log.e(TAG, "Error",e);
            } catch (BusinessException e) {
                Log.e(TAG, "Error",e);
            }
        }


        int count = 0;
        // Keyed by card type, so each type appears at most once. Iteration follows first-insertion
        // order.
        LinkedHashMap<String, CardInfo> cards = new LinkedHashMap<>();
        if (appSettings != null) {
            // Settings are applied in order, so for a repeated feature the last entry wins. With
            // SMILEY "Yes", FEE "Yes", SMILEY "No", the smiley card is removed and only the fee
            // card remains, with sequence 1. A later "Yes" for a type that is already present
            // replaces the value but keeps its original position.
            for (int i = 0; i < appSettings.size(); i++) {
                AppSetting setting = appSettings.get(i);
                String key = setting.getFeatureName();
                String val = setting.getFeatureValue();
                String entityType = setting.getEntityType();

                if (key != null && key.equals("SHARE ENQUIRY CARD")) {
                    if (val != null && val.equalsIgnoreCase("Yes")) {
                        CardInfo cardInfo = new CardInfo();
                        cardInfo.setType("SHARE ENQUIRY CARD");
                        cardInfo.setTitle(getString(R.string.shared_referrals_title));
                        cardInfo.setDescription(getString(R.string.knowmore_subscribe));
                        cardInfo.setHelp(getString(R.string.shared_referrals_help));
                        // count increases only when a card is enabled, so sequences follow the
                        // order of enabled settings and can skip numbers after a removal.
                        cardInfo.setSequence(count++);
                        cardInfo.setSubscribed(true);
                        cardInfo.setSchoolId(mOrganisationId);
                        cards.put("SHARE ENQUIRY CARD", cardInfo);
                        mIsShareEnquiryCardAssigned = true;
                    } else {
                        // Any value other than "Yes" (ignoring case), including null, removes a
                        // card that an earlier entry of the same setting had added.
                        cards.remove("SHARE ENQUIRY CARD");
                    }
                } else if (key != null && key.equals("PENDING APPROVAL CARD")) {
                    if (val != null && val.equalsIgnoreCase("Yes")) {
                        CardInfo cardInfo = new CardInfo();
                        cardInfo.setType("PENDING APPROVAL CARD");
                        cardInfo.setTitle(getString(R.string.pending_approvals));
                        cardInfo.setDescription(getString(R.string.knowmore_subscribe));
                        cardInfo.setHelp(getString(R.string.pending_approvals_help));
                        cardInfo.setSequence(count++);
                        cardInfo.setSubscribed(true);
                        cardInfo.setSchoolId(mOrganisationId);
                        cards.put("PENDING APPROVAL CARD", cardInfo);
                        mIsApprovalCardAssigned = true;
                    } else {
                        cards.remove("PENDING APPROVAL CARD");
                    }
                } else if (key != null && key.equals("FEE COLLECTION CARD")) {

                    if (val != null && val.equalsIgnoreCase("Yes")) {
                        CardInfo cardInfo = new CardInfo();
                        cardInfo.setType("FEE COLLECTION CARD");
                        cardInfo.setTitle(getString(R.string.fee_collection_title));
                        cardInfo.setDescription(getString(R.string.knowmore_subscribe));
                        cardInfo.setHelp(getString(R.string.fee_collection_help));
                        cardInfo.setSequence(count++);
                        cardInfo.setSubscribed(true);
                        cardInfo.setSchoolId(mOrganisationId);
                        cards.put("FEE COLLECTION CARD", cardInfo);
                        mIsFeeCollectionFeatureAssigned = true;
                    } else {
                        cards.remove("FEE COLLECTION CARD");
                    }
                } else if (key != null && key.equals("SMILEY CARD")) {

                    if (val != null && val.equalsIgnoreCase("Yes")) {
                        CardInfo cardInfo = new CardInfo();
                        cardInfo.setType("SMILEY CARD");
                        cardInfo.setTitle(getString(R.string.smiley_title));
                        cardInfo.setDescription(getString(R.string.knowmore_subscribe));
                        cardInfo.setHelp(getString(R.string.smiley_help));
                        cardInfo.setSequence(count++);
                        cardInfo.setSubscribed(true);
                        cardInfo.setSchoolId(mOrganisationId);
                        cards.put("SMILEY CARD", cardInfo);
                        mIsSmileyFeatureAssigned = true;
                    } else {
                        cards.remove("SMILEY CARD");
                    }
                } else if (key != null && key.equals("STAFF WORK LOAD CARD")) {
                    if (val != null && val.equalsIgnoreCase("Yes")) {
                        CardInfo cardInfo = new CardInfo();
                        cardInfo.setType("STAFF WORK LOAD CARD");
                        cardInfo.setTitle(getString(R.string.Staff_Workload_title));
                        cardInfo.setDescription(getString(R.string.knowmore_subscribe));
                        cardInfo.setHelp(getString(R.string.staff_WorkLoad_help));
                        cardInfo.setSequence(count++);
                        cardInfo.setSubscribed(true);
                        cardInfo.setSchoolId(mOrganisationId);
                        cards.put("STAFF WORK LOAD CARD", cardInfo);
                        mIsStaffFeatureAssigned = true;
                    } else {
                        cards.remove("STAFF WORK LOAD CARD");
                    }
                } else if (key != null && key.equals("STAFF ATTENDENCE CARD")) {
                    if (val != null && val.equalsIgnoreCase("Yes")) {
                        CardInfo cardInfo = new CardInfo();
                        cardInfo.setType("STAFF ATTENDENCE CARD");
                        cardInfo.setTitle(getString(R.string.Staff_Attendence_title));
                        cardInfo.setDescription(getString(R.string.knowmore_subscribe));
                        cardInfo.setHelp(getString(R.string.Staff_Attendence_help));
                        cardInfo.setSequence(count++);
                        cardInfo.setSubscribed(true);
                        cardInfo.setSchoolId(mOrganisationId);
                        cards.put("STAFF ATTENDENCE CARD", cardInfo);
                        mIsStaffAttendenceFeatureAssigned = true;
                    } else {
                        cards.remove("STAFF ATTENDENCE CARD");
                    }
                } else if (key != null && key.equals("STUDENT ATTENDENCE CARD")) {
                    if (val != null && val.equalsIgnoreCase("Yes")) {
                        CardInfo cardInfo = new CardInfo();
                        cardInfo.setType("STUDENT ATTENDENCE CARD");
                        cardInfo.setTitle(getString(R.string.Student_Attendence_title));
                        cardInfo.setDescription(getString(R.string.knowmore_subscribe));
                        cardInfo.setHelp(getString(R.string.Student_Attendence_help));
                        cardInfo.setSequence(count++);
                        cardInfo.setSubscribed(true);
                        cardInfo.setSchoolId(mOrganisationId);
                        cards.put("STUDENT ATTENDENCE CARD", cardInfo);
                        mIsStudentAttendenceFeatureAssigned = true;
                    } else {
                        cards.remove("STUDENT ATTENDENCE CARD");
                    }
                } else if (key != null && key.equals("Lead Generation")) {
                    if (val != null && val.equalsIgnoreCase("Yes")) {
                        CardInfo cardInfo = new CardInfo();
                        cardInfo.setType("Lead Generation");
                        cardInfo.setTitle(getString(R.string.Share_Enquiry_Detail_title));
                        cardInfo.setDescription(getString(R.string.knowmore_subscribe));
                        cardInfo.setHelp(getString(R.string.Share_Enquiry_Detail_help));
                        cardInfo.setSequence(count++);
                        cardInfo.setSubscribed(true);
                        cardInfo.setSchoolId(mOrganisationId);
                        mIsLeadGenerationFeatureAssigned = true;
                        cards.put("Lead Generation", cardInfo);

                    } else {
                        cards.remove("Lead Generation");
                    }
                } else if (key != null && key.equals("PARENT DOWNLOADS")) {
                    if (val != null && val.equalsIgnoreCase("Yes")) {
                        CardInfo cardInfo = new CardInfo();
                        cardInfo.setType("PARENT DOWNLOADS");
                        cardInfo.setTitle(getString(R.string.parent_Download_title));
                        cardInfo.setDescription(getString(R.string.knowmore_subscribe));
                        cardInfo.setHelp(getString(R.string.parent_Download_help));
                        cardInfo.setSequence(count++);
                        cardInfo.setSubscribed(true);
                        // This feature sets the parent leader board flag. Like the staff, staff
                        // information and time spend cards, this card is built without a school
                        // id.
                        mIsParentLeaderBoardFeatureAssigned = true;
                        cards.put("PARENT DOWNLOADS", cardInfo);

                    } else {
                        cards.remove("PARENT DOWNLOADS");
                    }
                } else if (key != null && key.equals("ACTIVE STAFF")) {
                    if (val != null && val.equalsIgnoreCase("Yes")) {
                        CardInfo cardInfo = new CardInfo();
                        cardInfo.setType("ACTIVE STAFF");
                        cardInfo.setTitle(getString(R.string.activeStaff_title));
                        cardInfo.setDescription(getString(R.string.knowmore_subscribe));
                        cardInfo.setHelp(getString(R.string.activeStaff_help));
                        cardInfo.setSequence(count++);
                        cardInfo.setSubscribed(true);
                        mIsActiveStaffFeatureAssigned = true;
                        cards.put("ACTIVE STAFF", cardInfo);

                    } else {
                        cards.remove("ACTIVE STAFF");
                    }
                } else if (key != null && key.equals("INACTIVE STAFF")) {
                    if (val != null && val.equalsIgnoreCase("Yes")) {
                        CardInfo cardInfo = new CardInfo();
                        cardInfo.setType("INACTIVE STAFF");
                        cardInfo.setTitle(getString(R.string.inactiveStaff_title));
                        cardInfo.setDescription(getString(R.string.knowmore_subscribe));
                        cardInfo.setHelp(getString(R.string.inactiveStaff_help));
                        cardInfo.setSequence(count++);
                        cardInfo.setSubscribed(true);
                        mIsInactiveStaffFeatureAssigned = true;
                        cards.put("INACTIVE STAFF", cardInfo);

                    } else {
                        cards.remove("INACTIVE STAFF");
                    }
                } else if (key != null && key.equals("Class Teacher and Time Table Report")) {
                    if (val != null && val.equalsIgnoreCase("Yes")) {
                        CardInfo cardInfo = new CardInfo();
                        cardInfo.setType("Class Teacher and Time Table Report");
                        cardInfo.setTitle(getString(R.string.staff_information_report));
                        cardInfo.setDescription(getString(R.string.knowmore_subscribe));
                        cardInfo.setHelp(getString(R.string.staff_information));
                        cardInfo.setSequence(count++);
                        cardInfo.setSubscribed(true);
                        cards.put("Class Teacher and Time Table Report", cardInfo);
                    } else {
                        cards.remove("Class Teacher and Time Table Report");
                    }
                } else if (key != null && key.equals("QUICK CALL STAFF")) {
                    if (val != null && val.equalsIgnoreCase("Yes")) {
                        mIsQuickCallFeatureAssigned = true;
                        Log.d(TAG, "mIsQuickCallFeatureAssigned - " + mIsQuickCallFeatureAssigned);
                    } else {
                        mIsQuickCallFeatureAssigned = false;
                        Log.d(TAG, "mIsQuickCallFeatureAssigned - " + mIsQuickCallFeatureAssigned);
                    }
                } else if (key != null && key.equals("TEACHER TIME SPEND")) {
                    if (val != null && val.equalsIgnoreCase("Yes")) {
                        CardInfo card = new CardInfo();
                        card.setType("TEACHER TIME SPEND");
                        card.setTitle(getString(R.string.app_time_spend));
                        // The description starts as the title text rather than the subscribe
                        // prompt that the other cards use.
                        card.setDescription(getString(R.string.app_time_spend));
                        card.setHelp(getString(R.string.app_time_spend_help));
                        card.setSequence(count++);
                        card.setSubscribed(true);
                        cards.put("TEACHER TIME SPEND", card);

                    } else {
                        cards.remove("TEACHER TIME SPEND");
                    }
                }

            }
        }
        // Always given a non-null map, which may be empty.
        return saveCardSettings(cards);
    }

    /**
     * Converts the map to a list in map order and writes its JSON to the session on a computation
     * thread. The list is returned at once, before the save has finished, and it holds the same
     * CardInfo objects that will be shown.
     */
    private ArrayList<CardInfo> saveCardSettings(LinkedHashMap<String, CardInfo> cards) {
        // An empty map returns an empty list without saving. The stored value is left unchanged,
        // so the next refresh goes through the settings again.
        if (cards != null && cards.size() == 0) {
            return new ArrayList<>();
        }
        ArrayList<CardInfo> infoCards = new ArrayList<>(cards.values());
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        Observable info = Observable.create(subscriber -> {
            try {
                String json = mapper.writeValueAsString(infoCards);
                // The JSON is emitted before it is saved, so the log line can appear even if the
                // save itself throws.
                subscriber.onNext(json);
                mSessionManager.saveInfoCardSettings(json);
            } catch (JsonProcessingException e) {
                subscriber.onError(e);
            }
            subscriber.onComplete();
        });
        // Added to the composite, so a save still running when the fragment is destroyed is
        // disposed.
        mCompositeDisposable.add(info.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                o -> Log.d(TAG, "FIRST TIME - SAVED INFO CARD JSON " + o), throwable -> Log.e(TAG, "Error",throwable), () -> {
                    Log.d(TAG, "Complete");
                }
        ));
        return infoCards;
    }

    /**
     * Either shows the error text and hides the cards, or shows the cards and hides both messages.
     * The error text depends on connectivity at the moment of the call.
     */
    private void showMessage() {
        mCardLoadingMessage.setVisibility(View.INVISIBLE);
        // Lists returned by getActiveCards contain only subscribed cards, so in practice the error
        // branch is taken for a null or empty list.
        if (mCardsList == null || mCardsList.size() <= 0 || mCardsList.get(0).isSubscribed() == false) {
            mCardLoadingNErrorMessage.setVisibility(View.VISIBLE);
            mCardsRecyclerView.setVisibility(View.INVISIBLE);
            if (!NetworkUtil.getConnectivityStatus(getActivity())) {
                String error = "Network Error. Please connect to the internet and try again.";
                mCardLoadingNErrorMessage.setText(error);
            } else {
                String error = "Error Occurred. Please Try Again.";
                mCardLoadingNErrorMessage.setText(error);
            }
            // Clears the in-progress flag only in the error branch, so the next refreshData call
            // is not blocked.
            mApiCallInProgress = false;
        } else {
            mCardLoadingNErrorMessage.setVisibility(View.INVISIBLE);
            mCardLoadingMessage.setVisibility(View.INVISIBLE);
            mCardsRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the existing cards without refetching. When offline, it shows the cards if any
     * exist, and otherwise the network error text.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mCardsAdapter != null) {
            mCardsAdapter.notifyDataSetChanged();
        }
        // When online, both messages are hidden, but the cards' visibility is left as it was.
        if (!NetworkUtil.getConnectivityStatus(getActivity())) {
            if (mCardsList != null && mCardsList.size() > 0) {
                mCardLoadingNErrorMessage.setVisibility(View.INVISIBLE);
                mCardLoadingMessage.setVisibility(View.INVISIBLE);
                mCardsRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mCardLoadingNErrorMessage.setText(R.string.network_error_plz_try_again);
                mCardLoadingNErrorMessage.setVisibility(View.VISIBLE);
                mCardLoadingMessage.setVisibility(View.INVISIBLE);
            }
        } else {
            mCardLoadingMessage.setVisibility(View.INVISIBLE);
            mCardLoadingNErrorMessage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a new adapter over the given list and attaches the click and help listeners. The
     * adapter shares the CardInfo objects, so the request callbacks can update cards in place.
     */
    private void refreshAdapter(ArrayList<CardInfo> cards) {
        mCardsAdapter = new CardInfoRvAdapter(getActivity(), cards);
        mCardsRecyclerView.setAdapter(mCardsAdapter);
        mCardsAdapter.setClickListener(new CardInfoRvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CardInfo cardinfo) {
                Log.d(TAG, "cardinfo.getType() - " + cardinfo.getType());
                // Every branch needs a connection. When offline, a network error dialog is built
                // and shown instead of opening a screen. The dialog is rebuilt on each click, and
                // the check before show only looks at the new instance.
                if (cardinfo.getType() != null) {

                    if (cardinfo.getType().equals("FEE COLLECTION CARD")) {
                        if (NetworkUtil.getConnectivityStatus(getActivity())) {
                            RTSessionManager mSessionManager = new RTSessionManager(getActivity());
                            // Sends whatever the fee request last stored. Before that request
                            // delivers, this is the empty list created with the field.
                            json = mSessionManager.pojo2Json(feeCollectionDailyList);
                            Log.d(TAG, " FEE JSON - " + json);
                            Log.d(TAG, " feeCollectionDailyList - " + feeCollectionDailyList.size());
                            Intent intent = new Intent(getActivity(), FeeSpinnerActivity.class);
                            intent.putExtra("FEEJSON", json);
                            startActivity(intent);
                        } else {
                            mNetworkErrorAlert = RTCommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                    } else if (cardinfo.getType().equals("SMILEY CARD")) {
                        if (NetworkUtil.getConnectivityStatus(getActivity())) {
                            RTSessionManager mSessionManager = new RTSessionManager(getActivity());
                            json = mSessionManager.pojo2Json(smileyDetailList);
                            Intent intent = new Intent(getActivity(), SmileyDetailActivity.class);
                            intent.putExtra("SMILEYJSON", json);
                            Log.d(TAG, "SMILEYJSON - " + json);
                            startActivity(intent);
                        } else {
                            mNetworkErrorAlert = RTCommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                    } else if (cardinfo.getType().equals("PENDING APPROVAL CARD")) {
                        if (NetworkUtil.getConnectivityStatus(getActivity())) {
                            Intent intent = new Intent(getActivity(), PendingApprovalsDetailActivity.class);
                            intent.putExtra("organizationId", mOrganisationId);
                            startActivity(intent);
                        } else {
                            mNetworkErrorAlert = RTCommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                    } else if (cardinfo.getType().equals("STAFF WORK LOAD CARD")) {
                        if (NetworkUtil.getConnectivityStatus(getActivity())) {
                            RTSessionManager mSessionManager = new RTSessionManager(getActivity());
                            json = mSessionManager.pojo2Json(teacherWorkLoadList);
                            Intent intent = new Intent(getActivity(), TeacherWorkLoadDetailActivity.class);
                            intent.putExtra("RTTeacher JSON", json);
                            Log.d(TAG, "RTTeacher JSON - " + json);
                            startActivity(intent);
                        } else {
                            mNetworkErrorAlert = RTCommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                    } else if (cardinfo.getType().equals("SHARE ENQUIRY CARD")) {
                        if (NetworkUtil.getConnectivityStatus(getActivity())) {
                            Intent intent = new Intent(getActivity(), ShareEnquiryDetailActivity.class);
                            intent.putExtra("organizationId", mOrganisationId);
                            startActivity(intent);
                        } else {
                            mNetworkErrorAlert = RTCommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                    } else if (cardinfo.getType().equals("STAFF ATTENDENCE CARD")) {
                        if (NetworkUtil.getConnectivityStatus(getActivity())) {
                            Intent intent = new Intent(getActivity(), StaffAttendenceDetailActivity.class);
                            intent.putExtra("organizationId", mOrganisationId);
                            RTSessionManager mSessionManager = new RTSessionManager(getActivity());
                            json = mSessionManager.pojo2Json(staffAttendenceList);
                            intent.putExtra("StaffAttendence JSON", json);
                            startActivity(intent);
                        } else {
                            mNetworkErrorAlert = RTCommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                    } else if (cardinfo.getType().equals("STUDENT ATTENDENCE CARD")) {
                        if (NetworkUtil.getConnectivityStatus(getActivity())) {
                            Intent intent = new Intent(getActivity(), StudentAttendenceDetailActivity.class);
                            intent.putExtra("organizationId", mOrganisationId);
                            RTSessionManager mSessionManager = new RTSessionManager(getActivity());
                            json = mSessionManager.pojo2Json(studentAttendenceList);
                            // Each detail screen reads its JSON under the exact extra key used
                            // here, spaces and punctuation included. Changing a key here requires
                            // the same change in the receiving activity.
                            intent.putExtra(" RTStudent JSON - ", json);
                            startActivity(intent);
                        } else {
                            mNetworkErrorAlert = RTCommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                    } else if (cardinfo.getType().equals("Lead Generation")) {
                        if (NetworkUtil.getConnectivityStatus(getActivity())) {
                            Intent intent = new Intent(getActivity(), LeadGenerationActivity.class);
                            intent.putExtra("organizationId", mOrganisationId);
                            RTSessionManager mSessionManager = new RTSessionManager(getActivity());
                            json = mSessionManager.pojo2Json(leadGenerationList);
                            intent.putExtra(" Lead Generation JSON - ", json);
                            startActivity(intent);
                        } else {
                            mNetworkErrorAlert = RTCommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                    } else if (cardinfo.getType().equals("PARENT DOWNLOADS")) {
                        if (NetworkUtil.getConnectivityStatus(getActivity())) {
                            Intent intent = new Intent(getActivity(), ParentLeaderBoardActivity.class);
                            RTSessionManager mSessionManager = new RTSessionManager(getActivity());
                            json = mSessionManager.pojo2Json(downloadParent);
                            Log.d(TAG, "parent Leader Board JSON -" + json);
                            intent.putExtra("parent Leader Board JSON - ", json);
                            startActivity(intent);
                        } else {
                            mNetworkErrorAlert = RTCommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                    } else if (cardinfo.getType().equals("ACTIVE STAFF")) {
                        if (NetworkUtil.getConnectivityStatus(getActivity())) {
                            Intent intent = new Intent(getActivity(), ActiveStaffActivity.class);
                            // The same extras go to both staff screens: the quick call flag, the
                            // school id and the map of unmasked numbers built by the staff
                            // request.
                            intent.putExtra("mIsQuickCallFeatureAssigned- ", mIsQuickCallFeatureAssigned);
                            intent.putExtra("organizationId", mOrganisationId);
                            intent.putExtra("mobileNumberTeacherMap", mobileNumberTeacherMap);
                            startActivity(intent);
                        } else {
                            mNetworkErrorAlert = RTCommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                    } else if (cardinfo.getType().equals("INACTIVE STAFF")) {
                        if (NetworkUtil.getConnectivityStatus(getActivity())) {
                            Intent intent = new Intent(getActivity(), InActiveStaffActivity.class);
                            intent.putExtra("mobileNumberTeacherMap", mobileNumberTeacherMap);
                            intent.putExtra("mIsQuickCallFeatureAssigned- ", mIsQuickCallFeatureAssigned);
                            intent.putExtra("organizationId", mOrganisationId);
                            startActivity(intent);
                        } else {
                            mNetworkErrorAlert = RTCommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                    } else if (cardinfo.getType().equals("Class Teacher and Time Table Report")) {
                        if (NetworkUtil.getConnectivityStatus(getActivity())) {
                            Intent intent = new Intent(getActivity(), StaffInformationActivity.class);
                            intent.putExtra("organizationId", mOrganisationId);
                            startActivity(intent);
                        } else {
                            mNetworkErrorAlert = RTCommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                    }else if (cardinfo.getType().equals("TEACHER TIME SPEND")) {
                        if (NetworkUtil.getConnectivityStatus(getActivity())) {
                            Intent intent = new Intent(getActivity(), AppTimeInfoCardActivity.class);
                            Bundle bundle = new Bundle();
                            // The week list goes in a nested Bundle as a Serializable, under
                            // "week_time" in the Intent. It holds the entries stored by the last
                            // time-spend result.
                            bundle.putSerializable("week_time_list", timeList);
                            intent.putExtra("week_time", bundle);
                            startActivity(intent);
                        } else {
                            mNetworkErrorAlert = RTCommonUtilities.buildNetworkErrorDialog(getActivity());
                            if (mNetworkErrorAlert != null && !mNetworkErrorAlert.isShowing()) {
                                mNetworkErrorAlert.show();
                            }
                        }
                    }
                }
            }

            // Uses one dialog for all cards. It is created from the first card clicked, and its
            // title and message are reset before each show. A click while the dialog is open does
            // nothing.
            @Override
            public void onHelpClick(View view, int position, CardInfo cardInfo) {
                Log.d(TAG, "HELP POSITION - " + position + " , CARD TYPE - " + cardInfo.getType() + " -- HELP - " + cardInfo.getHelp());
                if (mHelpAlertDialog == null) {
                    mHelpAlertDialog = new AlertDialog.Builder(getActivity()).setTitle(cardInfo.getTitle()).setMessage(cardInfo.getHelp()).setCancelable(true).create();
                }
                if (mHelpAlertDialog != null && !mHelpAlertDialog.isShowing()) {
                    mHelpAlertDialog.setTitle(cardInfo.getTitle());
                    mHelpAlertDialog.setMessage(cardInfo.getHelp());
                    mHelpAlertDialog.show();
                }
            }
        });
    }


    /**
     * Any returning result, whatever its request code or result code, triggers a full reload. This
     * covers the settings screen opened with request code 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshData();
    }

    /**
     * clear disposes every request and the pending settings save, so no callback runs against this
     * fragment after it is destroyed. The composite can still accept new subscriptions afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.clear();
    }

}
