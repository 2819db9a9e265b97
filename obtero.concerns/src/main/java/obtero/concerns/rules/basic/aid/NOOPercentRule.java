package obtero.concerns.rules.basic.aid;

import obtero.concerns.metrics.MetricsCollector;
import obtero.concerns.rules.IConcernRule;

/**
 * The concern's share of operations per type, from concern measure 11 over size measure 1.
 */
public class NOOPercentRule extends DivisionRule
							implements IConcernRule
{

	private String concern;
	public NOOPercentRule( String concern, int defaultValue ){
		super( "NOO-RULE", 
				MetricsCollector.getCollector().getConcernMeasure( concern, 11 ),
				MetricsCollector.getCollector().getSizeMeasure( 1 ),
				defaultValue );
		this.concern = concern;
	}


	/**
	 * Only the stored name changes; the dividend measure chosen at construction stays.
	 */
	public void setConcern( String concern )
	{
		this.concern = concern;
	}


	public String getConcern(){
		return( concern );
	}
}
