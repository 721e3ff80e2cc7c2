/*
 * Extends ResponseVo with the fields of a single item: identifiers, text, a timestamp string, a
 * click count and a nested ReasonDto. Each setter assigns its capitalized field directly.
 */
package com.sollevik.kdcz.bean;

public class Reason extends ResponseVo {

	/**
	 * Id and Click are ints, so both read as 0 until set. The other fields read as null.
	 */
	private int Id;
	private String Title;
	private String Source;
	private String Content;
	private String Updatatime;
	private int Click;
	private ReasonDto NewClass;
	private String description;
	private String Author;
	public String getAuthor() {
		return Author;
	}
	public void setAuthor(String author) {
		Author = author;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getSource() {
		return Source;
	}
	public void setSource(String source) {
		Source = source;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getUpdatatime() {
		return Updatatime;
	}
	public void setUpdatatime(String updatatime) {
		Updatatime = updatatime;
	}
	public int getClick() {
		return Click;
	}
	public void setClick(int click) {
		Click = click;
	}
	public ReasonDto getNewClass() {
		return NewClass;
	}
	public void setNewClass(ReasonDto newClass) {
		NewClass = newClass;
	}

}
