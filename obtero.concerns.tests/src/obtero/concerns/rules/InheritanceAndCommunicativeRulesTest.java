/*
 * Builds one project of eight classes and four concerns, then checks the inheritance-wise rules,
 * the four communicative rules and the coupling data behind them. Each test enables one rule at
 * chosen thresholds with enableOnly, asks metaphors for a concern's report and compares its
 * strings. The last test reads the CouplingManager singleton. All tests share the project made
 * before them and deleted after them.
 */
package obtero.concerns.rules;

import static obtero.concerns.TestProjects.enableOnly;
import static obtero.concerns.TestProjects.metaphors;
import static obtero.concerns.rules.information.RuleConstants.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import obtero.concerns.TestProjects;
import obtero.concerns.rules.coupling.CouplingManager;
import obtero.concerns.rules.coupling.InheritanceWiseConcerns;
import obtero.concerns.rules.coupling.graph.DirectedGraph;
import obtero.concerns.rules.coupling.graph.Node;

import org.eclipse.jdt.core.IType;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Rules 6 to 11 on a project with an inheritance tree (Shape, Circle, Square, Big) and a chain of
 * calls (Ui to Service to Repo), and the coupling they rest on.
 */
public class InheritanceAndCommunicativeRulesTest {

	@BeforeAll
	public static void createProject() throws Exception {
		// Drawing covers draw in Shape, Circle and Square and all of Big, so every subtype of
		// Shape has it. Sick covers only Shape's field and Circle, leaving Square and Big out.
		// Layers is the chain Ui, Service, Repo, and Loose pairs Util and Repo, which never refer
		// to each other.
		TestProjects.create("Q", "Drawing = q.Shape#draw()\nDrawing = q.Circle#draw()\nDrawing = q.Square#draw()\n"
				+ "Drawing = q.Big\n"
				+ "Sick = q.Shape#id\nSick = q.Circle\n"
				+ "Layers = q.Ui\nLayers = q.Service\nLayers = q.Repo\n"
				+ "Loose = q.Util\nLoose = q.Repo\n",
				"q/Shape.java", "package q;\npublic class Shape { int id; void draw() {} }\n",
				"q/Circle.java", "package q;\npublic class Circle extends Shape { void draw() {} }\n",
				"q/Square.java", "package q;\npublic class Square extends Shape { void draw() {} }\n",
				"q/Big.java", "package q;\npublic class Big extends Square { }\n",
				"q/Ui.java", "package q;\npublic class Ui { Service s; void show() { s.serve(); } }\n",
				"q/Service.java", "package q;\npublic class Service { Repo r; void serve() { r.load(); } }\n",
				"q/Repo.java", "package q;\npublic class Repo { void load() {} }\n",
				"q/Util.java", "package q;\npublic class Util { static void help() {} }\n");
	}

	@AfterAll
	public static void deleteProject() throws Exception {
		TestProjects.deleteAll();
	}

	@Test
	public void climbingPlantNeedsEverySubtypeWithTheConcern() {
		enableOnly(RULE_CLIMBING_PLANT, 3);
		assertEquals("Climbing Plant (4)", metaphors("Drawing").getInheritanceWise());
		assertEquals("", metaphors("Sick").getInheritanceWise());
		assertEquals("", metaphors("Layers").getInheritanceWise());
		// One more than the passing threshold gives no report for the same tree.
		enableOnly(RULE_CLIMBING_PLANT, 4);
		assertEquals("", metaphors("Drawing").getInheritanceWise());
	}

	@Test
	public void hereditaryDiseaseNeedsSomeSubtypesWithoutTheConcern() {
		enableOnly(RULE_HEREDITARY_DISEASE, 1);
		assertEquals("Hereditary Disease (2)", metaphors("Sick").getInheritanceWise());
		assertEquals("", metaphors("Drawing").getInheritanceWise());
		enableOnly(RULE_HEREDITARY_DISEASE, 2);
		assertEquals("", metaphors("Sick").getInheritanceWise());
	}

	@Test
	public void communicativeRulesCountTheTypesOfTheChain() {
		// Each rule is paired with the highest threshold at which Layers still shows it. King
		// Snake counts the three types of the chain, Tree Root the two that depend on Repo,
		// Tsunami the two that Ui reaches, and Network the three of the group.
		int[][] rules = { { RULE_KING_SNAKE, 3 }, { RULE_TREE_ROOT, 2 }, { RULE_TSUNAMI, 2 }, { RULE_NETWORK, 3 } };
		String[] shapes = { "King Snake (3)", "Tree Root (3)", "Tsunami (3)", "Network (3)" };
		for (int i = 0; i < rules.length; i++) {
			enableOnly(rules[i][0], rules[i][1]);
			assertEquals(shapes[i], metaphors("Layers").getCommunicativeShape());
			// The third argument names the rule in a failure message.
			assertEquals("", metaphors("Loose").getCommunicativeShape(), shapes[i]);
			enableOnly(rules[i][0], rules[i][1] + 1);
			assertEquals("", metaphors("Layers").getCommunicativeShape(), shapes[i]);
		}
	}

	@Test
	public void couplingManagerFindsReferencesAndInheritanceRoots() {
		enableOnly(RULE_CLIMBING_PLANT, -1, RULE_NETWORK, -1);
		metaphors("Layers");
		DirectedGraph graph = CouplingManager.getInstance().getGraph("Layers");
		assertEquals(List.of("Service"), names(graph, "q.Ui"));
		assertEquals(List.of("Repo"), names(graph, "q.Service"));
		assertEquals(List.of(), names(graph, "q.Repo"));
		// Circle refers to Shape through its extends clause, so the Drawing graph gets that edge.
		assertEquals(List.of("Shape"), names(CouplingManager.getInstance().getGraph("Drawing"), "q.Circle"));

		InheritanceWiseConcerns inheritance = CouplingManager.getInstance().getInheritanceWiseConcerns();
		List<IType> roots = Collections.list(inheritance.roots());
		// Shape is the only type with subtypes and no supertype in its concern; Square has Big
		// below it but Shape above it.
		assertEquals(1, roots.size());
		assertEquals("q.Shape", roots.get(0).getFullyQualifiedName());
		List<String> subtypes = new ArrayList<String>();
		for (IType subtype : inheritance.getSubtypes(roots.get(0))) {
			subtypes.add(subtype.getElementName());
		}
		subtypes.sort(null);
		assertEquals(List.of("Big", "Circle", "Square"), subtypes);
	}

	private static List<String> names(DirectedGraph graph, String label) {
		List<String> names = new ArrayList<String>();
		for (Object node : graph.getSuccessorNodes(graph.getNode(label))) {
			names.add(node.toString());
		}
		return names;
	}
}
