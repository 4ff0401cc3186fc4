package com.welrozo.android.model;

/*
* This page is for storing the image details.
* To maintain media(image)*/

public class MasterMedia {
    /**
     * Package-private fields with no accessors, so only classes in this package can read them.
     */
    int media_id = 0;
    String media_file_name = "";
    String media_description = "";
    String media_file_type = "";
    String media_type = "";
    String media_path = "";
    String status = "";
}
