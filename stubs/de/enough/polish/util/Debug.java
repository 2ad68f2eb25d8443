/*
 * Stand-in for J2ME Polish's logging, which no registry serves: one line on standard output.
 */
package de.enough.polish.util;

public class Debug {
	public static void debug(String level, String className, int line, Object message) {
		System.out.println("[" + level + "] " + className + " (" + line + "): " + message);
	}

	public static void debug(String level, String className, int line, Object message, Object value) {
		debug(level, className, line, String.valueOf(message) + value);
	}

	public static void exit() {
		System.out.flush();
	}
}
