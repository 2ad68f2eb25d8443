/*
 * Shows the end-user licence agreement with Agree and Not Agree commands and acts on the user's
 * choice. Agreeing stores the choice in the AGGREEMENT record store through aggree. It then builds
 * the main screen and starts a GetCityListThread with that screen and the current URL. Not
 * agreeing ends the MIDlet. The FIRE key is held back while the menu is closed, so only the menu
 * commands act on this screen.
 */
package com.jalvoro.ui;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.control.thread.GetCityListThread;
import com.jalvoro.midlet.MyWeatherMidlet;
import com.jalvoro.util.BasicFunction;
import com.jalvoro.util.RmsUtility;

import de.enough.polish.ui.Form;
import de.enough.polish.ui.StringItem;
import de.enough.polish.ui.Style;
import de.enough.polish.ui.StyleSheet;
import de.enough.polish.util.Debug;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class AggreementUI extends Form implements CommandListener{
			
	/**
	 * 显示信息
	 */
	public StringItem label;

	public Vector searchResultList = new Vector();
	
	private int recordIdOfCity = -1;
	
	/**
	 * 构造方法
	 */
	public AggreementUI()
	{
		// This constructor only sets the listener and adds no commands or text, so only the styled
		// constructor builds the agreement content.
		super(null);
		this.setCommandListener(this);
	}
		
	/**
	 * 构造方法
	 * @param p_style
	 */
	public AggreementUI(Style p_style)
	{
		super(null,p_style);
		this.setCommandListener(this);
		
		// 菜单
		this.addCommand(CommandConstants.NOTAGREE);
		this.addCommand(CommandConstants.AGREE);
		
		//显示标题
		StringItem labelTitle = new StringItem(null,"最终用户许可协议",StyleSheet.titlecenterStyle);
		append(labelTitle);
				
		// 显示信息
		label = new StringItem(null,"此无线设备包含软件，且软件均非示例通讯提供，软件的所有权归属其第三方供应商及许可方所有。\n使用此设备即表示您接受此最终用户许可协议，且该费用并非示例通讯直接收取。\n在使用本产品服务过程中会产生流量费用。",StyleSheet.helptextStyle);
		
		append(label);		
	}	

	/**
	 * 按键监听
	 * @param keyCode
	 */
	public void keyPressed(int keyCode) {

		int gameAction = getGameAction(keyCode);

		// FIRE reaches the parent only while the menu is open; with the menu closed the key is
		// consumed here and does nothing.
		if (isMenuOpened() || (gameAction != Canvas.FIRE)) {
			super.keyPressed(keyCode);
		}
	}	
	public void aggree(int index){
		RecordStore aggreeRms = null;
		RecordEnumeration recordEnu = null;
		try {
					
			aggreeRms = RmsUtility.openRms("AGGREEMENT",true);
			recordEnu = aggreeRms.enumerateRecords(null,null,false);
			
			byte[] data = BasicFunction.serialize(index);
				
			// The store keeps a single record: the first call adds it, and later calls overwrite
			// whichever record the enumeration returns first with the new serialized index.
			if (recordEnu.numRecords() == 0) {
				aggreeRms.addRecord(data, 0, data.length);
	
			} else {
				aggreeRms.setRecord(recordEnu.nextRecordId(),data,0,data.length);			
			}			
			// Reached only when opening and writing the store did not throw; any exception skips
			// this call and is only printed.
			BasicFunction.saveCity(0);
			
		} catch (Exception e) {
			System.out.println("exception:"+e.getMessage());

		} finally {
			// The enumeration is null-checked because opening the store may have thrown before it
			// was created; both are released whether or not the write succeeded.
			if (recordEnu != null) recordEnu.destroy();
			RmsUtility.closeRmsQuietly(aggreeRms);
		}
	}
	public void paint(Graphics g)
	{
		super.paint(g);
	}

	
	public void commandAction(Command cmd, Displayable displayable) {
		if(cmd == CommandConstants.AGREE)
		{	
			// The choice is stored before MainUI is built, so it is kept even if building the main
			// screen fails.
			this.aggree(1);
            MainUI mainUI = null;            
			
            try {
				mainUI = new MainUI(StyleSheet.mainscreenStyle);
				
				//新开一个线程，运行mainUI
	            new GetCityListThread(mainUI,GeneralConstants.CURR_URL).start();
			} catch (Exception e) {
				Debug.debug("error","com.jalvoro.ui.AggreementUI",105,"Unable to initialize table completely");			 
			}
		}		

		if (cmd == CommandConstants.NOTAGREE) {
			
			MyWeatherMidlet.getInstance().notifyDestroyed();
		}
	}
}
