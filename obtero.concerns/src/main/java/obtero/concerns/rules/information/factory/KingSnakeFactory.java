/*
 * Builds a King Snake rule for one concern and reports the types it found under the label Snake.
 * The rule's thresholds come from the rule information passed to createRule.
 */
package obtero.concerns.rules.information.factory;

import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.communicatives.KingSnakeRule;
import obtero.concerns.rules.information.ConcernInformation;
import obtero.concerns.rules.information.RuleConstants;
import obtero.concerns.rules.information.RuleInformation;

public class KingSnakeFactory extends ConcernRuleFactory {

	public KingSnakeFactory() {
		super(RuleConstants.RULE_KING_SNAKE, "a King Snake",
				"King Snake: a chain of at least the threshold of the concern's types, each depending on the next.");
	}

	public ConcernRule createRule(String concern, RuleInformation ruleInformation) {
		return new KingSnakeRule("King Snake", concern, createPreferences(ruleInformation));
	}

	public ConcernInformation createConcernInformation(String concern, ConcernRule rule) {
		// Passing a rule of another class here throws a ClassCastException.
		KingSnakeRule concernRule = (KingSnakeRule) rule;
		ConcernInformation information = new ConcernInformation(concern, ruleInfo);
		// If the rule found no types, no member is added and the information lists none.
		addConcernMember(information, "Snake", concernRule.types());
		return information;
	}
}
