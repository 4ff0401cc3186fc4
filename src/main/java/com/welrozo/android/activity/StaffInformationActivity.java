/*
 * Lists staff members in a RecyclerView backed by a single mutable list. initViews builds the
 * toolbar, view model and adapter. It then subscribes to StaffInformationHandler's staff list,
 * doing the work on an I/O thread and delivering results on the main thread, where the list is
 * refilled in place. getStaffInfo offers a second load through the view model and shows a progress
 * dialog until completion or error. All subscriptions live in one CompositeDisposable that onStop
 * clears, and createDialog owns the single ProgressDialog reused by every show and dismiss.
 */
package com.welrozo.android.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrozo.android.Facade.StaffInfoFacade;
import com.welrozo.android.adapter.StaffInfoAdapter;
import com.welrozo.android.handler.StaffInformationHandler;
import com.welrozo.android.model.StaffInformationModel;
import com.welrozo.android.model.adminreports.ParentDownload;
import com.welrozo.android.util.RTSessionManager;
import com.welrozo.android.viewmodel.StaffInfoViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StaffInformationActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    private static final String TAG = "StaffInformationActivit";
    private StaffInfoViewModel mViewModel;
    /**
     * Collects every subscription so that onStop can cancel them together.
     */
    private CompositeDisposable mCompositeDisposable;
    private RTViewModelFactory mViewModelFactory;
    StaffInfoAdapter adapter;
    ParentDownload parentDownload;
    StaffInformationHandler staffInformationHandler;
    Button btn_call,btn_msg;
    TextView txt_spoc_name;
    String title = null;
    private RTSessionManager sessionManager;
    /**
     * The adapter is constructed with this list object, so responses refill it in place rather
     * than reassigning the field.
     */
    List<StaffInformationModel> staffInformationModelList = new ArrayList<>();
    /**
     * Created lazily on the first createDialog call and reused afterwards.
     */
    ProgressDialog pDialog = null;
    StaffInfoFacade staffInfoFacade=new StaffInfoFacade();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_information);
        sessionManager = new RTSessionManager(this);
        initViews();
    }

    public void initViews() {
        Toolbar toolbar = findViewById(com.akshardham.R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.staff_information_report));

        // The navigation click finishes the activity directly rather than going through
        // onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mViewModelFactory = RTInjection.provideViewModelFactory(this);
        // ViewModelProviders scopes the view model to this activity, so it survives configuration
        // changes.
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(StaffInfoViewModel.class);
        mCompositeDisposable = new CompositeDisposable();

        getIntent();
        recyclerView =  findViewById(R.id.rcv_staff_info);
         txt_spoc_name = (TextView) findViewById(R.id.txt_spoc_name);
        btn_call = (Button) findViewById(R.id.quickcall);
        btn_msg =  (Button) findViewById(R.id.whatsapp);

        // Placeholder text until handleResponse1 finds a role 8 entry.
        txt_spoc_name.setText("SPOC Name");



        // Passes a new, empty StaffInformationModel inside a bundle, under teacherModel and then
        // Tmodel, to TimeTableViewActivity.
        btn_msg.setOnClickListener(v -> {
            StaffInformationModel Tmodel = new StaffInformationModel();
            Intent intent1 = new Intent(StaffInformationActivity.this, TimeTableViewActivity.class);
            Bundle bundle = new Bundle();

            bundle.putSerializable("Tmodel", Tmodel);
            intent1.putExtra("teacherModel", bundle);
            startActivity(intent1);

        });

        RecyclerView.LayoutManager layoutmanager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutmanager);


        // The adapter starts with the empty list, which fills when the subscription below
        // delivers.
        adapter = new StaffInfoAdapter(staffInformationModelList, this);
        recyclerView.setAdapter(adapter);

        staffInformationHandler = new StaffInformationHandler(this);
        // subscribeOn moves the handler's work to the I/O pool wherever it sits in the chain, and
        // observeOn delivers both callbacks on the main thread so they can update views.
        mCompositeDisposable.add(staffInformationHandler.getStaffInfoList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response -> handleResponse(response),
                        error -> handleError(error)

                ));

        // The divider uses the custom horizontal_divider drawable instead of the default one.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.horizontal_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    //handle loading API response and error here
    private void handleResponse(List<StaffInformationModel> staffInformationModel) {
        Log.e(TAG, "size=" + staffInformationModel.size());

        // Cleared and refilled in place so the adapter sees the new rows; for example, 3 old items
        // and 5 new ones leave 5.
        staffInformationModelList.clear();
        staffInformationModelList.addAll(staffInformationModel);
        adapter.notifyDataSetChanged();
    }

    private void handleError1(Throwable throwable) {
        Log.e(TAG, "error=" + throwable.getMessage());
    }

    //ASYNC TASK IN RXJAVA:
    public void getStaffInfo(int documentid) {
        // Shows the progress dialog before subscribing; onComplete or handleError dismisses it,
        // while handleResponse leaves it up.
        createDialog("Loading..", true);
        mCompositeDisposable.add(mViewModel.getStaffInfo(documentid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        response -> handleResponse(response),
                        error -> handleError(error),
                        () -> onComplete()
                ));

    }

    //handle loading API response and error here
    private void handleResponse1(List<StaffInformationModel > staffInformationModel) {
        createDialog("Loading..", false);
        Log.e(TAG, "size=" + staffInformationModel.size());
        // An explicit iterator is used because removing inside a for-each loop would throw
        // ConcurrentModificationException.
        Iterator<StaffInformationModel> iterator = staffInformationModel.iterator();
        while (iterator.hasNext()) {
            StaffInformationModel s = iterator.next();
            // the SPOC entry is shown separately and removed from the list
            if((s.getRole_id())==8)
            {
                // If several entries have role 8, all of them are removed and the last one's name
                // is the one left shown.
                txt_spoc_name.setText(s.getTeacher_name());
                iterator.remove();
            }
        }

        // When only role 8 entries came back, the list ends up empty and the previous rows stay on
        // screen.
        if (staffInformationModel.size() > 0) {
              staffInformationModelList.clear();
            staffInformationModelList.addAll(staffInformationModel);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Dismisses the dialog once the stream finishes after its last item.
     */
    private void onComplete() {
        createDialog("Loading..", false);
    }

    /**
     * Also dismisses the dialog, which is not cancelable, so a failed load does not leave it
     * blocking the screen.
     */
    private void handleError(Throwable throwable) {
        throwable.printStackTrace();
        createDialog("Loading..", false);
        Toast.makeText(this, "Error Try Again..", Toast.LENGTH_SHORT).show();
    }

    /**
     * A true flag shows the dialog and updates the message when msg is non-null; a false flag
     * dismisses it only if it is showing. For example, getStaffInfo(7) shows Loading.., and
     * onComplete later hides it.
     */
    public void createDialog(String msg, boolean trueOrFalse) {

        if (pDialog == null) {
            pDialog = new ProgressDialog(this);
            // Not cancelable, so only a call with false can close it.
            pDialog.setCancelable(false);

        }
        if (trueOrFalse) {
            if (msg != null) {
                pDialog.setMessage(msg);
            }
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
        // clear disposes the current subscriptions but keeps the container usable, so later
        // getStaffInfo calls can still add to it; results that arrive after the stop are dropped.
        mCompositeDisposable.clear();
    }
}
