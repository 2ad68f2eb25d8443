/*
 * Checks the free-mode ad. One DOWN on the main list makes ENTER_AD available, and choosing it
 * hands the portal URL to the device.
 */
package com.jalvoro;

import static org.junit.Assert.assertTrue;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.ui.MainUI;

import de.enough.polish.ui.Shown;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Job 16: the ad link of the free mode. */
public class AdLinkTest {
	@Test
	public void theAdHandsThePortalUrlToTheDevice() throws Exception {
		MainUI main = Phone.agree();
		Vector<String> requests = Phone.platformRequests();
		Phone.key(Canvas.DOWN);
		assertTrue(Shown.offers(main, CommandConstants.ENTER_AD));
		Phone.command(CommandConstants.ENTER_AD);
		Phone.until(() -> requests.contains("http://www.forecast-portal.example/"));
	}
}
