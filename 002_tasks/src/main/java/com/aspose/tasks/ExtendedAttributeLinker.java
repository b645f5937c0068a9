/*
 * Attaches extended attribute values read from a project data store to the resources, tasks and
 * resource assignments they belong to. applyExtendedAttributes walks every work item of the reader
 * and looks up its binding by the item's flags. It then finds the target node with findTarget,
 * using the id maps given to the constructor or the project's assignments. It creates an attribute
 * from the binding's definition, copies the value according to the definition's type code and adds
 * the attribute to the target. Items without a binding or without a target are skipped.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

final class ExtendedAttributeLinker {
    private final ProjectDataStore reader;
    private final Project project;
    private final Dictionary<Integer, Resource> resourcesById;
    private final Dictionary<Integer, Task> tasksById;
    private final Dictionary<Integer, Task> summaryTasksById;

    ExtendedAttributeLinker(Project project, ProjectDataStore reader,
                            Dictionary<Integer, Task> tasksById,
                            Dictionary<Integer, Task> summaryTasksById,
                            Dictionary<Integer, Resource> resourcesById) {
        this.project = project;
        this.reader = reader;
        this.tasksById = tasksById;
        this.summaryTasksById = summaryTasksById;
        this.resourcesById = resourcesById;
    }

    public final void applyExtendedAttributes(Dictionary<Integer, ExtendedAttributeBinding> byId) {
        // Each item is cast to ProjectViewState. The finally block disposes the iterator when it
        // is a ClosableIterator, even if the loop throws.
        Iterator iterator = reader.getWorkItems().iterator();
        try {
            while (iterator.hasNext()) {
                final ProjectViewState ed = (ProjectViewState) iterator.next();
                ExtendedAttributeBinding[] bindingHolder = {null};
                if (!byId.tryGetValue(Integer.valueOf(ed.getFlags()), bindingHolder)) {
                    continue;
                }

                ExtendedAttributeBinding eaObj = bindingHolder[0];

                ProjectNode t = findTarget(eaObj, ed);

                if (t == null) {
                    continue;
                }

                // The attribute is created and added even when copyAttributeValue matches none of
                // its type codes; in that case no value is copied onto it.
                final ExtendedAttribute ev = eaObj.getDefinition().createExtendedAttribute();
                copyAttributeValue(ed, ev);

                t.getExtendedAttributes().add(ev);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Codes 1 and 6 share the numeric path and codes 4 and 7 share the date path. Each copies a
     * value object from the item, not the item itself.
     */
    private static void copyAttributeValue(ProjectViewState ed, ExtendedAttribute ev) {
        switch (ev.getAttributeDefinition().getCfType()) {
            case 1:
            case 6:
                ev.setNumericStore(ed.getSortKey().copy());
                break;
            case 4:
            case 7:
                ev.setDateStore(ed.getRange().copy());
                break;
            case 8:
                ev.setTextValue(ed.getName());
                break;
        }
    }

    /**
     * Element type 2 is looked up among resources by the item's index. Element type 1 depends on
     * the binding owner: a kind-one owner tries the summary-task map first and falls back to the
     * task map, and a kind-four owner uses the assignment with that uid. Any other element type or
     * owner kind yields null, which makes the caller skip the item.
     */
    private ProjectNode findTarget(ExtendedAttributeBinding metaObj, ProjectViewState ed) {
        if (metaObj.getDefinition().getElementType() == 2) {
            return DictionaryHelper.get(resourcesById, ed.getIndex());
        }

        if (metaObj.getDefinition().getElementType() == 1) {
            ProjectNode t = null;

            if (metaObj.getOwner().isKindOne()) {
                t = DictionaryHelper.get(summaryTasksById, ed.getIndex());
                if (t == null) {
                    t = DictionaryHelper.get(tasksById, ed.getIndex());
                }
            } else if (metaObj.getOwner().isKindFour()) {
                t = project.getResourceAssignments().getByUid(ed.getIndex());
            }

            return t;
        }

        return null;
    }

}
