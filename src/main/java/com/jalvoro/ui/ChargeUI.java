/*
 * Upgrade prompt for the paid version. With a parent it offers an upgrade from inside the app;
 * with a null parent it says the paid period has expired. Agreeing calls charged(1), which sends
 * the payment SMS and stores the date and mode in CHARGE_TYPE, then shows ChargeAggreeUI with the
 * result. Declining returns to the parent, or, when there is no parent, stores free mode and
 * starts the main screen.
 */
package com.jalvoro.ui;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.control.thread.GetCityListThread;
import com.jalvoro.midlet.MyWeatherMidlet;
import com.jalvoro.sms.SmsSender;
import com.jalvoro.util.BasicFunction;
import com.jalvoro.util.RmsUtility;

import de.enough.polish.ui.Form;
import de.enough.polish.ui.MasterCanvas;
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
import javax.microedition.rms.RecordStore;

public class ChargeUI extends Form implements CommandListener{
			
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
	
	/**
	 * Screen to return to when the user declines; null selects the expired-subscription text and
	 * the free-mode start path.
	 */
	public Displayable parent;
	/**
	 * 构造方法
	 */
	public ChargeUI(Displayable _parent)
	{
		super(null);
		parent = _parent;
		this.setCommandListener(this);
	}
		
	/**
	 * 构造方法
	 * @param p_style
	 */
	public ChargeUI(Displayable _parent,Style p_style)
	{
		super(null,p_style);
		parent = _parent;
		this.setCommandListener(this);
		
		// 菜单
		this.addCommand(CommandConstants.NOTAGREE);
		this.addCommand(CommandConstants.AGREE);
				
		// 显示信息
		if(parent != null){
			label = new StringItem(null,"您现在使用的是免费普通版，推荐您使用收费高级版。高级版增加的功能有：\n" +
			"1.允许添加更多城市；\n2.长达五天预报信息；\n3.生活指数预报；\n4.卫星云图/气象雷达。\n" +
			"订购费用：2元/30天\n\n现在升级到高级版吗？",StyleSheet.chargetextStyle);
		}else{
			label = new StringItem(null,"您原来的收费高级版已过期，如需继续使用，资费2元/30天。\n" +
			"如使用免费普通版，部分功能将被限制。\n\n继续使用高级版吗？",StyleSheet.chargetextStyle);			
		}
		
		
		append(label);		
		
		
	}	

	/**
	 * 按键监听
	 * @param keyCode
	 */
	public void keyPressed(int keyCode) {

		int gameAction = getGameAction(keyCode);

		if (isMenuOpened() || (gameAction != Canvas.FIRE)) {
			super.keyPressed(keyCode);
		}

	}	
	public int charged(int index){
		RecordStore chargeRms = null;
		int isSuccess = 0;
		try {
			// Without a date from the server, nothing is sent or stored and the method returns 0.
			if("".equals(GeneralConstants.CURR_DATE_FROM_XML) || GeneralConstants.CURR_DATE_FROM_XML == null)
			{
				throw new Exception("fail");
			}
			
			if(index == 1){//收费情况下
				// The SMS is sent before any record is written, so a send failure leaves the store
				// unchanged and returns 0.
				SmsSender.send(GeneralConstants.SMS_ADDRESS, BasicFunction.getSMSText());
			}
			
			chargeRms = RmsUtility.openRms("CHARGE_TYPE",true);
			chargeRms.enumerateRecords(null,null,false);

			byte[] data = BasicFunction.serialize(GeneralConstants.CURR_DATE_FROM_XML);
			byte[] data1 = BasicFunction.serialize(index);
			// Record 1 holds the server date and is written only in paid mode; record 2 holds the
			// mode, 1 or 0. setRecord needs both ids to exist already.
			if(index == 1){
				isSuccess = 1;
				chargeRms.setRecord(1,data,0,data.length);
			}
			chargeRms.setRecord(2,data1,0,data1.length);		
			
			if(index == 1){
				GeneralConstants.HEADER_MODEL = "Premium";
			}else{
				GeneralConstants.HEADER_MODEL = "Free";
			}
			
		} catch (Exception e) {
			isSuccess = 0;
			Debug.debug("error","com.jalvoro.ui.ChargeUI",92,"exception:",e.getMessage());	
		} finally {

			RmsUtility.closeRmsQuietly(chargeRms);

		}
		
		// Returns 1 only when index is 1 and every step finished; charged(0) returns 0 even when
		// it succeeds, and that result is not used.
		return isSuccess;
	}
	public void paint(Graphics g)
	{
		super.paint(g);
	}

	
	public void commandAction(Command cmd, Displayable displayable) {
		if(cmd == CommandConstants.AGREE)
		{
			int isSuccess = charged(1);
		
			// 切换到收费完成界面
			ChargeAggreeUI aggreeUI = new ChargeAggreeUI(isSuccess,StyleSheet.addcityscreenStyle);	
			MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display,aggreeUI);		
			
			
			
		}		

		if (cmd == CommandConstants.NOTAGREE) {

			if(this.parent != null){
				MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display,parent);		

			}else{
				// Stores mode 0 and sets the Free header before MainUI is built, so the free state
				// is set even if the main screen cannot be built.
				charged(0);	
				//初始化
				GeneralConstants.IS_FREE = true;
				try {
					MainUI mainUI = new MainUI(StyleSheet.mainscreenStyle);
					
					//新开一个线程，运行mainUI
		            new GetCityListThread(mainUI,GeneralConstants.CURR_URL).start();
				} catch (Exception e) {
					Debug.debug("error","com.jalvoro.ui.ChargeUI",144,"Unable to initialize table completely");			 
				}
				
			}
		}
	}
}
