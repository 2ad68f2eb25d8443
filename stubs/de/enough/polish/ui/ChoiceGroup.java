/*
 * Stand-in for J2ME Polish, which no registry serves: a choice group can take focus.
 */
package de.enough.polish.ui;

public class ChoiceGroup extends Item {
	public static final int IMPLICIT = 3;

	boolean isFocusable() {
		return true;
	}
}
