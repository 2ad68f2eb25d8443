/*
 * Static helpers for a weather MIDlet. They persist small settings in RMS record stores: saved
 * city indexes, the temperature unit, charge data and an agreement flag. Each setting is written
 * as DataOutputStream bytes by serialize/serializeLong and read back by the matching deserialize
 * method. Each RMS reader opens its store with create enabled, walks every record and always
 * closes the store in finally, so on failure it returns its default. The rest is conversion and
 * formatting: temperature strings, day differences between m/d/y dates, date labels, string
 * truncation and splitting, radar images fetched over HTTP, and fixed label lookups.
 */
package com.jalvoro.util;

import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.valueobject.ChargeInfo;

import de.enough.polish.util.HashMap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class BasicFunction {
	/**
	 * Each of these four fields holds the id of the last record read or written in its store. They
	 * are written as the stores are walked and are not read back to choose records. recordIdOfCity
	 * is shared by the CITY_LIST and CITY_NEW_LIST readers and by saveCity.
	 */
	private static int recordIdOfCity = -1;
	private static int recordIdOfTemp = -1;
	private static int recordIdOfCharte = -1;
	private static int recordIdOfAggree = -1;
	
	public static HashMap cityIdsMap = new HashMap();
	
	/**
	 * Appends lat and lon query parameters taken from columns 3 and 4 of the cityList row at
	 * index. An index outside cityList throws ArrayIndexOutOfBoundsException.
	 */
	public static String convertUrl(String url, int index) {
		return url+"&lat="+GeneralConstants.cityList[index][3]+"&lon="+GeneralConstants.cityList[index][4];
	}
	
	/**
	 * Unboxes the Integers from getCityFromRms by way of toString and parseInt. An empty or
	 * unreadable store gives a zero-length array.
	 */
	public static int[] getCustomizeCityIds() {
		Vector customizeCityIds = getCityFromRms();
		int[] cityIds = new int[customizeCityIds.size()];
		for (int i=0;i<customizeCityIds.size();i++) {
			cityIds[i] = Integer.parseInt(customizeCityIds.elementAt(i).toString());
		}
		return cityIds;
	}
	
	public static Vector getCityFromRms() {
		RecordStore cityRms = null;
		RecordEnumeration recordEnu;
		Vector customizeCityIds = new Vector();
		try{
			cityRms = RmsUtility.openRms("CITY_LIST", true);
			// With a null comparator the RMS enumeration order is unspecified, so the ids need not
			// come back in the order they were saved.
			recordEnu = cityRms.enumerateRecords( null, null, false );
		    // recordIdOfCity is left holding the last id read.
		    while(recordEnu.hasNextElement()){
		    	recordIdOfCity = recordEnu.nextRecordId();
		    	// A record too short to hold an int deserializes to -1, and that -1 is still added
		    	// to the list.
		    	customizeCityIds.addElement(new Integer(deserialize(cityRms.getRecord(recordIdOfCity))));
		    }
		}catch(Exception e){
			System.out.println(e.getMessage());
		}finally{
			RmsUtility.closeRmsQuietly( cityRms );
		}
		return customizeCityIds;
	}
	
	/**
	 * Same conversion as getCustomizeCityIds, but it reads CITY_NEW_LIST through
	 * getNewCityFromRms.
	 */
	public static int[] getNewCityIds() {
		Vector customizeCityIds = getNewCityFromRms();
		int[] cityIds = new int[customizeCityIds.size()];
		for (int i=0;i<customizeCityIds.size();i++) {
			cityIds[i] = Integer.parseInt(customizeCityIds.elementAt(i).toString());
		}
		return cityIds;
	}
	
	/**
	 * Fetches only the radar images still null, so a failed download is tried again on the next
	 * call. An image that loaded is kept and not fetched again.
	 */
	public static void loadRadaImage() {
		if (GeneralConstants.RADAR_IMAGE1 == null) {
			GeneralConstants.RADAR_IMAGE1 = getImageFromStream("http://weather-images.example/weatherwidget/images/gif/radar1.png");
		}
		if (GeneralConstants.RADAR_IMAGE2 == null) {
			GeneralConstants.RADAR_IMAGE2 = getImageFromStream("http://weather-images.example/weatherwidget/images/gif/radar2.png");
		}
		if (GeneralConstants.RADAR_IMAGE3 == null) {
			GeneralConstants.RADAR_IMAGE3 = getImageFromStream("http://weather-images.example/weatherwidget/images/gif/radar3.png");
		}
	}
	
	/**
	 * Each call adds a new record, so saving the same index twice stores it twice. Errors are
	 * printed and swallowed.
	 */
	public static void saveCity(int index) {
		RecordStore cityRms = null;
		try{
			cityRms = RmsUtility.openRms("CITY_LIST", true);
			byte[] data = serialize(index);
			recordIdOfCity = cityRms.addRecord(data, 0, data.length);
			
		}catch(Exception e){
			System.out.println("save city:"+e.getMessage());
		}finally{
			RmsUtility.closeRmsQuietly( cityRms );
		}
		
	}
	
	public static Vector getNewCityFromRms() {
		RecordStore cityRms = null;
		RecordEnumeration recordEnu;
		Vector customizeCityIds = new Vector();
		try{
			cityRms = RmsUtility.openRms("CITY_NEW_LIST", true);
			recordEnu = cityRms.enumerateRecords( null, null, false );
		    while(recordEnu.hasNextElement()){
		    	recordIdOfCity = recordEnu.nextRecordId();
		    	
		    	// Reads and decodes the same record twice: once for this log line and once for the
		    	// list.
		    	System.out.println("recordIdOfUserProfile = "+recordIdOfCity+";name="+deserialize(cityRms.getRecord(recordIdOfCity)));
		    	customizeCityIds.addElement(new Integer(deserialize(cityRms.getRecord(recordIdOfCity))));
		    }
		}catch(Exception e){
			System.out.println(e.getMessage());
		}finally{
			RmsUtility.closeRmsQuietly( cityRms );
		}
		return customizeCityIds;
	}
	
	/**
     * Serializes an int into a byte array.
     * @param index
     * @return the serialized bytes
     */
    public static byte[] serialize(int index) throws Exception {
         ByteArrayOutputStream bos = new ByteArrayOutputStream();
         DataOutputStream dos = new DataOutputStream(bos);
         dos.writeInt(index);
         dos.flush();
         return bos.toByteArray();
    }

    /**
     * Reads an int from a byte array, -1 if it cannot be read.
     * @param dataArray
     * @return
     * @throws Exception
     */
    public static int deserialize(byte[] dataArray) throws Exception {
    	 // Default returned when readInt fails, for example on fewer than 4 bytes (EOFException)
    	 // or a null array.
    	 int index = -1;
         try{
             ByteArrayInputStream byteIn = new ByteArrayInputStream(dataArray);
             DataInputStream dis = new DataInputStream(byteIn);
             index = dis.readInt();
         }catch(Exception e){
             System.out.println(e.getMessage());
         }
         return index;
    }
    
    /**
     * Writes the long as 8 big-endian bytes, the layout deserializeLong expects.
     */
    public static byte[] serializeLong(long index) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        dos.writeLong(index);
        dos.flush();
        return bos.toByteArray();
   }

   /**
    * Reads a long from a byte array, -1 if it cannot be read.
    * @param dataArray
    * @return
    * @throws Exception
    */
   public static long deserializeLong(byte[] dataArray) throws Exception {
       // Default returned when readLong fails, as with fewer than 8 bytes.
       long index = -1;
       try{
            ByteArrayInputStream byteIn = new ByteArrayInputStream(dataArray);
            DataInputStream dis = new DataInputStream(byteIn);
            index = dis.readLong();
       }catch(Exception e){
           System.out.println(e.getMessage());
       }
       return index;
   }

    /**
     * Serializes a string into a byte array.
     * @param src
     * @return the serialized bytes
     */
    public static byte[] serialize(String src) throws Exception {
         ByteArrayOutputStream bos = new ByteArrayOutputStream();
         DataOutputStream dos = new DataOutputStream(bos);
         // writeUTF puts a 2-byte length before the modified UTF-8 bytes. deserializeString needs
         // that prefix to read the string back.
         dos.writeUTF(src);
         dos.flush();
         return bos.toByteArray();
     }
    
    /**
     * Reads a string from a byte array, empty if it cannot be read.
     * @param dataArray
     * @return
     * @throws Exception
     */
    public static String deserializeString(byte[] dataArray) throws Exception {
    	String src = "";
         try{
             ByteArrayInputStream byteIn = new ByteArrayInputStream(dataArray);
             DataInputStream dis = new DataInputStream(byteIn);
             src = dis.readUTF();
         }catch(Exception e){
             System.out.println(e.getMessage());
         }
         return src;
    }
    
    /**
     * Gives "-" with no unit for null or empty input. Otherwise the value is shown in Celsius, or
     * converted to Fahrenheit when the stored type is 2. Example: "25" with type 2 gives 1.8*25+32
     * = 77, so "77°F". "-3" gives 26.6, which the int cast cuts to 26. A non-integer string with
     * type 2 throws NumberFormatException to the caller. The RMS store is read on every call.
     */
    public static String temperatureConverter(Object num) {
    	String unit = "°C";
    	String temperature = "-";
    	int type = BasicFunction.getTemperatureType();
        if (num != null && !"".equals(num.toString())) {
        	
        	if (type==2) {
        		unit = "°F";
        		int tempNum= Integer.parseInt(num.toString());
        		temperature = String.valueOf((int) (1.8 * tempNum + 32));
        	} else {
        		temperature = num.toString();
        	}
        } else {
    		unit = "";
    	}
      	return temperature+unit;
    }
    
    
    public static int getTemperatureType(){
		RecordStore cityRms = null;
		RecordEnumeration recordEnu;
		// 1 (Celsius) is used when the store is empty or fails. With several records, the last one
		// enumerated decides.
		int type = 1;
		try{
			cityRms = RmsUtility.openRms("TEMPERATURE_TYPE", true);
			recordEnu = cityRms.enumerateRecords( null, null, false );
		    while(recordEnu.hasNextElement()){
		    	recordIdOfTemp = recordEnu.nextRecordId();
		    	type = deserialize(cityRms.getRecord(recordIdOfTemp));
		    }
		}catch(Exception e){
			System.out.println(e.getMessage());
		}finally{
			RmsUtility.closeRmsQuietly( cityRms );
		}
		return type;
	}
    
    public static String getUnit() {
    	String unit = "°C";
		int type = BasicFunction.getTemperatureType();
        if (type==2) {
    		unit = "°F";
    	} 
      	return unit;
    }
    
    /**
     * Picks records by id, not by position: id 1 is read as a UTF string and copied into
     * GeneralConstants.CHARGE_DATE as a side effect, and id 2 is read as the int type. 0 is
     * returned if record 2 is missing or reading fails.
     */
    public static int getChargeType(){
		RecordStore chargeRms = null;
		RecordEnumeration recordEnu;
		int type = 0;
		String currDate = "";
		try{
			chargeRms = RmsUtility.openRms("CHARGE_TYPE", true);
			recordEnu = chargeRms.enumerateRecords( null, null, false );		
		    while(recordEnu.hasNextElement()){
		    	recordIdOfCharte = recordEnu.nextRecordId();
		    	if (recordIdOfCharte == 1) {
		    	    currDate =  deserializeString(chargeRms.getRecord(recordIdOfCharte));
		    	    GeneralConstants.CHARGE_DATE = currDate;
		    	}
		    	if (recordIdOfCharte == 2) {
		    		type = deserialize(chargeRms.getRecord(recordIdOfCharte));
		    	}
		    }
		    System.out.println("charge type:"+type);
		}catch(Exception e){
			System.out.println(e.getMessage());
		}finally{
			RmsUtility.closeRmsQuietly( chargeRms );
		}
		return type;
	}
    
    /**
     * Both dates are month/day/year split on "/", and the month is reduced by one for Calendar.
     * Returns true when currDate is 0 to 30 whole days after chargeDate. Example: "07/31/09"
     * against "07/01/09" gives 30, so true, while "08/01/09" gives 31, so false. An empty or null
     * currDate counts as 0 days and returns true. Any parse failure leaves the difference at -1
     * and returns false.
     */
    public static boolean  getValidOfDay(String currDate, String chargeDate) {
		boolean validOfDay = false;
		long diferenceDay = -1;
		
		System.out.println("currDate:"+currDate);
		try {
			if (!"".equals(currDate)&&currDate != null) {
				
				String[] currDates = split(currDate, "/");
				int currYear = Integer.parseInt(currDates[2].trim());
				int currMonth = Integer.parseInt(currDates[0].trim())-1;
				int currDay = Integer.parseInt(currDates[1].trim());
				
				
				String[] chargeDates =split(chargeDate, "/");
				int chargeYear = Integer.parseInt(chargeDates[2].trim());
				int chargeMonth = Integer.parseInt(chargeDates[0].trim())-1;
				int chargeDay = Integer.parseInt(chargeDates[1].trim());
				
				// Both calendars keep the current time of day and only their date fields are
				// replaced, so the millisecond difference is close to whole days. The integer
				// division then drops any part day.
				Calendar currCalendar = Calendar.getInstance();
				Calendar chargeCalendar = Calendar.getInstance();
				
				currCalendar.set( Calendar.DAY_OF_MONTH, currDay);
				currCalendar.set( Calendar.MONTH, currMonth);
				currCalendar.set( Calendar.YEAR, currYear);
				
				chargeCalendar.set( Calendar.DAY_OF_MONTH, chargeDay);
				chargeCalendar.set( Calendar.MONTH, chargeMonth);
				chargeCalendar.set( Calendar.YEAR, chargeYear);
				diferenceDay = (currCalendar.getTime().getTime() - chargeCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24);
			} else {
				diferenceDay = 0;
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		if (diferenceDay >=0 && diferenceDay<=30) {
			validOfDay = true;
		}
		
		System.out.println("diferenceDay:"+diferenceDay);
		return validOfDay;
	}
    
    /**
     * Reads the same record ids 1 and 2 as getChargeType, but decodes both as UTF strings into the
     * ChargeInfo fields. Missing records leave the fields as ChargeInfo's defaults.
     */
    public static ChargeInfo getChargeCode(){
		RecordStore chargeRms = null;
		RecordEnumeration recordEnu;
		ChargeInfo chargeInfo=new ChargeInfo();
		try{
			chargeRms = RmsUtility.openRms("CHARGE_TYPE", true);
			recordEnu = chargeRms.enumerateRecords( null, null, false );		
		    while(recordEnu.hasNextElement()){
		    	recordIdOfCharte = recordEnu.nextRecordId();
		    	if (recordIdOfCharte == 1) {
		    		chargeInfo.code = deserializeString(chargeRms.getRecord(recordIdOfCharte));
		    	}
		    	if (recordIdOfCharte == 2) {
		    		chargeInfo.addressCode = deserializeString(chargeRms.getRecord(recordIdOfCharte));
		    	}
		    }
		}catch(Exception e){
			System.out.println(e.getMessage());
		}finally{
			RmsUtility.closeRmsQuietly( chargeRms );
		}
		return chargeInfo;
	}
    
    /**
     * Seeds CHARGE_TYPE only when it has no records. The date string is added first and the int
     * type second, so in a fresh store they get ids 1 and 2, which getChargeType and getChargeCode
     * look up. It always returns 0.
     */
    public static int initChargeInfo(){
		RecordStore chargeRms = null;
		RecordEnumeration recordEnu;
		int type = 0;
		try{
			chargeRms = RmsUtility.openRms("CHARGE_TYPE", true);
			recordEnu = chargeRms.enumerateRecords( null, null, false );	
			String chargeDate = "2009-01-01";
			byte[] chargeArray = serialize(chargeDate);
			byte[] chargeTypeArray = serialize(type);
			if (recordEnu.numRecords() == 0) {
				chargeRms.addRecord(chargeArray, 0, chargeArray.length);
				chargeRms.addRecord(chargeTypeArray, 0, chargeTypeArray.length);
			}
		}catch(Exception e){
			System.out.println("charge set exception"+e.getMessage());
		}finally{
			RmsUtility.closeRmsQuietly( chargeRms );
		}
		return type;
	}
    
    /**
     * Returns the int in the last enumerated AGGREEMENT record, or 0 when there are none or
     * reading fails.
     */
    public static int getAggreement(){
		RecordStore aggreementRms = null;
		RecordEnumeration recordEnu;
		int type = 0;
		try{
			aggreementRms = RmsUtility.openRms("AGGREEMENT", true);
			recordEnu = aggreementRms.enumerateRecords( null, null, false );		
		    while(recordEnu.hasNextElement()){
		    	recordIdOfAggree = recordEnu.nextRecordId();
		    	System.out.println("recordIdOfAggree = "+recordIdOfAggree+";aggreement name="+deserialize(aggreementRms.getRecord(recordIdOfAggree)));
		    	type = deserialize(aggreementRms.getRecord(recordIdOfAggree));
		    }
		}catch(Exception e){
			System.out.println(e.getMessage());
		}finally{
			RmsUtility.closeRmsQuietly( aggreementRms );
		}
		return type;
	}
	
    public static boolean isValidHttpUrl(String url){
    	if( url != null && url.startsWith( "http://" ) ){
    		return true;
    	}else{
    		return false;
    	}
    }
    
    /**
     * Returns null without connecting for any URL that fails isValidHttpUrl. It also returns null
     * when the request or image decoding throws. The stream and connection are closed in finally
     * either way.
     */
    public static Image getImageFromStream( String url ){
		
		Image gotImage = null;
		HttpConnection httpConn = null;
		InputStream in = null;
		
		try{
			if( isValidHttpUrl( url ) ){
				httpConn = ConnectionUtil.getHttpConnection(url, "GET",null);
				in = httpConn.openInputStream();
				gotImage = Image.createImage( in );
			}
		}catch(Exception e){
			System.out.println( e );
		}finally{
			ConnectionUtil.closeStreamsQuietly( null, in );
			ConnectionUtil.closeHttpConnectionQuietly( httpConn );
		}
		
		return gotImage;
	}
    
    /**
     * Maps "Tonight" and the English weekday names to fixed display labels. Matching is exact and
     * case-sensitive, and anything else, null included, gives "".
     */
    public static String transformWeekday(String weekday) {
    	String chinaWeek= "";
    	if ("Tonight".equals(weekday)) {
    		chinaWeek= "今天";
    	} else if ("Monday".equals(weekday)){
    		chinaWeek= "星期一";
    	} else if ("Tuesday".equals(weekday)){
    		chinaWeek= "星期二";
    	} else if ("Wednesday".equals(weekday)){
    		chinaWeek= "星期三";
    	} else if ("Thursday".equals(weekday)){
    		chinaWeek= "星期四";
    	} else if ("Friday".equals(weekday)){
    		chinaWeek= "星期五";
    	} else if ("Saturday".equals(weekday)){
    		chinaWeek= "星期六";
    	} else if ("Sunday".equals(weekday)){
    		chinaWeek= "星期日";
    	}
    	return chinaWeek;
    }
    
    /**
     * Range string for each lifestyle index name. It uses the same six keys as getLifeStyleTitle,
     * and an unknown name gives "".
     */
    public static String getScope(String name) {
    	String scope = "";

    	if ("clothes".equals(name)) {
    		scope = "1-8";
    	} else if ("comfort".equals(name)) {
    		scope = "0-8";
    	} else if ("morningexercise".equals(name)) {
    		scope = "1-4";
    	} else if ("carwashing".equals(name)) {
    		scope = "1-4";
    	} else if ("coldcatching".equals(name)) {
    		scope = "1-4";
    	} else if ("airdrying".equals(name)) {
    		scope = "1-5";
    	} 
    	return scope;
    }
    
    /**
     * Display title for the same six lifestyle keys as getScope, with "" for anything else.
     */
    public static String getLifeStyleTitle(String name) {
    	String title = "";

    	if ("clothes".equals(name)) {
    		title = "穿衣";
    	} else if ("comfort".equals(name)) {
    		title = "舒适";
    	} else if ("morningexercise".equals(name)) {
    		title = "晨练";
    	} else if ("carwashing".equals(name)) {
    		title = "洗车";
    	} else if ("coldcatching".equals(name)) {
    		title = "感冒";
    	} else if ("airdrying".equals(name)) {
    		title = "晾晒";
    	} 
    	return title;
    }
    
    /**
     * Returns "month/day" for today shifted by plusNum whole days of milliseconds. Example: on Jan
     * 31, plusNum 1 gives "2/1", and -1 gives "1/30". Calendar.MONTH is zero-based, hence the +1.
     */
    public static String formatDate(int plusNum) {
		Calendar calendar = Calendar.getInstance();
		Date currDate =new Date ();
		currDate.setTime(currDate.getTime() + 86400000*plusNum);
		calendar.setTime(currDate);
    	int plusDay = calendar.get(Calendar.DATE);
		int plusMonth = calendar.get( Calendar.MONTH) + 1;
		return plusMonth+"/"+plusDay;
    }
    
    /**
     * Keeps the first maxLength chars and adds "..." only when more chars remain. Example:
     * ("abcdef", 3) gives "abc...", while ("abc", 3) gives "abc". Null gives "", and a maxLength
     * of 0 or less on a non-empty string gives just "...".
     */
    public static String cutString(String original, int maxLength) {
    	if (original == null) {
    		return "";
    	}
    	int length = 0;
        StringBuffer strBuffer = new StringBuffer();
        char[] charArray = original.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
        	if (length >= maxLength) {
        		strBuffer.append("...");
        		break;
        	}
            strBuffer.append(charArray[i]);
           	length ++;
        }
        return strBuffer.toString();
    }
    
    
    /**
     * Splits on a literal substring, not a regular expression. Empty pieces are kept, so "a//b/"
     * with "/" gives ["a", "", "b", ""]. A string without the separator gives a one-element vector
     * holding the whole string. Null input or null separator gives an empty vector.
     */
    public static Vector splitToVector (String original, String regex) {
		if (original == null ||regex ==null) {
			return new Vector();
		}
		int startIndex = 0;
		Vector v = new Vector();

		int index = 0;
		startIndex = original.indexOf(regex);

		while (startIndex < original.length() && startIndex != -1) {
		String temp = original.substring(index, startIndex);
		v.addElement(temp);
		index = startIndex + regex.length();
		// The next search starts after the separator just found, so separator matches never
		// overlap.
		startIndex = original.indexOf(regex, startIndex + regex.length());
		}
		v.addElement(original.substring(index));
		return v;
	}

	/**
	 * Array copy of splitToVector, so the same rules apply: null input gives a zero-length array,
	 * and "07/30/09" gives {"07", "30", "09"}.
	 */
	public static String[] split (String original, String regex) {
			Vector v = splitToVector (original, regex);
			String[] str = new String[v.size()];
			for (int i = 0; i < v.size(); i++) {
			str[i] = (String) v.elementAt(i);
		}
		return str;
	}
	
    public static String getSMSText() {
    	String SMSText = "";
        // The platform property is split on "/" and only the part before the first "/" is
        // compared. If the property is null, split gives an empty array and the method returns "".
        String platform = System.getProperty("microedition.platform");
        String[] platforms = split(platform, "/");
        // Two specific platform prefixes each get their own code, and any other non-null platform
        // gets the default code.
        if (platforms.length > 0) {
        	if (platforms[0].equals("SonyEricssonU100")) {
        		SMSText = "99SEPH7001";
        	} else if (platforms[0].equals("SonyEricssonT715")) {
        		SMSText = "99SEPH7003";
        	} else {
        		SMSText = "99SEPH7002";
        	}
        }
    	return SMSText;
    }
    
    
    /**
     * Parses two fixed m/d/y strings with split, sets them on calendars and prints the whole-day
     * difference between them. It is a standalone check of the date arithmetic used in
     * getValidOfDay.
     */
    public static void main(String[] args) {
        try {
        	
        	Calendar calendar = Calendar.getInstance();
    		String[] mmsDate = split("07/30/09", "/");
            int year = Integer.parseInt(mmsDate[2]);
            int month = Integer.parseInt(mmsDate[0]);
            int day = Integer.parseInt(mmsDate[1]);
            calendar.set( Calendar.DAY_OF_MONTH, day);
            calendar.set( Calendar.MONTH, month);
            calendar.set( Calendar.YEAR, year);
            
            Calendar calendar1 = Calendar.getInstance();
    		String[] mmsDate1 = split("07/31/09", "/");
            int year1 = Integer.parseInt(mmsDate1[2]);
            int month1 = Integer.parseInt(mmsDate1[0]);
            int day1 = Integer.parseInt(mmsDate1[1]);
            calendar1.set( Calendar.DAY_OF_MONTH, day1);
            calendar1.set( Calendar.MONTH, month1);
            calendar1.set( Calendar.YEAR, year1);
            calendar.getTime();
            calendar1.getTime();
            System.out.println("dd:"+calendar1.getTime());
            long diferenceDay = (calendar1.getTime().getTime() - calendar.getTime().getTime()) / (1000 * 60 * 60 * 24);
            System.out.println(diferenceDay);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
}
