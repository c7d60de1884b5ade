/*
 * Pairs a quote's text with its source. Both are fixed at construction and returned unchanged by
 * the getters.
 */
package com.zensavex.yasindantahlil.model;

/**
 * One quote shown on the home screen, with its source.
 */
public class Quote {

	private String text;
	private String source;

	public Quote(String text, String source){
		this.text = text;
		this.source = source;
	}

	public String getText() {
		return text;
	}

	public String getSource() {
		return source;
	}
}
