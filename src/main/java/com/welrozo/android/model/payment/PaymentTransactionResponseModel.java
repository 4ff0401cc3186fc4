/*
 * Holds a success flag and a message. paymentSuccessful is false until set, so a response whose
 * flag was never filled in reads as a failed payment.
 */
package com.welrozo.android.model.payment;

/**
 * The server's answer to a posted payment transaction.
 */
public class PaymentTransactionResponseModel {

    private String operationMessage;

    private boolean paymentSuccessful;

    public String getOperationMessage() {
        return operationMessage;
    }

    public void setOperationMessage(String operationMessage) {
        this.operationMessage = operationMessage;
    }

    public boolean isPaymentSuccessful() {
        return paymentSuccessful;
    }

    public void setPaymentSuccessful(boolean paymentSuccessful) {
        this.paymentSuccessful = paymentSuccessful;
    }
}
