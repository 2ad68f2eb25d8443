/*
 * Stand-in for J2ME Polish's map, which no registry serves; hands on to java.util.Hashtable.
 */
package de.enough.polish.util;

import java.util.Hashtable;

public class HashMap {
	private final Hashtable table = new Hashtable();

	public Object get(Object key) {
		return table.get(key);
	}

	public Object put(Object key, Object value) {
		return table.put(key, value);
	}
}
