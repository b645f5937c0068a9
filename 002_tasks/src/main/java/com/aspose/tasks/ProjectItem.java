/*
 * Interface for a project element with extended attributes, child items and a parent project, plus
 * a check for whether it has children.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.AssignmentList;


interface ProjectItem {
    ExtendedAttributeCollection getExtendedAttributes();

    AssignmentList<ProjectItem> getItems();

    Project getParentProject();

    boolean hasChildren();
}
