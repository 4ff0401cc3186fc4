/*
 * Stores one instruction line of a test: its id, the owning test id, the text and a sequence
 * number.
 */
package com.welrozo.android.outputbean;

public class CompositeTestInstructionModel extends BaseOB {
	
	private int TestInstructionId= 0;
	private int TestId= 0;
	private String InstructionText= "";
	/**
	 * Spelled as it stands, so the getter and setter carry the same spelling and any code that
	 * names the property must match it.
	 */
	private int SortingSequesnce= 0;
	
	public int getTestInstructionId() {
		return TestInstructionId;
	}
	public void setTestInstructionId(int testInstructionId) {
		// The field names start with a capital letter and the parameters do not, so plain
		// assignment needs no this.
		TestInstructionId = testInstructionId;
	}
	public int getTestId() {
		return TestId;
	}
	public void setTestId(int testId) {
		TestId = testId;
	}
	public String getInstructionText() {
		return InstructionText;
	}
	public void setInstructionText(String instructionText) {
		InstructionText = instructionText;
	}
	public int getSortingSequesnce() {
		return SortingSequesnce;
	}
	public void setSortingSequesnce(int sortingSequesnce) {
		SortingSequesnce = sortingSequesnce;
	}

}
