/*
 * Defines the application object. On creation it installs the app info and the stylesheet in a
 * fixed order around the framework's post hooks. When the framework asks, it registers the
 * built-in Titanium modules the app uses.
 */
package com.velvevel.www;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiContext;

public final class NepaliNewsAppApplication extends TiApplication
{
	@Override
	public void onCreate()
	{
		// The framework's own setup runs first, before any field below is assigned.
		super.onCreate();

		// The field is assigned before postAppInfo, so that call runs with this app's info already
		// in place.
		appInfo = new NepaliNewsAppAppInfo(this);

		postAppInfo();

		stylesheet = new ApplicationStylesheet();

		// This runs last, after both the appInfo and stylesheet fields are set.
		postOnCreate();
	}

	/**
	 * Each module is built with the same context and added to the inherited modules list.
	 */
	@Override
	protected void bootModules(TiContext tiContext) {
		modules.add( new ti.modules.titanium.xml.XMLModule(tiContext));
		modules.add( new ti.modules.titanium.network.NetworkModule(tiContext));
		modules.add( new ti.modules.titanium.locale.LocaleModule(tiContext));
		modules.add( new ti.modules.titanium.media.MediaModule(tiContext));
		modules.add( new ti.modules.titanium.app.AppModule(tiContext));
		modules.add( new ti.modules.titanium.analytics.AnalyticsModule(tiContext));
		modules.add( new ti.modules.titanium.json.JSONModule(tiContext));
		modules.add( new ti.modules.titanium.api.APIModule(tiContext));
		modules.add( new ti.modules.titanium.ui.UIModule(tiContext));
		modules.add( new ti.modules.titanium.filesystem.FilesystemModule(tiContext));
		modules.add( new ti.modules.titanium.android.AndroidModule(tiContext));
	}
}
