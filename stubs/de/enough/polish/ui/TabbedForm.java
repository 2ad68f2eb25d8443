/*
 * Stand-in for J2ME Polish, which no registry serves: a form with an item list per tab, under a
 * row of the non-null tab names with the active one marked. Only the active tab's items show and
 * take keys; switching tabs moves the focus, and the focused item's commands, to the new tab.
 */
package de.enough.polish.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TabbedForm extends Form {
	private final String[] tabNames;
	private final Vector[] tabItems;
	private final int[] tabFocus;
	private int activeTab;
	private ScreenStateListener screenStateListener;

	public TabbedForm(String title, String[] tabNames, Image[] tabImages) {
		this(title, tabNames, tabImages, null);
	}

	public TabbedForm(String title, String[] tabNames, Image[] tabImages, Style style) {
		super(title, style);
		this.tabNames = tabNames;
		tabItems = new Vector[tabNames.length];
		tabFocus = new int[tabNames.length];
		for (int i = 0; i < tabNames.length; i++) {
			tabItems[i] = new Vector();
			tabFocus[i] = -1;
		}
		items = tabItems[0];
		subTitleHeight = font().getHeight() + 4;
	}

	public void append(int tab, Item item) {
		if (tab == activeTab) {
			append(item);
			return;
		}
		item.screen = this;
		tabItems[tab].addElement(item);
		if (tabFocus[tab] == -1 && item.isFocusable()) {
			tabFocus[tab] = tabItems[tab].size() - 1;
		}
	}

	public void set(int tab, int index, Item item) {
		item.screen = this;
		tabItems[tab].setElementAt(item, index);
		if (tab == activeTab && index == focusIndex) {
			focus(index);
		}
		repaint();
	}

	public int getActiveTab() {
		return activeTab;
	}

	public void setActiveTab(int tab) {
		Item old = getFocusedItem();
		if (old != null) {
			old.isFocused = false;
		}
		tabFocus[activeTab] = focusIndex;
		activeTab = tab;
		items = tabItems[tab];
		scrollY = 0;
		focusIndex = -1;
		focus(tabFocus[tab] != -1 ? tabFocus[tab] : next(-1, 1));
		if (screenStateListener != null) {
			screenStateListener.screenStateChanged(this);
		}
	}

	public void setScreenStateListener(ScreenStateListener listener) {
		screenStateListener = listener;
	}

	void paintSubTitle(Graphics g, int y, int width) {
		int x = 2;
		for (int i = 0; i < tabNames.length; i++) {
			if (tabNames[i] == null) {
				continue;
			}
			int nameWidth = font().stringWidth(tabNames[i]) + 8;
			if (i == activeTab) {
				g.setColor(0x505050);
				g.fillRect(x, y, nameWidth, subTitleHeight - 2);
				g.setColor(0xFFFFFF);
			} else {
				g.setColor(0);
				g.drawRect(x, y, nameWidth, subTitleHeight - 2);
			}
			g.drawString(tabNames[i], x + 4, y + 2, Graphics.TOP | Graphics.LEFT);
			x += nameWidth + 4;
		}
		g.setColor(0);
	}
}
