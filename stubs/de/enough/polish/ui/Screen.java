/*
 * Stand-in for J2ME Polish, which no registry serves: a plain screen on a MIDP Canvas, written from
 * this app's calls. Its commands are the emulator's soft keys and menu. While an item has focus,
 * its commands stand among the screen's; a chosen command goes to the focused item's
 * ItemCommandListener when it is one of that item's commands, else to the screen's listener.
 */
package de.enough.polish.ui;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;

public abstract class Screen extends Canvas {
	protected int titleHeight;
	protected int subTitleHeight;
	protected String title;
	private CommandListener listener;
	private final Vector screenCommands = new Vector();
	Vector shownCommands = new Vector();

	protected Screen(String title, Style style) {
		this.title = title;
		super.setCommandListener(new CommandListener() {
			public void commandAction(Command command, Displayable displayable) {
				handleCommand(command);
			}
		});
	}

	public void setCommandListener(CommandListener listener) {
		this.listener = listener;
	}

	public void addCommand(Command command) {
		if (!screenCommands.contains(command)) {
			screenCommands.addElement(command);
		}
		updateCommands();
	}

	public void removeCommand(Command command) {
		screenCommands.removeElement(command);
		updateCommands();
	}

	/**
	 * The stand-in opens no menu of its own: the emulator shows the commands.
	 */
	public boolean isMenuOpened() {
		return false;
	}

	Item getFocusedItem() {
		return null;
	}

	/**
	 * Shows the screen's commands and those of the focused item on the device.
	 */
	synchronized void updateCommands() {
		Vector wanted = new Vector();
		addAll(wanted, screenCommands);
		Item focused = getFocusedItem();
		if (focused != null) {
			addAll(wanted, focused.commands);
		}
		for (int i = 0; i < shownCommands.size(); i++) {
			if (!wanted.contains(shownCommands.elementAt(i))) {
				super.removeCommand((Command) shownCommands.elementAt(i));
			}
		}
		for (int i = 0; i < wanted.size(); i++) {
			if (!shownCommands.contains(wanted.elementAt(i))) {
				super.addCommand((Command) wanted.elementAt(i));
			}
		}
		shownCommands = wanted;
	}

	private static void addAll(Vector target, Vector source) {
		for (int i = 0; i < source.size(); i++) {
			if (!target.contains(source.elementAt(i))) {
				target.addElement(source.elementAt(i));
			}
		}
	}

	/**
	 * Does what choosing the command does.
	 */
	public void handleCommand(Command command) {
		Item focused = getFocusedItem();
		if (focused != null && focused.commands.contains(command)
				&& focused.itemCommandListener != null) {
			focused.itemCommandListener.commandAction(command, focused);
		} else if (listener != null) {
			listener.commandAction(command, this);
		}
	}

	static Font font() {
		return Font.getDefaultFont();
	}
}
