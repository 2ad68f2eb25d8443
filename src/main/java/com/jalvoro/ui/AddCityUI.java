/*
 * Lets the user pick a city from the static city table and stores that city's row index as a new
 * customized city. The styled constructors fill a filtered choice group with column 1 of every
 * row, so without a search the chosen position equals the table row. A search rebuilds the group
 * with the matches and records their rows in searchResultList. Saving checks for duplicates,
 * appends the index to the CITY_LIST record store, and returns to the parent: the settings screen
 * is refreshed, or the main screen is cleared and reloaded.
 */
package com.jalvoro.ui;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.control.thread.GetCityListThread;
import com.jalvoro.midlet.MyWeatherMidlet;
import com.jalvoro.util.BasicFunction;
import com.jalvoro.util.RmsUtility;

import de.enough.polish.ui.Alert;
import de.enough.polish.ui.ChoiceGroup;
import de.enough.polish.ui.FilteredChoiceGroup;
import de.enough.polish.ui.Form;
import de.enough.polish.ui.Item;
import de.enough.polish.ui.ItemCommandListener;
import de.enough.polish.ui.MasterCanvas;
import de.enough.polish.ui.StringItem;
import de.enough.polish.ui.Style;
import de.enough.polish.ui.StyleSheet;
import de.enough.polish.ui.TextField;
import de.enough.polish.ui.UiAccess;
import de.enough.polish.util.Debug;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Screen for adding a city to the customized city list.
 */
public class AddCityUI extends Form implements CommandListener, ItemCommandListener {

  public SettingUI settingUI;

  public MainUI mainUI;

  public ChoiceGroup cityGroup;
  
  public FilteredChoiceGroup cityGroupFilter;

  public TextField cityfield;

  public Vector searchResultList = new Vector();

  private int recordIdOfCity = -1;

  /**
   * Holds the result of the last duplicate check in saveCity; the save command resets it before
   * each call and reads it afterwards.
   */
  boolean isExist = false;

  /**
   * The unstyled constructors add only the back command and create no choice group.
   */
  public AddCityUI(SettingUI settingUI) {
    super("");
    this.settingUI = settingUI;
    this.setCommandListener(this);
    addCommand(CommandConstants.BACK);
  }

  public AddCityUI(MainUI mainUI) {
    super("");
    this.mainUI = mainUI;
    this.setCommandListener(this);
    addCommand(CommandConstants.BACK);
  }

  public AddCityUI(SettingUI settingUI, Style s) {
    super("", s);
    this.settingUI = settingUI;
    this.setCommandListener(this);
    addCommand(CommandConstants.BACK);
    addCommand(CommandConstants.SAVE);

    StringItem labelCity = new StringItem(null, "请输入城市名称：",
        StyleSheet.inputlabelStyle);
    
    
    cityfield = new TextField(null, "", 30, TextField.ANY, StyleSheet.inputStyle);
    UiAccess.setInputMode(cityfield, 4);

    cityGroupFilter = new FilteredChoiceGroup("", "请选择城市...", ChoiceGroup.IMPLICIT,
        StyleSheet.fromStyle);
    cityGroupFilter.addCommand(CommandConstants.SELECTCITY);
    cityGroupFilter.setItemCommandListener(this);
    for (int i = 0; i < GeneralConstants.cityList.length; i++) {
      cityGroupFilter.append(GeneralConstants.cityList[i][1], null);
    }
    this.append(cityGroupFilter);

  }

  public AddCityUI(MainUI mainUI, Style s) {
    super("", s);
    this.mainUI = mainUI;
    this.setCommandListener(this);
    addCommand(CommandConstants.BACK);
    addCommand(CommandConstants.SAVE);

    StringItem labelCity = new StringItem(null, "请输入城市名称：",
        StyleSheet.inputlabelStyle);

    cityfield = new TextField(null, "", 30, TextField.ANY, StyleSheet.inputStyle);
    UiAccess.setInputMode(cityfield, 4);

    cityGroupFilter = new FilteredChoiceGroup("", "请选择城市...", ChoiceGroup.IMPLICIT,
        StyleSheet.fromStyle);
    cityGroupFilter.addCommand(CommandConstants.SELECTCITY);
    cityGroupFilter.setItemCommandListener(this);
    for (int i = 0; i < GeneralConstants.cityList.length; i++) {
      cityGroupFilter.append(GeneralConstants.cityList[i][1], null);
    }
    this.append(cityGroupFilter);

   

  }

  /*
   * get the city list which match pattern
   */
  private void searchCity() throws IOException {
    boolean isDeleteAll = false;
    // Matching is a substring test on the city name. The group is emptied only on the first match,
    // so a search with no matches keeps the entries already shown. Each match appends its table
    // row; e.g. matches at rows 4 and 9 become group positions 0 and 1, recorded as [4, 9].
    for (int i = 0; i < GeneralConstants.cityList.length; i++) {
      String cityName = GeneralConstants.cityList[i][1];

      if (cityfield.getString() != null && cityfield.getString() != ""
          && cityName.indexOf(cityfield.getString()) >= 0) {

        if(!isDeleteAll){
          cityGroupFilter.deleteAll();
          isDeleteAll = true;
        }
        cityGroupFilter.append(GeneralConstants.cityList[i][1], null);
        searchResultList.addElement(new Integer(i));
      }
    }

    // The first entry is selected so that a save right after a search has a valid position.
    cityGroupFilter.setSelectedIndex(0, true);
  }

  public void saveCity(int index) {
    RecordStore cityRms = null;
    int[] customizeCityIds = BasicFunction.getCustomizeCityIds();
    try {
      // Stored ids are compared with the table row; a match sets isExist, and then nothing is
      // written.
      for (int i = 0; i < customizeCityIds.length; i++) {
        if (index == customizeCityIds[i]) {
          isExist = true;
          break;
        }
      }

      // save the value
      if (!isExist) {
        cityRms = RmsUtility.openRms("CITY_LIST", true);
        byte[] data = BasicFunction.serialize(index);
        // The returned record id is kept only in recordIdOfCity. When the screen was opened from
        // settings, that screen's addNewCity flag is set.
        recordIdOfCity = cityRms.addRecord(data, 0, data.length);
        if(settingUI != null){
          settingUI.addNewCity = true;
        }
      }

    } catch (Exception e) {
      System.out.println("save city:" + e.getMessage());
    } finally {
      RmsUtility.closeRmsQuietly(cityRms);
    }
  }

  public void showAlertUI(String desc){
    Alert alert = new Alert(null, desc, null, AlertType.INFO,
        StyleSheet.setselectcityalertStyle);
    alert.setTimeout(2000);
    MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, alert);
  }
  
  public void paint(Graphics g) {
    super.paint(g);
    try {
      // The arrow image is loaded on every paint and drawn with its top-right corner at the right
      // edge, 45 pixels down; if loading fails, the error is logged and the form still paints.
      Image downImg = Image.createImage("/arrowDown.png");

      g.drawImage(downImg, getWidth(), 45, Graphics.RIGHT | Graphics.TOP);
    } catch (Exception e) {
Debug.debug("error", "com.jalvoro.ui.AddCityUI", 200, e.getMessage());
    }

  }

  
  
  public void commandAction(Command command, Displayable disp) {
    if (command == CommandConstants.BACK) {
      if(settingUI != null){
        // Before the settings screen is shown again, its item at position 1 is removed and its
        // ordered city list is rebuilt.
        settingUI.delete(1);
        settingUI.showOrderedCityList();
        MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, settingUI);
      }else {
        MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, mainUI);
      }

    }
    if (command == CommandConstants.SAVE) {
      isExist = false;
      int selectedIndex = -1;
      // When there are search results, the selected group position is mapped through
      // searchResultList to a table row; otherwise the position is the row itself. E.g. with
      // results [4, 9] and selection 1, row 9 is saved.
      if (searchResultList.size() > 0) {
        selectedIndex = Integer.parseInt(searchResultList.elementAt(
            cityGroupFilter.getSelectedIndex()).toString());
      } else {
        selectedIndex = cityGroupFilter.getSelectedIndex();
      }

      // -1 means nothing is selected, which leads to the choose-city alert.
      if(selectedIndex != -1){
        // save the city ,only use the index
        saveCity(selectedIndex);
  
        if (isExist) {
          showAlertUI("选择的城市已经存在！");
        }else {
          // On success from the main screen, its items are cleared and a new GetCityListThread
          // fetches every city again, including the new one.
          if(settingUI != null){
            settingUI.delete(1);
            settingUI.showOrderedCityList();
            MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, settingUI);
          }else {
            // reload the mainUI
              mainUI.deleteAll();
              (new GetCityListThread(mainUI, GeneralConstants.CURR_URL)).start();
          }
        }
      }else {
        showAlertUI("请选择城市！");
      }

      

    }
    if (command == CommandConstants.SEARCH) {
      try {
        searchCity();
      } catch (IOException ioe) {
      }
    }

  }

  public void commandAction(Command c, Item item) {
  }
}
