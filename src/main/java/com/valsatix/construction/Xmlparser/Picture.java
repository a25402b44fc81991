package com.valsatix.construction.Xmlparser;

/**
 * Plain holder for one picture of the pictures feed; photo is the image URL.
 */
public class Picture {
	private long id;
	/**
	 * photo stays null until set; a null URL leaves the placeholder.
	 */
	private String	photo;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
