/*
 * Drives adding cities from settings in free mode. Saving with nothing chosen raises an alert. A
 * chosen city joins the settings list ahead of those already stored. Choosing a stored city is
 * refused. Once three cities are stored, ADD_SET leads to the upgrade offer, and declining it
 * keeps all three, whose temperatures then show on the main list.
 */
package com.jalvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.ui.AddCityUI;
import com.jalvoro.ui.ChargeUI;
import com.jalvoro.ui.MainUI;
import com.jalvoro.ui.SettingUI;

import de.enough.polish.ui.Alert;
import de.enough.polish.ui.Shown;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Job 9: adding cities from city management, three at most in free mode. */
public class AddCityTest {
	/** Opens the chooser, moves down, chooses and saves. */
	static void choose(int downs) throws Exception {
		Phone.waitFor(AddCityUI.class);
		Phone.key(Canvas.FIRE);
		for (int i = 0; i < downs; i++) {
			Phone.key(Canvas.DOWN);
		}
		Phone.key(Canvas.FIRE);
		Phone.command(CommandConstants.SAVE);
	}

	@Test
	public void addsChosenCitiesRefusesNoneAndStoredOnesAndOffersTheUpgradeAtThree() throws Exception {
		Phone.agree();
		Phone.command(CommandConstants.SET);
		Phone.waitFor(SettingUI.class);
		Phone.command(CommandConstants.ADD_SET);
		assertTrue(Shown.text(Phone.waitFor(AddCityUI.class)).contains("请选择城市..."));
		Phone.command(CommandConstants.SAVE);
		assertEquals("请选择城市！ \n", Shown.text(Phone.waitFor(Alert.class)));

		choose(1);
		assertTrue(Shown.text(Phone.waitFor(SettingUI.class)).contains("哈尔滨 北京"));
		Phone.command(CommandConstants.ADD_SET);
		// choose(0) takes the chooser's first entry, which the alert proves is a city already
		// stored.
		choose(0);
		assertEquals("选择的城市已经存在！ \n", Shown.text(Phone.waitFor(Alert.class)));
		Phone.waitFor(AddCityUI.class);
		Phone.command(CommandConstants.BACK);
		Phone.waitFor(SettingUI.class);
		Phone.command(CommandConstants.ADD_SET);
		choose(2);
		assertTrue(Shown.text(Phone.waitFor(SettingUI.class)).contains("宝清 哈尔滨 北京"));

		// With three cities stored, ADD_SET opens the upgrade offer instead of the chooser, so
		// declining must land back on settings with nothing added.
		Phone.command(CommandConstants.ADD_SET);
		Phone.waitFor(ChargeUI.class);
		Phone.command(CommandConstants.NOTAGREE);
		Phone.waitFor(SettingUI.class);
		Phone.command(CommandConstants.BACK);
		String shown = Shown.text(Phone.waitFor(MainUI.class));
		assertTrue(shown, shown.contains("宝清 -15°C") && shown.contains("哈尔滨 -18°C") && shown.contains("北京 -3°C"));
	}
}
