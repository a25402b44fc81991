/*
 * Mutable record for one department, filled field by field through setters and read back through
 * getters, with no other logic. Any field that is never set stays null, or zero for id. The
 * adapter lists placename and countryname, and the tests read countryname as a county such as
 * "Boulder County" and deptno as the number the detail screen dials.
 */
package com.valsatix.construction.Xmlparser;

/**
 * Plain holder for one department record, as read from the departments feed or the people table.
 */
public class People {
	private long id;
	/**
	 * All text fields are plain strings taken as given; nothing here checks or trims them.
	 */
	private String	address, countryname, deptno, email, faxno, houroperation, inspecthotline, notes, placename, state_code, website;

	/**
	 * id is a primitive long, so a record whose id was never set reads as 0.
	 */
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCountryname() {
		return countryname;
	}

	public void setCountryname(String countryname) {
		this.countryname = countryname;
	}

	public String getDeptno() {
		return deptno;
	}

	public void setDeptno(String deptno) {
		this.deptno = deptno;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFaxno() {
		return faxno;
	}

	public void setFaxno(String faxno) {
		this.faxno = faxno;
	}

	public String getHouroperation() {
		return houroperation;
	}

	public void setHouroperation(String houroperation) {
		this.houroperation = houroperation;
	}

	public String getInspecthotline() {
		return inspecthotline;
	}

	public void setInspecthotline(String inspecthotline) {
		this.inspecthotline = inspecthotline;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getPlacename() {
		return placename;
	}

	public void setPlacename(String placename) {
		this.placename = placename;
	}

	public String getState_code() {
		return state_code;
	}

	public void setState_code(String state_code) {
		this.state_code = state_code;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}
}
