/*
 * Extends DownloadInfoMonthWise and inherits its board, month and download-count properties.
 */
package com.welrozo.android.model.adminreports;

import java.util.List;

public class DownloadInfoClass extends DownloadInfoMonthWise {
    private List<DownloadInfoMonthWise> mDownloadInfoMonthWiseList;
}
