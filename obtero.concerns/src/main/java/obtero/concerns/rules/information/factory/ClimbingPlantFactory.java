/*
 * Builds a Climbing Plant rule for one concern and reports its roots and branches as two labelled
 * members. createConcernInformation reads the ruleInfo field that createRuleInformation fills, so
 * the information carries the identifier and thresholds of the last such call.
 */
package obtero.concerns.rules.information.factory;

import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.inheritance.ClimbingPlantRule;
import obtero.concerns.rules.information.ConcernInformation;
import obtero.concerns.rules.information.RuleConstants;
import obtero.concerns.rules.information.RuleInformation;

public class ClimbingPlantFactory extends ConcernRuleFactory {

	public ClimbingPlantFactory() {
		super(RuleConstants.RULE_CLIMBING_PLANT, "a Climbing Plant",
				"Climbing Plant: an inheritance tree whose root and every subtype carry the concern.");
	}

	public ConcernRule createRule(String concern, RuleInformation ruleInformation) {
		// The thresholds come from the rule information passed in, which need not be the one
		// stored in ruleInfo.
		return new ClimbingPlantRule("Climbing Plant", concern, createPreferences(ruleInformation));
	}

	public ConcernInformation createConcernInformation(String concern, ConcernRule rule) {
		ClimbingPlantRule concernRule = (ClimbingPlantRule) rule;
		ConcernInformation information = new ConcernInformation(concern, ruleInfo);
		// Either label is left out when its list is empty.
		addConcernMember(information, "Plant Root", concernRule.roots());
		addConcernMember(information, "Plant Branch", concernRule.branches());
		return information;
	}
}
