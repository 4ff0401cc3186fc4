/*
 * Flat holder that merges a student's personal details with one course subscription, including
 * class and division ids and names, for passing between layers as a single object. It extends
 * BaseOB but overrides the notes and status accessors to use its own Notes and Status fields, so
 * through this type BaseOB's versions of those accessors are not invoked. All state is set and
 * read through plain getters and setters with no checks. Strings default to empty and ids to 0, so
 * an unset value reads as blank or zero rather than null.
 */
package com.welrozo.android.outputbean;

public class StudentCourseOB extends BaseOB{
	/* STUDENT DETAIL */
	private int StudentId = 0;
	private int OrganizationId = 0;
	private int ParentId = 0;
	private String FirstName = "";
	private String MiddleName = "";
	private String LastName = "";
	private String EmailId = "";
	private String MobileNo = "";
	private String PhoneNo = "";
	private String Gender = "";
	/**
	 * Dates of birth and subscription dates are kept as strings and are never parsed, so their
	 * format is whatever the caller supplies.
	 */
	private String DateOfBirth = "";
	private String Notes = "";
	private String Username = "";
	private String Password = "";
	/**
	 * Two independent image references: a remote URL and a local URI. Setting one does not clear
	 * or update the other.
	 */
	private String ImageUrl = "";
	private String LocalImageURI = "";
	private String Status = "";
	
	/* STUDENT COURSE */
	private int StudentSubscriptionId = 0;
	private String CourseName = "";
	/**
	 * Only the division name is declared here; its numeric id, divId, is declared further down
	 * with classId.
	 */
	private String divName="";
	private String CourseDesc = "";
	/**
	 * SubscriptionFrom and SubscriptionTo are not checked against each other, so an end before the
	 * start is accepted.
	 */
	private String SubscriptionFrom = "";
	private String SubscriptionTo = "";
	
	/**
	 * Free-form string flag; this class gives it no fixed set of values.
	 */
	private String absoluteFlag ="";

	/**
	 * These accessors come before the classId and divId declarations. Java allows this because
	 * field order does not matter to methods.
	 */
	public int getClassId() {
		return classId;
	}

	public int getDivId() {
		return divId;
	}

	public void setDivId(int divId) {
		this.divId = divId;
	}

	/**
	 * Both default to 0, which is also what a caller sees when no class or division was assigned.
	 */
	private int classId =0;
	private int divId =0;

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public String getDivName() {
		return divName;
	}

	public void setDivName(String divName) {
		this.divName = divName;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public String getLocalImageURI() {
		return LocalImageURI;
	}
	public void setLocalImageURI(String localImageURI) {
		LocalImageURI = localImageURI;
	}

	/* STUDENT DETAIL */
	public int getStudentId() {
		return StudentId;
	}
	public void setStudentId(int studentId) {
		this.StudentId = studentId;
	}
	public int getOrganizationId() {
		return OrganizationId;
	}
	public void setOrganizationId(int organizationId) {
		OrganizationId = organizationId;
	}
	public int getParentId() {
		return ParentId;
	}
	public void setParentId(int parentId) {
		ParentId = parentId;
	}
	public String getFirstName() {
		return FirstName;
	}
	public void setFirstName(String firstName) {
		FirstName = firstName;
	}
	public String getMiddleName() {
		return MiddleName;
	}
	public void setMiddleName(String middleName) {
		MiddleName = middleName;
	}
	public String getLastName() {
		return LastName;
	}
	public void setLastName(String lastName) {
		LastName = lastName;
	}
	public String getEmailId() {
		return EmailId;
	}
	public void setEmailId(String emailId) {
		EmailId = emailId;
	}
	public String getMobileNo() {
		return MobileNo;
	}
	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}
	public String getPhoneNo() {
		return PhoneNo;
	}
	public void setPhoneNo(String phoneNo) {
		PhoneNo = phoneNo;
	}
	public String getGender() {
		return Gender;
	}
	public void setGender(String gender) {
		Gender = gender;
	}
	public String getDateOfBirth() {
		return DateOfBirth;
	}
	public void setDateOfBirth(String dateOfBirth) {
		DateOfBirth = dateOfBirth;
	}
	/**
	 * The override returns this class's own Notes field. A value placed in BaseOB's storage
	 * through another path will not show up here.
	 */
	@Override
	public String getNotes() {
		return Notes;
	}
	@Override
	public void setNotes(String notes) {
		Notes = notes;
	}
	public String getUsername() {
		return Username;
	}
	public void setUsername(String username) {
		Username = username;
	}
	public String getPassword() {
		return Password;
	}
	public void setPassword(String password) {
		Password = password;
	}
	/**
	 * Like the notes accessors, status is read from and written to this class's own field.
	 */
	@Override
	public String getStatus() {
		return Status;
	}
	@Override
	public void setStatus(String status) {
		Status = status;
	}
	public int getStudentSubscriptionId() {
		return StudentSubscriptionId;
	}
	public void setStudentSubscriptionId(int studentSubscriptionId) {
		this.StudentSubscriptionId = studentSubscriptionId;
	}
	public String getCourseName() {
		return CourseName;
	}
	public void setCourseName(String courseName) {
		this.CourseName = courseName;
	}
	public String getCourseDesc() {
		return CourseDesc;
	}
	public void setCourseDesc(String courseDesc) {
		this.CourseDesc = courseDesc;
	}
	public String getSubscriptionFrom() {
		return SubscriptionFrom;
	}
	public void setSubscriptionFrom(String subscriptionFrom) {
		this.SubscriptionFrom = subscriptionFrom;
	}
	public String getSubscriptionTo() {
		return SubscriptionTo;
	}
	public void setSubscriptionTo(String subscriptionTo) {
		this.SubscriptionTo = subscriptionTo;
	}

	public String getAbsoluteFlag() {
		return absoluteFlag;
	}

	public void setAbsoluteFlag(String absoluteFlag) {
		this.absoluteFlag = absoluteFlag;
	}

}
