/*
 * Plain user record with public fields; the full constructor stamps createdDate and updatedDate
 * from the current time.
 */
package com.welrozo.android.entity;

import com.welrozo.android.util.DateConverter;

import java.util.Date;

public class User {
    public Long id;
    public String name;
    public String lastName;
    public int age;
    public Date createdDate;
    public Date updatedDate;
    public User() {

    }

    public User(long id, String name, String lastName, int age) {
        this.id = id;
        this.name = name;
        this.lastName = lastName;
        this.age = age;
        // Each date reads the clock separately, so the two stamps can differ slightly.
        this.createdDate = DateConverter.toDate(System.currentTimeMillis());
        this.updatedDate = DateConverter.toDate(System.currentTimeMillis());
    }
}
