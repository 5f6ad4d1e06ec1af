// Stands in for the Titanium runtime (no registry serves it): Titanium.Android, which no script calls.
package ti.modules.titanium.android;

import org.appcelerator.titanium.TiContext;

public class AndroidModule
{
	public AndroidModule(TiContext tiContext) {
	}
}
