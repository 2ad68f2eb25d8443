/*
 * Checks getValidOfDay(day, chargeDay) on month/day/year dates. For a 12/01 charge, 12/31 is
 * valid, while 01/01 and 11/30 are not. An empty day counts as valid, and a charge day written in
 * another format gives false.
 */
package com.jalvoro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvoro.util.BasicFunction;

import org.junit.Test;

/** The 30-day window of a paid plan, month/day/year. */
public class ChargeWindowTest {
	@Test
	public void validFromTheChargeDayToThirtyDaysAfter() {
		assertTrue(BasicFunction.getValidOfDay("12/31/2026", "12/01/2026"));
		assertFalse(BasicFunction.getValidOfDay("01/01/2027", "12/01/2026"));
		assertFalse(BasicFunction.getValidOfDay("11/30/2026", "12/01/2026"));
		assertTrue(BasicFunction.getValidOfDay("", "12/01/2026"));
		assertFalse(BasicFunction.getValidOfDay("12/17/2026", "2009-01-01"));
	}
}
