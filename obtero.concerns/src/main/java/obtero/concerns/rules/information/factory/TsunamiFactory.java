/*
 * Builds a Tsunami rule for one concern and reports its sources and waves.
 * createConcernInformation reads both lists from the rule, which must be the TsunamiRule that
 * createRule returned, or the cast fails.
 */
package obtero.concerns.rules.information.factory;

import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.communicatives.TsunamiRule;
import obtero.concerns.rules.information.ConcernInformation;
import obtero.concerns.rules.information.RuleConstants;
import obtero.concerns.rules.information.RuleInformation;

public class TsunamiFactory extends ConcernRuleFactory {

	public TsunamiFactory() {
		super(RuleConstants.RULE_TSUNAMI, "a Tsunami",
				"Tsunami: a type of the concern whose dependencies reach at least the threshold of its other types.");
	}

	public ConcernRule createRule(String concern, RuleInformation ruleInformation) {
		// createPreferences copies only the lower and upper thresholds into the rule's
		// preferences.
		return new TsunamiRule("Tsunami", concern, createPreferences(ruleInformation));
	}

	public ConcernInformation createConcernInformation(String concern, ConcernRule rule) {
		TsunamiRule concernRule = (TsunamiRule) rule;
		ConcernInformation information = new ConcernInformation(concern, ruleInfo);
		// Sources are added before waves, and either is skipped when its list is empty.
		addConcernMember(information, "Tsunami Source", concernRule.sources());
		addConcernMember(information, "Wave", concernRule.waves());
		return information;
	}
}
