package obtero.concerns.metrics.concerns;

import obtero.concerns.metrics.Measure;

/**
 * The five concern measures of one concern (or of one type for one concern); unset ones are null.
 */
public class ConcernMeasureSet {
	/**
	 * Each field is set on its own; a getter returns null until its setter has run.
	 */
	private Measure cdc;
	private Measure co;
	private Measure ca;
	private Measure tc;
	private Measure to;

	public Measure getCDC() {
		return cdc;
	}

	public void setCDC(Measure cdc) {
		this.cdc = cdc;
	}

	public Measure getCO() {
		return co;
	}

	public void setCO(Measure co) {
		this.co = co;
	}

	public Measure getCA() {
		return ca;
	}

	public void setCA(Measure ca) {
		this.ca = ca;
	}

	public Measure getTC() {
		return tc;
	}

	public void setTC(Measure tc) {
		this.tc = tc;
	}

	public Measure getTO() {
		return to;
	}

	public void setTO(Measure to) {
		this.to = to;
	}
}
