package com.velvevel.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app from its launcher activity under Robolectric, against the news feed server on 8080, and prints
// what the screen shows: mvn -q test -Dtest=StartApp [-Dtap="eKantipur|a row's text"] taps those texts in turn.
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
	}

	// Lets the answers of the news feed come in, then prints the screen.
	private static void show(Activity activity) throws InterruptedException {
		for (int i = 0; i < 40; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("title: " + activity.getTitle());
		System.out.println("tabs: " + Screen.texts(activity, Button.class));
		for (String row : Screen.texts(activity, TextView.class)) {
			System.out.println("  " + row);
		}
	}
}
