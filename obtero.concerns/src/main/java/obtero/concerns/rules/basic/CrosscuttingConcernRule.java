/*
 * Sorts the types touched by a concern into crosscutting, limbo and modularised groups. It
 * computes per-type percentages of the concern's attributes and operations with NOAPercentRule and
 * NOOPercentRule, and keeps those below the upper threshold with SmallerThanRule. AndOrRule then
 * splits them: types below the threshold for both percentages go to crosscutting. Types below it
 * for only one go to limbo when they declare both fields and methods, and to modularised
 * otherwise. A second AndOrRule pairs the CDC tuples with the limbo and crosscutting tuples, and
 * every unpaired tuple from either side is added to modularised.
 */
package obtero.concerns.rules.basic;

import java.util.Iterator;
import java.util.Vector;

import obtero.concerns.metrics.Measure;
import obtero.concerns.metrics.MetricsCollector;
import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.RulePreferences;
import obtero.concerns.rules.RuleUtil;
import obtero.concerns.rules.basic.aid.AndOrRule;
import obtero.concerns.rules.basic.aid.ModelValueTuple;
import obtero.concerns.rules.basic.aid.NOAPercentRule;
import obtero.concerns.rules.basic.aid.NOOPercentRule;
import obtero.concerns.rules.basic.aid.SmallerThanRule;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class CrosscuttingConcernRule extends ConcernRule {
	/**
	 * The three vectors hold IType elements and are never cleared, so each call to execute adds to
	 * what earlier calls stored.
	 */
	Vector modularised   = new Vector();
	Vector limbo         = new Vector();
	Vector crosscutting  = new Vector();
			
	public CrosscuttingConcernRule ( String name, String concern, RulePreferences preferences ){
		super ( name, concern, preferences );
	}

	public boolean execute ()
	{
		Measure cdcMetric = MetricsCollector.getCollector().getConcernMeasure(getConcern(), MetricsCollector.CDC );
		Vector modelValueTuplesWithConcern = RuleUtil.getModelValueTuplesWithConcern(cdcMetric);		


		// Default 0 means a type with no matching NOA or NOO measure, or a zero count, gets 0
		// percent, which passes any positive upper threshold below.
		NOAPercentRule noaPercRule = new NOAPercentRule(getConcern(), 0);
		NOOPercentRule nooPercRule = new NOOPercentRule(getConcern(), 0);
		noaPercRule.execute();
		nooPercRule.execute();


		Vector noaTuples = noaPercRule.getResult();
		Vector nooTuples = nooPercRule.getResult();

		SmallerThanRule noaSmallerRule = new SmallerThanRule(noaTuples, getUpperThreshold());
		SmallerThanRule nooSmallerRule = new SmallerThanRule(nooTuples, getUpperThreshold());
		noaSmallerRule.execute();
		nooSmallerRule.execute();

		Vector noaLowerThresholdTuples = noaSmallerRule.getResult();
		Vector nooLowerThresholdTuples = nooSmallerRule.getResult();

		AndOrRule andOrRule = new AndOrRule( noaLowerThresholdTuples, nooLowerThresholdTuples );
		andOrRule.execute(); 

		Vector crosscuttingTuples 	= andOrRule.getAndResult();
		Vector limboTuples		 	= andOrRule.getEitherResult();


		if (crosscuttingTuples != null){
			Iterator iter = crosscuttingTuples.iterator();
			while (iter.hasNext()){
				ModelValueTuple tuple = (ModelValueTuple) iter.next();
				crosscutting.add(tuple.getElement());
			}
		}

		
		if (limboTuples != null){
			Iterator i = limboTuples.iterator();
			while (i.hasNext()){
				ModelValueTuple tuple = (ModelValueTuple) i.next();

				if (hasBothMembers( tuple.getElement())){
					limbo.add(tuple.getElement());
				} else {
					modularised.add(tuple.getElement());
				}
			}
		}
		// Merges the crosscutting tuples into the limbo tuples so the second pairing below checks
		// the CDC tuples against both groups.
		limboTuples.addAll( crosscuttingTuples );

		// This AndOrRule removes each paired tuple from limboTuples as it runs.
		andOrRule = new AndOrRule( modelValueTuplesWithConcern, limboTuples );
		andOrRule.execute(); 

		Vector primaryTuples = andOrRule.getEitherResult();
		Iterator i = primaryTuples.iterator();
		while (i.hasNext()){
			ModelValueTuple tuple = (ModelValueTuple) i.next();
			modularised.add(tuple.getElement());	
		}

		return true;
	}

	/**
	 * Returns false when the type lacks fields or methods, or when reading its members throws
	 * JavaModelException, after printing the stack trace.
	 */
	private boolean hasBothMembers( IType type ){
		try {
			boolean hasField = type.getFields().length > 0;
			boolean hasMethod = type.getMethods().length > 0;
			if (hasField && hasMethod) return true;	
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		return (false);
	}
	
	
	public Iterator getModularised(){
		return modularised.iterator();
	}


	public Iterator getLimbo(){
		return limbo.iterator();
	}


	public Iterator getCrosscutting(){
		return crosscutting.iterator();
	}


	public int numberOfCrosscutTypes(){
		return crosscutting.size();
	}

}
