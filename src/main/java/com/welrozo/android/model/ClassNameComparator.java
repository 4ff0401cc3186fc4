/*
 * Orders SelectionClass objects by class id and then by division id, both ascending, and logs some
 * branches to the Android log. Because it is a raw Comparator, any other object type fails the
 * casts with a ClassCastException.
 */
package com.welrozo.android.model;

import android.util.Log;

import java.util.Comparator;

public class ClassNameComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        SelectionClass clazz1 = (SelectionClass) o1;
        SelectionClass claszz2 = (SelectionClass) o2;
        // Same class: equal divisions give 0 and a larger first division gives 1, e.g. (3,2)
        // against (3,1) gives 1; a smaller first division falls through to -1 at the end.
        if (clazz1.getClassId() == claszz2.getClassId()) {
            if (clazz1.getDivisionId() == claszz2.getDivisionId()) {
                Log.d("ClassNameComparator", " return  0");
                return 0;
            } else {
                if (clazz1.getDivisionId() > claszz2.getDivisionId()) {
                    Log.d("ClassNameComparator", " return 1");
                    return 1;
                }

            }
        } else {
            // When the first class id is larger, the result is 1 whatever the division ids.
            if (clazz1.getClassId() > claszz2.getClassId()) {
                if (clazz1.getDivisionId() > claszz2.getDivisionId()) {
                    Log.d("ClassNameComparator", " return 1");
                    return 1;
                } else if (clazz1.getDivisionId() == claszz2.getDivisionId()) {
                    Log.d("ClassNameComparator", " return else 0");
                    return 1;
                }else{
                    return 1;
                }
            }
        }
        // Reached when the first class id is smaller, or when the ids match and the first division
        // is smaller; e.g. (3,9) against (5,1) gives -1, because class ids decide before
        // divisions.
        return -1;
    }
}
