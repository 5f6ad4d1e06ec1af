// Stands in for the Titanium runtime (no registry serves it): Titanium.Analytics, which no script calls.
package ti.modules.titanium.analytics;

import org.appcelerator.titanium.TiContext;

public class AnalyticsModule
{
	public AnalyticsModule(TiContext tiContext) {
	}
}
