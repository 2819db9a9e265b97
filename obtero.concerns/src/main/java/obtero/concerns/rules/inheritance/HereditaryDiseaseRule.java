/*
 * Flags inheritance hierarchies whose root has the rule's concern but where at least one subtype
 * lacks it. execute gathers the concern's component names and checks each root from the shared
 * inheritance data. For each qualifying root it adds the root to roots and the root's concerned
 * subtypes to classifiedTypes.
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

public class HereditaryDiseaseRule extends InheritanceWiseRule {
	protected Vector componentNamesWithConcern = new Vector();	
	InheritanceWiseConcerns inheritance =
		CouplingManager.getInstance().getInheritanceWiseConcerns();	
	
	public HereditaryDiseaseRule(String name, String concern, RulePreferences preferences) {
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
				// Becomes true as soon as any subtype lacks the concern. Unlike ClimbingPlantRule,
				// the scan keeps going so that every concerned subtype is still counted.
				boolean diseaseFree = false;
				Iterator iterator = components.iterator();
				while (iterator.hasNext()) {
					type = (IType) iterator.next();
					if (componentNamesWithConcern.contains(type.getFullyQualifiedName())) {
						branches.add(type);
					} else {
						diseaseFree = true;
					}
				}
				// A root whose subtypes all carry the concern, or that has no subtypes, is
				// skipped. For example, four subtypes of which three are concerned, with a
				// threshold of 3, set the flag, and 3 >= 3, so the root and those three are
				// recorded.
				if (!diseaseFree) {
					branches.removeAllElements();
				} else {
					if (branches.size() >= this.getUpperThreshold()) {	 
						roots.add(rootType);
						classifiedTypes.addAll(branches);
					}
				}
			}
		}

		if (roots.size() > 0) {
			return true;
		}
		return false;
	}
}
