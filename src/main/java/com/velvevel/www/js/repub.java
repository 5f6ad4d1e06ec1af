/*
 * Builds a Titanium news list screen by driving the Rhino runtime directly, with one function
 * class that plays five roles chosen by its id field. The root body (id 0) declares loadRepNews in
 * the script scope, stores the current window as win and calls loadRepNews. loadRepNews (id 1)
 * sends an HTTP GET and attaches an id 2 handler as onload, which turns the JSON array into table
 * rows on win and registers an id 3 click handler. A click requests that item's details, and an id
 * 4 handler opens a window with the long description. Each handler gets its creator's activation
 * as parent scope, so later handlers can read earlier locals by name.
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

/**
 * Instances differ only in id, and every override below switches on it, so Rhino treats each id as
 * a separate function with its own name, parameters and variables.
 */
public class repub extends NativeFunction implements Script
{

/**
 * The activation's parent is the function's parent scope, the script scope here, so loader and
 * rdata live in the activation while Titanium and win resolve further up the chain.
 */
private static Object runLoadRepNews(repub _fn, Context cx, Scriptable _eScope, final Scriptable _thisObj, final Object[] _args) {
Scriptable activation = ScriptRuntime.createFunctionActivation(_fn, _fn.getParentScope(), _args);
ScriptRuntime.enterActivationFunction(cx, activation);
try {
Object[] emptyArgs = ScriptRuntime.emptyArgs;
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "loader"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "Network", cx, activation), "createHTTPClient", cx, activation), cx, activation, "loader");
// lastStoredScriptable returns the this object saved by the getPropFunctionAndThis call just
// before it, so it has to be read straight after that lookup and before any other one.
OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "loader"), "open", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "GET", "http://newsapp.example/projects/newsapp/json.php?src=repub", cx, activation);
// rdata starts as an empty array that the onload handler fills; the handler reaches it through its
// parent scope, which is this activation.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "rdata"), OptRuntime.newArrayLiteral(emptyArgs, null, 0, cx, activation), cx, activation, "rdata");
Object loader = ScriptRuntime.name(cx, activation, "loader");
// The constructor calls initScriptFunction with this activation, which becomes the handler's
// parent scope and lets runOnRepubLoad see rdata.
repub onLoad = new repub(activation, cx, 2);
onLoad.rootScript = _fn.rootScript;
ScriptRuntime.setObjectProp(loader, "onload", onLoad, cx);
// send comes last, so onload is already set before the request goes out.
OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "loader"), "send", cx, activation);
return Undefined.instance;
} finally {
// Runs even when a script call throws, so the context's activation stack stays balanced.
ScriptRuntime.exitActivationFunction(cx);
}
}

/**
 * Runs as the client's onload, so _thisObj is the HTTP client and responseText is read from it.
 * For a two-item response, rows go to rdata[0] and rdata[1], each with the item's title as text
 * and its id in className, which the click handler later reads back.
 */
private static Object runOnRepubLoad(repub _fn, Context cx, Scriptable _eScope, final Scriptable _thisObj, final Object[] _args) {
Scriptable activation = ScriptRuntime.createFunctionActivation(_fn, _fn.getParentScope(), _args);
ScriptRuntime.enterActivationFunction(cx, activation);
try {
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "repubdata"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "JSON"), "parse", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(_thisObj, "responseText", cx), cx, activation), cx, activation, "repubdata");
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "i"), OptRuntime.zeroObj, cx, activation, "i");
// cmp_LT follows JavaScript comparison, so an empty array, or a missing length that compares as
// undefined, skips the loop and leaves an empty table.
while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, activation, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "repubdata"), "length", cx, activation))) {
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "id"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "repubdata"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "id", cx, activation), cx, activation, "id");
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "title"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "repubdata"), ScriptRuntime.name(cx, activation, "i"), cx, activation), "title", cx, activation), cx, activation, "title");
ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, activation, "rdata"), ScriptRuntime.name(cx, activation, "i"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createTableViewRow", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "text", "height", "font", "backgroundColor", "color", "borderRadius", "borderColor", "leftImage", "className" }, new Object[] { ScriptRuntime.name(cx, activation, "title"), "auto", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight" }, new Object[] { FONT_SIZE, "bold" }, new int[] { 0, 0 }, cx, activation), "", "#000", BORDER_RADIUS, "", "republica.gif", ScriptRuntime.name(cx, activation, "id") }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 }, cx, activation), cx, activation), cx);
// JavaScript i++, stored back into the activation variable.
ScriptRuntime.nameIncrDecr(activation, "i", cx, Node.POST_FLAG);
}
// The table view is built after the loop so that it holds every row added to rdata.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "tableView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createTableView", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "data", "separatorColor" }, new Object[] { ScriptRuntime.name(cx, activation, "rdata"), "" }, new int[] { 0, 0 }, cx, activation), cx, activation), cx, activation, "tableView");
Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "tableView"), "addEventListener", cx, activation);
Scriptable tableView = ScriptRuntime.lastStoredScriptable(cx);
// The click handler's parent is this activation, so it can still see tableView and the rows' data.
repub onRowClick = new repub(activation, cx, 3);
onRowClick.rootScript = _fn.rootScript;
OptRuntime.call2(addEventListener, tableView, "click", onRowClick, cx, activation);
// win is not declared here; it resolves through the scope chain to the value runRoot set.
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "win"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "tableView"), cx, activation);
return Undefined.instance;
} finally {
ScriptRuntime.exitActivationFunction(cx);
}
}

/**
 * The click event arrives as the single parameter e. ScriptRuntime.add does JavaScript +
 * concatenation, so a row whose className is 42 yields a request URL ending in id=42.
 */
private static Object runOnRowClick(repub _fn, Context cx, Scriptable _eScope, final Scriptable _thisObj, final Object[] _args) {
Scriptable activation = ScriptRuntime.createFunctionActivation(_fn, _fn.getParentScope(), _args);
ScriptRuntime.enterActivationFunction(cx, activation);
try {
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "loader2"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "Network", cx, activation), "createHTTPClient", cx, activation), cx, activation, "loader2");
OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "loader2"), "open", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "GET", ScriptRuntime.add("http://newsapp.example/projects/newsapp/json.php?src=repub&id=", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "e"), "rowData", cx, activation), "className", cx, activation)), cx, activation);
Object loader2 = ScriptRuntime.name(cx, activation, "loader2");
// Parented to this activation so runOnDescLoad can read e when it sets the window title.
repub onLoad = new repub(activation, cx, 4);
onLoad.rootScript = _fn.rootScript;
ScriptRuntime.setObjectProp(loader2, "onload", onLoad, cx);
OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "loader2"), "send", cx, activation);
return Undefined.instance;
} finally {
ScriptRuntime.exitActivationFunction(cx);
}
}

/**
 * The response must be an array with at least one element, since only desc[0].long_desc is used.
 * The description becomes the only row of a new table view, which sits in a new window titled with
 * the clicked row's text and opens in the current tab.
 */
private static Object runOnDescLoad(repub _fn, Context cx, Scriptable _eScope, final Scriptable _thisObj, final Object[] _args) {
Scriptable activation = ScriptRuntime.createFunctionActivation(_fn, _fn.getParentScope(), _args);
ScriptRuntime.enterActivationFunction(cx, activation);
try {
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "desc"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "JSON"), "parse", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(_thisObj, "responseText", cx), cx, activation), cx, activation, "desc");
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "longdesc"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, activation, "desc"), OptRuntime.zeroObj, cx, activation), "long_desc", cx, activation), cx, activation, "longdesc");
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "tablerow"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, activation), cx, activation, "tablerow");
ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, activation, "tablerow"), OptRuntime.zeroObj, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createTableViewRow", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "text", "height", "font", "backgroundColor", "color" }, new Object[] { ScriptRuntime.name(cx, activation, "longdesc"), "auto", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight" }, new Object[] { FONT_SIZE, "bold" }, new int[] { 0, 0 }, cx, activation), "", "#000" }, new int[] { 0, 0, 0, 0, 0 }, cx, activation), cx, activation), cx);
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "tableRowView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createTableView", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"data"}, new Object[] { ScriptRuntime.name(cx, activation, "tablerow") }, new int[] { 0 }, cx, activation), cx, activation), cx, activation, "tableRowView");
// e is not a local of this handler; it is found in the click handler's activation, which is this
// function's parent scope.
ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "checkWin"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "UI", cx, activation), "createWindow", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"title"}, new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "e"), "rowData", cx, activation), "text", cx, activation) }, new int[] { 0 }, cx, activation), cx, activation), cx, activation, "checkWin");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "checkWin"), "add", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "tableRowView"), cx, activation);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Ti"), "UI", cx, activation), "currentTab", cx, activation), "open", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, activation, "checkWin"), cx, activation);
return Undefined.instance;
} finally {
ScriptRuntime.exitActivationFunction(cx);
}
}

/**
 * initScript declares the script's top-level names in _eScope before anything else runs.
 * loadRepNews is then built with _eScope as parent and bound there by initFunction, so callName0
 * can find it by name. Its return value is the script's result.
 */
private static Object runRoot(repub _fn, Context cx, Scriptable _eScope, final Scriptable _thisObj, final Object[] _args) {
ScriptRuntime.initScript(_fn, _thisObj, cx, _eScope, false);
repub loadRepNewsFunction = new repub(_eScope, cx, 1);
// Every function created from here on copies this reference, so all of them point back to the root
// instance.
loadRepNewsFunction.rootScript = _fn;
OptRuntime.initFunction(loadRepNewsFunction, FunctionNode.FUNCTION_STATEMENT, _eScope, cx);
ScriptRuntime.setName(ScriptRuntime.bind(cx, _eScope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _eScope, "Titanium"), "UI", cx, _eScope), "currentWindow", cx, _eScope), cx, _eScope, "win");
return OptRuntime.callName0("loadRepNews", cx, _eScope);
}

/**
 * Id 0 selects the root body in call; main uses this constructor.
 */
public repub() {
id = 0;
}

/**
 * Ids 2 to 4 are the handlers; any other id, 1 included, goes through initLoadRepNews. All four
 * init methods only call initScriptFunction, which sets the parent scope and prototype.
 */
public repub(Scriptable scope, Context cx, int id) {
this.id = id;
switch(id) {
case 2:
initOnRepubLoad(cx, scope);
break;
case 3:
initOnRowClick(cx, scope);
break;
case 4:
initOnDescLoad(cx, scope);
break;
default:
initLoadRepNews(cx, scope);
break;
}
}

private final void initLoadRepNews(Context cx, Scriptable scope) {
initScriptFunction(cx, scope);
}

private final void initOnRepubLoad(Context cx, Scriptable scope) {
initScriptFunction(cx, scope);
}

private final void initOnRowClick(Context cx, Scriptable scope) {
initScriptFunction(cx, scope);
}

private final void initOnDescLoad(Context cx, Scriptable scope) {
initScriptFunction(cx, scope);
}

/**
 * Hands the root script to TiScriptRunner, which runs it.
 */
public static void main(String[] args) {
TiScriptRunner.main(new repub(), args);
}

// Dispatches to the compiled body selected by id
@Override
public final Object call(Context cx, Scriptable _eScope, Scriptable _thisObj, Object[] _args) {
// With no top-level call active, doTopCall sets one up and comes back into this method, which then
// takes the switch below.
if(!ScriptRuntime.hasTopCall(cx)) {
return ScriptRuntime.doTopCall(this, cx, _eScope, _thisObj, _args);
}
switch(id) {
case 1:
return runLoadRepNews(this, cx, _eScope, _thisObj, _args);
case 2:
return runOnRepubLoad(this, cx, _eScope, _thisObj, _args);
case 3:
return runOnRowClick(this, cx, _eScope, _thisObj, _args);
case 4:
return runOnDescLoad(this, cx, _eScope, _thisObj, _args);
default:
return runRoot(this, cx, _eScope, _thisObj, _args);
}
}

@Override
public final Object exec(Context cx, Scriptable _eScope) {
// The scope serves as both this and the execution scope; runRoot never reads the null argument
// array.
return call(cx, _eScope, _eScope, null);
}

@Override
public boolean getParamOrVarConst(int index) {
switch(id) {
case 1:
switch(index) {
}
break;
case 2:
switch(index) {
}
break;
case 3:
switch(index) {
}
break;
case 4:
switch(index) {
}
break;
default:
switch(index) {
}
break;
}
return false;
}

@Override
public int getLanguageVersion() {
return 0;
}

@Override
public String getFunctionName() {
// Only id 1 has a name; the handlers are anonymous and the root script returns an empty name.
switch(id) {
case 1:
return "loadRepNews";
case 2:
return "";
case 3:
return "";
case 4:
return "";
default:
return "";
}
}

@Override
public int getParamCount() {
// Only the click handler, id 3, takes a parameter, the event e.
switch(id) {
case 1:
return 0;
case 2:
return 0;
case 3:
return 1;
case 4:
return 0;
default:
return 0;
}
}

@Override
public int getParamAndVarCount() {
// Each count matches the names getParamOrVarName gives; for id 2 these are repubdata, i, id, title
// and tableView, which makes 5.
switch(id) {
case 1:
return 2;
case 2:
return 5;
case 3:
return 2;
case 4:
return 5;
default:
return 2;
}
}

@Override
public String getParamOrVarName(int index) {
// Index 0 falls to each default branch, so the parameter e comes first for id 3; for other ids
// index 0 is the first variable. An index past the count also returns that default name.
switch(id) {
case 1:
switch(index) {
case 1:
return "rdata";
default:
return "loader";
}
case 2:
switch(index) {
case 1:
return "i";
case 2:
return "id";
case 3:
return "title";
case 4:
return "tableView";
default:
return "repubdata";
}
case 3:
switch(index) {
case 1:
return "loader2";
default:
return "e";
}
case 4:
switch(index) {
case 1:
return "longdesc";
case 2:
return "tablerow";
case 3:
return "tableRowView";
case 4:
return "checkWin";
default:
return "desc";
}
default:
switch(index) {
case 1:
return "loadRepNews";
default:
return "win";
}
}
}

/**
 * Boxed once and reused as the fontSize in both row styles.
 */
private static Integer FONT_SIZE = Integer.valueOf(18);
/**
 * Used only for the list rows built in runOnRepubLoad.
 */
private static Integer BORDER_RADIUS = Integer.valueOf(12);
private repub rootScript;
private Object[] regExpLiterals;
/**
 * Fixed by the constructor; it selects the body in call and the answers of every metadata
 * override.
 */
private int id;

@Override
public String getEncodedSource() {
switch(id) {
case 1:
return "".substring(41, 1550);

case 2:
return "".substring(225, 1527);

case 3:
return "".substring(776, 1496);

case 4:
return "".substring(970, 1472);

default:
return "".substring(0, 1569);
}
}

}
