/*
 * Pairs a type with an integer value, such as a percentage or a combined score, as passed between
 * the rules.
 */
package obtero.concerns.rules.basic.aid;

import org.eclipse.jdt.core.IType;

public class ModelValueTuple
{
	private IType	element;
	private int value;	
	
	public ModelValueTuple( IType element, int value )
	{
		this.element = element;
		this.value   = value;
	}
	
	public void setElement( IType element ){
		this.element = element;
	}


	public IType getElement(){
		return element;
	}


	public void setValue( int value ){
		this.value = value;
	}


	public int getValue(){
		return value;
	}


	/**
	 * Matches on fully qualified names ignoring case, so types whose names differ only in case
	 * count as the same; both elements must be non-null.
	 */
	public boolean isElementEqualTo( IType elem ){
		if ( element.getFullyQualifiedName().equalsIgnoreCase( elem.getFullyQualifiedName() )){
			return ( true );
		} else {
			return ( false );
		}
	}


	public String toString(){
		return( element.getElementName() + " = " + value );
	}
}
