/*
 * Stores and reads review rows in the SQLite table ex_reviews through the SQLiteDatabase given to
 * the constructor. Server-side CompositeReviewModel objects flow in through a batch
 * insert-or-replace or a single update by REVIEW_ID. Rows flow out as Review objects through three
 * queries that all share popupReview for row mapping. Failures inside the try blocks are logged
 * and rethrown as DbException carrying only the original message.
 */
package com.welrozo.android.handler;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.model.Review;
import com.welrozo.android.outputbean.CompositeReviewModel;
import com.welrozo.android.util.CommonUtilities;
import com.welrozo.android.util.Log;

import java.util.ArrayList;

/**
 * Holds no state of its own besides the database handle, so every method works directly on
 * whatever database the caller opened and still owns.
 */
public class ReviewHandler {
    private static final String TAG = "ReviewHandler";
    /**
     * Shared by all methods; it is set only in the constructor and is never opened or closed here.
     */
    SQLiteDatabase database = null;

    public ReviewHandler(SQLiteDatabase database) {
        this.database = database;
    }

    public boolean addReviewDetails(
            ArrayList<CompositeReviewModel> reviewServer) throws Exception {
        try {
            String sql = "INSERT OR REPLACE INTO ex_reviews(REVIEW_ID,STUDENT_ID,TYPE,HEAD ,ABSTRACT ,DETAILS ,URL ,SHOW_FROM ,SHOW_UP_TO ,PUBLISH_ON,VIEWED_ON ,IS_NOTIFY ,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE)VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
            // One compiled statement is reused for every row; each pass of the loop rebinds all
            // sixteen parameters, so no value carries over from the previous review.
            SQLiteStatement statement = database.compileStatement(sql);
            // Wrapping the whole batch in one transaction makes it all-or-nothing. If any row
            // throws, setTransactionSuccessful is skipped and endTransaction rolls every row back.
            database.beginTransaction();
            try {
                CompositeReviewModel reviewModel = null;
                // With an empty list the loop does nothing, the empty transaction commits, and the
                // method still returns true.
                for (int i = 0; i < reviewServer.size(); i++) {
                    reviewModel = reviewServer.get(i);
                    statement.bindLong(1, reviewModel.getReviewId());
                    statement.bindLong(2, reviewModel.getStudentId());
                    // Every text field goes through CommonUtilities.checkNull before bindString,
                    // because bindString rejects a null argument.
                    statement.bindString(3,
                            CommonUtilities.checkNull(reviewModel.getReviewType()));
                    statement.bindString(4,
                            CommonUtilities.checkNull(reviewModel.getHead()));
                    statement.bindString(5,
                            CommonUtilities.checkNull(reviewModel.getReview()));
                    statement.bindString(6,
                            CommonUtilities.checkNull(reviewModel.getDetails()));
                    statement.bindString(7,
                            CommonUtilities.checkNull(reviewModel.getUrl()));
                    statement.bindString(8,
                            CommonUtilities.checkNull(reviewModel.getFromDate()));
                    statement.bindString(9,
                            CommonUtilities.checkNull(reviewModel.getToDate()));
                    statement.bindString(10,
                            CommonUtilities.checkNull(reviewModel.getPublishOn()));
                    // VIEWED_ON is always stored as an empty string on insert, whatever the
                    // incoming model holds.
                    statement.bindString(11, "");
                    // IS_NOTIFY is the 12th column of the insert
                    if (reviewModel.isNotify()) {
                        statement.bindLong(12, 1L);
                    } else {
                        statement.bindLong(12, 0L);
                    }
                    statement.bindLong(13, reviewModel.getCreatedBy());
                    statement.bindString(14,
                            CommonUtilities.checkNull(reviewModel.getCreatedDate()));
                    statement.bindLong(15, reviewModel.getUpdatedBy());
                    statement.bindString(16,
                            CommonUtilities.checkNull(reviewModel.getUpdatedDate()));
                    // Because the insert is INSERT OR REPLACE, a row that conflicts on a unique or
                    // primary key is replaced instead of failing the batch.
                    statement.execute();

                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

        } catch (Exception ex) {
            Log.e("Error", "Error occurred", ex);
            // Only the message survives into DbException; the full stack trace is kept only in the
            // log line above.
            throw new DbException(ex.getMessage());
        }
        return true;
    }

    public ArrayList<Review> getAllReviewDetailsByStudentId(int studentId)
            throws DbException {
        Cursor cursor = null;
        ArrayList<Review> reviewList = new ArrayList<Review>();
        try {
            // The statement selects all seventeen columns that popupReview reads by name. Results
            // sort by the VIEWED_ON_STATUS text in ascending order.
            String query = "SELECT REVIEW_ID,STUDENT_ID,TYPE,HEAD ,ABSTRACT ,DETAILS ,URL ,SHOW_FROM ,SHOW_UP_TO ,PUBLISH_ON,VIEWED_ON ,VIEWED_ON_STATUS,IS_NOTIFY ,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE  FROM ex_reviews where STUDENT_ID="
                    + studentId
                    + "  ORDER BY VIEWED_ON_STATUS";
            cursor = database.rawQuery(query, null);
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop
            // never runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Review review = popupReview(cursor);
                reviewList.add(review);
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            Log.e("Error", "Error occurred", ex);
            throw new DbException(ex.getMessage());
        } finally {
            // The cursor is closed whether mapping succeeds or throws, after the list has been
            // filled.
            if (cursor != null)
                cursor.close();

        }
        return reviewList;
    }

    /**
     * The bind array puts fromDate first and toDate second, the reverse of the parameter order.
     * Calling (id, b, a) therefore asks for UPDATED_DATE BETWEEN a AND b.
     */
    public ArrayList<Review> getAllReviewDetailsByStudentId(int studentId,
                                                            String toDate, String fromDate) throws DbException {
        Cursor cursor = null;
        ArrayList<Review> reviewList = new ArrayList<Review>();
        try {
            String query = "SELECT REVIEW_ID,STUDENT_ID,TYPE,HEAD ,ABSTRACT ,DETAILS ,URL ,SHOW_FROM ,SHOW_UP_TO ,PUBLISH_ON,VIEWED_ON ,VIEWED_ON_STATUS,IS_NOTIFY ,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE  FROM ex_reviews where STUDENT_ID="
                    + studentId
                    + " AND UPDATED_DATE BETWEEN ? AND ?  ORDER BY VIEWED_ON_STATUS";
            // BETWEEN includes both ends of the range. If the from value sorts after the to value,
            // no row matches and the list comes back empty.
            cursor = database.rawQuery(query,
                    new String[]{String.valueOf(fromDate), String.valueOf(toDate)});
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Review review = popupReview(cursor);
                reviewList.add(review);
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            Log.e("Error", "Error occurred", ex);
            throw new DbException(ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return reviewList;
    }

    /**
     * Builds a Review from the cursor's current row without moving the cursor. Each column is
     * looked up by name with getColumnIndex, so any query passed in must select every one of these
     * column names.
     */
    public Review popupReview(Cursor cursor) {
        Review review = new Review();
        review.setReviewId(cursor.getInt(cursor
                .getColumnIndex("REVIEW_ID")));
        review.setStudentId(cursor.getInt(cursor
                .getColumnIndex("STUDENT_ID")));

        review.setType(cursor.getString(cursor
                .getColumnIndex("TYPE")));
        review.setHead(cursor.getString(cursor
                .getColumnIndex("HEAD")));
        review.setAbstracts(cursor.getString(cursor
                .getColumnIndex("ABSTRACT")));
        review.setDetails(cursor.getString(cursor
                .getColumnIndex("DETAILS")));
        review.setUrl(cursor.getString(cursor
                .getColumnIndex("URL")));
        review.setShowFrom(cursor.getString(cursor
                .getColumnIndex("SHOW_FROM")));
        review.setShowUpTo(cursor.getString(cursor
                .getColumnIndex("SHOW_UP_TO")));
        review.setPublishOn(cursor.getString(cursor
                .getColumnIndex("PUBLISH_ON")));
        review.setViewedOn(cursor.getString(cursor
                .getColumnIndex("VIEWED_ON")));
        review.setViewedOnStatus(cursor.getString(cursor
                .getColumnIndex("VIEWED_ON_STATUS")));
        // IS_NOTIFY is read back as the integer 0 or 1 that the write methods store for false or
        // true.
        review.setIsNotify(cursor.getInt(cursor
                .getColumnIndex("IS_NOTIFY")));
        review.setCreatedBy(cursor.getInt(cursor
                .getColumnIndex("CREATED_BY")));
        review.setCreatedDate(cursor.getString(cursor
                .getColumnIndex("CREATED_DATE")));
        review.setUpdatedBy(cursor.getInt(cursor
                .getColumnIndex("UPDATED_BY")));
        review.setUpdatedDate(cursor.getString(cursor
                .getColumnIndex("UPDATED_DATE")));


        return review;
    }

    /**
     * Deletes the reviews of the given student, or all reviews when the id is not positive.
     */
    public boolean deleteAllReview(int studentId) throws Exception {
        try {
            // A positive id limits the delete to that student's rows; for example, 7 gives the
            // clause STUDENT_ID=7.
            if (studentId > 0) {
                database.delete("ex_reviews",
                        "STUDENT_ID=" + studentId, null);
            } else {
                // The where clause "1" is true for every row, so an id of 0 or -3 empties the
                // whole table.
                database.delete("ex_reviews", "1", null);
            }

        } catch (Exception ex) {
            Log.e("Error", "Error occurred", ex);
            throw new DbException(ex.getMessage());
        }
        return true;
    }

    /**
     * Returns true only when at least one row matched that REVIEW_ID. This method has no catch
     * block, so any database exception reaches the caller unwrapped.
     */
    public boolean deleteReviewFromServerDetails(int reviewId) {
        return database.delete("ex_reviews",
                "REVIEW_ID=" + reviewId, null) > 0;
    }

    /**
     * Overwrites every stored column of the row whose REVIEW_ID matches the model. REVIEW_ID
     * itself is not in the values and serves only to pick the row.
     */
    public boolean updateServerReviewDetailsByReviewId(
            CompositeReviewModel reviewServer) throws Exception {
        try {
            ContentValues cv = new ContentValues();
            cv.put("STUDENT_ID",
                    reviewServer.getStudentId());
            cv.put("TYPE",
                    CommonUtilities.checkNull(reviewServer.getReviewType()));
            cv.put("HEAD ",
                    CommonUtilities.checkNull(reviewServer.getHead()));
            cv.put("ABSTRACT",
                    CommonUtilities.checkNull(reviewServer.getReview()));
            cv.put("DETAILS",
                    CommonUtilities.checkNull(reviewServer.getDetails()));
            cv.put("URL",
                    CommonUtilities.checkNull(reviewServer.getUrl()));
            cv.put("SHOW_FROM",
                    CommonUtilities.checkNull(reviewServer.getFromDate()));
            cv.put("SHOW_UP_TO",
                    CommonUtilities.checkNull(reviewServer.getToDate()));
            cv.put("PUBLISH_ON",
                    CommonUtilities.checkNull(reviewServer.getPublishOn()));
            // An update resets the viewed state, so a changed review reads as unviewed again with
            // an empty VIEWED_ON.
            cv.put("VIEWED_ON", "");
            cv.put("VIEWED_ON_STATUS", "UNVIEW");
            // The boolean flag is stored as 1 or 0, matching the encoding used by the batch
            // insert.
            if (reviewServer.isNotify()) {
                cv.put("IS_NOTIFY", 1);
            } else {
                cv.put("IS_NOTIFY", 0);
            }
            cv.put("CREATED_BY",
                    reviewServer.getCreatedBy());
            cv.put("CREATED_DATE",
                    CommonUtilities.checkNull(reviewServer.getCreatedDate()));
            cv.put("UPDATED_BY",
                    reviewServer.getUpdatedBy());
            cv.put("UPDATED_DATE",
                    CommonUtilities.checkNull(reviewServer.getUpdatedDate()));
            // The number of rows changed is not checked. If no row has this REVIEW_ID, nothing is
            // written and the method still returns true.
            database.update("ex_reviews", cv,
                    "REVIEW_ID=" + reviewServer.getReviewId(),
                    null);

        } catch (Exception ex) {
            Log.e("Error", "Error occurred", ex);
            throw new DbException(ex.getMessage());
        }
        return true;
    }

    /**
     * Returns all reviews except diary entries.
     */
    public ArrayList<Review> getAllReviewDetails() throws DbException {
        Cursor cursor = null;
        ArrayList<Review> reviewList = new ArrayList<Review>();
        try {
            // Under SQL comparison rules, HEAD!='Diary' also drops rows whose HEAD is NULL,
            // because comparing NULL yields NULL rather than true.
            String query = "SELECT REVIEW_ID,STUDENT_ID,TYPE,HEAD ,ABSTRACT ,DETAILS ,URL ,SHOW_FROM ,SHOW_UP_TO ,PUBLISH_ON,VIEWED_ON ,VIEWED_ON_STATUS,IS_NOTIFY ,CREATED_BY ,CREATED_DATE ,UPDATED_BY ,UPDATED_DATE  FROM ex_reviews where HEAD!='Diary'  ORDER BY VIEWED_ON_STATUS";

            cursor = database.rawQuery(query, null);
            // As in the per-student queries, an empty table yields an empty list instead of an
            // error.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                Review review = popupReview(cursor);
                reviewList.add(review);
                cursor.moveToNext();
            }
        } catch (Exception ex) {
            Log.e("Error", "Error occurred", ex);
            throw new DbException(ex.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return reviewList;
    }

}
