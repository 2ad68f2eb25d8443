/*
 * Stand-in for J2ME Polish, which no registry serves. Its text fields have no input modes.
 */
package de.enough.polish.ui;

public class UiAccess {
	public static void setInputMode(TextField field, int inputMode) {
	}
}
