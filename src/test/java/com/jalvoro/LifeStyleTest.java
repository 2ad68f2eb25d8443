/*
 * In paid mode, moves from the forecast to a life-style index and opens its detail. It then checks
 * the detail's full text and that closing returns to the same forecast screen.
 */
package com.jalvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.ui.CityDetailUI;
import com.jalvoro.ui.LifeStyleUI;

import de.enough.polish.ui.Shown;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Job 8: the detail of one life-style index. */
public class LifeStyleTest {
	@Test
	public void opensTheChosenIndexAndClosesBack() throws Exception {
		Phone.upgrade();
		Phone.command(CommandConstants.OPEN);
		CityDetailUI detail = Phone.waitFor(CityDetailUI.class);
		// This key path must end on the index whose text the next assertion expects. A change to
		// tab order or focus handling would open a different one.
		Phone.key(Canvas.RIGHT);
		Phone.key(Canvas.DOWN);
		Phone.key(Canvas.RIGHT);
		Phone.key(Canvas.DOWN);
		Phone.command(CommandConstants.OPEN_LIFESTYLE);
		LifeStyleUI index = Phone.waitFor(LifeStyleUI.class);
		assertEquals("晾晒 2 等级:1-5 天气不错，适宜晾晒，请把衣物拿出来晒晒吧。 \n", Shown.text(index));
		Phone.command(CommandConstants.CLOSE_LIFESTYLE);
		assertSame(detail, Phone.waitFor(CityDetailUI.class));
	}
}
