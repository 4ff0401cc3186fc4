/*
 * Fee summary bean extending BaseModel, holding stored amounts and dates for one student plus a
 * list of dues details. No amount is computed here: each total, last payment, upcoming and
 * past-due figure is whatever a caller last set.
 */
package com.welrozo.android.model;

import com.welrozo.android.outputbean.CompositeDuesDetails;

import java.util.ArrayList;

/**
 * Fee summary for one student. The totals and the upcoming and past-due amounts use double.
 */
public class StudentFeeModel extends BaseModel {
	  private int				StudentId				= 0;
    private int				OrganizationId			= 0;
    /**
     * Separate from StudentId; neither id is checked against the other.
     */
    private int             studentFeeId            = 0;
	  private double			TotalAmount				= 0;
    private double 			TotalPaidAmount			= 0;
    private String 			LastReceiptDate			= "";
    private double 			LastPaidAmount			= 0;
    
    private double          upcomingPaymentAmount         = 0;    
    /**
     * Unlike LastReceiptDate, which starts as an empty string, this date starts null, so readers
     * must handle null when no upcoming payment was set.
     */
    private String          upcomingPaymentDate           = null;  
    /**
     * Stored directly, not derived from TotalAmount minus TotalPaidAmount. For example, a total of
     * 1000 with 400 paid still leaves this at 0 until it is set.
     */
    private double          pastDueAmount                 = 0;
    public double getPastDueAmount() {
        return pastDueAmount;
    }

    public void setPastDueAmount(double pastDueAmount) {
        this.pastDueAmount = pastDueAmount;
    }
    
    public double getUpcomingPaymentAmount() {
        return upcomingPaymentAmount;
    }

    public void setUpcomingPaymentAmount(double upcomingPaymentAmount) {
        this.upcomingPaymentAmount = upcomingPaymentAmount;
    }

    public String getUpcomingPaymentDate() {
        return upcomingPaymentDate;
    }

    public void setUpcomingPaymentDate(String upcomingPaymentDate) {
        this.upcomingPaymentDate = upcomingPaymentDate;
    }
    
    
    /**
     * Null until setDuesDetails is called. The getter returns the stored list itself, so callers
     * see later changes to it.
     */
    private ArrayList<CompositeDuesDetails> DuesDetails		= null;
	public int getStudentId() {
		return StudentId;
	}
	public void setStudentId(int studentId) {
		StudentId = studentId;
	}
	public int getOrganizationId() {
		return OrganizationId;
	}
	public void setOrganizationId(int organizationId) {
		OrganizationId = organizationId;
	}
	public double getTotalAmount() {
		return TotalAmount;
	}
	public void setTotalAmount(double totalAmount) {
		TotalAmount = totalAmount;
	}
	public double getTotalPaidAmount() {
		return TotalPaidAmount;
	}
	public void setTotalPaidAmount(double totalPaidAmount) {
		TotalPaidAmount = totalPaidAmount;
	}
	public String getLastReceiptDate() {
		return LastReceiptDate;
	}
	public void setLastReceiptDate(String lastReceiptDate) {
		LastReceiptDate = lastReceiptDate;
	}
	public double getLastPaidAmount() {
		return LastPaidAmount;
	}
	public void setLastPaidAmount(double lastPaidAmount) {
		LastPaidAmount = lastPaidAmount;
	}
	public ArrayList<CompositeDuesDetails> getDuesDetails() {
		return DuesDetails;
	}
	public void setDuesDetails(ArrayList<CompositeDuesDetails> duesDetails) {
		DuesDetails = duesDetails;
	}
    public int getStudentFeeId() {
        return studentFeeId;
    }

    public void setStudentFeeId(int studentFeeId) {
        this.studentFeeId = studentFeeId;
    }

}
