package obtero.concerns;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the plug-in. Its preference store and its plug-in preferences both read the
 * plug-in's instance preferences, with the defaults of PreferenceInitializer.
 */
public class ConcernPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "obtero.concerns";

	private static ConcernPlugin plugin;

	public ConcernPlugin() {
		// The workbench creates one activator. getDefault returns null before that and again after
		// stop.
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static ConcernPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given path inside the plug-in.
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		// The path is relative to the plug-in root, for example "icons/refresh.gif".
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
