/*
 * Turns field descriptions from a project data store into extended attribute definitions on a
 * project. addExtendedAttributes walks the items of getBaselines() and skips any whose level is
 * already in the store's resource map or whose index is 0. For kind one or four it builds a task
 * definition, and for kind two a resource definition. When a free ID exists, it records the
 * binding under the level and adds the definition to the project. A free ID is the first
 * candidate, in list order, that no existing definition already uses.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

final class ExtendedAttributeAssigner {
    private final ProjectDataStore source;
    private final Project project;

    ExtendedAttributeAssigner(Project project, ProjectDataStore source) {
        this.project = project;
        this.source = source;
    }

    public final void addExtendedAttributes() {
        Iterator iterator = source.getBaselines().iterator();
        try {
            while (iterator.hasNext()) {
                TaskFieldInfo info = (TaskFieldInfo) iterator.next();
                // Checking for duplicate level entries to prevent redundant processing of custom attributes.
                if (source.getResourceMap().containsKey(info.getLevel())) {
                    continue;
                }
                // Retrieving the field identifier to determine the type and scope of the custom attribute.
                int index = info.getIndex();
                // Index 0 is skipped before any candidate ID lookup.
                if (index == 0) {
                    continue;
                }
                ExtendedAttributeDefinition definition = null;
                // Task attributes are flagged by kind one or kind four.
                if (info.isKindOne() || info.isKindFour()) {
                    definition = createTaskAttribute(info, index);
                } else {
                    // Checking if the kind two flag is set to determine if it is an extended resource attribute.
                    if (info.isKindTwo()) {
                        definition = createResourceAttribute(info, index);
                    }
                }
                // The definition stays null when no kind flag matched or every candidate ID is
                // taken; such items are neither bound nor added.
                if (definition == null) {
                    continue;
                }
                // The binding is keyed by level, so a later item with the same level is skipped by
                // the map check above; the definition is added to the project right after, which
                // makes its ID count as taken in later searches.
                source.getResourceMap().addItem(Integer.valueOf(info.getLevel()),
                        new ExtendedAttributeBinding(info, definition));
                project.getExtendedAttributes().add(definition);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Candidate IDs come from FieldCaches for the field index; returns null when none is free.
     */
    private ExtendedAttributeDefinition createResourceAttribute(TaskFieldInfo info, int i) {
        int id = findFreeResourceId(FieldCaches.getCache(i));
        if (id == 0) {
            return null;
        }
        return ExtendedAttributeDefinition.createResourceDefinition(id, info.getName());
    }

    /**
     * Same as the resource case, but the candidates come from ProjectIdSets for the field index.
     */
    private ExtendedAttributeDefinition createTaskAttribute(TaskFieldInfo info, int i) {
        int id = findFreeTaskId(ProjectIdSets.getSetForId(i));
        if (id == 0) {
            return null;
        }
        return ExtendedAttributeDefinition.createTaskDefinition(id, info.getName());
    }

    /**
     * Returns the first candidate for which the project has no definition, or 0 if the list is
     * empty or fully taken, e.g. candidates 5, 6, 7 with 5 taken give 6; the iterator is disposed
     * in finally.
     */
    private int findFreeResourceId(AssignmentList<Integer> ids) {
        Iterator iterator = ids.iterator();
        try {
            int intValue;
            do {
                if (!iterator.hasNext()) {
                    return 0;
                }
                intValue = TypeUtil.cast(iterator.next(), int.class).intValue();
            } while (project.getExtendedAttributes().getById(intValue) != null);
            return intValue;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private int findFreeTaskId(AssignmentList<Integer> ids) {
        return findFreeId(project, ids);
    }

    /**
     * Runs the same search as findFreeResourceId, taking the project as a parameter.
     */
    private static int findFreeId(Project project, AssignmentList<Integer> ids) {
        Iterator iterator = ids.iterator();
        try {
            int intValue;
            do {
                if (!iterator.hasNext()) {
                    return 0;
                }
                intValue = TypeUtil.cast(iterator.next(), int.class).intValue();
            } while (project.getExtendedAttributes().getById(intValue) != null);
            return intValue;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
