/*
 * Stand-in for ConcernMapper's concern model: the concern names in the order of the concerns
 * file, each with the set of Java elements (types, methods, fields) mapped to it.
 */
package ca.mcgill.cs.serg.cm.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Set;

public class ConcernModel {

	private final LinkedHashMap<String, Set<Object>> concerns;

	public ConcernModel(LinkedHashMap<String, Set<Object>> concerns) {
		this.concerns = concerns;
	}

	public String[] getConcernNames() {
		return concerns.keySet().toArray(new String[concerns.size()]);
	}

	public boolean exists(String concern, Object element) {
		return getAllElements(concern).contains(element);
	}

	public Set getAllElements(String concern) {
		Set<Object> elements = concerns.get(concern);
		return elements == null ? Collections.emptySet() : Collections.unmodifiableSet(elements);
	}
}
