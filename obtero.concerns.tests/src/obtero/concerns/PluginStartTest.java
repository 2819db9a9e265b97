/*
 * Opens each of the two concern views, checks its registry category and that its Refresh and Save
 * tool bar actions carry icons that load, hides it again, and finally checks that the metaphors
 * preference page is registered.
 */
package obtero.concerns;

import static org.junit.jupiter.api.Assertions.*;

import obtero.concerns.gui.views.ConcernMetaphorView;
import obtero.concerns.gui.views.ConcernMetricView;
import obtero.concerns.gui.views.ViewDriver;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

/**
 * The plug-in's start in the workbench: both views open with their actions and icons, and the
 * preference page is registered.
 */
public class PluginStartTest {

	@Test
	public void viewsOpenWithTheirActionsAndThePreferencePageIsListed() throws Exception {
		for (String id : new String[] { "obtero.concerns.gui.views.ConcernMetricView",
				"obtero.concerns.gui.views.ConcernMetaphorView" }) {
			assertEquals("Concerns",
					PlatformUI.getWorkbench().getViewRegistry().find(id).getCategoryPath()[0]);
			IViewPart view = ViewDriver.show(id);
			assertTrue(view instanceof ConcernMetricView || view instanceof ConcernMetaphorView);
			for (String action : new String[] { "Refresh", "Save" }) {
				// Asks for the image data at 100 % zoom, so the icon must actually load, not just
				// have a descriptor.
				assertNotNull(ViewDriver.toolBarAction(view, action).getImageDescriptor().getImageData(100));
			}
			view.getSite().getPage().hideView(view);
		}
		assertNotNull(PlatformUI.getWorkbench().getPreferenceManager()
				.find("obtero.concerns.gui.preferences.MetaphorsPreferencePage"));
	}
}
