/*
 * Runs a Titanium script that fetches JSON over HTTP and shows one value from it. A single Rhino
 * function class stands for four script functions, picked by _id: 0 is the top-level script, 1 is
 * loadJSON, 2 is the loader's error handler and 3 is its load handler. Control starts in
 * runScript, which defines loadJSON, binds win and calls loadJSON. loadJSON creates an HTTP
 * client, sends a GET request and attaches handlers 2 and 3, which later run on the client's error
 * or load events.
 */
package com.velvevel.www.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.EvaluatorException;
import org.mozilla.javascript.JavaScriptException;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.ast.FunctionNode;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Each instance answers Rhino's metadata queries (name, parameter counts, variable names)
 * according to its _id, so the same class serves all four functions.
 */
public class getJSON extends NativeFunction implements Script
{
    /**
     * Every nested function gets the same parentScript value as the function that creates it, and
     * runScript sets this to the top-level instance.
     */
    private getJSON parentScript;
    private Object[] _re;
    /**
     * Chooses both the body run by call and the answers from the metadata getters; it is fixed at
     * construction.
     */
    private int _id;

    /**
     * Runs in a fresh activation scope whose parent is the function's own parent scope, so rowData
     * and loader become locals of this call.
     */
    private static Object loadJSON(getJSON fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        // The enter call here and the exit call in finally must stay paired, so the context's
        // activation stack stays balanced even when a call below throws.
        ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            Object[] emptyArgs = ScriptRuntime.emptyArgs;
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "rowData"), OptRuntime.newArrayLiteral(emptyArgs, null, 0, cx, activation), cx, activation, "rowData");
            ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "loader"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "Titanium"), "Network", cx, activation), "createHTTPClient", cx, activation), cx, activation, "loader");
            // getPropFunctionAndThis stores the loader as the pending this object, and
            // lastStoredScriptable reads it back. No other property lookup may run between the two
            // calls, or open would be called on the wrong object.
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "loader"), "open", cx, activation), ScriptRuntime.lastStoredScriptable(cx), "GET", "http://localhost:8080/Struts2JSON/getJSONResult", cx, activation);
            // send is called before onerror and onload are assigned below.
            OptRuntime.callProp0(ScriptRuntime.name(cx, activation, "loader"), "send", cx, activation);
            Object loaderForError = ScriptRuntime.name(cx, activation, "loader");
            // Both handlers are created with this activation as their parent scope, so their code
            // resolves names through loader and rowData of this call.
            getJSON onErrorHandler = new getJSON(activation, cx, 2);
            onErrorHandler.parentScript = fn.parentScript;
            ScriptRuntime.setObjectProp(loaderForError, "onerror", onErrorHandler, cx);
            Object loaderForLoad = ScriptRuntime.name(cx, activation, "loader");
            getJSON onLoadHandler = new getJSON(activation, cx, 3);
            onLoadHandler.parentScript = fn.parentScript;
            ScriptRuntime.setObjectProp(loaderForLoad, "onload", onLoadHandler, cx);
            return Undefined.instance;
        }
        finally {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Runs without its own activation and ignores its arguments. It only calls alert("Error") from
     * the enclosing loadJSON scope.
     */
    private static Object onLoadError(getJSON fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        OptRuntime.callName(new Object[] { "Error" }, "alert", cx, fn.getParentScope());
        return Undefined.instance;
    }

    /**
     * On load, thisObj is the HTTP client, so responseText and responseData are read from it
     * directly. For example, a body of {"maps":{"key1":"x"}} is parsed into data and "x" is
     * alerted. A body of exactly [] skips everything and returns undefined.
     */
    private static Object onJSONLoaded(getJSON fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        Scriptable activation = ScriptRuntime.createFunctionActivation(fn, fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            // ScriptRuntime.eq uses JavaScript loose equality, so this compares the response text
            // with the two-character string "[]".
            if (!ScriptRuntime.eq(ScriptRuntime.getObjectProp(thisObj, "responseText", cx), "[]")) {
                try {
                    ScriptRuntime.setName(ScriptRuntime.bind(cx, activation, "data"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, activation, "JSON"), "parse", cx, activation), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(thisObj, "responseText", cx), cx, activation), cx, activation, "data");
                }
                catch (JavaScriptException e) {
                    // newCatchScope binds the caught exception as e, and enterWith makes e visible
                    // to the name lookups that follow. The same pattern appears in all three catch
                    // blocks.
                    Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", cx, activation), cx, activation);
                    // Shows a dialog whose title is e.name and whose message is e.message, then
                    // logs the raw responseData through Ti.API.debug.
                    OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "UI", cx, catchScope), "createAlertDialog", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "title", "message" }, new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "e"), "name", cx, catchScope), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "e"), "message", cx, catchScope) }, new int[] { 0, 0 }, cx, catchScope), cx, catchScope), "show", cx, catchScope);
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "debug", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(thisObj, "responseData", cx), cx, catchScope);
                    // Returning here skips the alert after the try, so a failed parse shows only
                    // the error dialog.
                    return Undefined.instance;
                }
                catch (EvaluatorException e) {
                    Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", cx, activation), cx, activation);
                    OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "UI", cx, catchScope), "createAlertDialog", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "title", "message" }, new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "e"), "name", cx, catchScope), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "e"), "message", cx, catchScope) }, new int[] { 0, 0 }, cx, catchScope), cx, catchScope), "show", cx, catchScope);
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "debug", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(thisObj, "responseData", cx), cx, catchScope);
                    return Undefined.instance;
                }
                catch (EcmaError e) {
                    Scriptable catchScope = ScriptRuntime.enterWith(ScriptRuntime.newCatchScope(e, null, "e", cx, activation), cx, activation);
                    OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "UI", cx, catchScope), "createAlertDialog", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.newObjectLiteral(new Object[] { "title", "message" }, new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "e"), "name", cx, catchScope), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "e"), "message", cx, catchScope) }, new int[] { 0, 0 }, cx, catchScope), cx, catchScope), "show", cx, catchScope);
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, catchScope, "Ti"), "API", cx, catchScope), "debug", cx, catchScope), ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(thisObj, "responseData", cx), cx, catchScope);
                    return Undefined.instance;
                }
                // This read sits outside the try, so an error from reading data.maps.key1 is not
                // handled by the catch blocks above.
                OptRuntime.callName(new Object[] { ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "data"), "maps", cx, activation), "key1", cx, activation) }, "alert", cx, activation);
            }
            return Undefined.instance;
        }
        finally {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * initScript declares the script's top-level names in scope before any of them is used. That
     * is why loadJSON can be called by name at the end.
     */
    private static Object runScript(getJSON fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
    {
        ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
        getJSON loadJSONFunction = new getJSON(scope, cx, 1);
        loadJSONFunction.parentScript = fn;
        // initFunction registers instance 1 as a function statement in scope, which makes it
        // callable by name just as a declared JavaScript function would be.
        OptRuntime.initFunction(loadJSONFunction, FunctionNode.FUNCTION_STATEMENT, scope, cx);
        ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "currentWindow", cx, scope), cx, scope, "win");
        // Returns whatever loadJSON returns, which is always undefined.
        return OptRuntime.callName0("loadJSON", cx, scope);
    }

    /**
     * Used only for the top-level script (id 0). Unlike the other constructor, it does not call
     * initScriptFunction.
     */
    public getJSON() {
        this._id = 0;
    }

    /**
     * Ids 2 and 3 select the handlers. Any other id, including 1, goes through initLoadJSON. All
     * three init methods do the same thing: they call initScriptFunction with the given scope.
     */
    public getJSON(Scriptable scope, Context cx, int id) {
        this._id = id;
        switch (id) {
            case 2: {
                this.initOnLoadError(cx, scope);
                break;
            }

            case 3: {
                this.initOnJSONLoaded(cx, scope);
                break;
            }

            default: {
                this.initLoadJSON(cx, scope);
            }
        }
    }

    private final void initLoadJSON(Context cx, Scriptable scope) {
        this.initScriptFunction(cx, scope);
    }

    private final void initOnLoadError(Context cx, Scriptable scope) {
        this.initScriptFunction(cx, scope);
    }

    private final void initOnJSONLoaded(Context cx, Scriptable scope) {
        this.initScriptFunction(cx, scope);
    }

    /**
     * Hands a top-level instance (id 0) to TiScriptRunner.main together with the command-line
     * arguments.
     */
    public static void main(String[] args) {
        TiScriptRunner.main(new getJSON(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // With no top-level call active on this context, doTopCall sets one up and then calls back
        // into this method. The dispatch below therefore always runs inside a top call.
        if (!ScriptRuntime.hasTopCall(cx)) {
            return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        }
        switch (this._id) {
            case 2: {
                return onLoadError(this, cx, scope, thisObj, args);
            }

            case 3: {
                return onJSONLoaded(this, cx, scope, thisObj, args);
            }

            case 1: {
                return loadJSON(this, cx, scope, thisObj, args);
            }
        }
        // Ids 0 and any id not listed above run the top-level script body.
        return runScript(this, cx, scope, thisObj, args);
    }

    @Override
    public final Object exec(Context cx, Scriptable scope) {
        // Running the script uses the scope as its this object and passes null for args.
        return this.call(cx, scope, scope, null);
    }

    @Override
    public String getEncodedSource() {
        switch (this._id) {
            case 2: {
                return ("").substring(237, 265);
            }

            case 3: {
                return ("").substring(286, 536);
            }

            case 1: {
                return ("").substring(41, 540);
            }
        }
        return ("").substring(0, 556);
    }

    @Override
    public String getFunctionName() {
        // Only loadJSON (id 1) has a name. The two handlers are anonymous, and the top-level
        // script reports an empty name.
        switch (this._id) {
            case 2: {
                return "";
            }

            case 3: {
                return "";
            }

            case 1: {
                return "loadJSON";
            }
        }
        return "";
    }

    @Override
    public int getLanguageVersion() {
        // 0 is Rhino's default language version.
        return 0;
    }

    @Override
    public int getParamAndVarCount() {
        // Id 1 has two slots, rowData and loader. The top-level script also has two, win and
        // loadJSON. Each handler has one slot.
        switch (this._id) {
            case 2: {
                return 1;
            }

            case 3: {
                return 1;
            }

            case 1: {
                return 2;
            }
        }
        return 2;
    }

    @Override
    public int getParamCount() {
        // Only the error handler (id 2) declares a parameter. For it, the single slot counts as
        // that parameter, while the slot of id 3 is the local data.
        switch (this._id) {
            case 2: {
                return 1;
            }

            case 3: {
                return 0;
            }

            case 1: {
                return 0;
            }
        }
        return 0;
    }

    @Override
    public boolean getParamOrVarConst(int paramOrVarIndex) {
        // All inner switches are empty, so this always returns false and no parameter or variable
        // is marked const.
        switch (this._id) {
            case 2: {
                switch (paramOrVarIndex) {}
                break;
            }

            case 3: {
                switch (paramOrVarIndex) {}
                break;
            }

            case 1: {
                switch (paramOrVarIndex) {}
            }
        }
        return false;
    }

    @Override
    public String getParamOrVarName(int paramOrVarIndex) {
        // Indexes match getParamAndVarCount. For id 1, index 0 is rowData and index 1 is loader.
        // For the top-level script, index 0 is win and index 1 is loadJSON.
        switch (this._id) {
            case 2: {
                return "";
            }

            case 3: {
                return "data";
            }

            case 1: {
                switch (paramOrVarIndex) {
                    case 1: {
                        return "loader";
                    }
                }
                return "rowData";
            }
        }
        switch (paramOrVarIndex) {
            case 1: {
                return "loadJSON";
            }
        }
        return "win";
    }
}
