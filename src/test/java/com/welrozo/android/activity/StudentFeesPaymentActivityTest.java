package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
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

/** The fees tile lists the child's dues; Pay now, a payment mode picked, goes to the payment gateway, whose answer is shown and recorded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // a phone's height: the fees screen's summary lines leave the list no room on Robolectric's default 470dp
public class StudentFeesPaymentActivityTest {

    private static Dialog showing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog) ? d : null;
    }

    /** Picks an entry of a spinner as a user does: the spinner tells its listener when it is next laid out. */
    private static void pick(Spinner s, int position) throws Exception {
        s.setSelection(position);
        View root = s.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        ChildDashboard.waitFor(() -> true);
    }

    @Test
    public void aPartlyPaidDueGoesToTheGatewayAndACancelledPaymentIsShownAndRecorded() throws Exception {
        PayActivity.setPaidForTest(false);
        // sunita's Neha: Term 1 tuition, past its date, half paid
        Intent toFees = ParentLogin.tap(ParentLogin.dashboard("sunita", "parent456", "Neha"), "SHOW_PAYMENT");
        StudentFeesPaymentActivity a = Robolectric.buildActivity(StudentFeesPaymentActivity.class, toFees).setup().get();
        CentralDelegate db = new CentralDelegate(RuntimeEnvironment.getApplication());
        int neha = ParentLogin.studentId("Neha");
        // Fees are fetched on the first visit; a later visit asks first.
        if (showing() instanceof AlertDialog) ((AlertDialog) showing()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChildDashboard.waitFor(() -> {
            try {
                CompositeStudentFeeModel f = db.getStudentFeesByStudentId(neha);
                return f != null && f.getStudentFeeId() > 0;
            } catch (Exception e) {
                return false;
            }
        });

        // The last payment is the one the payment history shows: 3000 paid at the office today.
        ChildDashboard.waitFor(() -> "Rs. 3,000".equals(((android.widget.TextView) a.findViewById(R.id.txtLastPaidAmount)).getText().toString()));
        assertEquals("Rs. 3,000", ((android.widget.TextView) a.findViewById(R.id.txtLastPaidAmount)).getText().toString());
        assertEquals(new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date()),
                ((android.widget.TextView) a.findViewById(R.id.txtLastPaidDate)).getText().toString());

        // Pay now on the owed installment: its dues are confirmed in a dialog, a card payment by Visa chosen.
        RecyclerView rv = a.findViewById(R.id.recyclerViewInstallments);
        ChildDashboard.waitFor(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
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
        assertTrue("Pay now opened no confirmation: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), tapped);
        Dialog confirm = showing();
        Spinner mode = confirm.findViewById(R.id.spPaymentOption);
        assertEquals("Credit card", mode.getAdapter().getItem(3).toString());
        pick(mode, 3);
        Spinner card = confirm.findViewById(R.id.spCardType);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Visa", card.getAdapter().getItem(1).toString());
        pick(card, 1);
        Button ok = confirm.findViewById(R.id.dialogButtonConfirm);
        assertEquals("Confirm", ok.getText().toString());
        ok.performClick();

        Intent[] toGateway = new Intent[1];
        ChildDashboard.waitFor(() -> (toGateway[0] = ChildDashboard.nextScreen(a)) != null);
        assertNotNull("the gateway was not opened: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                + " / " + (showing() instanceof AlertDialog ? shadowOf((AlertDialog) showing()).getMessage() : showing()), toGateway[0]);
        assertEquals(PayActivity.class.getName(), toGateway[0].getComponent().getClassName());
        // the app's request to the gateway: the half still owed, paid by credit card of the Visa kind
        assertNotNull("PayActivity is not declared", a.getPackageManager().resolveActivity(toGateway[0], 0));
        assertEquals(6000.0, Double.parseDouble(toGateway[0].getStringExtra("amt")), 0.001);
        assertEquals("CC", toGateway[0].getStringExtra("cardtype"));
        assertEquals("VISA", toGateway[0].getStringExtra("cardAssociate"));

        // The gateway (billing, so a stand-in here) answers unpaid; its answer goes back to the fees screen.
        ActivityController<PayActivity> gateway = Robolectric.buildActivity(PayActivity.class, toGateway[0]).create();
        shadowOf(a).receiveResult(toGateway[0], shadowOf(gateway.get()).getResultCode(), shadowOf(gateway.get()).getResultIntent());
        assertTrue(ChildDashboard.waitFor(() -> showing() instanceof AlertDialog));
        AlertDialog status = (AlertDialog) showing();
        assertEquals("Transaction cancelled", shadowOf(status).getMessage().toString());
        status.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ChildDashboard.waitFor(() -> false);

        // Still owed; the gateway's answer is kept as the app keeps it, with its failure code.
        ArrayList<com.welrozo.android.model.payment.TransactionResponseModel> kept = db.getAllTransactionResponse();
        assertEquals(1, kept.size());
        assertEquals("C", kept.get(0).getF_code());
        assertEquals(toGateway[0].getStringExtra("txnid"), kept.get(0).getMer_txn());
        CompositeStudentFeeModel after = db.getStudentFeesByStudentId(neha);
        assertEquals(1, db.getPastDuesDetailsByStudentId(after.getStudentFeeId()).size());

        // The payment history's transaction (paid today at 09:30) shows when it was last updated.
        shadowOf(a).clickMenuItem(R.id.action_bar_show_payment_history);
        TransactionHistoryActivity h = Robolectric.buildActivity(TransactionHistoryActivity.class, ChildDashboard.nextScreen(a)).setup().get();
        AdminHome.row(h.findViewById(R.id.recyclerview_transaction_history), 0).itemView.performClick();
        ChildDashboard.waitFor(() -> h.findViewById(R.id.textview_transaction_detail_trans_updated_date) != null);
        assertEquals("Updated: " + new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()) + " 09:30 AM",
                ((android.widget.TextView) h.findViewById(R.id.textview_transaction_detail_trans_updated_date)).getText().toString());
    }

    @Test
    public void anUpcomingDueWithPaiseIsShownWithThem() throws Exception {
        // ravi's Asha: Term 2 tuition, still to come, 50 paise of it paid
        ((com.fasterxml.jackson.databind.node.ObjectNode) com.akshardham.TestServer.get().store().one("fees", "studentId", 1)
                .get("dues").get(1)).put("paidAmount", 0.5);
        Intent toFees = ParentLogin.tap(ParentLogin.dashboard("ravi", "parent123", "Asha"), "SHOW_PAYMENT");
        StudentFeesPaymentActivity a = Robolectric.buildActivity(StudentFeesPaymentActivity.class, toFees).setup().get();
        if (showing() instanceof AlertDialog) ((AlertDialog) showing()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        android.widget.TextView upcoming = a.findViewById(R.id.txtUpcomingDue);
        ChildDashboard.waitFor(() -> upcoming.getText().toString().startsWith("Rs."));
        assertEquals("Rs. 11,999.5", upcoming.getText().toString());
    }
}
