/*
 * Holds one set of settings read by devan.onCreate from shared preferences, as public fields that
 * each have a getter and a setter. It does no loading, checking or saving of its own, and callers
 * may read the fields directly, as devan does with reviews, type, installs and appId.
 */
package com.ObneNor.red.lovely.hd;

public class PrefsData {
	public void setSequential(String sequential) {
		this.sequential = sequential;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setDecoration(long decoration) {
		this.decoration = decoration;
	}

	public void setReviews(long reviews) {
		this.reviews = reviews;
	}

	public void setViews(long views) {
		this.views = views;
	}

	public void setInstalls(long installs) {
		this.installs = installs;
	}

	public void setThreshold(long threshold) {
		this.threshold = threshold;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setDeveloperId(String developerId) {
		this.developerId = developerId;
	}

	/**
	 * Numeric fields start at 0 and string fields at null until set; devan fills them with
	 * defaults of 0 or null, so a missing preference key looks the same as a field that was never
	 * set.
	 */
	public long decoration;
	public long reviews;
	public long views;
	public long installs;
	public long threshold;
	public String type;
	public String mode;
	public String sequential;
	public String label;

	public String getSequential() {
		return sequential;
	}

	/**
	 * devan tests this with equals("") before starting ads, so an empty string counts as having no
	 * app id.
	 */
	public String appId;

	public String getAppId() {
		return appId;
	}

	public long getDecoration() {
		return decoration;
	}

	public long getReviews() {
		return reviews;
	}

	public long getViews() {
		return views;
	}

	public long getInstalls() {
		return installs;
	}

	public long getThreshold() {
		return threshold;
	}

	public String getType() {
		return type;
	}

	public String getMode() {
		return mode;
	}

	public String getLabel() {
		return label;
	}

	public String getDeveloperId() {
		return developerId;
	}

	public String developerId;
}
