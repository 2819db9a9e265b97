package obtero.concerns.rules;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import obtero.concerns.rules.communicatives.CommunicativeConcernRule;
import obtero.concerns.rules.coupling.CouplingManager;
import obtero.concerns.rules.coupling.graph.DirectedGraph;
import obtero.concerns.rules.information.ConcernInformation;
import obtero.concerns.rules.information.RuleDirector;
import obtero.concerns.rules.information.RuleInformation;

/* Keeps track of which rules have been applied in a concern 
 * 
 */
public class RuleAnalyser {

	/**
	 * Lazily created singleton; getInstance has no synchronisation, so it should be called from
	 * one thread.
	 */
	private static RuleAnalyser instance;

	// List of rules
	Vector rules = new Vector();

	// List of concern, each concern has a list of
	// information (rule,concern, included types)
	Hashtable concerns = new Hashtable();

	private boolean inheritanceRules = false;
	private boolean communicativeRules = false;

	private RuleDirector ruleDirector = new RuleDirector();

	private RuleAnalyser() {
	}

	public static RuleAnalyser getInstance() {
		if (instance == null) {
			instance = new RuleAnalyser();
		}
		return instance;
	}

	/**
	 * Rebuilds all results: old information is emptied first so that repeated runs don't pile up
	 * duplicate entries.
	 */
	public void analyze() {

		// cleaning all the heuristic rules information
		Enumeration e = concerns();
		while (e.hasMoreElements()) {
			clearInformation((String) e.nextElement());
		}

		// create coupling

		if (communicativeRules() || inheritanceRules()) {
			// Coupling graphs must exist before any communicative rule is built, since those rules
			// read them below.
			createCouplingManager();
		}

		// execute the rules
		Enumeration rls = heuristicRules();

		while (rls.hasMoreElements()) {

			RuleInformation ruleInfo = (RuleInformation) rls.nextElement();

			// pass each rule to all concerns
			Enumeration cs = concerns();
			while (cs.hasMoreElements()) {

				String concern = (String) cs.nextElement();

				// build rule with wizard parameters
				ConcernRule rule = ruleDirector.createRule(concern, ruleInfo);

				// The factory may decline a rule for a concern; that pair is then skipped.
				if (rule == null) {
					continue;
				}

				// Must set Graph (inheritance or Coupling manager)....
				if (rule instanceof CommunicativeConcernRule) {
					DirectedGraph couplingGraph = CouplingManager
							.getInstance().getGraph(concern);
					((CommunicativeConcernRule) rule)
							.setGraph(couplingGraph);
				}

				// execute the rule on the concern
				if (rule.execute()) {
					// create information object.
					ConcernInformation information = ruleDirector.createConcernInformation(concern, rule,
							ruleInfo.getIdentifier());

					// store information
					addInformation(concern, information);
				}

			}
		}
	}

	protected void createCouplingManager() {

		// Put the coupling information in the correct location...

		Enumeration e = concerns();
		while (e.hasMoreElements()) {
			String concern = (String) e.nextElement();

			// Types with a nonzero concern measure are the only ones analysed for this concern.
			Vector typesWithConcern = RuleUtil.getComponents(concern);

			if (communicativeRules()) {
				CouplingManager.getInstance().createCouplingGraphs(
						typesWithConcern, concern);
			}

			// Inheritance trees are analysed whenever this method runs, even if only communicative
			// rules are enabled.
			CouplingManager.getInstance().analyseInheritanceTrees(
					typesWithConcern, concern);

			// TODO: I assume there is an iteration like this one inside
			// 'Build Graphs'
			// Possible problem here... caused by a possible iteration...
			if (communicativeRules()) {
				CouplingManager.getInstance().analyseCoupling(typesWithConcern,
						concern);
			}
		}
	}

	public void refreshRules() {

		// Clears before adding so that refreshing does not duplicate rules.
		rules.clear();
		addRules(ruleDirector.buildRules());
	}

	/**
	 * Drops every concern along with its information and resets the shared coupling data.
	 */
	public void clearAll() {
		concerns.clear();
		CouplingManager.getInstance().clear();
	}

	public void setInheritanceRules(boolean inheritanceRules) {
		this.inheritanceRules = inheritanceRules;
	}

	public boolean inheritanceRules() {
		return inheritanceRules;
	}

	public void setCommunicativeRules(boolean communicativeRules) {
		this.communicativeRules = communicativeRules;
	}

	public boolean communicativeRules() {
		return communicativeRules;
	}

	public void addRules(Vector rules) {
		this.rules.addAll(rules);
	}

	public Enumeration heuristicRules() {
		return rules.elements();
	}

	/**
	 * Registers the concern with an empty list; a concern that already exists keeps its
	 * information.
	 */
	public void addConcern(String concern) {
		Vector informations = getInformation(concern);
		if (informations == null) {
			informations = new Vector();
			concerns.put(concern, informations);
		}
	}

	/**
	 * Null information is ignored; an unknown concern is added on demand.
	 */
	public void addInformation(String concern, ConcernInformation information) {
		if (information == null) {
			return;
		}
		Vector informations = getInformation(concern);

		if (informations == null) {
			informations = new Vector();
			concerns.put(concern, informations);
		}

		informations.add(information);
	}

	public boolean removeInformation(String concern,
			ConcernInformation information) {
		
		Vector informations = getInformation(concern);

		if (informations != null) {
			return informations.remove(information);
		}

		return false;
	}

	public Vector getInformation(String concern) {
		return (Vector) concerns.get(concern);
	}

	/**
	 * Empties the list but keeps the concern registered, unlike removeConcern.
	 */
	public void clearInformation(String concern){
		Vector infos = getInformation(concern);
		if(infos != null){
			infos.removeAllElements();
		}
	}
	
	public Vector removeConcern(String concern) {
		return (Vector) concerns.remove(concern);
	}

	/**
	 * Keys of the concern table; analyze relies on this to visit every registered concern.
	 */
	public Enumeration concerns() {
		return concerns.keys();
	}

	public int numberOfConcerns() {
		return concerns.size();
	}

}
