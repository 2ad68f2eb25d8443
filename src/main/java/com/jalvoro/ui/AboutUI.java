/*
 * Static about screen reached from the main screen. The styled constructor stacks a title,
 * version, rights text and an image, with empty strings appended as spacers, and registers itself
 * for its close and support commands. Close returns to the stored mainUI. Support asks the
 * platform to open a web page, and a failed request is only printed.
 */
package com.jalvoro.ui;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.midlet.MyWeatherMidlet;

import de.enough.polish.ui.Form;
import de.enough.polish.ui.ImageItem;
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

public class AboutUI extends Form implements CommandListener {

  public MainUI mainUI;

  public TextField chargeCode;

  public Vector searchResultList = new Vector();

  private int recordIdOfCity = -1;

  /**
   * This constructor adds no commands and no content, so only the styled one gives a usable
   * screen.
   */
  public AboutUI(MainUI mainUI) {
    super(null);
    this.mainUI = mainUI;
    this.setCommandListener(this);
  }

  public AboutUI(MainUI mainUI, Style s) {
    super(null, s);
    this.mainUI = mainUI;
    this.setCommandListener(this);
    addCommand(CommandConstants.CLOSE);
    addCommand(CommandConstants.SUPPORT);
    this.append("");
    StringItem labelTitle = new StringItem(null, "示例天气", StyleSheet.titlecenterStyle);
    this.append(labelTitle);

    this.append("");
    StringItem labelVersion = new StringItem(null, "版本 1.0.1", StyleSheet.mediumcenterStyle);
    this.append(labelVersion);

    this.append("");
    this.append("");
   
    StringItem label = new StringItem(null, "版权所有：示例集团", StyleSheet.abouttextStyle);
    this.append(label);


    ImageItem aboutItem = new ImageItem(null, GeneralConstants.ABOUT_IMAGE,
        ImageItem.LAYOUT_DEFAULT, null, StyleSheet.titlecenterStyle);
    this.append(aboutItem);
  }

  public void keyPressed(int keyCode) {
    int gameAction = getGameAction(keyCode);
    // The fire key is swallowed unless the menu is open, so pressing it on this screen does
    // nothing; every other key keeps its normal handling.
    if (isMenuOpened() || gameAction != Canvas.FIRE) {
      super.keyPressed(keyCode);
    }
  }

  public void commandAction(Command command, Displayable disp) {

    if (command == CommandConstants.CLOSE) {
      MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, mainUI);
    }
    if (command == CommandConstants.SUPPORT) {
      try {
        MyWeatherMidlet.getInstance().platformRequest("http://myweather.example/se.html");
      } catch (Exception e) {
        System.out.println(e.toString());
      }

    }
  }

}
