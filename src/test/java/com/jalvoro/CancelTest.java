package com.jalvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.midlet.MyWeatherMidlet;
import com.jalvoro.ui.AggreementUI;
import com.jalvoro.ui.MainUI;
import com.jalvoro.ui.WaitingForm;
import com.jalvoro.util.ConnectionUtil;

import de.enough.polish.ui.MasterCanvas;
import de.enough.polish.ui.Shown;

import org.junit.Test;

/** Job 3: cancel while the list loads. */
public class CancelTest {
	@Test
	public void cancelShowsTheRowsKnownSoFarAndStopsLoading() throws Exception {
		Phone.start();
		Phone.waitFor(AggreementUI.class);
		MainUI main;
		// the fetches wait while the test holds their lock, as on a slow network
		synchronized (ConnectionUtil.class) {
			Phone.command(CommandConstants.AGREE);
			Phone.waitFor(WaitingForm.class);
			Phone.command(CommandConstants.CANCEL);
			main = Phone.waitFor(MainUI.class);
		}
		Thread.sleep(1000);
		assertEquals("北京 - \n\n\n", Shown.text(main));
		assertTrue(Phone.current() == main);

		// a waiting form built with the four-argument constructor keeps its parent and commands
		MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, new WaitingForm(null, main, true, false));
		Phone.waitFor(WaitingForm.class);
		Phone.command(CommandConstants.OK);
		assertTrue(Phone.waitFor(MainUI.class) == main);
	}
}
