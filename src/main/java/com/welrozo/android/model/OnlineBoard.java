package com.welrozo.android.model;

/**
 * The board of an OnlineSchoolBoard (JSON key "smBoards").
 */
public class OnlineBoard {

    /**
     * The only field, with no default, so it stays null until set.
     */
    private String boardName;

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

}
