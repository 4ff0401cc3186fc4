/* Stand-in for the iPay88 SDK's result interface (not served by the registry). */
package com.ipay;

public interface IpayResultDelegate {
    void onPaymentSucceeded(String transId, String refNo, String amount, String remark, String authCode);

    void onPaymentFailed(String transId, String refNo, String amount, String remark, String errDesc);

    void onPaymentCanceled(String transId, String refNo, String amount, String remark, String errDesc);

    void onRequeryResult(String merchantCode, String refNo, String amount, String result);
}
