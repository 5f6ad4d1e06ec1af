/*
 * Runs a Titanium screen on Rhino: the top-level script stores the current window and calls a
 * function that fetches a JSON list of news items over HTTP, turns each item into a table row and
 * adds the table to that window. Clicking a row starts a second request keyed by the row's
 * className, and that response becomes a one-row table in a new window opened on the current tab.
 * One class stands for all five functions, and the same id chosen at construction drives both the
 * dispatch in call and every metadata getter, so an id must mean the same function everywhere.
 * Each callback is created inside its parent's activation, so it reads the parent's variables,
 * such as win, rdata and e, through the scope chain.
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
 * Compiled form of ek.js. One class serves the top-level script and each of its
 * inner functions; {@code _id} selects which one an instance stands for.
 */
public class ek
    extends NativeFunction
    implements Script
{

    /**
     * Entry point that hands a new top-level instance, id 0, to TiScriptRunner.
     */
    public static void main(String args[])
    {
        TiScriptRunner.main(new ek(), args);
    }

    /**
     * Builds the top-level script. Id 0 falls into the default branch of every switch, and unlike
     * the three-argument constructor this one does not call initScriptFunction.
     */
    public ek()
    {
        _id = 0;
    }

    @Override
    public final Object exec(Context context, Scriptable scope)
    {
        // Running as a script passes the scope as both scope and this, with no arguments.
        return call(context, scope, scope, null);
    }

    @Override
    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // When the context has no top call active, doTopCall wraps this invocation and enters call
        // again, so the switch below only runs once a top call is in place.
        if(!ScriptRuntime.hasTopCall(context))
            return ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
        // Id 0, and any id other than 1 to 4, runs the top-level script. Ids 1 to 4 are the nested
        // functions created by runScript, loadEkNews, handleEkData and handleRowClick.
        switch(_id)
        {
        default:
            return runScript(this, context, scope, thisObj, args);

        case 1: // '\001'
            return loadEkNews(this, context, scope, thisObj, args);

        case 2: // '\002'
            return handleEkData(this, context, scope, thisObj, args);

        case 3: // '\003'
            return handleRowClick(this, context, scope, thisObj, args);

        case 4: // '\004'
            return handleDetailLoad(this, context, scope, thisObj, args);
        }
    }

    // Top-level script: declares loadEkNews, stores the current window and loads the list.
    private static Object runScript(ek self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // initScript has to run first, so that the script's top-level names exist on the scope
        // before the function object is defined and win is assigned below.
        ScriptRuntime.initScript(self, thisObj, context, scope, false);
        // Id 1 is loadEkNews. Its parent scope is the top-level scope, so every activation it
        // creates can reach win.
        ek loadEkNewsFunction = new ek(scope, context, 1);
        loadEkNewsFunction.parentScript = self;
        // FUNCTION_STATEMENT makes loadEkNews a named binding on the scope, and callName0 below
        // finds it by that name.
        OptRuntime.initFunction(loadEkNewsFunction, FunctionNode.FUNCTION_STATEMENT, scope, context);
        // win is Titanium.UI.currentWindow, bound at top level so that handleEkData can add its
        // table to it later.
        ScriptRuntime.setName(ScriptRuntime.bind(context, scope, "win"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, scope, "Titanium"), "UI", context, scope), "currentWindow", context, scope), context, scope, "win");
        // The script's result is whatever loadEkNews returns, which is always undefined.
        return OptRuntime.callName0("loadEkNews", context, scope);
    }

    // Requests the news list and registers handleEkData as the onload handler.
    private static Object loadEkNews(ek self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // Each call gets a new activation holding rowData, loader and rdata, whose parent is the
        // top-level scope. Entering it here and leaving it in finally keeps the context's
        // activation stack balanced even when a call below throws.
        Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activation);
        try
        {
            Object emptyArgs[] = ScriptRuntime.emptyArgs;
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "rowData"), OptRuntime.newArrayLiteral(emptyArgs, null, 0, context, activation), context, activation, "rowData");
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "loader"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "Network", context, activation), "createHTTPClient", context, activation), context, activation, "loader");
            // getPropFunctionAndThis records loader as the this-object, and lastStoredScriptable
            // has to be read immediately afterwards, before any other lookup replaces it. The same
            // pattern is used for every method call in this class.
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "loader"), "open", context, activation), ScriptRuntime.lastStoredScriptable(context), "GET", "http://news-feed.example/projects/newsapp/json.php?src=ek", context, activation);
            // rdata lives in this activation, so each run of loadEkNews starts with a new empty
            // array, and handleEkData fills it through its scope chain.
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "rdata"), OptRuntime.newArrayLiteral(emptyArgs, null, 0, context, activation), context, activation, "rdata");
            Object loader = ScriptRuntime.name(context, activation, "loader");
            // Id 2 is the onload handler. Its parent scope is this activation, which is what lets
            // it see rdata.
            ek onLoadHandler = new ek(activation, context, 2);
            onLoadHandler.parentScript = self.parentScript;
            // onload is assigned before send, so the handler is already in place when the response
            // arrives.
            ScriptRuntime.setObjectProp(loader, "onload", onLoadHandler, context);
            OptRuntime.callProp0(ScriptRuntime.name(context, activation, "loader"), "send", context, activation);
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    // Builds one table row per news item and adds the table to the window.
    private static Object handleEkData(ek self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activation);
        try
        {
            // thisObj is the HTTP client that fired onload. Its responseText is parsed as JSON
            // into ekdata, which the loop then reads as an array of objects that have id and
            // title. If parsing throws, the finally block still leaves the activation.
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "ekdata"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "JSON"), "parse", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.getObjectProp(thisObj, "responseText", context), context, activation), context, activation, "ekdata");
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "i"), OptRuntime.zeroObj, context, activation, "i");
            // The comparison i < ekdata.length uses JavaScript rules on every pass. An empty array
            // produces no rows, and the table below is then built with empty data.
            while(ScriptRuntime.cmp_LT(ScriptRuntime.name(context, activation, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "ekdata"), "length", context, activation)))
            {
                // id and title are bound in this activation and overwritten on each pass, so only
                // the last item's values remain after the loop.
                ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "id"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "ekdata"), ScriptRuntime.name(context, activation, "i"), context, activation), "id", context, activation), context, activation, "id");
                ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "title"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "ekdata"), ScriptRuntime.name(context, activation, "i"), context, activation), "title", context, activation), context, activation, "title");
                // Stores a new row at rdata[i], with the item's title as its text, a fixed icon,
                // and the item's id as className. handleRowClick later reads className back to
                // build the detail request. For example, item {id: 7, title: "A"} at i = 0 gives
                // rdata[0] with text "A" and className 7.
                ScriptRuntime.setObjectElem(ScriptRuntime.name(context, activation, "rdata"), ScriptRuntime.name(context, activation, "i"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "createTableViewRow", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
                    "text", "height", "font", "backgroundColor", "color", "borderRadius", "borderColor", "leftImage", "className"
                }, new Object[] {
                    ScriptRuntime.name(context, activation, "title"), "auto", ScriptRuntime.newObjectLiteral(new Object[] {
                        "fontSize", "fontWeight"
                    }, new Object[] {
                        FONT_SIZE, "bold"
                    }, new int[] {
                        0, 0
                    }, context, activation), "", "#000", BORDER_RADIUS, "", "ek-icon.png", ScriptRuntime.name(context, activation, "id")
                }, new int[] {
                    0, 0, 0, 0, 0, 0, 0, 0, 0
                }, context, activation), context, activation), context);
                // Postfix increment of the activation variable i, which moves the loop to the next
                // index.
                ScriptRuntime.nameIncrDecr(activation, "i", context, Node.POST_FLAG);
            }
            // The table is built only after the loop, from all of rdata, so it holds one row per
            // parsed item and in the same order.
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "tableView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "createTableView", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
                "data", "separatorColor"
            }, new Object[] {
                ScriptRuntime.name(context, activation, "rdata"), ""
            }, new int[] {
                0, 0
            }, context, activation), context, activation), context, activation, "tableView");
            // The function and its this are saved in locals before the click handler is built, so
            // that the call below still pairs addEventListener with tableView.
            Callable addEventListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "tableView"), "addEventListener", context, activation);
            Scriptable tableView = ScriptRuntime.lastStoredScriptable(context);
            // Id 3 is the click handler, with this activation as its parent scope.
            ek clickHandler = new ek(activation, context, 3);
            clickHandler.parentScript = self.parentScript;
            OptRuntime.call2(addEventListener, tableView, "click", clickHandler, context, activation);
            // Adds the table to the window stored by runScript. Every onload adds one more table,
            // so running loadEkNews again stacks a further table on win.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "win"), "add", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, activation, "tableView"), context, activation);
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    // Row click: requests the details of the clicked item and registers handleDetailLoad.
    private static Object handleRowClick(ek self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // The activation holds e, the only declared parameter and the click event, plus loader2.
        Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activation);
        try
        {
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "loader2"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "Network", context, activation), "createHTTPClient", context, activation), context, activation, "loader2");
            // The detail address is the fixed request address joined by JavaScript + to
            // e.rowData.className, so className 7 gives an address ending in id=7. If className is
            // missing, the string "undefined" is appended instead.
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "loader2"), "open", context, activation), ScriptRuntime.lastStoredScriptable(context), "GET", ScriptRuntime.add("http://news-feed.example/projects/newsapp/json.php?src=ek&id=", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "e"), "rowData", context, activation), "className", context, activation)), context, activation);
            Object loader2 = ScriptRuntime.name(context, activation, "loader2");
            // Id 4 is the detail onload handler. Its parent is this activation, which gives it
            // access to e when building the window title.
            ek onLoadHandler = new ek(activation, context, 4);
            onLoadHandler.parentScript = self.parentScript;
            ScriptRuntime.setObjectProp(loader2, "onload", onLoadHandler, context);
            OptRuntime.callProp0(ScriptRuntime.name(context, activation, "loader2"), "send", context, activation);
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    // Shows the long description of the clicked item in a new window on the current tab.
    private static Object handleDetailLoad(ek self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activation);
        try
        {
            // Parses the detail response and takes long_desc from its first element. If the parsed
            // array is empty, desc[0] is undefined and reading long_desc from it throws.
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "desc"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "JSON"), "parse", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.getObjectProp(thisObj, "responseText", context), context, activation), context, activation, "desc");
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "longdesc"), ScriptRuntime.getObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activation, "desc"), OptRuntime.zeroObj, context, activation), "long_desc", context, activation), context, activation, "longdesc");
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "tablerow"), OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, activation), context, activation, "tablerow");
            // tablerow[0] is the only row, with the long description as its text. It uses the same
            // font literal as the list rows but sets no icon, border or className.
            ScriptRuntime.setObjectElem(ScriptRuntime.name(context, activation, "tablerow"), OptRuntime.zeroObj, OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "createTableViewRow", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
                "text", "height", "font", "backgroundColor", "color"
            }, new Object[] {
                ScriptRuntime.name(context, activation, "longdesc"), "auto", ScriptRuntime.newObjectLiteral(new Object[] {
                    "fontSize", "fontWeight"
                }, new Object[] {
                    FONT_SIZE, "bold"
                }, new int[] {
                    0, 0
                }, context, activation), "", "#000"
            }, new int[] {
                0, 0, 0, 0, 0
            }, context, activation), context, activation), context);
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "tableRowView"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "createTableView", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
                "data"
            }, new Object[] {
                ScriptRuntime.name(context, activation, "tablerow")
            }, new int[] {
                0
            }, context, activation), context, activation), context, activation, "tableRowView");
            // The new window's title is the clicked row's text, read from e one scope up.
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "checkWin"), OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Titanium"), "UI", context, activation), "createWindow", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.newObjectLiteral(new Object[] {
                "title"
            }, new Object[] {
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "e"), "rowData", context, activation), "text", context, activation)
            }, new int[] {
                0
            }, context, activation), context, activation), context, activation, "checkWin");
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "checkWin"), "add", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, activation, "tableRowView"), context, activation);
            // The new window is opened on Ti.UI.currentTab, so it is shown within the current tab.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Ti"), "UI", context, activation), "currentTab", context, activation), "open", context, activation), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, activation, "checkWin"), context, activation);
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    /**
     * Only id 1 reports a name. The top-level script and the three callbacks all return an empty
     * string.
     */
    @Override
    public String getFunctionName()
    {
        switch(_id)
        {
        default:
            return "";

        case 1: // '\001'
            return "loadEkNews";

        case 2: // '\002'
            return "";

        case 3: // '\003'
            return "";

        case 4: // '\004'
            break;
        }
        return "";
    }

    @Override
    public int getParamCount()
    {
        // Only the click handler, id 3, declares a parameter, namely e.
        switch(_id)
        {
        default:
            return 0;

        case 1: // '\001'
            return 0;

        case 2: // '\002'
            return 0;

        case 3: // '\003'
            return 1;

        case 4: // '\004'
            break;
        }
        return 0;
    }

    /**
     * These counts match the names listed by getParamOrVarName: 2 for the script, 3 for
     * loadEkNews, 5 for handleEkData, 2 for the click handler and 5 for the detail handler.
     */
    @Override
    public int getParamAndVarCount()
    {
        switch(_id)
        {
        default:
            return 2;

        case 1: // '\001'
            return 3;

        case 2: // '\002'
            return 5;

        case 3: // '\003'
            return 2;

        case 4: // '\004'
            break;
        }
        return 5;
    }

    /**
     * Index 0 and any index outside the listed cases both return the default name of that
     * function's list.
     */
    @Override
    public String getParamOrVarName(int index)
    {
        switch(_id)
        {
        default:
            switch(index)
            {
            default:
                return "win";

            case 1: // '\001'
                return "loadEkNews";
            }

        case 1: // '\001'
            switch(index)
            {
            default:
                return "rowData";

            case 1: // '\001'
                return "loader";

            case 2: // '\002'
                return "rdata";
            }

        case 2: // '\002'
            switch(index)
            {
            default:
                return "ekdata";

            case 1: // '\001'
                return "i";

            case 2: // '\002'
                return "id";

            case 3: // '\003'
                return "title";

            case 4: // '\004'
                return "tableView";
            }

        case 3: // '\003'
            switch(index)
            {
            default:
                return "e";

            case 1: // '\001'
                return "loader2";
            }

        case 4: // '\004'
            break;
        }
        switch(index)
        {
        default:
            return "desc";

        case 1: // '\001'
            return "longdesc";

        case 2: // '\002'
            return "tablerow";

        case 3: // '\003'
            return "tableRowView";

        case 4: // '\004'
            return "checkWin";
        }
    }

    /**
     * Every id and every index returns false, so none of the declared names are constants.
     */
    @Override
    public boolean getParamOrVarConst(int index)
    {
        switch(_id)
        {
        default:
            switch(index)
            {
            default:
                return false;
            }

        case 1: // '\001'
            switch(index)
            {
            default:
                return false;
            }

        case 2: // '\002'
            switch(index)
            {
            default:
                return false;
            }

        case 3: // '\003'
            switch(index)
            {
            default:
                return false;
            }

        case 4: // '\004'
            break;
        }
        switch(index)
        {
        default:
            return false;
        }
    }

    /**
     * Each id reports language version 0.
     */
    @Override
    public int getLanguageVersion()
    {
        switch(_id)
        {
        default:
            return 0;

        case 1: // '\001'
            return 0;

        case 2: // '\002'
            return 0;

        case 3: // '\003'
            return 0;

        case 4: // '\004'
            return 0;
        }
    }

    @Override
    public String getEncodedSource()
    {
        switch(_id)
        {
        default:
            return "".substring(0, 1562);

        case 1: // '\001'
            return "".substring(41, 1544);

        case 2: // '\002'
            return "".substring(236, 1521);

        case 3: // '\003'
            return "".substring(773, 1490);

        case 4: // '\004'
            break;
        }
        return "".substring(964, 1466);
    }

    /**
     * _id is set before the switch, so the init call and every later override see the right
     * function. Ids other than 2, 3 and 4, including 1, use initFunction1.
     */
    public ek(Scriptable scope, Context context, int id)
    {
        _id = id;
        switch(id)
        {
        default:
            initFunction1(context, scope);
            return;

        case 2: // '\002'
            initFunction2(context, scope);
            return;

        case 3: // '\003'
            initFunction3(context, scope);
            return;

        case 4: // '\004'
            break;
        }
        initFunction4(context, scope);
    }

    /**
     * All four init methods do the same thing. Each one passes the context and the parent scope to
     * initScriptFunction.
     */
    private final void initFunction1(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initFunction2(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initFunction3(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initFunction4(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    static 
    {
        // Shared boxed values: font size 18 for the row font literals in both handlers, and corner
        // radius 12 for the list rows.
        FONT_SIZE = new Integer(18);
        BORDER_RADIUS = new Integer(12);
    }

    private static Integer FONT_SIZE;
    private static Integer BORDER_RADIUS;
    /**
     * Selects which function this instance is, and is never changed after construction.
     */
    private int _id;
    /**
     * Each nested function gets the top-level instance, passed down from the creator's own
     * parentScript.
     */
    private ek parentScript;
    private Object reservedArgs[];
}
