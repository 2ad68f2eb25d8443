/*
 * Buys paid mode, unsubscribes from settings and stores three more cities, then restarts. That
 * start shows the expiry renewal offer. Declining it returns to free mode with charge type 0, and
 * the main list then leaves Beijing out.
 */
package com.jalvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.ui.ChargeUI;
import com.jalvoro.ui.MainUI;
import com.jalvoro.ui.SettingUI;
import com.jalvoro.util.BasicFunction;

import de.enough.polish.ui.Shown;

import org.junit.Test;

/** Jobs 17 and 18: unsubscribe, then the expiry offer of the next start. */
public class ExpiryTest {
	@Test
	public void unsubscribedPlanOffersRenewalAndDecliningReturnsToFreeMode() throws Exception {
		Phone.upgrade();
		Phone.command(CommandConstants.SET);
		SettingUI settings = Phone.waitFor(SettingUI.class);
		assertTrue(Shown.offers(settings, CommandConstants.UNSUBSCRIBE));
		Phone.command(CommandConstants.UNSUBSCRIBE);
		// These three saves make four stored cities, so the free-mode list after declining must
		// drop one. As in MainListTest, that one is Beijing.
		BasicFunction.saveCity(1);
		BasicFunction.saveCity(2);
		BasicFunction.saveCity(3);

		Phone.restart();
		ChargeUI offer = Phone.waitFor(ChargeUI.class);
		assertTrue(Shown.text(offer).startsWith("您原来的收费高级版已过期"));
		Phone.command(CommandConstants.NOTAGREE);
		Phone.until(() -> Phone.current() instanceof MainUI && Shown.text(Phone.current()).contains("北林"));
		assertTrue(GeneralConstants.IS_FREE);
		assertEquals(0, BasicFunction.getChargeType());
		assertFalse(Shown.text(Phone.current()).contains("北京"));
	}
}
