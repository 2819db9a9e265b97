/*
 * Builds the preference page where each detection rule can be switched on or off and given a
 * numeric threshold, and stores both in the plugin's preference store under the keys from
 * PreferenceConstants. createFieldEditors lays out four labelled groups. For each rule, a helper
 * registers the enable checkbox itself and returns the threshold editor for the caller to
 * register, so every checkbox is listed just before its threshold. Percentage thresholds accept 0
 * to 100, the two inheritance counts also accept 0 to 100, and the four communicative counts
 * accept 1 to 1000. After the base class builds the controls, createControl sets the editor grid
 * to four columns.
 */
package obtero.concerns.gui.preferences;

import obtero.concerns.ConcernPlugin;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

@SuppressWarnings("unchecked")
public class MetaphorsPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public MetaphorsPreferencePage() {
		// GRID makes the base page lay out the field editors in a grid on its field editor parent.
		super(GRID);
		// Editors load from and save to this store; it is attached here in the constructor, before
		// createFieldEditors runs.
		setPreferenceStore(ConcernPlugin.getDefault().getPreferenceStore());
		setDescription("Detection Strategies (Enabled Rules and Thresholds)");
	}

	@Override
	public void createFieldEditors() {
		// The group editor is registered as a field in its own right, and its composite becomes
		// the parent of the rule editors that follow, which places them inside the group.
		GroupStrategiesFieldEditor groupFlatShapes = new GroupStrategiesFieldEditor("nameFS", "Flat Crosscutting Shapes", this.getFieldEditorParent());
		addField(groupFlatShapes);
		// Each helper call already registers its checkbox and this addField registers only the
		// returned threshold editor, so each helper must be called once per rule or its checkbox
		// is added twice.
		addField(createCrosscuttingFieldEditor(groupFlatShapes));
		addField(createBlackSheepFieldEditor(groupFlatShapes));
		addField(createOctopusFieldEditor(groupFlatShapes));
		addField(createGodConcernFieldEditor(groupFlatShapes));

		GroupStrategiesFieldEditor groupStructural = new GroupStrategiesFieldEditor("nameStr", "Structural Concerns", this.getFieldEditorParent());
		addField(groupStructural);
		addField(createDataConcernFieldEditor(groupStructural));
		addField(createBehaviouralConcernFieldEditor(groupStructural));

		GroupStrategiesFieldEditor groupInheritance = new GroupStrategiesFieldEditor("nameIN", "Inheritance-wise Concerns", this.getFieldEditorParent());
		addField(groupInheritance);
		addField(createClimbingPlantFieldEditor(groupInheritance));
		addField(createHereditaryDiseaseFieldEditor(groupInheritance));

		GroupStrategiesFieldEditor groupCommunicative = new GroupStrategiesFieldEditor("nameComm", "Communicative Concerns", this.getFieldEditorParent());
		addField(groupCommunicative);
		addField(createKingSnakeFieldEditor(groupCommunicative));
		addField(createTreeRootFieldEditor(groupCommunicative));
		addField(createTsunamiFieldEditor(groupCommunicative));
		addField(createNetworkFieldEditor(groupCommunicative));
	}
	
	
	/** Specific Editors **/
	
	private IntegerFieldEditor createCrosscuttingFieldEditor(GroupStrategiesFieldEditor group){
		IntegerFieldEditor fieldThresholdCrosscutting;
		// Both editors take the group's composite as parent rather than the page's field editor
		// parent, which is why they appear inside the group box.
		addField(new BooleanFieldEditor(PreferenceConstants.CROSSCUTTING, "Crosscutting", group.getFieldEditorComposite()));
		fieldThresholdCrosscutting = new IntegerFieldEditor(
				PreferenceConstants.T_CROSSCUTTING,
				"Percentage of Members: ", group.getFieldEditorComposite());
		// While the entered text is outside 0 to 100 the editor reports itself invalid, and the
		// page cannot be applied.
		fieldThresholdCrosscutting.setValidRange(0, 100);
		return fieldThresholdCrosscutting;
	}
	
	private IntegerFieldEditor createBlackSheepFieldEditor(GroupStrategiesFieldEditor group){
		IntegerFieldEditor fieldThreshold;
		addField(new BooleanFieldEditor(PreferenceConstants.BLACK_SHEEP, "Black Sheep", group.getFieldEditorComposite()));
		fieldThreshold = new IntegerFieldEditor(
				PreferenceConstants.T_BLACK_SHEEP,
				"Percentage of Members: ", group.getFieldEditorComposite());
		fieldThreshold.setValidRange(0, 100);
		return fieldThreshold;
	}
	
	private IntegerFieldEditor createOctopusFieldEditor(GroupStrategiesFieldEditor group){
		IntegerFieldEditor fieldThreshold;
		addField(new BooleanFieldEditor(PreferenceConstants.OCTOPUS, "Octopus", group.getFieldEditorComposite()));
		fieldThreshold = new IntegerFieldEditor(
				PreferenceConstants.T_OCTOPUS,
				"Percentage of Members (Body): ", group.getFieldEditorComposite());
		fieldThreshold.setValidRange(0, 100);
		return fieldThreshold;
	}
	
	private IntegerFieldEditor createGodConcernFieldEditor(GroupStrategiesFieldEditor group){
		IntegerFieldEditor fieldThreshold;
		addField(new BooleanFieldEditor(PreferenceConstants.GOD_CONCERN, "God Concern", group.getFieldEditorComposite()));
		fieldThreshold = new IntegerFieldEditor(
				PreferenceConstants.T_GOD_CONCERN,
				"Percentage of Components: ", group.getFieldEditorComposite());
		fieldThreshold.setValidRange(0, 100);
		return fieldThreshold;
	}

	private IntegerFieldEditor createDataConcernFieldEditor(GroupStrategiesFieldEditor group){
		IntegerFieldEditor fieldThreshold;
		addField(new BooleanFieldEditor(PreferenceConstants.DATA_CONCERN, "Data Concern", group.getFieldEditorComposite()));
		fieldThreshold = new IntegerFieldEditor(
				PreferenceConstants.T_DATA_CONCERN,
				"Percentage of Behaviour (allowed): ", group.getFieldEditorComposite());
		fieldThreshold.setValidRange(0, 100);
		return fieldThreshold;
	}
	
	private IntegerFieldEditor createBehaviouralConcernFieldEditor(GroupStrategiesFieldEditor group){
		IntegerFieldEditor fieldThreshold;
		addField(new BooleanFieldEditor(PreferenceConstants.BEHAVIOURAL_CONCERN, "Behavioural Concern", group.getFieldEditorComposite()));
		fieldThreshold = new IntegerFieldEditor(
				PreferenceConstants.T_BEHAVIOURAL_CONCERN,
				"Percentage of Data (allowed): ", group.getFieldEditorComposite());
		fieldThreshold.setValidRange(0, 100);
		return fieldThreshold;
	}

	/**
	 * This threshold is a count rather than a percentage, yet it shares the 0 to 100 range.
	 */
	private IntegerFieldEditor createClimbingPlantFieldEditor(GroupStrategiesFieldEditor group){
		IntegerFieldEditor fieldThreshold;
		addField(new BooleanFieldEditor(PreferenceConstants.CLIMBING_PLANT, "Climbing Plant", group.getFieldEditorComposite()));
		fieldThreshold = new IntegerFieldEditor(
				PreferenceConstants.T_CLIMBING_PLANT,
				"Number of Banches: ", group.getFieldEditorComposite());
		fieldThreshold.setValidRange(0, 100);
		return fieldThreshold;
	}
	
	/**
	 * The lower bound of 0 admits a count of zero, which is the stored default for this rule.
	 */
	private IntegerFieldEditor createHereditaryDiseaseFieldEditor(GroupStrategiesFieldEditor group){
		IntegerFieldEditor fieldThreshold;
		addField(new BooleanFieldEditor(PreferenceConstants.HEREDITARY_DISEASE, "Hereditary Disease", group.getFieldEditorComposite()));
		fieldThreshold = new IntegerFieldEditor(
				PreferenceConstants.T_HEREDITARY_DISEASE,
				"Number of Sick Nodes: ", group.getFieldEditorComposite());
		fieldThreshold.setValidRange(0, 100);
		return fieldThreshold;
	}
	
	/**
	 * The communicative rules take counts in the range 1 to 1000, so zero is rejected here, unlike
	 * the rules above.
	 */
	private IntegerFieldEditor createKingSnakeFieldEditor(GroupStrategiesFieldEditor group){
		IntegerFieldEditor fieldThreshold;
		addField(new BooleanFieldEditor(PreferenceConstants.KING_SNAKE, "King Snake", group.getFieldEditorComposite()));
		fieldThreshold = new IntegerFieldEditor(
				PreferenceConstants.T_KING_SNAKE,
				"Number of Nodes: ", group.getFieldEditorComposite());
		fieldThreshold.setValidRange(1, 1000);
		return fieldThreshold;
	}
	
	private IntegerFieldEditor createTreeRootFieldEditor(GroupStrategiesFieldEditor group){
		IntegerFieldEditor fieldThreshold;
		addField(new BooleanFieldEditor(PreferenceConstants.TREE_ROOT, "Tree Root", group.getFieldEditorComposite()));
		fieldThreshold = new IntegerFieldEditor(
				PreferenceConstants.T_TREE_ROOT,
				"Number of Feeders: ", group.getFieldEditorComposite());
		fieldThreshold.setValidRange(1, 1000);
		return fieldThreshold;
	}
	
	private IntegerFieldEditor createTsunamiFieldEditor(GroupStrategiesFieldEditor group){
		IntegerFieldEditor fieldThreshold;
		addField(new BooleanFieldEditor(PreferenceConstants.TSUNAMI, "Tsunami", group.getFieldEditorComposite()));
		fieldThreshold = new IntegerFieldEditor(
				PreferenceConstants.T_TSUNAMI,
				"Number of Waves: ", group.getFieldEditorComposite());
		fieldThreshold.setValidRange(1, 1000);
		return fieldThreshold;
	}
	
	private IntegerFieldEditor createNetworkFieldEditor(GroupStrategiesFieldEditor group){
		IntegerFieldEditor fieldThreshold;
		addField(new BooleanFieldEditor(PreferenceConstants.NETWORK, "Network", group.getFieldEditorComposite()));
		fieldThreshold = new IntegerFieldEditor(
				PreferenceConstants.T_NETWORK,
				"Number of Nodes: ", group.getFieldEditorComposite());
		fieldThreshold.setValidRange(1, 1000);
		return fieldThreshold;
	}

	/**
	 * Nothing from the workbench is needed because the store is already attached in the
	 * constructor.
	 */
	@Override
	public void init(IWorkbench workbench) {
	}
	
	public void createControl(Composite parent) {
		// super.createControl builds the editors and sets up their layout, so the column change
		// has to follow it to take effect.
		super.createControl(parent);
		adjustLayout();
	}
	
	void adjustLayout(){
		// If the parent's layout is not a GridLayout, the column count is left unchanged.
		if (getFieldEditorParent().getLayout() instanceof GridLayout) {
			GridLayout layout = (GridLayout) getFieldEditorParent().getLayout();
			layout.numColumns = 4;
		}
	}
}
