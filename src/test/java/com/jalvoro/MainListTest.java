/*
 * Checks that the first main list shows Beijing's temperature, the ad image and the footer image.
 * After three more cities are saved, a free-mode restart lists only the three saved last and drops
 * Beijing.
 */
package com.jalvoro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.ui.MainUI;
import com.jalvoro.util.BasicFunction;

import de.enough.polish.ui.Shown;

import org.junit.Test;

/** Job 2: the main city list, and the free mode's limit of three cities. */
public class MainListTest {
	@Test
	public void showsTheStoredCitiesWithAdAndFooterAndAtMostThreeInFreeMode() throws Exception {
		MainUI main = Phone.agree();
		assertTrue(Shown.text(main).contains("北京 -3°C"));
		assertTrue(Shown.images(main).contains(GeneralConstants.AD_IMAGE));
		assertTrue(Shown.images(main).contains(GeneralConstants.HUAFENG));

		BasicFunction.saveCity(1);
		BasicFunction.saveCity(2);
		BasicFunction.saveCity(3);
		Phone.restart();
		String shown = Shown.text(Phone.waitFor(MainUI.class));
		assertTrue(shown.contains("哈尔滨 -18°C") && shown.contains("宝清 -15°C")
				&& shown.contains("北林 -16°C"));
		assertFalse(shown.contains("北京"));
	}
}
