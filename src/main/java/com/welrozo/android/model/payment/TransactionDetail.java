/*
 * Holds a transaction's id, amount and date as three independent Strings. Because the amount is
 * text, "500.00" and "500" compare as different values even though they parse to the same number.
 */
package com.welrozo.android.model.payment;

/**
 * The transaction (id, amount, date) a fee payment is made under.
 */
public class TransactionDetail {

    private String amount;

    private String transId;

    private String transactionDate;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }
}
