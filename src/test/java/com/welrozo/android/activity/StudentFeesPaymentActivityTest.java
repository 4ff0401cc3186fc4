package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.R;
import com.atom.mobilepaymentsdk.PayActivity;
import com.welrozo.android.centraldelegate.CentralDelegate;
import com.welrozo.android.outputbean.CompositeStudentFeeModel;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: the fees tile lists the child's dues; Pay now goes to the payment gateway, whose answer is recorded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // a phone's height: the fees screen's summary lines leave the list no room on Robolectric's default 470dp
public class StudentFeesPaymentActivityTest {

    private static Dialog showing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog) ? d : null;
    }

    @Test
    public void aCancelledPaymentLeavesTheDueUnpaidAndIsRecorded() throws Exception {
        PayActivity.setPaidForTest(false);
        StudentFeesPaymentActivity a = ChildDashboard.start(StudentFeesPaymentActivity.class, "SHOW_PAYMENT");
        CentralDelegate db = new CentralDelegate(RuntimeEnvironment.getApplication());
        int asha = ChildDashboard.studentId("Asha");
        // Fees are fetched on the first visit; a later visit asks first.
        if (showing() instanceof AlertDialog) ((AlertDialog) showing()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChildDashboard.waitFor(() -> {
            try {
                CompositeStudentFeeModel f = db.getStudentFeesByStudentId(asha);
                return f != null && f.getStudentFeeId() > 0;
            } catch (Exception e) {
                return false;
            }
        });
        CompositeStudentFeeModel fees = db.getStudentFeesByStudentId(asha);
        assertNotNull(fees);
        int unpaidBefore = db.getPastDuesDetailsByStudentId(fees.getStudentFeeId()).size()
                + unpaidUpcoming(db, fees);

        // Pay now on the unpaid installment (Term 2 tuition): the dues are confirmed in a dialog, net banking chosen.
        RecyclerView rv = a.findViewById(R.id.recyclerViewInstallments);
        ChildDashboard.waitFor(() -> {
            rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 2000);
            return rv.getChildCount() > 0;
        });
        boolean tapped = false;
        for (int p = 0; p < rv.getAdapter().getItemCount() && !tapped; p++) {
            rv.scrollToPosition(p);
            ChildDashboard.waitFor(() -> true);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
            if (h != null && h.itemView.findViewById(R.id.txtPayNow) != null && h.itemView.findViewById(R.id.txtPayNow).isShown()) {
                h.itemView.findViewById(R.id.txtPayNow).performClick();
                tapped = ChildDashboard.waitFor(() -> showing() != null && showing().findViewById(R.id.dialogButtonConfirm) != null);
            }
        }
        assertTrue("no payable installment among " + (rv.getAdapter() == null ? "none" : rv.getAdapter().getItemCount() + " " + rv.getChildCount()) + " dialog " + showing() + " lm " + rv.getLayoutManager() + " att " + rv.isAttachedToWindow() + " " + rv.getWidth() + "x" + rv.getHeight() + " vis " + rv.getVisibility() + " lr " + rv.isLayoutRequested(), tapped);
        Dialog confirm = showing();
        Spinner mode = confirm.findViewById(R.id.spPaymentOption);
        mode.setSelection(1); // net banking; the dialog is not laid out here, so the selection is told as the spinner tells it
        mode.getOnItemSelectedListener().onItemSelected(mode, null, 1, 1);
        ChildDashboard.waitFor(() -> true);
        confirm.findViewById(R.id.dialogButtonConfirm).performClick();

        Intent[] toGateway = new Intent[1];
        ChildDashboard.waitFor(() -> (toGateway[0] = ChildDashboard.nextScreen(a)) != null);
        assertNotNull("the gateway was not opened: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                + " / " + (showing() instanceof AlertDialog ? shadowOf((AlertDialog) showing()).getMessage() : showing()), toGateway[0]);
        assertEquals(PayActivity.class.getName(), toGateway[0].getComponent().getClassName());

        // The gateway stand-in answers as a cancelled payment; its answer goes back to the fees screen.
        ActivityController<PayActivity> gateway = Robolectric.buildActivity(PayActivity.class, toGateway[0]).create();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gateway.get()).getResultCode());
        Intent answer = shadowOf(gateway.get()).getResultIntent();
        shadowOf(a).receiveResult(toGateway[0], shadowOf(gateway.get()).getResultCode(), answer);
        assertTrue(ChildDashboard.waitFor(() -> showing() instanceof AlertDialog));
        AlertDialog status = (AlertDialog) showing();
        assertEquals("Transaction cancelled", shadowOf(status).getMessage().toString());
        status.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChildDashboard.waitFor(() -> false);

        // Still owed; the gateway's answer is kept as the app keeps it, with its failure code.
        ArrayList<com.welrozo.android.model.payment.TransactionResponseModel> kept = db.getAllTransactionResponse();
        assertEquals(1, kept.size());
        assertEquals("C", kept.get(0).getF_code());
        assertEquals("Transaction cancelled", kept.get(0).getDesc());
        assertEquals(toGateway[0].getStringExtra("txnid"), kept.get(0).getMer_txn());
        CompositeStudentFeeModel after = db.getStudentFeesByStudentId(asha);
        assertEquals("fees " + fees.getStudentFeeId() + " then " + after.getStudentFeeId(), unpaidBefore,
                db.getPastDuesDetailsByStudentId(after.getStudentFeeId()).size() + unpaidUpcoming(db, after));
    }

    private static int unpaidUpcoming(CentralDelegate db, CompositeStudentFeeModel fees) throws Exception {
        ArrayList<?> d = db.getUnpaidDuesDetailsByStudentId(fees.getStudentFeeId(), 2);
        return d == null ? 0 : d.size();
    }
}
