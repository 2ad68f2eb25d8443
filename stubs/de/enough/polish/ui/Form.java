/*
 * Stand-in for J2ME Polish, which no registry serves: a form that lays its items out top to bottom
 * at full width in the default font, black on white. UP/DOWN go to the focused item first, then
 * move the focus, then scroll; FIRE goes to the focused item.
 */
package de.enough.polish.ui;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

public class Form extends Screen {
	protected Vector items = new Vector();
	protected int focusIndex = -1;
	protected int scrollY;

	public Form(String title) {
		this(title, null);
	}

	/**
	 * The style is ignored here; in J2ME Polish it sets the form's background, border and fonts.
	 */
	public Form(String title, Style style) {
		super(title, style);
	}

	public int append(Item item) {
		item.screen = this;
		items.addElement(item);
		int index = items.size() - 1;
		if (focusIndex == -1 && item.isFocusable()) {
			focus(index);
		}
		repaint();
		return index;
	}

	public int append(String text) {
		return append(new StringItem(null, text));
	}

	public void delete(int index) {
		items.removeElementAt(index);
		if (index == focusIndex) {
			focusIndex = -1;
			focus(next(-1, 1));
		} else if (index < focusIndex) {
			focusIndex--;
		}
		repaint();
	}

	public void deleteAll() {
		items.removeAllElements();
		focusIndex = -1;
		scrollY = 0;
		updateCommands();
		repaint();
	}

	public int getCurrentIndex() {
		return focusIndex;
	}

	public void focus(int index) {
		Item old = getFocusedItem();
		if (old != null) {
			old.isFocused = false;
		}
		focusIndex = index;
		Item item = getFocusedItem();
		if (item != null) {
			item.isFocused = true;
			ensureVisible(index);
		}
		updateCommands();
		repaint();
	}

	Item getFocusedItem() {
		Item[] all = snapshot();
		return focusIndex >= 0 && focusIndex < all.length ? all[focusIndex] : null;
	}

	Item[] snapshot() {
		synchronized (items) {
			Item[] all = new Item[items.size()];
			items.copyInto(all);
			return all;
		}
	}

	/**
	 * The index of the next item that can take focus in direction dir (1 or -1), or -1.
	 */
	int next(int from, int dir) {
		Item[] all = snapshot();
		for (int i = from + dir; i >= 0 && i < all.length; i += dir) {
			if (all[i].isFocusable()) {
				return i;
			}
		}
		return -1;
	}

	public void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		Item focused = getFocusedItem();
		if (focused != null && focused.handleKey(action)) {
			ensureVisible(focusIndex);
		} else if (action == FIRE) {
			if (focused != null && focused.commands.size() > 0) {
				handleCommand((Command) focused.commands.elementAt(0));
			}
		} else if (action == UP || action == DOWN) {
			int dir = action == UP ? -1 : 1;
			int next = next(focusIndex, dir);
			if (next != -1) {
				focus(next);
			} else {
				scroll(dir * font().getHeight() * 2);
			}
		}
		repaint();
	}

	int contentTop() {
		titleHeight = title != null && title.length() > 0 ? font().getHeight() + 4 : 0;
		return titleHeight + subTitleHeight;
	}

	private int contentHeight(int width) {
		Item[] all = snapshot();
		int height = 0;
		for (int i = 0; i < all.length; i++) {
			height += all[i].getHeight(width);
		}
		return height;
	}

	private void scroll(int delta) {
		int max = Math.max(0, contentHeight(getWidth()) - (getHeight() - contentTop()));
		scrollY = Math.max(0, Math.min(max, scrollY + delta));
	}

	private void ensureVisible(int index) {
		Item[] all = snapshot();
		if (index < 0 || index >= all.length) {
			return;
		}
		int width = getWidth();
		int top = 0;
		for (int i = 0; i < index; i++) {
			top += all[i].getHeight(width);
		}
		int bottom = top + all[index].getHeight(width);
		int view = getHeight() - contentTop();
		if (bottom - scrollY > view) {
			scrollY = bottom - view;
		}
		if (top < scrollY) {
			scrollY = top;
		}
	}

	/**
	 * J2ME Polish paints the backgrounds, borders, fonts and colours of each item's style here,
	 * while this stub paints only plain text, images and focus bars.
	 */
	public void paint(Graphics g) {
		int width = getWidth();
		int height = getHeight();
		int top = contentTop();
		g.setClip(0, 0, width, height);
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, width, height);
		g.setFont(font());
		g.setColor(0);
		if (titleHeight > 0) {
			g.drawString(title, width / 2, 2, Graphics.TOP | Graphics.HCENTER);
		}
		paintSubTitle(g, titleHeight, width);
		g.setClip(0, top, width, height - top);
		int y = top - scrollY;
		Item[] all = snapshot();
		for (int i = 0; i < all.length; i++) {
			int itemHeight = all[i].getHeight(width);
			if (y + itemHeight > top && y < height) {
				g.setColor(0);
				all[i].paint(g, 0, y, width);
			}
			y += itemHeight;
		}
		g.setClip(0, 0, width, height);
		g.setColor(0);
	}

	void paintSubTitle(Graphics g, int y, int width) {
	}
}
