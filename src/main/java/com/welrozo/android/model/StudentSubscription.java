/*
 * Course subscription record for a member, extending BaseModel. It holds member and subscription
 * ids, course name and description, a from-to period, and class and division ids with a division
 * name. Strings start empty and ints at 0.
 */
package com.welrozo.android.model;

public class StudentSubscription extends BaseModel {


	
	private int 	MemberSubscriptionId	= 0;
    private int		MemberId				= 0;
    private String  CourseName				= "";
    private String  CourseDesc				= "";
    /**
     * Both ends of the period are strings; nothing here checks that SubscriptionFrom comes before
     * SubscriptionTo.
     */
    private String  SubscriptionFrom		= "";
    private String  SubscriptionTo			= "";
    private int		classId				    = 0;
    private int		divId				    = 0;
    /**
     * divName is stored alongside divId without being looked up from it, so the two can disagree
     * if set separately.
     */
    private String	divName				    =	"";
    
	public int getClassId() {
		return classId;
	}
	public void setClassId(int classId) {
		this.classId = classId;
	}
	public int getDivId() {
		return divId;
	}
	public void setDivId(int divId) {
		this.divId = divId;
	}
	public String getDivName() {
		return divName;
	}
	public void setDivName(String divName) {
		this.divName = divName;
	}
	public int getMemberSubscriptionId() {
		return MemberSubscriptionId;
	}
	public void setMemberSubscriptionId(int memberSubscriptionId) {
		MemberSubscriptionId = memberSubscriptionId;
	}
	public int getMemberId() {
		return MemberId;
	}
	public void setMemberId(int memberId) {
		MemberId = memberId;
	}
	public String getCourseName() {
		return CourseName;
	}
	public void setCourseName(String courseName) {
		CourseName = courseName;
	}
	public String getCourseDesc() {
		return CourseDesc;
	}
	public void setCourseDesc(String courseDesc) {
		CourseDesc = courseDesc;
	}
	public String getSubscriptionFrom() {
		return SubscriptionFrom;
	}
	public void setSubscriptionFrom(String subscriptionFrom) {
		SubscriptionFrom = subscriptionFrom;
	}
	public String getSubscriptionTo() {
		return SubscriptionTo;
	}
	public void setSubscriptionTo(String subscriptionTo) {
		SubscriptionTo = subscriptionTo;
	}
    
}
