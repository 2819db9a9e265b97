package obtero.concerns.rules;

import static obtero.concerns.TestProjects.enableOnly;
import static obtero.concerns.TestProjects.metaphors;
import static obtero.concerns.rules.information.RuleConstants.*;
import static org.junit.jupiter.api.Assertions.*;

import obtero.concerns.TestProjects;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.IJavaProject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Rules 0 to 5 on the shapes project, each on a concern built to have its shape and on one built
 * without it, at the edges of their thresholds. In A, B and C one method of four is 25 %.
 */
public class FlatAndStructuralRulesTest {

	/**
	 * One project serves every test; each test sets its own rules through enableOnly.
	 */
	@BeforeAll
	public static void createProject() throws Exception {
		TestProjects.createShapes();
	}

	@AfterAll
	public static void deleteProject() throws Exception {
		TestProjects.deleteAll();
	}

	@Test
	public void crosscuttingNeedsBothSharesBelowTheThreshold() {
		enableOnly(RULE_CROSSCUTTING, 50);
		// Thin takes 1 of 4 methods and 0 of 3 fields in each of A, B and C, 25 % and 0 %, both
		// below 50.
		assertTrue(metaphors("Thin").isCrosscutting());
		assertFalse(metaphors("Whole").isCrosscutting());
		// at 25 the 25 % of operations is no longer below: A, B and C are only in limbo
		enableOnly(RULE_CROSSCUTTING, 25);
		assertFalse(metaphors("Thin").isCrosscutting());
	}

	@Test
	public void blackSheepNeedsEveryTypeStrictlyBelowTheThreshold() {
		// At 26, 25 % is strictly below the threshold; at 25 it is not, so Thin loses the shape.
		enableOnly(RULE_BLACK_SHEEP, 26);
		assertEquals("Black Sheep (3)", metaphors("Thin").getFlatShape());
		assertEquals("", metaphors("Octo").getFlatShape());
		enableOnly(RULE_BLACK_SHEEP, 25);
		assertEquals("", metaphors("Thin").getFlatShape());
	}

	@Test
	public void octopusNeedsABodyStrictlyAboveTheThresholdAndTwoTentacles() {
		// Octo takes all of Core, 100 %, above 99, and m2 in A and B as two tentacles. OneArm has
		// only one tentacle. At 100 the body is no longer strictly above.
		enableOnly(RULE_OCTOPUS, 99);
		assertEquals("Octopus (3)", metaphors("Octo").getFlatShape());
		assertEquals("", metaphors("OneArm").getFlatShape());
		assertEquals("", metaphors("Thin").getFlatShape());
		enableOnly(RULE_OCTOPUS, 100);
		assertEquals("", metaphors("Octo").getFlatShape());
	}

	@Test
	public void godConcernNeedsItsShareOfComponentsAndAtMostHalfCrosscut() {
		// God covers 3 of the 5 types, 60 %, and crosscuts only A, 1 of 3. Half also covers 60 %
		// but crosscuts 2 of 3.
		enableOnly(RULE_GOD_CONCERN, 60);
		assertEquals("God Concern (3)", metaphors("God").getFlatShape());
		assertEquals("", metaphors("Half").getFlatShape());
		assertEquals("", metaphors("Whole").getFlatShape());
		enableOnly(RULE_GOD_CONCERN, 61);
		assertEquals("", metaphors("God").getFlatShape());
	}

	@Test
	public void godConcernCountsAsCrosscutOnlyTypesBelowTheCrosscuttingThreshold() {
		// Most holds 2 of A's 3 fields and 2 of its 4 methods: crosscut below 80, not below 50
		enableOnly(RULE_GOD_CONCERN, 20);
		assertEquals("God Concern (1)", metaphors("Most").getFlatShape());
		// Most covers 1 of 5 types, 20 %. Once crosscutting is at 80 its one type counts as
		// crosscut, which is more than half.
		enableOnly(RULE_GOD_CONCERN, 20, RULE_CROSSCUTTING, 80);
		assertEquals("", metaphors("Most").getFlatShape());
	}

	@Test
	public void likeNamedTypesOfOtherPackagesAreNotDividedByEachOthersSizes() throws Exception {
		// with the shapes project closed, L's concerns file is the one read
		IProject shapes = ResourcesPlugin.getWorkspace().getRoot().getProject("R");
		// Closed, not deleted, so the finally block can reopen it for the other tests.
		shapes.close(null);
		IJavaProject like = TestProjects.create("L", "U = b.Util\n",
				"a/Util.java", "package a;\npublic class Util { int f1, f2, f3, f4; void m1() {} void m2() {} void m3() {} void m4() {} }\n",
				"b/Util.java", "package b;\npublic class Util { int f; void m() {} }\n");
		try {
			// A threshold of -1 keeps each default.
			enableOnly(RULE_CROSSCUTTING, -1, RULE_BLACK_SHEEP, -1);
			// b.Util is taken whole; a.Util's four fields and four methods must not count as
			// b.Util's size.
			assertFalse(metaphors("U").isCrosscutting());
			assertEquals("", metaphors("U").getFlatShape());
		} finally {
			like.getProject().delete(true, true, null);
			shapes.open(null);
		}
	}

	@Test
	public void structuralRulesAllowUpToTheirThresholdIncluded() {
		enableOnly(RULE_DATA_CONCERN, 25);
		assertEquals("Data Concern (1)", metaphors("Fields").getStructureConcern());
		// Thin's 25 % of methods passes at 25 and fails at 24, so the edge is included.
		assertEquals("Data Concern (3)", metaphors("Thin").getStructureConcern());
		assertEquals("", metaphors("Whole").getStructureConcern());
		enableOnly(RULE_DATA_CONCERN, 24);
		assertEquals("", metaphors("Thin").getStructureConcern());

		enableOnly(RULE_BEHAVIOURAL_CONCERN, 0);
		// At 0, only a concern with no fields passes: Whole is all of Core, which has none.
		assertEquals("Behavioural Concern (1)", metaphors("Whole").getStructureConcern());
		assertEquals("", metaphors("Fields").getStructureConcern());
	}
}
