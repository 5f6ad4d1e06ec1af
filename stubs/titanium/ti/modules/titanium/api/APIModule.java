// Stands in for the Titanium runtime (no registry serves it): Titanium.API.
package ti.modules.titanium.api;

import android.util.Log;

import org.appcelerator.titanium.TiContext;

public class APIModule
{
	private static final String LCAT = "TiAPI";

	public APIModule(TiContext tiContext) {
	}

	public void debug(String message) {
		Log.d(LCAT, message);
	}
}
