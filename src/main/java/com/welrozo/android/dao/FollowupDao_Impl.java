package com.welrozo.android.dao;

import androidx.room.RoomDatabase;

/**
 * Room implementation of FollowupDao, which declares no methods; it only holds the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FollowupDao_Impl implements FollowupDao {
  private final RoomDatabase __db;

  // Built by Room with the database this DAO belongs to.
  public FollowupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
