/*
 * Runs the app's startup script as a Rhino function. It builds a tab group of three tabs, each
 * tied to a window whose url names its own script, and then opens the group. The script body is
 * the static _run, reached through call. Before running the body, call makes sure a top-level
 * Rhino call is active. The getters below describe to Rhino the seven top-level names that _run
 * binds.
 */
package com.velvevel.www.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.optimizer.OptRuntime;

public class app extends NativeFunction implements Script
{
	private app _dcp;

	private Object[] _re;

	private int _id = 0;

	// Compiled body of the script: builds the tab group with its three windows and tabs, then opens it.
	private static Object _run(app script, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// Registers the script's top-level names in scope before any statement runs, so the later
		// bind and setName calls find them.
		ScriptRuntime.initScript(script, thisObj, cx, scope, false);

		// Makes a no-argument call to Titanium.UI.createTabGroup and stores the result as
		// tabGroup; the addTab and open calls at the end look it up by that name.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "tabGroup"),
			OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
				"createTabGroup", cx, scope),
			cx, scope, "tabGroup");

		// getPropFunctionAndThis stores Titanium.UI as the receiver, and lastStoredScriptable
		// reads it back, so the two must run in this order; Java's left-to-right argument
		// evaluation keeps it. The zero flags mark each literal entry as a plain data property.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nnWin"),
			OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
					"createWindow", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(new Object[] { "title", "backgroundColor", "url" },
					new Object[] { "", "", "nn.js" }, new int[] { 0, 0, 0 }, cx, scope),
				cx, scope),
			cx, scope, "nnWin");

		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "ekWin"),
			OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
					"createWindow", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(new Object[] { "title", "backgroundColor", "url" },
					new Object[] { "", "", "ek.js" }, new int[] { 0, 0, 0 }, cx, scope),
				cx, scope),
			cx, scope, "ekWin");

		// Follows the same pattern as the two windows above, with the url naming the script this
		// window loads, here repub.js.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "repubWin"),
			OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
					"createWindow", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(new Object[] { "title", "backgroundColor", "url" },
					new Object[] { "Nepali News", "", "repub.js" }, new int[] { 0, 0, 0 }, cx, scope),
				cx, scope),
			cx, scope, "repubWin");

		// Each tab looks up its window by name at call time, so all three windows must be bound
		// before these calls.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "nnTab"),
			OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
					"createTab", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(new Object[] { "title", "icon", "window" },
					new Object[] { "Nepal News", "nn.png", ScriptRuntime.name(cx, scope, "nnWin") },
					new int[] { 0, 0, 0 }, cx, scope),
				cx, scope),
			cx, scope, "nnTab");

		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "ekTab"),
			OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
					"createTab", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(new Object[] { "title", "icon", "window" },
					new Object[] { "eKantipur", "ek-icon.png", ScriptRuntime.name(cx, scope, "ekWin") },
					new int[] { 0, 0, 0 }, cx, scope),
				cx, scope),
			cx, scope, "ekTab");

		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "repubTab"),
			OptRuntime.call1(
				ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope),
					"createTab", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(new Object[] { "title", "icon", "window" },
					new Object[] { "MyRepublica", "republica.gif", ScriptRuntime.name(cx, scope, "repubWin") },
					new int[] { 0, 0, 0 }, cx, scope),
				cx, scope),
			cx, scope, "repubTab");

		// Adds the tabs to the group one call at a time, nnTab first and repubTab last.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "tabGroup"), "addTab", cx, scope),
			ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "nnTab"), cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "tabGroup"), "addTab", cx, scope),
			ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "ekTab"), cx, scope);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "tabGroup"), "addTab", cx, scope),
			ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "repubTab"), cx, scope);

		// Opening the group is the last statement, and its return value becomes the script's
		// result.
		return OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "tabGroup"), "open", cx, scope);
	}

	/**
	 * Hands a fresh instance and the arguments to TiScriptRunner.
	 */
	public static void main(String[] argv) {
		TiScriptRunner.main(new app(), argv);
	}

	/**
	 * When no top-level call is active, doTopCall sets one up and calls back into this method,
	 * which then takes the else branch and runs the body.
	 */
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		if (!ScriptRuntime.hasTopCall(cx)) {
			return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		} else {
			return _run(this, cx, scope, thisObj, args);
		}
	}

	/**
	 * Runs the script with the scope also serving as the this object, and with no arguments.
	 */
	public final Object exec(Context cx, Scriptable scope) {
		return call(cx, scope, scope, null);
	}

	public String getFunctionName() { return ""; }

	public int getParamCount() { return 0; }

	/**
	 * Matches the seven names bound in _run, which getParamOrVarName indexes 0 to 6.
	 */
	public int getParamAndVarCount() { return 7; }

	/**
	 * There are no cases, so every index reports a non-constant variable.
	 */
	public boolean getParamOrVarConst(int paramNum) {
		switch (paramNum) {
		}
		return false;
	}

	/**
	 * Index 0 and any index outside 1 to 6 fall through to the default, so both 0 and 7 return
	 * tabGroup.
	 */
	public String getParamOrVarName(int paramNum) {
		switch(paramNum) {
			case 1: return "nnWin";
			case 2: return "ekWin";
			case 3: return "repubWin";
			case 4: return "nnTab";
			case 5: return "ekTab";
			case 6: return "repubTab";
			default: return "tabGroup";
		}
	}

	public int getLanguageVersion() { return 0; }

	public String getEncodedSource() { return "".substring(0,787); }

}
