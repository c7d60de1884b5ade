/*
 * Adds no fields or behaviour of its own. Every argument passes unchanged, in the same order, to
 * JenazahItem, so both guides are read through the same getters.
 */
package com.zensavex.yasindantahlil.model;

/**
 * One part of the guide to the prayer for the absent dead. It is read from the same data as the
 * funeral prayer's guide and has the same parts.
 */
public class GhoibItem extends JenazahItem {

	public GhoibItem(int id, String title, String content, String arabic, String latin, String translation){
		super(id, title, content, arabic, latin, translation);
	}
}
