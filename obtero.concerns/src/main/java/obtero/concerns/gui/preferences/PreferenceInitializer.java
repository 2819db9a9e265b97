/*
 * Supplies a default for every rule key in the plugin's preference store: six rules start enabled,
 * six start disabled, and each threshold gets a starting number. setDefault sets only the
 * fallback, so values a user has saved through MetaphorsPreferencePage still take precedence.
 */
package obtero.concerns.gui.preferences;

import obtero.concerns.ConcernPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

public class PreferenceInitializer extends AbstractPreferenceInitializer {

	public void initializeDefaultPreferences() {
		
		// This is the store that MetaphorsPreferencePage attaches, so these values are what its
		// editors show before any change and what Restore Defaults returns to.
		IPreferenceStore store = ConcernPlugin.getDefault().getPreferenceStore();

		// ENABLED RULES (BY DEFAULT)
		store.setDefault(PreferenceConstants.CROSSCUTTING, true);
		store.setDefault(PreferenceConstants.BLACK_SHEEP, true);
		store.setDefault(PreferenceConstants.OCTOPUS, true);
		store.setDefault(PreferenceConstants.GOD_CONCERN, true);
		store.setDefault(PreferenceConstants.DATA_CONCERN, true);
		store.setDefault(PreferenceConstants.BEHAVIOURAL_CONCERN, true);
		// The inheritance-wise and communicative rules start switched off.
		store.setDefault(PreferenceConstants.CLIMBING_PLANT, false);
		store.setDefault(PreferenceConstants.HEREDITARY_DISEASE, false);
		store.setDefault(PreferenceConstants.KING_SNAKE, false);
		store.setDefault(PreferenceConstants.TREE_ROOT, false);
		store.setDefault(PreferenceConstants.TSUNAMI, false);
		store.setDefault(PreferenceConstants.NETWORK, false);
		
		// DEFAULT THRESHOLDS
		store.setDefault(PreferenceConstants.T_CROSSCUTTING, 50); 
		// Each default falls inside the range its editor accepts; these percentages all lie within
		// 0 to 100.
		store.setDefault(PreferenceConstants.T_BLACK_SHEEP, 34);
		store.setDefault(PreferenceConstants.T_OCTOPUS, 66);
		store.setDefault(PreferenceConstants.T_GOD_CONCERN, 40);
		store.setDefault(PreferenceConstants.T_DATA_CONCERN, 34);
		store.setDefault(PreferenceConstants.T_BEHAVIOURAL_CONCERN, 25);
		// The 0 for hereditary disease is accepted because that editor's range starts at 0, while
		// the four communicative counts below lie within 1 to 1000.
		store.setDefault(PreferenceConstants.T_CLIMBING_PLANT, 1);
		store.setDefault(PreferenceConstants.T_HEREDITARY_DISEASE, 0);
		store.setDefault(PreferenceConstants.T_KING_SNAKE, 3);
		store.setDefault(PreferenceConstants.T_TREE_ROOT, 2);
		store.setDefault(PreferenceConstants.T_TSUNAMI, 2);
		store.setDefault(PreferenceConstants.T_NETWORK, 4);
	}
}
