/*
 * Builds a Hereditary Disease rule for one concern and reports its roots and branches. The
 * labelled members go into concern information built with the ruleInfo that createRuleInformation
 * stored. Calling createRuleInformation first gives the information this factory's identifier and
 * thresholds.
 */
package obtero.concerns.rules.information.factory;

import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.inheritance.HereditaryDiseaseRule;
import obtero.concerns.rules.information.ConcernInformation;
import obtero.concerns.rules.information.RuleConstants;
import obtero.concerns.rules.information.RuleInformation;

public class HereditaryDiseaseFactory extends ConcernRuleFactory {

	public HereditaryDiseaseFactory() {
		super(RuleConstants.RULE_HEREDITARY_DISEASE, "a Hereditary Disease",
				"Hereditary Disease: an inheritance tree whose root carries the concern to some subtypes but not all.");
	}

	public ConcernRule createRule(String concern, RuleInformation ruleInformation) {
		return new HereditaryDiseaseRule("Hereditary Disease", concern, createPreferences(ruleInformation));
	}

	public ConcernInformation createConcernInformation(String concern, ConcernRule rule) {
		HereditaryDiseaseRule concernRule = (HereditaryDiseaseRule) rule;
		ConcernInformation information = new ConcernInformation(concern, ruleInfo);
		// Sick Root and Sick Branch are added only when their lists hold a type.
		addConcernMember(information, "Sick Root", concernRule.roots());
		addConcernMember(information, "Sick Branch", concernRule.branches());
		return information;
	}
}
