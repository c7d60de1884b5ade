package com.zensavex.yasindantahlil.model;

/**
 * One part of the guide to the prayer for the absent dead: title, explanation, Arabic text, transliteration and
 * translation. A part the data lacks holds the word "null".
 */
public class GhoibItem {

	private int id;
	private String title;
	private String content;
	private String arabic;
	private String latin;
	private String translation;

	public GhoibItem(int id, String title, String content, String arabic, String latin, String translation){
		this.id = id;
		this.title = title;
		this.content = content;
		this.arabic = arabic;
		this.latin = latin;
		this.translation = translation;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getArabic(){
		return arabic;
	}

	public String getTransliteration() {
		return latin;
	}

	public String getTranslation() {
		return translation;
	}
}
