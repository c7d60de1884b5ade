/*
 * Stores an id, three texts and the surah's title, all fixed at construction. The getters return
 * them unchanged, and getTransliteration reads the field latin.
 */
package com.zensavex.yasindantahlil.model;

/**
 * One Yaasiin verse: Arabic text, transliteration and translation, with the surah's title.
 */
public class YaasiinItem {

	private int id;
	private String arabic;
	private String latin;
	private String translation;
	private String title;

	public YaasiinItem(int id, String arabic, String latin, String translation, String title){
		this.id = id;
		this.arabic = arabic;
		this.latin = latin;
		this.translation = translation;
		this.title = title;
	}

	public int getId() {
		return id;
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
