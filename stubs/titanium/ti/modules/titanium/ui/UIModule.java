// Stands in for the Titanium runtime (no registry serves it): Titanium.UI, its views plain Android views.
// Fonts, colours, borders and icons stay in the props and are not drawn.
package ti.modules.titanium.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeObject;

public class UIModule
{
	public final Window currentWindow;
	public final Tab currentTab;
	private final Activity activity;

	public UIModule(TiContext tiContext) {
		activity = tiContext.activity;
		currentWindow = tiContext.currentWindow;
		currentTab = tiContext.currentTab;
	}

	public TabGroup createTabGroup() {
		return new TabGroup(activity);
	}

	public Tab createTab(Map<?, ?> props) {
		return new Tab(props);
	}

	public Window createWindow(Map<?, ?> props) {
		return new Window(activity, props);
	}

	public Map<?, ?> createTableViewRow(Map<?, ?> props) {
		return props;
	}

	public TableView createTableView(Map<?, ?> props) {
		return new TableView(activity, (List<?>) props.get("data"));
	}

	public AlertDialog createAlertDialog(Map<?, ?> props) {
		return new AlertDialog.Builder(activity).setTitle((CharSequence) props.get("title"))
			.setMessage((CharSequence) props.get("message")).create();
	}

	// A row of tab buttons over the selected tab's window.
	public static class TabGroup extends LinearLayout
	{
		private final LinearLayout buttons;
		private final FrameLayout content;
		private final List<Tab> tabs = new ArrayList<Tab>();

		TabGroup(Activity activity) {
			super(activity);
			setOrientation(VERTICAL);
			buttons = new LinearLayout(activity);
			content = new FrameLayout(activity);
			addView(buttons);
			addView(content);
		}

		public void addTab(Tab tab) {
			tab.group = this;
			tabs.add(tab);
			Button button = new Button(getContext());
			button.setText((CharSequence) tab.props.get("title"));
			button.setOnClickListener(v -> show(tab));
			buttons.addView(button);
		}

		// Shows the tab group and runs each tab window's script.
		public void open() {
			Activity activity = (Activity) getContext();
			activity.setContentView(this);
			for (Tab tab : tabs) {
				String url = (String) tab.window.props.get("url");
				if (url != null) {
					TiScriptRunner.run(url, new TiContext(activity, tab.window, tab));
				}
			}
			show(tabs.get(0));
		}

		void show(Tab tab) {
			content.removeAllViews();
			content.addView(tab.window);
		}
	}

	public static class Tab
	{
		final Map<?, ?> props;
		Window window;
		TabGroup group;

		Tab(Map<?, ?> props) {
			this.props = props;
			window = (Window) props.get("window");
		}

		// Shows win in this tab in place of what it showed, and titles the activity with it.
		public void open(Window win) {
			window = win;
			((Activity) win.getContext()).setTitle((CharSequence) win.props.get("title"));
			group.show(this);
		}
	}

	public static class Window extends LinearLayout
	{
		final Map<?, ?> props;

		public Window(Activity activity, Map<?, ?> props) {
			super(activity);
			setOrientation(VERTICAL);
			this.props = props;
		}

		public void add(View view) {
			addView(view);
		}
	}

	// A vertical list of its rows' texts; a tap on a row fires the click listener with that row.
	public static class TableView extends LinearLayout
	{
		private Function clickListener;

		TableView(Activity activity, List<?> rows) {
			super(activity);
			setOrientation(VERTICAL);
			for (Object row : rows) {
				TextView text = new TextView(activity);
				text.setText((CharSequence) ((Map<?, ?>) row).get("text"));
				text.setOnClickListener(v -> {
					NativeObject event = new NativeObject();
					event.put("rowData", event, row);
					TiScriptRunner.call(clickListener, this, event);
				});
				addView(text);
			}
		}

		public void addEventListener(String type, Function listener) {
			if (type.equals("click")) {
				clickListener = listener;
			}
		}
	}
}
