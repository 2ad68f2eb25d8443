package com.jalvoro;

import static org.junit.Assert.assertEquals;

import com.jalvoro.util.DateHelper;

import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

/** Dates written for GMT, whatever the phone's own time zone. */
public class DateHelperTest {
	@Test
	public void gmtDateKeepsGmtFieldsInAnotherDefaultZone() {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		assertEquals("Sat, 09 Feb 2008 01:05:07 GMT", DateHelper.formatGMTDate(new Date(1202519107000L)));
	}
}
