package com.velvevel.www;

import static com.velvevel.www.Screen.texts;
import static com.velvevel.www.Screen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import com.velvevel.www.js.getJSON;
import com.velvevel.www.js.tweets;

@RunWith(RobolectricTestRunner.class)
public class ScriptMainsTest
{
	private Path jsonResult;
	private Process server;
	private NepaliNewsAppActivity activity;

	@Before
	public void start() throws Exception {
		Path news = Files.createTempFile("news", ".tsv");
		Files.write(news, List.of("nn\t4\tfirst tweet\tone", "ek\t5\tnot a tweet\ttwo", "nn\t6\tsecond tweet\tthree"),
			StandardCharsets.UTF_8);
		jsonResult = Files.createTempFile("getJSONResult", ".json");
		server = Screen.startServer(news.toString(), jsonResult.toString());
		activity = Robolectric.buildActivity(NepaliNewsAppActivity.class).setup().get();
	}

	@After
	public void stop() throws Exception {
		Screen.stopServer(server);
	}

	@Test
	public void tweetsListsTheNewsInAWindowOfItsOwn() throws Exception {
		tweets.main(new String[0]);
		waitFor(() -> texts(activity, TextView.class).equals(List.of("first tweet", "second tweet")));
	}

	@Test
	public void getJSONAlertsTheAnswersKey1() throws Exception {
		Files.writeString(jsonResult, "{\"maps\": {\"key1\": \"the value\", \"key2\": \"another\"}}");
		getJSON.main(new String[0]);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("the value", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void getJSONShowsNothingForAnEmptyListAndTheErrorForAnythingButJSON() throws Exception {
		Files.writeString(jsonResult, "[]");
		getJSON.main(new String[0]);
		Screen.settle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		Files.writeString(jsonResult, "no JSON here");
		getJSON.main(new String[0]);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("SyntaxError", shadowOf(dialog).getTitle().toString());
		assertFalse(shadowOf(dialog).getMessage().toString().isEmpty());
		assertEquals("no JSON here", ShadowLog.getLogsForTag("TiAPI").get(0).msg);

		Screen.stopServer(server);
		getJSON.main(new String[0]);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
		assertEquals("Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
