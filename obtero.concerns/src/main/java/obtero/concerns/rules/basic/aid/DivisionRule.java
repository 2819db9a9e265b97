/*
 * Divides one measure by another type by type, producing ModelValueTuple percentages. Both
 * measures are first flattened into per-type measures by getTypeMeasures. execute then takes each
 * dividend measure and finds the divisor measure for the same element with getMeasure. It stores
 * dividend times 100 over divisor as an integer, or defaultValue when no divisor matches or the
 * divisor is zero. For example, 3 over 12 gives 25.
 */
package obtero.concerns.rules.basic.aid;

import java.util.Enumeration;
import java.util.Vector;

import obtero.concerns.metrics.CompositeMeasure;
import obtero.concerns.metrics.Measure;
import obtero.concerns.rules.Rule;
import obtero.concerns.rules.RuleUtil;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

public class DivisionRule extends Rule
{
	private Measure dividendMeasure;
	private Measure divisorMeasure;
	private int defaultValue     = 100;
	
	protected Vector result = new Vector();
	
	public DivisionRule( String ruleName, Measure dividend, Measure divisor, int defaultValue )
	{
		super( ruleName );
		dividendMeasure = dividend;
		divisorMeasure  = divisor;
		this.defaultValue = defaultValue;
	}


	public boolean execute()
	{
		Vector dividendVector = getTypeMeasures(dividendMeasure);	
		Vector divisorVector  = getTypeMeasures(divisorMeasure );	
	
		if ( dividendVector == null ) return( false );
		
		if ( divisorVector == null ){
			result = dividendVector;
			return( true );
		}
		else
		{
			// Consumes the flattened dividend list, and removes each matched divisor so duplicate
			// types pair one to one.
			while ( !dividendVector.isEmpty() )
			{
				Measure upMeasure = (Measure)dividendVector.remove(0);
				IJavaElement model = upMeasure.getElement();
				Measure downMeasure = getMeasure( divisorVector, model );
				
				int value = getDefaultValue();
				
				if (downMeasure != null){
					
					divisorVector.remove(downMeasure);
					if (downMeasure.getValue() != 0)
						value = (upMeasure.getValue() * 100) / downMeasure.getValue();
					
				}
				
				// The cast holds because getTypeMeasures keeps only measures whose element is an
				// IType.
				ModelValueTuple tuple = new ModelValueTuple((IType)model, value);
				result.add( tuple );
				
			} 
		}

		return( true );
	}	

	/**
	 * Recurses through composite measures and collects the measures on types. A type-level measure
	 * is returned without looking at its children, a measure that is neither on a type nor
	 * composite contributes nothing, and a null root or element gives an empty vector.
	 */
	protected Vector getTypeMeasures( Measure root )
	{
		Vector metrics = new Vector();
		
		if ( root == null || root.getElement() == null )
		{
			return( metrics );
		}		
		
		if ( root.getElement() instanceof IType )
		{							
			metrics.add( root );
			return( metrics );
		}
		
		if ( root instanceof CompositeMeasure )
		{			
			Enumeration e = root.measures();		
			while ( e.hasMoreElements() )
			{
				metrics.addAll( getTypeMeasures( (Measure)e.nextElement() ) );
			}
		}		
				
		return( metrics );
	}
	
	
	/**
	 * Linear search that returns the first measure whose element RuleUtil.isEqual matches, or
	 * null.
	 */
	protected Measure getMeasure( Vector metrics, IJavaElement model )
	{
		Measure metric;
		Enumeration e = metrics.elements();

		while (e.hasMoreElements())
		{
			metric = (Measure)e.nextElement();
			if ( RuleUtil.isEqual( metric.getElement(), model ) )
			{
				return( metric );
			}			
		}
		
		return( null );
	}
	
	
	public Vector getResult()
	{
		return result;
	}


	public void setDefaultValue( int defaultValue){
		this.defaultValue = defaultValue;
	}
	
	public int getDefaultValue(){
		return( defaultValue );
	}
	
}
