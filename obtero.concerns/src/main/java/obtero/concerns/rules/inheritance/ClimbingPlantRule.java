/*
 * Flags inheritance hierarchies whose root and every subtype share the rule's concern. execute
 * first turns the concern's components into fully qualified names. It then checks each root from
 * the shared inheritance data, and records each qualifying root in roots and its subtypes in
 * classifiedTypes, both inherited from InheritanceWiseRule.
 */
package obtero.concerns.rules.inheritance;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import obtero.concerns.rules.RulePreferences;
import obtero.concerns.rules.RuleUtil;
import obtero.concerns.rules.coupling.CouplingManager;
import obtero.concerns.rules.coupling.InheritanceWiseConcerns;

import org.eclipse.jdt.core.IType;

public class ClimbingPlantRule extends InheritanceWiseRule {
    /**
     * Names rather than IType objects are kept here, so membership is tested by fully qualified
     * name through Vector.contains.
     */
    protected Vector componentNamesWithConcern = new Vector();	
	InheritanceWiseConcerns inheritance =
		CouplingManager.getInstance().getInheritanceWiseConcerns();	
	
	public ClimbingPlantRule(String name, String concern, RulePreferences preferences) {
		super(name, concern, preferences);
	}	

	public boolean execute() {	
		Vector typesWithConcern = RuleUtil.getComponents(getConcern());				
		Iterator typesIt = typesWithConcern.iterator();
		
		String componentName;
		while (typesIt.hasNext()) {
			componentName = ((IType) typesIt.next()).getFullyQualifiedName();  		
			componentNamesWithConcern.addElement(componentName);
		}					

		Enumeration rootEnum = inheritance.roots();
		
		IType rootType;
		while (rootEnum.hasMoreElements()) {		
			rootType = (IType) rootEnum.nextElement();					
			if (componentNamesWithConcern.contains(rootType.getFullyQualifiedName())) {
				Vector branches = new Vector();			
				Vector components = inheritance.getSubtypes(rootType);
				IType type;
				Iterator iterator = components.iterator();
				while(iterator.hasNext()) {
					type = (IType)iterator.next(); 
					if (componentNamesWithConcern.contains(type.getFullyQualifiedName())) {
						branches.add(type);
					} else {
						// A single subtype without the concern disqualifies the whole root, so the
						// list is emptied and the scan stops. With a threshold of 0 the empty list
						// still passes the check below, and the root is recorded alone.
						branches.removeAllElements();
						break;
					}
				}
				// For example, three concerned subtypes and an upper threshold of 2 give 3 >= 2,
				// so the root and all three subtypes are recorded.
				if (branches.size() >= this.getUpperThreshold()) {
					roots.add(rootType);
					classifiedTypes.addAll(branches);
				}	
			}
		}
		
		if (roots.size() > 0) {	
			return true;
		}
		return false;
	}	
}
