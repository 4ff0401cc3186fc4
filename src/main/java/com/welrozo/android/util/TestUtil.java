package com.welrozo.android.util;

import com.welrozo.android.model.SpocSchool;

/**
 * Utility class that returns new instances of model classes.
 *
 */
public class TestUtil {
	/**
	 * Returns a fresh, unpopulated SpocSchool.
	 */
	public static SpocSchool createSpocSchool()
	{
		return new SpocSchool();
	}
}
