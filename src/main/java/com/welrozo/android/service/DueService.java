/*
 * Reads and writes fee dues rows through DueHandler, and every call shares the database given at
 * construction. Each method creates a new handler, forwards its arguments unchanged and returns
 * what the handler gives. When the handler throws DbException, or any Exception for the add and
 * delete calls, the method prints the stack trace and returns its starting value. The read methods
 * start from an empty list, so a failed query returns an empty list rather than null.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.DueHandler;
import com.welrozo.android.outputbean.CompositeDuesDetails;

import java.util.ArrayList;

public class DueService {

	SQLiteDatabase database = null;

	public DueService(SQLiteDatabase database) {
		this.database = database;
	}

	public ArrayList<CompositeDuesDetails> getAllDuesDetailsByStudentFeesId(final int duesFeeId) throws BusinessException {
		// Pre-filled with an empty list, so a DbException leaves the caller with an empty result;
		// a successful call replaces it with the handler's list.
		ArrayList<CompositeDuesDetails> duesDetails = new ArrayList<CompositeDuesDetails>();
		DueHandler handler = new DueHandler(database);
		try {
			duesDetails = handler.getAllDuesDetailsByStudentFeesId(duesFeeId);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return duesDetails;
	}

	public ArrayList<CompositeDuesDetails> getAllDuesDetails() throws BusinessException{
		ArrayList<CompositeDuesDetails> duesDetails = new ArrayList<CompositeDuesDetails>();
		DueHandler handler = new DueHandler(database);
		try {
			duesDetails = handler.getAllDuesDetails();
		} catch (DbException e) {
			e.printStackTrace();
		}
		return duesDetails;
	}

	/**
	 * studentFeesId is passed on as a long, unlike the int ids taken by the read methods; the
	 * method returns false if the handler throws any Exception.
	 */
	public boolean addDuesDetails(ArrayList<CompositeDuesDetails> duesDetailsList,long studentFeesId) throws BusinessException {
		DueHandler handler = new DueHandler(database);
		boolean iSAdded = false;
		try {
			iSAdded = handler.addDuesDetails(duesDetailsList,studentFeesId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iSAdded;

	}

	/**
	 * Takes no filter and forwards straight to the handler; it returns false when the handler
	 * throws.
	 */
	public boolean deleteDuesDetails() throws BusinessException {
		DueHandler handler = new DueHandler(database);
		boolean iSAdded = false;
		try {
			iSAdded = handler.deleteDuesDetails();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return iSAdded;

	}

	/**
	 * Declares throws Exception, but a DbException is caught here; only other exceptions from the
	 * handler reach the caller.
	 */
	public ArrayList<CompositeDuesDetails> getImpDueDetailsByStudentId(final int studentFeesID) throws Exception{
		ArrayList<CompositeDuesDetails> duesDetails = new ArrayList<CompositeDuesDetails>();
		DueHandler handler = new DueHandler(database);
		try {
			duesDetails = handler.getImpDueDetailsByStudentId(studentFeesID);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return duesDetails;
	}

	/**
	 * paidStatus is forwarded unchanged, so the handler alone decides which rows count for that
	 * status.
	 */
	public ArrayList<CompositeDuesDetails> getUnpaidDuesDetailsByStudentId(final int studentFeesID,final int paidStatus) throws Exception{
		ArrayList<CompositeDuesDetails> duesDetails = new ArrayList<CompositeDuesDetails>();
		DueHandler handler = new DueHandler(database);
		try {
			duesDetails = handler.getUnpaidDuesDetailsByStudentId(studentFeesID,paidStatus);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return duesDetails;
	}

	public ArrayList<CompositeDuesDetails> getPastDuesDetailsByStudentId(final int studentFeesID) throws Exception{
		ArrayList<CompositeDuesDetails> duesDetails = new ArrayList<CompositeDuesDetails>();
		DueHandler handler = new DueHandler(database);
		try {
			duesDetails = handler.getPastDuesDetailsByStudentId(studentFeesID);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return duesDetails;
	}

	/**
	 * installmentNo comes before studentFeesID, the same order the handler call uses, so callers
	 * must not swap them.
	 */
	public ArrayList<CompositeDuesDetails> getDuesByInstallmentNo(final int installmentNo,final int studentFeesID) throws Exception{
		ArrayList<CompositeDuesDetails> duesDetails = new ArrayList<CompositeDuesDetails>();
		DueHandler handler = new DueHandler(database);
		try {
			duesDetails = handler.getDuesByInstallmentNo(installmentNo,studentFeesID);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return duesDetails;
	}

}
