/*
 * Stand-in for J2ME Polish, which no registry serves: text wrapped to the width, breaking at '\n'
 * and where the width ends (Chinese has no spaces).
 */
package de.enough.polish.ui;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class StringItem extends Item {
	final String text;

	public StringItem(String label, String text) {
		this(label, text, null);
	}

	/**
	 * The label and text are joined into one string and the style is ignored; J2ME Polish, like
	 * MIDP, draws the label as a separate part in its own style.
	 */
	public StringItem(String label, String text, Style style) {
		this.text = (label == null ? "" : label) + (text == null ? "" : text);
	}

	int getHeight(int width) {
		return textHeight(text, width);
	}

	void paint(Graphics g, int x, int y, int width) {
		if (isFocused) {
			paintFocus(g, x, y, width, getHeight(width));
		}
		paintText(g, text, x, y, width);
	}

	/**
	 * The lines of text within width, less a margin of 2 on each side.
	 */
	static Vector wrap(String text, int width) {
		Font font = Screen.font();
		Vector lines = new Vector();
		StringBuffer line = new StringBuffer();
		int lineWidth = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\n') {
				lines.addElement(line.toString());
				line.setLength(0);
				lineWidth = 0;
				continue;
			}
			int charWidth = font.charWidth(c);
			if (line.length() > 0 && lineWidth + charWidth > width - 4) {
				lines.addElement(line.toString());
				line.setLength(0);
				lineWidth = 0;
			}
			line.append(c);
			lineWidth += charWidth;
		}
		lines.addElement(line.toString());
		return lines;
	}

	static int textWidth(String text, int maxWidth) {
		Vector lines = wrap(text, maxWidth);
		int width = 0;
		for (int i = 0; i < lines.size(); i++) {
			width = Math.max(width, Screen.font().stringWidth((String) lines.elementAt(i)) + 4);
		}
		return Math.min(width, maxWidth);
	}

	static int textHeight(String text, int width) {
		return wrap(text, width).size() * Screen.font().getHeight();
	}

	static void paintText(Graphics g, String text, int x, int y, int width) {
		Vector lines = wrap(text, width);
		g.setColor(0);
		g.setFont(Screen.font());
		for (int i = 0; i < lines.size(); i++) {
			g.drawString((String) lines.elementAt(i), x + 2, y + i * Screen.font().getHeight(),
					Graphics.TOP | Graphics.LEFT);
		}
	}
}
