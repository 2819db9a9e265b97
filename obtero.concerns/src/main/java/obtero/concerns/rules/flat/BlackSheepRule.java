package obtero.concerns.rules.flat;

import java.util.Iterator;
import java.util.Vector;

import obtero.concerns.metrics.Measure;
import obtero.concerns.metrics.MetricsCollector;
import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.RulePreferences;
import obtero.concerns.rules.RuleUtil;
import obtero.concerns.rules.basic.aid.AndOrRule;
import obtero.concerns.rules.basic.aid.ModelValueTuple;
import obtero.concerns.rules.basic.aid.NOAPercentRule;
import obtero.concerns.rules.basic.aid.NOOPercentRule;
import obtero.concerns.rules.basic.aid.SmallerThanRule;

/**
 * Collects the concern's types whose NOA and NOO percentages both fall below the upper threshold.
 */
public class BlackSheepRule extends ConcernRule {
    private Vector classifiedTypes = new Vector();

    public BlackSheepRule(String name, String concern, RulePreferences preferences) {
        super(name, concern, preferences);
    }

    @Override
    public boolean execute() {
        // classify type with concern as a black sheep if: percentageNOA and percentageNOO are both below the upper threshold

        // retrieving all classes affected by given concern
        Measure cdcMetric = MetricsCollector.getCollector().getConcernMeasure(getConcern(), MetricsCollector.CDC);
        Vector typesWithConcern = RuleUtil.getTypesWithConcern(cdcMetric);

        // A limit of 0 is passed to both percent rules; the upper-threshold filter below does the
        // selection.
        NOAPercentRule noaPercRule = new NOAPercentRule(getConcern(), 0);
        NOOPercentRule nooPercRule = new NOOPercentRule(getConcern(), 0);
        noaPercRule.execute();
        nooPercRule.execute();
        Vector noaTuples = noaPercRule.getResult();
        Vector nooTuples = nooPercRule.getResult();

        // checking if percentageNOA is smaller than threshold
        SmallerThanRule noaSmallerRule = new SmallerThanRule(noaTuples, getUpperThreshold());
        // checking if percentageNOO is smaller than threshold
        SmallerThanRule nooSmallerRule = new SmallerThanRule(nooTuples, getUpperThreshold());
        noaSmallerRule.execute();
        nooSmallerRule.execute();
        Vector noaLowerThresholdTuples = noaSmallerRule.getResult();
        Vector nooLowerThresholdTuples = nooSmallerRule.getResult();

        // checking percentageNOA and percentageNOO against the threshold
        AndOrRule andOrRule = new AndOrRule(noaLowerThresholdTuples, nooLowerThresholdTuples);
        andOrRule.execute();
        // retrieve results which conform to both noaSmallerRule and nooSmallerRule
        Vector sheepConcernTuples = andOrRule.getAndResult();
        Iterator i = sheepConcernTuples.iterator();
        while (i.hasNext()) {
            ModelValueTuple tuple = (ModelValueTuple) i.next();
            // classifiedTypes is never cleared, so repeated execute calls add duplicates.
            classifiedTypes.add(tuple.getElement());
        }
        // True only when no fewer types qualify than carry the concern, for example 3 of 3; 2 of 3
        // gives false.
        if (sheepConcernTuples.size() < typesWithConcern.size()) {
            return false;
        }
        return true;
    }

    public Iterator types() {
        return classifiedTypes.iterator();
    }

    public int numberOfTypes() {
        return classifiedTypes.size();
    }
}
