package com.jalvoro.valueobject;

/**
 * Current weather of one city, filled by CurrentCityParser.parseCity.
 */
public class CityInfo {
	public String city;
	public String skyConditions;
	public String temperature;
	// dateabbr of the reply, month/day/year
	private String currDate = "";

	public void setCity(String city) {
		this.city = city;
	}

	public void setSkyConditions(String skyConditions) {
		this.skyConditions = skyConditions;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getCurrDate() {
		return currDate;
	}

	public void setCurrDate(String currDate) {
		this.currDate = currDate;
	}
}
