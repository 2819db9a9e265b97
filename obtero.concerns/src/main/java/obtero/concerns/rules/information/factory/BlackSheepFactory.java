/*
 * Builds a Black Sheep rule for one concern and reports the types it found under one label. The
 * rule's thresholds come from the rule information given to createRule.
 */
package obtero.concerns.rules.information.factory;

import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.flat.BlackSheepRule;
import obtero.concerns.rules.information.ConcernInformation;
import obtero.concerns.rules.information.RuleConstants;
import obtero.concerns.rules.information.RuleInformation;

public class BlackSheepFactory extends ConcernRuleFactory {

	public BlackSheepFactory() {
		super(RuleConstants.RULE_BLACK_SHEEP, "a Black Sheep",
				"Black Sheep: every type of the concern gives it less than the threshold of its attributes and operations.");
	}

	public ConcernRule createRule(String concern, RuleInformation ruleInformation) {
		return new BlackSheepRule("Black Sheep", concern, createPreferences(ruleInformation));
	}

	public ConcernInformation createConcernInformation(String concern, ConcernRule rule) {
		// The cast throws a ClassCastException for any rule not made by a BlackSheepFactory.
		BlackSheepRule concernRule = (BlackSheepRule) rule;
		ConcernInformation information = new ConcernInformation(concern, ruleInfo);
		// When the rule found no types, addConcernMember skips the label and the information holds
		// no member.
		addConcernMember(information, "Black Sheep", concernRule.types());
		return information;
	}
}
