/*
 * Room access to stored communication messages: insert or replace one, clear all, watch the whole
 * table or the subset with no student code, look up by template id, and count template values.
 */
package com.welrozo.android.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welrozo.android.model.template.CommunicationMessageModel;

import io.reactivex.Observable;

import java.util.List;

@Dao
public interface CommunicationMessageDao {
    /**
     * A message whose primary key already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCommunicationModel(CommunicationMessageModel communicationMessageModel);

    @Query("DELETE FROM CommunicationMessageModel")
    void deleteCommunicationModel();

    /**
     * The Observable is Room's RxJava stream; it emits the full list and emits again whenever this
     * table changes.
     */
    @Query("SELECT * FROM CommunicationMessageModel")
    Observable<List<CommunicationMessageModel>> getCommunicationModel();

    /**
     * Returns a possibly empty list, since several messages can share a template id.
     */
    @Query("SELECT * FROM CommunicationMessageModel where templateId=:templateId")
    List<CommunicationMessageModel> getCommunicationFromTempId(int templateId);

    /**
     * A null code and an empty string both count as having no student.
     */
    @Query("SELECT * FROM CommunicationMessageModel where studentUniqueCode is NULL or studentUniqueCode =''")
    Observable<List<CommunicationMessageModel>> getCommunicationWithOutStudent();

    /**
     * count() counts non-null templateCount values rather than adding them up: values 3, NULL and
     * 5 give 2.
     */
    @Query("SELECT count(templateCount) FROM CommunicationMessageModel")
    int getTemplateCount();
}
