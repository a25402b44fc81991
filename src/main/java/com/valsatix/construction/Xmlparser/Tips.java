/*
 * Mutable record for one tip with an id, a title, a description and an image URL; setters fill it
 * and getters read it back.
 */
package com.valsatix.construction.Xmlparser;

/**
 * Plain holder for one tip; photo is the image URL.
 */
public class Tips {
	private long id;
	/**
	 * photo holds a URL string, not the image data.
	 */
	private String	description, photo, title;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
