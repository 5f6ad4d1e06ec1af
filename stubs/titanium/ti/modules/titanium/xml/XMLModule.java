// Stands in for the Titanium runtime (no registry serves it): Titanium.XML, which no script calls.
package ti.modules.titanium.xml;

import org.appcelerator.titanium.TiContext;

public class XMLModule
{
	public XMLModule(TiContext tiContext) {
	}
}
