/*
 * Loads the detail data for one customized city on a background thread, then switches the display
 * from a waiting form to the city detail screen. The constructor puts the waiting form on screen
 * at once, on the caller's thread, so start() comes afterwards. run() fills cityDetailUI with the
 * forecast; outside free mode it also adds lifestyle data and loads the radar image. Results go
 * into shared static maps keyed by the city id as a decimal string, so reopening a city skips the
 * network. A cancel on the waiting form is polled between steps.
 */
package com.jalvoro.control.thread;

import com.jalvoro.constants.CommandConstants;
import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.control.AppEngine;
import com.jalvoro.midlet.MyWeatherMidlet;
import com.jalvoro.ui.CityDetailUI;
import com.jalvoro.ui.WaitingDetailForm;
import com.jalvoro.util.BasicFunction;
import com.jalvoro.valueobject.ForecastDay;
import com.jalvoro.valueobject.LifeStyle;

import de.enough.polish.ui.MasterCanvas;
import de.enough.polish.ui.StyleSheet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public class GetCityDetailThread extends Thread implements CommandListener {
  public CityDetailUI cityDetailUI;

  public String forecastUrl = null;

  public WaitingDetailForm waitingDetailForm;

  public int currCityId;

  public int currIndex;

  public GetCityDetailThread(CityDetailUI cityDetailUI, String forecastUrl,
      int currIndex) {
    this.cityDetailUI = cityDetailUI;
    this.forecastUrl = forecastUrl;
    this.currIndex = currIndex;
    // The position indexes the stored customized id array, so currIndex must be below its length;
    // e.g. index 1 with stored ids [12, 40] selects city 40, which keys both caches as "40".
    this.currCityId = BasicFunction.getCustomizeCityIds()[currIndex];
    init();
  }

  public void init() {
    waitingDetailForm = new WaitingDetailForm(GeneralConstants.HEADINGS_TAB,
        cityDetailUI, false, true, StyleSheet.forcastscreenStyle);
    waitingDetailForm.showJustDataLoadding("");
    MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display,
        waitingDetailForm);
  }

  public void run() {
    try {
      // deal with forecastdays data
      ForecastDay forecastDay = null;
      // On a hit no request is made. On a miss the city id is put into the forecast URL, and the
      // result is stored before any cancel check, so a cancelled load still fills the cache.
      if (GeneralConstants.forecastMap.get(String.valueOf(currCityId)) != null) {
        forecastDay = (ForecastDay) GeneralConstants.forecastMap
            .get(String.valueOf(currCityId));
      } else {
        forecastDay = AppEngine.getInstance(true).getForeCastDays(
            BasicFunction.convertUrl(this.forecastUrl, currCityId));
        GeneralConstants.forecastMap.put(String.valueOf(currCityId),
            forecastDay);
      }
      if (waitingDetailForm.cancel) {
        // The message is never read; the catch uses the form's cancel flag to tell a cancel from a
        // real failure.
        throw new Exception("cancel");
      }

      cityDetailUI.showForecastDayList(forecastDay,0);

      if (!GeneralConstants.IS_FREE) {
        // deal with lifestyles data
        if (waitingDetailForm.cancel) {
          throw new Exception("cancel");
        }

        LifeStyle lifeStyle = null;
        if (GeneralConstants.lifeStyleMap.get(String.valueOf(currCityId)) != null) {
          lifeStyle = (LifeStyle) GeneralConstants.lifeStyleMap
              .get(String.valueOf(currCityId));
        } else {
          lifeStyle = AppEngine.getInstance(true).getLifeStyle(
              BasicFunction.convertUrl(GeneralConstants.LIFE_URL, currCityId));
          GeneralConstants.lifeStyleMap.put(String.valueOf(currCityId),
              lifeStyle);
        }

        // show lifestyles and load the radar map
        cityDetailUI.showLifeStyleList(lifeStyle);

        BasicFunction.loadRadaImage();
      }
      if (waitingDetailForm.cancel) {
        throw new Exception("cancel");
      }

      MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display,
          cityDetailUI);
    } catch (Exception exp) {
      System.out.println(exp.getMessage());
      // A cancel has already left the waiting form; any other failure is shown on it, and its
      // cancel command returns to the main screen.
      if (!waitingDetailForm.cancel) {
        waitingDetailForm.showResultInfo("数据加载失败！");
      }
    }
  }

  public void commandAction(Command command, Displayable disp) {
    if (command == CommandConstants.OK) {
      MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display,
          cityDetailUI);
    }
  }
}
