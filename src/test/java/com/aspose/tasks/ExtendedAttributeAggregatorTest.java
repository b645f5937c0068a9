/*
 * Runs ExtendedAttributeAggregator and TaskSummaryCalculator over a small tree of test nodes that
 * hold no attribute values and checks that each returns a non-null result.
 */
package com.aspose.tasks;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;

class ExtendedAttributeAggregatorTest {
    /**
     * A minimal ProjectNode whose children are fixed at construction, whose attribute collection
     * starts empty and which has no parent project; hasChildren is true only when children were
     * given.
     */
    static final class Node implements ProjectNode {
        final List<ProjectNode> items;
        final ExtendedAttributeCollection attributes = new ExtendedAttributeCollection(this);
        Node(ProjectNode... items) { this.items = Arrays.asList(items); }
        public boolean hasChildren() { return !items.isEmpty(); }
        public Iterable<ProjectNode> getItems() { return items; }
        public ExtendedAttributeCollection getExtendedAttributes() { return attributes; }
        public Project getParentProject() { return null; }
    }

    @Test
    void aSummaryChildWithoutTheAttributeIsRolledUpOver() {
        ExtendedAttributeDefinition definition = new ExtendedAttributeDefinition();
        definition.setCfTypeValue(1);
        // The root's first child is a summary node with one leaf below it; the second child is a
        // leaf.
        Node root = new Node(new Node(new Node()), new Node());
        assertNotNull(new ExtendedAttributeAggregator(definition).extract(root));
        assertNotNull(new TaskSummaryCalculator(definition).extract(root));
    }
}
