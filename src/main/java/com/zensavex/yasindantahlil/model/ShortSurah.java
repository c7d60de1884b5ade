/*
 * Holds a short surah's id, name and Arabic text as set at construction, read back only through
 * getters.
 */
package com.zensavex.yasindantahlil.model;

public class ShortSurah{
	private int id;
	private String name;
	private String arabic;

	public ShortSurah(int id, String name, String arabic, String latin, String meaning){
		this.id = id;
		this.name = name;
		this.arabic = arabic;
	}

	public String getArabic(){
		return arabic;
	}
	public int getId(){
		return id;
	}

	public String getName() {
		return name;
	}
}
