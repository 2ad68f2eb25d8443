/*
 * Walks the licence over three starts. Declining ends the MIDlet. Agreeing on the next start
 * stores agreement flag 1 and Beijing's id 0 as the only city. A third start goes straight to the
 * main list.
 */
package com.jalvoro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.ui.AggreementUI;
import com.jalvoro.ui.MainUI;
import com.jalvoro.util.BasicFunction;

import de.enough.polish.ui.Shown;

import org.junit.Test;

/** Job 1: the licence agreement on the first start. */
public class FirstStartTest {
	@Test
	public void disagreeEndsAgreeStoresItAndBeijingAndALaterStartSkipsIt() throws Exception {
		Phone.start();
		AggreementUI agreement = Phone.waitFor(AggreementUI.class);
		assertTrue(Shown.text(agreement).contains("最终用户许可协议"));
		Phone.command(CommandConstants.NOTAGREE);
		Phone.until(Phone::destroyed);

		// The record stores survive a restart, and the agreement screen shows again because
		// nothing was stored on decline.
		Phone.restart();
		Phone.waitFor(AggreementUI.class);
		Phone.command(CommandConstants.AGREE);
		Phone.waitFor(MainUI.class);
		assertEquals(1, BasicFunction.getAggreement());
		assertArrayEquals(new int[] {0}, BasicFunction.getCustomizeCityIds());

		Phone.restart();
		Phone.waitFor(MainUI.class);
	}
}
