/*
 * Writes the metrics table to a file the user picks, as comma-separated lines: a header, one
 * system size row, a blank line, then one row per concern item. All values come from GUIFacade,
 * and run calls the steps in this order and closes the writer last.
 */
package obtero.concerns.gui.views.metrics;

import obtero.concerns.gui.GUIFacade;
import obtero.concerns.gui.views.FileWriter;
import obtero.concerns.gui.views.SaveConcernAction;
import obtero.concerns.metrics.Measure;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Saves information of Concern Metric View
 */
public class ConcernMetricSaveAction extends SaveConcernAction {

	/**
	 * ctor of ConcernMetricSaveAction
	 * @param viewer
	 */
	public ConcernMetricSaveAction(TableViewer viewer) {
		super(viewer);
	}

	/**
	 * Run action
	 */
	public void run() {

		// A null path means no file was chosen, so nothing is written.
		String path = openSaveWindow("metrics");
		if (path == null)
			return;
		FileWriter fileWriter = new FileWriter(path);

		storeHeader(fileWriter, "Table of Metrics");		
		
		IConcernMetricItem[] items = GUIFacade.getInstance().getConcernMetricItens();
		
		storeSizeMetrics(fileWriter, items.length);
		
		fileWriter.writeLine("");
		
		storeConcernMetrics(items, fileWriter);
		
		fileWriter.close();
	}

	/**
	 * Saves size metrics
	 * @param fileWriter
	 * @param nc number of concerns 
	 */
	void storeSizeMetrics(FileWriter fileWriter, int nc) {
		fileWriter.writeLine("System,VS,NOO,NOA,NC");
		
		String line = "";
		Measure m = GUIFacade.getInstance().getNcMeasure(); 
		// The System and VS columns both come from the NC measure (its element name, then its
		// value). When it is missing, a single "," leaves both empty, so the later columns stay
		// aligned.
		if (m != null)
			line += m.getElement().getElementName() + ","
				+ m.getValue();
		else
			line += ",";

		m = GUIFacade.getInstance().getNooMeasure();
		// The separator is added even when the measure is null, so an absent value gives an empty
		// column, as in "Sys,10,,5,3" when NOO is missing.
		line += ",";
		if (m != null)
			line += m.getValue();
		
		m = GUIFacade.getInstance().getNoaMeasure();
		line += ",";
		if (m != null)
			line += m.getValue();
		
		// The last column is the count of concern items passed in, not a measure.
		line += "," + nc;

		fileWriter.writeLine(line);
	}
	
	/**
	 * Saves concerns metrics
	 * @param items Concerns to be measured
	 * @param fileWriter
	 */
	void storeConcernMetrics(IConcernMetricItem[] items, FileWriter fileWriter) {
		fileWriter.writeLine("Concern,CDC,CO,CA,CDC%,CO%,CA%,TC,TO");
		
		for (int i = 0; i < items.length; i++) {
			IConcernMetricItem item = items[i];
			// The column order must match the header written above.
			String line = item.getConcernName()
            				+ "," + item.getCDC()
            				+ "," + item.getCO()
            				+ "," + item.getCA()
            				+ "," + item.getCDCPerc()
            				+ "," + item.getCOPerc()
            				+ "," + item.getCAPerc()
            				+ "," + item.getTC()
            				+ "," + item.getTO();
			fileWriter.writeLine(line);
		}		
	}
}
