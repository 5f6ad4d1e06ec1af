// Stands in for the Titanium runtime (no registry serves it): Titanium.Media, which no script calls.
package ti.modules.titanium.media;

import org.appcelerator.titanium.TiContext;

public class MediaModule
{
	public MediaModule(TiContext tiContext) {
	}
}
