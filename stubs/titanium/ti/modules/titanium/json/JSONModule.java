// Stands in for the Titanium runtime (no registry serves it): Titanium.JSON, which no script calls.
package ti.modules.titanium.json;

import org.appcelerator.titanium.TiContext;

public class JSONModule
{
	public JSONModule(TiContext tiContext) {
	}
}
