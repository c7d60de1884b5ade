package com.zensavex.yasindantahlil.model;

/**
 * One prayer passage with its texts. Only count can change after construction, and the XML
 * loaders always create it as 0.
 */
public class PrayerText {

	private String title;
	private String arabic;
	private String latin;
	private String meaning;
	private int id;
	private int count;

	public PrayerText(int id, String title, String arabic, String latin, String meaning, int count){
		this.id = id;
		this.title = title;
		this.arabic = arabic;
		this.latin = latin;
		this.meaning = meaning;
		this.count = count;
	}

	public String getArabic(){
		return arabic;
	}

	public String getMeaning() {
		return meaning;
	}

	public int getCount() {
		return count;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getLatin() {
		return latin;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
