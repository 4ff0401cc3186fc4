/* Stand-in for the Atom payment SDK's PayActivity (billing; not served by the registry). It takes no
 * payment: it answers at once as a cancelled transaction, in the result form the app reads (status,
 * responseKeyArray, responseValueArray). Only a test's own call to setPaidForTest may make it answer paid. */
package com.atom.mobilepaymentsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    private static boolean paidForTest;
    private static int transactions;

    /** For tests only: the next payments answer paid (true) or cancelled (false, the default). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String fCode = paidForTest ? "Ok" : "C";
        String desc = paidForTest ? "Transaction successful" : "Transaction cancelled";
        String[] keys = {"merchant_id", "mmp_txn", "mer_txn", "amt", "prod", "date", "clientcode",
                "discriminator", "surcharge", "f_code", "desc", "udf9"};
        String[] values = {request.getStringExtra("merchantId"), String.valueOf(++transactions),
                request.getStringExtra("txnid"), request.getStringExtra("amt"), request.getStringExtra("prodid"),
                request.getStringExtra("date"), request.getStringExtra("clientcode"),
                request.getStringExtra("discriminator"), "0", fCode, desc, request.getStringExtra("optionalUdf9")};
        Intent result = new Intent();
        result.putExtra("status", desc);
        result.putExtra("responseKeyArray", keys);
        result.putExtra("responseValueArray", values);
        setResult(paidForTest ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }
}
