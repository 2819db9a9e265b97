/*
 * Stand-in for the ConcernMapper plug-in, which no registry serves. It holds only what the
 * Concerns plug-in calls: the shared instance and its concern model, read by Converter from the
 * concerns file of a Java project in the workspace.
 */
package ca.mcgill.cs.serg.cm;

import ca.mcgill.cs.serg.cm.model.ConcernModel;
import ca.mcgill.cs.serg.cm.model.io.Converter;

public class ConcernMapper {

	private static final ConcernMapper DEFAULT = new ConcernMapper();

	public static ConcernMapper getDefault() {
		return DEFAULT;
	}

	/**
	 * The model of the concerns file as it stands now: the file is read again whenever it has
	 * changed since the last call.
	 */
	public ConcernModel getConcernModel() {
		return Converter.readModel();
	}
}
