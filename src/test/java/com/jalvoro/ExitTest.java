/*
 * Checks the exit confirmation. NO returns to the same main list object. YES ends the MIDlet, seen
 * as the emulator no longer running MyWeatherMidlet.
 */
package com.jalvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.ui.MainUI;

import de.enough.polish.ui.Alert;
import de.enough.polish.ui.Shown;

import org.junit.Test;

/** Job 14: exit. */
public class ExitTest {
	@Test
	public void noReturnsYesEndsTheMidlet() throws Exception {
		MainUI main = Phone.agree();
		Phone.command(CommandConstants.EXIT);
		assertEquals("退出程序？ \n", Shown.text(Phone.waitFor(Alert.class)));
		Phone.command(CommandConstants.NO);
		assertSame(main, Phone.waitFor(MainUI.class));
		Phone.command(CommandConstants.EXIT);
		Phone.waitFor(Alert.class);
		Phone.command(CommandConstants.YES);
		Phone.until(Phone::destroyed);
	}
}
