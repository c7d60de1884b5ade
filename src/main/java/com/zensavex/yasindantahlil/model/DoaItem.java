/*
 * Holds one prayer's id, name and three texts. All are fixed at construction, since the class has
 * no setters.
 */
package com.zensavex.yasindantahlil.model;

/**
 * One chosen prayer: its name, Arabic text, transliteration and translation.
 */
public class DoaItem {

	private int id;
	private String name;
	private String arabic;
	private String latin;
	private String translation;

	public DoaItem(int id, String name, String arabic, String latin, String translation){
		this.id = id;
		this.name = name;
		this.arabic = arabic;
		this.latin = latin;
		this.translation = translation;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getArabic(){
		return arabic;
	}

	/**
	 * The transliteration is stored in the field latin and is returned unchanged.
	 */
	public String getTransliteration() {
		return latin;
	}

	public String getTranslation() {
		return translation;
	}
}
