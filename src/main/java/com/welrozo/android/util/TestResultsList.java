/*
 * A list of test result models that is also comparable to one model, with compareTo returning 0
 * for any argument.
 */
package com.welrozo.android.util;

import com.welrozo.android.model.TestResultModel;

import java.util.ArrayList;

public class TestResultsList extends ArrayList<TestResultModel> implements Comparable<TestResultModel> {

    @Override
    public int compareTo(TestResultModel o) {
        return 0;
    }
}
