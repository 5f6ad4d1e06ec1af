/*
 * Supplies fixed application metadata to the Titanium runtime through the ITiAppInfo getters, each
 * returning a constant value. Constructing it also writes the deploy type into the application's
 * system properties. The application object creates it once during startup, before posting the
 * info.
 */
package com.velvevel.www;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class NepaliNewsAppAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	public NepaliNewsAppAppInfo(TiApplication app) {
			// This runs as a side effect of construction, so creating the info object changes the
			// system properties even if no getter is ever called.
			app.getSystemProperties().setString("ti.deploytype", "production");
	}

	public String getId() {
		return "";
	}

	public String getName() {
		return "Nepali News App";
	}

	public String getVersion() {
		return "2";
	}

	public String getPublisher() {
		return "Example Publisher";
	}

	public String getUrl() {
		return "http://www.publisher.example";
	}

	public String getCopyright() {
		return "2011 by Example Publisher";
	}

	public String getDescription() {
		return "Nepali news app for fresh news from nepalnews, ekantipur and myrepublica";
	}

	public String getIcon() {
		return "default_app_logo.png";
	}

	/**
	 * Analytics are reported as enabled, and the application object also boots the analytics
	 * module.
	 */
	public boolean isAnalyticsEnabled() {
		return true;
	}

	public String getGUID() {
		return "";
	}

	public boolean isFullscreen() {
		return false;
	}

	public boolean isNavBarHidden() {
		return false;
	}
}
