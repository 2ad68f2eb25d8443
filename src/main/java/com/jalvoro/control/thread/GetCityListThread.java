/*
 * Builds the main screen's city list on a background thread. The constructor shows a waiting form,
 * and run() loads weather info for each stored city id, reusing the static cityIdsMap cache keyed
 * by the id as a decimal string. The first city is handled on its own because its date drives the
 * charge check, which in paid mode can replace the whole flow with the charge screen. After that
 * the main screen is shown, then its messages and the radar image are loaded. Every exception,
 * including the cancel signal, ends run() silently and leaves whichever screen is current.
 */
package com.jalvoro.control.thread;

import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.control.AppEngine;
import com.jalvoro.midlet.MyWeatherMidlet;
import com.jalvoro.ui.ChargeUI;
import com.jalvoro.ui.MainUI;
import com.jalvoro.ui.WaitingForm;
import com.jalvoro.util.BasicFunction;
import com.jalvoro.valueobject.CityInfo;

import de.enough.polish.ui.MasterCanvas;
import de.enough.polish.ui.StyleSheet;
import de.enough.polish.util.ArrayList;

public class GetCityListThread extends Thread {
  public MainUI mainUI;

  public String currUrl = null;

  public WaitingForm waitingForm;

  public GetCityListThread(MainUI mainUI, String currUrl) {
    this.mainUI = mainUI;
    this.currUrl = currUrl;
    init();
  }

  public void init() {
    waitingForm = new WaitingForm(null, mainUI, false, true,
        StyleSheet.mainscreenStyle);
    waitingForm.showWaitingInfo("");
    MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, waitingForm);
  }

  public void run() {
    try {
      System.out.println("GetCityListThread run... currUrl : " + currUrl);

      int[] customizeCityIds = BasicFunction.getCustomizeCityIds();

      int customizeCitySize = customizeCityIds.length;
      // Free mode loads at most three cities; e.g. five stored ids load only ids[0] to ids[2].
      if (GeneralConstants.IS_FREE && customizeCitySize > 3) {
        customizeCitySize = 3;
      }

      if (customizeCitySize > 0) {
        // deal with the first element
        CityInfo cityInfoFirst = null;
        if (GeneralConstants.cityIdsMap
            .get(String.valueOf(customizeCityIds[0])) != null) {
          cityInfoFirst = (CityInfo) GeneralConstants.cityIdsMap
              .get(String.valueOf(customizeCityIds[0]));
        } else {
          cityInfoFirst = AppEngine.getInstance(true).getCityList(
              BasicFunction.convertUrl(currUrl, customizeCityIds[0]));
          GeneralConstants.cityIdsMap.put(String
              .valueOf(customizeCityIds[0]), cityInfoFirst);
          // Setting the name after the put still changes the cached entry, because the map holds a
          // reference to the same object.
          cityInfoFirst.setCity(GeneralConstants.cityList[customizeCityIds[0]][1]);
        }

        // show the charge screen if not in valid date time range
        GeneralConstants.CURR_DATE_FROM_XML = cityInfoFirst.getCurrDate();
        // CURR_DATE_FROM_XML is set before this check, so it is filled in both modes and comes
        // from the first city even when cached. The abort exception falls into the empty catch,
        // which leaves the charge screen current.
        if (!GeneralConstants.IS_FREE) {
          if (!BasicFunction.getValidOfDay(cityInfoFirst.getCurrDate(),
              GeneralConstants.CHARGE_DATE)) {
            ChargeUI chargeUI = new ChargeUI(null,
                StyleSheet.addcityscreenStyle);
            MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display,
                chargeUI);
            throw new Exception("cancel");
          }
        }

        ArrayList cityList = new ArrayList();
        cityList.add(cityInfoFirst);

        if (waitingForm.cancel) {
          throw new Exception("cancel");
        }

        // deal with the left city if has
        for (int i = 1; i < customizeCitySize; i++) {
          // Cancel is polled before each fetch, so a cancel takes effect at the next city, not
          // during a request.
          if (waitingForm.cancel) {
            throw new Exception("cancel");
          }
          CityInfo cityInfo = null;
          if (GeneralConstants.cityIdsMap
              .get(String.valueOf(customizeCityIds[i])) != null) {
            cityInfo = (CityInfo) GeneralConstants.cityIdsMap
                .get(String.valueOf(customizeCityIds[i]));
          } else {
            cityInfo = AppEngine.getInstance(true).getCityList(
                BasicFunction.convertUrl(currUrl, customizeCityIds[i]));
            cityInfo.setCity(GeneralConstants.cityList[customizeCityIds[i]][1]);
            GeneralConstants.cityIdsMap.put(String
                .valueOf(customizeCityIds[i]), cityInfo);
          }

          cityList.add(cityInfo);
        }
        if (waitingForm.cancel) {
          throw new Exception("cancel");
        }
        mainUI.showCityList(cityList);
      }

      // Also reached when no cities are stored, in which case the main screen is shown without a
      // list.
      if (GeneralConstants.IS_FREE) {
        mainUI.showAd();
      }

      mainUI.showHuafeng();
      MasterCanvas.setCurrent(MyWeatherMidlet.getInstance().display, mainUI);

      mainUI.showMessageUI();
      
      BasicFunction.loadRadaImage();
      
    } catch (Exception exp) {

    }
  }
}
