/*
 * Copies into the inherited result the tuples whose value is strictly below the threshold; a tuple
 * equal to it is dropped, and a null input makes execute return false.
 */
package obtero.concerns.rules.basic.aid;

import java.util.Iterator;
import java.util.Vector;

public class SmallerThanRule extends SelectTuplesRule
{
	public SmallerThanRule( Vector entryTuplas, int threshold )
	{
		super( "SMALLER-RULE", threshold );
		entryTuples = entryTuplas;
	}
		
	public boolean execute(){
		if (entryTuples == null){
			return( false );
		}
				
		Iterator i = entryTuples.iterator();
		while ( i.hasNext() ){
			ModelValueTuple tuple = (ModelValueTuple)i.next();
			if ( tuple.getValue() < getThreshold() ){
				result.add( tuple );
			}
		}
		
		return ( true );
	}
}
