/*
 * Builds a Crosscutting rule for one concern and sorts its types into three labelled groups. The
 * factories that go through addConcernMember drop empty groups, but this one adds every group,
 * empty or not.
 */
package obtero.concerns.rules.information.factory;

import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.basic.CrosscuttingConcernRule;
import obtero.concerns.rules.information.ConcernInformation;
import obtero.concerns.rules.information.RuleConstants;
import obtero.concerns.rules.information.RuleInformation;

public class CrosscuttingFactory extends ConcernRuleFactory {

	public CrosscuttingFactory() {
		super(RuleConstants.RULE_CROSSCUTTING, "crosscutting",
				"Crosscutting: types whose shares of attributes and operations in the concern are both below the threshold.");
	}

	public ConcernRule createRule(String concern, RuleInformation ruleInformation) {
		return new CrosscuttingConcernRule("Crosscutting", concern, createPreferences(ruleInformation));
	}

	public ConcernInformation createConcernInformation(String concern, ConcernRule rule) {
		// A rule of any other class makes this cast throw a ClassCastException.
		CrosscuttingConcernRule concernRule = (CrosscuttingConcernRule) rule;
		ConcernInformation information = new ConcernInformation(concern, ruleInfo);
		// Adding the members directly keeps all three labels in the information. A concern with no
		// crosscutting types still shows an empty Crosscutting group beside Limbo and Modularised.
		information.addConcernMember(createConcernMember("Crosscutting", concernRule.getCrosscutting()));
		information.addConcernMember(createConcernMember("Limbo", concernRule.getLimbo()));
		information.addConcernMember(createConcernMember("Modularised", concernRule.getModularised()));
		return information;
	}
}
