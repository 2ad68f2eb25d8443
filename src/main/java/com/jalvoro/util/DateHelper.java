/*
 * Reads calendar fields from Dates, builds display strings from them, and converts between epoch
 * milliseconds and a "Day, d Mon yyyy H:m:s Zone" text form. Most getters and formatters use a new
 * Calendar in the JVM default time zone, so their results follow that zone. The GMT methods
 * instead pin the calendar to GMT. The two converters share the helpers that map Calendar weekday
 * and month values to and from three-letter names. The CURRENT_* fields are filled once by the
 * static block through the getters, and later calls do not refresh them.
 */
package com.jalvoro.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 
 * @Description:日期时间工具类，提供时间的获取、转换和格式化
 */
public final class DateHelper {

	/**
	 * 
	 * @Description:当前时间
	 */
	public static Date CURRENT_DATE = new Date();
	
	/**
	 * 
	 * @Description:当前年
	 */
	public static int CURRENT_YEAR = 2008;
	
	/**
	 * 
	 * @Description:当前月
	 */
	public static int CURRENT_MONTH = 1; // 1 -12
	
	/**
	 * 
	 * @Description:当前日
	 */
	public static int CURRENT_DAY_OF_MONTH = 1; // 1 - 31
	
	static{
		// These fields are set once, when the class loads, from CURRENT_DATE in the default time
		// zone.
		CURRENT_YEAR = DateHelper.getYear(CURRENT_DATE);
		// getMonth already returns 1-12, so CURRENT_MONTH uses that range and not Calendar's 0-11.
		CURRENT_MONTH = DateHelper.getMonth(CURRENT_DATE);
		CURRENT_DAY_OF_MONTH = DateHelper.getDay(CURRENT_DATE);
	}
	
	/**
	 * 
	 * @Description:使用当前时区的当前时间，将日期设为2009年8月10日后返回
	 */
	public static Date getDateOf1970(){
		// Starts from the current instant, so hour, minute, second and millisecond stay those of
		// the call. Only day, month and year are replaced, giving 10 August 2009 in the default
		// zone.
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		
		cal.set(Calendar.DAY_OF_MONTH, 10);
		cal.set(Calendar.MONTH, Calendar.AUGUST);
		cal.set(Calendar.YEAR,2009);
		
		return cal.getTime();
	}
	
	/**
	 * 
	 * @Description:获取某年
	 */
	public static int getYear(Date d){
		// Each getter makes its own Calendar per call, so nothing is shared between calls.
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		cal.setTime(d);
		
		return cal.get(Calendar.YEAR);
	}
	
	/**
	 * 
	 * @Description:获取某月
	 * @return:范围是1-12
	 */
	public static int getMonth(Date d){
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		cal.setTime(d);
		
		// Calendar.MONTH counts from 0, so for example AUGUST (7) comes back as 8.
		return calendarMonthToInt(cal.get(Calendar.MONTH));
	}
	
	/**
	 * 
	 * @Description:获取某日
	 */
	public static int getDay(Date d){
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		cal.setTime(d);
		
		return cal.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * 
	 * @Description:获取某小时
	 */
	public static int getHour(Date d){
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		cal.setTime(d);
		
		// HOUR_OF_DAY is the 24-hour value, 0-23.
		return cal.get(Calendar.HOUR_OF_DAY);
	}
	
	/**
	 * 
	 * @Description:获取某分钟
	 */
	public static int getMinute(Date d){
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		cal.setTime(d);
		
		return cal.get(Calendar.MINUTE);
	}
	
	/**
	 * 
	 * @Description:获取某秒
	 */
	public static int getSecond(Date d){
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		cal.setTime(d);
		
		return cal.get(Calendar.SECOND);
	}
	
	/**
	 * 
	 * @Description:将一个标准的时间串转换为本地时间，解析失败时返回当前时间
	 * @param standardDateString
	 */
	public static Date convertStandardDateStringToLocal(String standardDateString){
		// A null or empty string gives the current time, and so does any parse failure caught
		// below.
		Date localDate = null;
		if(standardDateString==null || standardDateString.equals ("")){
			return new Date();
		}
	
		try{
			// Expected tokens, e.g. "THU, 13 AUG 2009 7:54:49 GMT": [0] weekday with an optional
			// comma, [1] day, [2] month name, [3] year, [4] H:m:s, and the last token a zone id.
			// TimeZone.getTimeZone returns GMT for an id it does not know.
			String groups[] = BasicFunction.split(standardDateString," ");
			TimeZone givenTimeZone = TimeZone.getTimeZone(groups[groups.length - 1]);
			
			Calendar cal = Calendar.getInstance(givenTimeZone);
			
			if(groups[0].endsWith (",")){
				groups[0] = groups[0].substring(0, groups[0].length() - 1);
			}
			
			// Name lookups match by prefix, so "THU" gives THURSDAY and "AUG" gives AUGUST.
			// MILLISECOND is never set, so it keeps the current instant's value.
			cal.set(Calendar.DAY_OF_WEEK, DateHelper.calendarDayOfWeekToInt(groups[0]));
			cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(groups[1]));
			cal.set(Calendar.MONTH, DateHelper.calendarMonthStringToInt(groups[2]));
			cal.set(Calendar.YEAR, Integer.parseInt(groups[3]));
			String hourMinuteSecond[] = BasicFunction.split(groups[4],":");
			cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourMinuteSecond[0]));
			cal.set(Calendar.MINUTE, Integer.parseInt(hourMinuteSecond[1]));
			cal.set(Calendar.SECOND, Integer.parseInt(hourMinuteSecond[2]));
			localDate = cal.getTime();
	
		}catch(Exception ex){
			System.out.println(ex.getMessage());
			localDate = new Date();
		}
		return localDate;
	}
	
	/**
	 * 
	 * @Description:将一个时间long型值 转换为一个标准的时间串，且时区为GMT时区
	 * @param longDate：为GMT时区的时间值
	 */
	public static String convertGMTLongDateToStandardDateString(long longDate){
		StringBuffer standardDateString = new StringBuffer();
		Date d = new Date(longDate);
		// The fields are read in GMT whatever the default zone is, so the trailing id is "GMT".
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		cal.setTime(d);
	
		// Names are upper-case three-letter forms and numbers are not zero-padded. For example,
		// 7:05:09 on 13 Aug 2009 gives "THU, 13 AUG 2009 7:5:9 GMT", the layout
		// convertStandardDateStringToLocal reads.
		standardDateString.append(DateHelper.CalendarIntWeekTOString(cal.get (Calendar.DAY_OF_WEEK)) +", ");
	    standardDateString.append(cal.get(Calendar.DAY_OF_MONTH) +" ");
	    standardDateString.append(CalendarIntMonthToString(cal.get(Calendar.MONTH)) +" ");
	    standardDateString.append(cal.get(Calendar.YEAR) +" ");
	    standardDateString.append(cal.get(Calendar.HOUR_OF_DAY) +":");
	    standardDateString.append(cal.get(Calendar.MINUTE) +":");
	    standardDateString.append(cal.get(Calendar.SECOND) +" ");
	    standardDateString.append(cal.getTimeZone().getID());
		return standardDateString.toString(); 
		
	}
	
	/**
	 * Takes Calendar weekday values (SUNDAY = 1 to SATURDAY = 7). Any other value gives "SUN".
	 */
	private static String CalendarIntWeekTOString(int dayOfWeek){
		String result = null;
	
		switch(dayOfWeek){
			case 1: result = "SUNDAY";break;
			case 2: result = "MONDAY";break;
			case 3: result = "TUESDAY";break;
			case 4: result = "WEDNESDAY";break;
			case 5: result = "THURSDAY";break;
			case 6: result = "FRIDAY";break;
			case 7: result = "SATURDAY";break;
			default: result = "SUNDAY";break;
		}
		return result.substring(0,3);
	}
	
	/**
	 * Takes Calendar's 0-based months. Values outside 0-11 give "JAN".
	 */
	private static String CalendarIntMonthToString(int monthOfYear){
		String result = null;
	
		switch(monthOfYear){
			case 0: result = "JANUARY";break;
			case 1: result = "FEBRUARY";break;
			case 2: result = "MARCH";break;
			case 3: result = "APRIL";break;
			case 4: result = "MAY";break;
			case 5: result = "JUNE";break;
			case 6: result = "JULY";break;
			case 7: result = "AUGUST";break;
			case 8: result = "SEPTEMBER";break;
			case 9: result = "OCTOBER";break;
			case 10: result = "NOVEMBER";break;
			case 11: result = "DECEMBER";break;
			default: result = "JANUARY";break;
		}
		return result.substring(0,3);
	}
	
	/**
	 * 
	 * @Description:返回formatDatetime结果的前16个字符
	 */
	public static String formatDatetimeWithoutSecond(Date d){
		// With a four-digit year, formatDatetime gives exactly 16 characters, e.g. "02/27/2009
		// 14:01", so the whole string is returned.
		return formatDatetime(d).substring(0, 16);
	}
	
	/**
	 * 
	 * @Description:返回一个可显示在屏幕上时间否串 格式为02/27/2009 14:01
	 */
	public static String formatDatetime(Date d){
		// Uses the default zone. A null date means the current time.
		Calendar cal = Calendar.getInstance();
		if(d!=null)
			cal.setTime(d);
		StringBuffer dateString = new StringBuffer();
	
		int tempInt = 0;
			
		//add month
		tempInt = DateHelper.calendarMonthToInt(cal.get(Calendar.MONTH));
		// Month, day, hour and minute are zero-padded to two digits. The year is appended as is.
		if(tempInt<10)
			dateString.append("0" + tempInt);
		else
			dateString.append(tempInt);
		
		dateString.append("/");
		
		//add day
		tempInt = cal.get(Calendar.DAY_OF_MONTH);
		if(tempInt<10)
		   dateString.append("0" + tempInt);
		else
		   dateString.append(tempInt);
		
		dateString.append("/");
		
		//add year
		dateString.append(cal.get(Calendar.YEAR));
	
		dateString.append(" ");
		
		//add hour
		tempInt = cal.get(Calendar.HOUR_OF_DAY);
		if(tempInt<10)
		dateString.append("0" + tempInt);
		else
		dateString.append(tempInt);
		
		dateString.append(":");
		
		//add minute
		tempInt = cal.get(Calendar.MINUTE);
		if(tempInt<10)
		dateString.append("0" + tempInt);
		else
		dateString.append(tempInt);
	
		return dateString.toString();
	}
	
	/**
	 * 
	 * @Description:返回一个可显示在屏幕上时间否串 格式为19:00
	 */
	public static String formatTime(Date d){
		// Gives "HH:mm" in the default zone, and the current time for null. For example, 9:05
		// gives "09:05".
		Calendar cal = Calendar.getInstance();
		if(d!=null)
			cal.setTime(d);
		StringBuffer dateString = new StringBuffer();
		int tempInt;
		//add hour
		tempInt = cal.get(Calendar.HOUR_OF_DAY);
		if(tempInt<10)
		dateString.append("0" + tempInt);
		else
		dateString.append(tempInt);
		
		dateString.append(":");
		
		//add minute
		tempInt = cal.get(Calendar.MINUTE);
		if(tempInt<10)
		dateString.append("0" + tempInt);
		else
		dateString.append(tempInt);
		
	
		return dateString.toString();
	}
	
	/**
	 * 
	 * @Description:将GMT时区的各字段排列为可显示串，末尾固定为GMT 格式如：Sun, 09 Feb 2008 01:15:37 GMT
	 */
	public static String formatGMTDate(Date d){
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		if(d!=null)
			cal.setTime(d);
		// The fields come from the GMT calendar, not from Date.toString(), which gives them in the
		// default time zone. Names are the three-letter ones, e.g. "Sun" and "Feb".
		String week = CalendarIntWeekTOString(cal.get(Calendar.DAY_OF_WEEK));
		// Both names come back upper-case, e.g. "SUN" and "FEB".
		String month = CalendarIntMonthToString(cal.get(Calendar.MONTH));
		StringBuffer dateString = new StringBuffer();
		
		
		// Keeps the first letter and lower-cases the rest: "SUN" becomes "Sun".
		dateString.append(week.charAt(0) + week.substring(1).toLowerCase() + ", ");
		
		dateString.append(twoDigits(cal.get(Calendar.DAY_OF_MONTH)) + " ");
		
		dateString.append(month.charAt(0) + month.substring(1).toLowerCase() + " ");
		
		
		dateString.append(cal.get(Calendar.YEAR) + " ");
		
		dateString.append(twoDigits(cal.get(Calendar.HOUR_OF_DAY)) + ":" + twoDigits(cal.get(Calendar.MINUTE))
				+ ":" + twoDigits(cal.get(Calendar.SECOND)) + " ");
		
		// The suffix is literal, which matches because the fields were read in GMT.
		dateString.append("GMT");
		
		return dateString.toString();
	}
	
	/**
	 * Pads 0-9 with a leading zero, e.g. 7 becomes "07". Values of 10 and above are unchanged.
	 */
	private static String twoDigits(int value){
		return value < 10 ? "0" + value : String.valueOf(value);
	}
	
	/**
	 * 
	 * @Description:返回一个可显示在屏幕上时间否串
	 */
	public static String formatDateForRssDisplay(Date d){
		// A null date becomes the current time, which then always takes the "Today" branch.
		if(d==null)
			d = new Date();
		StringBuffer dateString = new StringBuffer();
		
		// The date parts come from the default zone, both for d and for the comparison with now.
		int year = DateHelper.getYear(d);
		int month = DateHelper.getMonth(d);
		int dayOfMonth = DateHelper.getDay(d);
		
		// Matches today's date at the time of the call. A match prints "Today" followed directly by
		// HH:mm with no space, e.g. "Today09:05". Any other date prints MM/dd/yyyy.
		Date now = new Date();
		if((year==DateHelper.getYear(now)) && (month==DateHelper.getMonth(now)) && (dayOfMonth==DateHelper.getDay(now))){ //当天的时间只显示时间不显示日期
			dateString.append("Today");
			int tempInt;
			//add hour
			tempInt = DateHelper.getHour(d);
			if(tempInt<10)
			dateString.append("0" + tempInt);
			else
			dateString.append(tempInt);
			
			dateString.append(":");
			
			//add minute
			tempInt = DateHelper.getMinute(d);
			if(tempInt<10)
			dateString.append("0" + tempInt);
			else
			dateString.append(tempInt);
		}else{
			//add month
			int tempInt = 0;
			// Other days show only "MM/dd/yyyy", with no time.
			tempInt = DateHelper.getMonth(d);
			if(tempInt<10)
				dateString.append("0" + tempInt);
			else
				dateString.append(tempInt);
			
			dateString.append("/");
			
			//add day
			tempInt = DateHelper.getDay(d);
			if(tempInt<10)
			    dateString.append("0" + tempInt);
			else
			    dateString.append(tempInt);
			
			dateString.append("/");
			
			//add year
			dateString.append(DateHelper.getYear(d));
		}

		
		return dateString.toString();
	}
	
	/**
	 * 
	 * @Description:将日历的月份值转为为1 -12的期数
	 * @param calendarMonth
	 */
	private static int calendarMonthToInt(int calendarMonth){
		// Maps Calendar's 0-11 to 1-12. Any other value maps to 1.
		if(calendarMonth==Calendar.JANUARY)
			return 1;
		if(calendarMonth==Calendar.FEBRUARY)
			return 2;
		if(calendarMonth==Calendar.MARCH)
			return 3;
		if(calendarMonth==Calendar.APRIL)
			return 4;
		if(calendarMonth==Calendar.MAY)
			return 5;
		if(calendarMonth==Calendar.JUNE)
			return 6;
		if(calendarMonth==Calendar.JULY)
			return 7;
		if(calendarMonth==Calendar.AUGUST)
			return 8;
		if(calendarMonth==Calendar.SEPTEMBER)
			return 9;
		if(calendarMonth==Calendar.OCTOBER)
			return 10;
		if(calendarMonth==Calendar.NOVEMBER)
			return 11;
		if(calendarMonth==Calendar.DECEMBER)
			return 12;
		
		return 1;
	}
	
	/**
	 * 
	 * @Description:将周几转换为日历中的周值
	 * @param dayOfWeek
	 */
	public static int calendarDayOfWeekToInt(String dayOfWeek){
		// Matches when the upper-cased input is a prefix of a full name, checked in the order
		// Sunday to Saturday. So "T" picks TUESDAY before THURSDAY, and "S" picks SUNDAY. No match
		// also gives SUNDAY. A null argument throws NullPointerException at toUpperCase.
		if("SUNDAY".startsWith(dayOfWeek.toUpperCase()))
			return Calendar.SUNDAY;
		else if("MONDAY".startsWith(dayOfWeek.toUpperCase()))
			return Calendar.MONDAY;
		else if("TUESDAY".startsWith(dayOfWeek.toUpperCase()))
			return Calendar.TUESDAY;
		else if("WEDNESDAY".startsWith(dayOfWeek.toUpperCase()))
			return Calendar.WEDNESDAY;
		else if("THURSDAY".startsWith(dayOfWeek.toUpperCase()))
			return Calendar.THURSDAY;
		else if("FRIDAY".startsWith(dayOfWeek.toUpperCase()))
			return Calendar.FRIDAY;
		else if("SATURDAY".startsWith(dayOfWeek.toUpperCase()))
			return Calendar.SATURDAY;
		
		return Calendar.SUNDAY;
	}
	/**
	 * 
	 * @Description:将月份名转换为日历中的月份值
	 * @param monthString
	 */
	public static int calendarMonthStringToInt(String monthString){
		// Uses prefix matching in calendar order, so "JU" gives JUNE, "MA" gives MARCH and "AUG"
		// gives AUGUST. Anything unmatched gives JANUARY.
		if("JANUARY".startsWith(monthString.toUpperCase()))
			return Calendar.JANUARY;
		else if("FEBRUARY".startsWith(monthString.toUpperCase()))
			return Calendar.FEBRUARY;
		else if("MARCH".startsWith(monthString.toUpperCase()))
			return Calendar.MARCH;
		else if("APRIL".startsWith(monthString.toUpperCase()))
			return Calendar.APRIL;
		else if("MAY".startsWith(monthString.toUpperCase()))
			return Calendar.MAY;
		else if("JUNE".startsWith(monthString.toUpperCase()))
			return Calendar.JUNE;
		else if("JULY".startsWith(monthString.toUpperCase()))
			return Calendar.JULY;
		else if("AUGUST".startsWith(monthString.toUpperCase()))
			return Calendar.AUGUST;
		else if("SEPTEMBER".startsWith(monthString.toUpperCase()))
			return Calendar.SEPTEMBER;
		else if("OCTOBER".startsWith(monthString.toUpperCase()))
			return Calendar.OCTOBER;
		else if("NOVEMBER".startsWith(monthString.toUpperCase()))
			return Calendar.NOVEMBER;
		else if("DECEMBER".startsWith(monthString.toUpperCase()))
			return Calendar.DECEMBER;
		
		return Calendar.JANUARY;
	}
	
	/**
	 * 
	 * @Description:将1-12的月份转换为日历中的月份值
	 * @param month:范围1-12
	 */
	private static int intToCalendarMonth(int month){
		// The reverse of calendarMonthToInt. For example, 8 gives Calendar.AUGUST (7), and
		// out-of-range input gives JANUARY.
		if(month==1)
			return Calendar.JANUARY;
		if(month==2)
	    	return Calendar.FEBRUARY;
		if(month==3)
	    	return Calendar.MARCH;
		if(month==4)
	    	return Calendar.APRIL;
		if(month==5)
	    	return Calendar.MAY;
		if(month==6)
	    	return Calendar.JUNE;
		if(month==7)
	    	return Calendar.JULY;
		if(month==8)
	    	return Calendar.AUGUST;
		if(month==9)
	    	return Calendar.SEPTEMBER;
		if(month==10)
	    	return Calendar.OCTOBER;
		if(month==11)
	    	return Calendar.NOVEMBER;
		if(month==12)
	    	return Calendar.DECEMBER;
	    	
		return Calendar.JANUARY;
	}
	
	
	
	/**
	 * 
	 * @Description:计算longTime时间现在到当前时间相差的小时数目，longTime为GMT时区时间
	 * @param longTime
	 */
	public static long getHowManyHour(long longTime){
		Date currDate = new Date();
		
		// Both values are epoch milliseconds, so the time zone does not matter. Integer division
		// truncates: 90 minutes ago gives 5400000 / 3600000 = 1. A future time gives a negative or
		// zero result.
		return (currDate.getTime() - longTime)/3600000;
	}
	
	/**
	 * Runs both converters once and prints only the millisecond value of the parsed sample string.
	 */
	public static void main(String[] args){
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		Date d = new Date();
		DateHelper.convertGMTLongDateToStandardDateString(d.getTime());
		
		cal.setTime(d);
		Date chargeTime = DateHelper.convertStandardDateStringToLocal("THU, 13 AUG 2009 7:54:49 GMT");
		System.out.println(chargeTime.getTime());
	}
	
}
