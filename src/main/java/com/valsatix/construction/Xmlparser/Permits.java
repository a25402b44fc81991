/*
 * Plain data holder for a permit record: a long id and eight string fields, each with a getter and
 * setter that copy the value without checks.
 */
package com.valsatix.construction.Xmlparser;

public class Permits {
	private long id;
	/**
	 * The fields start with capitals, so the lowercase setter parameters never shadow them and
	 * need no "this." prefix.
	 */
	private String	Building_Department, Permit_Number, Project_Name, Date, Address,	Client_Phone,	Permit_Status,Note;
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		// The id is a long here, so an int from Integer.parseInt widens without loss.
		this.id = id; 
	}
	public String getBuilding_Department() {
		return Building_Department;
	}

	public void setBuilding_Department(String building_Department) {
		Building_Department = building_Department;
	}

	public String getPermit_Number() {
		return Permit_Number;
	}

	public void setPermit_Number(String permit_Number) {
		Permit_Number = permit_Number;
	}

	public String getProject_Name() {
		return Project_Name;
	}

	public void setProject_Name(String project_Name) {
		Project_Name = project_Name;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getClient_Phone() {
		return Client_Phone;
	}

	public void setClient_Phone(String client_Phone) {
		Client_Phone = client_Phone;
	}

	public String getPermit_Status() {
		return Permit_Status;
	}

	public void setPermit_Status(String permit_Status) {
		Permit_Status = permit_Status;
	}

	public String getNote() {
		return Note;
	}

	public void setNote(String note) {
		Note = note;
	}
}
