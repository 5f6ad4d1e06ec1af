// Stands in for the Titanium runtime (no registry serves it): system properties kept in shared preferences.
package org.appcelerator.titanium;

import android.content.Context;
import android.content.SharedPreferences;

public class TiProperties
{
	private final SharedPreferences preferences;

	TiProperties(Context context) {
		preferences = context.getSharedPreferences("titanium", Context.MODE_PRIVATE);
	}

	public void setString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
