/*
 * Result screen shown after a payment attempt. The styled constructor displays a success text when
 * isSucc is 1 and a failure text for any other value. Its only command, EXIT_CENTER, ends the
 * MIDlet. charged separately writes a serialized value into record 2 of the CHARGE_TYPE store.
 */
package com.jalvoro.ui;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.midlet.MyWeatherMidlet;
import com.jalvoro.util.BasicFunction;
import com.jalvoro.util.RmsUtility;

import de.enough.polish.ui.Form;
import de.enough.polish.ui.StringItem;
import de.enough.polish.ui.Style;
import de.enough.polish.ui.StyleSheet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

public class ChargeAggreeUI extends Form implements CommandListener{
			
	/**
	 * 显示信息
	 */
	public StringItem label;

	public Vector searchResultList = new Vector();
	
	private int recordIdOfCity = -1;
	/**
	 * 线程同步锁
	 */
	public Object SYNC_OBJ = new Object();
	
	public Thread chargeThread;
	
	private int isSuccess = 1;
	/**
	 * 构造方法
	 */
	public ChargeAggreeUI(int isSucc)
	{
		// This constructor only records the flag and listener; it adds no text and no command.
		super(null);
		this.isSuccess = isSucc;
		this.setCommandListener(this);
	}
		
	/**
	 * 构造方法
	 * @param p_style
	 */
	public ChargeAggreeUI(int isSucc,Style p_style)
	{
		super(null,p_style);
		this.isSuccess = isSucc;
		this.setCommandListener(this);
		
		// 菜单		
		this.addCommand(CommandConstants.EXIT_CENTER);		
		
		
		// 显示信息
		if(isSuccess == 1){
			label = new StringItem(null,"付费成功，\n" +
					"请退出重新启动后生效，谢谢！",StyleSheet.chargetextStyle);
		}else{
			label = new StringItem(null,"付费失败，\n" +
					"请重新付费，谢谢！",StyleSheet.chargetextStyle);
		}
		
		
		append(label);		
		
		
	}	

	/**
	 * 按键监听
	 * @param keyCode
	 */
	public void keyPressed(int keyCode) {

		int gameAction = getGameAction(keyCode);

		// FIRE reaches the parent only while the menu is open; otherwise the key is consumed.
		if (isMenuOpened() || (gameAction != Canvas.FIRE)) {
			super.keyPressed(keyCode);
		}

	}	
	public void charged(int index){
		RecordStore chargeRms = null;
		try {
					
			chargeRms = RmsUtility.openRms("CHARGE_TYPE",true);
			// The returned enumeration is discarded; only the record with id 2 is written below.
			chargeRms.enumerateRecords(null,null,false);
			
			byte[] data = BasicFunction.serialize(index);			
			// setRecord needs record 2 to exist already; if it does not, RMS throws
			// InvalidRecordIDException, which the catch prints, and the store is closed in finally
			// either way.
			chargeRms.setRecord(2,data,0,data.length);		
			
		} catch (Exception e) {
			System.out.println("exception:"+e.getMessage());

		} finally {
			
			RmsUtility.closeRmsQuietly(chargeRms);

		}
	}
	public void paint(Graphics g)
	{
		super.paint(g);
	}

	
	public void commandAction(Command cmd, Displayable displayable) {
		if(cmd == CommandConstants.EXIT_CENTER)
		{	             
			// notifyDestroyed ends the MIDlet at once without a call to destroyApp.
			MyWeatherMidlet.getInstance().notifyDestroyed();
		}
		

	}
}
