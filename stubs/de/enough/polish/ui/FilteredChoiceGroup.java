/*
 * Stand-in for J2ME Polish, which no registry serves: shows its label and the chosen text, or its
 * null text while nothing is chosen. FIRE opens the list of its choices, which UP/DOWN move
 * through; FIRE again chooses the highlighted one and closes the list.
 */
package de.enough.polish.ui;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FilteredChoiceGroup extends ChoiceGroup {
	private static final int VISIBLE_CHOICES = 8;
	private final String label;
	final String nullText;
	final Vector choices = new Vector();
	private int selectedIndex = -1;
	private int highlighted;
	private boolean open;

	/**
	 * The choiceType and style arguments are ignored here, so only one choice can be chosen and
	 * nothing is styled; J2ME Polish, like MIDP's ChoiceGroup, honours MULTIPLE and draws the
	 * style.
	 */
	public FilteredChoiceGroup(String label, String nullText, int choiceType, Style style) {
		this.label = label == null ? "" : label;
		this.nullText = nullText;
	}

	public int append(String text, Image image) {
		choices.addElement(text);
		return choices.size() - 1;
	}

	public void deleteAll() {
		choices.removeAllElements();
		selectedIndex = -1;
		highlighted = 0;
	}

	public void setSelectedIndex(int index, boolean selected) {
		if (selected) {
			selectedIndex = index;
			highlighted = index;
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	boolean handleKey(int gameAction) {
		if (gameAction == Canvas.FIRE) {
			if (open) {
				selectedIndex = highlighted;
			}
			open = !open && choices.size() > 0;
			return true;
		}
		if (!open || (gameAction != Canvas.UP && gameAction != Canvas.DOWN)) {
			return false;
		}
		int step = gameAction == Canvas.UP ? -1 : 1;
		highlighted = Math.max(0, Math.min(choices.size() - 1, highlighted + step));
		return true;
	}

	private int firstVisible() {
		int first = Math.min(highlighted - VISIBLE_CHOICES / 2, choices.size() - VISIBLE_CHOICES);
		return Math.max(0, first);
	}

	int getHeight(int width) {
		int lines = 1 + (open ? Math.min(VISIBLE_CHOICES, choices.size()) : 0);
		return lines * Screen.font().getHeight();
	}

	void paint(Graphics g, int x, int y, int width) {
		int lineHeight = Screen.font().getHeight();
		String chosen = selectedIndex == -1 ? nullText : (String) choices.elementAt(selectedIndex);
		if (isFocused && !open) {
			paintFocus(g, x, y, width, lineHeight);
		}
		StringItem.paintText(g, label + chosen, x, y, width);
		if (!open) {
			return;
		}
		int first = firstVisible();
		for (int i = first; i < Math.min(choices.size(), first + VISIBLE_CHOICES); i++) {
			int lineY = y + (i - first + 1) * lineHeight;
			if (i == highlighted) {
				paintFocus(g, x + 10, lineY, width - 10, lineHeight);
			}
			StringItem.paintText(g, (String) choices.elementAt(i), x + 10, lineY, width - 10);
		}
	}
}
