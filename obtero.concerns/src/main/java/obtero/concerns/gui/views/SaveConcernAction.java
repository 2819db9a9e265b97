package obtero.concerns.gui.views;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Abstract class for all save actions
 */
public abstract class SaveConcernAction extends ConcernAction {

	/**
	 * Creates a new Save Action
	 * 
	 * @param viewer
	 */
	public SaveConcernAction(TableViewer viewer) {
		super(viewer);
	}

	/**
	 * Opens the save metaphors/metrics window and asks user for file path.
	 * 
	 * @param suggestedName
	 *            The default file name suggestion
	 * @return full path, or null when the user cancels
	 */
	protected String openSaveWindow(String suggestedName) {
		String fileExt = ".mmc";
		String path;

		// The loop ends when the user cancels, picks a new file or agrees to overwrite an existing
		// one.
		while (true) {
			FileDialog fileSaveDialog = new FileDialog(viewer
					.getControl().getShell(), SWT.SAVE);
			fileSaveDialog.setText("Save Metrics");
			fileSaveDialog.setFilterNames(new String[] {
					"Comma-separated values (*.mmc)", "All Files (*.*)" });
			fileSaveDialog.setFilterExtensions(new String[] { "*" + fileExt,
					"*.*" });

			String suggested = suggestedName + fileExt;
			fileSaveDialog.setFileName(suggested);

			path = fileSaveDialog.open();

			// a cancelled or empty choice ends the save
			if (path == null || path.isEmpty()) {
				return null;
			} else if (new File(path).getName().indexOf('.') == -1) {
				// The extension is added only when the file name has no dot at all, so "a.txt"
				// stays as it is.
				path += fileExt;
			}

			File checkFile = new File(path);

			if (checkFile.exists()) {
				IWorkbenchWindow window = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow();
				// Answering no goes round the loop again and asks for another path.
				if (MessageDialog.openQuestion(window.getShell(),
						"Confirm File Overwrite",
						"The file already exists. Overwrite?")) {
					return path;
				}
			} else {
				break;
			}
		}

		return path;
	}

	/**
	 * Stores header in <code>fileWriter</code>
	 * @param fileWriter
	 * @param tableHeader
	 */
	protected void storeHeader(FileWriter fileWriter, String tableHeader) {
		// The date is written in Date.toString form, in the default time zone.
		Date date = Calendar.getInstance().getTime();
		fileWriter.writeLine("Created by Concerns Plugin for Eclipse");
		fileWriter.writeLine(tableHeader);
		fileWriter.writeLine("Date: " + date);
		// An empty line separates the header block from the rows written after it.
		fileWriter.writeLine("");
	}
}
