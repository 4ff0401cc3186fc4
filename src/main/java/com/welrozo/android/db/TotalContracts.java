/*
 * Declares the content URI, MIME types and column-name constants for notice data under one content
 * provider authority. Queries and inserts can then name the same URI and columns without repeating
 * string literals.
 */
package com.welrozo.android.db;

import android.content.ContentResolver;
import android.net.Uri;

public final class TotalContracts {

    
    public static final String RTAuthority = "user_dictionary";
    /**
     * Base URI for the authority. Notice.CONTENT_URI extends it with the notices path.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + RTAuthority);

    public static final class Notice {
        public static final Uri CONTENT_URI = Uri.parse("content://" + RTAuthority + "/notices");
        /**
         * MIME types built from the platform's cursor base types. The dir form describes a set of
         * notice rows and the item form a single row, both with the same subtype.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.sampleco.total";
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.sampleco.total";

        /**
         * Each value is the column name itself, in upper case and identical to its constant's
         * name.
         */
        public static final String NOTICE_ID = "NOTICE_ID";
        public static final String SCHOOL_ID = "SCHOOL_ID";
        public static final String FROM_DATE = "FROM_DATE";
        public static final String TO_DATE = "TO_DATE";

        public static final String DETAILS = "DETAILS";
        public static final String NOTE = "NOTE";
        public static final String STATUS = "STATUS";
        public static final String CREATED_BY = "CREATED_BY";

        public static final String CREATED_DATE = "CREATED_DATE";
        public static final String UPDATED_BY = "UPDATED_BY";
        public static final String UPDATED_DATE = "UPDATED_DATE";
        public static final String NOTICE = "NOTICE";

        public static final String WEB_URL = "WEB_URL";
        public static final String URL = "URL";
        public static final String HEAD = "HEAD";
        public static final String SERVER_ID = "SERVER_ID";
        public static final String PUBLISH_ON = "PUBLISH_ON";

        public static final String DATA_TYPE = "DATA_TYPE";
        public static final String MEDIA_TYPE = "MEDIA_TYPE";
        public static final String SYNC_STATUS = "SYNC_STATUS";
        public static final String IS_NOTIFY = "IS_NOTIFY";
        public static final String NOTIFICATION_STATUS = "NOTIFICATION_STATUS";

        public static final String FILE_SYNC_STATUS = "FILE_SYNC_STATUS";
        public static final String NOTICE_TYPE = "NOTICE_TYPE";

    }
}
