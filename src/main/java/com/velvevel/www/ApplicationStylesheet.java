/*
 * An empty subclass of the Titanium stylesheet, which the application object installs at startup.
 */
package com.velvevel.www;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet {
}
