/*
 * Builds an in-memory list of forecasts, one for each city id that BasicFunction reports as
 * customized, fetched through the AppEngine singleton; results accumulate in the shared static
 * list across calls.
 */
package com.jalvoro.cache;

import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.control.AppEngine;
import com.jalvoro.util.BasicFunction;
import com.jalvoro.valueobject.ForecastDay;

import de.enough.polish.util.ArrayList;
import de.enough.polish.util.HashMap;

public class WeatherCache {
	public static ArrayList foreCastCitys = new ArrayList();
	public static HashMap cityIds = new HashMap();

	public static void getAllForeCast() {
		// This local array shadows the static cityIds map, which this method never touches.
		int[] cityIds = BasicFunction.getCustomizeCityIds();

		boolean isExist = false;
		try {
			for (int i = 0; i < cityIds.length; i++) {
				// isExist is never set to true, so every city id is fetched; an exception stops
				// the loop, keeping forecasts already added.
				if (!isExist) {
					ForecastDay forecastday = AppEngine.getInstance(true)
							.getForeCastDays(
									BasicFunction.convertUrl(
											GeneralConstants.FORECAST_URL,
											BasicFunction.getCustomizeCityIds()[i]));

					foreCastCitys.add(forecastday);
				}
			}
		} catch (Exception exp) {
			System.out.println(exp.getMessage());
		}

	}

	public static void main(String[] args) {
		 foreCastCitys.remove(3);
		 System.out.println(foreCastCitys.get(0));
	}
}
