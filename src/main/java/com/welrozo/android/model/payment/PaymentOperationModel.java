/*
 * Carries the data for one payment call in a single object: the parent id, login name, password
 * and device number, the payment type, the transaction and credential details, the student fee
 * data, and the error code, status and message that describe the outcome. Members only store and
 * return values without checks, so which fields are filled depends on the caller. Defaults differ
 * by group, which matters to code that reads a partly filled instance.
 */
package com.welrozo.android.model.payment;

import com.welrozo.android.outputbean.CompositeStudentFeeModel;

public class PaymentOperationModel {

	/**
	 * parentId starts at 0 and the identity, payment type and nested detail fields start as null,
	 * while the three outcome strings below start empty. A reader must null check the former but
	 * can compare the latter directly.
	 */
	private int parentId=0;
	private String userName=null;
	private String password=null;
	private String deviceUniqueNo=null;
	private String paymentType=null;
	private TransactionDetail transactionDetail=null;
	private PaymentCredentialDetail paymentCredentialDetail=null;
	private CompositeStudentFeeModel compositeStudentFeeModel=null;
	private String errorCode="";
	private String operationStatus="";
	private String operationMessage="";
	
	
	
	public int getParentId() {
		return parentId;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	/**
	 * The setter stores the password as given and getPassword returns it unchanged, so only
	 * toString hides it.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	public String getDeviceUniqueNo() {
		return deviceUniqueNo;
	}
	public void setDeviceUniqueNo(String deviceUniqueNo) {
		this.deviceUniqueNo = deviceUniqueNo;
	}
	public String getPaymentType() {
		return paymentType;
	}
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
	
	
	public PaymentCredentialDetail getPaymentCredentialDetail() {
		return paymentCredentialDetail;
	}
	public void setPaymentCredentialDetail(
			PaymentCredentialDetail paymentCredentialDetail) {
		this.paymentCredentialDetail = paymentCredentialDetail;
	}
	public TransactionDetail getTransactionDetail() {
		return transactionDetail;
	}
	public void setTransactionDetail(TransactionDetail transactionDetail) {
		this.transactionDetail = transactionDetail;
	}

	public CompositeStudentFeeModel getCompositeStudentFeeModel() {
		return compositeStudentFeeModel;
	}

	public void setCompositeStudentFeeModel(CompositeStudentFeeModel compositeStudentFeeModel) {
		this.compositeStudentFeeModel = compositeStudentFeeModel;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getOperationStatus() {
		return operationStatus;
	}

	public void setOperationStatus(String operationStatus) {
		this.operationStatus = operationStatus;
	}

	public String getOperationMessage() {
		return operationMessage;
	}

	public void setOperationMessage(String operationMessage) {
		this.operationMessage = operationMessage;
	}

	/**
	 * This string includes the userName value as plain text; the password and the credential detail
	 * are masked, and it embeds the toString of the other nested detail objects.
	 */
	@Override
	public String toString() {
		// The password field is never read here, so '***' prints even when the password is null.
		// Nested objects print through their own toString, and a null one becomes the text null
		// through string concatenation instead of throwing.
		return "PaymentOperationModel{" +
				"parentId=" + parentId +
				", userName='" + userName + '\'' +
				", password='***'" +
				", deviceUniqueNo='" + deviceUniqueNo + '\'' +
				", paymentType='" + paymentType + '\'' +
				", transactionDetail=" + transactionDetail +
				", paymentCredentialDetail=" + (paymentCredentialDetail == null ? "null" : "***") +
				", compositeStudentFeeModel=" + compositeStudentFeeModel +
				", errorCode='" + errorCode + '\'' +
				", operationStatus='" + operationStatus + '\'' +
				", operationMessage='" + operationMessage + '\'' +
				'}';
	}
}
