package com.velvevel.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// Starts the app from its launcher activity under Robolectric, against the news feed server on 8080, and prints
// what the screen shows: mvn -q test -Dtest=StartApp [-Dtap="eKantipur|a row's text"] taps those texts in turn;
// -Dscript=tweets (or getJSON) then runs that script's main.
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception {
		Activity activity = Robolectric.buildActivity(NepaliNewsAppActivity.class).setup().get();
		show(activity);
		for (String text : System.getProperty("tap", "").split("\\|")) {
			if (!text.isEmpty()) {
				System.out.println("tap: " + text);
				Screen.tap(activity, text);
				show(activity);
			}
		}
		String script = System.getProperty("script");
		if (script != null) {
			System.out.println("run: " + script);
			Class.forName("com.velvevel.www.js." + script).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
			show(activity);
		}
	}

	// Lets the answers of the news feed come in, then prints the screen.
	private static void show(Activity activity) throws InterruptedException {
		Screen.settle();
		System.out.println("title: " + activity.getTitle());
		System.out.println("tabs: " + Screen.texts(activity, Button.class));
		for (String row : Screen.texts(activity, TextView.class)) {
			System.out.println("  " + row);
		}
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		if (alert != null) {
			System.out.println("alert: " + shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage());
		}
	}
}
