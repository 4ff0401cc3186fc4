/*
 * Message-only checked exception extending BaseException, adding no state.
 */
package com.welrozo.android.exceptions;

public class DbException extends BaseException {

	private static final long serialVersionUID = 1L;

	public DbException(String detailMessage) {
		super(detailMessage);
	}

}
