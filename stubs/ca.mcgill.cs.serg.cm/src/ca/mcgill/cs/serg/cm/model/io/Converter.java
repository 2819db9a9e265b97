/*
 * Stand-in for ConcernMapper's reader. The mapping comes from the plain text file concerns.txt at
 * the root of the first open Java project of the workspace that has one. Each line maps one
 * element to a concern; blank lines and lines starting with '#' are skipped:
 *
 *   Concern name = p.Type            the type p.Type (a member type as p.Outer.Inner)
 *   Concern name = p.Type#name()     every method of p.Type named name
 *   Concern name = p.Type#name       the field name of p.Type
 *
 * Elements are resolved through the JDT model; a line naming no existing element still declares
 * its concern.
 */
package ca.mcgill.cs.serg.cm.model.io;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

import ca.mcgill.cs.serg.cm.model.ConcernModel;

public class Converter {

	public static final String CONCERNS_FILE = "concerns.txt";

	private static IJavaProject javaProject;
	private static IFile readFile;
	private static long readStamp;
	private static long readTime;
	private static ConcernModel model = new ConcernModel(new LinkedHashMap<String, Set<Object>>());

	/**
	 * The Java project whose concerns file was read last, or null when none was found.
	 */
	public static IJavaProject getJavaProject() {
		readModel();
		return javaProject;
	}

	public static synchronized ConcernModel readModel() {
		IFile file = null;
		IJavaProject project = null;
		try {
			for (IJavaProject candidate : JavaCore.create(ResourcesPlugin.getWorkspace().getRoot()).getJavaProjects()) {
				IFile candidateFile = candidate.getProject().getFile(CONCERNS_FILE);
				if (candidate.getProject().isOpen() && candidateFile.exists()) {
					project = candidate;
					file = candidateFile;
					break;
				}
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		if (file == null) {
			javaProject = null;
			readFile = null;
			model = new ConcernModel(new LinkedHashMap<String, Set<Object>>());
		} else if (!file.equals(readFile) || file.getModificationStamp() != readStamp
				|| file.getLocalTimeStamp() != readTime) {
			javaProject = project;
			try {
				// the size and concern metrics measure only a project whose Java model is open
				project.open(null);
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
			readFile = file;
			readStamp = file.getModificationStamp();
			readTime = file.getLocalTimeStamp();
			model = new ConcernModel(read(project, file));
		}
		return model;
	}

	private static LinkedHashMap<String, Set<Object>> read(IJavaProject project, IFile file) {
		LinkedHashMap<String, Set<Object>> concerns = new LinkedHashMap<String, Set<Object>>();
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(file.getContents(true), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				int separator = line.indexOf('=');
				if (line.isEmpty() || line.startsWith("#") || separator <= 0) {
					continue;
				}
				Set<Object> elements = concerns.computeIfAbsent(line.substring(0, separator).trim(),
						name -> new LinkedHashSet<Object>());
				addElements(project, line.substring(separator + 1).trim(), elements);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return concerns;
	}

	private static void addElements(IJavaProject project, String element, Set<Object> elements)
			throws JavaModelException {
		int hash = element.indexOf('#');
		IType type = project.findType(hash < 0 ? element : element.substring(0, hash));
		if (type == null || !type.exists()) {
			return;
		}
		if (hash < 0) {
			elements.add(type);
		} else if (element.endsWith("()")) {
			String name = element.substring(hash + 1, element.length() - 2);
			for (IMethod method : type.getMethods()) {
				if (method.getElementName().equals(name)) {
					elements.add(method);
				}
			}
		} else {
			IField field = type.getField(element.substring(hash + 1));
			if (field.exists()) {
				elements.add(field);
			}
		}
	}
}
