/*
 * Shows feature packages fetched through a view model and turns the user's package choice into
 * request input. getFeaturesList subscribes to the view model's package stream, and handleResponse
 * refills the list the adapter already holds. Each adapter row shows a package and a grid of its
 * features. Checking a package clears any other selected package and appends that package's
 * feature ids to selectedFeatureList. The submit button packs those ids, with the session's
 * organization id, into featureInputMap. Every request shows the activity's loading dialog and
 * each callback hides it; onStop and onStart together restart a fetch that was cut off.
 */
package com.welrozo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akshardham.R;
import com.welrozo.android.activity.RTInjection;
import com.welrozo.android.activity.RTViewModelFactory;
import com.welrozo.android.activity.SchoolInfoActivity;
import com.welrozo.android.adapter.FeatureSelectionAdapter;
import com.welrozo.android.model.FeatureModel;
import com.welrozo.android.model.FeaturePackageModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTSessionManager;
import com.welrozo.android.viewmodel.ManageFeatureViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs a SchoolInfoActivity host, because views, dialogs, network state and the action bar are
 * all reached through it.
 */
public class ManageFeatureFragment extends Fragment {

    private final String TAG = "ManageFeatureFragment";
    private View rootView;
    private RecyclerView rcv_year;
    private FeatureListAdapter mAdapter;
    private Button btnSubmit;
    private CardView card_add_year;
    /**
     * The adapter is handed this same instance, so the list is shared by reference and must be
     * changed in place rather than reassigned.
     */
    private ArrayList<FeaturePackageModel> packageModelsArrayList = new ArrayList<>();
    private RTViewModelFactory mViewModelFactory;
    private com.welrozo.android.viewmodel.ManageFeatureViewModel mViewModel;
    private CompositeDisposable mCompositeDisposable;
    private Disposable mFeatureListDisposable;
    /**
     * Set in onStop only when a fetch was still running, and consumed by the next onStart.
     */
    private boolean mReloadFeatures = false;
    private SchoolInfoActivity activity;
    /**
     * Holds the package id of the most recently checked row and stays 0 until a package is
     * checked.
     */
    int selectedPackageId = 0;
    /**
     * Collects appFeatureId values. Checking a package appends all of its ids. Unchecking removes
     * one occurrence per feature. It is emptied in onStop.
     */
    ArrayList<Integer> selectedFeatureList = new ArrayList<>();
    RTSessionManager mSessionManager;

    /**
     * Rebuilt on each submit click with the keys schoolId and packageFeatureIdArr.
     */
    private Map<String, String> featureInputMap = new HashMap<String, String>();

    public ManageFeatureFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept across view recreation, so the layout is inflated once per
        // fragment instance and later calls only look its children up again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_academic_managment, container, false);
        }
        // A ClassCastException follows if the host is a different activity type.
        activity = ((SchoolInfoActivity) getActivity());
        rcv_year = rootView.findViewById(R.id.rcv_academic);
        card_add_year = rootView.findViewById(R.id.card_add_year);
        btnSubmit = rootView.findViewById(R.id.button_submit);
        card_add_year.setVisibility(View.GONE);

        //creating viewModel
        mViewModelFactory = RTInjection.provideViewModelFactory(activity);
        // Scoped to the activity rather than the fragment, so the view model outlives this
        // fragment's view and is shared with anything else asking the same activity for this
        // class.
        mViewModel = ViewModelProviders.of(activity, mViewModelFactory).get(com.welrozo.android.viewmodel.ManageFeatureViewModel.class);
        mCompositeDisposable = new CompositeDisposable();
        mSessionManager = new RTSessionManager(getActivity());

        rcv_year.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // The adapter holds the same list instance, so handleResponse can refill this field and
        // only needs a notify call.
        mAdapter = new FeatureListAdapter(packageModelsArrayList);
        rcv_year.setAdapter(mAdapter);

        // Builds the request input only. Example: if selectedFeatureList holds [4, 9],
        // packageFeatureIdArr becomes the string {"packageFeatureIds":[4,9]}.
        btnSubmit.setOnClickListener((view) -> {
            Log.e(TAG, "selectedList" + selectedFeatureList.toString());
            Log.e(TAG, "selectedList" + selectedFeatureList.toString());
            // Cleared first so keys from an earlier click never mix with the new values.
            featureInputMap.clear();
            featureInputMap.put("schoolId", "" + mSessionManager.getOrgnizationId());
            try {
                // The list's current contents are read here, so ids added after this click are not
                // part of this value.
                JSONArray jsonArray = new JSONArray(selectedFeatureList);

                // Create a JSONObject to hold the "packageFeatureIds" key
                JSONObject featureObject = new JSONObject();

                // Add the JSONArray to the JSONObject under the "packageFeatureIds" key
                featureObject.put("packageFeatureIds", jsonArray);
                featureInputMap.put("packageFeatureIdArr", featureObject.toString());
                Log.e("feture Joson)", "=" + featureObject.toString());
                Log.e("map Joson)", "=" + featureInputMap.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        // With no network only a toast is shown and nothing is fetched; this method does not retry
        // later.
        if (activity.ntwrkSt.isNetworkEnabled()) {
            getFeaturesList();
        } else {
            Toast.makeText(activity, activity.getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is reset before fetching so that one interrupted fetch triggers exactly one
        // reload.
        if (mReloadFeatures) {
            mReloadFeatures = false;
            getFeaturesList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume because the activity's button and title are shared with its
        // other screens.
        activity.mEditBtn.setText("Save");
        activity.mActionBar.setTitle("Manage Features");
        btnSubmit.setVisibility(View.VISIBLE);

    }

    @Override
    public void onStop() {
        super.onStop();
        // RxJava marks a subscription disposed once it terminates, so a live one here means the
        // fetch had not finished. The dialog is hidden because clear() below stops any callback
        // that would have hidden it.
        if (mFeatureListDisposable != null && !mFeatureListDisposable.isDisposed()) {
            mReloadFeatures = true;
            activity.createDialog("Loading..", false);
        }
        // clear() disposes current subscriptions but keeps the container usable, so
        // getFeaturesList can add to it after onStart.
        mCompositeDisposable.clear();
        btnSubmit.setVisibility(View.GONE);
        // Any selection made before stopping is discarded and is not sent afterwards.
        selectedFeatureList.clear();
    }

    /**
     * Appends five fixed packages, with the second marked selected. It does not clear the list
     * first, so two calls give ten rows.
     */
    void initPackageModel() {

        FeaturePackageModel model1 = new FeaturePackageModel();
        model1.setPackageName("Starter Pack");
        model1.setPackageSelected(false);
        packageModelsArrayList.add(model1);

        FeaturePackageModel model2 = new FeaturePackageModel();
        model2.setPackageName("Classic Pack");
        model2.setPackageSelected(true);
        packageModelsArrayList.add(model2);

        FeaturePackageModel model3 = new FeaturePackageModel();
        model3.setPackageName("Premium Pack");
        model3.setPackageSelected(false);
        packageModelsArrayList.add(model3);

        FeaturePackageModel model4 = new FeaturePackageModel();
        model4.setPackageName("Privilege Pack");
        model4.setPackageSelected(false);
        packageModelsArrayList.add(model4);

        FeaturePackageModel model5 = new FeaturePackageModel();
        model5.setPackageName("Diamond Pack");
        model5.setPackageSelected(false);
        packageModelsArrayList.add(model5);

    }


    /**
     * The list overload of handleResponse is picked by the element type of the view model's
     * stream. The disposable is also kept separately so onStop can tell whether this fetch is
     * still running.
     */
    void getFeaturesList() {
        activity.createDialog("Loading..", true);

        // Work runs on the io scheduler, and results, errors and completion arrive on the main
        // thread where views and the dialog are touched.
        mFeatureListDisposable = mViewModel.getFeaturePackageList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(this::handleResponse, this::handleError, this::onComplete
                        );
        mCompositeDisposable.add(mFeatureListDisposable);
    }


    /**
     * Sends featureInputMap as it stood after the last submit click. Which handleResponse overload
     * gets the result depends on the type the view model emits.
     */
    void postFeatures() {
        activity.createDialog("Loading..", true);

        mCompositeDisposable.add(
                mViewModel.postFeaturePackageList(featureInputMap)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(this::handleResponse, this::handleError, this::onComplete
                        )
        );
    }


    /**
     * Only hides the dialog and logs the status; the list and selection are left unchanged.
     */
    private void handleResponse(String status) {
        activity.createDialog("Loading..", false);
        Log.d(TAG, "status=" + status);

    }

    /**
     * Results replace the current list, so a repeated fetch does not show packages twice.
     */
    private void handleResponse(List<FeaturePackageModel> feature_list) {
        activity.createDialog("Loading..", false);
        Log.d(TAG, "FeatureList size=" + feature_list.size());
        packageModelsArrayList.clear();
        packageModelsArrayList.addAll(feature_list);
        // A full refresh, since the whole list contents were replaced.
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Hides the dialog here too, so a stream that completes without emitting does not leave it on
     * screen.
     */
    private void onComplete() {
        activity.createDialog("Loading..", false);
    }

    /**
     * Errors only hide the dialog and show a toast; no retry is scheduled and the current list
     * stays as it is.
     */
    private void handleError(Throwable throwable) {
        throwable.printStackTrace();
        activity.createDialog("Loading..", false);
        Toast.makeText(activity, "Error Try Again..", Toast.LENGTH_SHORT).show();
    }


    /**
     * Each bind creates a fresh FeatureSelectionAdapter for the row's grid, and each row's
     * checkbox listener keeps the selection rules: one selected package at a time, with its
     * feature ids tracked in the fragment.
     */
    class FeatureListAdapter extends RecyclerView.Adapter<FeatureListAdapter.ViewHolder> {

        private int lastCheckedPosition = -1;
        /**
         * The same list instance the fragment refills, so the fragment's notify calls match what
         * this adapter reads.
         */
        ArrayList<FeaturePackageModel> packageModelsArrayList;
        int selectedPosition = -1;

        public FeatureListAdapter(ArrayList<FeaturePackageModel> packageModelsArrayList) {
            this.packageModelsArrayList = packageModelsArrayList;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_feature, parent, false);
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(FeatureListAdapter.ViewHolder holder, int position) {

            final FeaturePackageModel pkgModel = packageModelsArrayList.get(position);

            selectedPosition = holder.getAdapterPosition();
            holder.txtPlaneName.setText(pkgModel.getPackageName());
            // A new list, but it holds the package's own FeatureModel objects, so the selection
            // flags set below change the package's features.
            ArrayList<FeatureModel> featureModelList = new ArrayList<>();
            // The listener is detached before restoring the checked state, because a recycled
            // holder still has the listener of its previous row and setChecked would fire it.
            holder.checkBoxPackage.setOnCheckedChangeListener(null);

            if (pkgModel.isPackageSelected()) {
                holder.checkBoxPackage.setChecked(true);
            } else {
                holder.checkBoxPackage.setChecked(false);
            }
            featureModelList.addAll(pkgModel.getModelArrayList());

            FeatureSelectionAdapter selectionAdapter = new FeatureSelectionAdapter(featureModelList, activity);

            // At bind time every feature's flag is made to match the package checkbox, so a rebind
            // overwrites any feature flags changed in the grid.
            if (holder.checkBoxPackage.isChecked()) {
                for (FeatureModel featureModel : featureModelList) {
                    featureModel.setFeatureSelected(true);
                }
                selectionAdapter.notifyDataSetChanged();
            } else {
                for (FeatureModel featureModel : featureModelList) {
                    featureModel.setFeatureSelected(false);
                }
                selectionAdapter.notifyDataSetChanged();

            }
            holder.gridView.setAdapter(selectionAdapter);

            // The listener captures this bind's position, feature list and grid adapter, so it
            // acts on the row as bound here.
            holder.checkBoxPackage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Only one package can be selected at a time
                        for (int i = 0; i < packageModelsArrayList.size(); i++) {
                            // Other packages are cleared and rebound. The rebind detaches
                            // listeners first, so their unchecking does not remove ids from
                            // selectedFeatureList.
                            if (i != position) {
                                FeaturePackageModel featurePackageModel = packageModelsArrayList.get(i);
                                if (featurePackageModel.isPackageSelected()) {
                                    featurePackageModel.setPackageSelected(false);
                                    notifyItemChanged(i);
                                }
                            }
                        }
                        // The counter moves in step with the loop, so each feature's own id is
                        // appended. Features with ids 4 and 9 add 4, then 9.
                        int counter = 0;
                        for (FeatureModel featureModel : featureModelList) {
                            featureModel.setFeatureSelected(true);
                            selectedFeatureList.add(featureModelList.get(counter).getAppFeatureId());
                            counter++;
                        }
                        for (FeatureModel featureModel : featureModelList) {
                            featureModel.setFeatureSelected(true);
                        }

                        selectedPackageId = pkgModel.getPackageId();
                        selectionAdapter.notifyDataSetChanged();

                    } else {

                        packageModelsArrayList.get(position).setPackageSelected(false);

                        for (FeatureModel featureModel : featureModelList) {
                            featureModel.setFeatureSelected(false);
                            if (!selectedFeatureList.isEmpty()) {
                                // Integer.valueOf removes by value, not by index. From [4, 9],
                                // removing feature 9 leaves [4], whereas remove(9) on an int would
                                // look for index 9 and throw.
                                selectedFeatureList.remove(Integer.valueOf(featureModel.getAppFeatureId()));
                            }
                        }
                    }
                    selectionAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so the count follows the fragment's refills once it sends its
            // notify call.
            return packageModelsArrayList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView txtPlaneName;
            private GridView gridView;
            private CheckBox checkBoxPackage;

            public ViewHolder(View itemView) {
                super(itemView);
                txtPlaneName = itemView.findViewById(R.id.txt_plane_name);
                gridView = itemView.findViewById(R.id.grid_features);
                checkBoxPackage = itemView.findViewById(R.id.checkBox_package);
                // The package checkbox starts invisible on every new holder; nothing in this
                // adapter makes it visible again.
                checkBoxPackage.setVisibility(View.INVISIBLE);
            }
        }
    }
}
