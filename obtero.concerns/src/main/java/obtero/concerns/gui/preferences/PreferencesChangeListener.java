package obtero.concerns.gui.preferences;

import obtero.concerns.gui.views.ConcernMetaphorView;
import obtero.concerns.rules.RuleAnalyser;

import org.eclipse.core.runtime.Preferences;

/**
 * Refresh concern metaphor view upon preferences change
 */
public class PreferencesChangeListener implements Preferences.IPropertyChangeListener {

	/**
	 * The view whose columns are resized; it is fixed at construction.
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
		// The property key is compared against the twelve metaphor preference keys; any other key
		// leaves the column widths as they are.
		boolean crosscuttingBoolean = event.getProperty().equals(
				"obtero.concerns.gui.preferences.Crosscutting");
		boolean blackSheepBoolean = event.getProperty().equals(
				"obtero.concerns.gui.preferences.BlackSheep");
		boolean octopusBoolean = event.getProperty().equals(
				"obtero.concerns.gui.preferences.Octopus");
		boolean godConcernBoolean = event.getProperty().equals(
				"obtero.concerns.gui.preferences.GodConcern");
		boolean dataConcernBoolean = event.getProperty().equals(
				"obtero.concerns.gui.preferences.DataConcern");
		boolean behaviouralConcernBoolean = event.getProperty().equals(
				"obtero.concerns.gui.preferences.BehaviouralConcern");
		boolean climbingPlantBoolean = event.getProperty().equals(
				"obtero.concerns.gui.preferences.ClimbingPlant");
		boolean hereditaryDiseaseBoolean = event.getProperty().equals(
				"obtero.concerns.gui.preferences.HereditaryDisease");
		boolean kingSnakeBoolean = event.getProperty().equals(
				"obtero.concerns.gui.preferences.KingSnake");
		boolean treeRootBoolean = event.getProperty().equals(
				"obtero.concerns.gui.preferences.TreeRoot");
		boolean tsunamiBoolean = event.getProperty().equals(
				"obtero.concerns.gui.preferences.Tsunami");
		boolean networkBoolean = event.getProperty().equals(
				"obtero.concerns.gui.preferences.Network");

		// if relevant value changed
		if (crosscuttingBoolean || blackSheepBoolean || octopusBoolean
				|| godConcernBoolean || dataConcernBoolean
				|| behaviouralConcernBoolean || climbingPlantBoolean
				|| hereditaryDiseaseBoolean || kingSnakeBoolean
				|| treeRootBoolean || tsunamiBoolean || networkBoolean) {

			// Only the keys read by updateColumnWidths can change a width, so other preference
			// changes skip the resize.
			view.updateColumnWidths();
		}
		
		// Rules are refreshed on every preference change, whether or not it was one of the twelve
		// keys above.
		RuleAnalyser.getInstance().refreshRules();
	}
}
