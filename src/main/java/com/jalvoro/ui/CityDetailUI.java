/*
 * Shows a city's weather detail as a five-tab form: tabs 0 and 4 hold the same forecast columns
 * (tab 4 with highlight styles), tabs 1 and 3 the same six-cell life-style grid, and tab 2 a radar
 * base map with an animated overlay. Callers fill it through showForecastDayList and
 * showLifeStyleList; the paging commands then rebuild the forecast tables in place, two entries at
 * a time, while keyPressed moves between tabs and into the grids. A background thread running run
 * cycles the radar frames, and resume and the stopped flag, guarded by SYNC_OBJ, start and end it.
 * When GeneralConstants.IS_FREE is set, tab switching and paging to a third page open chargeUI
 * instead.
 */
package com.jalvoro.ui;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.midlet.MyWeatherMidlet;
import com.jalvoro.util.BasicFunction;
import com.jalvoro.valueobject.ForecastDay;
import com.jalvoro.valueobject.LifeStyle;

import de.enough.polish.ui.Alert;
import de.enough.polish.ui.ImageItem;
import de.enough.polish.ui.Item;
import de.enough.polish.ui.ItemCommandListener;
import de.enough.polish.ui.MasterCanvas;
import de.enough.polish.ui.Screen;
import de.enough.polish.ui.ScreenStateListener;
import de.enough.polish.ui.Style;
import de.enough.polish.ui.StyleSheet;
import de.enough.polish.ui.TabbedForm;
import de.enough.polish.ui.TableItem;
import de.enough.polish.util.Debug;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Acts as its own listener for screen state, screen commands and item commands, and as the
 * Runnable for the radar animation thread, so all of its state is shared between the UI thread and
 * that thread.
 */
public class CityDetailUI extends TabbedForm implements ScreenStateListener,
		CommandListener, Runnable, ItemCommandListener {
	/**
	 * Monitor for the animation thread: run waits on it between frames, forceNotify and resume
	 * wake it, and resume and the end of run change imageryThread only while holding it.
	 */
	public Object SYNC_OBJ = new Object();
	/**
	 * Current animation thread, or null once run has finished; resume starts a new one only when
	 * this is null or no longer alive.
	 */
	public Thread imageryThread;

	/**
	 * Frame counter that run advances 1, 2, 3, 1, ... before choosing which radar image to show.
	 */
	private int imageryIndex = 0;
	/**
	 * Frame that paint draws over tab 2; it stays null until run finds a non-null radar image.
	 */
	private Image imagery = null;
	/**
	 * Set to end the animation loop; resume clears it, and run checks it both before and after
	 * each timed wait.
	 */
	public boolean stopped = false;

	/**
	 * Kept so the item command handler can map the selected grid cell back to its entry.
	 */
	private LifeStyle lifeStyle;
	/**
	 * Tab that was active at the last key press or state change.
	 */
	private int lastTabIndex;
	/**
	 * Kept so the paging commands can rebuild the forecast tables from the same data.
	 */
	private ForecastDay forecastDay;

	// 用于存放整张表格
	TableItem lifeStyleTable1;
	/**
	 * Tab 3 copy of the grid: keyPressed focuses it and moves its selected cell, and the open
	 * command reads its selection.
	 */
	TableItem lifeStyleTable3;

	/**
	 * Screen shown again when BACK is chosen.
	 */
	public MainUI mainUI;

	int lifeStyleIndex = 0;

	/**
	 * Page position passed to the table builders; NEXTPAGE and PREPAGE change it together with
	 * pageNum, so both stay equal when they start equal.
	 */
	int pageFirstNum = 1;
	/**
	 * Number of forecast entries shown per page.
	 */
	int pageCount = 2;
	/**
	 * Current page, from 1 to totalDay - 1; paint highlights dots pageNum - 1 and pageNum, and the
	 * paging commands are added or removed at these bounds.
	 */
	int pageNum = 1;
	/**
	 * Number of page dots drawn and the bound for paging: NEXTPAGE is removed once pageNum reaches
	 * totalDay - 1.
	 */
	int totalDay = 5;

	/**
	 * Selected column, 0 to 2, in the tab 3 grid.
	 */
	int col = 0;
	/**
	 * Selected row, 0 or 1, in the tab 3 grid; it is not reset when the grid is entered again.
	 */
	int row = 0;

	boolean clickedNext = false;
	/**
	 * True while focus is inside the tab 3 grid; LEFT and RIGHT then move the selection instead of
	 * switching tabs.
	 */
	boolean clickDown = false;
	boolean clickUp = false;
	/**
	 * True while the highlighted forecast tab 4 is active; LEFT and RIGHT then page the forecast
	 * instead of switching tabs.
	 */
	boolean clickDownForecast = false;
	boolean clickUpForecast = false;

	/**
	 * Screen shown in place of tab switching or further paging when GeneralConstants.IS_FREE is
	 * set; only the first constructor creates it.
	 */
	public ChargeUI chargeUI;

	/**
	 * Full constructor: sets up the back and next-page commands, this form as listener for both,
	 * and the radar base map in tab 2.
	 */
	public CityDetailUI(String[] headings, MainUI mainUI, Style style)
			throws IOException {
		super("", headings, null, style);
		this.mainUI = mainUI;
		this.chargeUI = new ChargeUI(this, StyleSheet.addcityscreenStyle);
		addCommand(CommandConstants.BACK);
		addCommand(CommandConstants.NEXTPAGE);
		setScreenStateListener(this);
		setCommandListener(this);
		// The base map is added as an item, while the moving radar frames are drawn over it by
		// paint.
		ImageItem imgSatelliteItem = new ImageItem(null,
				GeneralConstants.RADAR_BASE_MAP,
				ImageItem.LAYOUT_NEWLINE_AFTER, null);
		append(2, imgSatelliteItem);
	}

	/**
	 * Sets only mainUI, so chargeUI stays null and no commands, listeners or base map are added.
	 */
	public CityDetailUI(String[] headings, MainUI mainUI) throws IOException {
		super("", headings, null);
		this.mainUI = mainUI;
	}

	public void showSatellite() {
	}

	/**
	 * Builds the forecast table for tab 0 and its highlighted twin for tab 4 and appends both. The
	 * tables get one column per forecast entry, but only entries pageFirstNum and pageFirstNum + 1
	 * are filled. Each filled column is a six-row table: weekday, date, icon pair, two condition
	 * labels, low/high temperature. Throws IOException when a condition icon fails to load.
	 */
	public void showForecastDayList(ForecastDay forecastDay, int pageFirstNum)
			throws IOException {
		this.forecastDay = forecastDay;
		// The list needs an entry at every index the loop reads, or elementAt throws.
		int size = forecastDay.forecastDayList.size();
		TableItem forecastTable = new TableItem(size, 1,
				StyleSheet.daytableStyle);
		TableItem forecastTableHigh = new TableItem(size, 1,
				StyleSheet.daytableStyle);
		// With pageCount 2 and pageFirstNum 1, entries 1 and 2 go into columns 1 and 2 of the
		// outer tables.
		for (int i = pageFirstNum; i < pageFirstNum + pageCount; i++) {
			Image imgsky = null;
			Image imgsky2 = null;
			// Two cells side by side, one icon for each of the two conditions of the day.
			TableItem imgSkyTable = new TableItem(2, 1);
			imgSkyTable.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
			Hashtable forecastDayTable = (Hashtable) forecastDay.forecastDayList
					.elementAt(i);
			TableItem dayTable = new TableItem(1, 6, StyleSheet.daytableStyle);
			TableItem dayTable4 = new TableItem(1, 6,
					StyleSheet.daytableStyle);
			// Each cell is written into both tables with the same style, except the outer cell,
			// which gets the highlight style in dayTable4.
			dayTable.set(0, 0,
					BasicFunction.transformWeekday((String) forecastDayTable
							.get("day")), StyleSheet.daytablecellStyle);
			dayTable4.set(0, 0,
					BasicFunction.transformWeekday((String) forecastDayTable
							.get("day")), StyleSheet.daytablecellStyle);
			// The date comes from the entry index, not from a field of the entry.
			dayTable.set(0, 1,
					BasicFunction.formatDate(i),
					StyleSheet.daytablecellStyle);
			dayTable4.set(0, 1,
					BasicFunction.formatDate(i), StyleSheet.daytablecellStyle);
			// An entry counts as having data only when icon-select2 and low are both non-empty and
			// low is not -49; otherwise the column gets the placeholder image and -/-.
			if (!"".equals(forecastDayTable.get("icon-select2"))
					&& !"".equals(forecastDayTable.get("low"))
					&& !"-49".equals(forecastDayTable.get("low"))) {
				// Labels used when no row of SKY_CONDITIONS matches the condition code.
				String skyConditions = "晴";
				String skyConditions2 = "晴";
				// Each SKY_CONDITIONS row holds a code in slot 0, an image resource in slot 1 and
				// a label in slot 2; if several rows match, the last match wins.
				for (int j = 0; j < GeneralConstants.SKY_CONDITIONS.length; j++) {
					if (GeneralConstants.SKY_CONDITIONS[j][0]
							.equals(forecastDayTable.get("sky-conditions"))) {
						skyConditions = GeneralConstants.SKY_CONDITIONS[j][2];
					}
					if (GeneralConstants.SKY_CONDITIONS[j][0]
							.equals(forecastDayTable.get("sky-conditions2"))) {
						skyConditions2 = GeneralConstants.SKY_CONDITIONS[j][2];
					}
					if (GeneralConstants.SKY_CONDITIONS[j][0]
							.equals(forecastDayTable.get("sky-conditions"))) {
						imgsky = Image
								.createImage(GeneralConstants.SKY_CONDITIONS[j][1]);
					}
					if (GeneralConstants.SKY_CONDITIONS[j][0]
							.equals(forecastDayTable.get("sky-conditions2"))) {
						imgsky2 = Image
								.createImage(GeneralConstants.SKY_CONDITIONS[j][1]);
					}
				}
				// Codes with no match fall back to the generic icon so the cell is never empty.
				if (imgsky == null) {
					imgsky = GeneralConstants.NAWEATHER_IMAGE_L;
				}
				if (imgsky2 == null) {
					imgsky2 = GeneralConstants.NAWEATHER_IMAGE_L;
				}
				// The same table of icons is then placed in both dayTable and dayTable4.
				ImageItem imgSkyItem = new ImageItem("", imgsky,
						ImageItem.LAYOUT_DEFAULT, null);
				ImageItem imgSkyItem2 = new ImageItem("", imgsky2,
						ImageItem.LAYOUT_DEFAULT, null);
				imgSkyTable.set(0, 0, imgSkyItem,
						StyleSheet.blanktablecellStyle);
				imgSkyTable.set(1, 0, imgSkyItem2,
						StyleSheet.blanktablecellStyle);
				dayTable.set(0, 2, imgSkyTable,
						StyleSheet.daytablecellStyle);
				dayTable4.set(0, 2,
						imgSkyTable, StyleSheet.daytablecellStyle);
				dayTable.set(0, 3, skyConditions,
						StyleSheet.daytablecellStyle);
				dayTable4.set(0, 3,
						skyConditions, StyleSheet.daytablecellStyle);
				dayTable.set(0, 4, skyConditions2,
						StyleSheet.daytablecell2Style);
				dayTable4.set(0, 4,
						skyConditions2, StyleSheet.daytablecell2Style);
				// Temperature cell reads low/high, each passed through temperatureConverter.
				dayTable.set(0, 5,
						BasicFunction
								.temperatureConverter(forecastDayTable
										.get("low"))
								+ "/"
								+ BasicFunction.temperatureConverter(forecastDayTable
										.get("high")),
						StyleSheet.daytablecellStyle);
				dayTable4.set(0, 5,
						BasicFunction
								.temperatureConverter(forecastDayTable
										.get("low"))
								+ "/"
								+ BasicFunction.temperatureConverter(forecastDayTable
										.get("high")),
						StyleSheet.daytablecellStyle);
			} else {
				// One placeholder item is placed in both tables.
				ImageItem imgItem = new ImageItem(null, GeneralConstants.NA,
						ImageItem.LAYOUT_DEFAULT, null);
				dayTable.set(0, 2, imgItem, StyleSheet.daytablecellimageStyle);
				dayTable4.set(0, 2,
						imgItem, StyleSheet.daytablecellimageStyle);
				dayTable.set(0, 3, "", StyleSheet.daytablecellStyle);
				dayTable4.set(0, 3, "", StyleSheet.daytablecellStyle);
				dayTable.set(0, 4, "", StyleSheet.daytablecell2Style);
				dayTable4.set(0, 4, "", StyleSheet.daytablecell2Style);
				dayTable.set(0, 5, "-/-", StyleSheet.daytablecellStyle);
				dayTable4.set(0, 5, "-/-", StyleSheet.daytablecellStyle);
			}

			dayTable.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
			dayTable4.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
			// The entry index i is also the outer column, so columns outside the page stay empty.
			forecastTable.set(i, 0, dayTable, StyleSheet.forecastcellStyle);
			forecastTableHigh.set(i, 0, dayTable4,
					StyleSheet.forecastcellhighlightStyle);
		}
		forecastTable.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
		forecastTableHigh.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
		// Appends rather than replaces; the paging methods later replace item 0 of tabs 0 and 4,
		// which assumes these tables were appended first.
		append(0, forecastTable);
		append(4, forecastTableHigh);
	}

	/**
	 * Rebuilds both forecast tables for the previous page and replaces item 0 of tabs 0 and 4. It
	 * shows entries firstNum - 1 and firstNum, clamped to start at 0 when firstNum is 0; for
	 * example firstNum 1 gives entries 0 and 1.
	 */
	public void setPreForecastDayList(ForecastDay forecastDay, int firstNum)
			throws IOException {
		int size = forecastDay.forecastDayList.size();

		TableItem forecastTable = new TableItem(size, 1,
				StyleSheet.daytableStyle);
		TableItem forecastTableHigh = new TableItem(size, 1,
				StyleSheet.daytableStyle);

		// For firstNum above 0 this gives the same window as setNextForecastDayList; only firstNum
		// 0 differs, starting at entry 0.
		int tempFirstNum = 0;
		if (firstNum > 0)
			tempFirstNum = firstNum - 1;
		// The loop body repeats the cell building of showForecastDayList.
		for (int i = tempFirstNum; i < tempFirstNum + pageCount; i++) {
			Image imgsky = null;
			Image imgsky2 = null;
			TableItem imgSkyTable = new TableItem(2, 1);
			imgSkyTable.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
			Hashtable forecastDayTable = (Hashtable) forecastDay.forecastDayList
					.elementAt(i);
			TableItem dayTable = new TableItem(1, 6, StyleSheet.daytableStyle);
			TableItem dayTable4 = new TableItem(1, 6,
					StyleSheet.daytableStyle);

			dayTable.set(0, 0,
					BasicFunction.transformWeekday((String) forecastDayTable
							.get("day")), StyleSheet.daytablecellStyle);
			dayTable4.set(0, 0,
					BasicFunction.transformWeekday((String) forecastDayTable
							.get("day")), StyleSheet.daytablecellStyle);
			dayTable.set(0, 1,
					BasicFunction.formatDate(i),
					StyleSheet.daytablecellStyle);
			dayTable4.set(0, 1,
					BasicFunction.formatDate(i), StyleSheet.daytablecellStyle);
			if (!"".equals(forecastDayTable.get("icon-select2"))
					&& !"".equals(forecastDayTable.get("low"))
					&& !"-49".equals(forecastDayTable.get("low"))) {
				String skyConditions = "晴";
				String skyConditions2 = "晴";
				for (int j = 0; j < GeneralConstants.SKY_CONDITIONS.length; j++) {
					if (GeneralConstants.SKY_CONDITIONS[j][0]
							.equals(forecastDayTable.get("sky-conditions"))) {
						skyConditions = GeneralConstants.SKY_CONDITIONS[j][2];
					}
					if (GeneralConstants.SKY_CONDITIONS[j][0]
							.equals(forecastDayTable.get("sky-conditions2"))) {
						skyConditions2 = GeneralConstants.SKY_CONDITIONS[j][2];
					}
					if (GeneralConstants.SKY_CONDITIONS[j][0]
							.equals(forecastDayTable.get("sky-conditions"))) {
						imgsky = Image
								.createImage(GeneralConstants.SKY_CONDITIONS[j][1]);
					}
					if (GeneralConstants.SKY_CONDITIONS[j][0]
							.equals(forecastDayTable.get("sky-conditions2"))) {
						imgsky2 = Image
								.createImage(GeneralConstants.SKY_CONDITIONS[j][1]);
					}
				}
				if (imgsky == null) {
					imgsky = GeneralConstants.NAWEATHER_IMAGE_L;
				}
				if (imgsky2 == null) {
					imgsky2 = GeneralConstants.NAWEATHER_IMAGE_L;
				}

				ImageItem imgSkyItem = new ImageItem("", imgsky,
						ImageItem.LAYOUT_DEFAULT, null);
				ImageItem imgSkyItem2 = new ImageItem("", imgsky2,
						ImageItem.LAYOUT_DEFAULT, null);

				imgSkyTable.set(0, 0, imgSkyItem,
						StyleSheet.blanktablecellStyle);
				imgSkyTable.set(1, 0, imgSkyItem2,
						StyleSheet.blanktablecellStyle);

				dayTable.set(0, 2, imgSkyTable,
						StyleSheet.daytablecellStyle);
				dayTable4.set(0, 2,
						imgSkyTable, StyleSheet.daytablecellStyle);
				dayTable.set(0, 3, skyConditions,
						StyleSheet.daytablecellStyle);
				dayTable4.set(0, 3,
						skyConditions, StyleSheet.daytablecellStyle);
				dayTable.set(0, 4, skyConditions2,
						StyleSheet.daytablecell2Style);
				dayTable4.set(0, 4,
						skyConditions2, StyleSheet.daytablecell2Style);
				dayTable.set(0, 5,
						BasicFunction
								.temperatureConverter(forecastDayTable
										.get("low"))
								+ "/"
								+ BasicFunction.temperatureConverter(forecastDayTable
										.get("high")),
						StyleSheet.daytablecellStyle);
				dayTable4.set(0, 5,
						BasicFunction
								.temperatureConverter(forecastDayTable
										.get("low"))
								+ "/"
								+ BasicFunction.temperatureConverter(forecastDayTable
										.get("high")),
						StyleSheet.daytablecellStyle);
			} else {
				ImageItem imgItem = new ImageItem(null, GeneralConstants.NA,
						ImageItem.LAYOUT_DEFAULT, null);
				dayTable.set(0, 2, imgItem, StyleSheet.daytablecellimageStyle);
				dayTable4.set(0, 2,
						imgItem, StyleSheet.daytablecellimageStyle);
				dayTable.set(0, 3, "", StyleSheet.daytablecellStyle);
				dayTable4.set(0, 3, "", StyleSheet.daytablecellStyle);
				dayTable.set(0, 4, "", StyleSheet.daytablecell2Style);
				dayTable4.set(0, 4, "", StyleSheet.daytablecell2Style);
				dayTable.set(0, 5, "-/-", StyleSheet.daytablecellStyle);
				dayTable4.set(0, 5, "-/-", StyleSheet.daytablecellStyle);
			}

			dayTable.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
			dayTable4.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
			forecastTable.set(i, 0, dayTable, StyleSheet.forecastcellStyle);
			forecastTableHigh.set(i, 0, dayTable4,
					StyleSheet.forecastcellhighlightStyle);
		}
		// Tab items are replaced in place, so the tabs keep a single forecast table each.
		forecastTable.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
		forecastTableHigh.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
		set(0, 0, forecastTable);
		set(4, 0, forecastTableHigh);
	}

	/**
	 * Rebuilds both forecast tables for entries firstNum - 1 and firstNum and replaces item 0 of
	 * tabs 0 and 4; for example firstNum 2 fills columns 1 and 2. Throws IOException when a
	 * condition icon fails to load.
	 */
	public void setNextForecastDayList(ForecastDay forecastDay, int firstNum)
			throws IOException {
		int size = forecastDay.forecastDayList.size();
		TableItem forecastTable = new TableItem(size, 1,
				StyleSheet.daytableStyle);
		TableItem forecastTableHigh = new TableItem(size, 1,
				StyleSheet.daytableStyle);
		// firstNum must be at least 1, or elementAt is called with -1.
		for (int i = firstNum - 1; i < firstNum + pageCount - 1; i++) {
			Image imgsky = null;
			Image imgsky2 = null;
			TableItem imgSkyTable = new TableItem(2, 1);
			imgSkyTable.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
			Hashtable forecastDayTable = (Hashtable) forecastDay.forecastDayList
					.elementAt(i);
			TableItem dayTable = new TableItem(1, 6, StyleSheet.daytableStyle);
			TableItem dayTable4 = new TableItem(1, 6,
					StyleSheet.daytableStyle);
			dayTable.set(0, 0,
					BasicFunction.transformWeekday((String) forecastDayTable
							.get("day")), StyleSheet.daytablecellStyle);
			dayTable4.set(0, 0,
					BasicFunction.transformWeekday((String) forecastDayTable
							.get("day")), StyleSheet.daytablecellStyle);
			dayTable.set(0, 1,
					BasicFunction.formatDate(i),
					StyleSheet.daytablecellStyle);
			dayTable4.set(0, 1,
					BasicFunction.formatDate(i), StyleSheet.daytablecellStyle);

			if (!"".equals(forecastDayTable.get("icon-select2"))
					&& !"".equals(forecastDayTable.get("low"))
					&& !"-49".equals(forecastDayTable.get("low"))) {
				String skyConditions = "晴";
				String skyConditions2 = "晴";
				for (int j = 0; j < GeneralConstants.SKY_CONDITIONS.length; j++) {
					if (GeneralConstants.SKY_CONDITIONS[j][0]
							.equals(forecastDayTable.get("sky-conditions"))) {
						skyConditions = GeneralConstants.SKY_CONDITIONS[j][2];
					}
					if (GeneralConstants.SKY_CONDITIONS[j][0]
							.equals(forecastDayTable.get("sky-conditions2"))) {
						skyConditions2 = GeneralConstants.SKY_CONDITIONS[j][2];
					}
					if (GeneralConstants.SKY_CONDITIONS[j][0]
							.equals(forecastDayTable.get("sky-conditions"))) {
						imgsky = Image
								.createImage(GeneralConstants.SKY_CONDITIONS[j][1]);
					}
					if (GeneralConstants.SKY_CONDITIONS[j][0]
							.equals(forecastDayTable.get("sky-conditions2"))) {
						imgsky2 = Image
								.createImage(GeneralConstants.SKY_CONDITIONS[j][1]);
					}
				}
				if (imgsky == null) {
					imgsky = GeneralConstants.NAWEATHER_IMAGE_L;
				}
				if (imgsky2 == null) {
					imgsky2 = GeneralConstants.NAWEATHER_IMAGE_L;
				}

				ImageItem imgSkyItem = new ImageItem("", imgsky,
						ImageItem.LAYOUT_DEFAULT, null);
				ImageItem imgSkyItem2 = new ImageItem("", imgsky2,
						ImageItem.LAYOUT_DEFAULT, null);

				imgSkyTable.set(0, 0, imgSkyItem,
						StyleSheet.blanktablecellStyle);
				imgSkyTable.set(1, 0, imgSkyItem2,
						StyleSheet.blanktablecellStyle);

				dayTable.set(0, 2, imgSkyTable,
						StyleSheet.daytablecellStyle);
				dayTable4.set(0, 2,
						imgSkyTable, StyleSheet.daytablecellStyle);
				dayTable.set(0, 3, skyConditions,
						StyleSheet.daytablecellStyle);
				dayTable4.set(0, 3,
						skyConditions, StyleSheet.daytablecellStyle);
				dayTable.set(0, 4, skyConditions2,
						StyleSheet.daytablecell2Style);
				dayTable4.set(0, 4,
						skyConditions2, StyleSheet.daytablecell2Style);
				dayTable.set(0, 5,
						BasicFunction
								.temperatureConverter(forecastDayTable
										.get("low"))
								+ "/"
								+ BasicFunction.temperatureConverter(forecastDayTable
										.get("high")),
						StyleSheet.daytablecellStyle);
				dayTable4.set(0, 5,
						BasicFunction
								.temperatureConverter(forecastDayTable
										.get("low"))
								+ "/"
								+ BasicFunction.temperatureConverter(forecastDayTable
										.get("high")),
						StyleSheet.daytablecellStyle);
			} else {
				ImageItem imgItem = new ImageItem(null, GeneralConstants.NA,
						ImageItem.LAYOUT_DEFAULT, null);
				dayTable.set(0, 2, imgItem, StyleSheet.daytablecellimageStyle);
				dayTable4.set(0, 2,
						imgItem, StyleSheet.daytablecellimageStyle);
				dayTable.set(0, 3, "", StyleSheet.daytablecellStyle);
				dayTable4.set(0, 3, "", StyleSheet.daytablecellStyle);
				dayTable.set(0, 4, "", StyleSheet.daytablecell2Style);
				dayTable4.set(0, 4, "", StyleSheet.daytablecell2Style);
				dayTable.set(0, 5, "-/-", StyleSheet.daytablecellStyle);
				dayTable4.set(0, 5, "-/-", StyleSheet.daytablecellStyle);
			}

			dayTable.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
			dayTable4.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
			forecastTable.set(i, 0, dayTable, StyleSheet.forecastcellStyle);
			forecastTableHigh.set(i, 0, dayTable4,
					StyleSheet.forecastcellhighlightStyle);
		}
		forecastTable.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
		forecastTableHigh.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
		set(0, 0, forecastTable);
		set(4, 0, forecastTableHigh);
	}

	/**
	 * Builds the life-style grid twice, for tabs 1 and 3, from the first six entries of the list;
	 * fewer than six makes elementAt throw. Each cell shows title and index side by side, then the
	 * scope after a fixed label, then the suggestion shortened by cutString.
	 */
	public void showLifeStyleList(LifeStyle lifeStyle) {
		this.lifeStyle = lifeStyle;
		// Three columns by two rows, matching col 0 to 2 and row 0 or 1 used by keyPressed.
		lifeStyleTable1 = new TableItem(3, 2, StyleSheet.lifestyletableStyle);
		lifeStyleTable3 = new TableItem(3, 2, StyleSheet.lifestyletableStyle);
		int m = 0;
		int n = 0;
		// Entry i goes to column i % 3, row i / 3; for example entry 4 lands at column 1, row 1,
		// which the open command maps back as 3 + 1.
		for (int i = 0; i < 6; i++) {
			Hashtable hasTable = (Hashtable) lifeStyle.lifeStyleList
					.elementAt(i);
			TableItem lifeTable = new TableItem(1, 3,
					StyleSheet.lifestylecelltableStyle);
			TableItem titleTable = new TableItem(2, 1,
					StyleSheet.daytableStyle);
			titleTable.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
			titleTable.set(0, 0, hasTable.get("title"),
					StyleSheet.lifestyletitleStyle);
			titleTable.set(1, 0, hasTable.get("index"),
					StyleSheet.lifestylenumcellStyle);
			lifeTable.set(0, 0, titleTable, StyleSheet.lifestylecellStyle);
			lifeTable.set(0, 1, "等级:" + hasTable.get("scope"),
					StyleSheet.lifestyleindexStyle);
			String suggestion = (String) hasTable.get("suggestion");
			lifeTable.set(0, 2, BasicFunction.cutString(suggestion, 2),
					StyleSheet.lifestylecellStyle);
			lifeTable.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);
			m = i / 3;
			n = i % 3;
			// The same cell item is passed to both grids.
			lifeStyleTable1.set(n, m, lifeTable);
			lifeStyleTable3.set(n, m, lifeTable);
		}

		// Only the tab 3 grid is focused and given a selected cell by keyPressed.
		lifeStyleTable1.setSelectionMode(2);
		lifeStyleTable1.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);

		lifeStyleTable3.setSelectionMode(2);
		lifeStyleTable3.setLineStyle(TableItem.LINE_STYLE_INVISIBLE, 0);

		this.append(1, lifeStyleTable1);
		this.append(3, lifeStyleTable3);
	}

	/**
	 * Handles the screen commands: BACK stops the animation and returns to mainUI, NEXTPAGE and
	 * PREPAGE move the forecast one entry and update the command set, and anything else opens an
	 * information alert.
	 */
	public void commandAction(Command command, Displayable disp) {
		if (command == CommandConstants.BACK) {
			// Setting stopped lets the animation thread leave its loop after the current wait.
			this.stopped = true;
			MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display,
					mainUI);
		} else if (command == CommandConstants.NEXTPAGE) {
			try {
				pageNum++;
				// The page moves unless IS_FREE is set and the new page would be 3 or more; for
				// example with IS_FREE, going from page 2 to 3 is rolled back and chargeUI is
				// shown.
				if (!(pageNum >= 3) || !GeneralConstants.IS_FREE) {
					pageFirstNum++;
					setNextForecastDayList(forecastDay, pageFirstNum);
					MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, this);
					clickedNext = true;
					// At page totalDay - 1, here 4, entries 3 and 4 are shown and there is no
					// further page.
					if (pageNum == totalDay - 1) {
						this.removeCommand(CommandConstants.NEXTPAGE);
					} 
					// Any forward step leaves a page to go back to.
					this.addCommand(CommandConstants.PREPAGE);
					MasterCanvas.repaintCanvas(this);
				} else {
					// Restores pageNum so the page indicator and bounds stay as before;
					// pageFirstNum was not changed on this path.
					pageNum--;
					MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, chargeUI);
				}
			} catch (IOException e) {
				Debug.debug("error", "com.jalvoro.ui.CityDetailUI", 578, e);
			}
		} else if (command == CommandConstants.PREPAGE) {
			// Steps back one page; the forward command is always added back, and the back command
			// is removed at page 1.
			try {
				pageFirstNum--;
				pageNum--;
				setPreForecastDayList(forecastDay, pageFirstNum);
				clickedNext = false;
				MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display,
						this);
				this.addCommand(CommandConstants.NEXTPAGE);
				if (pageNum == 1) {
					this.removeCommand(CommandConstants.PREPAGE);
				}
				MasterCanvas.repaintCanvas(this);
			} catch (IOException e) {
				System.out.println(e);
			}
		} else {
			Alert alert = new Alert("Notification", "The command \""
					+ command.getLabel() + "\" is currently not supported.",
					null, AlertType.INFO, StyleSheet.notificationalertStyle);
			MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display,
					alert);
		}
	}

	/**
	 * Draws the page indicator under the forecast tabs and the current radar frame over tab 2,
	 * after the form itself.
	 */
	public void paint(Graphics g) {
		super.paint(g);

		if (getActiveTab() == 0 || getActiveTab() == 4) {
			// Dots start at x 75, or 95 when there are only three, spaced 20 apart at y 275 with
			// diameter 10; for five dots they span x 75 to 165.
			int firstWidth = 75;
			if (totalDay == 3)
				firstWidth = 95;
			for (int i = 0; i < totalDay; i++) {
				// The two dots of the current page are darker; for example pageNum 2 darkens dots
				// 1 and 2.
				if (i == pageNum - 1 || i == pageNum) {
					g.setColor(33, 56, 18);
				} else {
					g.setColor(91, 129, 54);
				}
				g.fillArc(firstWidth + i * 20, 275, 10, 10, 0, 360);
				g.drawArc(firstWidth + i * 20, 275, 10, 10, 0, 360);
			}
		}

		// The frame is right-aligned to the screen width at y 80 so it sits over the base map.
		if (getActiveTab() == 2 && imagery != null)
			g.drawImage(imagery, this.getWidth(), 80, Graphics.RIGHT
					| Graphics.TOP);
	}

	/**
	 * Routes key presses between tab switching, the tab 3 grid and paging on tab 4. Any exception
	 * raised here, including the one thrown to leave after showing chargeUI, is caught and only
	 * printed.
	 */
	public void keyPressed(int keyCode) {
		int gameAction = getGameAction(keyCode);
		int tabIndex = getActiveTab();
		lastTabIndex = tabIndex;
		try {
			// A FIRE press while no menu is open is not handled here and not passed on.
			if (isMenuOpened() || gameAction != Canvas.FIRE) {

				// Outside the grid and tab 4, LEFT cycles the tabs 2, 1, 0, 2.
				if (gameAction == Canvas.LEFT && !clickDown
						&& !clickDownForecast) {// 左，切换tab，各个tab设置不同命令
					// Records the active tab before it changes.
					screenStateChanged(this);
					// With IS_FREE set, tab switching is replaced by chargeUI, and the thrown
					// exception skips the rest of the handler.
					if (GeneralConstants.IS_FREE) {
						MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, 
								chargeUI);
						throw new Exception("charge");
					} else {
						// Leaving tab 0 goes to the radar tab and starts the animation; any other
						// move stops it.
						if (tabIndex == 0) {
							setActiveTab(2);
							resume();
						} else {
							stopped = true;
							setActiveTab(tabIndex - 1);
						}

						// Coming from tab 1 means arriving on tab 0, so the paging commands are
						// restored for the current page; for example page 1 gets only NEXTPAGE.
						if (tabIndex == 1) {
							if (pageNum == totalDay - 1) {
								this.addCommand(CommandConstants.PREPAGE);
							} else if (pageNum == 1) {
								this.addCommand(CommandConstants.NEXTPAGE);
							} else {
								this.addCommand(CommandConstants.PREPAGE);
								this.addCommand(CommandConstants.NEXTPAGE);
							}
						} else {
							this.removeCommand(CommandConstants.NEXTPAGE);
							this.removeCommand(CommandConstants.PREPAGE);
						}
						// This needs lifeStyleTable1, so showLifeStyleList must have run first.
						if (!GeneralConstants.IS_FREE) {
							lifeStyleTable1.isFocused = false;
						}
					}

				} else if (gameAction == Canvas.RIGHT && !clickDown
						&& !clickDownForecast) {
					screenStateChanged(this);
					if (GeneralConstants.IS_FREE) {
						MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, 
								chargeUI);
						throw new Exception("charge");
					} else {
						// RIGHT cycles the tabs 0, 1, 2, 0, starting the animation on entering tab
						// 2 and stopping it on leaving.
						if (tabIndex == 2) {
							this.stopped = true;
							setActiveTab(0);
						} else if (tabIndex == 1) {
							setActiveTab(tabIndex + 1);
							resume();
						} else {
							setActiveTab(tabIndex + 1);
						}
						
						// Coming from tab 2 means arriving on tab 0, so the paging commands are
						// restored as for LEFT.
						if (tabIndex == 2) {
							if (pageNum == totalDay - 1) {
								this.addCommand(CommandConstants.PREPAGE);
							} else if (pageNum == 1) {
								this.addCommand(CommandConstants.NEXTPAGE);
							} else {
								this.addCommand(CommandConstants.PREPAGE);
								this.addCommand(CommandConstants.NEXTPAGE);
							}
						} else {
							this.removeCommand(CommandConstants.NEXTPAGE);
							this.removeCommand(CommandConstants.PREPAGE);
						}
						if (!GeneralConstants.IS_FREE) {
							lifeStyleTable1.isFocused = false;
						}
					}

				} else if (gameAction == Canvas.RIGHT && clickDown) {
					// Moving right past column 2 wraps to column 0 of the other row; for example
					// column 2, row 0 goes to column 0, row 1.
					if (col < 2) {
						col++;
					} else {
						col = 0;
						if (row == 0) {
							row = 1;
						} else {
							row = 0;
						}
					}
					lifeStyleTable3.setSelectedCell(col, row);
				} else if (gameAction == Canvas.LEFT && clickDown) {

					// Moving left past column 0 wraps to column 2 of the other row.
					if (col > 0) {
						col--;
					} else {
						col = 2;
						if (row == 0) {
							row = 1;
						} else {
							row = 0;
						}
					}
					lifeStyleTable3.setSelectedCell(col, row);
				} else if (gameAction == Canvas.RIGHT && clickDownForecast) {

					// On tab 4, RIGHT pages forward only while a further page exists, here while
					// pageNum is below 4.
					if (pageNum < totalDay - 1) {
						this.handleCommand(CommandConstants.NEXTPAGE);
					}
				} else if (gameAction == Canvas.LEFT && clickDownForecast) {
					if (pageNum > 1) {
						this.handleCommand(CommandConstants.PREPAGE);
					}

				} else if (gameAction == Canvas.DOWN
						&& (tabIndex == 1 || tabIndex == 3)) {
					// The first DOWN moves to tab 3, selects the middle column and adds the open
					// command with this form as its listener; later presses move to the second
					// row.
					if (!clickDown) {
						setActiveTab(3);
						lifeStyleTable3.isFocused = true;
						col = 1;
						lifeStyleTable3.setSelectedCell(col, row);
						lifeStyleTable3
								.addCommand(CommandConstants.OPEN_LIFESTYLE);
						lifeStyleTable3.setItemCommandListener(this);
						clickDown = true;
						clickUp = false;
					} else {
						row = 1;
						lifeStyleTable3.setSelectedCell(col, row);
					}
				} else if (gameAction == Canvas.UP
						&& (tabIndex == 1 || tabIndex == 3)) {
					// UP on the first row leaves the grid for tab 1; on the second row it moves up
					// one row.
					if (row == 0) {
						setActiveTab(1);
						lifeStyleTable3.isFocused = false;
						lifeStyleTable1.isFocused = false;
						clickUp = true;
						clickDown = false;
						
					} else {
						row--;
						lifeStyleTable3.setSelectedCell(col, row);
					}
				} else if (gameAction == Canvas.DOWN && tabIndex == 0) {
					// DOWN on tab 0 swaps in the highlighted forecast tab, where LEFT and RIGHT
					// page.
					if (!clickDownForecast) {
						setActiveTab(4);
						clickDownForecast = true;
						clickUpForecast = false;
					}
				} else if (gameAction == Canvas.UP && tabIndex == 4) {
					setActiveTab(0);
					clickUpForecast = true;
					clickDownForecast = false;
				} else {
					// Keys not handled above get the form's normal handling.
					super.keyPressed(keyCode);
				}
			}
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
	}

	/**
	 * Keeps lastTabIndex in step with the active tab whenever this form reports a state change.
	 */
	public void screenStateChanged(Screen screen) {
		if (screen == this) {
			int tabIndex = getActiveTab();
			if (tabIndex != lastTabIndex) {
				lastTabIndex = tabIndex;
			}
		}
	}

	/**
	 * Animation loop: advances the frame counter, picks the matching radar image if it is loaded,
	 * repaints, and waits up to 1500 ms or until notified. A missing image keeps the previous
	 * frame on screen.
	 */
	public void run() {
		while (!stopped) {
			System.out.println("imagery start" + stopped);
			// The counter starts at 0, so the first frame is 1, then 2, 3, 1, and so on.
			imageryIndex++;
			if (imageryIndex > 3) {
				imageryIndex = 1;
			}
			if (imageryIndex == 1 && GeneralConstants.RADAR_IMAGE1 != null) {
				this.imagery = GeneralConstants.RADAR_IMAGE1;
			}
			if (imageryIndex == 2 && GeneralConstants.RADAR_IMAGE2 != null) {
				this.imagery = GeneralConstants.RADAR_IMAGE2;
			}
			if (imageryIndex == 3 && GeneralConstants.RADAR_IMAGE3 != null) {
				this.imagery = GeneralConstants.RADAR_IMAGE3;
			}
			MasterCanvas.repaintCanvas(this);

			// The wait releases SYNC_OBJ, so resume and forceNotify can wake the loop early; an
			// interrupt just ends the wait.
			synchronized (SYNC_OBJ) {
				try {
					SYNC_OBJ.wait(1500);
				} catch (Exception err) {

				}
			}
			// stopped is checked again after the wait so a stop during the wait ends the loop
			// without one more frame.
			if (stopped) {
				break;
			}
		}
		// A resume that came while this thread was leaving found it still alive and only notified
		// it, so the animation starts again here.
		synchronized (SYNC_OBJ) {
			imageryThread = null;
			if (!stopped) {
				resume();
			}
		}
	}

	/**
	 * Starts or wakes the animation: clears stopped and either notifies the running thread, which
	 * then shows its next frame at once, or starts a new one. Holding SYNC_OBJ makes this and the
	 * end of run see each other's changes to stopped and imageryThread.
	 */
	public void resume() {
		synchronized (SYNC_OBJ) {
			stopped = false;

			if (imageryThread != null && imageryThread.isAlive()) {
				forceNotify();
			} else {
				imageryThread = new Thread(this);
				imageryThread.start();
			}
		}
	}

	/**
	 * Wakes every thread waiting on SYNC_OBJ, ending the animation wait early.
	 */
	public void forceNotify() {
		synchronized (SYNC_OBJ) {
			try {
				SYNC_OBJ.notifyAll();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Blocks the calling thread on SYNC_OBJ until some thread notifies it; interrupts and other
	 * exceptions end the wait silently.
	 */
	public void forceWait() {
		synchronized (SYNC_OBJ) {
			try {
				SYNC_OBJ.wait();
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Opens the entry under the selected tab 3 cell in a LifeStyleUI with this form as its parent
	 * screen.
	 */
	public void commandAction(Command c, Item item) {
		if (c == CommandConstants.OPEN_LIFESTYLE) {
			int rowIndex = lifeStyleTable3.getSelectedRow();
			int colIndex = lifeStyleTable3.getSelectedColumn();
			System.out.println("rowIndex:colIndex=" + rowIndex + ":" + colIndex);

			Hashtable selectedHasTable = new Hashtable();
			// Row 0 maps to entries 0 to 2 and row 1 to entries 3 to 5, mirroring
			// showLifeStyleList; for example row 1, column 2 gives entry 5. Any other row leaves
			// the empty table.
			if (rowIndex == 0)
				selectedHasTable = (Hashtable) lifeStyle.lifeStyleList
						.elementAt(colIndex);
			if (rowIndex == 1)
				selectedHasTable = (Hashtable) lifeStyle.lifeStyleList
						.elementAt(colIndex + 3);

			LifeStyleUI lifeStyleUI = new LifeStyleUI(this, selectedHasTable,StyleSheet.setlifestyleuiStyle);
			MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, lifeStyleUI);
		}

	}
}
