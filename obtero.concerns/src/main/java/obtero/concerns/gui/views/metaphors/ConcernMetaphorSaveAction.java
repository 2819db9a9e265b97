package obtero.concerns.gui.views.metaphors;

import obtero.concerns.gui.GUIFacade;
import obtero.concerns.gui.views.FileWriter;
import obtero.concerns.gui.views.SaveConcernAction;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Action to store concern metaphors from the
 * concern metaphor view.
 */
public class ConcernMetaphorSaveAction extends SaveConcernAction {
	
	public ConcernMetaphorSaveAction(TableViewer viewer){
		super(viewer);
	}
	
	/** 
	 * @see obtero.concerns.gui.views.ConcernAction#run()
	 */
	public void run() {
		
		// get file path to store content of table
		String path = openSaveWindow("metaphors");
		if (path == null)
			return;
		// The header is written before the items, and the writer is closed only after every line
		// has been written.
		FileWriter fileWriter = new FileWriter(path);
		
		// store header
		storeHeader(fileWriter, "Table of Metaphors");
		
		// store metaphor from viewer
		ConcernMetaphorItem[] concernMetaphorItems = GUIFacade.getInstance().getConcernMetaphorItems();
		storeConcernMetaphors(concernMetaphorItems, fileWriter);
		
		// close file writer
		fileWriter.close();
	}
	
	/*
	 * Stores all concern metaphors in the given array one by one,
	 * using the string form of each concern metaphor item as its line.
	 */
	void storeConcernMetaphors(ConcernMetaphorItem[] concernMetaphorItems, FileWriter fileWriter) {
		// store concern metaphors
		for(int i=0; i<concernMetaphorItems.length; i++) {
			ConcernMetaphorItem metaphorItem = concernMetaphorItems[i];
			// Each line is the item's toString, so it always starts with the name and Crosscutting
			// or Modularised.
			String line = metaphorItem.toString();
			
			// remove spaces
			line = line.replaceAll(" ", "");
			
			// store in file
			fileWriter.writeLine(line);
		}
	}

}
