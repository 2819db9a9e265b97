/*
 * Builds a per-component breakdown of one concern's metrics and shows it in a modal table whose OK
 * button reads Save. The constructor keeps the project-wide measure set and, before any widget
 * exists, fills componentMeasures, which maps each fully qualified type name to that type's
 * ComponentMeasureSet. It fills this map from the collector's NC, NOO and NOA size measures and
 * from the concern's CDC, CO, CA, TC and TO measures. createDialogArea renders one row per entry,
 * and ConcernMetricDetailsAction reads the same map to write the CSV after an OK close. Every
 * measure tree is walked two levels deep, and only leaves whose Java element is an IType
 * contribute.
 */
package obtero.concerns.gui.views.metrics;

import java.util.Enumeration;
import java.util.Hashtable;

import obtero.concerns.metrics.Measure;
import obtero.concerns.metrics.MetricsCollector;
import obtero.concerns.metrics.concerns.ComponentMeasureSet;
import obtero.concerns.metrics.concerns.ConcernMeasureSet;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class ConcernMetricDetailsDialog extends Dialog {

    /**
     * Name of the concern shown in the title; it is also the key under which each component's
     * ConcernMeasureSet is stored and looked up.
     */
    protected String concernName;
    /**
     * Project-wide measures for the concern; the build methods split its CDC, CO, CA, TC and TO
     * trees into per-type pieces.
     */
    protected ConcernMeasureSet projectConcernMeasureSet;
    /**
     * Maps a fully qualified type name (String) to a ComponentMeasureSet. buildMetricData fills it
     * once, and both createDialogArea and the save action in this package read it.
     */
    Hashtable componentMeasures = new Hashtable();

    public ConcernMetricDetailsDialog(Shell parentShell, String concernName, ConcernMeasureSet concernMeasureSet) {
        super(parentShell);
        this.concernName = concernName;
        this.projectConcernMeasureSet = concernMeasureSet;
        // Building here means the map is ready before open() creates any widgets. It also stays in
        // the field after the dialog closes, which saveMetrics relies on.
        buildMetricData();
    }

    protected void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);
        // Only the label of the standard OK button changes, so pressing it still returns
        // Window.OK, which the action treats as the save request. The ampersand makes S the
        // mnemonic.
        Button button = super.getButton(Dialog.OK);
        button.setText("&Save");
    }

    /**
     * Order matters. The component map must exist before any lookup by type name.
     * createConcernMeasureSet must also create each component's ConcernMeasureSet before the CO,
     * CA, TC and TO builders call getConcernMeasureSet on it.
     */
    void buildMetricData() {
        createComponentMeasureSet();
        createConcernMeasureSet();
        buildNOOData();
        buildNOAData();
        buildCOData();
        buildCAData();
        buildTCData();
        buildTOData();
    }

    /**
     * Creates an empty ComponentMeasureSet for every IType leaf under the collector's NC size
     * measure, so the rows are exactly the types that NC counts. A type name met twice replaces
     * the earlier entry with a fresh empty set.
     */
    void createComponentMeasureSet() {
        Measure ncMeasure = 
            MetricsCollector.getCollector().getSizeMeasure(
                    MetricsCollector.NC);
        Enumeration packEnum = ncMeasure.measures();
        while (packEnum.hasMoreElements()) {
            Measure packMeasure = (Measure) packEnum.nextElement();
            Enumeration typeEnum = packMeasure.measures();
            while (typeEnum.hasMoreElements()) {
                Measure typeMeasure = (Measure) typeEnum.nextElement();
                IJavaElement typeElement = typeMeasure.getElement();
                if (!(typeElement instanceof IType)) {
                    continue;
                }
                IType type = (IType) typeElement;
                ComponentMeasureSet componentMeasureSet = 
                    new ComponentMeasureSet();
                componentMeasures.put(
                        type.getFullyQualifiedName(),
                        componentMeasureSet);
            }
        }
    }

    /**
     * Gives each IType leaf of the concern's CDC tree its own ConcernMeasureSet, which holds only
     * that leaf's CDC measure and is attached to the component under concernName.
     */
    void createConcernMeasureSet() {
        Measure cdcMeasure = projectConcernMeasureSet.getCDC();
        Enumeration e = cdcMeasure.measures();
        while (e.hasMoreElements()) {
            Measure packMeasure = (Measure) e.nextElement();
            Enumeration typeEnum = packMeasure.measures();
            while (typeEnum.hasMoreElements()) {
                Measure typeMeasure = (Measure) typeEnum.nextElement();
                IJavaElement typeElement = typeMeasure.getElement();
                if (!(typeElement instanceof IType)) {
                    continue;
                }
                IType type = (IType) typeElement;
                // The type must already be in the map from the NC pass. For an absent name, get
                // returns null and the next call throws NullPointerException; the same holds for
                // the lookups in the later builders.
                ComponentMeasureSet componentMeasureSet =
                    (ComponentMeasureSet) componentMeasures.get(
                            type.getFullyQualifiedName());
                ConcernMeasureSet typeConcernMeasureSet =
                    new ConcernMeasureSet();
                typeConcernMeasureSet.setCDC(typeMeasure);
                componentMeasureSet.addConcernMeasureSet(
                        concernName,
                        typeConcernMeasureSet);
            }
        }
    }

    /**
     * Stores each IType leaf of the NOO size measure on its component; createDialogArea and the
     * CSV writer use it as the divisor for CO%.
     */
    void buildNOOData() {
        Measure nooMeasure =
            MetricsCollector.getCollector().getSizeMeasure(
                MetricsCollector.NOO);
        Enumeration packEnum = nooMeasure.measures();
        while (packEnum.hasMoreElements()) {
            Measure packMeasure = (Measure) packEnum.nextElement();
            Enumeration typeEnum = packMeasure.measures();
            while (typeEnum.hasMoreElements()) {
                Measure typeMeasure = (Measure) typeEnum.nextElement();
                IJavaElement typeElement = typeMeasure.getElement();
                if (!(typeElement instanceof IType)) {
                    continue;
                }
                IType type = (IType) typeElement;
                ComponentMeasureSet componentMeasureSet =
                    (ComponentMeasureSet) componentMeasures.get(
                            type.getFullyQualifiedName());
                componentMeasureSet.setSizeMeasure(
                    typeMeasure,
                    MetricsCollector.NOO);
            }
        }
    }

    /**
     * Same walk as buildNOOData, here for NOA, which is the divisor for CA%.
     */
    void buildNOAData() {
        Measure noaMeasure = 
            MetricsCollector.getCollector().getSizeMeasure(
                    MetricsCollector.NOA);
        Enumeration packEnum = noaMeasure.measures();
        while (packEnum.hasMoreElements()) {
            Measure packMeasure = (Measure) packEnum.nextElement();
            Enumeration typeEnum = packMeasure.measures();
            while (typeEnum.hasMoreElements()) {
                Measure typeMeasure = (Measure) typeEnum.nextElement();
                IJavaElement typeElement = typeMeasure.getElement();
                if (!(typeElement instanceof IType)) {
                    continue;
                }
                IType type = (IType) typeElement;
                ComponentMeasureSet componentMeasureSet = 
                    (ComponentMeasureSet) componentMeasures.get(
                            type.getFullyQualifiedName());
                componentMeasureSet.setSizeMeasure(
                    typeMeasure,
                    MetricsCollector.NOA);
            }
        }
    }

    /**
     * When the concern has no CO measure, every component's CO stays unset and shows as 0. The CA,
     * TC and TO builders below follow the same early return.
     */
    void buildCOData() {
        if (projectConcernMeasureSet.getCO() == null) {
            return;
        }
        Measure coMeasure = projectConcernMeasureSet.getCO();
        Enumeration e = coMeasure.measures();
        while (e.hasMoreElements()) {
            Measure packMeasure = (Measure) e.nextElement();
            Enumeration typeEnum = packMeasure.measures();
            while (typeEnum.hasMoreElements()) {
                Measure typeMeasure = (Measure) typeEnum.nextElement();
                IJavaElement typeElement = typeMeasure.getElement();
                if (!(typeElement instanceof IType)) {
                    continue;
                }
                IType type = (IType) typeElement;
                ComponentMeasureSet componentMeasureSet = 
                    (ComponentMeasureSet) componentMeasures.get(
                            type.getFullyQualifiedName());
                // This relies on the ConcernMeasureSet created in createConcernMeasureSet, so a
                // type with a CO leaf is expected to have a CDC leaf for this concern as well.
                componentMeasureSet.getConcernMeasureSet(
                    concernName).setCO(typeMeasure);
            }
        }
    }

    void buildCAData() {
        if (projectConcernMeasureSet.getCA() == null) {
            return;
        }
        Measure caMeasure = projectConcernMeasureSet.getCA();
        Enumeration e = caMeasure.measures();
        while (e.hasMoreElements()) {
            Measure packMeasure = (Measure) e.nextElement();
            Enumeration typeEnum = packMeasure.measures();
            while (typeEnum.hasMoreElements()) {
                Measure typeMeasure = (Measure) typeEnum.nextElement();
                IJavaElement typeElement = typeMeasure.getElement();
                if (!(typeElement instanceof IType)) {
                    continue;
                }
                IType type = (IType) typeElement;
                ComponentMeasureSet componentMeasureSet = 
                    (ComponentMeasureSet) componentMeasures.get(
                            type.getFullyQualifiedName());
                // Attaches the type's CA leaf to the ConcernMeasureSet made during the CDC pass.
                componentMeasureSet.getConcernMeasureSet(
                    concernName).setCA(typeMeasure);
            }
        }
    }

    void buildTCData() {
        if (projectConcernMeasureSet.getTC() == null) {
            return;
        }
        Measure tcMeasure = projectConcernMeasureSet.getTC();
        Enumeration e = tcMeasure.measures();
        while (e.hasMoreElements()) {
            Measure packMeasure = (Measure) e.nextElement();
            Enumeration typeEnum = packMeasure.measures();
            while (typeEnum.hasMoreElements()) {
                Measure typeMeasure = (Measure) typeEnum.nextElement();
                IJavaElement typeElement = typeMeasure.getElement();
                if (!(typeElement instanceof IType)) {
                    continue;
                }
                IType type = (IType) typeElement;
                ComponentMeasureSet componentMeasureSet =
                    (ComponentMeasureSet) componentMeasures.get(
                        type.getFullyQualifiedName());
                // TC per type, stored in the same way as CO and CA.
                componentMeasureSet.getConcernMeasureSet(
                    concernName).setTC(typeMeasure);
            }
        }
    }

    void buildTOData() {
        if (projectConcernMeasureSet.getTO() == null) {
            return;
        }
        Measure toMeasure = projectConcernMeasureSet.getTO();
        Enumeration e = toMeasure.measures();
        while (e.hasMoreElements()) {
            Measure packMeasure = (Measure) e.nextElement();
            Enumeration typeEnum = packMeasure.measures();
            while (typeEnum.hasMoreElements()) {
                Measure typeMeasure = (Measure) typeEnum.nextElement();
                IJavaElement typeElement = typeMeasure.getElement();
                if (!(typeElement instanceof IType)) {
                    continue;
                }
                IType type = (IType) typeElement;
                ComponentMeasureSet componentMeasureSet =
                    (ComponentMeasureSet) componentMeasures.get(
                        type.getFullyQualifiedName());
                // TO per type; this is the last builder in the order that buildMetricData sets.
                componentMeasureSet.getConcernMeasureSet(
                    concernName).setTO(typeMeasure);
            }
        }
    }

    /**
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
     */
    protected Control createDialogArea(Composite parent) {
        // create a composite for dialog
        Composite container = (Composite) super.createDialogArea(parent);
        // configure its layout
        GridLayout gridLayout = new GridLayout();
        // A default GridLayout has one column, so the title label sits above the table.
        container.setLayout(gridLayout);
        // create widgets
        // create a label for dialog
        Label titleLabel = new Label(container, SWT.NULL);
        titleLabel.setLayoutData(
                new GridData(
                    GridData.BEGINNING,
                    GridData.CENTER,
                    false,
                    false,
                    1,
                    1));
        titleLabel.setText("Concern Measurement of " + concernName);
        // create a table for dialog
        Table table = new Table(
                container,
                SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
        table.setLinesVisible(true);
        table.setHeaderVisible(true);
        // The table fills the spare space both ways, and a heightHint of 200 gives it a preferred
        // height of about 200 pixels.
        GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
        data.heightHint = 200;
        table.setLayoutData(data);
        // This title order must match the setText indexes 0 to 8 below and the column line the
        // save action writes.
        String[] titles = {
            "Component",
            "CDC",
            "CO",
            "CA",
            "CDC %",
            "CO %",
            "CA %",
            "TC",
            "TO" };
        TableColumn compColumn = new TableColumn(table, SWT.CENTER);
        compColumn.setText(titles[0]);
        for (int i = 1; i < titles.length; i++) {
            TableColumn column = new TableColumn(table, SWT.CENTER);
            column.setText(titles[i]);
        }
        // Add table items (each component = 1 line)
        Enumeration e = componentMeasures.keys();
        // One row per component, in the Hashtable's unordered key sequence. A measure the
        // component lacks is shown as 0.
        while (e.hasMoreElements()) {
            String componentName = (String) e.nextElement();
            ComponentMeasureSet componentMeasureSet =
                (ComponentMeasureSet) componentMeasures.get(componentName);
            TableItem item = new TableItem(table, SWT.NONE);
            item.setText(0, componentName);
            // Read and set CDC data
            Measure measure = 
                componentMeasureSet.getConcernMeasure(
                    concernName,
                    MetricsCollector.CDC);
            int cdcValue = 0;
            if (measure != null) {
                cdcValue = measure.getValue();
            }
            item.setText(1, cdcValue + "");
            // Read and set CO data
            measure = componentMeasureSet.getConcernMeasure(
                concernName,
                MetricsCollector.CO);
            int coValue = 0;
            if (measure != null) {
                coValue = measure.getValue();
            }
            item.setText(2, coValue + "");
            // Read and set CA data
            measure = componentMeasureSet.getConcernMeasure(
                concernName,
                MetricsCollector.CA);
            int caValue = 0;
            if (measure != null) {
                caValue = measure.getValue();
            }
            item.setText(3, caValue + "");
            // Set CDC% (no need for reading data)
            String percValue =
                ViewMetricsUtil.getDecimalDivision(cdcValue, 1);
            // CDC % passes 1 as the divisor, so it shows the CDC count in the division helper's
            // format.
            item.setText(4, percValue);
            // Set CO% (read and set NOO)
            measure =
                componentMeasureSet.getSizeMeasure(MetricsCollector.NOO);
            int sizeValue = 0;
            if (measure != null) {
                sizeValue = measure.getValue();
            }
            // CO % is CO divided by the type's NOO. With NOO missing the divisor is 0, and the
            // text is whatever the helper returns for that; CO 3 over NOO 12 passes (3, 12).
            percValue =
                ViewMetricsUtil.getDecimalDivision(coValue, sizeValue);
            item.setText(5, percValue);
            // Set CA% (read and set NOA)
            measure =
                componentMeasureSet.getSizeMeasure(MetricsCollector.NOA);
            sizeValue = 0;
            if (measure != null) {
                sizeValue = measure.getValue();
            }
            // CA % is CA over NOA, with the same zero-divisor case when NOA is missing.
            percValue =
                ViewMetricsUtil.getDecimalDivision(caValue, sizeValue);
            item.setText(6, percValue);
            // Read and set TC data
            measure =
                componentMeasureSet.getConcernMeasure(
                    concernName,
                    MetricsCollector.TC);
            int tcValue = 0;
            if (measure != null) {
                tcValue = measure.getValue();
            }
            item.setText(7, tcValue + "");
            // Read and set TO data
            measure =
                componentMeasureSet.getConcernMeasure(
                    concernName,
                    MetricsCollector.TO);
            int toValue = 0;
            if (measure != null) {
                toValue = measure.getValue();
            }
            item.setText(8, toValue + "");
        }
        // Set the table columns size matching the data
        for (int i = 0; i < titles.length; i++) {
            // Packing runs only after every row exists, so each column's width fits its longest
            // cell or its header.
            table.getColumn(i).pack();
        }
        return container;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        // JFace calls this when it creates the shell, before createDialogArea builds the contents.
        newShell.setText("Concern Metrics - Details");
    }
}
