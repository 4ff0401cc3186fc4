/*
 * Loads the organization's school information through SchoolInfoViewModel on an RxJava background
 * thread and shows it in fragments that take turns in one container. onCreate sets up the toolbar,
 * view model, edit button and bottom navigation, then starts getSchoolInfo. That call shows a
 * blocking progress dialog until handleResponse, handleError or onComplete hides it.
 * handleResponse attaches receipts to each PO's installments and billing model before showing the
 * view fragment. onStop cancels a pending load and flags a reload, which onResume then runs once.
 */
package com.welrozo.android.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welrozo.android.R;
import com.welrozo.android.fragment.AcademicYearFragment;
import com.welrozo.android.fragment.EditSchoolInfoFragment;
import com.welrozo.android.fragment.ManageBoardFragment;
import com.welrozo.android.fragment.ManageFeatureFragment;
import com.welrozo.android.fragment.ViewSchoolInfoFragment;
import com.welrozo.android.model.PoInstallmentModel;
import com.welrozo.android.model.PoReceipts;
import com.welrozo.android.model.SchoolInfoModel;
import com.welrozo.android.model.SchoolPODetails;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTNetworkStatus;
import com.welrozo.android.util.RTSessionManager;
import com.welrozo.android.viewmodel.SchoolInfoViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SchoolInfoActivity extends RTBaseActivity {
    private SchoolInfoViewModel mViewModel;
    private RTViewModelFactory mViewModelFactory;
    /**
     * Holds the running load so that onStop can cancel it with clear(), which leaves the container
     * usable for later adds.
     */
    private CompositeDisposable mCompositeDisposable;
  
    public Toolbar toolbar;
    public ActionBar mActionBar;
    public Button mEditBtn;
    /**
     * Set by handleResponse to the first school in the response; null until a load succeeds.
     */
    public SchoolInfoModel schoolInfoModel;
    /**
     * The POs of schoolInfoModel, with receipts attached by handleResponse.
     */
    public ArrayList<SchoolPODetails> listPo;
    public BottomNavigationView mBottomNav;

    /**
     * Created lazily by createDialog and reused for every load.
     */
    ProgressDialog pDialog = null;
    public RTNetworkStatus ntwrkSt = null;
    /**
     * Set by onStop when a load was cut off while its dialog showed; onResume clears it and loads
     * once more.
     */
    private boolean mReloadOnResume = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_schoolinfo);

        ntwrkSt = new RTNetworkStatus(SchoolInfoActivity.this);

        Toolbar toolbar = (Toolbar) findViewById(com.akshardham.R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);


        setSupportActionBar(toolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle("School Information");

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });


        sessionManager = new RTSessionManager(getApplicationContext());

        mViewModelFactory = RTInjection.provideViewModelFactory(this);
        // ViewModelProviders ties the view model to this activity, so the same instance survives
        // configuration changes.
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(SchoolInfoViewModel.class);

        mCompositeDisposable = new CompositeDisposable();

        mEditBtn = findViewById(R.id.btn_edit);
        mBottomNav = findViewById(R.id.nav_bottom);
        mBottomNav.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);

        mEditBtn.setOnClickListener(view -> loadEditSchoolInfoFragment());

        // The first load starts before the navigation listener is attached; its result puts the
        // view fragment in the container.
        getSchoolInfo();

        mBottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Every tab except school info first pops one back stack entry, such as the edit
                // fragment, before replacing the container. Returning true marks the tapped item
                // as selected.
                switch (item.getItemId()) {
                    case R.id.menu_school_info:

                        loadViewSchoolInfoFragment();
                        break;

                    case R.id.menu_academic:
                        getSupportFragmentManager().popBackStack();
                        loadManageAcademicFragment();
                        break;

                    case R.id.menu_board:
                        getSupportFragmentManager().popBackStack();
                        loadManageBoardFragment();
                        break;

                    case R.id.menu_feature:
                        getSupportFragmentManager().popBackStack();
                        loadManageFeatureFragment();
                        break;
                }
                return true;
            }


        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReloadOnResume) {
            mReloadOnResume = false;
            getSchoolInfo();
        }
    }

    @Override
    public void refreshView() {
        // With no network, only a short message is shown and no load starts.
        if (ntwrkSt.isNetworkEnabled()) {
            getSchoolInfo();
        } else {
            Toast.makeText(SchoolInfoActivity.this, getString(R.string.network_un_reachable_message),
                    Toast.LENGTH_SHORT).show();
        }

    }

    void loadViewSchoolInfoFragment() {
        ViewSchoolInfoFragment fragment = new ViewSchoolInfoFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.schoolinfo_container, fragment, ViewSchoolInfoFragment.class.getSimpleName());// give your fragment container id in first parameter
        fragmentTransaction.commit();
    }

    /**
     * Only the edit fragment goes on the back stack, so Back returns to the fragment it replaced
     * instead of leaving the activity.
     */
    void loadEditSchoolInfoFragment() {
        EditSchoolInfoFragment fragment = new EditSchoolInfoFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.schoolinfo_container, fragment, EditSchoolInfoFragment.class.getSimpleName());// give your fragment container id in first parameter
        fragmentTransaction.addToBackStack(ViewSchoolInfoFragment.class.getSimpleName());
        fragmentTransaction.commit();
    }

    void loadManageBoardFragment() {
        ManageBoardFragment fragment = new ManageBoardFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.schoolinfo_container, fragment, EditSchoolInfoFragment.class.getSimpleName());// give your fragment container id in first parameter
        fragmentTransaction.commit();
    }

    void loadManageAcademicFragment() {
        AcademicYearFragment fragment = new AcademicYearFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.schoolinfo_container, fragment, EditSchoolInfoFragment.class.getSimpleName());// give your fragment container id in first parameter
        fragmentTransaction.commit();
    }

    void loadManageFeatureFragment() {
        ManageFeatureFragment fragment = new ManageFeatureFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.schoolinfo_container, fragment, ManageFeatureFragment.class.getSimpleName());// give your fragment container id in first parameter
        fragmentTransaction.commit();
    }

    /**
     * Shows or hides the shared dialog, which is non-cancelable so the user waits for the load. A
     * null message keeps the previous text, and hiding does nothing when the dialog is not
     * showing.
     */
    public void createDialog(String msg, boolean show) {
        if (pDialog == null) {
            pDialog = new ProgressDialog(SchoolInfoActivity.this);
            pDialog.setCancelable(false);
        }
        ;
        if (show) {
            if (msg != null)
                pDialog.setMessage(msg);
            pDialog.show();
        } else {

            if (pDialog != null && pDialog.isShowing()) {

                pDialog.dismiss();

            }

        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Clearing drops the in-flight request when the activity stops, so the dialog is
        // dismissed and the load runs again on resume. The disposable stays usable for the next request.
        if (pDialog != null && pDialog.isShowing()) {
            mReloadOnResume = true;
            createDialog(null, false);
        }
        mCompositeDisposable.clear();
    }

    /**
     * Subscribes on the io scheduler and delivers results on the main thread, because the
     * callbacks touch views and fragments. The subscription joins the composite so onStop can drop
     * it.
     */
    void getSchoolInfo() {
        createDialog("Loading..", true);
        SchoolInfoActivity activity=this;

        mCompositeDisposable.add(mViewModel.getSchoolInfoV2(sessionManager.getOrgnizationId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(list -> activity.handleResponse(list),
                        e -> activity.handleError(e),
                        () -> activity.onComplete()));
    }

    /**
     * Expects at least one school and uses only the first one. It hides the dialog, links receipts
     * to the school's POs, saves the school name in the session and shows the view fragment.
     */
    private void handleResponse(List<SchoolInfoModel> list) {
        createDialog("Loading..", false);
        Log.e(TAG, "Scho size=" + list.size());
        schoolInfoModel = list.get(0);

        listPo = schoolInfoModel.getSchoolPoModel();


        for (SchoolPODetails detail : listPo) {

            //Number of installment avaiable in one po
            List<PoInstallmentModel> queListt = detail.getBillingModel().getInstallmentModel();
            // For each installment, if any receipt's payment details id equals the installment's
            // id, the installment receives the school's whole receipt list. Example: installment 7
            // with receipts for 7 and 9 gets both receipts; further matches set the same list
            // again.
            for (PoInstallmentModel jk : queListt) {

                //Check if queList installment id is equal to rec model installment id
                int schoolPaymentDetailsIdIns = jk.getSchool_po_payment_details_id();

                for (PoReceipts rec : schoolInfoModel.getReceiptList() ) {
                    if (schoolPaymentDetailsIdIns == rec.getSchool_po_payment_details_id() ) {

                        jk.setReceiptList(schoolInfoModel.getReceiptList()) ;

                    }
                }
            }

            // receipts of this po that belong to no installment
            List<PoReceipts> filteredList = new ArrayList<>();

            for (PoReceipts receipts : schoolInfoModel.getReceiptList()) {
                // A receipt counts when its PO id equals this PO's id and its payment details id
                // is 0. After each add, the list passes through a HashSet to drop duplicates under
                // PoReceipts equality, which may change the order. A PO with no such receipt keeps
                // its earlier billing receipt list.
                if (detail.getId() == receipts.getPo_id() && receipts.getSchool_po_payment_details_id()==0) {
                    filteredList.add(receipts);
                    Set<PoReceipts> set = new HashSet<>();
                    set.addAll(filteredList);
                    filteredList.clear();
                    filteredList.addAll(set);
                    detail.getBillingModel().setReceiptList(filteredList);
                }

            }

        }

        sessionManager.setSchoolName(schoolInfoModel.getSchoolName());
        loadViewSchoolInfoFragment();

    }

    /**
     * Hiding again here is harmless, since createDialog only dismisses a dialog that is showing.
     */
    private void onComplete() {
        createDialog("Loading..", false);
    }

    /**
     * On failure the dialog is hidden and a short retry message is shown; no reload is scheduled.
     */
    private void handleError(Throwable e) {
        e.printStackTrace();
        createDialog("Loading..", false);
        Toast.makeText(SchoolInfoActivity.this, "Error Try Again..", Toast.LENGTH_SHORT).show();
    }
}
