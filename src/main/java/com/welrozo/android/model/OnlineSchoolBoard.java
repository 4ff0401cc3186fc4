/*
 * Links a school to a board and lists the classes the school runs under that board. Jackson reads
 * the board from the "smBoards" key and the classes from "smClassesOB".
 */
package com.welrozo.android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashSet;
import java.util.Set;

public class OnlineSchoolBoard {
	private int schoolBoardId = 0;
	private int schoolId = 0;
	private int boardId = 0;
	@JsonProperty("smBoards")
	private OnlineBoard onlineBoard;
	@JsonProperty("smClassesOB")
	private Set<OnlineClass> smClasses = new HashSet<OnlineClass>(0);

	public int getSchoolBoardId() {
		return schoolBoardId;
	}

	public void setSchoolBoardId(int schoolBoardId) {
		this.schoolBoardId = schoolBoardId;
	}

	public int getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(int schoolId) {
		this.schoolId = schoolId;
	}

	public int getBoardId() {
		return boardId;
	}

	public void setBoardId(int boardId) {
		this.boardId = boardId;
	}

	public OnlineBoard getOnlineBoard() {
		return this.onlineBoard;
	}

	public void setOnlineBoard(OnlineBoard OnlineBoard) {
		this.onlineBoard = OnlineBoard;
	}

	public Set<OnlineClass> getSmClasses() {
		return this.smClasses;
	}

	public void setSmClasses(Set<OnlineClass> smClasses) {
		this.smClasses = smClasses;
	}


}
