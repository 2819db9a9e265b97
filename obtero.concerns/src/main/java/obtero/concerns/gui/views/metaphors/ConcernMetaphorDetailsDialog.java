package obtero.concerns.gui.views.metaphors;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import obtero.concerns.ConcernPlugin;
import obtero.concerns.gui.preferences.PreferenceConstants;
import obtero.concerns.metrics.Measure;
import obtero.concerns.metrics.MetricsCollector;
import obtero.concerns.rules.RuleUtil;
import obtero.concerns.rules.information.ComponentInformation;
import obtero.concerns.rules.information.ConcernInformation;
import obtero.concerns.rules.information.ConcernMember;
import obtero.concerns.rules.information.RuleConstants;
import obtero.concerns.rules.information.RuleInformation;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * A dialog that allows showing extended concern metaphor details, i.e. for which components 
 * each of the metaphors in this list was found. 
 */
public class ConcernMetaphorDetailsDialog extends Dialog {

	/**
	 * Both fields are set before buildMetaphorData runs in the constructor, and that method
	 * depends on them.
	 */
	protected String concernName;
	protected Vector concernInfos;

	// component information for each component being part of the concern
	Hashtable componentMetaphors = new Hashtable();
	
	/**
	 * Creates a concern metaphor details dialog.
	 * @param parentShell shell of its parent
	 * @param concernName name of the concern for which the metaphor details are shown
	 * @param concernInfos the concern information
	 */
	public ConcernMetaphorDetailsDialog(Shell parentShell, String concernName, Vector concernInfos) {
		// The metaphor data is built here rather than in createDialogArea, so the save action can
		// use it even though the table widgets are gone after close.
		super(parentShell);
		this.concernName = concernName;
		this.concernInfos = concernInfos;
		
		// create component information
		buildMetaphorData();
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
		// The OK button now reads Save. Returning OK is what makes the calling action write the
		// file.
		Button button = super.getButton(IDialogConstants.OK_ID);
		button.setText("&Save");
	}

	// creates the component information to know to which concern classification each entry belongs to
	void buildMetaphorData() {
		// initialise hash table
		createComponentList();
		
		// add classification for each rule
		Iterator it = concernInfos.iterator();
		// createComponentList must run first, because each classification looks up a component
		// that is already a key in the map.
		while(it.hasNext()) {
			// fetch concern information
			ConcernInformation concernInformation = (ConcernInformation)it.next();
			createComponentClassification(concernInformation);
		}	
	}
	
	// initialising the map which is used for storing component-information
	void createComponentList() {
		// fetching metric for code distribution
		Measure cdcMetric = MetricsCollector.getCollector().getConcernMeasure(concernName, MetricsCollector.CDC);
		// Only the types returned for this measure become keys, so the table and the saved file
		// list exactly these components.
		Vector typesWithConcern = RuleUtil.getTypesWithConcern(cdcMetric);
		
		// creating entries
		Iterator it = typesWithConcern.iterator();
		while(it.hasNext()) {
			// Each component starts with an empty ComponentInformation, which classifications then
			// fill in.
			componentMetaphors.put(it.next(), new ComponentInformation());
		}
	}
	
	// building up the component classification for a certain concern
	void createComponentClassification(ConcernInformation concernInformation) { 
		// get a list of concern members found in order to extend the component information 
		// (we need to put each concern member into a different classification)
		Enumeration e = concernInformation.concernMembers();
		while(e.hasMoreElements()) {
			// fetch the entry
			ConcernMember concernMember = (ConcernMember)e.nextElement();
			// for each entry pick the component list
			Enumeration enumer = concernMember.components();
			while(enumer.hasMoreElements()) {
				// for each component, put the concern member name into the classification
				// being generated out of the concern information
				IType component = (IType)enumer.nextElement();
				ComponentInformation componentInformation = (ComponentInformation)componentMetaphors.get(component);
				// The component must already be a key from createComponentList, because the lookup
				// result is used without a null check. The concern member's name is stored
				// together with the rule of the surrounding concern information.
				componentInformation.addConcernMember(concernMember.getName(), concernInformation.getRule());
			}
		}
	}
	
	protected Control createDialogArea(Composite parent) {
		Composite container = (Composite) super.createDialogArea(parent);
		GridLayout gridLayout = new GridLayout();
		container.setLayout(gridLayout);
		
		Label titleLabel = new Label(container, SWT.NONE);
		titleLabel.setLayoutData(new GridData(GridData.BEGINNING, GridData.CENTER, false, false, 1, 1));
		titleLabel.setText("Concern Metaphors of " + concernName);

		Table table = new Table(container, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		GridData data = new GridData(GridData.FILL, GridData.FILL, true, true);
		data.heightHint = 200;
		table.setLayoutData(data);
		
		// Set up table layout
		// Column 1 - The member for its component
		// Additional colums for columns one may choose
		
		// titles for columns
		String[] titles = {"Component", "Flat Shapes", "God Concern", "Structure", "Inheritance-wise", "King Snake",  
				           "Tree Root", "Tsunami", "Network"};

		// There are nine columns here. Unlike the saved file, the dialog has no Crosscutting
		// column, so identifier 0 appears only in the file.
		for (int i=0; i<titles.length; i++) {
			new TableColumn(table, SWT.CENTER);
		}
		
		// now, add classifications to components
		Enumeration e = componentMetaphors.keys();
		while(e.hasMoreElements()) {
			IType component = (IType)e.nextElement();
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(0, component.getElementName());
			
			ComponentInformation componentInformation  = (ComponentInformation)componentMetaphors.get(component);
			// now add each concern
			Enumeration concernEnum = componentInformation.concernMembers();
			while(concernEnum.hasMoreElements()) {
				String concernMember = (String)concernEnum.nextElement();
				RuleInformation ruleInformation = componentInformation.getRuleInformation(concernMember);
				
				// according to the identifier, set the member's concern to a certain category
				switch(ruleInformation.getIdentifier()) {
				// The shared columns take their header from the variant name of the last matching
				// row, in hashtable order. If no row matches, the generic title stays.
				case RuleConstants.RULE_BLACK_SHEEP:
					item.setText(1, concernMember);
					titles[1] = "Black Sheep";
					break;
				case RuleConstants.RULE_OCTOPUS:
					item.setText(1, concernMember);
					titles[1] = "Octopus";
					break;
				case RuleConstants.RULE_GOD_CONCERN:
					item.setText(2, concernMember);
					break;
				case RuleConstants.RULE_DATA_CONCERN:
					item.setText(3, concernMember);
					titles[3] = "Data Concern";
					break;
				case RuleConstants.RULE_BEHAVIOURAL_CONCERN:
					item.setText(3, concernMember);
					titles[3] = "Behavioural Concern";
					break;
				case RuleConstants.RULE_CLIMBING_PLANT:
					item.setText(4, concernMember);
					titles[4] = "Climbing Plant";
					break;
				case RuleConstants.RULE_HEREDITARY_DISEASE:
					item.setText(4, concernMember);
					titles[4] = "Hereditary Disease";
					break;
				case RuleConstants.RULE_KING_SNAKE:
					item.setText(5, concernMember);
					break;
				case RuleConstants.RULE_TREE_ROOT:
					item.setText(6, concernMember);
					break;
				case RuleConstants.RULE_TSUNAMI:
					item.setText(7, concernMember);
					break;
				case RuleConstants.RULE_NETWORK:
					item.setText(8, concernMember);
					break;
				}
			}
		}
		
		// setting titles (for each column)
		for (int i = 0; i < titles.length; i++) {
			// Titles are applied only after all rows are filled, because the loop above may
			// rewrite them. pack then sizes each column to its header and content.
			table.getColumn(i).setText(titles[i]);
			table.getColumn(i).pack();
		}		

		// hiding those columns which the user has disabled in the preferences
		updateColumnWidths(table);

		// Columns are hidden after packing, because pack would otherwise widen a zero-width column
		// again.
		return container;
	}

	/*
	 * Changes column widths according to user's preferences
	 * in which configuration metaphor he or she is interested in.
	 */
	void updateColumnWidths(Table table) {
		// fetching preferences for concern metaphor view
		Preferences preferences = ConcernPlugin.getDefault().getPluginPreferences();
		
		// testing whether it is neither black sheep nor octopus,
		// which could be also false for each variant, i.e. when no
		// metaphor is displayed in its corresponding column (is solved by
		// hiding columns in the properties.)
		// if false, it hides this column
		boolean blackSheepBoolean = preferences.getBoolean(PreferenceConstants.BLACK_SHEEP);
		boolean octopusBoolean = preferences.getBoolean(PreferenceConstants.OCTOPUS);
		// Width 0 hides the column without removing it, so column indices stay aligned. A shared
		// column is hidden only when both of its variants are disabled.
		if(!blackSheepBoolean && !octopusBoolean)  table.getColumn(1).setWidth(0);	
		
		// similar for god concern
		boolean godConcernBoolean = preferences.getBoolean(PreferenceConstants.GOD_CONCERN);
		if(!godConcernBoolean)  table.getColumn(2).setWidth(0);	
		
		// similar for structure
		boolean dataConcernBoolean = preferences.getBoolean(PreferenceConstants.DATA_CONCERN);
		boolean behaviouralConcernBoolean = preferences.getBoolean(PreferenceConstants.BEHAVIOURAL_CONCERN);
		if(!dataConcernBoolean && !behaviouralConcernBoolean)  table.getColumn(3).setWidth(0);	
		
		// similar for inheritance-wise
		boolean climbingPlantBoolean = preferences.getBoolean(PreferenceConstants.CLIMBING_PLANT);
		boolean hereditaryDiseaseBoolean = preferences.getBoolean(PreferenceConstants.HEREDITARY_DISEASE);
		if(!climbingPlantBoolean && !hereditaryDiseaseBoolean)  table.getColumn(4).setWidth(0);	
		
		// similar for king snake
		boolean kingSnakeBoolean = preferences.getBoolean(PreferenceConstants.KING_SNAKE);
		if(!kingSnakeBoolean)  table.getColumn(5).setWidth(0);	
		
		// similar for tree root
		boolean treeRootBoolean = preferences.getBoolean(PreferenceConstants.TREE_ROOT);
		if(!treeRootBoolean)  table.getColumn(6).setWidth(0);	
		
		// similar for tsunami
		boolean tsunamiBoolean = preferences.getBoolean(PreferenceConstants.TSUNAMI);
		if(!tsunamiBoolean)  table.getColumn(7).setWidth(0);	
		
		// similar for network
		boolean networkBoolean = preferences.getBoolean(PreferenceConstants.NETWORK);
		if(!networkBoolean)  table.getColumn(8).setWidth(0);	

	}
	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Concern Metaphors - Details");
	}

}
