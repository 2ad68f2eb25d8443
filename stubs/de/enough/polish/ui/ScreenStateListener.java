/*
 * Stand-in for J2ME Polish, which no registry serves: told when a tabbed form changes its tab.
 */
package de.enough.polish.ui;

public interface ScreenStateListener {
	void screenStateChanged(Screen screen);
}
