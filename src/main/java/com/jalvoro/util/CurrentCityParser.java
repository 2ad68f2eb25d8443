/*
 * Parses XML weather and advert responses into value objects with a kXML pull parser, one static
 * method per response kind, each called by ConnectionUtil with an HTTP input stream. Each XML
 * method attaches the parser to the stream, then reads single bytes from that same stream up to
 * the first '>' before pulling events. It then scans forward to a marker start tag and reads the
 * elements after it. City and advert fields go into setters. Forecast days and lifestyle items
 * become one Hashtable per repeated element, with repeated keys gathered into a Vector. getMessage
 * skips XML and returns the raw body as UTF-8 text.
 */
package com.jalvoro.util;

import com.jalvoro.valueobject.AdInfo;
import com.jalvoro.valueobject.ChargeInfo;
import com.jalvoro.valueobject.CityInfo;
import com.jalvoro.valueobject.ForecastDay;
import com.jalvoro.valueobject.LifeStyle;

import de.enough.polish.util.Debug;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CurrentCityParser {

	public static final boolean SKIP_XML_HEADER = true;

	/**
	 * Scans to the reporting-station start tag, storing any dateabbr text met on the way, then
	 * reads that element's children city, sky-conditions and temperature. Exceptions after the
	 * byte skip are printed, and the partly filled CityInfo is returned.
	 */
	public static CityInfo parseCity(InputStream in) throws Exception,
			XmlPullParserException {
		CityInfo cityInfo = new CityInfo();
		XmlPullParser parser = new KXmlParser();
		parser.setInput(in, "UTF-8");

		// skip bytes up to the first '>' (end of the XML header)
		int readcount = -1;
		byte[] bytes = new byte[1];
		int totalCount = 0;
		// Reads one byte per pass and stops after the '>' byte or once read returns no byte, in
		// which case bytes[0] keeps its last value.
		do {
			readcount = in.read(bytes, 0, bytes.length);
			char sgin = (char) bytes[0];
			if (sgin == 62) {
				break;
			}
			totalCount += 1;
		} while (readcount > 0);

		try {
			boolean hasChannelTag = false;
			// eventType is refreshed at the end of each pass, so the switch always sees the event
			// the parser is on.
			int eventType = parser.getEventType();
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:

					String name = parser.getName();
					if (name != null && name.equals("reporting-station")) {
						hasChannelTag = true;
						// Step past the start tag, and any whitespace after it, so the second loop
						// begins on the first child.
						parser.nextTag();
						break;
					}
					// nextText moves the parser to this element's end tag, so next() below steps
					// past the whole element; an element containing child tags makes nextText
					// throw, which ends the scan in the catch.
					String value = parser.nextText();
					if(name.equals("dateabbr")){
						cityInfo.setCurrDate(value);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				// Leaving the loop here keeps the parser on the first child, where the second loop
				// expects to start.
				if (hasChannelTag) {
					break;
				}
				
				parser.next();
				eventType = parser.getEventType();
			}

			if (!hasChannelTag) {
				Debug.debug("error", "com.jalvoro.util.CurrentCityParser", 82, "not found channel tag");
				return cityInfo;
			}
			 
			// Each pass starts on a child start tag: nextText reads its text and stops on its end
			// tag, and nextTag moves to the next child or to the closing reporting-station tag,
			// whose name ends the loop. Example:
			// <city>X</city><temperature>20</temperature></reporting-station> sets city X and
			// temperature 20, then stops.
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT
					&& !"reporting-station".equals(parser.getName())) {

				String name = parser.getName();
				String value = parser.nextText();
				if (name.equals("city")) {
					cityInfo.setCity(value);
				} else if (name.equals("sky-conditions")) {
					cityInfo.setSkyConditions(value);
				} else if (name.equals("temperature")) {
					cityInfo.setTemperature(value);
				}
				// nextTag skips whitespace between the children.
				parser.nextTag();

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return cityInfo;
	}

	/**
	 * Walks every event and prints each element's name and text to standard output; exceptions are
	 * printed rather than thrown.
	 */
	public static ChargeInfo parseChargeCode(InputStream in) throws Exception,
			XmlPullParserException {
		ChargeInfo chargeInfo = new ChargeInfo();
		XmlPullParser parser = new KXmlParser();
		parser.setInput(in, "UTF-8");

		// skip bytes up to the first '>' (end of the XML header)
		int readcount = -1;
		byte[] bytes = new byte[1];
		int totalCount = 0;
		do {
			readcount = in.read(bytes, 0, bytes.length);
			char sgin = (char) bytes[0];
			if (sgin == 62) {
				break;
			}
			totalCount += 1;
		} while (readcount > 0);

		try {
			boolean hasChannelTag = false;
			int eventType = parser.getEventType();
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				String name = "";
				String value = "";
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					System.out.println("Start document" + parser.getName());
					break;
				case XmlPullParser.END_DOCUMENT:
					System.out.println("End document");
					break;
				case XmlPullParser.START_TAG:

					name = parser.getName();
					value = parser.nextText();

					System.out.println(name + " = " + value);

					break;
				case XmlPullParser.END_TAG:
					break;
				}

				parser.next();
				eventType = parser.getEventType();
			}

			if (!hasChannelTag) {
				System.out.println("not found channel tag");
				return chargeInfo;
			}
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
		return chargeInfo;
	}

	/**
	 * Reads the text of every start tag and copies image_url, hover_url, web_url and timestamp
	 * into the AdInfo; other names are ignored, and a repeated name overwrites the earlier value.
	 * Exceptions go to Debug and the partly filled AdInfo is returned.
	 */
	public static AdInfo parseAdInfo(InputStream in) throws Exception,
			XmlPullParserException {
		AdInfo adInfo = new AdInfo();
		XmlPullParser parser = new KXmlParser();
		parser.setInput(in, "UTF-8");

		// skip bytes up to the first '>' (end of the XML header)
		int readcount = -1;
		byte[] bytes = new byte[1];
		int totalCount = 0;
		do {
			readcount = in.read(bytes, 0, bytes.length);
			char sgin = (char) bytes[0];
			if (sgin == 62) {
				break;
			}
			totalCount += 1;
		} while (readcount > 0);

		try {
			int eventType = parser.getEventType();
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				String name = "";
				String value = "";
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:

					name = parser.getName();
					value = parser.nextText();
					if (name.equals("image_url")) {
						adInfo.setImageUrl(value);
					} else if (name.equals("hover_url")) {
						adInfo.setHoverUrl(value);
					} else if (name.equals("web_url")) {
						adInfo.setWebUrl(value);
					}else if (name.equals("timestamp")) {
						adInfo.setTimestamp(value);
					}

					break;
				case XmlPullParser.END_TAG:
					break;
				}

				parser.next();
				eventType = parser.getEventType();
			}

		} catch (Exception ex) {
			Debug.debug("error", "com.jalvoro.util.CurrentCityParser", 225, ex.getMessage());
		}
		return adInfo;
	}
	
	/**
	 * Reads byte by byte until end of stream and decodes everything at once as UTF-8, so a
	 * multi-byte character is never split.
	 */
	public static String getMessage(InputStream in) throws Exception{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int ch = -1;
		while ((ch = in.read()) != -1)
		{
			baos.write(ch);
		}
		return new String (baos.toByteArray(), "UTF-8");
	}

	/**
	 * Has no try block, so any parsing exception reaches the caller. Returns a ForecastDay holding
	 * one Hashtable per consecutive forecast-day element.
	 */
	public static ForecastDay parseForeCastDay(InputStream in)
			throws Exception, XmlPullParserException {
		ForecastDay forecastDay = new ForecastDay();
		XmlPullParser parser = new KXmlParser();
		parser.setInput(in, "UTF-8");

		// skip bytes up to the first '>' (end of the XML header)
		int readcount = -1;
		byte[] bytes = new byte[1];
		int totalCount = 0;
		do {
			readcount = in.read(bytes, 0, bytes.length);
			char sgin = (char) bytes[0];
			if (sgin == 62) {
				break;
			}
			totalCount += 1;
		} while (readcount > 0);

		boolean foundForecastTag = false;
		int eventType = parser.getEventType();
		while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
			String name = "";

			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:

				break;
			case XmlPullParser.END_DOCUMENT:

				break;
			case XmlPullParser.START_TAG:
				name = parser.getName();
				// The break leaves the parser on the forecast-day start tag itself, which the do
				// loop below relies on.
				if (name != null && name.equals("forecast-day")) {
					foundForecastTag = true;
					break;
				}
				String value = parser.nextText();

				break;
			case XmlPullParser.END_TAG:
				break;
			}
			if (foundForecastTag) {
				break;
			}

			parser.next();
			eventType = parser.getEventType();
		}

		if (!foundForecastTag) {
			Debug.debug(
						"error",
						"com.jalvoro.util.CurrentCityParser", 307,
						"not found channel tag");
			return forecastDay;
		}
		if (parser.getEventType() == XmlPullParser.END_TAG
				|| parser.getEventType() == XmlPullParser.END_DOCUMENT) {
			Debug.debug("error", "com.jalvoro.util.CurrentCityParser", 316, "there is no item tag");
			return forecastDay;
		}

		// Each pass reads one forecast-day: nextTag visits each child until the element's end tag.
		// A repeated child name turns into a Vector, for example
		// <high>30</high><icon>a</icon><icon>b</icon> gives {high="30", icon=[a, b]}.
		do {

			Hashtable forecast = new Hashtable();

			while (parser.nextTag() != XmlPullParser.END_TAG) {

				// The require calls make a child that is not a plain text element throw
				// XmlPullParserException instead of being misread.
				parser.require(XmlPullParser.START_TAG, null, null);

				String theName = parser.getName();
				String theValue = parser.nextText();

				if (forecast.containsKey(theName)) {

					// repeated tags are collected into a Vector
					Object objOrigiValue = forecast.get(theName);
					Vector valueList = null;
					if (objOrigiValue instanceof Vector) {
						valueList = (Vector) objOrigiValue;
					} else {
						valueList = new Vector();
						valueList.addElement(objOrigiValue);
					}
					valueList.addElement(theValue);

					forecast.put(theName, valueList);

				} else {
					forecast.put(theName, theValue);
				}

				parser.require(XmlPullParser.END_TAG, null, theName);

			}

			forecastDay.addForecastDay(forecast);

			boolean isMatch = false;
			// Moves to the next sibling tag; any other name, including the parent's end tag, ends
			// the loop.
			parser.nextTag();
			isMatch = "forecast-day".equals(parser.getName());
			if (!isMatch) {
				break;
			}
		} while (true);

		parser = null;
		return forecastDay;
	}

	/**
	 * Scans to the first clothes start tag, then reads item elements until the next tag is named
	 * station. Each item's table is keyed by the first attribute name of each child, holding that
	 * attribute's value, plus scope and title derived from the item name.
	 */
	public static LifeStyle parseLifeStyle(InputStream in) throws Exception,
			XmlPullParserException {
		LifeStyle lifeStyle = new LifeStyle();
		XmlPullParser parser = new KXmlParser();
		parser.setInput(in, "UTF-8");

		// skip bytes up to the first '>' (end of the XML header)
		int readcount = -1;
		byte[] bytes = new byte[1];
		int totalCount = 0;
		do {
			readcount = in.read(bytes, 0, bytes.length);
			char sgin = (char) bytes[0];
			if (sgin == 62) {
				break;
			}
			totalCount += 1;
		} while (readcount > 0);

		boolean foundLifeStyleTag = false;
		int eventType = parser.getEventType();
		while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
			String name = "";

			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:

				break;
			case XmlPullParser.END_DOCUMENT:

				break;
			case XmlPullParser.START_TAG:
				name = parser.getName();
				if (name != null && name.equals("clothes")) {
					foundLifeStyleTag = true;
					break;
				}

				break;
			case XmlPullParser.END_TAG:
				break;
			}
			if (foundLifeStyleTag) {
				break;
			}

			parser.next();
			eventType = parser.getEventType();
		}

		if (!foundLifeStyleTag) {
			Debug.debug(
						"error",
						"com.jalvoro.util.CurrentCityParser", 410,
						"not found channel tag");
			return lifeStyle;
		}
		if (parser.getEventType() == XmlPullParser.END_TAG
				|| parser.getEventType() == XmlPullParser.END_DOCUMENT) {
			Debug.debug("error", "com.jalvoro.util.CurrentCityParser", 419, "there is no item tag");
			return lifeStyle;
		}

		do {

			Hashtable lifeStyleTable = new Hashtable();

			while (parser.nextTag() != XmlPullParser.END_TAG) {

				parser.require(XmlPullParser.START_TAG, null, null);

				String tagName = parser.getName();
				// Only attribute 0 of each child is used; further attributes are not read.
				String theName = parser.getAttributeName(0);
				String theValue = parser.getAttributeValue(0);
				String txtValue = parser.nextText();

				if (lifeStyleTable.containsKey(theName)) {

					// repeated attributes are collected into a Vector
					Object objOrigiValue = lifeStyleTable.get(theName);
					Vector valueList = null;
					if (objOrigiValue instanceof Vector) {
						valueList = (Vector) objOrigiValue;
					} else {
						valueList = new Vector();
						valueList.addElement(objOrigiValue);
					}
					valueList.addElement(theValue);

					lifeStyleTable.put(theName, valueList);

				} else {
					lifeStyleTable.put(theName, theValue);
				}

				parser.require(XmlPullParser.END_TAG, null, tagName);

			}

			// After the inner loop the parser is on the item's end tag, so getName gives the item
			// name, such as clothes, for BasicFunction to map.
			lifeStyleTable.put("scope", BasicFunction.getScope(parser.getName()));
			lifeStyleTable.put("title", BasicFunction.getLifeStyleTitle(parser.getName()));
			
			// Only these six item names are kept; other siblings are read fully and then dropped.
			if ("clothes".equals(parser.getName())||
					"comfort".equals(parser.getName())||
					"morningexercise".equals(parser.getName())||
					"carwashing".equals(parser.getName())||
					"coldcatching".equals(parser.getName())||
					"airdrying".equals(parser.getName())) {
				lifeStyle.addForecastDay(lifeStyleTable);
			}

			boolean isMatch = false;
			parser.nextTag();
			// Unlike the forecast loop, a non-matching name continues the loop; only a tag named
			// station stops it.
			isMatch = "station".equals(parser.getName());
			if (isMatch) {
				break;
			}

		} while (true);

		parser = null;
		return lifeStyle;
	}
}
