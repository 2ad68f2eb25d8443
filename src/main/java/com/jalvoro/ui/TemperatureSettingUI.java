/*
 * Provides the screen for choosing the temperature unit: item 0 is a label, item 1 the Celsius row
 * and item 2 the Fahrenheit row. The focused item index is itself the stored setting. CONFIRM
 * writes getCurrentIndex() to the TEMPERATURE_TYPE record store and, only if that write succeeded,
 * shows a 2-second alert naming the chosen unit. The constructor focuses the item whose index
 * BasicFunction.getTemperatureType() returns, so a saved 2 reopens on the Fahrenheit row. BACK
 * rebuilds the main screen's rows from the city map before showing it.
 */
package com.jalvoro.ui;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.midlet.MyWeatherMidlet;
import com.jalvoro.util.BasicFunction;
import com.jalvoro.util.RmsUtility;

import de.enough.polish.ui.Alert;
import de.enough.polish.ui.ChoiceGroup;
import de.enough.polish.ui.Form;
import de.enough.polish.ui.MasterCanvas;
import de.enough.polish.ui.StringItem;
import de.enough.polish.ui.Style;
import de.enough.polish.ui.StyleSheet;
import de.enough.polish.ui.TableItem;
import de.enough.polish.util.Debug;

import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * @class TemperatureSettingUI.java
 * 
 */
public class TemperatureSettingUI extends Form implements CommandListener {

	/**
	 * Main screen that BACK rebuilds and shows.
	 */
	public MainUI mainUI;
	
	public ChoiceGroup cityGroup;
	
	public Vector searchResultList = new Vector();

	/**
	 * True only after the last setTemperatureType call wrote its record.
	 */
	private boolean isSetTemp = false;
	/**
	 * Constructor
	 */
	public TemperatureSettingUI(MainUI mainUI) {
		super("");
		this.mainUI = mainUI;
		setCommandListener(this);
		addCommand(CommandConstants.BACK);
	}

	public TemperatureSettingUI(MainUI mainUI, Style style) {
		super("", style);
		this.mainUI = mainUI;
		setCommandListener(this);
		addCommand(CommandConstants.BACK);
		addCommand(CommandConstants.CONFIRM);
		
		StringItem si = new StringItem(null, "选择温度类型", StyleSheet.inputlabelStyle);
		append(si);
		
		TableItem tableC = new TableItem(1, 1, StyleSheet.temperaturetableStyle);
		tableC.set(0, 0, "摄氏度", StyleSheet.temperaturecellStyle);

		tableC.setSelectionMode(16);

		tableC.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);

		append(tableC);	

		TableItem tableF = new TableItem(1, 1, StyleSheet.temperaturetableStyle);
		tableF.set(0, 0, "华氏度", StyleSheet.temperaturecellStyle);
		
		tableF.setSelectionMode(16);

		tableF.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);

		append(tableF);	
		
		// Restores the saved choice by item index; the values 1 and 2 match the two rows appended
		// above.
		focus(BasicFunction.getTemperatureType());
	}

	public void showAlertUI() {
		String tempType = "摄氏度";
		
		// Index 1 is the Celsius row; any other index, including 2, is reported as Fahrenheit.
		if(getCurrentIndex()!=1){
			tempType = "华氏度";
		}else{
			tempType = "摄氏度";	
		}			
		
		Alert alert = new Alert(null,"已启动\n温度类型:\n" + tempType +"",null,
				AlertType.INFO,StyleSheet.settemperaturealertStyle);
				alert.setTimeout(2000);
				MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, alert);
	}


	public void setTemperatureType(){
		RecordStore tempRms = null;
		RecordEnumeration recordEnu = null;
		byte[] data;
		// Cleared first so that a failed write leaves it false and no alert appears.
		isSetTemp = false;
		try{
			tempRms = RmsUtility.openRms("TEMPERATURE_TYPE", true);
			recordEnu = tempRms.enumerateRecords(null,null,false);
			System.out.println("setTemperatureType::::getCurrentIndex=" + getCurrentIndex());
			// Stores the raw item index, e.g. 2 when the Fahrenheit row has focus.
			data = BasicFunction.serialize(getCurrentIndex());
		    // The store keeps one record: it is added when the store is empty, otherwise the first
		    // ID the enumeration returns is overwritten.
		    if (recordEnu.numRecords() == 0) { // 没有纪录 
		                     tempRms.addRecord(data, 0, data.length);  // 添加 
		                    }else { 
		                           // 修改 
		                          tempRms.setRecord(recordEnu.nextRecordId(), data, 0, data.length); 
		                    }
		    	
		                    isSetTemp = true;
		}catch (Exception e) {
			System.out.println("exception:" + e.getMessage());
		}finally{
			RmsUtility.closeRmsQuietly(tempRms);
		}
	}
	
	
	/**
	 * CommandListener function implemented
	 */
	public void commandAction(Command command, Displayable disp) {
		 if(command == CommandConstants.BACK) {	
			try{
				// The main rows are cleared and rebuilt from the map before that screen becomes
				// current; on failure the error is logged and setCurrent is skipped.
				mainUI.deleteAll();
				mainUI.showCityListFromMap();
				MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, mainUI);				
			 }catch (Exception e) {
				Debug.debug("error", "com.jalvoro.ui.TemperatureSettingUI", 114, e.getMessage());
			 }
		}
		
		if(command == CommandConstants.CONFIRM) {
		 		      setTemperatureType();
		 		      // The alert appears only when the write above succeeded.
		 		      if (isSetTemp) showAlertUI();
		}
	}
}
