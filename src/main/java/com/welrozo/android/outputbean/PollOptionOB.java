/*
 * Records one poll response: poll, organization, student and option ids, and a free-text response
 * string, each starting at 0 or empty.
 */
package com.welrozo.android.outputbean;

public class PollOptionOB {

		private int pollId=0;
		private int organizationId=0;
		private int studentId=0;
		/**
		 * optionId and userResponse are independent, so a record can carry a chosen option, typed
		 * text, both or neither.
		 */
		private int optionId=0;
		/**
		 * Starts empty, not null, so an unanswered free-text response reads back as an empty
		 * string.
		 */
		private String userResponse="";
		
	public int getPollId() {
			return pollId;
		}

		public void setPollId(int pollId) {
			this.pollId = pollId;
		}

		public int getOrganizationId() {
			return organizationId;
		}

		public void setOrganizationId(int organizationId) {
			this.organizationId = organizationId;
		}

		public int getStudentId() {
			return studentId;
		}

		public void setStudentId(int studentId) {
			this.studentId = studentId;
		}

		public int getOptionId() {
			return optionId;
		}

		public void setOptionId(int optionId) {
			this.optionId = optionId;
		}

		public String getUserResponse() {
			return userResponse;
		}

		public void setUserResponse(String userResponse) {
			this.userResponse = userResponse;
		}

	
	
}
