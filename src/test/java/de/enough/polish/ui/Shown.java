package de.enough.polish.ui;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

/**
 * What a screen of the UI stand-in shows the user: the texts and images of its (active tab's)
 * items, and the commands on the soft keys and menu.
 */
public class Shown {
	public static String text(Displayable screen) {
		StringBuffer text = new StringBuffer();
		Form form = (Form) screen;
		if (form.title != null && form.title.length() > 0) {
			text.append(form.title).append('\n');
		}
		Item[] items = form.snapshot();
		for (int i = 0; i < items.length; i++) {
			add(text, items[i]);
			text.append('\n');
		}
		return text.toString();
	}

	private static void add(StringBuffer text, Object shown) {
		if (shown instanceof StringItem) {
			// Each text is followed by a space, so tests match parts of the result with contains.
			text.append(((StringItem) shown).text).append(' ');
		} else if (shown instanceof TableItem) {
			TableItem table = (TableItem) shown;
			// cells is indexed column first, so with rows in the outer loop a 2 by 2 table reads
			// (0,0), (1,0), (0,1), (1,1).
			for (int r = 0; r < table.rows; r++) {
				for (int c = 0; c < table.columns; c++) {
					add(text, table.cells[c][r]);
				}
			}
		} else if (shown instanceof FilteredChoiceGroup) {
			FilteredChoiceGroup group = (FilteredChoiceGroup) shown;
			int index = group.getSelectedIndex();
			// Index -1 gives the null text; the conditional has type Object, so a null nullText is
			// appended as "null".
			text.append(index == -1 ? group.nullText : group.choices.elementAt(index)).append(' ');
		} else if (shown != null && !(shown instanceof Item)) {
			text.append(shown).append(' ');
		}
	}

	public static Vector images(Displayable screen) {
		Vector images = new Vector();
		Item[] items = ((Form) screen).snapshot();
		for (int i = 0; i < items.length; i++) {
			addImages(images, items[i]);
		}
		return images;
	}

	private static void addImages(Vector images, Object shown) {
		if (shown instanceof ImageItem) {
			// An ImageItem with no image still adds a null entry.
			images.addElement(((ImageItem) shown).image);
		} else if (shown instanceof TableItem) {
			TableItem table = (TableItem) shown;
			for (int r = 0; r < table.rows; r++) {
				for (int c = 0; c < table.columns; c++) {
					addImages(images, table.cells[c][r]);
				}
			}
		}
	}

	public static boolean offers(Displayable screen, Command command) {
		return ((Screen) screen).shownCommands.contains(command);
	}

	public static Item focused(Displayable screen) {
		return ((Screen) screen).getFocusedItem();
	}
}
