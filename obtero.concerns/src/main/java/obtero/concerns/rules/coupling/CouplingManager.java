/*
 * Builds, per concern, a graph whose nodes are the concern's types and whose edges mark source
 * references between them, and records the inheritance trees that concern types root. For each
 * concern, a caller runs createCouplingGraphs before analyseCoupling, which joins the nodes made
 * there by qualified name; analyseInheritanceTrees does not touch the graphs. Parsed reference
 * sets are cached per type and roots stay recorded until clear empties all three stores.
 */
package obtero.concerns.rules.coupling;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import obtero.concerns.rules.coupling.graph.DirectedGraph;
import obtero.concerns.rules.coupling.graph.Edge;
import obtero.concerns.rules.coupling.graph.Node;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.IBinding;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.SimpleName;

/**
 * Keeps, per concern, the graph of dependencies between the concern's types, and the inheritance
 * trees that the concerns' types root.
 */
public class CouplingManager {
    /**
     * Created on the first getInstance and never replaced; clear empties it instead.
     */
    private static CouplingManager instance;

    private Hashtable<String, DirectedGraph> graphs = new Hashtable<String, DirectedGraph>();
    // a type of several concerns is parsed once per analysis
    private Hashtable<IType, Set<String>> referencedTypes = new Hashtable<IType, Set<String>>();
    private InheritanceWiseConcerns inheritanceWiseConcerns = new InheritanceWiseConcerns();

    private CouplingManager() {
    }

    public static CouplingManager getInstance() {
        if (instance == null) {
            instance = new CouplingManager();
        }
        return instance;
    }

    /**
     * Replaces any earlier graph of the concern with one that has a node per listed type and no
     * edges; a type whose node cannot be added is reported and left out.
     */
    public void createCouplingGraphs(Vector typesWithConcern, String concern) {
        DirectedGraph graph = new DirectedGraph();
        Iterator iterator = typesWithConcern.iterator();
        while (iterator.hasNext()) {
            try {
                graph.addNode(new Node((IType) iterator.next()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        graphs.put(concern, graph);
    }

    /**
     * Adds an edge from A to B wherever the source of type A refers to type B, both of the concern.
     */
    public void analyseCoupling(Vector typesWithConcern, String concern) {
        DirectedGraph graph = getGraph(concern);
        Iterator sources = typesWithConcern.iterator();
        while (sources.hasNext()) {
            IType source = (IType) sources.next();
            Set<String> referenced = referencedTypes.computeIfAbsent(source, this::referencedTypes);
            Iterator destinations = typesWithConcern.iterator();
            while (destinations.hasNext()) {
                IType destination = (IType) destinations.next();
                // A type's set includes its own name, since the visitor also resolves the
                // declaration's name, so the equals check is what keeps self-loops out. For
                // Layers, Ui's set holds q.Service and Service's holds q.Repo, giving the edges Ui
                // to Service and Service to Repo.
                if (!destination.equals(source) && referenced.contains(destination.getFullyQualifiedName())) {
                    try {
                        graph.addEdge(new Edge(graph.getNode(source.getFullyQualifiedName()),
                                graph.getNode(destination.getFullyQualifiedName())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The qualified names of the top-level types that the declaration of the type refers to.
     */
    Set<String> referencedTypes(IType type) {
        final Set<String> names = new HashSet<String>();
        // A type with no compilation unit, such as one read from a class file, has no source to
        // parse and yields an empty set.
        if (type.getCompilationUnit() == null) {
            return names;
        }
        ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
        parser.setSource(type.getCompilationUnit());
        parser.setResolveBindings(true);
        parser.setBindingsRecovery(true);
        CompilationUnit unit = (CompilationUnit) parser.createAST(null);
        for (Object declaration : unit.types()) {
            // Only the top-level declaration whose simple name matches is visited, so other
            // top-level types in the same file add nothing, while member types inside it are
            // walked as part of it.
            if (((AbstractTypeDeclaration) declaration).getName().getIdentifier().equals(type.getElementName())) {
                ((ASTNode) declaration).accept(new ASTVisitor() {
                    public boolean visit(SimpleName name) {
                        addType(names, declaringType(name.resolveBinding()));
                        return true;
                    }
                });
            }
        }
        return names;
    }

    private ITypeBinding declaringType(IBinding binding) {
        if (binding instanceof ITypeBinding) {
            return (ITypeBinding) binding;
        }
        if (binding instanceof IMethodBinding) {
            return ((IMethodBinding) binding).getDeclaringClass();
        }
        // For a local variable or parameter the declaring class is null, so only fields count
        // here; the names in the variable's declared type are visited on their own.
        if (binding instanceof IVariableBinding) {
            return ((IVariableBinding) binding).getDeclaringClass();
        }
        return null;
    }

    private void addType(Set<String> names, ITypeBinding binding) {
        if (binding == null) {
            return;
        }
        // Arrays count as their element type and generic instances as their erasure. Nesting is
        // then climbed to the outermost type, so a field of type q.Outer.Inner[] adds q.Outer.
        ITypeBinding type = binding.isArray() ? binding.getElementType() : binding;
        type = type.getErasure();
        while (type.getDeclaringClass() != null) {
            type = type.getDeclaringClass();
        }
        names.add(type.getQualifiedName());
    }

    public DirectedGraph getGraph(String concern) {
        return graphs.get(concern);
    }

    /**
     * Records as a root each type of the list that has subtypes in the project and no supertype in
     * the list, with all its subtypes.
     */
    public void analyseInheritanceTrees(Vector typesWithConcern, String concern) {
        Iterator iterator = typesWithConcern.iterator();
        while (iterator.hasNext()) {
            IType type = (IType) iterator.next();
            try {
                ITypeHierarchy hierarchy = type.newTypeHierarchy(type.getJavaProject(), null);
                IType[] subtypes = hierarchy.getAllSubtypes(type);
                // getAllSubtypes is transitive and covers the whole project, whether in the
                // concern or not. For Drawing, Shape becomes a root with Circle, Square and Big,
                // while Square, which has Big below it, is skipped because Shape lies above it.
                if (subtypes.length == 0 || hasSupertypeIn(hierarchy.getAllSupertypes(type), typesWithConcern)) {
                    continue;
                }
                Vector<IType> subtypeList = new Vector<IType>();
                for (IType subtype : subtypes) {
                    subtypeList.add(subtype);
                }
                inheritanceWiseConcerns.addRoot(type, subtypeList);
            } catch (JavaModelException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean hasSupertypeIn(IType[] supertypes, Vector typesWithConcern) {
        for (IType supertype : supertypes) {
            // contains compares handles with equals, so only supertypes listed in this concern
            // stop a root.
            if (typesWithConcern.contains(supertype)) {
                return true;
            }
        }
        return false;
    }

    public InheritanceWiseConcerns getInheritanceWiseConcerns() {
        return inheritanceWiseConcerns;
    }

    /**
     * Forgets the graphs, the parsed references and the recorded roots.
     */
    public void clear() {
        // Without this, the reference cache would keep sets parsed from earlier sources, and roots
        // from earlier runs would remain.
        graphs.clear();
        referencedTypes.clear();
        inheritanceWiseConcerns.clear();
    }
}
