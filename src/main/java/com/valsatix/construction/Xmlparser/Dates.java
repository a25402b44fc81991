package com.valsatix.construction.Xmlparser;

/**
 * Plain holder for one row of the dates feed: the last update text of a server table.
 */
public class Dates {
	private long id;
	/**
	 * The last update is kept as the feed's text, not parsed; both texts stay null until set.
	 */
	private String	lastupdate, tablename;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getLastupdate() {
		return lastupdate;
	}

	public void setLastupdate(String lastupdate) {
		this.lastupdate = lastupdate;
	}

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}
}
