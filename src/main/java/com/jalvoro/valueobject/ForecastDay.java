package com.jalvoro.valueobject;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Forecast of one city: one Hashtable per day, in the order of the reply.
 */
public class ForecastDay {
	public Vector forecastDayList = new Vector();

	public void addForecastDay(Hashtable forecastDay) {
		forecastDayList.addElement(forecastDay);
	}
}
