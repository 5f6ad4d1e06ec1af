/*
 * Runs a Titanium script that fetches a JSON list of news items over HTTP, shows them as table
 * rows in the current window, and, when a row is tapped, fetches that item's detail and opens it
 * in a new window on the current tab. One Rhino NativeFunction class serves as both the top-level
 * script and each nested function. The functionId field is set in the constructor, and call uses
 * it to pick which static body runs and which metadata the getters report. runScript (id 0)
 * defines loadNNews (id 1) and calls it. That creates the onload handler (id 2), which builds the
 * rows and attaches the click handler (id 3), which in turn installs the detail onload handler (id
 * 4). Each nested instance gets the creating function's activation as its parent scope, so names
 * such as rdata and e resolve through that scope chain.
 */
package com.velvevel.www.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Node;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.ast.FunctionNode;
import org.mozilla.javascript.optimizer.OptRuntime;

// Compiled form of nn.js: the function id picks which of the script's functions this instance runs.
public class nn extends NativeFunction implements Script
{

	/**
	 * Font size shared by the list rows and the single detail row.
	 */
	private static Integer rowFontSize = new Integer(18);
	/**
	 * Used as borderRadius on list rows only; the detail row sets no radius.
	 */
	private static Integer rowCornerRadius = new Integer(12);
	/**
	 * Set to the top-level instance in runScript and copied onto every nested function at
	 * creation, so all functions in one run share the same value.
	 */
	private nn enclosingScript;

	/**
	 * Body of loadNNews (id 1). The activation holds this function's vars (rowData, loader, rdata)
	 * and is entered and then exited in finally, so the Context's activation stack is restored
	 * even when a call throws.
	 */
	private static Object loadNewsList(nn self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable lastThis;
		Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, activation); 
		try {
			Object[] emptyArgs = ScriptRuntime.emptyArgs;
			// rowData is bound to a fresh empty array here, and nothing in this file reads it
			// afterwards.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "rowData"), OptRuntime.newArrayLiteral(emptyArgs, null, 0, cx, activation), cx, activation, "rowData");
			Object titanium = ScriptRuntime.name(cx, activation, "Titanium");
			Object network = ScriptRuntime.getObjectProp(titanium, "Network", cx, activation);
			Object httpClient = OptRuntime.callProp0(network, "createHTTPClient", cx, activation);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "loader"), httpClient, cx, activation, "loader");
			Object loader = ScriptRuntime.name(cx, activation, "loader");
			// getPropFunctionAndThis stores the receiver as a side effect. lastStoredScriptable
			// must be read immediately, before another lookup replaces it, so that open runs with
			// the HTTP client as this.
			Callable open = ScriptRuntime.getPropFunctionAndThis(loader, "open", cx, activation);
			lastThis = ScriptRuntime.lastStoredScriptable(cx);
			OptRuntime.call2(open, lastThis, "GET", "http://news-feed.example/projects/newsapp/json.php?src=nn", cx, activation);
			// rdata is replaced by a new empty array on every call; the onload handler fills it by
			// index through the closure.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "rdata"), OptRuntime.newArrayLiteral(emptyArgs, null, 0, cx, activation), cx, activation, "rdata");
			Object loaderForOnload = ScriptRuntime.name(cx, activation, "loader");
			// The handler gets this activation as its parent scope, which is how it later finds
			// rdata. It is attached before send so that the response cannot arrive without a
			// handler.
			nn onloadFunction = new nn(activation, cx, 2);
			onloadFunction.enclosingScript = self.enclosingScript;
			ScriptRuntime.setObjectProp(loaderForOnload, "onload", onloadFunction, cx);
			Object loaderForSend = ScriptRuntime.name(cx, activation, "loader");
			// send only starts the request and this function returns undefined at once; the rows
			// are built later in onNewsLoaded.
			OptRuntime.callProp0(loaderForSend, "send", cx, activation);
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * onload handler (id 2). Here thisObj is the HTTP client that fired the event, so responseText
	 * is read from it, parsed as JSON, and walked with i from 0 while i < nndata.length. A JSON
	 * parse error propagates after the activation is exited.
	 */
	private static Object onNewsLoaded(nn self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable lastThis;
		Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, activation); 
		try {
			Object json = ScriptRuntime.name(cx, activation, "JSON");
			Callable parseFunction = ScriptRuntime.getPropFunctionAndThis(json, "parse", cx, activation);
			lastThis = ScriptRuntime.lastStoredScriptable(cx);
			Object responseText = ScriptRuntime.getObjectProp(thisObj, "responseText", cx);
			Object parseResult = OptRuntime.call1(parseFunction, lastThis, responseText, cx, activation);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "nndata"), parseResult, cx, activation, "nndata");
			// i and nndata are declared vars of this function, so bind finds them in this
			// activation rather than in the global scope.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "i"), OptRuntime.zeroObj, cx, activation, "i");
			while(true) {
				Object index = ScriptRuntime.name(cx, activation, "i");
				Object nndata = ScriptRuntime.name(cx, activation, "nndata");
				Object length = ScriptRuntime.getObjectProp(nndata, "length", cx, activation);
				// cmp_LT follows JavaScript comparison rules. If the parsed value has no length, 0
				// < undefined is false and the loop runs zero times, leaving rdata empty.
				if(!ScriptRuntime.cmp_LT(index, length)) {
					break;
				}
				Object itemIndex = ScriptRuntime.name(cx, activation, "i");
				Object items = ScriptRuntime.name(cx, activation, "nndata");
				// Each field is fetched with a fresh element lookup. For example, nndata = [{id:
				// 7, title: "A"}] gives row 0 with text "A" and className 7.
				Object item = ScriptRuntime.getObjectElem(items, itemIndex, cx, activation);
				Object itemValue = ScriptRuntime.getObjectProp(item, "id", cx, activation);
				ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "id"), itemValue, cx, activation, "id");
				Object titleIndex = ScriptRuntime.name(cx, activation, "i");
				Object titleItems = ScriptRuntime.name(cx, activation, "nndata");
				Object titleItem = ScriptRuntime.getObjectElem(titleItems, titleIndex, cx, activation);
				Object itemTitle = ScriptRuntime.getObjectProp(titleItem, "title", cx, activation);
				ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "title"), itemTitle, cx, activation, "title");
				Object rowIndex = ScriptRuntime.name(cx, activation, "i");
				Object rdata = ScriptRuntime.name(cx, activation, "rdata");
				Object titanium = ScriptRuntime.name(cx, activation, "Titanium");
				Object titaniumModule = ScriptRuntime.getObjectProp(titanium, "UI", cx, activation);
				Callable createTableViewRow = ScriptRuntime.getPropFunctionAndThis(titaniumModule, "createTableViewRow", cx, activation);
				lastThis = ScriptRuntime.lastStoredScriptable(cx);
				Object title = ScriptRuntime.name(cx, activation, "title");
				Object font = ScriptRuntime.newObjectLiteral(new Object[] {"fontSize","fontWeight"}, new Object[] {rowFontSize,"bold"}, new int[] {
    0, 
    0
}, cx, activation);
				// The item's id is stored as the row's className. loadDetail reads
				// rowData.className back to build the detail request, so this property carries the
				// id between the two functions.
				Object rowClassName = ScriptRuntime.name(cx, activation, "id");
				Object row = OptRuntime.call1(createTableViewRow, lastThis, ScriptRuntime.newObjectLiteral(new Object[] {
    "text", 
    "height", 
    "font", 
    "backgroundColor", 
    "color", 
    "borderRadius", 
    "borderColor", 
    "leftImage", 
    "className"
}, new Object[] {
    title, 
    "auto", 
    font, 
    "", 
    "#000", 
    rowCornerRadius, 
    "", 
    "nn.png", 
    rowClassName
}, new int[] {
    0, 
    0, 
    0, 
    0, 
    0, 
    0, 
    0, 
    0, 
    0
}, cx, activation), cx, activation);
				// rdata[i] = row, so the rows keep the order and indices of the response items.
				// rdata lives in the loadNewsList activation, not in this one.
				ScriptRuntime.setObjectElem(rdata, rowIndex, row, cx);
				// Post-increment of i by name, the loop's i++.
				ScriptRuntime.nameIncrDecr(activation, "i", cx, Node.POST_FLAG);
			}
			Object titanium = ScriptRuntime.name(cx, activation, "Titanium");
			Object titaniumModule = ScriptRuntime.getObjectProp(titanium, "UI", cx, activation);
			Callable createTableView = ScriptRuntime.getPropFunctionAndThis(titaniumModule, "createTableView", cx, activation);
			lastThis = ScriptRuntime.lastStoredScriptable(cx);
			Object rdata = ScriptRuntime.name(cx, activation, "rdata");
			// The table is built only after the loop, from the complete rdata array.
			Object tableView = OptRuntime.call1(createTableView, lastThis, ScriptRuntime.newObjectLiteral(new Object[] {"data","separatorColor"}, new Object[] {rdata,""}, new int[] {
    0, 
    0
}, cx, activation), cx, activation);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "tableView"), tableView, cx, activation, "tableView");
			Object tableViewForListener = ScriptRuntime.name(cx, activation, "tableView");
			Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(tableViewForListener, "addEventListener", cx, activation);
			Scriptable listenerThis = ScriptRuntime.lastStoredScriptable(cx);
			// Click handler (id 3) with this activation as its parent; each tap runs loadDetail
			// with the event as e.
			nn clickFunction = new nn(activation, cx, 3);
			clickFunction.enclosingScript = self.enclosingScript;
			OptRuntime.call2(addEventListener, listenerThis, "click", clickFunction, cx, activation);
			// win is found through the scope chain in the top-level binding made by runScript,
			// which must happen before this handler runs.
			Object win = ScriptRuntime.name(cx, activation, "win");
			Callable add = ScriptRuntime.getPropFunctionAndThis(win, "add", cx, activation);
			lastThis = ScriptRuntime.lastStoredScriptable(cx);
			Object tableViewToAdd = ScriptRuntime.name(cx, activation, "tableView");
			OptRuntime.call1(add, lastThis, tableViewToAdd, cx, activation);
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * Click listener body (id 3). Its one parameter, e, is the tap event. The tapped row's
	 * className (the news id) is appended to the base query string, and a second HTTP request is
	 * started.
	 */
	private static Object loadDetail(nn self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable lastThis;
		Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, activation); 
		try {
			Object titanium = ScriptRuntime.name(cx, activation, "Titanium");
			Object network = ScriptRuntime.getObjectProp(titanium, "Network", cx, activation);
			Object httpClient = OptRuntime.callProp0(network, "createHTTPClient", cx, activation);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "loader2"), httpClient, cx, activation, "loader2");
			Object loader2 = ScriptRuntime.name(cx, activation, "loader2");
			Callable open = ScriptRuntime.getPropFunctionAndThis(loader2, "open", cx, activation);
			lastThis = ScriptRuntime.lastStoredScriptable(cx);
			Object event = ScriptRuntime.name(cx, activation, "e");
			Object rowData = ScriptRuntime.getObjectProp(event, "rowData", cx, activation);
			Object newsId = ScriptRuntime.getObjectProp(rowData, "className", cx, activation);
			// ScriptRuntime.add applies JavaScript +, so a numeric id is converted to text. If
			// className is undefined, the word "undefined" is appended instead.
			Object detailUrl = ScriptRuntime.add("http://news-feed.example/projects/newsapp/json.php?src=nn&id=", newsId);
			OptRuntime.call2(open, lastThis, "GET", detailUrl, cx, activation);
			Object loaderForOnload = ScriptRuntime.name(cx, activation, "loader2");
			// The detail handler (id 4) gets this activation as its parent so that it can still
			// read e after this function returns.
			nn onloadFunction = new nn(activation, cx, 4);
			onloadFunction.enclosingScript = self.enclosingScript;
			ScriptRuntime.setObjectProp(loaderForOnload, "onload", onloadFunction, cx);
			Object loaderForSend = ScriptRuntime.name(cx, activation, "loader2");
			OptRuntime.callProp0(loaderForSend, "send", cx, activation);
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}

	/**
	 * Detail onload handler (id 4). It expects responseText to parse to a non-empty array whose
	 * first element has long_desc. That text becomes the only row of a new table, which goes in a
	 * new window titled with the tapped row's text, and the window is opened on the current tab.
	 */
	private static Object onDetailLoaded(nn self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		Scriptable lastThis;
		Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
		ScriptRuntime.enterActivationFunction(cx, activation); 
		try {
			Object json = ScriptRuntime.name(cx, activation, "JSON");
			Callable parseFunction = ScriptRuntime.getPropFunctionAndThis(json, "parse", cx, activation);
			lastThis = ScriptRuntime.lastStoredScriptable(cx);
			Object responseText = ScriptRuntime.getObjectProp(thisObj, "responseText", cx);
			Object parseResult = OptRuntime.call1(parseFunction, lastThis, responseText, cx, activation);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "desc"), parseResult, cx, activation, "desc");
			Object desc = ScriptRuntime.name(cx, activation, "desc");
			Object firstDesc = ScriptRuntime.getObjectElem(desc, OptRuntime.zeroObj, cx, activation);
			Object longDescValue = ScriptRuntime.getObjectProp(firstDesc, "long_desc", cx, activation);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "longdesc"), longDescValue, cx, activation, "longdesc");
			// tablerow starts empty and receives exactly one row, at index 0, below.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "tablerow"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, activation), cx, activation, "tablerow");
			Object tablerow = ScriptRuntime.name(cx, activation, "tablerow");
			Object titanium = ScriptRuntime.name(cx, activation, "Titanium");
			Object titaniumModule = ScriptRuntime.getObjectProp(titanium, "UI", cx, activation);
			Callable createTableViewRow = ScriptRuntime.getPropFunctionAndThis(titaniumModule, "createTableViewRow", cx, activation);
			lastThis = ScriptRuntime.lastStoredScriptable(cx);
			Object longdesc = ScriptRuntime.name(cx, activation, "longdesc");
			Object font = ScriptRuntime.newObjectLiteral(new Object[] {"fontSize","fontWeight"}, new Object[] {rowFontSize,"bold"}, new int[] {
    0, 
    0
}, cx, activation);
			Object row = OptRuntime.call1(createTableViewRow, lastThis, ScriptRuntime.newObjectLiteral(new Object[] {
    "text", 
    "height", 
    "font", 
    "backgroundColor", 
    "color"
}, new Object[] {
    longdesc, 
    "auto", 
    font, 
    "", 
    "#000"
}, new int[] {
    0, 
    0, 
    0, 
    0, 
    0
}, cx, activation), cx, activation);
			ScriptRuntime.setObjectElem(tablerow, OptRuntime.zeroObj, row, cx);
			Object titaniumForTable = ScriptRuntime.name(cx, activation, "Titanium");
			Object tableModule = ScriptRuntime.getObjectProp(titaniumForTable, "UI", cx, activation);
			Callable createTableView = ScriptRuntime.getPropFunctionAndThis(tableModule, "createTableView", cx, activation);
			lastThis = ScriptRuntime.lastStoredScriptable(cx);
			Object tablerowData = ScriptRuntime.name(cx, activation, "tablerow");
			Object tableRowView = OptRuntime.call1(createTableView, lastThis, ScriptRuntime.newObjectLiteral(new Object[] {"data"}, new Object[] {tablerowData}, new int[] {
    0
}, cx, activation), cx, activation);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "tableRowView"), tableRowView, cx, activation, "tableRowView");
			Object titaniumForWindow = ScriptRuntime.name(cx, activation, "Titanium");
			Object windowModule = ScriptRuntime.getObjectProp(titaniumForWindow, "UI", cx, activation);
			Callable createWindow = ScriptRuntime.getPropFunctionAndThis(windowModule, "createWindow", cx, activation);
			lastThis = ScriptRuntime.lastStoredScriptable(cx);
			// e is not declared here; it resolves through the parent scope to loadDetail's
			// parameter, the click event that started this request.
			Object event = ScriptRuntime.name(cx, activation, "e");
			Object rowData = ScriptRuntime.getObjectProp(event, "rowData", cx, activation);
			Object rowText = ScriptRuntime.getObjectProp(rowData, "text", cx, activation);
			Object checkWin = OptRuntime.call1(createWindow, lastThis, ScriptRuntime.newObjectLiteral(new Object[] {"title"}, new Object[] {rowText}, new int[] {
    0
}, cx, activation), cx, activation);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "checkWin"), checkWin, cx, activation, "checkWin");
			Object checkWinForAdd = ScriptRuntime.name(cx, activation, "checkWin");
			Callable add = ScriptRuntime.getPropFunctionAndThis(checkWinForAdd, "add", cx, activation);
			lastThis = ScriptRuntime.lastStoredScriptable(cx);
			Object tableRowViewToAdd = ScriptRuntime.name(cx, activation, "tableRowView");
			OptRuntime.call1(add, lastThis, tableRowViewToAdd, cx, activation);
			// Ti is the platform's short alias for Titanium. The window is opened through
			// Ti.UI.currentTab, so it appears in whichever tab is current when the response
			// arrives.
			Object tabOwner = ScriptRuntime.name(cx, activation, "Ti");
			Object tabGroup = ScriptRuntime.getObjectProp(tabOwner, "UI", cx, activation);
			Object currentTab = ScriptRuntime.getObjectProp(tabGroup, "currentTab", cx, activation);
			Callable open = ScriptRuntime.getPropFunctionAndThis(currentTab, "open", cx, activation);
			lastThis = ScriptRuntime.lastStoredScriptable(cx);
			Object checkWinToOpen = ScriptRuntime.name(cx, activation, "checkWin");
			OptRuntime.call1(open, lastThis, checkWinToOpen, cx, activation);
			return Undefined.instance;
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
	}
	
	/**
	 * Top-level script body (id 0). initScript declares the script-level names from
	 * getParamOrVarName (win, loadNNews) in scope before anything is assigned.
	 */
	private static Object runScript(nn self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		ScriptRuntime.initScript(self, thisObj, cx, scope, false);
		// Creates the loadNNews function object and defines it in scope as a function statement,
		// so that callName0 below can find it by name.
		nn loadFunction = new nn(scope, cx, 1);
		loadFunction.enclosingScript = self;
		OptRuntime.initFunction(loadFunction, FunctionNode.FUNCTION_STATEMENT, scope, cx);
		Object titanium = ScriptRuntime.name(cx, scope, "Titanium");
		Object titaniumModule = ScriptRuntime.getObjectProp(titanium, "UI", cx, scope);
		Object currentWindow = ScriptRuntime.getObjectProp(titaniumModule, "currentWindow", cx, scope);
		// win must be bound before loadNNews runs, because onNewsLoaded later adds its table to
		// win.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win"), currentWindow, cx, scope, "win");
		// Returns loadNNews's result, which is always undefined.
		return OptRuntime.callName0("loadNNews", cx, scope);
	}

	/**
	 * Top-level instance with id 0. This constructor does not call initScriptFunction; runScript
	 * receives its scope through call instead.
	 */
	public nn() {
		this.functionId = 0;
	}
	
	/**
	 * Ids 2, 3 and 4 have their own init methods, and any other id, including 1, goes to initRoot.
	 * All four call initScriptFunction, which sets the parent scope and prototype, so the branches
	 * differ only in name.
	 */
	public nn(Scriptable scope, Context cx, int id) {
		this.functionId = id;
		switch(id) {
		case 2:
			initNewsLoaded(cx, scope);
			break;
		case 3:
			initDetailLoader(cx, scope);
			break;
		case 4:
			initDetailLoaded(cx, scope);
			break;
		default:
			initRoot(cx, scope);
			break;
		}
	}
	
	/**
	 * Selects the function body and metadata: 0 is the script, 1 loadNNews, 2 the list onload, 3
	 * the click listener, and 4 the detail onload.
	 */
	private int functionId;

	private final void initRoot(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void initNewsLoaded(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void initDetailLoader(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void initDetailLoaded(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

    public static void main(String[] args) {
        // Passes a fresh top-level instance and the command-line arguments to the Titanium script
        // runner.
        TiScriptRunner.main(new nn(), args);
    }

	@Override
	public final Object call( final Context cx, final Scriptable scope, final Scriptable thisObj, Object[] args) {
		// When no top-level call is active, doTopCall sets up Rhino's top-call state and calls
		// back into this method, which then takes the dispatch below.
		if (!ScriptRuntime.hasTopCall(cx)) return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		switch(functionId) {
			case 2:return onNewsLoaded(this, cx, scope, thisObj, args);
			case 1:return loadNewsList(this, cx, scope, thisObj, args);
			case 4:return onDetailLoaded(this, cx, scope, thisObj, args);
			case 3:return loadDetail(this, cx, scope, thisObj, args);
			default:return runScript(this, cx, scope, thisObj, args);
		}
	}

	@Override
	public final Object exec(final Context cx, final Scriptable scope) {
		// Runs the script with scope as both scope and this, and null arguments.
		return call(cx, scope, scope, null);
	}

	@Override
	public String getEncodedSource() {
		switch(functionId) {
			case 2:return ("").substring(235, 1515);
			case 1:return ("").substring(41, 1538);
			case 4:return ("").substring(958, 1460);
			case 3:return ("").substring(767, 1484);
			default:return ("").substring(0, 1555);
		}
	}

	@Override
	public String getFunctionName() {
		// Only id 1 has a name; every other body is anonymous.
		switch(functionId) {
			case 2:return "";
			case 1:return "loadNNews";
			case 4:return "";
			case 3:return "";
			default:return "";
		}
	}
	
	@Override
	public int getLanguageVersion() {
		// 0 is Rhino's Context.VERSION_DEFAULT.
		return 0;
	}

	@Override
	public int getParamAndVarCount() {
		// These counts must match the names in getParamOrVarName. For example, id 2 has nndata, i,
		// id, title and tableView, which gives 5. Rhino sizes each activation from them.
		switch(functionId) {
			case 2:return 5;
			case 1:return 3;
			case 4:return 5;
			case 3:return 2;
			default:return 2;
		}
	}

	@Override
	public int getParamCount() {
		// Only the click listener (id 3) takes a parameter, e at index 0; every other name is a
		// local var.
		switch(functionId) {
			case 2:return 0;
			case 1:return 0;
			case 4:return 0;
			case 3:return 1;
			default:return 0;
		}
	}

	@Override
	public boolean getParamOrVarConst(int index) {
		// Every branch falls through to false, so no parameter or var is treated as const.
		switch(functionId) {
			case 2: {
				switch(index) {
					default:{
						break;
					}
				}
				break;
			}
			case 1: {
				switch(index) {
					default:{
						break;
					}
				}
				break;
			}
			case 4: {
				switch(index) {
					default:{
						break;
					}
				}
				break;
			}
			case 3: {
				switch(index) {
					default:{
						break;
					}
				}
				break;
			}
			default:{
				switch(index) {
					default:{
						break;
					}
				}
				break;
			}
		}
		return false;
	}

	@Override
	public String getParamOrVarName(int index) {
		// Index 0 falls to the default case of each inner switch. For id 3 that is the parameter
		// e, and the vars follow from index 1.
		switch(functionId) {
			case 2:switch(index) {
				case 2:return "id";
				case 3:return "title";
				case 4:return "tableView";
				case 1:return "i";
				default:return "nndata";
			}
			case 1:switch(index) {
				case 2:return "rdata";
				case 1:return "loader";
				default:return "rowData";
			}
			case 4:switch(index) {
				case 2:return "tablerow";
				case 3:return "tableRowView";
				case 1:return "longdesc";
				case 4:return "checkWin";
				default:return "desc";
			}
			case 3:switch(index) {
				case 1:return "loader2";
				default:return "e";
			}
			default:switch(index) {
				case 1:return "loadNNews";
				default:return "win";
			}
		}
	}

}
