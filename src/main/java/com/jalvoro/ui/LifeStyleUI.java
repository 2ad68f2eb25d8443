/*
 * Detail screen for one life-style index. It lays out the title, index value, grade and suggestion
 * from a Hashtable in a borderless table. Its close command returns to the city detail screen.
 */
package com.jalvoro.ui;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.midlet.MyWeatherMidlet;

import de.enough.polish.ui.Form;
import de.enough.polish.ui.MasterCanvas;
import de.enough.polish.ui.Style;
import de.enough.polish.ui.StyleSheet;
import de.enough.polish.ui.TableItem;

import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class LifeStyleUI extends Form implements CommandListener{
	
	public CityDetailUI cityDetailUI;	
	
	public TableItem table;
	/**
	 * 构造方法
	 * @param p_cityDetailUI 城市详情界面
	 * @param selectedHasTable 选中的生活指数数据
	 */
	public LifeStyleUI(CityDetailUI p_cityDetailUI,Hashtable selectedHasTable)
	{
		// This constructor ignores selectedHasTable and builds no table; only the styled
		// constructor calls showLifeStyleList.
		super(null);		
		this.cityDetailUI=p_cityDetailUI;
		this.setCommandListener(this);
		
		this.addCommand(CommandConstants.CLOSE_LIFESTYLE);

		
	}	
	
	/**
	 * 构造方法
	 * @param p_cityDetailUI 城市详情界面
	 * @param selectedHasTable 选中的生活指数数据
	 * @param p_style
	 */
	public LifeStyleUI(CityDetailUI p_cityDetailUI,Hashtable selectedHasTable,Style p_style)
	{
		super(null,p_style);		
		this.cityDetailUI=p_cityDetailUI;
		this.setCommandListener(this);
		
		this.addCommand(CommandConstants.CLOSE_LIFESTYLE);

		showLifeStyleList(selectedHasTable);


	}	
	
	/**
	 * 显示生活指数详情
	 * @param selectedHasTable 选中的生活指数数据
	 */
	public void showLifeStyleList(Hashtable selectedHasTable)
	{	
		
		//设置table为1列3行
		TableItem lifeTable = new TableItem(1,3);
		
		// Nested header row: the title goes in column 0 and the index value in column 1, and the
		// whole header becomes row 0 of the outer table.
		TableItem titleTable = new TableItem(2,1);
		
		titleTable.setLineStyle(TableItem.LINE_STYLE_INVISIBLE,0);
		
		titleTable.set(0,0,selectedHasTable.get("title"),StyleSheet.lifestyletitle2Style);
		
		titleTable.set(1,0,selectedHasTable.get("index"),StyleSheet.lifestylenumcellStyle);
		
		lifeTable.set(0,0,titleTable);
		
		// A missing scope key still yields a grade line, ending in the word null, because string
		// concatenation turns null into that text.
		lifeTable.set(0,1,"等级:"+selectedHasTable.get("scope"),StyleSheet.lifestyleindex2Style);
		
		
		// The code reads only the keys title, index, scope and suggestion; suggestion must be a
		// String, or the cast throws ClassCastException.
		String suggestion = (String)selectedHasTable.get("suggestion");

		lifeTable.set(0,2,suggestion,StyleSheet.lifestylesuggestion2Style);
		
		lifeTable.setLineStyle(TableItem.LINE_STYLE_INVISIBLE,0);
		
		//append
		this.append(lifeTable);

		
	}	

	public void commandAction(Command cmd, Displayable displayable) {
		if (cmd == CommandConstants.CLOSE_LIFESTYLE) {

			MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display,this.cityDetailUI);			

		}
		

	
	}
}
