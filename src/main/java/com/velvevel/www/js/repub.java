package com.velvevel.www.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class repub extends NativeFunction implements Script
{

private static Object runLoadRepNews(repub _fn, Context cx, Scriptable _eScope, final Scriptable _thisObj, final Object[] _args) {
Scriptable parent = _fn.getParentScope();
Scriptable _eThis = ScriptRuntime.createFunctionActivation(_fn, parent, _args);
ScriptRuntime.enterActivationFunction(cx, _eThis);
try {
Object[] emptyArgs = ScriptRuntime.emptyArgs;
ScriptRuntime.setName(ScriptRuntime.bind(cx, _eThis, "loader"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _eThis, "Titanium"), "Network", cx, _eThis), "createHTTPClient", cx, _eThis), cx, _eThis, "loader");
OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _eThis, "loader"), "open", cx, _eThis), ScriptRuntime.lastStoredScriptable(cx), "GET", "http://newsapp.example/projects/newsapp/json.php?src=repub", cx, _eThis);
ScriptRuntime.setName(ScriptRuntime.bind(cx, _eThis, "rdata"), OptRuntime.newArrayLiteral(emptyArgs, null, 0, cx, _eThis), cx, _eThis, "rdata");
Object loader = ScriptRuntime.name(cx, _eThis, "loader");
repub onLoad = new repub(_eThis, cx, 2);
onLoad.rootScript = _fn.rootScript;
ScriptRuntime.setObjectProp(loader, "onload", onLoad, cx);
OptRuntime.callProp0(ScriptRuntime.name(cx, _eThis, "loader"), "send", cx, _eThis);
return Undefined.instance;
} finally {
ScriptRuntime.exitActivationFunction(cx);
}
}

private static Object runOnRepubLoad(repub _fn, Context cx, Scriptable _eScope, final Scriptable _thisObj, final Object[] _args) {
Scriptable parent = _fn.getParentScope();
Scriptable _eThis = ScriptRuntime.createFunctionActivation(_fn, parent, _args);
ScriptRuntime.enterActivationFunction(cx, _eThis);
try {
ScriptRuntime.setName(ScriptRuntime.bind(cx, _eThis, "repubdata"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _eThis, "JSON"), "parse", cx, _eThis), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(_thisObj, "responseText", cx), cx, _eThis), cx, _eThis, "repubdata");
ScriptRuntime.setName(ScriptRuntime.bind(cx, _eThis, "i"), OptRuntime.zeroObj, cx, _eThis, "i");
while (ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, _eThis, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _eThis, "repubdata"), "length", cx, _eThis))) {
ScriptRuntime.setName(ScriptRuntime.bind(cx, _eThis, "id"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, _eThis, "repubdata"), ScriptRuntime.name(cx, _eThis, "i"), cx, _eThis), "id", cx, _eThis), cx, _eThis, "id");
ScriptRuntime.setName(ScriptRuntime.bind(cx, _eThis, "title"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, _eThis, "repubdata"), ScriptRuntime.name(cx, _eThis, "i"), cx, _eThis), "title", cx, _eThis), cx, _eThis, "title");
ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, _eThis, "rdata"), ScriptRuntime.name(cx, _eThis, "i"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _eThis, "Titanium"), "UI", cx, _eThis), "createTableViewRow", cx, _eThis), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "text", "height", "font", "backgroundColor", "color", "borderRadius", "borderColor", "leftImage", "className" }, new Object[] { ScriptRuntime.name(cx, _eThis, "title"), "auto", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight" }, new Object[] { FONT_SIZE, "bold" }, new int[] { 0, 0 }, cx, _eThis), "", "#000", BORDER_RADIUS, "", "republica.gif", ScriptRuntime.name(cx, _eThis, "id") }, new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 }, cx, _eThis), cx, _eThis), cx);
// post-increment of the loop counter
ScriptRuntime.nameIncrDecr(_eThis, "i", cx, 2);
}
ScriptRuntime.setName(ScriptRuntime.bind(cx, _eThis, "tableView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _eThis, "Titanium"), "UI", cx, _eThis), "createTableView", cx, _eThis), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "data", "separatorColor" }, new Object[] { ScriptRuntime.name(cx, _eThis, "rdata"), "" }, new int[] { 0, 0 }, cx, _eThis), cx, _eThis), cx, _eThis, "tableView");
Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _eThis, "tableView"), "addEventListener", cx, _eThis);
Scriptable tableView = ScriptRuntime.lastStoredScriptable(cx);
repub onRowClick = new repub(_eThis, cx, 3);
onRowClick.rootScript = _fn.rootScript;
OptRuntime.call2(addEventListener, tableView, "click", onRowClick, cx, _eThis);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _eThis, "win"), "add", cx, _eThis), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, _eThis, "tableView"), cx, _eThis);
return Undefined.instance;
} finally {
ScriptRuntime.exitActivationFunction(cx);
}
}

private static Object runOnRowClick(repub _fn, Context cx, Scriptable _eScope, final Scriptable _thisObj, final Object[] _args) {
Scriptable parent = _fn.getParentScope();
Scriptable _eThis = ScriptRuntime.createFunctionActivation(_fn, parent, _args);
ScriptRuntime.enterActivationFunction(cx, _eThis);
try {
Object[] emptyArgs = ScriptRuntime.emptyArgs;
ScriptRuntime.setName(ScriptRuntime.bind(cx, _eThis, "loader2"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _eThis, "Titanium"), "Network", cx, _eThis), "createHTTPClient", cx, _eThis), cx, _eThis, "loader2");
OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _eThis, "loader2"), "open", cx, _eThis), ScriptRuntime.lastStoredScriptable(cx), "GET", ScriptRuntime.add("http://newsapp.example/projects/newsapp/json.php?src=repub&id=", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _eThis, "e"), "rowData", cx, _eThis), "className", cx, _eThis)), cx, _eThis);
Object loader2 = ScriptRuntime.name(cx, _eThis, "loader2");
repub onLoad = new repub(_eThis, cx, 4);
onLoad.rootScript = _fn.rootScript;
ScriptRuntime.setObjectProp(loader2, "onload", onLoad, cx);
OptRuntime.callProp0(ScriptRuntime.name(cx, _eThis, "loader2"), "send", cx, _eThis);
return Undefined.instance;
} finally {
ScriptRuntime.exitActivationFunction(cx);
}
}

private static Object runOnDescLoad(repub _fn, Context cx, Scriptable _eScope, final Scriptable _thisObj, final Object[] _args) {
Scriptable parent = _fn.getParentScope();
Scriptable _eThis = ScriptRuntime.createFunctionActivation(_fn, parent, _args);
ScriptRuntime.enterActivationFunction(cx, _eThis);
try {
ScriptRuntime.setName(ScriptRuntime.bind(cx, _eThis, "desc"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _eThis, "JSON"), "parse", cx, _eThis), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(_thisObj, "responseText", cx), cx, _eThis), cx, _eThis, "desc");
ScriptRuntime.setName(ScriptRuntime.bind(cx, _eThis, "longdesc"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, _eThis, "desc"), OptRuntime.zeroObj, cx, _eThis), "long_desc", cx, _eThis), cx, _eThis, "longdesc");
ScriptRuntime.setName(ScriptRuntime.bind(cx, _eThis, "tablerow"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, _eThis), cx, _eThis, "tablerow");
ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, _eThis, "tablerow"), OptRuntime.zeroObj, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _eThis, "Titanium"), "UI", cx, _eThis), "createTableViewRow", cx, _eThis), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "text", "height", "font", "backgroundColor", "color" }, new Object[] { ScriptRuntime.name(cx, _eThis, "longdesc"), "auto", ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight" }, new Object[] { FONT_SIZE, "bold" }, new int[] { 0, 0 }, cx, _eThis), "", "#000" }, new int[] { 0, 0, 0, 0, 0 }, cx, _eThis), cx, _eThis), cx);
ScriptRuntime.setName(ScriptRuntime.bind(cx, _eThis, "tableRowView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _eThis, "Titanium"), "UI", cx, _eThis), "createTableView", cx, _eThis), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"data"}, new Object[] { ScriptRuntime.name(cx, _eThis, "tablerow") }, new int[] { 0 }, cx, _eThis), cx, _eThis), cx, _eThis, "tableRowView");
ScriptRuntime.setName(ScriptRuntime.bind(cx, _eThis, "checkWin"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _eThis, "Titanium"), "UI", cx, _eThis), "createWindow", cx, _eThis), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] {"title"}, new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _eThis, "e"), "rowData", cx, _eThis), "text", cx, _eThis) }, new int[] { 0 }, cx, _eThis), cx, _eThis), cx, _eThis, "checkWin");
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, _eThis, "checkWin"), "add", cx, _eThis), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, _eThis, "tableRowView"), cx, _eThis);
OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _eThis, "Ti"), "UI", cx, _eThis), "currentTab", cx, _eThis), "open", cx, _eThis), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, _eThis, "checkWin"), cx, _eThis);
return Undefined.instance;
} finally {
ScriptRuntime.exitActivationFunction(cx);
}
}

private static Object runRoot(repub _fn, Context cx, Scriptable _eScope, final Scriptable _thisObj, final Object[] _args) {
ScriptRuntime.initScript(_fn, _thisObj, cx, _eScope, false);
repub _eVal = new repub(_eScope, cx, 1);
_eVal.rootScript = _fn;
OptRuntime.initFunction(_eVal, 1, _eScope, cx);
ScriptRuntime.setName(ScriptRuntime.bind(cx, _eScope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, _eScope, "Titanium"), "UI", cx, _eScope), "currentWindow", cx, _eScope), cx, _eScope, "win");
return OptRuntime.callName0("loadRepNews", cx, _eScope);
}

public repub() {
id = 0;
}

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

public static void main(String[] args) {
TiScriptRunner.main(new repub(), args);
}

// Dispatches to the compiled body selected by id
@Override
public final Object call(Context cx, Scriptable _eScope, Scriptable _thisObj, Object[] _args) {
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

private static Integer FONT_SIZE = Integer.valueOf(18);
private static Integer BORDER_RADIUS = Integer.valueOf(12);
private repub rootScript;
private Object[] regExpLiterals;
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
