/*
 * Builds the school information screen of SchoolInfoActivity, reading the school model, the PO
 * list and shared helpers from that activity. onCreateView adds one button per PO, wires the new,
 * renew, payment and edit actions, and sets their visibility in stages: first from the activity's
 * PO list, then from the "PO RENEWAL" and "PO RECEIPT" app settings, and last from the
 * organization check, which overrides the earlier stages. Each PO action stores the chosen PO and
 * its flags in RTSessionManager under the session's organization id before PoFormActivity starts.
 * onResume binds the school model and loads the logo.
 */
package com.welrozo.android.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.akshardham.R;
import com.squareup.picasso.Picasso;
import com.welrozo.android.activity.PoFormActivity;
import com.welrozo.android.activity.PoPaymentReceiptActivity;
import com.welrozo.android.activity.SchoolInfoActivity;
import com.welrozo.android.activity.databinding.FragmentSchoolInfoBinding;
import com.welrozo.android.centraldelegate.RTCentralDelegate;
import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.model.AppSetting;
import com.welrozo.android.model.SchoolPODetails;
import com.welrozo.android.util.Log;
import com.welrozo.android.util.RTNetworkStatus;
import com.welrozo.android.util.RTSessionManager;

import java.util.HashMap;

/**
 * The type View school info fragment.
 */
public class ViewSchoolInfoFragment extends Fragment {

    /**
     * Root of the data-binding layout, returned from onCreateView.
     */
    private View rootView;
    FragmentSchoolInfoBinding binding;
    private SchoolInfoActivity activity;
    /**
     * Created only when the fragment is attached to an activity during onCreateView; every PO
     * click handler reads it.
     */
    public RTNetworkStatus ntwrkSt = null;
    private AppSetting mAppSetting;
    private RTCentralDelegate mCentralDelegate;
    /**
     * Set to true when the session organization's record has an organization id of 0, false
     * otherwise.
     */
    private Boolean mIsSPOCSchool = false;
    /**
     * The Session manager.
     */
    public RTSessionManager sessionManager = null;
    /**
     * The Po model.
     */
    public SchoolPODetails poModel;
    private final String TAG="ViewSchoolInfoFragment";
    /**
     * Feature flags from the PO RENEWAL and PO RECEIPT settings. As fields, they keep their last
     * values when the view is recreated, and a missing setting leaves them unchanged.
     */
    private boolean isPoRenewal=false,isPoReceipt=false;

    /**
     * Instantiates a new fragment view school info.
     */
    public ViewSchoolInfoFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because onResume and both feature helpers change views
        // through it after this method returns.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_school_info, container, false);
        rootView = binding.getRoot();

        activity = (SchoolInfoActivity) getActivity();
        if (activity != null) {
            sessionManager = new RTSessionManager(activity);
            mCentralDelegate = new RTCentralDelegate(activity);

            try {
                ntwrkSt = new RTNetworkStatus(activity);
                // Reads the setting through the activity's own delegate and session. A null
                // setting hides the edit button. A setting whose feature name does not match
                // leaves the layout's default visibility, and a BusinessException is only logged.
                mAppSetting = activity.centralDelegate.getAppSettingsByFeatureForTeacherOfSchoolSRM
                        ( activity.sessionManager.getTeacherId(), activity.sessionManager.getOrgnizationId(), "EDIT INSTITUTE INFO");
                if ( mAppSetting != null) {
                    String feature = mAppSetting.getFeatureName();
                    String featureVale = mAppSetting.getFeatureValue();
                    mAppSetting.getEntityType();

                    if (feature != null && feature.equals("EDIT INSTITUTE INFO")) {
                        if ( featureVale != null && featureVale.equalsIgnoreCase("Yes")) {
                            binding.fabEditSchoolInfo.setVisibility(View.VISIBLE);
                        } else {
                            binding.fabEditSchoolInfo.setVisibility(View.GONE);
                        }
                    }

                } else {
                    binding.fabEditSchoolInfo.setVisibility(View.GONE);
                }
            }catch (BusinessException e){
                Log.e("SchoolInfo","",e);
            }

            /**
             * Dynamic Po List
             * */
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // The margins are in pixels, not dp.
            params.setMargins(10, 1, 10, 10);
            // values holds the PO count; j numbers only the POs that get a date label.
            int values = 0, j = 0;
            if (activity.listPo != null) {
                values = activity.listPo.size();
            }
            // With at least one PO the single "new PO" button is hidden and a button is added per
            // PO in list order.
            if (values > 0) {
                binding.btnPo.setVisibility(View.GONE);
                for (SchoolPODetails po : activity.listPo) {
                    Button btn1 = new Button(activity);
                    btn1.setLayoutParams(params);
                    if (po.getBillingModel() != null) {
                        // Only POs with a non-empty contract start get a label, and j counts only
                        // those. For POs A (dated), B (no billing model) and C (dated), the labels
                        // are "1 PO (...)", no text, and "2 PO (...)".
                        if ((po.getBillingModel().getContract_start_period()) != null && (!po.getBillingModel().getContract_start_period().equalsIgnoreCase(""))) {
                            String start_date = po.getBillingModel().getContract_start_period().toString();
                            String end_date = po.getBillingModel().getContract_end_period().toString();
                            Log.e("ViewSchoolInfoFragment", "BillingDate=");
                            j++;
                            btn1.setText(j + " PO" + " (" + start_date + "-" + end_date + ")");
                        }
                    }

                    btn1.setTextColor(Color.WHITE);
                    btn1.setTag(po);
                    btn1.setBackground(ContextCompat.getDrawable(activity, R.drawable.button_state_selector));
                    binding.llPoButtons.addView(btn1);

                    btn1.setOnClickListener(view -> {
                        // The tag was set to this same PO above, so the check holds for this
                        // button's own clicks.
                        if (view.getTag().equals(po)) {
                            if (po != null) {
                                // The session records that an existing, already submitted PO is
                                // being opened.
                                sessionManager.savePoForm(po, sessionManager.getOrgnizationId());
                                sessionManager.setNewPo(false, sessionManager.getOrgnizationId());
                                sessionManager.setPoSubmit(true, sessionManager.getOrgnizationId());
                            } else {
                                sessionManager.savePoForm(null, sessionManager.getOrgnizationId());
                                sessionManager.setNewPo(true, sessionManager.getOrgnizationId());
                            }
                            // Keyed by this PO's id, but the value is the school model's whole
                            // receipt list, not just this PO's receipts.
                            HashMap hashMap = new HashMap<>();
                            hashMap.put(po.getId(), activity.schoolInfoModel.getReceiptList());
                            if (ntwrkSt.isNetworkEnabled()) {
                                Intent poIntent = new Intent(activity, PoFormActivity.class);
                                poIntent.putExtra("po_Type", "po_Edit");
                                Log.e(TAG, "index" + activity.listPo.indexOf(po) + "=" + activity.listPo.size());
                                // Only the latest PO may be edited
                                if (activity.listPo.indexOf(po) == activity.listPo.size() - 1) {
                                    poIntent.putExtra("is_po_Edit", true);
                                } else {
                                    poIntent.putExtra("is_po_Edit", false);
                                }
                                poIntent.putExtra("rcMap", hashMap);
                                startActivity(poIntent);
                            } else {
                                Toast.makeText(getActivity(), getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

            } else {
                // With no POs, only the "new PO" button is offered, since renewal needs an earlier
                // PO.
                binding.btnPoRenew.setVisibility(View.GONE);
                binding.llPoButtons.setVisibility(View.VISIBLE);
                binding.btnPo.setVisibility(View.VISIBLE);
            }
        }

        // Opens the receipts screen only when the list has at least one PO; the list itself goes
        // in the "poBundle" extra.
        binding.btnPoPaymnet.setOnClickListener(v -> {
            if (activity.listPo != null) {
                if (activity.listPo.size() > 0) {
                    Intent paymentIntent = new Intent(activity, PoPaymentReceiptActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PoList", activity.listPo);
                    paymentIntent.putExtra("poBundle", activity.listPo);
                    startActivity(paymentIntent);
                }
            }

        });
        binding.fabEditSchoolInfo.setOnClickListener(v -> loadEditSchoolInfoFragment());

        // Clears the stored form and marks it as new. The extra still says "po_Edit", the same
        // value the existing-PO buttons send.
        binding.btnPo.setOnClickListener(v -> {

            if (ntwrkSt.isNetworkEnabled()) {
                sessionManager.savePoForm(null, sessionManager.getOrgnizationId());
                sessionManager.setNewPo(true, sessionManager.getOrgnizationId());
                Intent poIntent = new Intent(activity, PoFormActivity.class);
                /**to identify the existing Po Edit*/
                poIntent.putExtra("po_Type","po_Edit");
                startActivity(poIntent);
            } else {
                Toast.makeText(getActivity(), getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
            }
        });

        // The renew button is always drawn at 60% opacity.
        binding.btnPoRenew.setAlpha(0.6f);
        binding.btnPoRenew.setOnClickListener(v -> {
            if (ntwrkSt.isNetworkEnabled()) {
                if (activity.listPo != null) {
                    // A renewal starts from the last PO in the list, and submit is then set to
                    // false for the organization.
                    sessionManager.savePoForm(activity.listPo.get(activity.listPo.size() - 1), sessionManager.getOrgnizationId());
                } else {
                    sessionManager.savePoForm(null, sessionManager.getOrgnizationId());
                }
                sessionManager.setPoSubmit(false, sessionManager.getOrgnizationId());
                Intent poIntent = new Intent(activity, PoFormActivity.class);
                poIntent.putExtra("po_Type", "po_Renew"); // to identify the existing Po Renew
                startActivity(poIntent);
            } else {
                Toast.makeText(getActivity(), getString(R.string.network_un_reachable_message), Toast.LENGTH_SHORT).show();
            }
        });

        // Reloads whatever PO form the session holds for the current organization.
        poModel = sessionManager.receivedPoForm(sessionManager.getOrgnizationId());
        if (activity.listPo != null) {
            if (activity.listPo.size() > 0) {
                // Here isPoRenewal still holds its value from before the settings lookup below,
                // which sets this visibility again.
                if (isPoRenewal) {
                    binding.btnPoRenew.setVisibility(View.VISIBLE);
                } else {
                    binding.btnPoRenew.setVisibility(View.GONE);
                }
            } else {
                binding.btnPoRenew.setVisibility(View.GONE);
            }
        } else {
            binding.btnPoRenew.setVisibility(View.GONE);
        }
        try {
            // The feature lookups use the organization of the teacher's record, while the check
            // below uses the session's organization id.
            int orgId = mCentralDelegate.getTeacherById(sessionManager.getTeacherId()).getOrganizationId();
            getActivePoFeatures(sessionManager.getTeacherId(),orgId);
            getActivePoReceiptFeatures(sessionManager.getTeacherId(),orgId);
            // Runs after both feature helpers, so it has the final say. An id of 0 shows the edit
            // button even if EDIT INSTITUTE INFO hid it; any other id hides every PO control the
            // helpers may have shown.
            if (activity.centralDelegate.getOrganizationById(activity.sessionManager.getOrgnizationId()).getOrganizationId() == 0) {
                binding.fabEditSchoolInfo.setVisibility(View.VISIBLE);
                binding.llPoButtons.setVisibility(View.VISIBLE);
                mIsSPOCSchool = true;
            } else {
                mIsSPOCSchool = false;
                binding.llPoButtons.setVisibility(View.GONE);
                binding.btnPoRenew.setVisibility(View.GONE);
                binding.btnPoPaymnet.setVisibility(View.GONE);
                binding.btnPo.setVisibility(View.GONE);
            }

        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Load edit school info fragment.
     */
    void loadEditSchoolInfoFragment() {

        // A back-stack entry named after this class lets Back return here from the edit screen.
        EditSchoolInfoFragment fragment = new EditSchoolInfoFragment();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.schoolinfo_container, fragment, EditSchoolInfoFragment.class.getSimpleName());
        transaction.addToBackStack(ViewSchoolInfoFragment.class.getSimpleName());
        transaction.commit();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and binding are set again on each resume, so changes to the activity's school
        // model appear when this screen returns to the front.
        activity.mActionBar.setTitle("School Information");
        binding.setSchoolInfo(activity.schoolInfoModel);
        if (activity.schoolInfoModel != null && activity.schoolInfoModel.getSchoolLogo() != null) {
            // Absolute logo URLs load as they are. A relative path such as "logo/a.png" is
            // appended to the R.string.mainurl value.
            if (activity.schoolInfoModel.getSchoolLogo().contains("http")) {
                Picasso.get().load(activity.schoolInfoModel.getSchoolLogo()).into(binding.imgSchoolLogo);
            }else{
                Picasso.get().load(activity.getString(R.string.mainurl)+activity.schoolInfoModel.getSchoolLogo()).into(binding.imgSchoolLogo);
            }
        }
    }
    /**
     * Sets isPoReceipt from the PO RECEIPT setting ("Yes" in any letter case means on) and shows
     * the payment button only when the flag is on and the PO list is non-empty. A missing setting
     * or a BusinessException changes neither the flag nor the button.
     */
    private void getActivePoReceiptFeatures(int teacherId, int orgId) {
        AppSetting appSetting = null;
        try {
            appSetting = mCentralDelegate.getAppSettingsByFeatureForTeacherOfSchoolOnly
                    ( teacherId, orgId, "PO RECEIPT");
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (appSetting != null) {
            String feature = appSetting.getFeatureName();
            String featureVale = appSetting.getFeatureValue();
            appSetting.getEntityType();
            // A setting with another feature name keeps the previous flag, but the button is still
            // updated from it below.
            if (feature != null && feature.equals("PO RECEIPT")) {
                if (featureVale != null && featureVale.equalsIgnoreCase("Yes")) {
                    isPoReceipt = true;
                } else {
                    isPoReceipt = false;
                }
            }
            if (isPoReceipt) {
                if (activity.listPo != null && activity.listPo.size() > 0) {
                    binding.btnPoPaymnet.setVisibility(View.VISIBLE);
                } else {
                    binding.btnPoPaymnet.setVisibility(View.GONE);
                }
            } else {
                binding.btnPoPaymnet.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Mirrors the receipt helper for PO RENEWAL, setting isPoRenewal and the renew button's
     * visibility under the same rules.
     */
    private void getActivePoFeatures(int teacherId, int orgId) {
        AppSetting appSetting = null;
        try {
            appSetting = mCentralDelegate.getAppSettingsByFeatureForTeacherOfSchoolOnly
                    ( teacherId, orgId, "PO RENEWAL");
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        if (appSetting != null) {
            String feature = appSetting.getFeatureName();
            String featureVale = appSetting.getFeatureValue();
            appSetting.getEntityType();
            if (feature != null && feature.equals("PO RENEWAL")) {
                if (featureVale != null && featureVale.equalsIgnoreCase("Yes")) {
                    isPoRenewal = true;
                } else {
                    isPoRenewal = false;
                }
            }
            // The flag alone is not enough; renewal also needs at least one PO to start from.
            if (isPoRenewal) {
                if (activity.listPo != null && activity.listPo.size() > 0) {
                    binding.btnPoRenew.setVisibility(View.VISIBLE);
                } else {
                    binding.btnPoRenew.setVisibility(View.GONE);
                }
            } else {
                binding.btnPoRenew.setVisibility(View.GONE);
            }
        }
    }
}
