package obtero.concerns.rules.flat;

import java.util.Iterator;

import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.RulePreferences;
import obtero.concerns.rules.basic.CrosscuttingConcernRule;
import obtero.concerns.rules.basic.ScatteredRule;

/**
 * Flags a concern that is scattered and crosscutting, where the crosscut types are no more than
 * half of the scattered ones.
 */
public class GodConcernRule extends ConcernRule {
    ScatteredRule scatteredRule;
    CrosscuttingConcernRule crosscuttingConcernRule;

    public GodConcernRule(String name, String concern, RulePreferences preferences) {
        super(name, concern, preferences);
        // The scattered check uses this rule's lower threshold as its own lower bound, and the
        // crosscutting check uses the upper threshold (the Crosscutting one) as its upper bound.
        RulePreferences scatteredPreferences = new RulePreferences(getLowerThreshold(), 100);
        scatteredRule = new ScatteredRule("Scattered Rule", concern, scatteredPreferences);
        RulePreferences crosscuttingPreferences = new RulePreferences(0, getUpperThreshold());
        crosscuttingConcernRule = new CrosscuttingConcernRule("Crosscutting Rule", concern, crosscuttingPreferences);
    }

    @Override
    public boolean execute() {
        // retrieve scattered elements
        if (scatteredRule.execute() == false) return false;
        if (crosscuttingConcernRule.execute() == false) return false;
        // significant portion of modular structure
        if (crosscuttingConcernRule.numberOfCrosscutTypes() > scatteredRule.numberOfTypes() / 2) return false;
        return true;
    }

    /**
     * Valid only after execute has run the crosscutting rule.
     */
    public Iterator getArms() {
        return crosscuttingConcernRule.getCrosscutting();
    }

    public Iterator getBackbone() {
        return crosscuttingConcernRule.getModularised();
    }
}
