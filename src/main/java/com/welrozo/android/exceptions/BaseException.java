/*
 * Checked exception that carries only a message; BusinessException and DbException extend it.
 */
package com.welrozo.android.exceptions;

public class BaseException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor with exception message
	 */
	public BaseException(String detailMessage) {
		super(detailMessage);
	}

}
