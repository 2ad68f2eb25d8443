/*
 * In paid mode, adds a second city, then selects it, which swaps ADD_SET for DELETE. Declining the
 * confirmation keeps stored ids 1 then 0. The clear key also asks, and YES removes the city from
 * storage, from the settings screen and, after BACK, from the main list.
 */
package com.jalvoro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.ui.MainUI;
import com.jalvoro.ui.SettingUI;
import com.jalvoro.util.BasicFunction;

import de.enough.polish.ui.Alert;
import de.enough.polish.ui.Shown;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Job 10: deleting a city in paid mode. */
public class DeleteCityTest {
	@Test
	public void deletesTheSelectedCityAfterConfirmation() throws Exception {
		Phone.upgrade();
		Phone.command(CommandConstants.SET);
		SettingUI settings = Phone.waitFor(SettingUI.class);
		Phone.command(CommandConstants.ADD_SET);
		AddCityTest.choose(1);
		Phone.waitFor(SettingUI.class);
		assertTrue(Shown.offers(settings, CommandConstants.ADD_SET));

		Phone.key(Canvas.DOWN);
		assertTrue(Shown.offers(settings, CommandConstants.DELETE));
		assertFalse(Shown.offers(settings, CommandConstants.ADD_SET));
		Phone.command(CommandConstants.DELETE);
		assertEquals("\n 删除城市？ \n", Shown.text(Phone.waitFor(Alert.class)));
		Phone.command(CommandConstants.NO);
		Phone.waitFor(SettingUI.class);
		// The newly added city's id 1 is stored ahead of Beijing's id 0.
		assertArrayEquals(new int[] {1, 0}, BasicFunction.getCustomizeCityIds());

		// the clear key asks too
		Phone.display().keyPressed(-8);
		Phone.waitFor(Alert.class);
		Phone.command(CommandConstants.YES);
		Phone.waitFor(SettingUI.class);
		assertArrayEquals(new int[] {0}, BasicFunction.getCustomizeCityIds());
		assertFalse(Shown.text(settings).contains("哈尔滨"));

		Phone.command(CommandConstants.BACK);
		// until is used instead of waitFor because the main list must be current and already show
		// its rows before the absence check below means anything.
		Phone.until(() -> Phone.current() instanceof MainUI && Shown.text(Phone.current()).contains("北京"));
		assertFalse(Shown.text(Phone.current()).contains("哈尔滨"));
	}
}
