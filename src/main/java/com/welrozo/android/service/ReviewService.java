/*
 * Mediates between callers and ReviewHandler for review records in the SQLiteDatabase given to the
 * constructor. Each method builds a new ReviewHandler over that one shared database and forwards
 * its arguments. It prints the stack trace of any exception it catches and returns false or null
 * instead of rethrowing, so callers cannot tell a failure from an empty or negative outcome. The
 * two batch methods call the handler once for each list element.
 */
package com.welrozo.android.service;

import android.database.sqlite.SQLiteDatabase;

import com.welrozo.android.exceptions.BusinessException;
import com.welrozo.android.exceptions.DbException;
import com.welrozo.android.handler.ReviewHandler;
import com.welrozo.android.model.Review;
import com.welrozo.android.outputbean.CompositeReviewModel;

import java.util.ArrayList;

public class ReviewService {
    SQLiteDatabase database = null;

    public ReviewService(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * The whole list goes to the handler in a single call, and any Exception leaves the result
     * false.
     */
    public boolean addReviewDetails(ArrayList<CompositeReviewModel> compositeReviewModels) throws BusinessException {
        ReviewHandler reviewHandler = new ReviewHandler(database);
        boolean result = false;
        try {
            result = reviewHandler.addReviewDetails(compositeReviewModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only DbException is caught, and it yields null; any other exception reaches the caller.
     */
    public ArrayList<Review> getAllReviewDetailsByStudentId(int studentId) throws BusinessException {
        ReviewHandler reviewHandler = new ReviewHandler(database);
        ArrayList<Review> result = null;
        try {
            result = reviewHandler.getAllReviewDetailsByStudentId(studentId);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The date strings reach the handler unchanged, so they must already be in a format the
     * handler accepts.
     */
    public ArrayList<Review> getAllReviewDetailsByStudentId(int studentId, String fromDate, String toDate) throws BusinessException {
        ReviewHandler reviewHandler = new ReviewHandler(database);
        ArrayList<Review> result = null;
        try {
            result = reviewHandler.getAllReviewDetailsByStudentId(studentId, fromDate, toDate);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    // delete all reviews
    public boolean deleteAllReview(int teacherId) throws BusinessException {
        // The second catch takes every other exception, so this method returns false on any
        // failure.
        ReviewHandler reviewHandler = new ReviewHandler(database);
        boolean result = false;
        try {
            result = reviewHandler.deleteAllReview(teacherId);
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    // get all review details
    public ArrayList<Review> getAllReviewDetails() throws BusinessException {
        ReviewHandler reviewHandler = new ReviewHandler(database);
        ArrayList<Review> result = null;
        try {
            result = reviewHandler.getAllReviewDetails();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    // update server review details by review id; returns the result of the last update
    public boolean updateServerReviewDetailsByReviewId(ArrayList<CompositeReviewModel> compositeReviewModels) {
        ReviewHandler reviewHandler = new ReviewHandler(database);
        boolean result = false;
        try {
            // Each pass overwrites result, so a false from an earlier element is lost. An empty
            // list returns false, and an exception stops the loop, leaving later elements
            // unprocessed.
            for (int index = 0; index < compositeReviewModels.size(); index++) {
                result = reviewHandler.updateServerReviewDetailsByReviewId(compositeReviewModels.get(index));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    public boolean deleteReviewFromServerDetails(ArrayList<CompositeReviewModel> compositeReviewModels) {
        ReviewHandler reviewHandler = new ReviewHandler(database);
        boolean result = false;
        try {
            for (int index = 0; index < compositeReviewModels.size(); index++) {
                int reviewId = compositeReviewModels.get(index).getReviewId();
                // The sign is dropped before the delete, so -12 and 12 both delete id 12;
                // Math.abs(Integer.MIN_VALUE) stays negative.
                reviewId = Math.abs(reviewId);
                result = reviewHandler.deleteReviewFromServerDetails(reviewId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
