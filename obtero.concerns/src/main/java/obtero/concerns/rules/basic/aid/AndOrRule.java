/*
 * Pairs two vectors of ModelValueTuple by their type's fully qualified name, compared ignoring
 * case. A tuple present in both goes to bothResult as one tuple carrying a combined value, and a
 * tuple present in only one goes to eitherResult. execute removes each paired tuple from the
 * second input vector, so the caller's vector shrinks. When either input is null or empty,
 * eitherResult becomes the other input vector itself and bothResult stays empty.
 */
package obtero.concerns.rules.basic.aid;

import java.util.Iterator;
import java.util.Vector;

import obtero.concerns.rules.Rule;

public class AndOrRule extends Rule 
{

	Vector entryOneTuplas; 
	Vector entryTwoTuplas;
	
	Vector bothResult  	= new Vector();
	Vector eitherResult	= new Vector();
	
	public AndOrRule( Vector entryOne, Vector entryTwo )
	{
		super( "AND-OR-RULE" );
		entryOneTuplas = entryOne;
		entryTwoTuplas = entryTwo;		
	}


	public AndOrRule( String name, Vector entryOne, Vector entryTwo )
	{
		super( name );	
		entryOneTuplas = entryOne;
		entryTwoTuplas = entryTwo;		
	}

	
	public boolean execute(){

		if (entryOneTuplas == null || entryOneTuplas.size() == 0 ) {
			eitherResult = entryTwoTuplas;
			return true;
		}

		if (entryTwoTuplas == null || entryTwoTuplas.size() == 0 ) {
			eitherResult = entryOneTuplas;
			return true;
		}
	
		Iterator i = entryOneTuplas.iterator();
		while ( i.hasNext() ){
			ModelValueTuple tupleOne = (ModelValueTuple) i.next();
			// Only the first matching tuple is taken; because it is then removed, a repeated type
			// in the first vector can pair with a later duplicate.
			ModelValueTuple tupleTwo = getEqualTuple( tupleOne, entryTwoTuplas );
			if ( tupleTwo != null ) {
				entryTwoTuplas.remove( tupleTwo );
				// combined value: first entry's value in the hundreds, second entry's added on
				int value = tupleOne.getValue() * 100 + tupleTwo.getValue();
				// For example, values 12 and 7 give 1207.
				ModelValueTuple tuple = new ModelValueTuple (tupleOne.getElement(), value); 
				bothResult.add( tuple );
			} else {
				eitherResult.add( tupleOne ); 
			}
		}
		
		if ( entryTwoTuplas.size() > 0 ) {
			eitherResult.addAll( entryTwoTuplas );
		}
	

		return ( true );
	}

	ModelValueTuple getEqualTuple( ModelValueTuple tupleOne, Vector tuples ){
		Iterator i = tuples.iterator();
		while ( i.hasNext() ) {
			ModelValueTuple tuple = (ModelValueTuple) i.next();
			if ( tupleOne.isElementEqualTo( tuple.getElement() )){
				return( tuple );
			}
		}
		return ( null );
	}

	public Vector getAndResult()
	{
		return( bothResult );
	}


	/**
	 * Builds a new vector on each call, with paired tuples placed before unpaired ones.
	 */
	public Vector getOrResult()
	{
		Vector orResult = new Vector();
		orResult.addAll( bothResult );
		orResult.addAll( eitherResult );

		return( orResult );
	}

	
	public Vector getEitherResult()
	{
		return( eitherResult );
	}
	
}
