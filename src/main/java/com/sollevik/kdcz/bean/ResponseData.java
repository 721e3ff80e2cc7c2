/*
 * Holds the three parts of a server response: a message string, a code string and a ResultValue
 * payload. All three stay null until set.
 */
package com.sollevik.kdcz.bean;

public class ResponseData {


	private String Resultmsg;
	private String Resultcode;
	private ResultValue Resultvalue;

	public String getResultmsg() {
		return Resultmsg;
	}

	public void setResultmsg(String resultmsg) {
		this.Resultmsg = resultmsg;
	}

	public String getResultcode() {
		return Resultcode;
	}

	public void setResultcode(String resultcode) {
		this.Resultcode = resultcode;
	}

	public ResultValue getResultvalue() {
		return Resultvalue;
	}

	public void setResultvalue(ResultValue resultvalue) {
		this.Resultvalue = resultvalue;
	}
}
