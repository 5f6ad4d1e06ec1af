// Stands in for the Titanium runtime (no registry serves it): Titanium.Locale, which no script calls.
package ti.modules.titanium.locale;

import org.appcelerator.titanium.TiContext;

public class LocaleModule
{
	public LocaleModule(TiContext tiContext) {
	}
}
