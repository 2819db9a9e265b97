package obtero.concerns.gui.views;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Class for generating metaphor or metrics files in CSV format.
 */
public class FileWriter {

	DataOutputStream dataFile;

	/**
	 * Creates a file writer
	 * 
	 * @param file
	 *            file path
	 */
	public FileWriter(String file) {
		try {
			// If opening fails, the user is told and dataFile stays null, so nothing is written.
			dataFile = new DataOutputStream(new FileOutputStream(file));
		}

		catch (IOException ioe) {
			ioe.printStackTrace();
			MessageDialog.openError(null, "Save", "The file could not be written: " + ioe.getMessage());
		}
	}

	/**
	 * Writes a line to the file
	 * 
	 * @param line
	 *            line contents
	 * @return true if operation succeeds, false otherwise
	 */
	public boolean writeLine(String line) {
		if (dataFile == null)
			return false;
		try {
			// writeBytes keeps only the low byte of each char, so non-Latin-1 text is altered.
			dataFile.writeBytes(line);
			// Each line ends in CR LF (0x0D 0x0A), whatever the platform.
			dataFile.writeByte(0x0D);
			dataFile.writeByte(0x0A);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Closes the file and releases system resources associated to it
	 * 
	 * @return true if operation succeeds, false otherwise
	 */
	public boolean close() {
		if (dataFile == null)
			return false;
		try {
			// Flush before close pushes any buffered bytes out to the file.
			dataFile.flush();
			dataFile.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
