// Stands in for the Titanium runtime (no registry serves it): Titanium.App, which no script calls.
package ti.modules.titanium.app;

import org.appcelerator.titanium.TiContext;

public class AppModule
{
	public AppModule(TiContext tiContext) {
	}
}
