// Stands in for the Titanium runtime (no registry serves it): an app's stylesheet, which nothing draws here.
package org.appcelerator.titanium;

public class TiStylesheet
{
}
