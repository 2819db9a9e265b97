/*
 * Holds one concern's row for the metrics table. It keeps integer counts set by the caller and
 * returns them as strings for display. Three ratios are computed on each call from a count and a
 * size value. Every value starts at 0, so an unset count shows as 0.
 */
package obtero.concerns.gui.views.metrics;

public class ConcernMetricItem implements IConcernMetricItem {

	private String name;
	private int cdcValue = 0;
	private int coValue = 0;
	private int caValue = 0;
	private int ncValue = 0;
	private int nooValue = 0;
	private int noaValue = 0;
	private int tcValue = 0;
	private int toValue = 0;
	
	public ConcernMetricItem(String name) {
		this.name = name;
	}
	
	/**
	 * Returns a fixed text whatever the stored values are.
	 */
	public String getInfo() {
		return "Test info";
	}
	
	public String getConcernName() {
		return name;
	}

	public void setConcernName(String name) {
		this.name = name;
	}
	
	public String getCDC() {
		return cdcValue + "";
	}
	
	public void setCDC(int cdcValue) {
		this.cdcValue = cdcValue;
	}
	
	public String getCO() {
		return coValue + "";
	}
	
	public void setCO(int value) {
		coValue = value;
	}
	
	public String getCA() {
		return caValue + "";
	}
	
	public void setCA(int value) {
		caValue = value;
	}
	
	/**
	 * CDC% divides CDC by the NC value, CO% divides CO by NOO, and CA% divides CA by NOA. Each
	 * ratio reflects whichever setters ran before the call.
	 */
	public String getCDCPerc() {
		return ViewMetricsUtil.getDecimalDivision(cdcValue,ncValue);
	}
	
	public void setNC(int ncValue) {
		this.ncValue = ncValue;
	}
		
	public String getCOPerc() {
		return ViewMetricsUtil.getDecimalDivision(coValue,nooValue);
	}
	
	public void setNOO(int nooValue) {
		this.nooValue = nooValue;
	}
	
	public String getCAPerc() {
		return ViewMetricsUtil.getDecimalDivision(caValue,noaValue);
	}
	
	public void setNOA(int noaValue) {
		this.noaValue = noaValue;
	}
	
	public String getTC() {
		return tcValue + "";
	}
	
	public void setTC(int tcValue) {
		this.tcValue= tcValue;
	}
		
	public String getTO() {
		return toValue + "";
	}
	
	public void setTO(int toValue) {
		this.toValue= toValue;
	}
}
