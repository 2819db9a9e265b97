/*
 * Checks the CDC, CO and CA that the metrics facade reports for a project's concerns file, then
 * again after the file is rewritten. The project comes from TestProjects, and the after-each hook
 * deletes every project and resets the rule preferences.
 */
package obtero.concerns;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import obtero.concerns.gui.GUIFacade;
import obtero.concerns.gui.views.metrics.IConcernMetricItem;

import org.eclipse.jdt.core.IJavaProject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The concerns that the views read through the ConcernMapper stand-in, from the concerns file
 * of a project, and again after the file is edited.
 */
public class ConcernMapperStandInTest {

	@AfterEach
	public void deleteProject() throws Exception {
		TestProjects.deleteAll();
	}

	/**
	 * Refreshes first so the rows follow the current concerns file, and sorts them so the
	 * assertion ignores the facade's order.
	 */
	private List<String> rows() {
		GUIFacade.getInstance().refreshConcernMetrics();
		List<String> rows = new ArrayList<String>();
		for (IConcernMetricItem item : GUIFacade.getInstance().getConcernMetricItens()) {
			rows.add(item.getConcernName() + " " + item.getCDC() + " " + item.getCO() + " " + item.getCA());
		}
		rows.sort(null);
		return rows;
	}

	@Test
	public void concernsComeFromTheFileAndFollowItsEdits() throws Exception {
		IJavaProject project = TestProjects.create("M",
				"Audit = m.Account#audit()\nAudit = m.Account#trail\nGhost = m.Nowhere\n  # comment\n\nGhost = m.Account#none()\n",
				"m/Account.java", "package m;\npublic class Account { int trail; int sum; void audit() {} void audit(int l) {} void pay() {} }\n",
				"m/Bank.java", "package m;\nclass Bank { void open() {} }\n");
		// The single audit() entry yields CO 2, so both audit overloads count; trail gives CA 1.
		// Ghost names only absent elements and keeps a zero row; the indented comment and blank
		// line add nothing.
		assertEquals(List.of("Audit 1 2 1", "Ghost 0 0 0"), rows());

		TestProjects.setConcerns(project, "Audit = m.Bank\nPayment = m.Account#pay()\n");
		// Ghost is gone, and Audit is now the whole Bank type: one type, one operation, no
		// attributes.
		assertEquals(List.of("Audit 1 1 0", "Payment 1 1 0"), rows());
	}
}
