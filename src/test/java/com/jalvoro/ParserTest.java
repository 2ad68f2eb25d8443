/*
 * Runs the weather service's answers through AppEngine and CurrentCityParser and checks the parsed
 * values. These are the current conditions and reply date for a known station, blank fields for
 * station 5, and indented XML parsed alike. The rest are five forecast days, six life-style
 * indexes and the message id prefix.
 */
package com.jalvoro;

import static org.junit.Assert.assertEquals;

import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.control.AppEngine;
import com.jalvoro.util.BasicFunction;
import com.jalvoro.util.CurrentCityParser;
import com.jalvoro.valueobject.CityInfo;
import com.jalvoro.valueobject.ForecastDay;
import com.jalvoro.valueobject.LifeStyle;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import org.junit.Test;

/** The parsers on the weather service's answers, for a station it knows and one it doesn't. */
public class ParserTest {
	@Test
	public void readsCurrentForecastIndexesAndMessage() throws Exception {
		Phone.start();
		AppEngine engine = AppEngine.getInstance(true);
		CityInfo beijing = engine.getCityList(BasicFunction.convertUrl(GeneralConstants.CURR_URL, 0));
		assertEquals("Clear -3", beijing.skyConditions + " " + beijing.temperature);
		// currDate holds the reply's dateabbr, which this expects to be today's date in US
		// month/day/year form.
		assertEquals(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()), beijing.getCurrDate());
		CityInfo unknown = engine.getCityList(BasicFunction.convertUrl(GeneralConstants.CURR_URL, 5));
		// For a station without data both fields are empty strings, not null. So "" + " " + ""
		// gives a single space, where null would give "null null".
		assertEquals(" ", unknown.skyConditions + " " + unknown.temperature);
		// Whitespace between elements must not leak into the city, sky-conditions or temperature
		// text.
		CityInfo indented = CurrentCityParser.parseCity(new ByteArrayInputStream(("<?xml version=\"1.0\"?>\n"
				+ "<dateabbr>12/17/2026</dateabbr>\n<reporting-station>\n  <city>Beijing</city>\n"
				+ "  <sky-conditions>Clear</sky-conditions>\n  <temperature>-3</temperature>\n"
				+ "</reporting-station>\n").getBytes("UTF-8")));
		assertEquals("Beijing Clear -3", indented.city + " " + indented.skyConditions + " " + indented.temperature);

		ForecastDay forecast = engine.getForeCastDays(BasicFunction.convertUrl(GeneralConstants.FORECAST_URL, 1));
		assertEquals(5, forecast.forecastDayList.size());
		// Index 4 is the last of the five days.
		Hashtable last = (Hashtable) forecast.forecastDayList.elementAt(4);
		assertEquals("Partly cloudy Snow -22 -13", last.get("sky-conditions") + " "
				+ last.get("sky-conditions2") + " " + last.get("low") + " " + last.get("high"));
		// A station without data still yields five day entries, which the forecast screen then
		// shows as blanks.
		assertEquals(5, engine.getForeCastDays(BasicFunction.convertUrl(GeneralConstants.FORECAST_URL, 5))
				.forecastDayList.size());

		LifeStyle life = engine.getLifeStyle(BasicFunction.convertUrl(GeneralConstants.LIFE_URL, 2));
		assertEquals(6, life.lifeStyleList.size());
		Hashtable washing = (Hashtable) life.lifeStyleList.elementAt(3);
		assertEquals("洗车 2 1-4 较适宜洗车，未来一天无降雪。", washing.get("title") + " " + washing.get("index")
				+ " " + washing.get("scope") + " " + washing.get("suggestion"));
		assertEquals(6, engine.getLifeStyle(BasicFunction.convertUrl(GeneralConstants.LIFE_URL, 5))
				.lifeStyleList.size());

		// Only the first eight characters, the message id, are compared.
		assertEquals("MSG00001", engine.getMessage(GeneralConstants.MESSAGE_URL).substring(0, 8));
	}
}
