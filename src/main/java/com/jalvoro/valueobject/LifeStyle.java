package com.jalvoro.valueobject;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Life-style indexes of one city: one Hashtable per index (index, suggestion, scope, title).
 */
public class LifeStyle {
	public Vector lifeStyleList = new Vector();

	public void addForecastDay(Hashtable lifeStyle) {
		lifeStyleList.addElement(lifeStyle);
	}
}
