/*
 * Turns stores whose owner count is 5 into task links and adds each one to the project. For each
 * such store it reads the predecessor and successor GUID texts, finds both tasks under the root
 * task, and builds a TaskLink with the stored link type. It then sets the lag format,
 * cross-project flag and link GUID, plus the lag and raw flags when they are present.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.Predicate;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class TaskLinkReader5 {
    private final Project project;

    public TaskLinkReader5(Project project) {
        this.project = project;
    }

    public final void readTaskLinks(ItemList<ExtendedAttributeStore> stores) {
        Iterator iterator = stores.findAll(new Predicate<ExtendedAttributeStore>() {
            @Override
            public boolean test(ExtendedAttributeStore store) {
                return store.getOwnerCount() == 5;
            }
        }).iterator();

        try {
            while (iterator.hasNext()) {
                ExtendedAttributeStore store = (ExtendedAttributeStore) iterator.next();
                // Missing GUID texts come back as null and are passed to TaskGuidCondition as
                // such.
                String predecessorGuid = PropertyValues.getTextOr(store, 239075350, null);
                String successorGuid = PropertyValues.getTextOr(store, 239075351, null);
                Task predecessor = TaskHelper2.findTask(this.project.getRootTask(), new TaskGuidCondition(predecessorGuid));
                Task successor = TaskHelper2.findTask(this.project.getRootTask(), new TaskGuidCondition(successorGuid));
                short linkType = PropertyValues.getShort(store, 239075335, (short) 0);
                TaskLink link = new TaskLink(predecessor, successor, linkType);
                // The lag format code is 7 when the property is absent.
                link.setLagFormat(ByteConverter.lookupByteCode(PropertyValues.getShort(store, 239075338, (short) 7), (byte) 4));
                link.setCrossProject(PropertyValues.getBooleanOr(store, 239075336, false));
                Optional reference = PropertyValues.getReference(store, 239075349).copy();
                // Without a stored reference, the link GUID is CalendarUid.EMPTY.
                link.setLinkGuid((reference.hasValue() ? (CalendarUid) reference.getValue() : CalendarUid.EMPTY).copy());
                Object[] values = {null};
                // Lag is set only when the value exists and is a Duration. Its magnitude is
                // multiplied by 10 and converted to int; for example, 2.5 becomes 25.
                boolean hasLag = store.getExtendedValues().tryGetValue(Integer.valueOf(239075337), values)
                        && TypeUtil.isInstance(values[0], Duration.class);
                Object lag = values[0];
                if (hasLag) {
                    link.setLinkLag(TypeUtil.toInt(Double.valueOf(TypeUtil.cast(lag, Duration.class).getMagnitude() * 10.0D), 14));
                }

                values[0] = lag;
                boolean hasRawFlags = store.getExtendedValues().tryGetValue(Integer.valueOf(239075352), values)
                        && TypeUtil.isInstance(values[0], byte[].class);
                Object raw = values[0];
                // Raw flags need a byte array of at least 4 bytes, whose first 32-bit value
                // becomes the link flags; a shorter array leaves the flags unset.
                if (hasRawFlags) {
                    byte[] bytes = TypeUtil.cast(raw, byte[].class);
                    if (bytes.length >= 4) {
                        link.setLinkFlags(ByteWriter.readInt32FromBytes(bytes, 0));
                    }
                }

                this.project.getTaskLinks().addLink(link);
            }
        } finally {
            // Disposal in finally runs only for closable iterators.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }

        }

    }
}
