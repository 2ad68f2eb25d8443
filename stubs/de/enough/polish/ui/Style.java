/*
 * Stand-in for J2ME Polish, which no registry serves: a plain marker; the stand-in draws every
 * item black on white in the default font.
 */
package de.enough.polish.ui;

public class Style {
}
