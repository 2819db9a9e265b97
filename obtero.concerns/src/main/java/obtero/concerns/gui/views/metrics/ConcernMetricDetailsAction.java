/*
 * Opens a details dialog for the concern selected in a metrics table and, when that dialog is
 * confirmed, writes its per-component figures to a CSV file. run takes the first selected item and
 * fetches that concern's measure set from the shared MetricsCollector. It hands both to
 * ConcernMetricDetailsDialog, which builds its component table while it is being constructed.
 * After open returns OK, saveMetrics reads the dialog's concernName and componentMeasures fields
 * directly. It then asks the inherited save window for a path and writes a header followed by one
 * CSV row per component.
 */
package obtero.concerns.gui.views.metrics;

import java.util.Enumeration;
import java.util.Hashtable;

import obtero.concerns.gui.views.FileWriter;
import obtero.concerns.gui.views.SaveConcernAction;
import obtero.concerns.metrics.Measure;
import obtero.concerns.metrics.MetricsCollector;
import obtero.concerns.metrics.concerns.ComponentMeasureSet;
import obtero.concerns.metrics.concerns.ConcernMeasureSet;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;

public class ConcernMetricDetailsAction extends SaveConcernAction {

	public ConcernMetricDetailsAction(TableViewer viewer) {
		super(viewer);
	}

	public void run() {
		ISelection selection = viewer.getSelection();
		Object selectedObj =
			((IStructuredSelection) selection).getFirstElement();

        // An empty selection gives a null first element, which fails this instanceof test, so no
        // dialog opens.
        if (selectedObj instanceof IConcernMetricItem) {
        	IConcernMetricItem concernMetricItem = (IConcernMetricItem) selectedObj;
            String concernName = concernMetricItem.getConcernName();
			ConcernMeasureSet concernMeasureSet =
				MetricsCollector.getCollector().getConcernMeasureSet(concernName);
		    showMetricDetailsDialog(concernName, concernMeasureSet);
        }
	}

	protected void showMetricDetailsDialog(
		String concernName,
		ConcernMeasureSet concernMeasureSet) {
		ConcernMetricDetailsDialog dialog =
			new ConcernMetricDetailsDialog(
				viewer.getControl().getShell(),
				concernName,
				concernMeasureSet);
		int value = dialog.open();
		// Only the OK button, which the dialog relabels Save, leads to writing; any other close
		// result discards the built data.
		if (value == Window.OK) {
			saveMetrics(dialog);
		}
	}

	/**
	 * Save metrics using dialog generated data.
	 * @param dialog
	 */
	void saveMetrics(ConcernMetricDetailsDialog dialog) {
		// Retrieve stored data
		String concernName = dialog.concernName;
		Hashtable componentMeasures = dialog.componentMeasures;
		// Open SaveDialog
		String path = openSaveWindow(concernName + "Metrics");
		// A null path from the save window stops here, before any FileWriter exists, so no file is
		// created. The suggested name is the concern name plus "Metrics", e.g. "LoggingMetrics".
		if (path == null)
			return;
		// Store metrics
		FileWriter fileWriter = new FileWriter(path);
		// The header comes first, then the column line and the rows from storeMetrics; close comes
		// last, after every line is written.
		storeHeader(fileWriter, "Metrics of " + concernName);
		storeMetrics(concernName, componentMeasures, fileWriter);
		fileWriter.close();
	}

	/**
	 * Helper method to store metrics inside a CSV format.
	 */
	void storeMetrics(
		String concernName,
		Hashtable componentMeasures,
		FileWriter fileWriter) {
		// Write table header
		fileWriter.writeLine("Component,CDC,CO,CA,CDC%,CO%,CA%,TC,TO");
		// Write lines
		Enumeration e = componentMeasures.keys();
		// Rows follow the Hashtable's key enumeration, which has no defined order, so the CSV is
		// not sorted by component. Each row carries the nine fields of the column line, and any
		// measure the component lacks is written as 0.
		while (e.hasMoreElements()) {
			String componentName = (String) e.nextElement();
			ComponentMeasureSet componentMeasureSet =
				(ComponentMeasureSet) componentMeasures.get(componentName);
			// Component
			String line = componentName + ",";
			// CDC
			Measure measure =
				componentMeasureSet.getConcernMeasure(
					concernName,
					MetricsCollector.CDC);
			int cdcValue = 0;
			if (measure != null) {
				cdcValue = measure.getValue();
			}
			line += cdcValue + ",";
			// CO
			measure =
				componentMeasureSet.getConcernMeasure(
					concernName,
					MetricsCollector.CO);
			int coValue = 0;
			if (measure != null) {
				coValue = measure.getValue();
			}
			line += coValue + ",";
			// CA
			measure =
				componentMeasureSet.getConcernMeasure(
					concernName,
					MetricsCollector.CA);
			int caValue = 0;
			if (measure != null) {
				caValue = measure.getValue();
			}
			line += caValue + ",";
			// CDC%
			String percValue = ViewMetricsUtil.getDecimalDivision(cdcValue, 1);
			// CDC% passes 1 as the divisor, so the field holds the CDC count in the division
			// helper's number format.
			line += percValue + ",";
			// CO%
			measure = componentMeasureSet.getSizeMeasure(MetricsCollector.NOO);
			int sizeValue = 0;
			if (measure != null) {
				sizeValue = measure.getValue();
			}
			// CO% divides CO by the component's NOO size measure, and CA% below divides CA by NOA.
			// When that size measure is missing the divisor is 0, and the field is whatever
			// ViewMetricsUtil returns for a zero divisor; CO 3 with NOO 12 passes (3, 12).
			percValue = ViewMetricsUtil.getDecimalDivision(coValue, sizeValue);
			line += percValue + ",";
			// CA%
			measure = componentMeasureSet.getSizeMeasure(MetricsCollector.NOA);
			sizeValue = 0;
			if (measure != null) {
				sizeValue = measure.getValue();
			}
			percValue = ViewMetricsUtil.getDecimalDivision(caValue, sizeValue);
			line += percValue + ",";
			// TC
			measure =
				componentMeasureSet.getConcernMeasure(
					concernName,
					MetricsCollector.TC);
			int tcValue = 0;
			if (measure != null) {
				tcValue = measure.getValue();
			}
			line += tcValue + ",";
			// TO
			measure =
				componentMeasureSet.getConcernMeasure(
					concernName,
					MetricsCollector.TO);
			int toValue = 0;
			if (measure != null) {
				toValue = measure.getValue();
			}
			// The last field has no trailing comma, so the row has exactly the nine columns of the
			// line written above.
			line += toValue;
			// Write line
			fileWriter.writeLine(line);
		}
	}
}
