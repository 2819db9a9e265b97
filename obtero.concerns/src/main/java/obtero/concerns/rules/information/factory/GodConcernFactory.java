/*
 * Builds a God Concern rule for one concern and reports the arms and the backbone it found.
 * createConcernInformation expects the rule that createRule made here, since it casts to
 * GodConcernRule and calls its result getters.
 */
package obtero.concerns.rules.information.factory;

import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.flat.GodConcernRule;
import obtero.concerns.rules.information.ConcernInformation;
import obtero.concerns.rules.information.RuleConstants;
import obtero.concerns.rules.information.RuleInformation;

public class GodConcernFactory extends ConcernRuleFactory {

	public GodConcernFactory() {
		super(RuleConstants.RULE_GOD_CONCERN, "a God Concern",
				"God Concern: the concern is in at least the threshold of the components, at most half of them crosscut.");
	}

	public ConcernRule createRule(String concern, RuleInformation ruleInformation) {
		return new GodConcernRule("God Concern", concern, createPreferences(ruleInformation));
	}

	public ConcernInformation createConcernInformation(String concern, ConcernRule rule) {
		GodConcernRule concernRule = (GodConcernRule) rule;
		ConcernInformation information = new ConcernInformation(concern, ruleInfo);
		// Arms come first in the information, then the backbone; addConcernMember skips an empty
		// list.
		addConcernMember(information, "Arm", concernRule.getArms());
		addConcernMember(information, "Backbone", concernRule.getBackbone());
		return information;
	}
}
