/*
 * Stand-in for J2ME Polish, which no registry serves: holds its text; the app never shows one.
 */
package de.enough.polish.ui;

public class TextField extends Item {
	public static final int ANY = 0;
	private final String text;

	public TextField(String label, String text, int maxSize, int constraints, Style style) {
		this.text = text;
	}

	public String getString() {
		return text;
	}
}
