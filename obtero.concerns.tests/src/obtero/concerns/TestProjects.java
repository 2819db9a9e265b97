package obtero.concerns;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import obtero.concerns.gui.GUIFacade;
import obtero.concerns.gui.preferences.PreferenceConstants;
import obtero.concerns.gui.views.metaphors.ConcernMetaphorItem;
import obtero.concerns.rules.RuleAnalyser;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Builds the Java projects, concerns files and preferences that the tests measure.
 */
public final class TestProjects {

	/** The rules' enabling keys, indexed by their RuleConstants identifier. */
	public static final String[] RULE_KEYS = { PreferenceConstants.CROSSCUTTING, PreferenceConstants.BLACK_SHEEP,
			PreferenceConstants.OCTOPUS, PreferenceConstants.GOD_CONCERN, PreferenceConstants.DATA_CONCERN,
			PreferenceConstants.BEHAVIOURAL_CONCERN, PreferenceConstants.CLIMBING_PLANT,
			PreferenceConstants.HEREDITARY_DISEASE, PreferenceConstants.KING_SNAKE, PreferenceConstants.TREE_ROOT,
			PreferenceConstants.TSUNAMI, PreferenceConstants.NETWORK };

	private TestProjects() {
	}

	/**
	 * Five types: A, B and C with three fields and four methods each, Core with two methods only,
	 * Data with two fields only; each concern gives the flat and structural rules a shape.
	 */
	public static IJavaProject createShapes() throws CoreException {
		// In A, B and C one method is 1/4 = 25 % of the operations, the edge the rule tests probe.
		String abc = " { int f1, f2, f3; void m1() {} void m2() {} void m3() {} void m4() {} }\n";
		return create("R", "Thin = r.A#m1()\nThin = r.B#m1()\nThin = r.C#m1()\n"
				+ "Whole = r.Core\n"
				+ "Octo = r.Core\nOcto = r.A#m2()\nOcto = r.B#m2()\n"
				+ "OneArm = r.Core\nOneArm = r.A#m2()\n"
				+ "Fields = r.Data#x\nFields = r.Data#y\n"
				+ "God = r.Core\nGod = r.Data\nGod = r.A#m3()\n"
				+ "Half = r.Core\nHalf = r.A#m3()\nHalf = r.B#m3()\n"
				+ "Most = r.A#f1\nMost = r.A#f2\nMost = r.A#m1()\nMost = r.A#m2()\n",
				"r/A.java", "package r;\npublic class A" + abc,
				"r/B.java", "package r;\npublic class B" + abc,
				"r/C.java", "package r;\npublic class C" + abc,
				"r/Core.java", "package r;\npublic class Core { void run() {} void stop() {} }\n",
				"r/Data.java", "package r;\npublic class Data { int x; int y; }\n");
	}

	/**
	 * A Java project with one source folder holding the given files (path, content, path,
	 * content...) and the given concerns file.
	 */
	public static IJavaProject create(String name, String concerns, String... sources) throws CoreException {
		// IProject.create fails if the name is already taken, so tests must end with deleteAll.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		project.create(null);
		project.open(null);
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[] { JavaCore.NATURE_ID });
		project.setDescription(description, null);
		IFolder src = project.getFolder("src");
		src.create(true, true, null);
		// Sources come as path and content pairs. An odd length throws
		// ArrayIndexOutOfBoundsException on the last path.
		for (int i = 0; i < sources.length; i += 2) {
			IFile file = src.getFile(sources[i]);
			// Only the direct parent is created, so a path can be at most one folder deep under
			// src.
			if (!file.getParent().exists()) {
				((IFolder) file.getParent()).create(true, true, null);
			}
			file.create(stream(sources[i + 1]), true, null);
		}
		IJavaProject javaProject = JavaCore.create(project);
		// The source folder is the only classpath entry: there is no JRE container, and output
		// goes to bin.
		javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()) },
				project.getFullPath().append("bin"), null);
		// concerns.txt sits at the project root, not in src; setConcerns rewrites this same file.
		project.getFile("concerns.txt").create(stream(concerns), true, null);
		return javaProject;
	}

	public static void setConcerns(IJavaProject javaProject, String concerns) throws CoreException {
		// force is true and keepHistory false, so the content is replaced even if the workspace is
		// out of sync.
		javaProject.getProject().getFile("concerns.txt").setContents(stream(concerns), true, false, null);
	}

	private static ByteArrayInputStream stream(String text) {
		// UTF-8 bytes, whatever the platform's default charset.
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	public static void deleteAll() throws CoreException {
		// Every project in the workspace goes, content included, not only those made here.
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			project.delete(true, true, null);
		}
		IPreferenceStore store = ConcernPlugin.getDefault().getPreferenceStore();
		for (String key : RULE_KEYS) {
			store.setToDefault(key);
			// A rule's threshold key is its enabling key with "preferences." replaced by
			// "preferences.threshold.".
			store.setToDefault(key.replace("preferences.", "preferences.threshold."));
		}
	}

	/**
	 * Enables only the given rules, with the given thresholds (rule, threshold, rule, threshold...;
	 * a negative threshold keeps the default), other thresholds at their defaults, and rebuilds the
	 * rules.
	 */
	public static void enableOnly(int... rulesAndThresholds) {
		IPreferenceStore store = ConcernPlugin.getDefault().getPreferenceStore();
		for (String key : RULE_KEYS) {
			// Every rule is switched off first, so rules from an earlier call do not stay on.
			store.setValue(key, false);
			store.setToDefault(key.replace("preferences.", "preferences.threshold."));
		}
		for (int i = 0; i < rulesAndThresholds.length; i += 2) {
			// The rule number indexes RULE_KEYS, so it must be between 0 and 11.
			String key = RULE_KEYS[rulesAndThresholds[i]];
			store.setValue(key, true);
			if (rulesAndThresholds[i + 1] >= 0) {
				store.setValue(key.replace("preferences.", "preferences.threshold."), rulesAndThresholds[i + 1]);
			}
		}
		// The rules are rebuilt only after all the store writes above.
		RuleAnalyser.getInstance().refreshRules();
	}

	/**
	 * Refreshes metrics and metaphors as the metaphor view's Refresh does, and returns the row of
	 * the concern.
	 */
	public static ConcernMetaphorItem metaphors(String concern) {
		// Metrics are refreshed before metaphors, the order the view's Refresh uses.
		GUIFacade.getInstance().refreshConcernMetrics();
		GUIFacade.getInstance().refreshConcernMetaphors();
		for (ConcernMetaphorItem item : GUIFacade.getInstance().getConcernMetaphorItems()) {
			if (item.getConcernName().equals(concern)) {
				return item;
			}
		}
		// Returns null for an unknown name, so a misspelt concern fails later with
		// NullPointerException.
		return null;
	}
}
