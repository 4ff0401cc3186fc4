package com.welrozo.android.fragment;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.akshardham.R;
import com.welrozo.android.activity.PoFormActivity;
import com.welrozo.android.activity.databinding.DisplayFinalPoFormBinding;
import com.welrozo.android.interfaces.DialogCallback;
import com.welrozo.android.model.PoInstallmentModel;
import com.welrozo.android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The whole purchase order on one page, shown as a dialog over PoFormActivity. Opened by the
 * installment step (its target fragment, a DialogCallback) it confirms the submission: the page
 * is saved as a PDF whose path goes to the activity's pdfPath before the target is told OK.
 * Opened for an already submitted PO it is read-only, with Edit to reopen the form.
 */
public class DisplayPoFormFragment extends DialogFragment {

    private static final String TAG = "DisplayPoFormFragment";

    private DisplayFinalPoFormBinding binding;
    private PoFormActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the form as a full-screen page with no dialog title.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.display_final_po_form, container, false);
        // This dialog works only over PoFormActivity, because the cast fails under any other host.
        activity = (PoFormActivity) getActivity();
        binding.setSchoolPo(activity.poModel);
        binding.executePendingBindings();
        showInstallments(activity.poBillingModel.getInstallmentModel());

        final Fragment target = getTargetFragment();
        // The target fragment alone decides the mode. With no DialogCallback target, the page is
        // the read-only view of a submitted PO.
        final boolean confirming = target instanceof DialogCallback;
        // Confirming a new submission offers Submit; a submitted PO offers Edit.
        binding.btnNext.setVisibility(confirming ? View.VISIBLE : View.GONE);
        binding.llPoEdit.setVisibility(confirming ? View.GONE : View.VISIBLE);
        binding.btnEditPo.setOnClickListener(v -> activity.conformationDialog());
        binding.btnPrint.setOnClickListener(v -> {
            String path = savePdf();
            if (path != null) {
                Toast.makeText(activity, getString(R.string.po_saved_at, path), Toast.LENGTH_LONG).show();
            }
        });
        binding.btnNext.setOnClickListener(v -> {
            String path = savePdf();
            if (path != null) {
                activity.pdfPath = path;
            }
            // The dialog is dismissed and the target is told OK even when the PDF could not be
            // written. In that case pdfPath keeps its earlier value.
            dismiss();
            ((DialogCallback) target).okButtonEvent();
        });
        return binding.getRoot();
    }

    @Override
    public void onCancel(@NonNull android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        if (getTargetFragment() instanceof DialogCallback) {
            ((DialogCallback) getTargetFragment()).cancelButtonEvent();
        } else if (activity != null) {
            // A submitted PO has nothing to edit behind the dialog.
            activity.finish();
        }
    }

    private void showInstallments(List<PoInstallmentModel> installments) {
        LinearLayout[] rows = {binding.llInstallment1, binding.llInstallment2, binding.llInstallment3};
        EditText[] amounts = {binding.edtInstallment1, binding.edtInstallment2, binding.edtInstallment3};
        EditText[] dates = {binding.txtDate1, binding.txtDate2, binding.txtDate3};
        int count = installments == null ? 0 : installments.size();
        // Only three rows exist, so installments after the third are not shown.
        for (int i = 0; i < rows.length; i++) {
            if (i < count) {
                rows[i].setVisibility(View.VISIBLE);
                // "#.##" drops trailing zeros and keeps at most two decimals: 1500.0 shows as
                // "1500" and 1234.567 as "1234.57".
                amounts[i].setText(new java.text.DecimalFormat("#.##").format(installments.get(i).getAmount()));
                dates[i].setText(installments.get(i).getPayment_Date());
            } else {
                rows[i].setVisibility(View.GONE);
            }
        }
        binding.llInstallment.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Draws the printable part of the page into a one-page PDF in the app's files; returns its
     * path, or null when it could not be written.
     */
    private String savePdf() {
        View page = binding.printLayout;
        // Before layout the view measures 0. The page size is raised to 1 because PdfDocument
        // rejects pages with a zero width or height.
        int width = Math.max(page.getWidth(), 1);
        int height = Math.max(page.getHeight(), 1);
        PdfDocument document = new PdfDocument();
        PdfDocument.Page pdfPage = document.startPage(new PdfDocument.PageInfo.Builder(width, height, 1).create());
        Canvas canvas = pdfPage.getCanvas();
        page.draw(canvas);
        document.finishPage(pdfPage);
        // getExternalFilesDir returns null when shared storage is not available. The app's
        // internal files are used instead.
        File dir = activity.getExternalFilesDir(null);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        // The name depends only on the organization id, so each save overwrites the previous PDF
        // for that organization.
        File file = new File(dir, "PO_" + activity.sessionManager.getOrgnizationId() + ".pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "Error writing PO pdf", e);
            return null;
        } finally {
            // Closed in every case, whether or not writing succeeded.
            document.close();
        }
    }
}
