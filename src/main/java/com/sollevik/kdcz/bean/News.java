/*
 * Plain data holder whose package-private fields are exposed through get_ and set_ accessors named
 * after each field. Every String field stays null until set.
 */
package com.sollevik.kdcz.bean;

public class News {
	String _Doctor;
	String _Grade;
	String _NRsn;
	/**
	 * _ID is the only int field, so it defaults to 0 rather than null when never set.
	 */
	int _ID;
	String _Title;

	String _Description;

	String _Source;

	String _Author;

	String _ReferUrl;

	public String get_Grade() {
		return _Grade;
	}

	public void set_Grade(String _Grade) {
		this._Grade = _Grade;
	}

	public String get_NRsn() {
		return _NRsn;
	}

	public void set_NRsn(String _NRsn) {
		this._NRsn = _NRsn;
	}

	public int get_ID() {
		return _ID;
	}

	public void set_ID(int _ID) {
		this._ID = _ID;
	}

	public String get_Title() {
		return _Title;
	}

	public void set_Title(String _Title) {
		this._Title = _Title;
	}

	public String get_Description() {
		return _Description;
	}

	public void set_Description(String _Description) {
		this._Description = _Description;
	}

	public String get_Source() {
		return _Source;
	}

	public void set_Source(String _Source) {
		this._Source = _Source;
	}

	public String get_Author() {
		return _Author;
	}

	public void set_Author(String _Author) {
		this._Author = _Author;
	}

	public String get_ReferUrl() {
		return _ReferUrl;
	}

	public void set_ReferUrl(String _ReferUrl) {
		this._ReferUrl = _ReferUrl;
	}

	public String get_Doctor() {
		return _Doctor;
	}

	public void set_Doctor(String _Doctor) {
		this._Doctor = _Doctor;
	}

}
