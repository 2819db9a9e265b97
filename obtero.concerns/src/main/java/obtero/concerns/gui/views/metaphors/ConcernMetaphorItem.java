package obtero.concerns.gui.views.metaphors;

/**
 * This holds one row of the metaphor view. All shape strings start empty, never null, so the
 * getters and toString can test isEmpty directly.
 */
public class ConcernMetaphorItem {
	
	/**
	 * crosscutting stays false until setCrosscutting, so a new item reads as Modularised.
	 */
	public ConcernMetaphorItem(String name) {
		// store concern name
		this.name = name;
	}
	
	// store name of concern
	private String name;
	
	// store whether this concern is crosscutting or not
	private boolean crosscutting = false;
	
	// store shape of representing concern (at least 1)
	private String flatShape = "";
	
	// store metaphor of shape
	private String structureConcern = "";
	
	// store metaphor for inheritance-wise relations
	private String inheritanceWise = "";	
	
	// store communicative shape
	private String communicativeShape = "";
	
	/**
	 * Get concern name.
	 * @return concern name
	 */
	public String getConcernName() {
		return name;
	}
	
	public void setConcernName(String name) {
		this.name = name;
	}
		
	/**
	 * Marks the concern as crosscutting.
	 */
	public void setCrosscutting() {
		crosscutting = true;
	}
	
	/**
	 * Marks the concern as modularised.
	 */
	public void setModularised() {
		crosscutting = false;
	}
	
	/**
	 * Returns whether the concern is crosscutting.
	 * @return true if crosscutting, otherwise false
	 */
	public boolean isCrosscutting() {
		return crosscutting;
	}
	
	/**
	 * Sets flat shape's metaphor name.
	 * @param flatShape the metaphor name
	 */
	public void setFlatShape(String flatShape) {
		this.flatShape = flatShape;
	}
	
	/**
	 * Appends another shape to found flat shape <code>flatshape</code>.
	 * @param plusflatShape the metaphor name of another shape
	 */
	public void appendFlatShape(String plusflatShape) {
		// If nothing is stored yet, the value is replaced; otherwise it is appended with ", ". For
		// example, "" then "A" gives "A", and adding "B" gives "A, B".
		if(this.flatShape.equalsIgnoreCase(""))
			this.flatShape = plusflatShape;
		else
			this.flatShape += ", " + plusflatShape;
	}
	
	/**
	 * Returns the flat shape's metaphor name or an empty 
	 * string in case there was no shape of flatness found.
	 * @return name or an empty string
	 */
	public String getFlatShape() {
		return flatShape;
	}
	
	/**
	 * Sets metaphor for structure shape.
	 * @param structureConcern
	 */
	public void setStructureConcern(String structureConcern) {
		this.structureConcern = structureConcern;
	}
	
	/**
	 * Returns the shape's metaphor name or an empty string in case
	 * there was no particular shape found.
	 * @return name or an empty string
	 */
	public String getStructureConcern() {
		return this.structureConcern;
	}
	
	/**
	 * Sets metaphor for inheritance-wise shape.
	 * @param inheritanceWise top two inheritance-wise metaphors (last one is more generic)
	 */
	public void setInheritanceWise(String inheritanceWise) {
		this.inheritanceWise = inheritanceWise;
	}
	
	/**
	 * Returns the shape's metaphor name or an empty string in case
	 * there was no particular shape found.
	 * @return top two metaphor names or an empty string
	 */
	public String getInheritanceWise() {
		return this.inheritanceWise;
	}
	
	/**
	 * Sets communicative shape's name.
	 * @param communicativeShape
	 */
	public void setCommunicativeShape(String communicativeShape) {
		this.communicativeShape = communicativeShape;
	}
	
	/**
	 * Returns shape's name in case there was one (network), otherwise
	 * returns an empty string.
	 * @return shape name, empty string otherwise
	 */
	public String getCommunicativeShape() {
		return communicativeShape;
	}
	
	/**
	 * Appends an additional shape name.
	 * @param plusCommunicativeShape additional shape name
	 */
	public void appendCommunicativeShape(String plusCommunicativeShape) {
		// This follows the same rule as appendFlatShape: the first name is stored as is, and later
		// names are joined with ", ".
		if(this.communicativeShape.equalsIgnoreCase(""))
			this.communicativeShape = plusCommunicativeShape;
		else
			this.communicativeShape += ", " + plusCommunicativeShape;
	}
	
	/**
	 * Returns the metaphors as a comma-separated string.
	 * @return metaphor string
	 */
	public String toString() {
		// Crosscutting or Modularised is always present, while empty shapes are skipped. For
		// example, a crosscutting "Foo" with flat shape "A, B" gives "Foo, Crosscutting, A, B".
		String returnValue = getConcernName();
		// appending crosscutting / modularised information which is
		// necessary for translation process
		if(isCrosscutting()) returnValue += ", Crosscutting";
		else returnValue += ", Modularised";
		// appending other shapes
		if(!getFlatShape().isEmpty()) returnValue += ", " + getFlatShape();
		if(!getStructureConcern().isEmpty()) returnValue += ", " + getStructureConcern();
		if(!getInheritanceWise().isEmpty()) returnValue += ", " + getInheritanceWise();
		if(!getCommunicativeShape().isEmpty()) returnValue += ", " + getCommunicativeShape();
		return returnValue;
	}
	
}
