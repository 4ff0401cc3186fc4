/*
 * TestInstruction is a mutable bean for one instruction entry: its own id, the TestId it carries,
 * the instruction text and a SortingSequesnce number, all 0 or empty until set.
 */
package com.welrozo.android.model;

public class TestInstruction extends BaseModel {
    private int TestInstructionId = 0;
    private int TestId = 0;
    private String InstructionText = "";
    /**
     * Nothing in this class orders instructions by SortingSequesnce; any ordering is left to code
     * that reads the value.
     */
    private int SortingSequesnce = 0;

    public int getTestInstructionId() {
        return TestInstructionId;
    }

    public void setTestInstructionId(int testInstructionId) {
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
