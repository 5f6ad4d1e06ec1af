// Stands in for the Titanium runtime (no registry serves it): the context that one script runs in.
package org.appcelerator.titanium;

import android.app.Activity;

import ti.modules.titanium.ui.UIModule;

public class TiContext
{
	public final Activity activity;
	// The window and tab whose script this is, or null.
	public final UIModule.Window currentWindow;
	public final UIModule.Tab currentTab;

	public TiContext(Activity activity, UIModule.Window currentWindow, UIModule.Tab currentTab) {
		this.activity = activity;
		this.currentWindow = currentWindow;
		this.currentTab = currentTab;
	}
}
