package com.jalvoro.valueobject;

/**
 * Charge data kept in the CHARGE_TYPE store.
 */
public class ChargeInfo {
	public String code = "";
	public String addressCode = "";
}
