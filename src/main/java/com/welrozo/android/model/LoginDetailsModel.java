package com.welrozo.android.model;

/*
 Model for login details.
 */

public class LoginDetailsModel {
}
