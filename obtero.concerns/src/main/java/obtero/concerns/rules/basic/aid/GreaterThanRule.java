/*
 * Copies into the inherited result the tuples whose value is strictly above the threshold; equal
 * values are dropped, and a null input makes execute return false.
 */
package obtero.concerns.rules.basic.aid;

import java.util.Iterator;
import java.util.Vector;

public class GreaterThanRule extends SelectTuplesRule
{
	public GreaterThanRule( Vector entryTuplas, int threshold )
	{
		super("GREATER-RULE", threshold); 
		entryTuples = entryTuplas;
    }


	public boolean execute(){

		if (entryTuples == null)
		{
			return( false );
		}

		Iterator i = entryTuples.iterator();
		while ( i.hasNext() )
		{
			ModelValueTuple tuple = (ModelValueTuple)i.next();
			if ( tuple.getValue() > getThreshold() ){
				result.add( tuple );
			}
		}
		return ( true );
	}
}
