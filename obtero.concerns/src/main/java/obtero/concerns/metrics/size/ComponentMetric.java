/*
 * Builds a measure tree for one Java project, with a composite root for the project, a composite
 * for each package in the project's own source roots, and, under each package, one measure per
 * top-level type supplied by the subclass through getTypeMeasure. runMetric must run before
 * getValue or getMeasure give anything but 0 or null. The project comes from Converter, or else
 * from the first open workspace project. A JavaModelException is printed, and the subtree that
 * failed is left out of the tree.
 */
package obtero.concerns.metrics.size;

import ca.mcgill.cs.serg.cm.model.io.Converter;

import obtero.concerns.metrics.CompositeMeasure;
import obtero.concerns.metrics.Measure;
import obtero.concerns.metrics.Metric;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

public abstract class ComponentMetric implements Metric {

	private Measure measure;

	public void runMetric() {

		IJavaProject javaProject = Converter.getJavaProject();

		// The workspace search is used when the converter has no project or its project is closed.
		if (javaProject == null || !javaProject.isOpen()) {
			javaProject = getOpenedJavaProject();
		}
		// With no open project at all, the method returns before setMeasure, so the measure from
		// any earlier run stays in place.
		if (javaProject == null) {
			return;
		}

		// The root must be set before the traversal because addPackages attaches each package
		// composite to getMeasure().
		setMeasure(new CompositeMeasure(javaProject));

		addPackageRoots(javaProject);
	}

	void addPackageRoots(IJavaProject javaProject) {

		try {

			IJavaElement[] projectChildren = javaProject.getChildren();

			for (int i = 0; i < projectChildren.length; i++) {
				IPackageFragmentRoot packRoot;
				if (projectChildren[i] instanceof IPackageFragmentRoot) {

					packRoot = (IPackageFragmentRoot) projectChildren[i];

					boolean isJarFile = packRoot.isArchive();
					boolean isExternalFile = packRoot.isExternal();
					boolean isSourceFile = false;

					// Only roots of kind K_SOURCE that are neither archives nor external pass, so
					// jar and library classes are not measured.
					if (packRoot.getKind() == IPackageFragmentRoot.K_SOURCE)
						isSourceFile = true;

					if (isSourceFile && !isJarFile && !isExternalFile)
						addPackages(packRoot);
				}
			}

		} catch (JavaModelException e) {
			// If getChildren fails here, the root measure stays without packages.
			e.printStackTrace();
		}
	}

	void addPackages(IPackageFragmentRoot packRoot) {
		try {
			IPackageFragment packageFragment;
			IJavaElement[] packageFragments = packRoot.getChildren();
			for (int i = 0; i < packageFragments.length; i++) {

				if (packageFragments[i] instanceof IPackageFragment) {
					packageFragment = (IPackageFragment) packageFragments[i];
					// Each package gets its own composite, even when it holds no compilation
					// units.
					Measure packMeasure = new CompositeMeasure(packageFragment);

					getMeasure().addMeasure(packMeasure);

					addCompilationUnit(packageFragment, packMeasure);

				}
			}

		} catch (JavaModelException e) {
			e.printStackTrace();
		}

	}

	void addCompilationUnit(IPackageFragment packageFragment,
			Measure packMeasure) {

		try {
			ICompilationUnit[] compilationUnits = packageFragment
					.getCompilationUnits();

			for (int i = 0; i < compilationUnits.length; i++) {

				addTypes(compilationUnits[i], packMeasure);
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	void addTypes(ICompilationUnit javaFile, Measure packMeasure) {
		try {

			// getTypes yields only top-level types; nested types are left to getTypeMeasure.
			IType[] types = javaFile.getTypes();

			for (int i = 0; i < types.length; i++) {
				packMeasure.addMeasure(getTypeMeasure(types[i]));
			}

		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the measure for one top-level type, which addTypes adds under that type's package
	 * composite.
	 */
	protected abstract Measure getTypeMeasure(IType type);

	/*
	 * Get the opened java project - assuming only one java project is opened at
	 * any time
	 */
	IJavaProject getOpenedJavaProject() {
		// workspace root

		IJavaModel javaModel = JavaCore.create(ResourcesPlugin.getWorkspace()
				.getRoot());
		if (javaModel == null) {
			return null;
		}
		try {
			IJavaProject[] javaProjects = javaModel.getJavaProjects();

			// Returns the first open project in the order the model lists them; any other open
			// projects are ignored.
			for (int i = 0; i < javaProjects.length; i++) {
				if (javaProjects[i].isOpen()) {
					return javaProjects[i];
				}
			}
		} catch (JavaModelException e1) {
			e1.printStackTrace();
		}

		return null;
	}

	public void setMeasure(Measure measure) {
		this.measure = measure;
	}

	public Measure getMeasure() {
		return measure;
	}

	/**
	 * Returns 0 when runMetric has never built a tree.
	 */
	public int getValue() {
		int value = 0;
		if (getMeasure() != null) {
			value = getMeasure().getValue();
		}
		return value;
	}
}
