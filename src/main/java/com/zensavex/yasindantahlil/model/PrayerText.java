package com.zensavex.yasindantahlil.model;

/**
 * One prayer passage with its texts. Only favorite can change after construction, and the XML
 * loaders always create it as 0.
 */
public class PrayerText {

	private String title;
	private String arabic;
	private String latin;
	private String meaning;
	private int id;
	private int favorite;

	public PrayerText(int id, String title, String arabic, String latin, String meaning, int favorite){
		this.id = id;
		this.title = title;
		this.arabic = arabic;
		this.latin = latin;
		this.meaning = meaning;
		this.favorite = favorite;
	}

	public String getArabic(){
		return arabic;
	}

	public String getMeaning() {
		return meaning;
	}

	public int getFavorite() {
		return favorite;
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

	public void setFavorite(int favorite) {
		this.favorite = favorite;
	}
}
