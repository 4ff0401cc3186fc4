/*
 * Summarises a fee account: totals, paid, remaining and due amounts as ints, upcoming, last and
 * other due entries each paired with a java.sql.Date, and a free-form details string. It does not
 * extend BaseOB. No amount is computed from another, and the dates stay null until set.
 */
package com.welrozo.android.outputbean;

import java.sql.Date;

public class PaymentDetailsOB {

	
	/**
	 * Amounts are ints, so they hold no fractional part.
	 */
	private int totalFees = 0;
	/**
	 * Not derived from the other amounts. With totalFees 1000 and paidFees 400, remainingFees
	 * still reads 0 until 600 is set explicitly.
	 */
	private int remainingFees = 0;
	private int paidFees = 0;
	private int dueAmount = 0;
	private int upcomingPaymentAmount = 0;
	/**
	 * The dates default to null, so callers must check for null before they format or compare
	 * them.
	 */
	private Date upcomingPaymentDate = null;
	private int lastPaymentAmount = 0;
	private Date lastPaymentDueDate = null;
	/**
	 * This amount and impDueDate form a pair that is separate from dueAmount, and neither pair
	 * updates the other.
	 */
	private int impDueAmount = 0;
	private Date impDueDate = null;
	/**
	 * Stored as given and not built from the numeric fields above, so it can fall out of step with
	 * them.
	 */
	private String paymentDetailsString = "";
		
	public int getTotalFees() {
		return totalFees;
	}
	public void setTotalFees(int totalFees) {
		this.totalFees = totalFees;
	}
	public int getRemainingFees() {
		return remainingFees;
	}
	public void setRemainingFees(int remainingFees) {
		this.remainingFees = remainingFees;
	}
	public int getPaidFees() {
		return paidFees;
	}
	public void setPaidFees(int paidFees) {
		this.paidFees = paidFees;
	}
	public int getDueAmount() {
		return dueAmount;
	}
	public void setDueAmount(int dueAmount) {
		this.dueAmount = dueAmount;
	}
	public int getUpcomingPaymentAmount() {
		return upcomingPaymentAmount;
	}
	public void setUpcomingPaymentAmount(int upcomingPaymentAmount) {
		this.upcomingPaymentAmount = upcomingPaymentAmount;	
	}
	public Date getUpcomingPaymentDate() {
		return upcomingPaymentDate;
	}
	public void setUpcomingPaymentDate(Date upcomingPaymentDate) {
		this.upcomingPaymentDate = upcomingPaymentDate;
	}
	public int getLastPaymentAmount() {
		return lastPaymentAmount;
	}
	public void setLastPaymentAmount(int lastPaymentAmount) {
		this.lastPaymentAmount = lastPaymentAmount; 
	}
	public Date getLastPaymentDueDate() {
		return lastPaymentDueDate;
	}
	public void setLastPaymentDueDate(Date lastPaymentDueDate) {
		this.lastPaymentDueDate = lastPaymentDueDate;
	}
	public int getImpDueAmount() {
		return impDueAmount;
	}
	public void setImpDueAmount(int impDueAmount) {
		this.impDueAmount = impDueAmount;
	}
	public Date getImpDueDate() {
		return impDueDate;
	}
	public void setImpDueDate(Date impDueDate) {
		this.impDueDate = impDueDate;
	}
	public String getPaymentDetailsString() {
		return paymentDetailsString;
	}
	public void setPaymentDetailsString(String paymentDetailsString) {
		this.paymentDetailsString = paymentDetailsString;
	}

	
		
}
