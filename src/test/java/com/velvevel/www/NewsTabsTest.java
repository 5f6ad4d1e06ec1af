package com.velvevel.www;

import static com.velvevel.www.Screen.tap;
import static com.velvevel.www.Screen.texts;
import static com.velvevel.www.Screen.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTabsTest
{
	private static final List<String> NN = List.of("नेपाल \"समाचार\" one", "nn two");
	private static final List<String> EK = List.of("ek one", "ek two");
	private static final List<String> REPUB = List.of("repub one", "repub two", "repub three");

	private static Process server;
	private NepaliNewsAppActivity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		Path news = Files.createTempFile("news", ".tsv");
		Files.write(news, List.of(
			"nn\t7\t" + NN.get(0) + "\tfull text of nn 7",
			"ek\t12\tek one\tfull text of ek 12",
			"nn\t9\tnn two\tfull text of nn 9",
			"repub\t30\trepub one\tfull text of repub 30",
			"ek\t11\tek two\tfull text of ek 11",
			"repub\t31\trepub two\tfull text of repub 31",
			"repub\t5\trepub three\tfull text of repub 5"), StandardCharsets.UTF_8);
		server = Screen.startServer(news.toString(), "stubs/newsfeed/getJSONResult.json");
	}

	@AfterClass
	public static void stopServer() throws Exception {
		Screen.stopServer(server);
	}

	@Before
	public void start() {
		activity = Robolectric.buildActivity(NepaliNewsAppActivity.class).setup().get();
	}

	@Test
	public void startShowsTheTabGroupOverTheFirstTabsWindow() throws Exception {
		assertEquals("Nepali News App", activity.getTitle().toString());
		assertEquals(List.of("Nepal News", "eKantipur", "MyRepublica"), texts(activity, Button.class));
		waitFor(() -> texts(activity, TextView.class).equals(NN));
		tap(activity, "MyRepublica");
		waitFor(() -> texts(activity, TextView.class).equals(REPUB));
	}

	@Test
	public void eachTabListsTheTitlesOfItsSource() throws Exception {
		waitFor(() -> texts(activity, TextView.class).equals(NN));
		tap(activity, "eKantipur");
		waitFor(() -> texts(activity, TextView.class).equals(EK));
		tap(activity, "MyRepublica");
		waitFor(() -> texts(activity, TextView.class).equals(REPUB));
	}

	@Test
	public void tappingARowOpensItsFullTextInTheSameTab() throws Exception {
		String[][] tabs = {{"Nepal News", "nn two", "full text of nn 9"}, {"eKantipur", "ek two", "full text of ek 11"},
			{"MyRepublica", "repub three", "full text of repub 5"}};
		for (String[] tab : tabs) {
			tap(activity, tab[0]);
			waitFor(() -> texts(activity, TextView.class).contains(tab[1]));
			tap(activity, tab[1]);
			waitFor(() -> texts(activity, TextView.class).equals(List.of(tab[2])));
			assertEquals(tab[1], activity.getTitle().toString());
		}
		tap(activity, "eKantipur");
		assertEquals(List.of("full text of ek 11"), texts(activity, TextView.class));
	}
}
