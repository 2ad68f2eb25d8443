/*
 * Opens, closes and deletes MIDP record stores. The quiet methods catch exceptions and log them
 * through Debug.debug instead of throwing. Deletion can first check that the name exists among the
 * listed stores.
 */
package com.jalvoro.util;

import de.enough.polish.util.Debug;

import javax.microedition.rms.RecordStore;

/**
 *
 * @Description:rms工具类，提供打开、关闭和删除rms的功能
 */
public class RmsUtility {

	/**
	 *
	 *
	 * @Description:打开一个RecordStore
	 *
	 * @param rmsName
	 * rms名称
	 */
	public static RecordStore openRms(String rmsName, boolean createIfNecessary)throws Exception {
		// If the store is missing and createIfNecessary is false, RecordStore throws
		// RecordStoreNotFoundException.
		return RecordStore.openRecordStore(rmsName, createIfNecessary);
	}

	/**
	 *
	 *
	 * @Description:关闭RecordStore，关闭时的异常只记录不抛出，可放在finally语句中调用
	 * @param record
	 */
	public static void closeRmsQuietly(RecordStore record)  {
		if(record != null){
			try {
				record.closeRecordStore();
			}catch (Exception ex) {
				Debug.debug("error", "com.jalvoro.util.RmsUtility", 23, ex.getMessage());
			}finally {
				// This clears only the local parameter. The caller's reference is unchanged.
				record = null;
			}
		}
	}

    /**
     *
     *
     * @Description:删除一个RecordStore
     * @param rmsName:rms名称
     */
	public static void deleteRmsQuietly(String rmsName) {
		try {
			RecordStore.deleteRecordStore(rmsName);
		}
		catch (Exception e) {
			Debug.debug("error", "com.jalvoro.util.RmsUtility", 35, e.getMessage());
			Debug.debug("error", "com.jalvoro.util.RmsUtility", 37, "rmsName = ", rmsName);
		}
	}

	/**
	 *
	 *
	 * @Description:判断该rms的名称，在rms库中是否存在，如果存在，则删除
	 * @param rmsName
	 * @param checkIfExist
	 */
	public static void deleteRmsQuietly(String rmsName,
			boolean checkIfExist) {

		// Deletes only on an exact name match, so a missing store logs nothing.
		if (checkIfExist) {
			String[] recordStores = RecordStore.listRecordStores();

			if (recordStores != null && recordStores.length > 0) {
				for (int i = 0; i < recordStores.length; i++) {
					if (recordStores[i].equals(rmsName)) {
						RmsUtility.deleteRmsQuietly(rmsName);
						break;
					}
				}
			}
		} else {
			RmsUtility.deleteRmsQuietly(rmsName);
		}
	}

}
