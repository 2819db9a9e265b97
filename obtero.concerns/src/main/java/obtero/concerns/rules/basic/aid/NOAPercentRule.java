package obtero.concerns.rules.basic.aid;

import obtero.concerns.metrics.MetricsCollector;
import obtero.concerns.rules.IConcernRule;

/**
 * The concern's share of attributes per type, from concern measure 12 over size measure 2.
 */
public class NOAPercentRule extends DivisionRule
							implements IConcernRule
{
	
	private String concern;
	
	public NOAPercentRule( String concern, int defaultValue ){
		super( "NOA-RULE", 
			   MetricsCollector.getCollector().getConcernMeasure( concern, 12 ),
			   MetricsCollector.getCollector().getSizeMeasure( 2 ),
			   defaultValue );
	    // The stored concern does not change the measures already passed to the superclass.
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
