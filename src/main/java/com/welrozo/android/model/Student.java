/*
 * Student profile record extending BaseModel, with ids, name parts, contact numbers, gender, birth
 * date, notes, login fields, image locations, status and a flag. Every String starts as an empty
 * string and every int as 0, so a fresh instance returns no null until a setter stores one. Notes
 * and status override BaseModel accessors, so code holding a BaseModel reference reads and writes
 * the fields here.
 */
package com.welrozo.android.model;

public class Student extends BaseModel {

    public String getLocalImageURI() {
		return LocalImageURI;
	}

	/**
	 * Setters assign the capitalised fields directly. The parameter names differ only in case, so
	 * no this qualifier is needed.
	 */
	public void setLocalImageURI(String localImageURI) {
		LocalImageURI = localImageURI;
	}
	
	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}


    public int getStudentId() {
		return StudentId;
	}

	public void setStudentId(int studentId) {
		StudentId = studentId;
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

	/**
	 * Birth date is kept as a string with no format check.
	 */
	public String getDateOfBirth() {
		return DateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		DateOfBirth = dateOfBirth;
	}


	/**
	 * Overrides the BaseModel accessor and reads this class's own Notes field rather than any
	 * state in the parent.
	 */
	@Override
	public String getNotes() {
        return Notes;
    }

    @Override
    public void setNotes(String notes) {
        this.Notes = notes;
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
     * Same pattern as notes: the override routes status through this class's Status field.
     */
    @Override
    public String getStatus() {
        return Status;
    }

    @Override
    public void setStatus(String status) {
        this.Status = status;
    }

	public String getAbsoluteFlag() {
		return absoluteFlag;
	}

	public void setAbsoluteFlag(String absoluteFlag) {
		this.absoluteFlag = absoluteFlag;
	}

    private int 		StudentId				= 0;  
	private int 		OrganizationId			= 0;
	private int 		ParentId				= 0;
	private String		FirstName				= "";
	private String		MiddleName				= "";
	private String		LastName				= "";
	private String		EmailId					= "";
	private String		MobileNo				= "";
	private String		PhoneNo					= "";
	private String		Gender					= "";
	private String		DateOfBirth				= "";
	private String		Notes					= "";
	private String 		Username				= "";
    private String 		Password				= "";
    /**
     * ImageUrl and LocalImageURI are two separate slots; setting one leaves the other unchanged.
     */
    private String 		ImageUrl                = "";
	private String		LocalImageURI			= "";
    private String      Status                  = "";
	private String absoluteFlag = "";
}
