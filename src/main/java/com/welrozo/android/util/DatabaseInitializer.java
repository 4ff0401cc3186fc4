/*
 * Fills an InMemDatabase with sample users, either on the calling thread or on an AsyncTask's
 * background thread. Both paths delete every user first, then insert two users with fixed ids and
 * dates computed relative to today.
 */
package com.welrozo.android.util;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.welrozo.android.db.InMemDatabase;
import com.welrozo.android.entity.User;

import java.util.Calendar;
import java.util.Date;

public class DatabaseInitializer {

    private static final int DELAY_MILLIS = 500;

    /**
     * Returns at once; the inserts happen later on the background thread, so the data may not be
     * present when this returns.
     */
    public static void populateAsync(@NonNull final InMemDatabase db) {
        PopulateDbAsync task = new PopulateDbAsync(db);
        task.execute();
    }

    public static void populateSync(@NonNull final InMemDatabase db) {
        populateWithTestData(db);
    }

    /**
     * Fills the entity's fields, inserts it through the user DAO and returns that same object.
     */
    private static User addUser(final InMemDatabase db, long id,
                                String first, String last, int age, Date createdDate, Date updatedDate) {
        User user = new User();
        user.id = id;
        user.age = age;
        user.name = first;
        user.lastName = last;
        user.createdDate = createdDate;
        user.updatedDate = updatedDate;
        db.userModel().insertUser(user);
        return user;
    }


    /**
     * Deleting first keeps the fixed ids 1 and 2 from clashing with rows left by an earlier run.
     */
    private static void populateWithTestData(InMemDatabase db) {
        // Delete all users
        db.userModel().deleteAll();

        // Each date keeps the current clock time shifted by whole days; for example, -7 gives the
        // same time one week earlier.
        Date date = getTodayPlusDays(0);
        Date date1 = getTodayPlusDays(-1);
        Date date2 = getTodayPlusDays(-2);
        Date date3 = getTodayPlusDays(-7);
        Date date4 = getTodayPlusDays(-14);

        // The first user is dated today; the second uses the date seven days back for both its
        // created and updated fields.
        User clark = addUser(db, 1L, "Alex", "Miller", 15, date, date);
        User rengan = addUser(db, 2L, "Sam", "Taylor", 15, date3, date3);
        android.util.Log.d("DB", "Added users");

    }

    private static Date getTodayPlusDays(int daysPlus) {
        Calendar cal = Calendar.getInstance();
        // Calendar.add carries across month and year boundaries; for example, 3 March minus 7 days
        // gives 24 February in a non-leap year.
        cal.add(Calendar.DATE, daysPlus);
        return cal.getTime();
    }

    private static class PopulateDbAsync extends AsyncTask<Void, Void, Void> {

        private final InMemDatabase mDb;

        PopulateDbAsync(InMemDatabase db) {
            mDb = db;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            populateWithTestData(mDb);
            return null;
        }

    }
}
