package com.jalvoro;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.ui.AboutUI;
import com.jalvoro.ui.MainUI;

import de.enough.polish.ui.Shown;

import java.util.Vector;

import org.junit.Test;

/** Job 13: about, and its support link. */
public class AboutTest {
	@Test
	public void showsTitleVersionCopyrightImageAndHandsTheSupportUrlToTheDevice() throws Exception {
		MainUI main = Phone.agree();
		// The listener is registered before any command, so the support request is caught whenever
		// the device reports it.
		Vector<String> requests = Phone.platformRequests();
		Phone.command(CommandConstants.ABOUT);
		AboutUI about = Phone.waitFor(AboutUI.class);
		String shown = Shown.text(about);
		assertTrue(shown, shown.contains("示例天气") && shown.contains("版本 1.0.1") && shown.contains("版权所有：示例集团"));
		assertTrue(Shown.images(about).contains(GeneralConstants.ABOUT_IMAGE));
		Phone.command(CommandConstants.SUPPORT);
		Phone.until(() -> requests.contains("http://myweather.example/se.html"));
		Phone.command(CommandConstants.CLOSE);
		assertSame(main, Phone.waitFor(MainUI.class));
	}
}
