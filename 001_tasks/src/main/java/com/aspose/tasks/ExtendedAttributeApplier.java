/*
 * Copies extended attribute values from the project's data holders onto tasks, resource
 * assignments and resources. A holder is used only when its entity id has a binding in the given
 * map. The binding's definition element type and owner choose which lookup resolves the holder's
 * target uid. A new attribute is then created from the definition, filled by copyValue according
 * to the custom field type, and added to the target. Holders with no binding or no resolved target
 * are skipped.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;

final class ExtendedAttributeApplier {

    private final ProjectDataLists lists;
    private final Dictionary<Integer, Resource> resourcesById;
    private final Dictionary<Integer, Task> tasksById;
    private final Project project;

    /**
     * Keeps the references it is given. The dictionaries are used only for lookups by target uid.
     */
    ExtendedAttributeApplier(Project project, ProjectDataLists lists, Dictionary<Integer, Task> tasksById, Dictionary<Integer, Resource> resourcesById) {
        this.project = project;
        this.lists = lists;
        this.tasksById = tasksById;
        this.resourcesById = resourcesById;
    }

    public final void applyAttributes(Dictionary<Integer, ExtendedAttributeBinding> keys) {
        Iterator iterator = lists.getDataHolders().iterator();
        try {
            while (iterator.hasNext()) {
                ProjectDataHolder data = (ProjectDataHolder) iterator.next();
                // A one-element array that receives the binding from tryGetValue.
                ExtendedAttributeBinding[] binding = {null};
                boolean pred2 = !keys.tryGetValue(data.getEntityId(), binding);
                if (pred2)
                    continue;
                ProjectNode target = null;
                // Element type 1 resolves to a task when the owner is a task, or to a resource
                // assignment by uid when the owner is a resource. Element type 2 resolves to a
                // resource. Any other type or owner leaves target null.
                if (binding[0].getDefinition().getElementType() == 1) {
                    if (binding[0].getOwner().isTask()) {
                        target = DictionaryHelper.get(tasksById, data.getTargetUid());
                    } else if (binding[0].getOwner().isResource()) {
                        target = project.getResourceAssignments().getByUid(data.getTargetUid());
                    }
                } else if (binding[0].getDefinition().getElementType() == 2) {
                    target = DictionaryHelper.get(resourcesById, data.getTargetUid());
                }

                if (target == null)
                    continue;

                ExtendedAttribute attr = binding[0].getDefinition().createExtendedAttribute();
                copyValue(data, attr);
                target.getExtendedAttributes().add(attr);
            }
        } finally {
            // The iterator is disposed only when it is a ClosableIterator.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Custom field types 1 and 6 take the numeric cost value. Types 4 and 7 take the date-only
     * part of the calendar time, and type 8 takes the text. Any other type leaves the attribute
     * unchanged.
     */
    private static void copyValue(ProjectDataHolder source, ExtendedAttribute value) {
        switch (value.getAttributeDefinition().getCfType()) {
            case 1:
            case 6:
                value.setNumericValueInternal(source.getCostValue().getValue());
                break;
            case 4:
            case 7:
                value.setDateValueInternal(source.getCalendarTime().dateOnly());
                break;
            case 8:
                value.setTextValue(source.getText());
                break;
            default:
                break;
        }

    }
}
