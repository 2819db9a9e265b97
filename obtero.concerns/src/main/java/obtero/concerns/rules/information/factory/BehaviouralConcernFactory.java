/*
 * Builds a Behavioural Concern rule for one concern and reports its findings as concern
 * information. The shared base stores the identifier, message and description. createRule hands
 * the rule its thresholds. createConcernInformation reads back the rule's two result lists, so it
 * must receive a rule made by this factory.
 */
package obtero.concerns.rules.information.factory;

import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.structure.BehaviouralConcernRule;
import obtero.concerns.rules.information.ConcernInformation;
import obtero.concerns.rules.information.RuleConstants;
import obtero.concerns.rules.information.RuleInformation;

public class BehaviouralConcernFactory extends ConcernRuleFactory {

	public BehaviouralConcernFactory() {
		super(RuleConstants.RULE_BEHAVIOURAL_CONCERN, "a Behavioural Concern",
				"Behavioural Concern: the concern holds at most the allowed share of each type's attributes.");
	}

	public ConcernRule createRule(String concern, RuleInformation ruleInformation) {
		return new BehaviouralConcernRule("Behavioural Concern", concern, createPreferences(ruleInformation));
	}

	public ConcernInformation createConcernInformation(String concern, ConcernRule rule) {
		BehaviouralConcernRule concernRule = (BehaviouralConcernRule) rule;
		ConcernInformation information = new ConcernInformation(concern, ruleInfo);
		// Primary types are labelled Pure Behaviour and secondary ones Mostly Behaviour; a label
		// whose list is empty is left out.
		addConcernMember(information, "Pure Behaviour", concernRule.getPrimary());
		addConcernMember(information, "Mostly Behaviour", concernRule.getSecondary());
		return information;
	}
}
