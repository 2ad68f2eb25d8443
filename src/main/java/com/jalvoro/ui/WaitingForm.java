/*
 * Shows a waiting screen over MainUI that lists a summary row for each of the user's saved cities,
 * then a loading message with an animated eight-frame ticker. showWaitingInfo builds a table row
 * per saved city from cached city data, adds the promotional images, and calls resume to start or
 * wake the animation thread. run cycles tickerIndex and repaints, and paint overlays the frame
 * while drawProgress is set. showResultInfo or any command sets the shared stopped flag so the
 * loop exits. OK returns to the parent, and Cancel first asks it to show its city list.
 */
package com.jalvoro.ui;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.midlet.MyWeatherMidlet;
import com.jalvoro.util.BasicFunction;
import com.jalvoro.valueobject.CityInfo;

import de.enough.polish.ui.Form;
import de.enough.polish.ui.ImageItem;
import de.enough.polish.ui.MasterCanvas;
import de.enough.polish.ui.StringItem;
import de.enough.polish.ui.Style;
import de.enough.polish.ui.StyleSheet;
import de.enough.polish.ui.TableItem;
import de.enough.polish.util.Debug;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WaitingForm extends Form implements CommandListener, Runnable {

	public Object SYNC_OBJ = new Object();
	public Thread waitingThread;
	public boolean stopped = false;
	public int progressX;
	public int progressY;// 绘制进度条图片的Y轴座标

	public int tickerIndex = 1;
	public String domain = "sample-forecast.example";
	public int domainX;
	public int domainY;// 底部domain文件的Y轴座标

	public int dataLoadX;
	public int dataLoadY;// 数据加载中文字的Y轴座标
	public boolean drawProgress = true;// 是否显示进度条图片
	public boolean drawDomain = true;// 是否显示底部的domain文本

	public MainUI parent;

	public int gaugeItemNum = -1;// 进度条item的index
	public int waitingInfoItemNum = -1;// waiting item的index
	public int resultInfoItemNum = -1; // 反馈信息item的index

	public StringItem waitingInfoItem;// waiting item
	public StringItem resultInfoItem; // 反馈信息item
	Image ticker = null;
	public boolean cancel = false;

	/**
	 * The title argument is ignored; the form always gets an empty title.
	 */
	private WaitingForm(String title, Style style) {
		super("", style);
	}

	public WaitingForm(String title, Displayable parent, boolean addOKCmd, boolean addCancelCmd) {
		this(title, parent, addOKCmd, addCancelCmd, null);
	}

	/**
	 * A null parent falls back to whatever is currently displayed; both paths cast to MainUI, so
	 * any other screen type throws ClassCastException.
	 */
	public WaitingForm(String title, Displayable parent, boolean addOKCmd, boolean addCancelCmd, Style style) {
		this("", style);
		if (parent != null) {
			this.parent = (MainUI) parent;
		} else {
			this.parent = (MainUI) MasterCanvas.getCurrent(MyWeatherMidlet.getInstance().display);
		}

		// Add "ok" command if requested:
		if (addOKCmd) {
			addCommand(CommandConstants.OK);
			setCommandListener(this);
		}
		// If both flags are set, CANCEL is added after OK's removal step, so both commands remain.
		if (addCancelCmd) {
			addCommand(CommandConstants.CANCEL);
			setCommandListener(this);
		}
	}
	
	/**
	 * Overrides addCommand so adding OK drops CANCEL; CANCEL added later is kept.
	 */
	public void addCommand(Command cmd) {
		super.addCommand(cmd);
		// Remove the cancel command if the ok command was added:
		if (cmd == CommandConstants.OK) {
			removeCommand(CommandConstants.CANCEL);
		}
	}

	/**
	 * Appends one three-cell row (name, sky icon, temperature) per saved city, then optional ad
	 * and the HUAFENG image, then the loading message. The rows go in before resume, so the ticker
	 * starts with them in place.
	 */
	public void showWaitingInfo(String waitingInfo) {
		
		try {
			int[] customizeCityIds=BasicFunction.getCustomizeCityIds();
			int customizeCitySize=customizeCityIds.length;
			// In the free build at most three cities are shown, e.g. five saved ids give three
			// rows.
			if (GeneralConstants.IS_FREE&&customizeCitySize > 3) {
				customizeCitySize=3;
			}
			CityInfo cityInfo=null;
			String tempture="";
			for (int i = 0; i < customizeCitySize; i++) {
				Image skyConditionIcon=null;
				// Cached data is keyed by the city id as a string; an id with no entry gets an
				// empty temperature and the NAWEATHER_IMAGE_L icon.
				cityInfo=(CityInfo)GeneralConstants.cityIdsMap.get(String.valueOf(customizeCityIds[i]));
				if(cityInfo!=null){
					skyConditionIcon=GeneralConstants.NA;
					tempture=BasicFunction.temperatureConverter(cityInfo.temperature);
					// The loop has no break, so if several rows share a condition name the last
					// one's resource path wins; with no match the NA icon stays.
					for (int j = 0; j < GeneralConstants.SKY_CONDITIONS.length; j++) {
						if(GeneralConstants.SKY_CONDITIONS[j][0].equals(cityInfo.skyConditions)){
							skyConditionIcon= Image.createImage(GeneralConstants.SKY_CONDITIONS[j][1]);
						}
					}
				}else{
					tempture="";
					skyConditionIcon=GeneralConstants.NAWEATHER_IMAGE_L;
				}
				TableItem table = new TableItem(3, 1, StyleSheet.defaulttableStyle);
				// The display name comes from cityList indexed directly by city id, so each saved
				// id must be a valid row of that table.
				table.set(0, 0, GeneralConstants.cityList[customizeCityIds[i]][1], StyleSheet.citynametablecellStyle);
				ImageItem imgItem = new ImageItem(null, skyConditionIcon, ImageItem.LAYOUT_DEFAULT, null);
				table.set(1, 0, imgItem);
				table.set(2, 0, tempture, StyleSheet.citytablecellStyle);
				table.setSelectionMode(16);
				table.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
				this.append(table);
			}
			if (GeneralConstants.AD_IMAGE != null&&GeneralConstants.IS_FREE) {
				ImageItem adItem = new ImageItem(null, GeneralConstants.AD_IMAGE, ImageItem.LAYOUT_DEFAULT, null, StyleSheet.titlecenterStyle);
				append(adItem);
			}
			ImageItem huafengItem = new ImageItem(null, GeneralConstants.HUAFENG, ImageItem.LAYOUT_DEFAULT, null, StyleSheet.titlecenterStyle);
			append(huafengItem);
		} catch (Exception ee) {
			Debug.debug("error", "com.jalvoro.ui.WaitingForm", 187, ee.getMessage());
		}

		drawProgress = true;
		resume();
		waitingInfo += "\n\n" + "数据加载中...";
		waitingInfoItem = new StringItem(null, waitingInfo, StyleSheet.waitingstringitemStyle);
		waitingInfoItemNum = append(waitingInfoItem);
	}

	/**
	 * Same as the tail of showWaitingInfo, without the city rows or images.
	 */
	public void showJustDataLoadding(String waitingInfo) {

		drawProgress = true;
		resume();
		waitingInfo += "\n\n" + "数据加载中...";
		waitingInfoItem = new StringItem(null, waitingInfo, StyleSheet.waitingstringitemStyle);
		waitingInfoItemNum = append(waitingInfoItem);
	}

	/**
	 * Removes the city rows and loading text, then stops the animation so only the result message
	 * remains.
	 */
	public void showResultInfo(String resultInfo) {
		this.deleteAll();
		drawProgress = false;
		stopped = true;

		resultInfoItem = new StringItem(null, resultInfo, StyleSheet.waitingstringitemStyle);
		resultInfoItemNum = append(resultInfoItem);
	}

	public void paint(Graphics g) {
		super.paint(g);
		if (drawProgress)
			drawProgressImage(g);

		if (drawDomain)
			;

	}

	public void drawProgressImage(Graphics g) {

		// Load the current frame of the ticker animation
		try {
			// On a load failure the last successfully loaded frame is reused.
			ticker = Image.createImage("/ticker" + tickerIndex + ".png");
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}

		progressY = super.getHeight() - 10;

		// Fixed coordinates; this form draws lower than the tabbed variant.
		g.drawImage(ticker, 97, 250, Graphics.TOP | Graphics.LEFT);

	}

	public void drawDataLoad(Graphics g) {

		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
		// Two thirds down the area below the titles, e.g. height 400, title 30, subtitle 0 gives
		// 30 + 370*2/3 = 276.
		dataLoadY = titleHeight + subTitleHeight + (super.getHeight() - titleHeight - subTitleHeight) * 2 / 3;

		g.setFont(font);
		g.setColor(255, 255, 255);
		g.drawString("数据加载中...", dataLoadX, dataLoadY, Graphics.TOP | Graphics.LEFT);
	}

	public void drawDomain(Graphics g) {

		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

		domainY = super.getHeight() - font.getHeight();

		g.setFont(font);
		g.setColor(0, 0, 0);
		g.drawString(domain, domainX, domainY, Graphics.TOP | Graphics.LEFT);
	}

	public void run() {
		int sleep = 100;

		// Advances one frame per pass and wraps 8 back to 1, waiting up to 100 ms between
		// repaints.
		while (!stopped) {
			tickerIndex++;

			if (tickerIndex > 8)
				tickerIndex = 1;

			MasterCanvas.repaintCanvas(this);

			synchronized (SYNC_OBJ) {
				try {
					SYNC_OBJ.wait(sleep);
				} catch (Exception inex) {
				}
			}
			if (stopped)
				break;

		}

	}

	/**
	 * Clears stopped first so a thread still in its last wait keeps running and is only notified,
	 * not duplicated.
	 */
	public void resume() {
		stopped = false;
		if (waitingThread != null && waitingThread.isAlive())
			forceNotify();
		else {
			waitingThread = new Thread(this);
			waitingThread.start();
		}
	}

	public void forceNotify() {
		synchronized (SYNC_OBJ) {
			try {
				SYNC_OBJ.notifyAll();
			} catch (Exception inex) {
			}
		}
	}

	/**
	 * Waits with no timeout; only forceNotify releases the caller.
	 */
	public void forceWait() {
		synchronized (SYNC_OBJ) {
			try {
				SYNC_OBJ.wait();
			} catch (Exception inex) {
			}
		}
	}

	public void commandAction(Command cmd, Displayable disp) {
		// Set first so every command stops the animation loop.
		stopped = true;
		// This will occur when the ok command on the waiting form was selected:
		if (cmd == CommandConstants.OK) {

			MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, parent);

			// This will occur when the cancel command was selected:
		} else if (cmd == CommandConstants.CANCEL) {
			// The parent's list is refreshed before it is made current; any exception is
			// swallowed, leaving cancel set but the waiting screen still shown.
			try {
				if (parent != null) {
					cancel = true;
					parent.showCityListFromMap();
					MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, parent);
				}
			} catch (Exception e) {

			}
		}
	}
}
