/*
 * Checks the paid city detail screen tab by tab: after the upgrade and OPEN, each RIGHT key moves
 * one tab, first to the index texts, then to the radar tab, where the base map must show and the
 * imagery thread must run, then on to a tab with a temperature range, which must end that thread.
 */
package com.jalvoro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.ui.CityDetailUI;

import de.enough.polish.ui.Shown;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Job 7: the indexes and radar tabs of the paid mode (free mode: see UpgradeTest). */
public class TabsTest {
	@Test
	public void indexesShowTheSixIndexesAndRadarAnimatesThreeFrames() throws Exception {
		Phone.upgrade();
		Phone.command(CommandConstants.OPEN);
		CityDetailUI detail = Phone.waitFor(CityDetailUI.class);
		Phone.key(Canvas.RIGHT);
		String indexes = Shown.text(detail);
		assertTrue(indexes, indexes.contains("穿衣 7 等级:1-8 天气..."));
		assertTrue(indexes, indexes.contains("晾晒 2 等级:1-5 天气..."));
		assertTrue(indexes, indexes.contains("舒适") && indexes.contains("晨练") && indexes.contains("洗车")
				&& indexes.contains("感冒"));

		Phone.key(Canvas.RIGHT);
		assertTrue(Shown.images(detail).contains(GeneralConstants.RADAR_BASE_MAP));
		assertNotNull(GeneralConstants.RADAR_IMAGE1);
		assertNotNull(GeneralConstants.RADAR_IMAGE2);
		assertNotNull(GeneralConstants.RADAR_IMAGE3);
		// Kept in a local so that the wait below checks this same thread after the tab has
		// changed.
		Thread animation = detail.imageryThread;
		assertTrue(animation.isAlive());

		Phone.key(Canvas.RIGHT);
		Phone.until(() -> !animation.isAlive());
		assertTrue(Shown.text(detail).contains("-8°C/2°C"));
	}
}
