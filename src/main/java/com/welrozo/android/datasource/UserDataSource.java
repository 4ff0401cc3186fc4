/*
 * Contract for reading the stored users as an RxJava Maybe and for saving one user or removing all
 * of them.
 */
package com.welrozo.android.datasource;

import com.welrozo.android.entity.User;

import io.reactivex.Maybe;

import java.util.List;

public interface UserDataSource {


    Maybe<List<User>> getUsers();

    void insertOrUpdateUser(User user);

    void deleteAllUsers();
}
