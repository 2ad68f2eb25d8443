/*
 * Stand-in for J2ME Polish's list, which no registry serves; hands on to java.util.Vector.
 */
package de.enough.polish.util;

import java.util.Vector;

public class ArrayList {
	private final Vector elements = new Vector();

	public void add(Object element) {
		elements.addElement(element);
	}

	public Object get(int index) {
		return elements.elementAt(index);
	}

	public Object remove(int index) {
		Object element = elements.elementAt(index);
		elements.removeElementAt(index);
		return element;
	}

	public int size() {
		return elements.size();
	}
}
