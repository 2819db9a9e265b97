/*
 * Holds the input tuples, threshold and result vector shared by the filtering rules. Subclasses
 * set entryTuples in their constructors and add the tuples they keep to result, which is never
 * cleared between runs.
 */
package obtero.concerns.rules.basic.aid;

import java.util.Vector;

import obtero.concerns.rules.Rule;

public abstract class SelectTuplesRule extends Rule 
{
	protected Vector 	entryTuples;
	private int 		threshold;
	
	protected Vector 	result = new Vector();
	
	public SelectTuplesRule( String name, int threshold ){
		super( name );
		this.threshold = threshold; 
	}
	
	public Vector getResult(){
		return( result );
	}
	
	public void setThreshold( int threshold ){
		this.threshold = threshold;
	}


	public int getThreshold(){
		return( threshold );
	}	
	
}
