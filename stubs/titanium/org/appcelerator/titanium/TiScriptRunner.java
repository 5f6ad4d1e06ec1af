// Stands in for the Titanium runtime (no registry serves it): runs the compiled scripts and their handlers.
package org.appcelerator.titanium;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;

import java.util.Collections;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import ti.modules.titanium.ui.UIModule;

public final class TiScriptRunner
{
	// The running app's root activity.
	static Activity rootActivity;

	private TiScriptRunner() {
	}

	// Runs the script in the running app, in a new window over what the root activity shows.
	public static void main(Script script, String[] args) {
		UIModule.Window window = new UIModule.Window(rootActivity, Collections.emptyMap());
		rootActivity.addContentView(window, new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		run(script, new TiContext(rootActivity, window, null));
	}

	// Runs the script that a url such as "nn.js" names: the class <package>.js.nn.
	public static void run(String url, TiContext tiContext) {
		Script script;
		try {
			String name = tiContext.activity.getPackageName() + ".js." + url.replaceFirst("\\.js$", "");
			script = (Script) Class.forName(name).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("no script " + url, e);
		}
		run(script, tiContext);
	}

	// Runs the script in a global scope of its own, with modules booted for its context.
	public static void run(Script script, TiContext tiContext) {
		Context cx = Context.enter();
		try {
			ScriptableObject scope = cx.initStandardObjects();
			TiApplication app = (TiApplication) tiContext.activity.getApplication();
			app.modules.clear();
			app.bootModules(tiContext);
			Scriptable titanium = cx.newObject(scope);
			for (Object module : app.modules) {
				String name = module.getClass().getSimpleName().replaceFirst("Module$", "");
				titanium.put(name, titanium, Context.javaToJS(module, scope));
			}
			scope.put("Titanium", scope, titanium);
			scope.put("Ti", scope, titanium);
			scope.put("alert", scope, new BaseFunction() {
				@Override
				public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
					new AlertDialog.Builder(tiContext.activity).setMessage(Context.toString(args[0])).show();
					return Undefined.instance;
				}
			});
			script.exec(cx, scope);
		} finally {
			Context.exit();
		}
	}

	// Calls a script's handler, if it has one, with thisObj as `this`.
	public static void call(Function handler, Object thisObj, Object... args) {
		if (handler == null) {
			return;
		}
		Context cx = Context.enter();
		try {
			Scriptable scope = ScriptableObject.getTopLevelScope(handler);
			handler.call(cx, scope, Context.toObject(thisObj, scope), args);
		} finally {
			Context.exit();
		}
	}
}
