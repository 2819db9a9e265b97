/*
 * Finds the types where a concern takes a large share of both attributes and operations, and keeps
 * them as the octopus body. It computes NOA and NOO percentage tuples and filters each list with
 * GreaterThanRule against this rule's lower threshold. It then keeps the tuples that AndOrRule
 * reports in both filtered lists. execute must run before types() yields anything.
 */
package obtero.concerns.rules.flat;

import java.util.Iterator;
import java.util.Vector;

import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.RulePreferences;
import obtero.concerns.rules.basic.aid.AndOrRule;
import obtero.concerns.rules.basic.aid.GreaterThanRule;
import obtero.concerns.rules.basic.aid.ModelValueTuple;
import obtero.concerns.rules.basic.aid.NOAPercentRule;
import obtero.concerns.rules.basic.aid.NOOPercentRule;

public class OctopusBodyRule extends ConcernRule {
    /**
     * Filled by execute and never cleared, so a second execute appends the same elements again.
     */
    private Vector classifiedTypes = new Vector();

    public OctopusBodyRule(String name, String concern, RulePreferences preferences) {
        super(name, concern, preferences);
    }

    @Override
    public boolean execute() {
        NOAPercentRule noaPercRule = new NOAPercentRule(getConcern(), 100);
        NOOPercentRule nooPercRule = new NOOPercentRule(getConcern(), 100);
        noaPercRule.execute();
        nooPercRule.execute();
        Vector noaTuples = noaPercRule.getResult();
        Vector nooTuples = nooPercRule.getResult();
        // checking if percentageNOA is greater than threshold
        GreaterThanRule noaGreaterThanRule = new GreaterThanRule(noaTuples, getLowerThreshold());
        // checking if percentageNOO is greater than threshold
        GreaterThanRule nooGreaterThanRule = new GreaterThanRule(nooTuples, getLowerThreshold());
        noaGreaterThanRule.execute();
        nooGreaterThanRule.execute();
        Vector noaGreaterThanThresholdTuples = noaGreaterThanRule.getResult();
        Vector nooGreaterThanThresholdTuples = nooGreaterThanRule.getResult();

        // checking percentageNOA and percentageNOO against the threshold
        AndOrRule andOrRule = new AndOrRule(noaGreaterThanThresholdTuples, nooGreaterThanThresholdTuples);
        andOrRule.execute();

        // retrieve results which conform to both noaGreaterThanRule and nooGreaterThanRule
        Vector bodyConcernTuples = andOrRule.getAndResult();
        // When no type passes both checks, the method returns false and leaves the list unchanged.
        if (bodyConcernTuples.size() == 0) {
            return false;
        }

        Iterator i = bodyConcernTuples.iterator();
        while (i.hasNext()) {
            ModelValueTuple tuple = (ModelValueTuple) i.next();
            // Keeps the element of each surviving tuple for later iteration.
            classifiedTypes.add(tuple.getElement());
        }

        return true; // octopus body exists
    }

    public Iterator types() {
        return classifiedTypes.iterator();
    }
}
