/*
 * Checks the first city's forecast. Page one shows today and tomorrow with sky, low and high, and
 * the next page shows the day after. For station 5, which has no data, the fields are blank, the
 * temperature reads "-/-" and the NA image shows.
 */
package com.jalvoro;

import static org.junit.Assert.assertTrue;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.control.AppEngine;
import com.jalvoro.ui.CityDetailUI;
import com.jalvoro.ui.MainUI;
import com.jalvoro.util.BasicFunction;

import de.enough.polish.ui.Shown;
import de.enough.polish.ui.StyleSheet;

import java.util.Calendar;

import org.junit.Test;

/** Job 5: a city's forecast. */
public class ForecastTest {
	@Test
	public void showsTwoDaysAndNaForADayWithoutData() throws Exception {
		MainUI main = Phone.agree();
		Phone.command(CommandConstants.OPEN);
		CityDetailUI detail = Phone.waitFor(CityDetailUI.class);
		String[] weekdays = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Used modulo 7 as an index into the
		// Sunday-first array, it names tomorrow. On a Monday (2) it gives weekdays[2], Tuesday. On
		// a Saturday (7) it wraps to index 0, Sunday.
		String tomorrow = weekdays[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7];
		String shown = Shown.text(detail);
		assertTrue(shown, shown.contains("今天 " + BasicFunction.formatDate(0) + " 晴 多云 -8°C/2°C "));
		assertTrue(shown, shown.contains(BasicFunction.transformWeekday(tomorrow) + " "
				+ BasicFunction.formatDate(1) + " 多云 阴 -7°C/3°C "));
		Phone.command(CommandConstants.NEXTPAGE);
		assertTrue(Shown.text(detail).contains(BasicFunction.formatDate(2) + " 阴 小雪 -9°C/0°C "));

		// a station the service has no data for
		CityDetailUI unknown = new CityDetailUI(GeneralConstants.HEADINGS_TAB, main,
				StyleSheet.forcastscreenStyle);
		unknown.showForecastDayList(AppEngine.getInstance(true).getForeCastDays(
				BasicFunction.convertUrl(GeneralConstants.FORECAST_URL, 5)), 0);
		assertTrue(Shown.text(unknown).contains("今天 " + BasicFunction.formatDate(0) + "   -/-"));
		assertTrue(Shown.images(unknown).contains(GeneralConstants.NA));
	}
}
