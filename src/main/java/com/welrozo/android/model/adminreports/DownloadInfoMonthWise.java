/*
 * Holds download figures for one month and board: month downloads, downloads and strength,
 * labelled by board id, board name and month name. The values are only stored and returned; none
 * is computed here.
 */
package com.welrozo.android.model.adminreports;

public class DownloadInfoMonthWise {
    /**
     * The counters start at 0 and are package-private, so subclasses such as DownloadInfoClass and
     * other classes in this package can read them without the getters.
     */
    int  numberOfMonthDownload=0,
            numberOfDownload=0,
             numberOfStrength=0;

    /**
     * monthName, like boardName below, starts as an empty string rather than null. Display code
     * can use them without a null check unless a setter stores null.
     */
    String monthName = "";
    private int boardId = 0;

    public int getBoardId() {
        return boardId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    private String boardName = "";

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public int getNumberOfDownload() {
        return numberOfDownload;
    }

    public void setNumberOfDownload(int numberOfDownload) {
        this.numberOfDownload = numberOfDownload;
    }

    public int getNumberOfMonthDownload() {
        return numberOfMonthDownload;
    }

    public void setNumberOfMonthDownload(int numberOfMonthDownload) {
        this.numberOfMonthDownload = numberOfMonthDownload;
    }

    public int getNumberOfStrength() {
        return numberOfStrength;
    }

    public void setNumberOfStrength(int numberOfStrength) {
        this.numberOfStrength = numberOfStrength;
    }
}
