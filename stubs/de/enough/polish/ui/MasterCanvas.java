/*
 * Stand-in for J2ME Polish, which no registry serves. MIDP's Display.setCurrent takes effect later,
 * so the screen last set here is what getCurrent returns and what an alert returns to.
 */
package de.enough.polish.ui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class MasterCanvas {
	private static Displayable current;

	public static synchronized void setCurrent(Display display, Displayable displayable) {
		if (displayable instanceof Alert) {
			Displayable back = getCurrent(display);
			((Alert) displayable).returnTo = back instanceof Alert ? ((Alert) back).returnTo : back;
		}
		current = displayable;
		display.setCurrent(displayable);
		if (displayable instanceof Alert) {
			((Alert) displayable).shown(display);
		}
	}

	public static synchronized Displayable getCurrent(Display display) {
		return current != null ? current : display.getCurrent();
	}

	public static void repaintCanvas(Canvas canvas) {
		canvas.repaint();
	}
}
