/*
 * Holds one configured rule: its RuleConstants identifier, a lower and an upper threshold, a short
 * message and a longer description. RuleDirector uses the identifier as an array index to find the
 * rule's factory, so it has to stay between 0 and 11.
 */
package obtero.concerns.rules.information;

public class RuleInformation 
{
	private int id = 0;
	
	private int lowerThreshold;
    private int upperThreshold;
    
    private String message;
    /**
     * The empty default is replaced by whatever the constructor receives, including null.
     */
    private String fullDescription = "";
    			
	public RuleInformation(int id, int lowerThreshold, int upperThreshold, String message, String fullDescription)
	{
		this.id = id;
        this.lowerThreshold = lowerThreshold;
        this.upperThreshold = upperThreshold;
        this.message = message;
        this.fullDescription = fullDescription;
	}
	
	public void setIdentifier(int id)
	{
		this.id = id;
	}

	public int getIdentifier()
	{
		return this.id;
	}

	public void setLowerThreshold(int lowerThreshold)
	{
		this.lowerThreshold = lowerThreshold;
	}
	
	public int getLowerThreshold()
	{
		return this.lowerThreshold;
	}

	public void setUpperThreshold(int upperThreshold)
	{
		this.upperThreshold = upperThreshold;
	}
	
	public int getUpperThreshold()
	{
		return this.upperThreshold;
	}

    public void setMessage(String info)
    {
        this.message = info;
    }
    
    public String getMessage()
    {
        return this.message;
    }

    public void setFullDescription(String fullDescription)
    {
        this.fullDescription = fullDescription;
    }
    
    public String getFullDescription()
    {
    	return this.fullDescription;
    }

	/**
	 * Needs a non-null message; id 3 with message "abc" gives "R3: ABC".
	 */
	public String toString() 
	{
        return "R" + getIdentifier() +": "+ getMessage().toUpperCase();
	}
}
