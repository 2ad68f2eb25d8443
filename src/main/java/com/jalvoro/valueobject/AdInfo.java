/*
 * Holds one advertisement as four strings (image URL, hover URL, web URL and a timestamp), each
 * written through its own setter.
 */
package com.jalvoro.valueobject;

/**
 * An advertisement, filled by CurrentCityParser.parseAdInfo.
 */
public class AdInfo {
	private String imageUrl;
	private String hoverUrl;
	private String webUrl;
	private String timestamp;

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setHoverUrl(String hoverUrl) {
		this.hoverUrl = hoverUrl;
	}

	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
