/*
 * Decides whether a concern is scattered by taking its CDC count as an integer percentage of the
 * system's NC count. When the inherited threshold check accepts that percentage, it records every
 * type the CDC measure links to the concern. execute returns true only in that case, and the types
 * are then read through types and numberOfTypes.
 */
package obtero.concerns.rules.basic;

import java.util.Iterator;
import java.util.Vector;

import obtero.concerns.metrics.Measure;
import obtero.concerns.metrics.MetricsCollector;
import obtero.concerns.rules.ConcernRule;
import obtero.concerns.rules.RulePreferences;
import obtero.concerns.rules.RuleUtil;


public class ScatteredRule extends ConcernRule{
	/**
	 * Never cleared, so repeated successful calls to execute add their types again.
	 */
	private Vector classifiedTypes = new Vector();
	
	public ScatteredRule ( String name, String concern, RulePreferences preferences ){
		super ( name, concern, preferences );
	}


	public boolean execute() {      
		Measure cdcMetric = MetricsCollector.getCollector().getConcernMeasure( getConcern(), MetricsCollector.CDC );
		Measure ncMetric  = MetricsCollector.getCollector().getSizeMeasure( MetricsCollector.NC );

		Vector tuples;
		
		// A system without types has no share to measure.
		if ( RuleUtil.isEqual( cdcMetric.getElement(), ncMetric.getElement() ) && ncMetric.getValue() != 0 ){	
			// Integer percentage, e.g. 3 * 100 / 12 = 25.
			int value = (cdcMetric.getValue() * 100) / ncMetric.getValue();
			if( verifyThreshold( value ) ){
				tuples = RuleUtil.getTypesWithConcern( cdcMetric );
				Iterator i = tuples.iterator();
				while( i.hasNext() ){
					classifiedTypes.add( i.next());
				}
				return ( true );
			}
		}
		
		return false;
	}


	public Iterator types(){
		return classifiedTypes.iterator();
	}

	
	public int numberOfTypes(){
		return classifiedTypes.size();
	}

}
