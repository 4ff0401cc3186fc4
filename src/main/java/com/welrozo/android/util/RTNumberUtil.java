/*
 * Gives a random number from 1000 to 9998 inclusive.
 */
package com.welrozo.android.util;

import java.util.Random;

public class RTNumberUtil {

	public static int getFourDigitNumberUtil() {
		
		Random random = new Random();
		return random.nextInt(8999) + 1000;

	}
}
