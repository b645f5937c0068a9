/*
 * A task-tree node: whether it has children, its child nodes, its owning project and its extended
 * attributes.
 */
package com.aspose.tasks;

interface TaskNode {
    boolean hasChildren();
    Iterable<TaskNode> getItems();
    Project getParentProject();
    ExtendedAttributeCollection getExtendedAttributes();
}
