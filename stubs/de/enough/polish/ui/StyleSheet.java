/*
 * Stand-in for J2ME Polish, which no registry serves: the display, the MIDlet and the styles the
 * app names, each a plain marker.
 */
package de.enough.polish.ui;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class StyleSheet {
	public static Display display;
	public static MIDlet midlet;
	/**
	 * These styles carry no attributes; in J2ME Polish the StyleSheet is generated from the
	 * project's CSS, and each style holds its fonts, colours and background.
	 */
	public static Style aboutalertStyle = new Style();
	public static Style abouttextStyle = new Style();
	public static Style addcityscreenStyle = new Style();
	public static Style blanktablecellStyle = new Style();
	public static Style chargetextStyle = new Style();
	public static Style citynametablecellStyle = new Style();
	public static Style citytablecellStyle = new Style();
	public static Style daytableStyle = new Style();
	public static Style daytablecell2Style = new Style();
	public static Style daytablecellStyle = new Style();
	public static Style daytablecellimageStyle = new Style();
	public static Style defaulttableStyle = new Style();
	public static Style forcastscreenStyle = new Style();
	public static Style forecastcellStyle = new Style();
	public static Style forecastcellhighlightStyle = new Style();
	public static Style fromStyle = new Style();
	public static Style helptextStyle = new Style();
	public static Style inputStyle = new Style();
	public static Style inputlabelStyle = new Style();
	public static Style lifestylecellStyle = new Style();
	public static Style lifestylecelltableStyle = new Style();
	public static Style lifestyleindex2Style = new Style();
	public static Style lifestyleindexStyle = new Style();
	public static Style lifestylenumcellStyle = new Style();
	public static Style lifestylesuggestion2Style = new Style();
	public static Style lifestyletableStyle = new Style();
	public static Style lifestyletitle2Style = new Style();
	public static Style lifestyletitleStyle = new Style();
	public static Style mainscreenStyle = new Style();
	public static Style mediumcenterStyle = new Style();
	public static Style notificationalertStyle = new Style();
	public static Style orderedcitycellStyle = new Style();
	public static Style setdeletecityalertStyle = new Style();
	public static Style setlifestyleuiStyle = new Style();
	public static Style setselectcityalertStyle = new Style();
	public static Style settemperaturealertStyle = new Style();
	public static Style temperaturecellStyle = new Style();
	public static Style temperaturetableStyle = new Style();
	public static Style titlecenterStyle = new Style();
	public static Style waitingstringitemStyle = new Style();
}
