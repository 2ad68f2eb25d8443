/*
 * Shows a tabbed waiting screen that animates an eight-frame ticker over the form while data
 * loads, then replaces the content with a result message. showJustDataLoadding appends the loading
 * text and calls resume, which starts or wakes a background thread; run advances tickerIndex and
 * requests repaints, and paint overlays the current frame. The stopped flag and SYNC_OBJ are
 * shared between that thread and the UI calls. showResultInfo or any command sets stopped, so the
 * loop exits after its current wait. OK returns to the CityDetailUI parent, and Cancel returns to
 * that parent's mainUI.
 */
package com.jalvoro.ui;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.midlet.MyWeatherMidlet;

import de.enough.polish.ui.ImageItem;
import de.enough.polish.ui.MasterCanvas;
import de.enough.polish.ui.StringItem;
import de.enough.polish.ui.Style;
import de.enough.polish.ui.TabbedForm;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WaitingDetailForm extends TabbedForm implements CommandListener, Runnable {

	/**
	 * Monitor the animation thread waits on for up to 100 ms per frame; forceNotify wakes it
	 * early.
	 */
	public Object SYNC_OBJ = new Object();
	public Thread waitingThread;
	/**
	 * Checked by run before and after each frame; showResultInfo and commandAction set it, and
	 * resume clears it.
	 */
	public boolean stopped = false;
	public int progressX;
	public int progressY;// 绘制进度条图片的Y轴座标

	/**
	 * Cycles 1 to 8 and selects the /tickerN.png frame that drawProgressImage loads.
	 */
	public int tickerIndex = 1;
	public String domain = "sample-forecast.example";
	public int domainX;
	public int domainY;// 底部domain文件的Y轴座标

	public int dataLoadX;
	public int dataLoadY;// 数据加载中文字的Y轴座标
	public boolean drawProgress = true;// 是否显示进度条图片
	public boolean drawDomain = true;// 是否显示底部的domain文本

	public CityDetailUI parent;

	/**
	 * Each of these index fields holds the index returned by append, and -1 means the item was
	 * never appended.
	 */
	public int gaugeItemNum = -1;// 进度条item的index
	public int waitingInfoItemNum = -1;// waiting item的index
	public int resultInfoItemNum = -1; // 反馈信息item的index

	public StringItem waitingInfoItem;// waiting item
	public StringItem resultInfoItem; // 反馈信息item
	Image ticker = null;
	public boolean cancel = false;

	private WaitingDetailForm(String[] subTitles, Style style) {
		super("",subTitles , null, style);
	}

	/**
	 * The cast means a parent that is not a CityDetailUI throws ClassCastException, while null
	 * passes through and leaves the field null.
	 */
	public WaitingDetailForm(String[] subTitles, Displayable parent, boolean addOKCmd, boolean addCancelCmd) {
		this(subTitles, (CityDetailUI) parent, addOKCmd, addCancelCmd, null);
	}

	public WaitingDetailForm(String[] subTitles, CityDetailUI parent, boolean addOKCmd, boolean addCancelCmd,Style style ){
		this(subTitles, style);
		if(parent!=null){
			this.parent=parent;
		}
		
		// Add "ok" command if requested:
		if(addOKCmd){
			addCommand(CommandConstants.OK);
			setCommandListener(this);
		}
		// When both flags are true, OK is added first and its removal of CANCEL does nothing, then
		// CANCEL is added, so both commands end up present.
		if(addCancelCmd){
			addCommand(CommandConstants.CANCEL);
			setCommandListener(this);
		}
		try {
			// Appends to tab index 2, so subTitles needs at least three entries; any exception is
			// only printed and construction continues.
			ImageItem imgSatelliteItem = new ImageItem(null,GeneralConstants.RADAR_BASE_MAP, ImageItem.LAYOUT_NEWLINE_AFTER, null);
			// add the radar map to the third tab
			append(2,imgSatelliteItem);
		} catch (Exception ee) {
			System.out.println(ee);
		}
	}
	
	public void addCommand(Command cmd) {
		super.addCommand(cmd);
		// Remove the cancel command if the ok command was added:
		if(cmd==CommandConstants.OK){
			removeCommand(CommandConstants.CANCEL);
		}
	}

	
	/**
	 * Resumes the animation before appending, so the ticker is already running when the loading
	 * text appears.
	 */
	public void showJustDataLoadding(String waitingInfo) {
		
		drawProgress = true;
		resume();
		waitingInfo += "\n\n" + "数据加载中...";
		waitingInfoItem = new StringItem(null, waitingInfo);
		waitingInfoItemNum = append(waitingInfoItem);
	}
	public void showResultInfo(String resultInfo) {
		// The ticker is no longer painted, and its animation thread ends.
		this.deleteAll();
		drawProgress = false;
		stopped = true;
		resultInfoItem = new StringItem(null, resultInfo);
		resultInfoItemNum = append(resultInfoItem);
	}

	/**
	 * Paints the form first so the ticker frame is drawn on top of it.
	 */
	public void paint(Graphics g) {
		super.paint(g);
		if (drawProgress)
			drawProgressImage(g);

		if (drawDomain)
			;

	}

	/**
	 * Loads the frame on every paint; if loading fails, the previously loaded frame (or null on
	 * the first failure) is drawn.
	 */
	public void drawProgressImage(Graphics g) {

		// Load the current frame of the ticker animation
		try {
			ticker = Image.createImage("/ticker" + tickerIndex+".png");
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}

		progressY = super.getHeight() - 10;

		// Position is fixed in pixels, independent of the form size.
		g.drawImage(ticker, 97, 150, Graphics.TOP
				| Graphics.LEFT);

	}

	public void drawDataLoad(Graphics g) {

		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_LARGE);
		// Places the text two thirds of the way down the area below the titles, e.g. height 300,
		// title 30, subtitle 20 gives 50 + 250*2/3 = 216.
		dataLoadY = titleHeight
				+ subTitleHeight
				+ (super.getHeight() - titleHeight - subTitleHeight) * 2 / 3;

		g.setFont(font);
		g.setColor(255, 255, 255);
		g.drawString("数据加载中...", dataLoadX, dataLoadY, Graphics.TOP
				| Graphics.LEFT);
	}

	public void drawDomain(Graphics g) {

		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_MEDIUM);

		// Puts the text's bottom edge at the form's bottom.
		domainY = super.getHeight() - font.getHeight();

		g.setFont(font);
		g.setColor(0, 0, 0);
		g.drawString(domain, domainX, domainY, Graphics.TOP
				| Graphics.LEFT);
	}

	public void run() {
		int sleep = 100;

		while (!stopped) {
			tickerIndex++;

			if (tickerIndex > 8)
				tickerIndex = 1;

			// A notify during the wait only shortens this frame's delay.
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
	 * Clears stopped before checking the thread, so a live thread still in its final wait sees
	 * false and keeps looping instead of a second thread being started.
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
	 * Blocks the caller with no timeout until some other thread calls forceNotify.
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
		// Set before the branches, so any command, including unrecognised ones, ends the
		// animation.
		stopped = true;
		// This will occur when the ok command on the waiting form was selected:
		if (cmd == CommandConstants.OK) {

			MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, parent);

			// This will occur when the cancel command was selected:
		} else if(cmd == CommandConstants.CANCEL&& parent!=null){		
			cancel = true;
			MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, parent.mainUI);
		}
	}
}
