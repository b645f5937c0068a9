/*
 * Checks that parents reached from a wrapped node are wrapped too, all the way up to the root.
 */
package com.aspose.tasks.private_.conversion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.aspose.tasks.private_.tree.NodeBase;
import org.junit.jupiter.api.Test;

class TreeNodeTest {
    @Test
    void wrappedNodeLeadsUpThroughItsWrappedAncestors() {
        NodeBase project = new NodeBase("Project", null, "", "", null);
        NodeBase tasks = new NodeBase("Tasks", project, "", "", null);
        // Only the leaf is wrapped here. Its ancestors are plain nodes, linked through the second
        // constructor argument.
        TreeNode task = TreeNode.wrap(new NodeBase("Task", tasks, "", "", null));

        TreeNode parent = assertInstanceOf(TreeNode.class, task.getParent());
        assertEquals("Tasks", parent.getLocalName());
        TreeNode root = assertInstanceOf(TreeNode.class, parent.getParent());
        assertEquals("Project", root.getLocalName());
        // The root was built with a null parent, so the walk ends in null.
        assertNull(root.getParent());
    }
}
