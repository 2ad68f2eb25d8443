/*
 * Stand-in for J2ME Polish, which no registry serves.
 */
package de.enough.polish.ui;

import javax.microedition.lcdui.Command;

public interface ItemCommandListener {
	void commandAction(Command command, Item item);
}
