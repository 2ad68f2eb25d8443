/*
 * Runs the upgrade offer twice. While the test SMS connection refuses, agreeing reports a failure
 * and the charge type stays 0, and the app is then exited and restarted. With Connection.paid set,
 * agreeing sends the billing text and stores charge type 1 and today's date, and after the next
 * start the app is no longer free.
 */
package com.jalvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.ui.ChargeAggreeUI;
import com.jalvoro.ui.MainUI;
import com.jalvoro.util.BasicFunction;

import de.enough.polish.ui.Shown;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

/** Job 15: upgrade to paid from an upgrade offer. */
public class UpgradeTest {
	@Test
	public void unpaidSmsFailsThenPaidSmsRecordsTheChargeAndTheNextStartIsPaid() throws Exception {
		Phone.agree();
		assertTrue(Shown.text(Phone.offer()).contains("现在升级到高级版吗？"));

		Phone.command(CommandConstants.AGREE);
		assertTrue(Shown.text(Phone.waitFor(ChargeAggreeUI.class)).contains("付费失败"));
		assertEquals(0, BasicFunction.getChargeType());

		Phone.command(CommandConstants.EXIT_CENTER);
		// The MIDlet must be destroyed before the restart below, so the test waits for that first.
		Phone.until(Phone::destroyed);

		Phone.restart();
		Phone.waitFor(MainUI.class);
		Phone.offer();
		// Lets the test SMS connection open instead of throwing ConnectionNotFoundException, so
		// this send goes through and records its text.
		Connection.paid = true;
		Phone.command(CommandConstants.AGREE);
		assertTrue(Shown.text(Phone.waitFor(ChargeAggreeUI.class)).contains("付费成功"));
		assertEquals("99SEPH7002", Connection.sentText);
		assertEquals(1, BasicFunction.getChargeType());
		assertEquals(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()),
				GeneralConstants.CHARGE_DATE);

		Phone.restart();
		Phone.waitFor(MainUI.class);
		assertFalse(GeneralConstants.IS_FREE);
	}
}
