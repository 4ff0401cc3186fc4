package com.welrozo.android.handler;

import com.welrozo.android.entity.User;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

/**
 * The Rx return types defer database work until a subscriber subscribes.
 */
public interface UserDao {

    /**
     * Emits the row id assigned to the inserted user.
     */
    Single<Long> insertUser(User user);

    /**
     * Emits one row id per user, in the order the users are passed.
     */
    Single<List<Long>> insertOrReplaceUsers(User... users);

    Completable update(User user);

    //Maybe, because the requested User may not be present.
    Maybe<User> loadUserById(long id);

    /**
     * In case of a query which returns Maybe(loadAllUsers) that completes without emitting a item,
     * onComplete() will be called.
     *
     * @return
     */
    Maybe<List<User>> loadAllUsers();

    Maybe<List<User>> findUsersYoungerThanSolution(int minAge);

    Maybe<List<User>> findUsersYoungerThan(int minAge);

    Maybe<List<User>> findUserByNameAndLastName(String firstName, String lastName);

    //These operations return a Single that emits the number of rows that were deleted.
    Single<Integer> deleteUsers(User user1, User user2);

    Single<Integer> deleteUser(User user);

    /**
     * Returns nothing, so callers get no count and no completion signal for this delete.
     */
    void deleteUsersByName(String firstName);

    void deleteAll();
}
