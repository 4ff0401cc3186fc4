/*
 * Edits the SchoolInfoActivity's school model in place, then posts it to the server through the
 * view model as a multipart request with an optional logo file. A logo picked through the system
 * chooser is first copied into the cache so it can be sent as a file. Save checks the required
 * fields and the network, copies the form into the shared model, and subscribes on the io
 * scheduler. On success the activity's model is replaced by the first school returned, and the
 * back stack is popped. The activity's edit button is hidden while this fragment's view exists and
 * shown again on success or when the view is destroyed.
 */
package com.welrozo.android.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.akshardham.R;
import com.welrozo.android.activity.RTInjection;
import com.welrozo.android.activity.SchoolInfoActivity;
import com.welrozo.android.activity.databinding.FragmentEditSchoolInfoBinding;
import com.welrozo.android.model.SchoolInfoModel;
import com.welrozo.android.util.Log;
import com.welrozo.android.viewmodel.EditSchoolInfoViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Edits the school information held by SchoolInfoActivity and posts it, with a new logo when one
 * was picked, to the server. On success the activity's model is replaced by the server's answer
 * and the view fragment comes back.
 */
public class EditSchoolInfoFragment extends Fragment {

    private static final String TAG = "EditSchoolInfoFragment";
    /**
     * Only used to match the chooser's result in onActivityResult.
     */
    private static final int REQUEST_PICK_LOGO = 2101;

    private SchoolInfoActivity activity;
    private FragmentEditSchoolInfoBinding binding;
    private EditSchoolInfoViewModel mViewModel;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Null until a pick has been copied; save sends it only if it still exists on disk.
     */
    private File mLogoFile;
    /**
     * Spinner positions index into this array, so save must use the same array that fed the
     * adapter.
     */
    private String[] mSchoolTypes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_school_info, container, false);
        activity = (SchoolInfoActivity) getActivity();
        activity.mActionBar.setTitle("Edit School Information");
        activity.mEditBtn.setVisibility(View.GONE);
        mViewModel = ViewModelProviders.of(this, RTInjection.provideViewModelFactory(activity))
                .get(EditSchoolInfoViewModel.class);

        SchoolInfoModel school = activity.schoolInfoModel;
        binding.setSchoolInfo(school);

        mSchoolTypes = getResources().getStringArray(R.array.po_school_types);
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, mSchoolTypes);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spnSchoolType.setAdapter(typeAdapter);
        // indexOf gives -1 for a stored type missing from the array; Math.max turns that into
        // position 0, so saving would write the first type back.
        if (school != null && school.getSchoolType() != null) {
            int index = Arrays.asList(mSchoolTypes).indexOf(school.getSchoolType());
            binding.spnSchoolType.setSelection(Math.max(index, 0));
        }
        binding.rlTeacherSpn.setOnClickListener(v -> binding.spnSchoolType.performClick());
        if (school != null) {
            binding.txtSchoolValidityDate.setText(school.getValid_upto());
            binding.txtSchoolStatus.setText(school.getStatus());
        }
        // Status and validity are the server's to set.
        binding.txtSchoolStatus.setEnabled(false);

        // The picker opens on today rather than the field's current value. Its month is 0-based,
        // so month index 2 on day 5 gives "5/3/" followed by the year, with no zero padding.
        binding.txtSchoolInceptionDate.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(activity, (view, year, month, day) ->
                    binding.txtSchoolInceptionDate.setText(day + "/" + (month + 1) + "/" + year),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        View.OnClickListener pickLogo = v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_logo)), REQUEST_PICK_LOGO);
        };
        binding.txtChangeLogo.setOnClickListener(pickLogo);
        binding.imgLogo.setOnClickListener(pickLogo);
        binding.btnSave.setOnClickListener(v -> save());
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the chooser or getting no Uri leaves any earlier pick in place.
        if (requestCode == REQUEST_PICK_LOGO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            mLogoFile = copyToCache(data.getData());
            if (mLogoFile != null) {
                binding.imgLogo.setImageURI(Uri.fromFile(mLogoFile));
                binding.txtSchoolLogo.setText(mLogoFile.getName());
            }
        }
    }

    /**
     * Copies the picked image into the cache so it can be sent as a file part.
     */
    private File copyToCache(Uri uri) {
        // Used when the provider gives no display name; a later pick with the same name overwrites
        // the cached file.
        String name = "school_logo.png";
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0 && cursor.getString(index) != null) {
                    name = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error reading logo name", e);
        }
        // Taking getName of the display name drops any directory parts, so the copy always lands
        // directly in the cache directory.
        File file = new File(activity.getCacheDir(), new File(name).getName());
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            // Copies in 8 KB chunks until read returns -1. Any failure, including a null stream,
            // lands in the catch and returns null, so the preview is left unchanged.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return file;
        } catch (Exception e) {
            Log.e(TAG, "Error copying logo", e);
            return null;
        }
    }

    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void save() {
        // The loop does not stop at the first empty field, so every missing field shows its error
        // at once.
        boolean valid = true;
        for (EditText required : new EditText[]{binding.txtSchoolName, binding.txtSchoolAddress,
                binding.txtSchoolCity, binding.txtSchoolState, binding.txtSchoolContact1}) {
            if (text(required).isEmpty()) {
                required.setError("Required");
                valid = false;
            }
        }
        if (!valid || activity.schoolInfoModel == null) {
            return;
        }
        // Checked before any setter runs, so an offline save leaves the shared model untouched.
        if (!activity.ntwrkSt.isNetworkEnabled()) {
            Toast.makeText(activity, R.string.network_un_reachable_message, Toast.LENGTH_SHORT).show();
            return;
        }
        SchoolInfoModel school = activity.schoolInfoModel;
        school.setSchoolName(text(binding.txtSchoolName));
        school.setSchoolPromoter(text(binding.txtSchoolPromoter));
        school.setSchoolRegno(text(binding.txtSchoolRegistration));
        school.setSchoolAddress1(text(binding.txtSchoolAddress));
        school.setCity(text(binding.txtSchoolCity));
        school.setState(text(binding.txtSchoolState));
        try {
            // An empty pin becomes null, while text like "12a" stops the save. By then the setters
            // above have already written their new values to the model.
            school.setPincode(text(binding.txtSchoolPin).isEmpty() ? null : Integer.valueOf(text(binding.txtSchoolPin)));
        } catch (NumberFormatException e) {
            binding.txtSchoolPin.setError(getString(R.string.invalid_pincode));
            return;
        }
        school.setContactNo1(text(binding.txtSchoolContact1));
        school.setContactNo2(text(binding.txtSchoolContact2));
        school.setEmailId(text(binding.txtSchoolEmail));
        school.setFax(text(binding.txtSchoolFax));
        school.setSchool_inception_date(binding.txtSchoolInceptionDate.getText().toString());
        school.setSchoolType(mSchoolTypes[binding.spnSchoolType.getSelectedItemPosition()]);
        school.setUpdatedBy(activity.sessionManager.getTeacherId());

        // A "file" part is always sent: the picked image, or an empty text/plain part when no
        // usable logo exists.
        MultipartBody.Part logoPart;
        if (mLogoFile != null && mLogoFile.exists()) {
            logoPart = MultipartBody.Part.createFormData("file", mLogoFile.getName(),
                    RequestBody.create(MediaType.parse("image/*"), mLogoFile));
        } else {
            logoPart = MultipartBody.Part.createFormData("file", "",
                    RequestBody.create(MediaType.parse("text/plain"), ""));
        }
        Map<String, SchoolInfoModel> map = new HashMap<>();
        map.put("schoolInfo", school);

        activity.createDialog("Saving..", true);
        // The request runs on the io scheduler and its result is handled on the main thread. The
        // disposable goes into mCompositeDisposable so onDestroyView can cancel it.
        mCompositeDisposable.add(mViewModel.postSchoolInfo(logoPart, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(schools -> {
                    activity.createDialog(null, false);
                    // When the server returns null or an empty list, the locally edited model
                    // stays in place and is still used below.
                    if (schools != null && !schools.isEmpty()) {
                        activity.schoolInfoModel = schools.get(0);
                    }
                    // Keeps the session's school name in step with the saved name.
                    activity.sessionManager.setSchoolName(activity.schoolInfoModel.getSchoolName());
                    Toast.makeText(activity, R.string.school_info_updated, Toast.LENGTH_SHORT).show();
                    activity.mEditBtn.setVisibility(View.VISIBLE);
                    activity.getSupportFragmentManager().popBackStack();
                }, error -> {
                    Log.e(TAG, "Error saving school info", error);
                    // On failure the model keeps the edited values even though the server did not
                    // accept them.
                    activity.createDialog(null, false);
                    Toast.makeText(activity, R.string.plz_try_again, Toast.LENGTH_SHORT).show();
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops a late response from touching a view that no longer exists.
        mCompositeDisposable.clear();
        if (activity != null) {
            activity.mEditBtn.setVisibility(View.VISIBLE);
        }
    }
}
