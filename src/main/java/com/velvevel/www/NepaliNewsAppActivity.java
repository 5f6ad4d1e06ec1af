/*
 * An empty root activity that takes all its launch behaviour from the Titanium base class.
 */
package com.velvevel.www;

import org.appcelerator.titanium.TiRootActivity;

public final class NepaliNewsAppActivity extends TiRootActivity
{
}
