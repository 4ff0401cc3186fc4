package com.welrozo.android.exceptions;

/**
 * Use this exception to indicate that the exception is due to No Network
 * 
 */
public class NoNetworkException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Carries only a message; it does not extend BaseException.
	 */
	public NoNetworkException(String detailMessage) {
		super(detailMessage);
	}

}
