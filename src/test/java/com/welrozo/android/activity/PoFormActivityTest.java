/*
 * Drives a sales person's purchase-order flow through Robolectric and checks the results against
 * the records the TestServer store keeps. The flow picks a school, opens its profile, fills the
 * four pager pages of the PO form, sends it from a confirmation dialog, then records a payment and
 * closes the PO on the receipt screen. The static helpers chain together: schoolInfoIntent yields
 * the profile Intent, schoolInfo builds the profile and waits for it, and newPo and receipts open
 * the form and the receipt screen from it. The page, type and pickDate helpers act on the form's
 * pages. Each test starts from a fresh teacher database but shares the server store, so POs kept
 * by one test stay visible to the next.
 */
package com.welrozo.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.akshardham.TestServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welrozo.android.fragment.PoFormBillingDetails;
import com.welrozo.android.fragment.PoFormInstallmentDetailsFragment;
import com.welrozo.android.fragment.PoFormPaymentDetails;
import com.welrozo.android.fragment.PoFormSchoolInfoFragment;
import com.welrozo.android.init.Constants;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The sales person opens a school that is not on the device (its id comes back 0, so the
 * admin home offers every feature and the profile offers purchase orders), fills the purchase order
 * form, which the server keeps; then a payment receipt is made against it and the PO is closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PoFormActivityTest.PrintedPages.class)
public class PoFormActivityTest {

    /**
     * Robolectric has no native PDF writer (its PdfDocument comes closed); on a device the
     * confirmation page prints the PO to a PDF before it is sent. This draws the page on a bitmap
     * canvas and writes a minimal PDF instead.
     */
    @Implements(PdfDocument.class)
    public static class PrintedPages {
        /**
         * Replaces PdfDocument.startPage: the Page constructor is not public, so it is reached by
         * reflection. It gets a real Canvas over a bitmap the size of the page, so the
         * confirmation page's drawing calls have somewhere to land.
         */
        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) throws Exception {
            Constructor<PdfDocument.Page> c = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
            c.setAccessible(true);
            // The bitmap uses four bytes per pixel, so its memory grows as width times height of
            // the requested page.
            return c.newInstance(new Canvas(Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888)), info);
        }

        /**
         * Nothing needs closing per page, because each page's canvas draws only into its own
         * bitmap.
         */
        @Implementation
        protected void finishPage(PdfDocument.Page page) {
        }

        /**
         * Writes just a PDF header and end marker, enough for code that writes the file and then
         * sends it; no page content is kept.
         */
        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            out.write("%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.ISO_8859_1));
        }

        /**
         * A no-op, so that closing after writeTo does nothing the shadow would have to undo.
         */
        @Implementation
        protected void close() {
        }
    }

    @BeforeClass
    public static void server() throws Exception {
        // Gets the shared TestServer once before the tests run, the same way
        // OrganizationActivityTest does.
        TestServer.get();
    }

    @Before
    public void fresh() throws Exception {
        // Each test begins from RTLoginActivityTest's fresh teacher database. The server store is
        // not reset, so its POs and receipts carry over between tests.
        RTLoginActivityTest.freshTeacherDatabase();
    }

    static void idle() {
        // Runs everything already queued on the main looper without moving the clock forward.
        // Clicks that post fragment, pager or dialog work need this before their results can be
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** rahul picks the school and taps the admin home's institute info tile; answers the tile's Intent. */
    static Intent schoolInfoIntent(OrganizationActivity a, String school) throws Exception {
        // SrmDesk.tap returns the Intent the picker started for the chosen row; the Intent is not
        // launched by itself here.
        Intent home = SrmDesk.tap(a, a.findViewById(R.id.orgnization_grid), school);
        MainDashboard d = Robolectric.buildActivity(MainDashboard.class, home).setup().get();
        // The tile tap also only yields an Intent; schoolInfo builds the activity from it, so one
        // Intent can be reused to reopen the profile.
        Intent open = AdminHome.tapTile(d, Constants.Features.VIEW_SCHOOL_INFO);
        assertEquals(SchoolInfoActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    static SchoolInfoActivity schoolInfo(Intent open, String school) throws Exception {
        SchoolInfoActivity s = Robolectric.buildActivity(SchoolInfoActivity.class, open).setup().get();
        // The PO button and listPo are in place only some time after setup returns, so this polls
        // until both exist before the checks below read them.
        RTLoginActivityTest.waitFor(() -> s.findViewById(R.id.btn_po) != null && s.listPo != null);
        assertEquals(school, String.valueOf(((TextView) s.findViewById(R.id.txt_school_name)).getText()));
        return s;
    }

    /** The view of a page of the PO form. */
    static View page(PoFormActivity po, Class<? extends Fragment> type) {
        // Takes the first fragment of the given type whose view exists. Pager pages that are not
        // created yet, or whose views have been destroyed, are passed over.
        for (Fragment f : po.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        throw new AssertionError("page not shown: " + type.getSimpleName());
    }

    /** The fields of a page that show an error, for a failure's message. */
    static String errors(View v) {
        // Recurses through the tree. A TextView, and therefore an EditText, adds its resource
        // entry name and a space only when it shows an error; otherwise it adds an empty string.
        if (v instanceof TextView) return ((TextView) v).getError() == null ? "" : v.getResources().getResourceEntryName(v.getId()) + " ";
        StringBuilder sb = new StringBuilder();
        // Non-group, non-text views add nothing, so the result lists only the fields that are in
        // error, for example "edt_school_address txt_school_curriculum ".
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(errors(((android.view.ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /**
     * Casts to TextView so the same helper fills EditTexts and plain text fields alike.
     */
    static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    /** Taps a date field and takes the day its picker offers (today), or the given day. */
    static void pickDate(View field, int... ymd) {
        // The field's click opens the date picker, and the newest dialog is taken to be that
        // picker.
        field.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Only exactly three numbers change the date; they follow DatePicker's order, with a month
        // index that starts at 0. With no numbers, the picker's own day is kept.
        if (ymd.length == 3) d.getDatePicker().updateDate(ymd[0], ymd[1], ymd[2]);
        // Pressing OK delivers the date to the field's listener; the idle after it lets any posted
        // update run.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Fills the required fields of the school page so the form moves on to billing. Ticking CBSE
     * satisfies the curriculum check, which otherwise puts "Required" on txt_school_curriculum.
     */
    static void fillSchoolPage(PoFormActivity po) {
        View p = page(po, PoFormSchoolInfoFragment.class);
        type(p, R.id.edt_school_address, "12 Lake Road");
        type(p, R.id.edt_school_city, "Pune");
        type(p, R.id.edt_school_state, "Maharashtra");
        type(p, R.id.edt_principal_name, "Meera Iyer");
        type(p, R.id.edt_principal_contact, "9810000001");
        type(p, R.id.edt_spoc_name, "Rahul Mehta");
        type(p, R.id.edt_spoc_contact, "9810000005");
        ((CheckBox) p.findViewById(R.id.chk_cbse)).setChecked(true);
        // Pressing Next validates the page; the idle lets the pager's page change take effect
        // before callers read getCurrentItem.
        p.findViewById(R.id.btn_next).performClick();
        idle();
    }

    /** The profile's new-PO button opens the form; answers it. */
    static PoFormActivity newPo(SchoolInfoActivity s) {
        // The new-PO button is expected visible only for a school that is not stored on the
        // device.
        assertEquals(View.VISIBLE, s.findViewById(R.id.btn_po).getVisibility());
        s.findViewById(R.id.btn_po).performClick();
        // getNextStartedActivity removes the Intent it returns, so every call reads the activity
        // started since the previous one.
        Intent form = shadowOf(s).getNextStartedActivity();
        assertEquals(PoFormActivity.class.getName(), form.getComponent().getClassName());
        PoFormActivity po = Robolectric.buildActivity(PoFormActivity.class, form).setup().get();
        idle();
        return po;
    }

    /**
     * Opens the payment receipt screen from the profile's payment button, in the same way newPo
     * opens the form.
     */
    static PoPaymentReceiptActivity receipts(SchoolInfoActivity s) {
        assertEquals(View.VISIBLE, s.findViewById(R.id.btn_po_paymnet).getVisibility());
        s.findViewById(R.id.btn_po_paymnet).performClick();
        Intent open = shadowOf(s).getNextStartedActivity();
        assertEquals(PoPaymentReceiptActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(PoPaymentReceiptActivity.class, open).setup().get();
    }

    /** A balance the payment screen shows for the first PO: its installments' (txt_po_balance) or its PO-time amount's. */
    static String balance(PoPaymentReceiptActivity r, int id) {
        // Row 0 of the payment list is the first PO; the id chooses which balance text to read
        // from that row.
        RecyclerView.ViewHolder row = AdminHome.row(r.findViewById(R.id.rcv_payment_details), 0);
        return String.valueOf(((TextView) row.itemView.findViewById(id)).getText());
    }

    @Test
    public void aPurchaseOrderIsKeptThenAReceiptShowsAndThePoCloses() throws Exception {
        Intent open = schoolInfoIntent(SrmDesk.pickSchool(), "Greenfield Public School");
        PoFormActivity po = newPo(schoolInfo(open, "Greenfield Public School"));
        ViewPager pager = po.findViewById(R.id.po_view_pager);

        fillSchoolPage(po);
        // The failure message lists the school page's fields in error, showing why the pager did
        // not reach page 1.
        assertEquals(errors(page(po, PoFormSchoolInfoFragment.class)), 1, pager.getCurrentItem());
        View billing = page(po, PoFormBillingDetails.class);
        type(billing, R.id.edittext_po_billing_package_name, "Complete");
        type(billing, R.id.edittext_po_billing_contract_period, "12 months");
        // All three dates are today, so the contract's end is not before its start and the billing
        // page passes.
        pickDate(billing.findViewById(R.id.textview_po_billing_contract_start));
        pickDate(billing.findViewById(R.id.textview_po_billing_contract_end));
        pickDate(billing.findViewById(R.id.textview_po_billing_implementation_date));
        billing.findViewById(R.id.button_po_billing_next).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());

        // 400 students at 30 each, with a K12 school's cloud and sign-up charges and 18% GST; half is due with the PO.
        View pay = page(po, PoFormPaymentDetails.class);
        type(pay, R.id.edt_msg, "400");
        type(pay, R.id.edt_pspa, "30");
        pay.findViewById(R.id.btn_calculate_value).performClick();
        type(pay, R.id.edt_gst, "18");
        // 400 students times 30 gives a value of 12000.
        assertEquals("12000", String.valueOf(((TextView) pay.findViewById(R.id.edt_value)).getText()));
        // 21600 is the gross total after the page adds its charges to the 12000.
        assertEquals("21600", String.valueOf(((TextView) pay.findViewById(R.id.edt_gross_total)).getText()));
        // 21600 plus 18% GST is 21600 × 1.18 = 25488.
        assertEquals("25488", String.valueOf(((TextView) pay.findViewById(R.id.edt_total)).getText()));
        // Half of 25488 is 12744, the amount due with the PO.
        assertEquals("12744", String.valueOf(((TextView) pay.findViewById(R.id.edt_amt_po)).getText()));
        pay.findViewById(R.id.btn_next).performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());

        View inst = page(po, PoFormInstallmentDetailsFragment.class);
        // The first installment is filled in from the amount due with the PO, 12744.
        assertEquals("12744", String.valueOf(((TextView) inst.findViewById(R.id.edt_installment1)).getText()));
        // A second installment shows only once added, and goes again when removed.
        assertFalse(inst.findViewById(R.id.edt_installment2).isShown());
        // The add and remove links toggle the second installment's visibility; isShown also
        // requires every parent to be visible.
        inst.findViewById(R.id.txt_add).performClick();
        assertTrue(inst.findViewById(R.id.edt_installment2).isShown());
        inst.findViewById(R.id.txt_remove).performClick();
        assertFalse(inst.findViewById(R.id.edt_installment2).isShown());
        pickDate(inst.findViewById(R.id.txt_date1));
        ((CheckBox) inst.findViewById(R.id.chk_accepted)).setChecked(true);
        inst.findViewById(R.id.btn_submmit).performClick();
        idle();
        // The confirmation page is a DialogFragment added under the tag "dialog"; its Next button
        // sends the PO.
        DialogFragment confirm = (DialogFragment) po.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("no confirmation page", confirm);
        confirm.getView().findViewById(R.id.btn_next).performClick();
        // Sending finishes the form activity once the server has answered, so this waits for that.
        RTLoginActivityTest.waitFor(po::isFinishing);
        assertTrue(ShadowToast.showedToast("PO Submitted Successfully"));

        // The server keeps the PO under school id 1, which stands for Greenfield here.
        List<ObjectNode> kept = TestServer.get().store().where("schoolPos", p -> p.path("school_id").asInt() == 1);
        assertEquals(1, kept.size());
        JsonNode order = kept.get(0);
        assertEquals("ACTIVE", order.path("status").asText());
        // order_value is compared as text, so it must be stored as "25488".
        assertEquals("25488", order.path("order_value").asText());
        // The first installment in the billing model must carry the 12744 due with the PO, within
        // 0.001.
        assertEquals(12744.0, order.path("billingModel").path("installmentModel").path(0).path("installment").asDouble(), 0.001);

        // Back on the profile the PO is listed; a payment receipt against it is kept and then shown.
        SchoolInfoActivity s = schoolInfo(open, "Greenfield Public School");
        assertEquals(1, s.listPo.size());
        PoPaymentReceiptActivity r = receipts(s);
        // The two balances use different formats: the installment balance prints a double, while
        // the PO-time balance is a label with a whole number.
        assertEquals("12744.0", balance(r, R.id.txt_po_balance));
        assertEquals("Balance = 12744", balance(r, R.id.txt_po_time_amount_balance));
        r.findViewById(R.id.btn_po_paid).performClick();
        Dialog pay2 = ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        // Submitting the empty receipt dialog must mark both the date and the amount as required.
        pay2.findViewById(R.id.btn_submit).performClick();
        assertEquals("Required", String.valueOf(((TextView) pay2.findViewById(R.id.edt_receipt_date)).getError()));
        assertEquals("Required", String.valueOf(((EditText) pay2.findViewById(R.id.edt_payment_amount)).getError()));
        pickDate(pay2.findViewById(R.id.edt_receipt_date));
        ((EditText) pay2.findViewById(R.id.edt_payment_amount)).setText("5000");
        pay2.findViewById(R.id.btn_submit).performClick();
        // A valid receipt finishes the screen once it has been sent.
        RTLoginActivityTest.waitFor(r::isFinishing);
        assertTrue(ShadowToast.showedToast("Receipt generated.."));
        List<ObjectNode> paid = TestServer.get().store().where("poReceipts", p -> p.path("school_id").asInt() == 1);
        assertEquals(1, paid.size());
        // The receipt's po_id links it to the order kept above.
        assertEquals(order.path("id").asInt(), paid.get(0).path("po_id").asInt());

        s = schoolInfo(open, "Greenfield Public School");
        r = receipts(s);
        // The 5000 paid lowers both balances: 12744 − 5000 = 7744.
        assertEquals("7744.0", balance(r, R.id.txt_po_balance));
        assertEquals("Balance = 7744", balance(r, R.id.txt_po_time_amount_balance));
        RecyclerView.ViewHolder row = AdminHome.row(r.findViewById(R.id.rcv_payment_details), 0);
        TableLayout poTime = row.itemView.findViewById(R.id.tl_po_time_receipt);
        assertTrue(poTime.getChildCount() > 0);
        // The last row of the PO-time table is the newest receipt; its third cell holds the amount
        // paid.
        View last = poTime.getChildAt(poTime.getChildCount() - 1);
        assertEquals("5000.0", String.valueOf(((TextView) ((android.widget.TableRow) last).getChildAt(2)).getText()));

        // Closing the PO needs a note; the server keeps it closed with the note.
        row.itemView.findViewById(R.id.btn_wave_off).performClick();
        Dialog close = ShadowDialog.getLatestDialog();
        // Submitting without a close note is refused with a "Required" error on the note field.
        close.findViewById(R.id.btn_submit).performClick();
        assertEquals("Required", String.valueOf(((EditText) close.findViewById(R.id.edt_close_note)).getError()));
        ((EditText) close.findViewById(R.id.edt_close_note)).setText("School moved to a yearly plan");
        close.findViewById(R.id.btn_submit).performClick();
        PoPaymentReceiptActivity r2 = r;
        // Closing finishes the receipt screen; the stored order is then expected to read INACTIVE
        // with the typed note.
        RTLoginActivityTest.waitFor(r2::isFinishing);
        assertEquals("INACTIVE", order.path("status").asText());
        assertEquals("School moved to a yearly plan", order.path("close_note").asText());
    }

    @Test
    public void poControlsAreOnlyForSchoolsNotOnTheDeviceAndThePagesCheckTheirFields() throws Exception {
        // A school the sales person is staff of (stored on the device) offers no purchase orders.
        OrganizationActivity picker = SrmDesk.pickSchool();
        SchoolInfoActivity own = schoolInfo(schoolInfoIntent(picker, "Riverside High School"), "Riverside High School");
        // Riverside is a school stored on the device, so the whole PO button row is hidden.
        assertEquals(View.GONE, own.findViewById(R.id.ll_po_buttons).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.btn_po).getVisibility());

        // The number of POs before the attempt; the last check proves that the refused pages sent
        // nothing.
        int kept = TestServer.get().store().where("schoolPos", p -> true).size();
        PoFormActivity po = newPo(schoolInfo(schoolInfoIntent(picker, "Greenfield Public School"), "Greenfield Public School"));
        ViewPager pager = po.findViewById(R.id.po_view_pager);
        View school = page(po, PoFormSchoolInfoFragment.class);
        // Pressing Next on an empty school page keeps the pager on page 0 and marks the empty
        // fields.
        school.findViewById(R.id.btn_next).performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Required", String.valueOf(((EditText) school.findViewById(R.id.edt_school_address)).getError()));
        assertEquals("Required", String.valueOf(((TextView) school.findViewById(R.id.txt_school_curriculum)).getError()));

        // A contract may not end before it starts.
        fillSchoolPage(po);
        View billing = page(po, PoFormBillingDetails.class);
        type(billing, R.id.edittext_po_billing_package_name, "Complete");
        type(billing, R.id.edittext_po_billing_contract_period, "12 months");
        // These are month indexes, so this start is 1 June 2030 and the end below is 1 January
        // 2030, five months earlier.
        pickDate(billing.findViewById(R.id.textview_po_billing_contract_start), 2030, 5, 1);
        pickDate(billing.findViewById(R.id.textview_po_billing_contract_end), 2030, 0, 1);
        pickDate(billing.findViewById(R.id.textview_po_billing_implementation_date));
        billing.findViewById(R.id.button_po_billing_next).performClick();
        idle();
        // An end before the start keeps the pager on billing and puts "Invalid Date" on the end
        // field.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Invalid Date", String.valueOf(((TextView) billing.findViewById(R.id.textview_po_billing_contract_end)).getError()));
        assertEquals(kept, TestServer.get().store().where("schoolPos", p -> true).size());
    }

    /**
     * The confirmation page shows the sales contact number and the contact person's number each in its own field;
     * back on the school page (its view made again) the partner's email shows the email typed, not the partner's city.
     */
    @Test
    public void poPagesShowEachContactInItsOwnField() throws Exception {
        // A new PO is offered only while the school has none (aPurchaseOrderIsKept... keeps one).
        TestServer.get().store().delete("schoolPos", p -> p.path("school_id").asInt() == 1);
        PoFormActivity po = newPo(schoolInfo(schoolInfoIntent(SrmDesk.pickSchool(), "Greenfield Public School"), "Greenfield Public School"));
        ViewPager pager = po.findViewById(R.id.po_view_pager);
        View school = page(po, PoFormSchoolInfoFragment.class);
        ((CheckBox) school.findViewById(R.id.chk_business_part)).setChecked(true);
        // The business-partner fields are typed before fillSchoolPage, because that helper presses
        // Next at its end.
        type(school, R.id.edt_bp_name, "Lake Partners");
        type(school, R.id.edt_bp_contact, "9810000007");
        type(school, R.id.edt_bp_email, "desk@lakepartners.in");
        type(school, R.id.edt_bp_city, "Nashik");
        type(school, R.id.edt_sales_contact, "9810000009");
        fillSchoolPage(po);
        View billing = page(po, PoFormBillingDetails.class);
        type(billing, R.id.edittext_po_billing_package_name, "Complete");
        type(billing, R.id.edittext_po_billing_contract_period, "12 months");
        pickDate(billing.findViewById(R.id.textview_po_billing_contract_start));
        pickDate(billing.findViewById(R.id.textview_po_billing_contract_end));
        pickDate(billing.findViewById(R.id.textview_po_billing_implementation_date));
        billing.findViewById(R.id.button_po_billing_next).performClick();
        idle();
        View pay = page(po, PoFormPaymentDetails.class);
        type(pay, R.id.edt_msg, "400");
        type(pay, R.id.edt_pspa, "30");
        pay.findViewById(R.id.btn_calculate_value).performClick();
        type(pay, R.id.edt_gst, "18");
        pay.findViewById(R.id.btn_next).performClick();
        idle();
        View inst = page(po, PoFormInstallmentDetailsFragment.class);
        pickDate(inst.findViewById(R.id.txt_date1));
        ((CheckBox) inst.findViewById(R.id.chk_accepted)).setChecked(true);
        inst.findViewById(R.id.btn_submmit).performClick();
        idle();
        DialogFragment confirm = (DialogFragment) po.getSupportFragmentManager().findFragmentByTag("dialog");
        // The confirmation shows the sales contact typed on the school page in its own field.
        assertEquals("9810000009", String.valueOf(((TextView) confirm.getView().findViewById(R.id.edt_sales_contact)).getText()));
        // The contact person's field shows the SPOC number from fillSchoolPage, 9810000005.
        assertEquals("9810000005", String.valueOf(((TextView) confirm.getView().findViewById(R.id.txt_spoc_contact)).getText()));

        confirm.dismiss();
        // Jumping back to page 0 without animation can make the school page's view again; the
        // short idle lets that happen before the email is read.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // The email field must show the email typed, not the city Nashik.
        assertEquals("desk@lakepartners.in", String.valueOf(((TextView) page(po, PoFormSchoolInfoFragment.class).findViewById(R.id.edt_bp_email)).getText()));
    }
}
