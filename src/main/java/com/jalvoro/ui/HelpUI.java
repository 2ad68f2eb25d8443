/*
 * Help screen that lists usage instructions for the free and paid versions in a single text item.
 * Its CLOSE command switches the display back to the MainUI given to the constructor. A SUPPORT
 * command, when received, asks the platform to open a web page.
 */
package com.jalvoro.ui;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.midlet.MyWeatherMidlet;

import de.enough.polish.ui.Form;
import de.enough.polish.ui.MasterCanvas;
import de.enough.polish.ui.StringItem;
import de.enough.polish.ui.Style;
import de.enough.polish.ui.StyleSheet;
import de.enough.polish.ui.TextField;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class HelpUI extends Form implements CommandListener{
	
	public TextField chargeCode;
	
	public Vector searchResultList = new Vector();
	
	private int recordIdOfCity = -1;
	
	public MainUI mainUI;
	
	/**
	 * 构造方法
	 */
	public HelpUI(MainUI p_mainUI)
	{
		// This constructor keeps the main screen and the listener but adds no text or commands, so
		// CLOSE is not offered from it.
		super("");
		mainUI = p_mainUI;
		this.setCommandListener(this);
	}
		
	/**
	 * 构造方法
	 * @param p_style
	 */
	public HelpUI(MainUI p_mainUI,Style p_style)
	{
		super("",p_style);
		this.mainUI = p_mainUI;
		this.setCommandListener(this);
		
		// 菜单
		this.addCommand(CommandConstants.CLOSE);
		
		// 显示帮助信息
		StringItem label = new StringItem(null,"1.首页显示您所定制的城市的当前天气情况，按上下键选择城市，免费普通版只能添加三个城市，收费高级版可以添加多个城市。\n" +
				"2.要查看选中城市的详情预报，直接按中间键，详情预报包括三个功能，可以按左右键进行功能切换，如果是免费普通版只能看三天预报，" +
				"如果是收费高级版能看五天预报、指数、雷达。在预报栏中可以按\"下一页\"\"上一页\"查看未来天气预报。" +
				"\n3.进入\"选项\">\"城市管理\"，如果是免费普通版您只能添加城市，如果是收费高级版您还可以删除城市。\n" +
				"4.进入\"选项\">\"温度类型\"，在这里可以设定温度类型。"
				,StyleSheet.helptextStyle);
		
		append(label);		
		
	}	

	/**
	 * 按键监听
	 * @param keyCode
	 */
	public void keyPressed(int keyCode) {

		int gameAction = getGameAction(keyCode);

		// FIRE is consumed unless the menu is open; all other keys go to the parent.
		if (isMenuOpened() || (gameAction != Canvas.FIRE)) {
			super.keyPressed(keyCode);
		}

	}
	
	public void commandAction(Command cmd, Displayable displayable) {
		if (cmd == CommandConstants.CLOSE) {
			// 切换到主界面
			MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display,this.mainUI);		
			 
		}else if(cmd == CommandConstants.SUPPORT){
			try    
			{    
				
				// platformRequest hands the page to the device; under MIDP the request may only be
				// served after the MIDlet exits, and any exception is only printed.
				MyWeatherMidlet.getInstance().platformRequest("http://myweather.example/se.html");    
			}    
			catch (Exception e)    
			{    
			   System.out.println(e.toString());    
			}  
		}
	}	
}
