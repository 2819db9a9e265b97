/*
 * Connects the concern model to the metric and metaphor views. It reads concern names from
 * ConcernMapper's model, pulls per-concern and size measures from MetricsCollector, and turns
 * RuleAnalyser results into display labels. A single lazily created instance holds the last built
 * item collections and the three size measures, so successive calls share that state. Refreshing
 * and reading are separate steps: refreshConcernMetrics recomputes in the collector and
 * refreshConcernMetaphors reruns the analyser, while getConcernMetricItens and
 * getConcernMetaphorItems only read what those components hold at that moment, so a refresh must
 * come before a read for the views to show current results.
 */
package obtero.concerns.gui;

import ca.mcgill.cs.serg.cm.ConcernMapper;
import ca.mcgill.cs.serg.cm.model.ConcernModel;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import obtero.concerns.gui.views.metaphors.ConcernMetaphorItem;
import obtero.concerns.gui.views.metrics.ConcernMetricItem;
import obtero.concerns.gui.views.metrics.IConcernMetricItem;
import obtero.concerns.metrics.Measure;
import obtero.concerns.metrics.MetricsCollector;
import obtero.concerns.rules.RuleAnalyser;
import obtero.concerns.rules.information.ConcernInformation;
import obtero.concerns.rules.information.ConcernMember;
import obtero.concerns.rules.information.RuleConstants;

@SuppressWarnings("unchecked")
public class GUIFacade {

	/**
	 * Keyed by concern name and cleared at the start of each getConcernMetricItens call; a
	 * repeated name overwrites the earlier entry, so the result holds one item per distinct name.
	 */
	private Hashtable metricItens = new Hashtable();
	/**
	 * Rebuilt on each getConcernMetaphorItems call, with one item appended per concern name that
	 * has analyser information, so a repeated name yields repeated items.
	 */
	private Vector metaphorItens = new Vector();
	
	/**
	 * These are project-wide size measures, not per-concern ones: collectSizeMetrics sets them and
	 * every metric item gets the same values. They stay null until a metrics read finds at least
	 * one concern, and a later read that finds none leaves the old values in place.
	 */
	private Measure ncMeasure = null;
	private Measure nooMeasure = null;
	private Measure noaMeasure = null;

	private GUIFacade() {	
	}
	
	private static GUIFacade instance;
	
	/**
	 * The instance is created on the first call and returned on every later call; the private
	 * constructor makes this the only way to obtain the facade.
	 */
	public static GUIFacade getInstance(){
		if(instance == null){
			instance = new GUIFacade();
		}
		return instance;
	}

	public void refreshConcernMetrics() {
		MetricsCollector.getCollector().refresh();
	}
	
	public IConcernMetricItem[] getConcernMetricItens(){
		// Clearing first drops items for concerns that have since left the model.
		metricItens.clear();
		ConcernModel concernModel = ConcernMapper.getDefault().getConcernModel();
		String[] concernNames = concernModel.getConcernNames();
		if (concernNames != null && concernNames.length > 0) {
			// Fetched once before the loop because the same three values are copied onto every
			// item.
			collectSizeMetrics();
			for (int i = 0; i < concernNames.length; i++) {
				String concernName = concernNames[i];
				ConcernMetricItem concernMetricItem = new ConcernMetricItem(concernName);
				// Unlike CO, CA, TC and TO, CDC is read without a null check, so
				// the collector must always supply it for every concern name.
				concernMetricItem.setCDC(MetricsCollector.getCollector().getConcernMeasure(concernName,MetricsCollector.CDC).getValue());
				Measure coMeasure = MetricsCollector.getCollector().getConcernMeasure(concernName,MetricsCollector.CO);
				if(coMeasure!=null)
					concernMetricItem.setCO(coMeasure.getValue());
				Measure caMeasure = MetricsCollector.getCollector().getConcernMeasure(concernName,MetricsCollector.CA);
				if(caMeasure!=null)
					concernMetricItem.setCA(caMeasure.getValue());
				Measure tcMeasure = MetricsCollector.getCollector().getConcernMeasure(concernName,MetricsCollector.TC);
				if(tcMeasure!=null)
					concernMetricItem.setTC(tcMeasure.getValue());
				Measure toMeasure = MetricsCollector.getCollector().getConcernMeasure(concernName,MetricsCollector.TO);
				if(toMeasure!=null)
					concernMetricItem.setTO(toMeasure.getValue());
				// These three fields are dereferenced directly, so getSizeMeasure must return
				// non-null for NC, NOO and NOA whenever at least one concern exists.
				concernMetricItem.setNC(ncMeasure.getValue());
				concernMetricItem.setNOO(nooMeasure.getValue());
				concernMetricItem.setNOA(noaMeasure.getValue());
				metricItens.put(concernName,concernMetricItem);
			}
		}
		// The array is built from the map's values, so its order follows Hashtable iteration, not
		// the order of concernNames; with no concern names the result is an empty array.
		return (IConcernMetricItem[]) metricItens.values().toArray(new IConcernMetricItem[metricItens.size()]); 
	}

	private void collectSizeMetrics() {
		ncMeasure = MetricsCollector.getCollector().getSizeMeasure(MetricsCollector.NC);
		nooMeasure = MetricsCollector.getCollector().getSizeMeasure(MetricsCollector.NOO);
		noaMeasure = MetricsCollector.getCollector().getSizeMeasure(MetricsCollector.NOA);
	}

	public void refreshConcernMetaphors() {
		// Clearing before adding keeps concerns from an earlier run out of the new analysis;
		// analyze runs only when at least one concern was added.
		RuleAnalyser.getInstance().clearAll();
		String[] concernNames = ConcernMapper.getDefault().getConcernModel().getConcernNames();
		if (concernNames != null && concernNames.length > 0) {
			for (int i = 0; i < concernNames.length; i++) {
				String concernName = concernNames[i];
				RuleAnalyser.getInstance().addConcern(concernName);
			}
			RuleAnalyser.getInstance().analyze();
		}
	}
	
	public ConcernMetaphorItem[] getConcernMetaphorItems() {
		metaphorItens.clear();
		String[] concernNames = ConcernMapper.getDefault().getConcernModel().getConcernNames();
		// Reads whatever the analyser holds from the last refreshConcernMetaphors call; a concern
		// for which getInformation returns null gets no item at all.
		for (int i = 0; i < concernNames.length; i++) {
			String concernName = concernNames[i];
			Vector infos = RuleAnalyser.getInstance().getInformation(concernName);
			if(infos!=null){
				addConcernInformation(infos,concernName);
			}
		}
		return (ConcernMetaphorItem[]) metaphorItens.toArray(new ConcernMetaphorItem[metaphorItens.size()]);
	}

	// Maps each rule identifier to the metaphor label shown for the concern
	private void addConcernInformation(Vector infos,String concernName) {
		// Each call adds exactly one item for the concern, even when no rule below matches, in
		// which case the item keeps whatever state its constructor gives it.
		ConcernMetaphorItem concernMetaphorItem = new ConcernMetaphorItem(concernName);
		Enumeration infoEnum = infos.elements();
		while(infoEnum.hasMoreElements()){
			ConcernInformation concernInformation = (ConcernInformation) infoEnum.nextElement();
			// The crosscutting rule is the only branch with no member-count condition: it marks
			// the item crosscutting when its "Crosscutting" member has components and modularised
			// otherwise.
			if(concernInformation.getRule().getIdentifier() == RuleConstants.RULE_CROSSCUTTING){
				ConcernMember crosscuttingMember = concernInformation.getConcernMember("Crosscutting");
				if(crosscuttingMember.numberOfComponents()>0){
					concernMetaphorItem.setCrosscutting();
				}
				else{
					concernMetaphorItem.setModularised();
				}
			}
			else if(concernInformation.getRule().getIdentifier() == RuleConstants.RULE_BLACK_SHEEP && concernInformation.numberOfConcernMembers()>0){
				// Every other rule applies only when it has concern members, and its label carries
				// the component count; for example, a Black Sheep result whose numberOfComponents
				// returns 3 becomes "Black Sheep (3)".
				concernMetaphorItem.setFlatShape("Black Sheep ("+concernInformation.numberOfComponents()+")");
			}
			else if(concernInformation.getRule().getIdentifier() == RuleConstants.RULE_OCTOPUS && concernInformation.numberOfConcernMembers()>0){
				concernMetaphorItem.setFlatShape("Octopus ("+concernInformation.numberOfComponents()+")");
			}
			else if(concernInformation.getRule().getIdentifier() == RuleConstants.RULE_GOD_CONCERN && concernInformation.numberOfConcernMembers()>0){
				// God Concern goes through appendFlatShape, while Black Sheep and Octopus use
				// setFlatShape on the same item.
				concernMetaphorItem.appendFlatShape("God Concern ("+concernInformation.numberOfComponents()+")");
			}
			else if(concernInformation.getRule().getIdentifier() == RuleConstants.RULE_BEHAVIOURAL_CONCERN && concernInformation.numberOfConcernMembers()>0){
				concernMetaphorItem.setStructureConcern("Behavioural Concern ("+concernInformation.numberOfComponents()+")");
			}
			else if(concernInformation.getRule().getIdentifier() == RuleConstants.RULE_DATA_CONCERN && concernInformation.numberOfConcernMembers()>0){
				concernMetaphorItem.setStructureConcern("Data Concern ("+concernInformation.numberOfComponents()+")");
			}
			else if(concernInformation.getRule().getIdentifier() == RuleConstants.RULE_CLIMBING_PLANT && concernInformation.numberOfConcernMembers()>0){
				concernMetaphorItem.setInheritanceWise("Climbing Plant ("+concernInformation.numberOfComponents()+")");
			}
			else if(concernInformation.getRule().getIdentifier() == RuleConstants.RULE_HEREDITARY_DISEASE && concernInformation.numberOfConcernMembers()>0){
				concernMetaphorItem.setInheritanceWise("Hereditary Disease ("+concernInformation.numberOfComponents()+")");
			}
			else if(concernInformation.getRule().getIdentifier() == RuleConstants.RULE_KING_SNAKE && concernInformation.numberOfConcernMembers()>0){
				concernMetaphorItem.setCommunicativeShape("King Snake ("+concernInformation.numberOfComponents()+")");
			}
			else if(concernInformation.getRule().getIdentifier() == RuleConstants.RULE_TREE_ROOT && concernInformation.numberOfConcernMembers()>0){
				// Tree Root, Tsunami and Network use appendCommunicativeShape, while King Snake
				// uses setCommunicativeShape.
				concernMetaphorItem.appendCommunicativeShape("Tree Root ("+concernInformation.numberOfComponents()+")");
			}
			else if(concernInformation.getRule().getIdentifier() == RuleConstants.RULE_TSUNAMI && concernInformation.numberOfConcernMembers()>0){
				concernMetaphorItem.appendCommunicativeShape("Tsunami ("+concernInformation.numberOfComponents()+")");
			}
			else if(concernInformation.getRule().getIdentifier() == RuleConstants.RULE_NETWORK && concernInformation.numberOfConcernMembers()>0){
				concernMetaphorItem.appendCommunicativeShape("Network ("+concernInformation.numberOfComponents()+")");
			}
		}
		metaphorItens.add(concernMetaphorItem);
	}

	/**
	 * These three getters return the size measures stored by the last metrics read that found
	 * concerns, or null if no such read has happened yet.
	 */
	public Measure getNcMeasure() {
		return ncMeasure;
	}

	public Measure getNooMeasure() {
		return nooMeasure;
	}

	public Measure getNoaMeasure() {
		return noaMeasure;
	}
}
