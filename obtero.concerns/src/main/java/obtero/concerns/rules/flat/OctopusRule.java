/*
 * Recognises an octopus shape for a concern: a body of types dominated by the concern, plus at
 * least two tentacle types where it takes only a small share. The body and tentacles iterators are
 * filled by execute.
 */
package obtero.concerns.rules.flat;

import java.util.Iterator;

import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.RulePreferences;

public class OctopusRule extends ConcernRule {
    protected OctopusBodyRule octopusBodyRule;
    protected BlackSheepRule tentaclesRule;

    public OctopusRule(String name, String concern, RulePreferences preferences) {
        super(name, concern, preferences);
        // The body's lower bound is this rule's upper threshold, and the tentacles' upper bound is
        // its lower one. With thresholds 20 and 60, the body is checked with GreaterThanRule
        // against 60 and the tentacles with SmallerThanRule against 20.
        RulePreferences bodyPreferences = new RulePreferences(getUpperThreshold(), 100);
        octopusBodyRule = new OctopusBodyRule("Octopus Body Rule", concern, bodyPreferences);
        RulePreferences blackSheepPreferences = new RulePreferences(0, getLowerThreshold());
        tentaclesRule = new BlackSheepRule("Tentacles Rule", concern, blackSheepPreferences);
    }

    @Override
    public boolean execute() {
        if (octopusBodyRule.execute() == false) {
            return false; // pre-conditions for an octopus structure have not met
        }
        // The boolean result is ignored; only the number of types it classified matters.
        tentaclesRule.execute();
        if (tentaclesRule.numberOfTypes() < 2) return false;
        return true; // octopus structure
    }

    public Iterator body() {
        return octopusBodyRule.types();
    }

    public Iterator tentacles() {
        return tentaclesRule.types();
    }
}
