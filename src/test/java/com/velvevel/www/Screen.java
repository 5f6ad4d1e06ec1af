package com.velvevel.www;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

// What the tests read of the screen and do on it, and the replacement server that they start.
final class Screen
{
	private Screen() {
	}

	// The texts of the views of exactly this kind (TextView: rows; Button: tab buttons) in the window on top.
	static List<String> texts(Activity activity, Class<? extends TextView> kind) {
		List<String> texts = new ArrayList<String>();
		for (TextView view : views(top(activity), new ArrayList<TextView>())) {
			if (view.getClass() == kind) {
				texts.add(view.getText().toString());
			}
		}
		return texts;
	}

	static void tap(Activity activity, String text) {
		for (TextView view : views(top(activity), new ArrayList<TextView>())) {
			if (view.getText().toString().equals(text)) {
				view.performClick();
				return;
			}
		}
		throw new AssertionError("nothing shows " + text);
	}

	private static View top(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return content.getChildAt(content.getChildCount() - 1);
	}

	private static List<TextView> views(View view, List<TextView> found) {
		if (view instanceof TextView) {
			found.add((TextView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				views(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}

	// Runs the main thread's tasks until the screen shows what is awaited.
	static void waitFor(BooleanSupplier shown) throws InterruptedException {
		for (int tries = 0; !shown.getAsBoolean(); tries++) {
			assertTrue("the screen never showed what was awaited", tries < 200);
			runMainThread();
		}
	}

	// Runs the main thread's tasks for two seconds, time enough for the server's answers to come in.
	static void settle() throws InterruptedException {
		for (int i = 0; i < 40; i++) {
			runMainThread();
		}
	}

	// Lets 50 ms pass, then runs the tasks that the main thread has been handed.
	private static void runMainThread() throws InterruptedException {
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Starts stubs/newsfeed/NewsFeedServer.java with these arguments and waits until it listens on 8080.
	static Process startServer(String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		command.add("stubs/newsfeed/NewsFeedServer.java");
		command.addAll(List.of(args));
		Process server = new ProcessBuilder(command).inheritIO().start();
		for (int tries = 0; ; tries++) {
			assertTrue("the news feed server did not start", server.isAlive() && tries < 300);
			try (Socket socket = new Socket("127.0.0.1", 8080)) {
				return server;
			} catch (java.io.IOException notYet) {
				Thread.sleep(100);
			}
		}
	}

	static void stopServer(Process server) throws InterruptedException {
		server.destroy();
		server.waitFor();
	}
}
