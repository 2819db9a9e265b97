/*
 * Builds a Network rule for one concern and reports its types as Network Node members. createRule
 * and createConcernInformation work as a pair: the second reads results from the rule the first
 * made.
 */
package obtero.concerns.rules.information.factory;

import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.communicatives.NetworkRule;
import obtero.concerns.rules.information.ConcernInformation;
import obtero.concerns.rules.information.RuleConstants;
import obtero.concerns.rules.information.RuleInformation;

public class NetworkFactory extends ConcernRuleFactory {

	public NetworkFactory() {
		super(RuleConstants.RULE_NETWORK, "a Network",
				"Network: at least the threshold of the concern's types joined by dependencies in either direction.");
	}

	public ConcernRule createRule(String concern, RuleInformation ruleInformation) {
		// Only the lower and upper thresholds of the rule information reach the rule, through
		// createPreferences.
		return new NetworkRule("Network", concern, createPreferences(ruleInformation));
	}

	public ConcernInformation createConcernInformation(String concern, ConcernRule rule) {
		NetworkRule concernRule = (NetworkRule) rule;
		ConcernInformation information = new ConcernInformation(concern, ruleInfo);
		// An empty type list leaves the information without members.
		addConcernMember(information, "Network Node", concernRule.types());
		return information;
	}
}
