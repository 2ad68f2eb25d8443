/*
 * Stand-in for J2ME Polish, which no registry serves: a screen with its title, image, wrapped text
 * and commands. When its timeout is up, the screen that was current when it was shown comes back;
 * FOREVER waits for one of its commands.
 */
package de.enough.polish.ui;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

public class Alert extends Form {
	public static final int FOREVER = -2;
	private int timeout = 2000;
	Displayable returnTo;

	public Alert(String title, String text, Image image, AlertType type, Style style) {
		super(title, style);
		if (image != null) {
			append(new ImageItem(null, image, ImageItem.LAYOUT_DEFAULT, null));
		}
		append(new StringItem(null, text));
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	void shown(final Display display) {
		if (timeout == FOREVER) {
			return;
		}
		new Thread() {
			public void run() {
				try {
					Thread.sleep(timeout);
				} catch (InterruptedException e) {
				}
				if (MasterCanvas.getCurrent(display) == Alert.this && returnTo != null) {
					MasterCanvas.setCurrent(display, returnTo);
				}
			}
		}.start();
	}
}
