// Stands in for the Titanium runtime (no registry serves it): runs the compiled scripts and their handlers.
package org.appcelerator.titanium;

import android.app.Activity;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public final class TiScriptRunner
{
	// The running app's root activity.
	static Activity rootActivity;

	private TiScriptRunner() {
	}

	public static void main(Script script, String[] args) {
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
