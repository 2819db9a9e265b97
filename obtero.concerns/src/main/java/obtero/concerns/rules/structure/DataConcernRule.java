/*
 * Sorts the concern's elements into primary and secondary using the percentages a NOOPercentRule
 * reports. It fails as soon as one value misses the inherited threshold check.
 */
package obtero.concerns.rules.structure;

import java.util.Iterator;
import java.util.Vector;

import obtero.concerns.rules.RulePreferences;
import obtero.concerns.rules.basic.aid.ModelValueTuple;
import obtero.concerns.rules.basic.aid.NOOPercentRule;

public class DataConcernRule extends StructuralConcernRule {
	public DataConcernRule(String name, String concern, RulePreferences preferences) {
		super(name, concern, preferences);
	}

	public boolean execute() {
        NOOPercentRule nooPercRule = new NOOPercentRule(getConcern(), 0);
        nooPercRule.execute();
        Vector nooPercTuples = nooPercRule.getResult();
        if (nooPercTuples != null) {
        	Iterator iter = nooPercTuples.iterator();
        	while (iter.hasNext()) {
        		ModelValueTuple tuple = (ModelValueTuple)iter.next();
        		// Returning here leaves the elements already sorted in place. A value above zero
        		// goes to secondary, and zero or below goes to primary.
        		if (!verifyThreshold(tuple.getValue())) {
        			return false;
        		} else {
        			if (tuple.getValue() > 0) {
        				secondary.add(tuple.getElement());
        			} else {
        				primary.add(tuple.getElement());
        			}
        		}
        	}
        	return true;
        } else {
        	return true;
        }
	}
}
