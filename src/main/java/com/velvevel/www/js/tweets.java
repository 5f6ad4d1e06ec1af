/*
 * Runs a Titanium screen script on the Rhino engine, with one class standing for three JavaScript
 * functions that functionId chooses between. The top-level body binds win to the current window,
 * defines loadTweets and calls it. loadTweets opens an HTTP GET, creates the rdata array and
 * attaches a second instance as the client's onload handler before sending. When the response
 * arrives, the handler parses the JSON text, builds one table row per item into rdata, wraps them
 * in a table view and adds it to win. The handler reaches rdata through the loadTweets activation
 * it was created in, and win through the script scope.
 */
package com.velvevel.www.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Node;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.ast.FunctionNode;
import org.mozilla.javascript.optimizer.OptRuntime;

public class tweets extends NativeFunction implements Script {
	private static Object loadTweetsBody(tweets self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// Each call gets a fresh activation object whose parent is the function's parent scope, so
		// its variables live there rather than in Java locals. Enter and exit must pair, which is
		// why exit sits in finally even when a script call throws.
		Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, activation);
		try {
			Object[] emptyArgs = ScriptRuntime.emptyArgs;
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "rowData"), OptRuntime.newArrayLiteral(emptyArgs, null, 0, cx, activation), cx, activation, "rowData");
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "loader"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "Network", cx, activation), "createHTTPClient", cx, activation), cx, activation, "loader");
			// lastStoredScriptable returns the loader object that getPropFunctionAndThis just
			// resolved, so open runs with loader as its this value.
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "loader"), "open", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "GET", "http://news.example/projects/newsapp/json.php?src=nn", cx, activation);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "rdata"), OptRuntime.newArrayLiteral(emptyArgs, null, 0, cx, activation), cx, activation, "rdata");
			Object loader = ScriptRuntime.name(cx, activation, "loader");
			// The handler takes this activation as its parent scope, so it can later find rdata by
			// name; rdata must therefore be bound before this line. Id 2 routes its calls to
			// onLoadBody.
			tweets onLoadFunction = new tweets(activation, cx, 2);
			onLoadFunction.outerScript = self.outerScript;
			ScriptRuntime.setObjectProp(loader, "onload", onLoadFunction, cx);
			// send comes after onload is assigned so that the handler is in place before any
			// response can be delivered.
			OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "loader"), "send", cx, activation);
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	private static Object onLoadBody(tweets self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// thisObj here is the HTTP client that fires the handler, which is where responseText is
		// read from.
		Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, activation);
		try {
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "tweets"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "JSON"), "parse", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(thisObj, "responseText", cx), cx, activation), cx, activation, "tweets");
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "i"), OptRuntime.zeroObj, cx, activation, "i");
			// tweets.length is read again on every pass; an empty array skips the loop but still
			// produces an empty table. With three items, rows land in rdata at indexes 0, 1 and 2.
			while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, activation, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "tweets"), "length", cx, activation))) {
				ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "id"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "tweets"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "id", cx, activation), cx, activation, "id");
				ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "title"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "tweets"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "title", cx, activation), cx, activation, "title");
				// Each row shows the item's title with auto height, a bold font of rowFontSize and
				// black text; the row goes into rdata at the same index i as its source item.
				ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, activation, "rdata"), ScriptRuntime.name(cx, activation, "i"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createTableViewRow", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "text", "height", "font", "backgroundColor", "color" }, new Object[] { ScriptRuntime.name(cx, activation, "title"), "auto", ScriptRuntime.newObjectLiteral(new Object[] { "fontSize", "fontWeight" }, new Object[] { rowFontSize, "bold" }, new int[] { 0, 0 }, cx, activation), "", "#000" }, new int[] { 0, 0, 0, 0, 0 }, cx, activation), cx, activation), cx);
				// POST_FLAG makes this a postfix i++ on the activation variable.
				ScriptRuntime.nameIncrDecr(activation, "i", cx, Node.POST_FLAG);
			}
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "tableView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createTableView", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "data" }, new Object[] { ScriptRuntime.name(cx, activation, "rdata") }, new int[] { 0 }, cx, activation), cx, activation), cx, activation, "tableView");
			// win is not bound in this function or in loadTweets, so the name lookup climbs the
			// scope chain to the value scriptBody stored in the script scope.
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "win"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "tableView"), cx, activation);
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	private static Object scriptBody(tweets self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// initScript declares the script's top-level names, win and loadTweets, in scope before
		// any body code runs.
		ScriptRuntime.initScript(self, thisObj, cx, scope, false);
		tweets loadTweetsFunction = new tweets(scope, cx, 1);
		loadTweetsFunction.outerScript = self;
		// The function object has to be bound in scope here, because callName0 below finds
		// loadTweets only by name.
		OptRuntime.initFunction(loadTweetsFunction, FunctionNode.FUNCTION_STATEMENT, scope, cx);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx, scope, "win");
		return OptRuntime.callName0("loadTweets", cx, scope);
	}

	public tweets() {
		// The no-argument form is the top-level script and is not given a scope until it is
		// executed.
		functionId = 0;
	}

	// functionId: 0 = top-level script, 1 = loadTweets, 2 = onload handler
	public tweets(Scriptable scope, Context cx, int index) {
		// Both init paths call initScriptFunction, which binds the parent scope for the nested
		// function.
		functionId = index;
		switch (functionId) {
			default:
				init1(cx, scope);
				break;
			case 1:
				init1(cx, scope);
				break;
			case 2:
				init2(cx, scope);
				break;

		}
	}

	private final void init1(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void init2(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	public static void main(String[] args) {
		// The runner receives a fresh top-level instance, so functionId 0 and scriptBody apply.
		TiScriptRunner.main(new tweets(), args);
	}

	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		// If no top-level call is active, doTopCall sets one up and calls back into this method,
		// which then reaches the switch.
		if (!ScriptRuntime.hasTopCall(cx)) {
			return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		}
		switch (functionId) {
			case 0:
				return scriptBody(this, cx, scope, thisObj, args);
			case 1:
				return loadTweetsBody(this, cx, scope, thisObj, args);
			case 2:
				return onLoadBody(this, cx, scope, thisObj, args);
			default:
				return scriptBody(this, cx, scope, thisObj, args);
		}
	}

	public final Object exec(Context cx, Scriptable scope) {
		// A top-level run uses the scope as both scope and this, and passes no arguments.
		return call(cx, scope, scope, null);
	}

	public String getEncodedSource() {
		switch (functionId) {
			default:
				String tmp1 = "";
				return tmp1.substring(0, 695);
			case 0:
				String tmp2 = "";
				return tmp2.substring(0, 695);
			case 1:
				String tmp3 = "";
				return tmp3.substring(41, 677);
			case 2:
				String tmp4 = "";
				return tmp4.substring(236, 654);
		}
	}

	public String getFunctionName() {
		switch (functionId) {
			default:
				return "";
			case 0:
				return "";
			case 1:
				return "loadTweets";
			case 2:
				return "";
		}
	}

	public int getLanguageVersion() {
		return 0;
	}

	/**
	 * These counts match the names given by getParamOrVarName: two for the script, three for
	 * loadTweets and five for the handler. None of the three has parameters, so each slot is a
	 * declared variable.
	 */
	public int getParamAndVarCount() {
		switch (functionId) {
			default:
				return 2;
			case 0:
				return 2;
			case 1:
				return 3;
			case 2:
				return 5;
		}
	}

	public int getParamCount() {
		switch (functionId) {
			default:
				return 0;
			case 0:
				return 0;
			case 1:
				return 0;
			case 2:
				return 0;
		}
	}

	public boolean getParamOrVarConst(int index) {
		// No variable of any of the three functions is declared const.
		switch (functionId) {
			default:
				switch (index) {
					default:
						return false;
				}
			case 0:
				switch (index) {
					default:
						return false;
				}
			case 1:
				switch (index) {
					default:
						return false;
				}
			case 2:
				switch (index) {
					default:
						return false;
				}
		}
	}

	public String getParamOrVarName(int index) {
		// Index 0 has no case of its own and reaches the default branch, so the first name of each
		// function sits under default.
		switch (functionId) {
			default:
				switch (index) {
					default:
						return "win";
					case 1:
						return "loadTweets";
				}
			case 0:
				switch (index) {
					default:
						return "win";
					case 1:
						return "loadTweets";
				}
			case 1:
				switch (index) {
					default:
						return "rowData";
					case 1:
						return "loader";
					case 2:
						return "rdata";
				}
			case 2:
				switch (index) {
					default:
						return "tweets";
					case 1:
						return "i";
					case 2:
						return "id";
					case 3:
						return "title";
					case 4:
						return "tableView";
				}
		}
	}

	/**
	 * Nested function instances copy this link from their creator, so all of them point back to
	 * the one top-level script instance.
	 */
	private tweets outerScript;
	private Object[] regExps;
	/**
	 * Selects which body call runs and which metadata is reported; any unknown value behaves like
	 * 0, the top-level script.
	 */
	private int functionId;
	/**
	 * The same boxed value 18 is used as fontSize in the font object of every row.
	 */
	private static Integer rowFontSize = new Integer(18);
}
