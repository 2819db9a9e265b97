/*
 * Reacts to changes in the plug-in preferences on behalf of a ConcernMetaphorView. When the
 * changed key is one of twelve metaphor keys, the view recomputes its column widths from the
 * stored preferences. Whatever the key, the shared RuleAnalyser then refreshes its rules. The view
 * registers and removes this listener itself.
 */
package obtero.concerns.gui.preferences;

import obtero.concerns.gui.views.ConcernMetaphorView;
import obtero.concerns.rules.RuleAnalyser;

import org.eclipse.core.runtime.Preferences;

/**
 * Refresh concern metaphor view upon preferences change
 */
public class PreferencesChangeListener implements Preferences.IPropertyChangeListener {

	/**
	 * View whose columns are resized; set once by the constructor and never replaced.
	 */
	ConcernMetaphorView view;

	/**
	 * Creates a new Preferences Change Listener
	 * 
	 * @param concernMetaphorView
	 */
	public PreferencesChangeListener(ConcernMetaphorView concernMetaphorView) {
		this.view = concernMetaphorView;
	}

	@Override
	public void propertyChange(Preferences.PropertyChangeEvent event) {
		boolean crosscuttingBoolean = event.getProperty().equals(
				PreferenceConstants.CROSSCUTTING);
		boolean blackSheepBoolean = event.getProperty().equals(
				PreferenceConstants.BLACK_SHEEP);
		boolean octopusBoolean = event.getProperty().equals(
				PreferenceConstants.OCTOPUS);
		boolean godConcernBoolean = event.getProperty().equals(
				PreferenceConstants.GOD_CONCERN);
		boolean dataConcernBoolean = event.getProperty().equals(
				PreferenceConstants.DATA_CONCERN);
		boolean behaviouralConcernBoolean = event.getProperty().equals(
				PreferenceConstants.BEHAVIOURAL_CONCERN);
		boolean climbingPlantBoolean = event.getProperty().equals(
				PreferenceConstants.CLIMBING_PLANT);
		boolean hereditaryDiseaseBoolean = event.getProperty().equals(
				PreferenceConstants.HEREDITARY_DISEASE);
		boolean kingSnakeBoolean = event.getProperty().equals(
				PreferenceConstants.KING_SNAKE);
		boolean treeRootBoolean = event.getProperty().equals(
				PreferenceConstants.TREE_ROOT);
		boolean tsunamiBoolean = event.getProperty().equals(
				PreferenceConstants.TSUNAMI);
		boolean networkBoolean = event.getProperty().equals(
				PreferenceConstants.NETWORK);

		// if relevant value changed
		if (crosscuttingBoolean || blackSheepBoolean || octopusBoolean
				|| godConcernBoolean || dataConcernBoolean
				|| behaviouralConcernBoolean || climbingPlantBoolean
				|| hereditaryDiseaseBoolean || kingSnakeBoolean
				|| treeRootBoolean || tsunamiBoolean || networkBoolean) {

			// The view reads every metaphor key again from the preferences rather than taking the
			// value from this event.
			view.updateColumnWidths();
		}
		
		// Runs for every preference change, including keys outside the list above.
		RuleAnalyser.getInstance().refreshRules();
	}
}
