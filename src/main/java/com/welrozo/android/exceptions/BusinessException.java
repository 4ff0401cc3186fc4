/*
 * Message-only checked exception that CustomDialog catches so it can send the earlier topic status
 * back.
 */
package com.welrozo.android.exceptions;

public class BusinessException extends BaseException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor with exception message
	 */
	public BusinessException(String detailMessage) {
		super(detailMessage);
	}

}
