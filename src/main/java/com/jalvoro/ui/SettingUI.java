/*
 * Provides the screen for managing customized cities. Item 0 is a label and item 1 is a one-column
 * table whose row 0 is an image header and whose rows 1..n are the names from getCustomizeCityIds.
 * Moving the selection swaps the commands between ADD_SET on the header and DELETE on a city row
 * (paid build only). Deletion goes through deleteCityAlert, and its OK command removes the
 * matching CITY_LIST record and rebuilds the table. BACK reloads the main screen through
 * GetCityListThread when the addNewCity or deleteCity flag is set, and otherwise just shows it
 * again.
 */
package com.jalvoro.ui;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.control.thread.GetCityListThread;
import com.jalvoro.midlet.MyWeatherMidlet;
import com.jalvoro.util.BasicFunction;
import com.jalvoro.util.RmsUtility;

import de.enough.polish.ui.ChoiceGroup;
import de.enough.polish.ui.Form;
import de.enough.polish.ui.ImageItem;
import de.enough.polish.ui.MasterCanvas;
import de.enough.polish.ui.StringItem;
import de.enough.polish.ui.Style;
import de.enough.polish.ui.StyleSheet;
import de.enough.polish.ui.TableItem;
import de.enough.polish.util.Debug;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * @class SettingUI.java
 * 
 */
public class SettingUI extends Form implements CommandListener {

	/**
	 * Main screen that BACK returns to and refreshes after changes.
	 */
	public MainUI mainUI;
	
	public ChoiceGroup cityGroup;
	
	public Vector searchResultList = new Vector();

	public TableItem table;
	
	StringItem si;
	
	/**
	 * When either flag is true, BACK clears mainUI and fetches its list again instead of just
	 * showing it; the deleteCity method sets the second flag.
	 */
	public boolean addNewCity = false;
	public boolean deleteCity = false;
	
	/**
	 * Number of customized cities shown by the last showOrderedCityList call.
	 */
	public int cityNum = 0;
	/**
	 * Constructor
	 */
	public SettingUI(MainUI mainUI) {
		super("");
		this.mainUI = mainUI;
		setCommandListener(this);
		addCommand(CommandConstants.BACK);
	}

	public SettingUI(MainUI mainUI, Style style) {
		super("", style);
		this.mainUI = mainUI;
		setCommandListener(this);
		addCommand(CommandConstants.BACK);
		addCommand(CommandConstants.ADD_SET);
		// Only the paid build offers unsubscribing.
		if(!GeneralConstants.IS_FREE)addCommand(CommandConstants.UNSUBSCRIBE);
		
		si = new StringItem(null, "已定制城市列表", StyleSheet.inputlabelStyle);
		append(si);
		
		showOrderedCityList();
	}
	
	/**
	 * Append the table of customized cities, headed by an image row.
	 */
	public void showOrderedCityList() {
		int[] customizeCityIds = BasicFunction.getCustomizeCityIds();
	        cityNum = customizeCityIds.length;
			// One column and n+1 rows, because row 0 is the header image: 3 cities need 4 rows,
			// and the city at position k sits in row k+1.
			table = new TableItem(1, customizeCityIds.length+1, StyleSheet.temperaturetableStyle);

			ImageItem imgItem = new ImageItem(null, GeneralConstants.NAWEATHER_IMAGE_S, ImageItem.LAYOUT_DEFAULT, null);
			table.set(0,0,imgItem);
			for(int i=0;i<customizeCityIds.length;i++){
				 
				// Each name comes from column 1 of the static cityList entry for that city's ID.
				table.set(0,i+1,GeneralConstants.cityList[customizeCityIds[i]][1],	StyleSheet.orderedcitycellStyle);
				
			}

			table.setSelectionMode(16);
			table.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
			
			append(table);
		
	}

	public void deleteCity(){
		RecordStore cityRms = null;
		RecordEnumeration recordEnu = null;
		int activityIndex = 0;
		int recordIdOfCity = 0;
		
		try{
				cityRms = RmsUtility.openRms("CITY_LIST", true);
				recordEnu = cityRms.enumerateRecords(null,null,false);
			  	// Positions count from 1 so they line up with the table rows, where row 0 is the
			  	// header.
			  	activityIndex = 1;
			  	// walk the records and delete the one matching the selected row
			  	while(recordEnu.hasNextElement()){
			  		recordIdOfCity = recordEnu.nextRecordId();
			  		// Row 0 is the header image, so the first city is row 1. Row n deletes the
			  		// n-th record reached by walking the enumeration, as getCityFromRms reads them.
			  		if (activityIndex == table.getSelectedRow() ){
			  			cityRms.deleteRecord(recordIdOfCity);
			  		}
			  		activityIndex++;
			  	}
			  	// Set even when no record matched, so BACK reloads the main list anyway.
			  	deleteCity = true;
		}catch (Exception e) {
			System.out.println(e.getMessage());
		}finally{
				RmsUtility.closeRmsQuietly(cityRms);	
		}
	}
	
	public void unSubscribe(){
		RecordStore chargeRms = null;
		RecordEnumeration recordEnu = null;
		boolean isSuccess = false;
		byte[] data;
		try{
		  	chargeRms = RmsUtility.openRms("CHARGE_TYPE", true);
			recordEnu = chargeRms.enumerateRecords(null,null,false);
			// Overwrites record ID 1 of CHARGE_TYPE with a fixed serialized string and switches
			// HEADER_MODEL to "Free"; if the store has no record 1, setRecord throws and the catch
			// only prints the message.
			data = BasicFunction.serialize("01/01/08");
		      chargeRms.setRecord(1, data, 0, data.length); 
		      GeneralConstants.HEADER_MODEL = "Free";
		}catch (Exception e) {
			isSuccess = false;
			System.out.println("exception:" + e.getMessage());
		}finally{
			RmsUtility.closeRmsQuietly(chargeRms);	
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
	
	
	public void keyPressed(int keyCode) {
		int gameCode = this.getGameAction(keyCode);
		
		// With the menu closed, FIRE skips both the delete check and super.keyPressed; any other
		// key, or any key while the menu is open, reaches them.
		if  (isMenuOpened() || gameCode != Canvas.FIRE) {
			// Key code -8 on a city row in the paid build asks for delete confirmation instead of
			// being passed on.
			if(keyCode==-8 && !GeneralConstants.IS_FREE && ( this.table.getSelectedRow() > 0))
			   MyWeatherMidlet.getInstance().midletControl.deleteCityAlert(this);
			else super.keyPressed(keyCode);
		}
		
		// After each key press the commands follow the selection: ADD_SET on the header row, and
		// DELETE (paid build only) on a city row.
		if( this.table.getSelectedRow() == 0){
			removeCommand(CommandConstants.DELETE);
			addCommand(CommandConstants.ADD_SET);
		}else{
			removeCommand(CommandConstants.ADD_SET);
			if(!GeneralConstants.IS_FREE)addCommand(CommandConstants.DELETE);
		}			
	}	

	/**
	 * CommandListener function implemented
	 */
	public void commandAction(Command command, Displayable disp) {
		if (command == CommandConstants.BACK) {	
			// Both reload paths clear mainUI and start GetCityListThread with CURR_URL; when
			// nothing changed, the main screen is shown as it was.
			if (addNewCity) {
				mainUI.deleteAll();
				new GetCityListThread(mainUI,GeneralConstants.CURR_URL).start();
			}else if (deleteCity) {
				try{
					mainUI.deleteAll();
					new GetCityListThread(mainUI,GeneralConstants.CURR_URL).start();
				}catch (Exception e) {
					Debug.debug("error", "com.jalvoro.ui.SettingUI", 216, e.getMessage());
				}	
			}else{
				MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, mainUI);				
			}
		}

		if(command == CommandConstants.DELETE) {
			MyWeatherMidlet.getInstance().midletControl.deleteCityAlert(this);
		}
		
		if(command == CommandConstants.UNSUBSCRIBE) {
			 			  unSubscribe();
		}
		
		if( command == CommandConstants.OK ) {
			
			// OK from the delete alert removes the record, drops the old table at item 1 (item 0
			// is the label), then appends a new table built from the updated IDs.
			deleteCity();
			delete(1);
			showOrderedCityList();
			
		}
		
		if(command == CommandConstants.ADD_SET) {
			int[] customizeCityIds = BasicFunction.getCustomizeCityIds();
       		     // In the free build, more than 2 cities lead to the charge screen, the same rule
       		     // as ADD in MainUI.
       		     if(GeneralConstants.IS_FREE && customizeCityIds.length>2){
					ChargeUI chargeUI = new ChargeUI(this, StyleSheet.addcityscreenStyle);
					MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, chargeUI);	
		        }else{
				AddCityUI addUI = new AddCityUI(this, StyleSheet.addcityscreenStyle);
				MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, addUI);	
			}
		}
	}
}
