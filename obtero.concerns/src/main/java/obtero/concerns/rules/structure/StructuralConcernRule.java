/*
 * Base for rules that split a concern's elements into primary and secondary groups during execute;
 * callers read each group through its iterator after the run.
 */
package obtero.concerns.rules.structure;

import java.util.Iterator;
import java.util.Vector;

import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.RulePreferences;

public abstract class StructuralConcernRule extends ConcernRule {
	protected Vector primary = new Vector();
	protected Vector secondary = new Vector();

	public StructuralConcernRule(String name, String concern, RulePreferences preferences) {
		super(name, concern, preferences);
	}

	public Iterator getPrimary() {
		return primary.iterator();
	}

	public Iterator getSecondary() {
		return secondary.iterator();
	}
}
