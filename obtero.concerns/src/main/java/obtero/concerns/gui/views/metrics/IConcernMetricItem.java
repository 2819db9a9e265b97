package obtero.concerns.gui.views.metrics;

/**
 * Represents a concern metric line.
 */
public interface IConcernMetricItem {
	/**
	 * @return Concern name
	 */
	public String getConcernName();
	
	/**
	 * @return CDC metric
	 */
	public String getCDC();
	
	/**
	 * @return CO metric
	 */
	public String getCO();
	
	/**
	 * @return CA metric
	 */
	public String getCA();

	/**
	 * @return CDC%
	 */
	public String getCDCPerc();
	
	/**
	 * @return CO%
	 */
	public String getCOPerc();
	
	/**
	 * @return CA%
	 */
	public String getCAPerc();

	/**
	 * @return TC
	 */
	public String getTC();
	
	/**
	 * @return TO
	 */
	public String getTO();
}
