// Stands in for the Titanium runtime (no registry serves it): what the runtime reads of an app's info.
package org.appcelerator.titanium;

public interface ITiAppInfo
{
	String getName();
}
