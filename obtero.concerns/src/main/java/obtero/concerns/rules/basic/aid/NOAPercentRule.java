/*
 * Sets up a DivisionRule whose dividend is the concern's CA measure and whose divisor is the NOA
 * size measure, both fetched from the collector when the rule is constructed. setConcern changes
 * only the stored name, not those measures.
 */
package obtero.concerns.rules.basic.aid;

import obtero.concerns.metrics.MetricsCollector;
import obtero.concerns.rules.IConcernRule;

/**
 * The concern's share of attributes per type, CA over NOA.
 */
public class NOAPercentRule extends DivisionRule
							implements IConcernRule
{
	
	private String concern;
	
	public NOAPercentRule( String concern, int defaultValue ){
		super( "NOA-RULE", 
			   MetricsCollector.getCollector().getConcernMeasure( concern, MetricsCollector.CA ),
			   MetricsCollector.getCollector().getSizeMeasure( MetricsCollector.NOA ),
			   defaultValue );
	    this.concern = concern;
	}

	
	public void setConcern( String concern )
	{
		this.concern = concern;
	}

	public String getConcern(){
		return( concern );
	}
	
}
