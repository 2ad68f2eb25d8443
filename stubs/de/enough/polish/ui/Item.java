/*
 * Stand-in for J2ME Polish, which no registry serves: the base of the plain items below. An item
 * with a command can take focus; FIRE on it fires its first command.
 */
package de.enough.polish.ui;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

public class Item {
	public boolean isFocused;
	Vector commands = new Vector();
	ItemCommandListener itemCommandListener;
	Screen screen;

	Item() {
	}

	public void addCommand(Command command) {
		if (!commands.contains(command)) {
			commands.addElement(command);
		}
		if (screen != null) {
			screen.updateCommands();
		}
	}

	public void setItemCommandListener(ItemCommandListener listener) {
		itemCommandListener = listener;
	}

	boolean isFocusable() {
		return commands.size() > 0;
	}

	int getPreferredWidth(int maxWidth) {
		return 0;
	}

	int getHeight(int width) {
		return 0;
	}

	void paint(Graphics g, int x, int y, int width) {
	}

	/**
	 * Returns true where the item used the game action itself.
	 */
	boolean handleKey(int gameAction) {
		return false;
	}

	static void paintFocus(Graphics g, int x, int y, int width, int height) {
		g.setColor(0xC8DCF0);
		g.fillRect(x, y, width, height);
		g.setColor(0);
	}
}
