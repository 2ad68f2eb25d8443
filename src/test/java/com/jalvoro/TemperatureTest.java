/*
 * Changes the temperature unit through the settings screen: from the item at index 1, DOWN then
 * CONFIRM brings an alert naming the new unit and stores type 2, and back on the main screen the
 * city row shows a converted value.
 */
package com.jalvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.ui.MainUI;
import com.jalvoro.ui.TemperatureSettingUI;
import com.jalvoro.util.BasicFunction;

import de.enough.polish.ui.Alert;
import de.enough.polish.ui.Shown;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Job 11: the temperature unit. */
public class TemperatureTest {
	@Test
	public void fahrenheitIsStoredAndTheMainRowsConvert() throws Exception {
		Phone.agree();
		Phone.command(CommandConstants.SET_TEMP);
		TemperatureSettingUI setting = Phone.waitFor(TemperatureSettingUI.class);
		assertEquals(1, setting.getCurrentIndex());
		Phone.key(Canvas.DOWN);
		Phone.command(CommandConstants.CONFIRM);
		assertTrue(Shown.text(Phone.waitFor(Alert.class)).contains("华氏度"));
		assertEquals(2, BasicFunction.getTemperatureType());
		// The alert goes back to the setting screen on its own timeout, so the test waits for that
		// screen before sending BACK.
		Phone.waitFor(TemperatureSettingUI.class);
		Phone.command(CommandConstants.BACK);
		assertTrue(Shown.text(Phone.waitFor(MainUI.class)).contains("北京 26°F"));
		assertEquals("-", BasicFunction.temperatureConverter(""));
	}
}
