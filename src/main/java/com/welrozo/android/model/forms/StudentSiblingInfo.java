package com.welrozo.android.model.forms;

/**
 * A sibling link of a student as the teacher service sends it.
 */
public class StudentSiblingInfo {
}
