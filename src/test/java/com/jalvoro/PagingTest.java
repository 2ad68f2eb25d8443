/*
 * Checks forecast paging in both modes. In free mode, page one lacks PREPAGE, the next page shows
 * the following two days, and paging further shows the upgrade offer. After buying, RIGHT pages to
 * the last page, which lacks NEXTPAGE, and LEFT pages back to the first, which lacks PREPAGE.
 */
package com.jalvoro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.ui.ChargeUI;
import com.jalvoro.ui.CityDetailUI;

import de.enough.polish.ui.Shown;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Job 6: forecast pages, two in free mode and four in paid mode. */
public class PagingTest {
	@Test
	public void freeModeStopsAtPageTwoPaidModePagesThroughFiveDays() throws Exception {
		Phone.agree();
		Phone.command(CommandConstants.OPEN);
		CityDetailUI detail = Phone.waitFor(CityDetailUI.class);
		assertFalse(Shown.offers(detail, CommandConstants.PREPAGE));
		Phone.command(CommandConstants.NEXTPAGE);
		String page2 = Shown.text(detail);
		assertTrue(page2, page2.contains("-7°C/3°C") && page2.contains("-9°C/0°C") && !page2.contains("-8°C/2°C"));
		assertTrue(Shown.offers(detail, CommandConstants.PREPAGE));
		Phone.command(CommandConstants.NEXTPAGE);
		Phone.waitFor(ChargeUI.class);

		Phone.buy();
		Phone.command(CommandConstants.OPEN);
		detail = Phone.waitFor(CityDetailUI.class);
		// Without this DOWN, RIGHT switches tab (in Phone.offer it opens the upgrade offer). After
		// it, RIGHT pages the forecast.
		Phone.key(Canvas.DOWN);
		// Four presses from the first page reach the last, which must hold the two final days and
		// not day three.
		for (int page = 2; page <= 5; page++) {
			Phone.key(Canvas.RIGHT);
		}
		String page4 = Shown.text(detail);
		assertTrue(page4, page4.contains("-12°C/-4°C") && page4.contains("-10°C/1°C") && !page4.contains("-9°C/0°C"));
		assertFalse(Shown.offers(detail, CommandConstants.NEXTPAGE));
		for (int page = 3; page >= 0; page--) {
			Phone.key(Canvas.LEFT);
		}
		assertTrue(Shown.text(detail).contains("-8°C/2°C"));
		assertFalse(Shown.offers(detail, CommandConstants.PREPAGE));
		assertTrue(Shown.offers(detail, CommandConstants.NEXTPAGE));
	}
}
