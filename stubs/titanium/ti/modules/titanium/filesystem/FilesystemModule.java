// Stands in for the Titanium runtime (no registry serves it): Titanium.Filesystem, which no script calls.
package ti.modules.titanium.filesystem;

import org.appcelerator.titanium.TiContext;

public class FilesystemModule
{
	public FilesystemModule(TiContext tiContext) {
	}
}
