/*
 * Sets up a DivisionRule whose dividend is the concern's CO measure and whose divisor is the NOO
 * size measure, both fetched from the collector when the rule is constructed. setConcern changes
 * only the stored name, not those measures.
 */
package obtero.concerns.rules.basic.aid;

import obtero.concerns.metrics.MetricsCollector;
import obtero.concerns.rules.IConcernRule;

/**
 * The concern's share of operations per type, CO over NOO.
 */
public class NOOPercentRule extends DivisionRule
							implements IConcernRule
{

	private String concern;
	public NOOPercentRule( String concern, int defaultValue ){
		super( "NOO-RULE", 
				MetricsCollector.getCollector().getConcernMeasure( concern, MetricsCollector.CO ),
				MetricsCollector.getCollector().getSizeMeasure( MetricsCollector.NOO ),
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
