// Stands in for the Titanium runtime (no registry serves it): the application that boots the modules.
package org.appcelerator.titanium;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public abstract class TiApplication extends Application
{
	protected ITiAppInfo appInfo;
	protected TiStylesheet stylesheet;
	// The modules booted for the script that runs now; each becomes Titanium.<name less "Module">.
	protected final List<Object> modules = new ArrayList<Object>();
	private TiProperties systemProperties;

	@Override
	public void onCreate() {
		super.onCreate();
		systemProperties = new TiProperties(this);
	}

	public TiProperties getSystemProperties() {
		return systemProperties;
	}

	protected void postAppInfo() {
	}

	protected void postOnCreate() {
	}

	protected abstract void bootModules(TiContext tiContext);
}
