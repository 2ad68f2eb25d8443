/*
 * Builds the main weather screen as a J2ME Polish form in which each city is a three-cell table
 * row (name, sky icon, temperature), and sends its menu commands on to other screens. Rows come
 * from a list of city objects, from a single city, or from the customized city IDs looked up in
 * GeneralConstants.cityIdsMap. The free build caps the rows at three and adds an ad image that
 * opens a link. OPEN hands the focused item index to the detail thread, and the map builder
 * appends city rows ahead of the ad and image items. showMessageUI fetches a server message once
 * per run, and setMessage keeps its prefix in the PROGRAM_MESSAGE record store so a message
 * already shown is skipped.
 */
package com.jalvoro.ui;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.control.AppEngine;
import com.jalvoro.control.thread.GetCityDetailThread;
import com.jalvoro.midlet.MyWeatherMidlet;
import com.jalvoro.util.BasicFunction;
import com.jalvoro.util.RmsUtility;
import com.jalvoro.valueobject.CityInfo;

import de.enough.polish.ui.Alert;
import de.enough.polish.ui.Form;
import de.enough.polish.ui.ImageItem;
import de.enough.polish.ui.Item;
import de.enough.polish.ui.ItemCommandListener;
import de.enough.polish.ui.MasterCanvas;
import de.enough.polish.ui.Style;
import de.enough.polish.ui.StyleSheet;
import de.enough.polish.ui.TableItem;
import de.enough.polish.util.ArrayList;
import de.enough.polish.util.Debug;

import java.io.IOException;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * @class MainUI.java
 * 
 */
public class MainUI extends Form implements CommandListener, ItemCommandListener {
	private int recordIdOfCity = -1;
	private boolean isClickLeftMenu = false;
	/**
	 * Detail screen built by the most recent openDetailUI call; each open replaces it.
	 */
	CityDetailUI cityDetailUI = null;

	/**
	 * Constructor
	 * @throws IOException 
	 */
	public MainUI() throws IOException {
		// This constructor registers only EXIT and SET; the styled constructor below also adds
		// SET_TEMP, HELP and ABOUT.
		super("");
		setCommandListener(this);
		addCommand(CommandConstants.EXIT);
		addCommand(CommandConstants.SET);
	}

	public MainUI(Style style) throws IOException {
		super("", style);
		setCommandListener(this);
		addCommand(CommandConstants.EXIT);
		addCommand(CommandConstants.SET);
        addCommand(CommandConstants.SET_TEMP);                                                                                                                          
		addCommand(CommandConstants.HELP);                                                                                                                                                        
		addCommand(CommandConstants.ABOUT);
	}
	
	
	/**
	 * Number of cities in the list last passed to showCityList(ArrayList).
	 */
	int size = 0;
	/**
	 * Append one table row per city.
	 * 
	 * @param cityList :
	 *            City List.
	 */
	
	public void showCityList(ArrayList cityList) throws IOException {
		CityInfo cityInfo;
		size = cityList.size();
		// Each city becomes its own one-row, three-column TableItem, so every city is a separate
		// focusable form item.
		for (int i = 0; i < size ; i++) {
			Image skyConditionIcon=null;

			cityInfo = (CityInfo) cityList.get(i);
			TableItem table = new TableItem(3, 1, StyleSheet.defaulttableStyle);

			table.set(0, 0,	cityInfo.city,	StyleSheet.citynametablecellStyle);
			
			// Column 0 of a SKY_CONDITIONS entry is the condition text and column 1 the image
			// resource path; the loop does not stop at a match, so if several entries match, the
			// last one's image wins.
			for(int j=0; j < GeneralConstants.SKY_CONDITIONS.length; j++) {					
				if(GeneralConstants.SKY_CONDITIONS[j][0].equals(cityInfo.skyConditions)) {	
					skyConditionIcon = Image.createImage(GeneralConstants.SKY_CONDITIONS[j][1]);	
				} 
			}
			
			// With no matching condition the icon is still null, so the shared NA image is shown
			// instead.
			if(skyConditionIcon==null) skyConditionIcon = GeneralConstants.NA; 

			ImageItem imgItem = new ImageItem(null, skyConditionIcon, ImageItem.LAYOUT_DEFAULT, null);
			table.set(1, 0, imgItem);

			table.set(2, 0,	BasicFunction.temperatureConverter(cityInfo.temperature),	StyleSheet.citytablecellStyle);

			table.setSelectionMode(16);

			table.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
			// OPEN on a row reaches commandAction, which opens the detail screen for the focused
			// index.
			table.addCommand(CommandConstants.OPEN);

			append(table);
			
		}
	}
	
	public void showCityList(CityInfo cityInfo) throws IOException {
		// Unlike the list variant, this starts from /clear.gif rather than NA when no condition
		// matches, and its row gets no OPEN command.
		Image skyConditionIcon=Image.createImage("/clear.gif");	

			TableItem table = new TableItem(3, 1, StyleSheet.defaulttableStyle);

			table.set(0, 0,	cityInfo.city,	StyleSheet.citynametablecellStyle);

			for(int j=0; j < GeneralConstants.SKY_CONDITIONS.length; j++) {					
				if(GeneralConstants.SKY_CONDITIONS[j][0].equals(cityInfo.skyConditions)) {	
					skyConditionIcon = Image.createImage(GeneralConstants.SKY_CONDITIONS[j][1]);	
				} 
			}
			
			ImageItem imgItem = new ImageItem(null, skyConditionIcon, ImageItem.LAYOUT_DEFAULT, null);
			table.set(1, 0, imgItem);
			
			table.set(2, 0,	BasicFunction.temperatureConverter(cityInfo.temperature), StyleSheet.citytablecellStyle);

			table.setSelectionMode(16);

			table.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);

			append(table);
	}	
	
	/**
	 * @throws IOException 
	 * Append the customized cities' info from the city map to the main page.
	 */
	public void showCityListFromMap() throws IOException {
		CityInfo cityInfo = null;
		int[] customizeCityIds = BasicFunction.getCustomizeCityIds();
		String tempture = "";
		int customizeCitySize = customizeCityIds.length;
		// In the free build, 5 customized cities give only 3 rows; the paid build shows every ID.
		if(GeneralConstants.IS_FREE && customizeCitySize>3) customizeCitySize=3;
		try {
			for(int i=0;i<customizeCitySize;i++) {
				// Reset for each row so one city's icon never carries over to the next.
				Image skyConditionIcon=GeneralConstants.NA;	
				// The map is keyed by the decimal string of the city ID, e.g. ID 12 is looked up
				// as "12"; a miss yields null.
				cityInfo = (CityInfo)GeneralConstants.cityIdsMap.get(String.valueOf(customizeCityIds[i]));
				
				if(cityInfo != null){
					tempture = BasicFunction.temperatureConverter(cityInfo.temperature);
					
					for(int j=0; j < GeneralConstants.SKY_CONDITIONS.length; j++) {					
						if(GeneralConstants.SKY_CONDITIONS[j][0].equals(cityInfo.skyConditions)) {	
							skyConditionIcon = Image.createImage(GeneralConstants.SKY_CONDITIONS[j][1]);	
						} 
					}
				}else{
					// A city without fetched data still gets a row, showing "-" and the NA icon
					// set at the top of the loop.
					tempture = "-";
				}
				
				TableItem table = new TableItem(3, 1, StyleSheet.defaulttableStyle);
				// The name is read from the static cityList table by ID, not from the CityInfo, so
				// it appears even when no data was fetched.
				table.set(0, 0,	GeneralConstants.cityList[customizeCityIds[i]][1],	StyleSheet.citynametablecellStyle);
				
				ImageItem imgItem = new ImageItem(null, skyConditionIcon, ImageItem.LAYOUT_DEFAULT, null);
				table.set(1, 0, imgItem);
				
				table.set(2, 0,	tempture, StyleSheet.citytablecellStyle);

				table.setSelectionMode(16);

				table.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
				table.addCommand(CommandConstants.OPEN);

				append(table);
			}
			
			// The ad and the showHuafeng image follow the city rows, so the city rows keep the
			// lowest item indexes.
			if(GeneralConstants.IS_FREE){
				ImageItem adItem = new ImageItem(null, GeneralConstants.AD_IMAGE, ImageItem.LAYOUT_DEFAULT, null, StyleSheet.titlecenterStyle);
				adItem.addCommand(CommandConstants.ENTER_AD);
				adItem.setItemCommandListener(this);
				append(adItem);
			}
			
			showHuafeng();
		} catch (Exception e) {
			// Any failure ends the build, and rows already appended stay on the form.
			Debug.debug("error", "com.jalvoro.ui.MainUI", 237, e.getMessage());
		}

	}
	
	/**
	 * Appends the same ad item, opened through ENTER_AD, that showCityListFromMap adds in the free
	 * build.
	 */
	public void showAd(){
		ImageItem adItem = new ImageItem(null, GeneralConstants.AD_IMAGE, ImageItem.LAYOUT_DEFAULT, null, StyleSheet.titlecenterStyle);
		adItem.addCommand(CommandConstants.ENTER_AD);
		adItem.setItemCommandListener(this);
		
		append(adItem);
	}
	
	public void showHuafeng(){
		ImageItem huafengItem = new ImageItem(null, GeneralConstants.HUAFENG, ImageItem.LAYOUT_DEFAULT, null, StyleSheet.titlecenterStyle);
		
		append(huafengItem);
	}
	
	public void showMessageUI(){
		Alert message;
		RecordStore messageRms = null;
		RecordEnumeration recordEnu = null;
		String pre = "";
		String messageBody = "";
		String rmsPre = "";
		try{
			// The static flag limits the fetch to one attempt per run. It is set before the
			// network call so a second call does not fetch again, and the catch clears it so a
			// failed attempt can be retried.
			if(! GeneralConstants.isShowMessage){
				GeneralConstants.isShowMessage = true;
				messageRms = RmsUtility.openRms("PROGRAM_MESSAGE", true);
			    recordEnu = messageRms.enumerateRecords(null, null, false);
			    // Record 1 holds the 8-character prefix of the last message shown; with no records
			    // the stored prefix stays empty.
			    if (recordEnu.numRecords() > 0) {
					rmsPre = BasicFunction.deserializeString(messageRms.getRecord(1));
				}
				
					String messageText = AppEngine.getInstance(true).getMessage(GeneralConstants.MESSAGE_URL);
					// A blank reply returns early; the finally block still releases the
					// enumeration and the store.
					if("".equals(messageText.trim()) || messageText == null) return;
					
					// the first 8 characters identify the message, the rest is its text
					pre = messageText.substring(0,8);
					// A reply shorter than 8 characters makes substring throw, which lands in the
					// catch and clears the flag.
					messageBody = messageText.substring(8);
					// A prefix equal to the stored one means this message was already shown, so
					// nothing is displayed.
					if(rmsPre.equals(pre))return;
					
					// The new prefix is saved before the alert appears, so the same message is
					// skipped on later runs.
					setMessage(pre);
					message = new Alert(null,messageBody,null,
							AlertType.INFO,StyleSheet.settemperaturealertStyle);
							// The alert closes itself after 5000 ms, i.e. 5 seconds.
							message.setTimeout(5000);
							MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, message);
				
			}
		
		}catch (Exception exp) {
			GeneralConstants.isShowMessage = false;
			System.out.println(exp.getMessage());
		}finally{
			if (recordEnu != null) recordEnu.destroy();
			RmsUtility.closeRmsQuietly(messageRms);	
				
		}
	}
	
	
	/**
	 * Keeps a single record: it adds the record to an empty store and otherwise overwrites record
	 * ID 1, the ID RMS assigns to the first record added to a new store.
	 */
	public void setMessage(String pre){
		RecordStore messageRms = null;
		RecordEnumeration recordEnu = null;
		byte[] data;
		try{
		       messageRms = RmsUtility.openRms("PROGRAM_MESSAGE", true);
		       recordEnu = messageRms.enumerateRecords(null, null, false);
		       data = BasicFunction.serialize(pre);
               if (recordEnu.numRecords() == 0) { // 没有纪录 
	                messageRms.addRecord(data, 0, data.length);  // 添加 
	           }else { 
	               // 修改 
	                messageRms.setRecord(1, data, 0, data.length); 
	           } 
		}catch (Exception e) {
			System.out.println("exception:" + e.getMessage());
		}finally{
		       if (recordEnu != null) recordEnu.destroy();
		       RmsUtility.closeRmsQuietly(messageRms);
		}    
	}

	/**
	 * open detail UI for city forecast and its alert.
	 */
	public void openDetailUI(){
		try {
			// The detail screen gets this form as its parent, and the forecast is fetched on a
			// separate thread, which receives the focused item index to identify the city.
			cityDetailUI = new CityDetailUI(GeneralConstants.HEADINGS_TAB, this, StyleSheet.forcastscreenStyle);
	    	new GetCityDetailThread(cityDetailUI, GeneralConstants.FORECAST_URL,getCurrentIndex()).start();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.lcdui.Displayable#paint(javax.microedition.lcdui.Graphics)
	 */
	public void paint(Graphics g) {
	    super.paint(g);				
	}

	/**
	 * CommandListener function implemented
	 */
	public void commandAction(Command command, Displayable disp) {

		if (command == CommandConstants.EXIT) {
			// Exit goes through a confirmation alert rather than ending at once.
			MyWeatherMidlet.getInstance().midletControl.exitAlert(this);
		}
		
		if (command == CommandConstants.SET) {
			SettingUI settingUI = new SettingUI(this, StyleSheet.mainscreenStyle);
			MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, settingUI);	
		}
		
		if (command == CommandConstants.OPEN) {
			// getCurrentIndex() is -1 when no item has focus, for example on an empty form, so
			// nothing opens.
			if(getCurrentIndex() != -1){
				openDetailUI();
			}
		}
		
		if (command == CommandConstants.ADD) {
			int[] customizeCityIds = BasicFunction.getCustomizeCityIds();
			// In the free build, 3 or more customized cities (length > 2) send the user to the
			// charge screen instead of the add-city screen, which matches the three-row cap in
			// showCityListFromMap.
			if(GeneralConstants.IS_FREE && customizeCityIds.length>2){
						ChargeUI chargeUI = new ChargeUI(this, StyleSheet.addcityscreenStyle);
						MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, chargeUI);	
			}else{
					AddCityUI addUI = new AddCityUI(this, StyleSheet.addcityscreenStyle);
					MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, addUI);	
			}
		}	
		if (command == CommandConstants.ABOUT) {
			AboutUI about = new AboutUI(this, StyleSheet.addcityscreenStyle);
			MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, about);	
		}	

		if (command == CommandConstants.HELP) {
			HelpUI help = new HelpUI(this, StyleSheet.addcityscreenStyle);
			MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, help);	
		}
		
		if (command == CommandConstants.SET_TEMP) {
				TemperatureSettingUI temperatureSettingUI = new TemperatureSettingUI(this, StyleSheet.mainscreenStyle);
				MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, temperatureSettingUI);	
		}
		
	}

	/**
	 * ItemCommandListener function implemented
	 */
	public void commandAction(Command command, Item arg1) {
			// Only ENTER_AD is handled. It asks the platform to open the ad link, and any failure
			// is printed, not rethrown.
			if (command == CommandConstants.ENTER_AD) {
				try {
				        MyWeatherMidlet.getInstance().platformRequest("http://www.forecast-portal.example/");
				  } catch (Exception e) {
					       System.out.println(e.toString());
				  }
			}
	}
}
