/*
 * Holds a lazily created singleton that fronts network requests. Each fetch method requests
 * garbage collection, then passes its URL to ConnectionUtil with null and zero for the other
 * arguments. getMessage is the one method that also sends device headers. Callers must use
 * getInstance(true) to create the instance; getInstance(false) only returns an existing one, which
 * may be null.
 */
package com.jalvoro.control;

import com.jalvoro.constants.GeneralConstants;
import com.jalvoro.util.ConnectionUtil;
import com.jalvoro.valueobject.AdInfo;
import com.jalvoro.valueobject.ChargeInfo;
import com.jalvoro.valueobject.CityInfo;
import com.jalvoro.valueobject.ForecastDay;
import com.jalvoro.valueobject.LifeStyle;

import java.util.Hashtable;

public class AppEngine {
	private static AppEngine _THIS = null;
	public boolean firstInited = false;
	public String initError;

	/**
	 * Construction cannot throw: an init failure is recorded in initError and the instance is
	 * still returned.
	 */
	private AppEngine() {
		try {
			init();
		} catch (Exception e) {
			initError = e.getMessage();
			System.out.println(e.getMessage());
		}

	}

	public static AppEngine getInstance(boolean initFirst) {
		if (_THIS == null && initFirst) {
			_THIS = new AppEngine();
		}
		return _THIS;
	}

	/**
	 * After this, the next getInstance(true) builds a fresh engine with firstInited reset.
	 */
	public static void nullInstance() {
		_THIS = null;
	}

	/**
	 * Guarded by firstInited, so repeated calls do nothing; it also registers this object as the
	 * singleton.
	 */
	public void init() throws Exception {
		if (firstInited)
			return;
		firstInited = true;
		_THIS = this;
	}

	public CityInfo getCityList(String currUrl) throws Exception {
		System.gc();
		return ConnectionUtil.getCityInfo(null, currUrl, null, 0, 0, null);
	}

	public ForecastDay getForeCastDays(String forecastUrl) throws Exception {
		System.gc();
		return ConnectionUtil.getForeCastDay(null, forecastUrl, null, 0, 0,
				null);
	}

	public LifeStyle getLifeStyle(String lifeStyleUrl) throws Exception {
		System.gc();
		return ConnectionUtil.getLifeStyle(null, lifeStyleUrl, null, 0, 0,
				null);

	}

	public ChargeInfo getChargeInfo(String chargeUrl) throws Exception {
		System.gc();
		return ConnectionUtil.getChargeInfo(null, chargeUrl, null, 0, 0, null);

	}

	public AdInfo getAdInfo(String adUrl) throws Exception {
		System.gc();
		return ConnectionUtil.getAdInfo(null, adUrl, null, 0, 0, null);
	}
    /**
     * Sends four device-identifying headers, taken from GeneralConstants, alongside the message
     * request.
     */
    public String getMessage(String messageUrl) throws Exception{
    	System.gc();
    	Hashtable requestHeaders = new Hashtable();
		requestHeaders.put("manufacture", GeneralConstants.HEADER_MANUFACTURE);
		requestHeaders.put("version", GeneralConstants.HEADER_VERSION);
		requestHeaders.put("model", GeneralConstants.HEADER_MODEL);
		requestHeaders.put("platform", GeneralConstants.HEADER_PLATFORM);
    	return ConnectionUtil.getMessage(null, messageUrl, null, 0, 0, requestHeaders);
    }
}
