package com.welrozo.android.exceptions;

/**
 * Wrapper exception that reports the message of the exception it wraps.
 */
public class RealAppExceptions extends Exception {

	private static final long serialVersionUID = 1L;
	Exception cause = null;

	/**
	 * Private with no factory shown here, so it cannot be created outside this class.
	 */
	private RealAppExceptions(Exception cause) {
		this.cause = cause;
	}
	
	
	/**
	 * Returns the message of the wrapped exception
	 */
	@Override
	public String getMessage() {
		// Throws NullPointerException if the wrapped exception is null.
		return cause.getMessage();
	}

}
