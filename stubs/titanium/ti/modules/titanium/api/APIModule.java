// Stands in for the Titanium runtime (no registry serves it): Titanium.API.
package ti.modules.titanium.api;

import org.appcelerator.titanium.TiContext;

public class APIModule
{
	public APIModule(TiContext tiContext) {
	}
}
