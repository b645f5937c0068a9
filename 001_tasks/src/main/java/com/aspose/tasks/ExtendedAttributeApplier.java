package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.runtime.ClosableIterator;

import java.util.Iterator;

final class ExtendedAttributeApplier {

    private final ProjectDataLists lists;
    private final ItemMap<Integer, Resource> resourcesById;
    private final ItemMap<Integer, Task> tasksById;
    private final Project project;

    ExtendedAttributeApplier(Project project, ProjectDataLists lists, ItemMap<Integer, Task> tasksById, ItemMap<Integer, Resource> resourcesById) {
        this.project = project;
        this.lists = lists;
        this.tasksById = tasksById;
        this.resourcesById = resourcesById;
    }

    public final void applyAttributes(ItemMap<Integer, ExtendedAttributeBinding> keys) {
        Iterator iterator = lists.getDataHolders().iterator();
        try {
            while (iterator.hasNext()) {
                ProjectDataHolder data = (ProjectDataHolder) iterator.next();
                ExtendedAttributeBinding[] binding = {null};
                boolean pred2 = !keys.tryGetValue(data.getEntityId(), binding);
                if (pred2)
                    continue;
                ProjectNode target = null;
                if (binding[0].getDefinition().getElementType() == 1) {
                    if (binding[0].getOwner().isTask()) {
                        target = MapUtil.get(tasksById, data.getTargetUid());
                    } else if (binding[0].getOwner().isResource()) {
                        target = project.getResourceAssignments().getByUid(data.getTargetUid());
                    }
                } else if (binding[0].getDefinition().getElementType() == 2) {
                    target = MapUtil.get(resourcesById, data.getTargetUid());
                }

                if (target == null)
                    continue;

                ExtendedAttribute attr = binding[0].getDefinition().createExtendedAttribute();
                copyValue(data, attr);
                target.getExtendedAttributes().add(attr);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).close();
            }
        }
    }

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
