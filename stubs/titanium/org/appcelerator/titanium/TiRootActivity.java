// Stands in for the Titanium runtime (no registry serves it): the launcher activity, which runs app.js.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

public class TiRootActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(((TiApplication) getApplication()).appInfo.getName());
		TiScriptRunner.rootActivity = this;
		TiScriptRunner.run("app.js", new TiContext(this, null, null));
	}
}
