package obtero.concerns.gui.views.metaphors;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import obtero.concerns.gui.views.FileWriter;
import obtero.concerns.gui.views.SaveConcernAction;
import obtero.concerns.rules.RuleAnalyser;
import obtero.concerns.rules.information.ComponentInformation;
import obtero.concerns.rules.information.RuleConstants;
import obtero.concerns.rules.information.RuleInformation;

import org.eclipse.jdt.core.IType;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

/**
 * Action to show and save the metaphor details of the selected concern.
 */
public class ConcernMetaphorDetailsAction extends SaveConcernAction {
	
	/**
	 * The viewer's selection picks the concern, and the viewer's shell is the parent of the
	 * details dialog.
	 */
	public ConcernMetaphorDetailsAction(TableViewer viewer) {
		super(viewer);
	}

	/** 
	 * @see obtero.concerns.gui.views.ConcernAction#run()
	 */
	public void run() {
		ISelection selection = viewer.getSelection(); 
		// An empty selection gives a null first element, which fails the instanceof test, so the
		// action does nothing.
		Object selectedObj = ((IStructuredSelection)selection).getFirstElement();
		if(selectedObj instanceof ConcernMetaphorItem) {
			// retrieve details
			ConcernMetaphorItem concernMetaphorItem = (ConcernMetaphorItem)selectedObj;
			String concernName = concernMetaphorItem.getConcernName();
			// This vector must hold ConcernInformation entries, because the dialog casts each
			// element to that type.
			Vector infos = RuleAnalyser.getInstance().getInformation(concernName);
			
			// show dialog based on information
			showMetaphorDetailsDialog(concernName, infos);
		}
	}
	
	/**
	 * Method to show details for a certain concern's metaphors.
	 * @param concernName the concern name
	 * @param infos concern information
	 */
	protected void showMetaphorDetailsDialog(String concernName, Vector infos) {
		Shell shell = viewer.getControl().getShell();
		ConcernMetaphorDetailsDialog dialog = new ConcernMetaphorDetailsDialog(shell, concernName, infos);
		// The dialog's OK button is labelled Save, so OK is the only result that writes a file.
		int value = dialog.open();
		if (value == Dialog.OK) {
			// save metaphors
			saveMetaphors(dialog);
		}
	}

	/*
	 * Saving metaphors of concerns to a file.
	 */
	void saveMetaphors(ConcernMetaphorDetailsDialog dialog) {
		// These fields are filled in the dialog's constructor, so they are still readable after
		// the dialog has closed.
		String concernName = dialog.concernName;
		Hashtable componentMetaphors = dialog.componentMetaphors;
		
		// ask for file
		String path = openSaveWindow(concernName + "Metaphors");
		if (path == null)
			return;
		FileWriter fileWriter = new FileWriter(path);

		// store header
		storeHeader(fileWriter, "Metaphors for " + concernName);
		
		// store component's classification
		storeMetaphors(concernName, componentMetaphors, fileWriter);
		
		// close
		fileWriter.close();
	}

	/*
	 * Stores the metaphor classification of each component one line at a time.
	 */
	void storeMetaphors(String concernName, Hashtable componentMetaphors, FileWriter fileWriter) {
		// titles for each column
		String titles = "Component,Crosscutting,Flat Shapes,God Concern,Structure,Inheritance-wise,King Snake," +
					    "Tree Root,Tsunami,Network";
		fileWriter.writeLine(titles);
		
		// iterate over all components
		Enumeration e = componentMetaphors.keys();
		while(e.hasMoreElements()) {
			// get component
			IType component = (IType)e.nextElement();
			// There are ten slots, one for each title column: 0 is the component and 1 to 9 are
			// the metaphor columns. Slots with no entry stay null.
			String[] metaphors = new String[10];
			
			// insert component name
			metaphors[0] = component.getElementName();
			
			// insert concerns
			ComponentInformation componentInformation  = (ComponentInformation)componentMetaphors.get(component);
			Enumeration concernEnum = componentInformation.concernMembers();
			while(concernEnum.hasMoreElements()) {
				String concernMember = (String)concernEnum.nextElement();
				RuleInformation ruleInformation = componentInformation.getRuleInformation(concernMember);
				// according to the identifier, set the member's concern to a certain category
				switch(ruleInformation.getIdentifier()) {
				// Paired identifiers share a column and add a suffix: 1 and 2 go to Flat Shapes, 4
				// and 5 to Structure, 6 and 7 to Inheritance-wise. When several members map to one
				// slot, the last one enumerated wins. Identifiers outside 0 to 11 are skipped.
				case RuleConstants.RULE_CROSSCUTTING:
					metaphors[1] = concernMember;
					break;
				case RuleConstants.RULE_BLACK_SHEEP:
					metaphors[2] = concernMember + " (Black Sheep)";
					break;
				case RuleConstants.RULE_OCTOPUS:
					metaphors[2] = concernMember + " (Octopus)";
					break;
				case RuleConstants.RULE_GOD_CONCERN:
					metaphors[3] = concernMember;
					break;
				case RuleConstants.RULE_DATA_CONCERN:
					metaphors[4] = concernMember + " (Data Concern)";
					break;
				case RuleConstants.RULE_BEHAVIOURAL_CONCERN:
					metaphors[4] = concernMember + " (Behavioural)";
					break;
				case RuleConstants.RULE_CLIMBING_PLANT:
					metaphors[5] = concernMember + " (Climbing Plant)";
					break;
				case RuleConstants.RULE_HEREDITARY_DISEASE:
					metaphors[5] = concernMember + " (Hereditary Disease)";
					break;
				case RuleConstants.RULE_KING_SNAKE:
					metaphors[6] = concernMember;
					break;
				case RuleConstants.RULE_TREE_ROOT:
					metaphors[7] = concernMember;
					break;
				case RuleConstants.RULE_TSUNAMI:
					metaphors[8] = concernMember;
					break;
				case RuleConstants.RULE_NETWORK:
					metaphors[9] = concernMember;
					break;
				}
			}
			
			// write it 
			String line = metaphors[0];
			// Null slots still get their comma, so every line has exactly ten fields. For example,
			// component "Foo" with only slot 3 = "Bar" gives "Foo,,,Bar,,,,,,".
			for(int i=1; i<metaphors.length; i++) {
				line += ",";
				if(metaphors[i] != null) line += metaphors[i];
			}
			fileWriter.writeLine(line);
		}
	}

}
