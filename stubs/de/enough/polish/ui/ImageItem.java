/*
 * Stand-in for J2ME Polish, which no registry serves: draws its image, nothing where it is null.
 */
package de.enough.polish.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageItem extends Item {
	public static final int LAYOUT_DEFAULT = 0;
	public static final int LAYOUT_NEWLINE_AFTER = 0x200;
	final Image image;

	public ImageItem(String label, Image image, int layout, String altText) {
		this(label, image, layout, altText, null);
	}

	/**
	 * This stub ignores label, layout and style, which J2ME Polish shows or applies.
	 */
	public ImageItem(String label, Image image, int layout, String altText, Style style) {
		this.image = image;
	}

	int getPreferredWidth(int maxWidth) {
		return image == null ? 0 : Math.min(maxWidth, image.getWidth());
	}

	int getHeight(int width) {
		return image == null ? 0 : image.getHeight();
	}

	void paint(Graphics g, int x, int y, int width) {
		if (isFocused) {
			paintFocus(g, x, y, width, getHeight(width));
		}
		if (image != null) {
			g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
		}
	}
}
