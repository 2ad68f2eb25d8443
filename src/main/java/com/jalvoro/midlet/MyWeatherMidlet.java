package com.jalvoro.midlet;

import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.control.MIDletControl;
import com.jalvoro.control.thread.GetCityListThread;
import com.jalvoro.ui.AggreementUI;
import com.jalvoro.ui.MainUI;
import com.jalvoro.util.BasicFunction;

import de.enough.polish.ui.MasterCanvas;
import de.enough.polish.ui.StyleSheet;
import de.enough.polish.util.Debug;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * Main MIDlet.
 */
public class MyWeatherMidlet extends MIDlet {
  /**
   * Set in the constructor, so getInstance returns null until the MIDlet has been constructed.
   */
  private static MyWeatherMidlet _THIS;

  public Display display;

  public MIDletControl midletControl;

  public MyWeatherMidlet() {
    _THIS = this;
    this.display = Display.getDisplay(this);
    this.midletControl = new MIDletControl();
    init();
  }

  /**
   * Returns THE instance of this MIDlet.
   * 
   * @return THE instance of this MIDlet
   */
  public static MyWeatherMidlet getInstance() {
    return _THIS;
  }

  /**
   * Initializes the charge info.
   */
  private void init() {
    BasicFunction.initChargeInfo();
  }

  /**
   * Starts this MIDlet.
   * 
   * @throws MIDletStateChangeException
   *           thrown when startApp can not start the MIDlet
   */
  protected void startApp() throws MIDletStateChangeException {
    // StyleSheet needs the display and the midlet before any Polish screen is shown.
    StyleSheet.display = Display.getDisplay(this);
    StyleSheet.midlet = this;
    int aggreeType = BasicFunction.getAggreement();
    int chargeType = BasicFunction.getChargeType();

    // Only charge type 1 selects the paid build; every other value selects the free build. This
    // must run before GetCityListThread starts, because that thread reads IS_FREE.
    if (chargeType == 1) {
      GeneralConstants.IS_FREE = false;
    } else {
      GeneralConstants.IS_FREE = true;
    }
    System.out.println("is free :" + GeneralConstants.IS_FREE);
    // Agreement type 0 shows the agreement screen first. Any other value goes straight to the main
    // screen and starts loading the city list.
    if (aggreeType == 0) {
      AggreementUI aggreement = new AggreementUI(StyleSheet.addcityscreenStyle);
      MasterCanvas.setCurrent(display, aggreement);
    } else {
      MainUI mainUI = null;
      try {
        mainUI = new MainUI(StyleSheet.mainscreenStyle);
        (new GetCityListThread(mainUI, GeneralConstants.CURR_URL)).start();
      } catch (Exception e) {
Debug.debug("error", "com.jalvoro.midlet.MyWeatherMidlet", 85, "Unable to initialize table completely");
      }
    }
  }

  /**
   * Pauses this MIDlet.
   */
  protected void pauseApp() {
  }

  /**
   * Destroys this MIDlet.
   * 
   * @param unconditional
   *          if true, do not offer the user any chance to undo the destruction
   * @throws MIDletStateChangeException
   *           thrown when destroyApp can not destroy the MIDlet
   */
  protected void destroyApp(boolean unconditional)
      throws MIDletStateChangeException {
    Debug.exit();
  }
}
