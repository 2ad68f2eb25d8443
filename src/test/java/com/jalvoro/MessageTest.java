/*
 * Checks the program message after agreeing: its text, and that it stays about five seconds before
 * the main list appears. After a restart, the same message id is not shown again, even once the
 * message check has run.
 */
package com.jalvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.ui.AggreementUI;
import com.jalvoro.ui.MainUI;

import de.enough.polish.ui.Alert;
import de.enough.polish.ui.Shown;

import org.junit.Test;

/** Job 4: the program message, shown once per message id. */
public class MessageTest {
	@Test
	public void theMessageShowsOnceFiveSecondsAndNotAgainOnALaterStart() throws Exception {
		Phone.start();
		Phone.waitFor(AggreementUI.class);
		Phone.command(CommandConstants.AGREE);
		Alert message = Phone.waitFor(Alert.class);
		assertEquals("欢迎使用示例天气，本周北方有寒潮，请注意保暖。 \n", Shown.text(message));
		long shownAt = System.currentTimeMillis();
		MainUI main = Phone.waitFor(MainUI.class);
		long shownFor = System.currentTimeMillis() - shownAt;
		// The 1000 ms tolerance accepts anything from 4000 to 6000 ms, which covers the 100 ms
		// polling of waitFor.
		assertEquals(5000, shownFor, 1000);

		// a new start on the phone begins with the MIDlet's statics fresh
		GeneralConstants.isShowMessage = false;
		Phone.restart();
		main = Phone.waitFor(MainUI.class);
		Phone.until(() -> GeneralConstants.isShowMessage);
		Thread.sleep(1500);
		assertSame(main, Phone.current());
	}
}
