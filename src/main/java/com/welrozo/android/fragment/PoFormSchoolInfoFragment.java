/*
 * Fills the first PO form page from the host's shared poModel and poBillingModel. The school name
 * defaults from the session and the PO date defaults to today. The user picks a school type, with
 * free text for "Other", ticks curriculum boards and can reveal the partner fields. On Next,
 * savePoData checks the required fields and, only when all pass, writes the form back into poModel
 * and the date into poBillingModel before the host's pager moves one page on. Board names and
 * school type round-trip: the comma-joined list and free text that savePoData stores are parsed
 * back into tick boxes and the Other fields the next time the view is created.
 */
package com.welrozo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.akshardham.R;
import com.welrozo.android.activity.PoFormActivity;
import com.welrozo.android.activity.databinding.FragmentPoSchoolInfoBinding;
import com.welrozo.android.model.SchoolPODetails;
import com.welrozo.android.util.RTDateUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * First step of the PO form: the school, its contacts, curriculum and type, and the sales,
 * business and referral partners. The fields are bound to PoFormActivity's poModel and written
 * back to it on Next.
 */
public class PoFormSchoolInfoFragment extends Fragment {

    private final String TAG = "PoFormSchoolInfoFragment";
    private static final String OTHER = "Other";

    /**
     * Set in onCreateView by casting the host, so this fragment only works inside PoFormActivity;
     * another host throws ClassCastException there.
     */
    private PoFormActivity activity;
    private FragmentPoSchoolInfoBinding binding;
    /**
     * Spinner positions index this array directly, both in the selection listener and in
     * savePoData, so the adapter must keep using the same array.
     */
    private String[] mSchoolTypes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_po_school_info, container, false);
        // The form edits the host's model objects in place rather than copies, so the other PO
        // pages see these values.
        activity = (PoFormActivity) getActivity();
        SchoolPODetails po = activity.poModel;
        binding.setSchoolPo(po);

        // A PO that already has a name keeps it; only a null or empty name is replaced by the
        // session's school name.
        if (po.getSchool_Name() == null || po.getSchool_Name().isEmpty()) {
            po.setSchool_Name(activity.sessionManager.getSchoolName());
        }
        binding.edtSchoolName.setText(po.getSchool_Name());
        binding.edtToName.setText(po.getSchool_Name());
        // The date lives on the billing model, not on poModel, and is defaulted only once, so a
        // date picked earlier survives re-creating this view.
        if (activity.poBillingModel.getPo_date() == null || activity.poBillingModel.getPo_date().isEmpty()) {
            activity.poBillingModel.setPo_date(RTDateUtility.getCurrentDateInDDMMFormat());
        }
        binding.txtDate.setText(activity.poBillingModel.getPo_date());
        // The activity's date picker writes straight into txtDate, which savePoData later copies
        // back to the billing model.
        binding.txtDate.setOnClickListener(v -> activity.setDate(binding.txtDate));

        // School type: one of the listed types, or any text after "Other".
        mSchoolTypes = getResources().getStringArray(R.array.po_school_types);
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, mSchoolTypes);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spnSchoolType.setAdapter(typeAdapter);
        // Empty type selects the first entry; a stored type gets its own index, or -1 when it is
        // not one of the listed types.
        int typeIndex = po.getSchool_Type() == null || po.getSchool_Type().isEmpty() ? 0 : Arrays.asList(mSchoolTypes).indexOf(po.getSchool_Type());
        // A type that is not in the list, for example a typed "Trust school", was saved from the
        // Other field, so Other is selected and the text is put back.
        if (typeIndex < 0) {
            typeIndex = Arrays.asList(mSchoolTypes).indexOf(OTHER);
            binding.edtOtherType.setText(po.getSchool_Type());
        }
        // Guards the case where OTHER itself is missing from the array and indexOf gave -1 again:
        // the first entry is then selected.
        binding.spnSchoolType.setSelection(Math.max(typeIndex, 0));
        binding.spnSchoolType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The Other text box shows only while the "Other" entry is selected and is hidden
                // for every other position.
                binding.edtOtherType.setVisibility(OTHER.equals(mSchoolTypes[position]) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Tapping anywhere on the surrounding row opens the spinner's drop-down.
        binding.rlTypeSpn.setOnClickListener(v -> binding.spnSchoolType.performClick());

        // Curriculum: the board names joined with ", ".
        String boards = po.getBoard_name() == null ? "" : po.getBoard_name();
        List<String> otherBoards = new ArrayList<>();
        // Splitting on "," and trimming turns "CBSE, IB,Cambridge" into three names; CBSE and IB
        // tick their boxes if the labels match, and Cambridge goes to the other-board text. Empty
        // pieces from a trailing comma are skipped.
        for (String board : boards.split(",")) {
            String name = board.trim();
            if (name.isEmpty()) {
                continue;
            }
            // Matching ignores case, so a stored "cbse" still ticks the box labelled CBSE.
            CheckBox box = boardCheckBox(name);
            if (box != null) {
                box.setChecked(true);
            } else {
                otherBoards.add(name);
            }
        }
        // Unknown boards are joined back with ", ", the same separator savePoData uses, so they
        // are saved unchanged when the form is saved again.
        binding.edtOtherBoard.setText(android.text.TextUtils.join(", ", otherBoards));

        // Partner details are asked only when the PO came through a partner.
        binding.chkBusinessPart.setChecked(po.getBusiness_Partner_Name() != null && !po.getBusiness_Partner_Name().isEmpty());
        // Each partner box starts ticked only when the PO already holds a non-empty name for that
        // partner.
        binding.chkReferralPart.setChecked(po.getReferral_Partner_Name() != null && !po.getReferral_Partner_Name().isEmpty());
        // Called once before the listeners are set so the first layout already hides or shows the
        // partner fields to match the boxes.
        showPartners();
        binding.chkBusinessPart.setOnCheckedChangeListener((buttonView, isChecked) -> showPartners());
        binding.chkReferralPart.setOnCheckedChangeListener((buttonView, isChecked) -> showPartners());

        // The page advances only after a successful save; on failure the user stays here with
        // poModel untouched.
        binding.btnNext.setOnClickListener(v -> {
            if (savePoData()) {
                activity.poViewPager.setCurrentItem(activity.poViewPager.getCurrentItem() + 1, true);
            }
        });
        return binding.getRoot();
    }

    /**
     * Returns the first of the four board boxes whose label equals name ignoring case, or null
     * when none does.
     */
    private CheckBox boardCheckBox(String name) {
        for (CheckBox box : new CheckBox[]{binding.chkCbse, binding.chkIcse, binding.chkSsc, binding.chkIb}) {
            if (box.getText().toString().equalsIgnoreCase(name)) {
                return box;
            }
        }
        return null;
    }

    /**
     * Business partner ticks show five fields and referral partner ticks show two; unticking hides
     * them but does not clear what was typed.
     */
    private void showPartners() {
        int bp = binding.chkBusinessPart.isChecked() ? View.VISIBLE : View.GONE;
        binding.txtBpName.setVisibility(bp);
        binding.txtBpContact.setVisibility(bp);
        binding.txtBpEmail.setVisibility(bp);
        binding.txtBpCity.setVisibility(bp);
        binding.txtBpState.setVisibility(bp);
        int rp = binding.chkReferralPart.isChecked() ? View.VISIBLE : View.GONE;
        binding.txtRpName.setVisibility(rp);
        binding.txtRpContact.setVisibility(rp);
    }

    /**
     * Trimmed text, so input of only spaces counts as empty wherever this is used.
     */
    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Checks the required fields and copies the form into the PO; false when a field is missing.
     */
    private boolean savePoData() {
        // Uses &= rather than && so every isNullView check runs, instead of stopping at the first
        // failing field.
        boolean valid = activity.isNullView(binding.edtSchoolName);
        valid &= activity.isNullView(binding.edtSchoolAddress);
        valid &= activity.isNullView(binding.edtSchoolCity);
        valid &= activity.isNullView(binding.edtSchoolState);
        valid &= activity.isNullView(binding.edtPrincipalName);
        valid &= activity.isNullView(binding.edtPrincipalContact);
        valid &= activity.isNullView(binding.edtSpocName);
        valid &= activity.isNullView(binding.edtSpocContact);
        valid &= activity.isNullView(binding.txtDate);

        // The selected position maps back into mSchoolTypes; for "Other" the saved type becomes
        // the typed text and that field is also required.
        String schoolType = mSchoolTypes[binding.spnSchoolType.getSelectedItemPosition()];
        if (OTHER.equals(schoolType)) {
            valid &= activity.isNullView(binding.edtOtherType);
            schoolType = text(binding.edtOtherType);
        }
        // Boards are collected in the fixed box order, then the other-board text, e.g. ICSE and IB
        // ticked plus "Cambridge" typed gives three entries joined by ", ".
        List<String> boards = new ArrayList<>();
        for (CheckBox box : new CheckBox[]{binding.chkCbse, binding.chkIcse, binding.chkSsc, binding.chkIb}) {
            if (box.isChecked()) {
                boards.add(box.getText().toString());
            }
        }
        if (text(binding.edtOtherBoard).length() > 0) {
            boards.add(text(binding.edtOtherBoard));
        }
        // At least one board, ticked or typed, is required; the error is cleared again once one is
        // given.
        if (boards.isEmpty()) {
            binding.txtSchoolCurriculum.setError("Required");
            valid = false;
        } else {
            binding.txtSchoolCurriculum.setError(null);
        }
        // Partner name and contact are required only while that partner's box is ticked.
        if (binding.chkBusinessPart.isChecked()) {
            valid &= activity.isNullView(binding.edtBpName);
            valid &= activity.isNullView(binding.edtBpContact);
        }
        if (binding.chkReferralPart.isChecked()) {
            valid &= activity.isNullView(binding.edtRpName);
            valid &= activity.isNullView(binding.edtRpContact);
        }
        // Nothing is written to the PO unless every check passed.
        if (!valid) {
            return false;
        }

        SchoolPODetails po = activity.poModel;
        // The school id comes from the session's organisation id, not from anything on the form.
        po.setSchool_id(activity.sessionManager.getOrgnizationId());
        po.setSchool_Name(text(binding.edtSchoolName));
        po.setOrganization_Name(text(binding.edtOrgName));
        po.setSchool_Address(text(binding.edtSchoolAddress));
        po.setLocation(text(binding.edtSchoolLocation));
        po.setDistrict(text(binding.edtSchoolCity));
        po.setState(text(binding.edtSchoolState));
        po.setSchool_Contact_Number(text(binding.edtTelNumber));
        po.setMail_ID(text(binding.edtEmail));
        po.setGST_NO(text(binding.txtGstNumber));
        po.setPrincipal_Name(text(binding.edtPrincipalName));
        po.setPrincipal_Contact_Number(text(binding.edtPrincipalContact));
        po.setSPOC_Name(text(binding.edtSpocName));
        po.setSPOC_Contact_details(text(binding.edtSpocContact));
        po.setSales_person(text(binding.edtSalesRespName));
        po.setSales_Contact(text(binding.edtSalesContact));
        po.setSchool_Type(schoolType);
        po.setBoard_name(android.text.TextUtils.join(", ", boards));
        boolean bp = binding.chkBusinessPart.isChecked();
        // An unticked partner stores empty strings, so on the next onCreateView its box starts
        // unticked.
        po.setBusiness_Partner_Name(bp ? text(binding.edtBpName) : "");
        po.setBP_Contact_No(bp ? text(binding.edtBpContact) : "");
        po.setBP_Email_Id(bp ? text(binding.edtBpEmail) : "");
        po.setBP_City(bp ? text(binding.edtBpCity) : "");
        po.setBP_State(bp ? text(binding.edtBpState) : "");
        boolean rp = binding.chkReferralPart.isChecked();
        po.setReferral_Partner_Name(rp ? text(binding.edtRpName) : "");
        po.setRP_Contact_No(rp ? text(binding.edtRpContact) : "");
        // The date is read from the view, which may have been changed through the date picker, and
        // the billing model is then attached to the PO.
        activity.poBillingModel.setPo_date(binding.txtDate.getText().toString());
        po.setBillingModel(activity.poBillingModel);
        return true;
    }
}
