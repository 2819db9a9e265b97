/*
 * Builds a Tree Root rule for one concern and reports its roots and feeders.
 * createConcernInformation labels the roots Tree Root and the feeders Feeder, using the ruleInfo
 * stored by createRuleInformation.
 */
package obtero.concerns.rules.information.factory;

import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.communicatives.TreeRootRule;
import obtero.concerns.rules.information.ConcernInformation;
import obtero.concerns.rules.information.RuleConstants;
import obtero.concerns.rules.information.RuleInformation;

public class TreeRootFactory extends ConcernRuleFactory {

	public TreeRootFactory() {
		super(RuleConstants.RULE_TREE_ROOT, "a Tree Root",
				"Tree Root: a type of the concern on which at least the threshold of its other types depend.");
	}

	public ConcernRule createRule(String concern, RuleInformation ruleInformation) {
		// The rule is named "Tree Root" and takes its thresholds from the rule information given
		// here.
		return new TreeRootRule("Tree Root", concern, createPreferences(ruleInformation));
	}

	public ConcernInformation createConcernInformation(String concern, ConcernRule rule) {
		TreeRootRule concernRule = (TreeRootRule) rule;
		ConcernInformation information = new ConcernInformation(concern, ruleInfo);
		// Each label appears only when its list holds at least one type.
		addConcernMember(information, "Tree Root", concernRule.roots());
		addConcernMember(information, "Feeder", concernRule.feeders());
		return information;
	}
}
