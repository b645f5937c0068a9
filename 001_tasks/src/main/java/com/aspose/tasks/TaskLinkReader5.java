/*
 * Reads task links from field-value blocks and adds them to the project. Only blocks holding
 * exactly five values are used. For each such block, the source and destination task GUID strings
 * are matched against tasks under the root task. The link type, lag format, cross-project flag,
 * link GUID, lag and flags are then read by numeric field key, each with a default or left unset
 * when missing. Each link is added to the project's task links as soon as it is built.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.CalendarUid;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class TaskLinkReader5 {
    private final Project project;

    public TaskLinkReader5(Project project) {
        this.project = project;
    }

    public final void applyTaskLinks(ItemList<FieldValueContainer> blocks) {
        Iterator iterator = blocks.findAll(new Predicate<FieldValueContainer>() {
            @Override
            public boolean test(FieldValueContainer cell) {
                return cell.getCount() == 5;
            }
        }).iterator();
        try {
            while (iterator.hasNext()) {
                FieldValueContainer block = (FieldValueContainer) iterator.next();
                // A missing source or destination GUID is read as null.
                String sourceUid = ValueMapReader.getStringOrDefault(block, 239075350, null);
                String destinationUid = ValueMapReader.getStringOrDefault(block, 239075351, null);
                Task sourceTask = CollectionUtil.findTask(project.getRootTask(), new TaskGuidCondition(sourceUid));
                Task destinationTask = CollectionUtil.findTask(project.getRootTask(), new TaskGuidCondition(destinationUid));
                short linkType = ValueMapReader.getShortOrDefault(block, 239075335, (short) 0);
                TaskLink link = new TaskLink(sourceTask, destinationTask, linkType);
                // A missing lag format code defaults to 7 before it is converted.
                link.setLagFormat(ByteConverter.lookupByteCode(ValueMapReader.getShortOrDefault(block, 239075338, (short) 7), (byte) 4));
                link.setCrossProject(ValueMapReader.getBooleanOrDefault(block, 239075336, false));
                Optional<CalendarUid> linkUniqueId = ValueMapReader.getOptionalSpan(block, 239075349).copy();
                // A missing link GUID becomes CalendarUid.EMPTY.
                link.setLinkGuid((linkUniqueId.hasValue() ? linkUniqueId.getValue() : CalendarUid.EMPTY).copy());
                // Single-element arrays receive the looked-up values.
                Object[] lagValue = {null};
                // The lag is set only when the stored value is a Duration. It is the duration's
                // double times ten, made an int, so 2.5 gives 25.
                if (block.getValueMap().tryGetValue(Integer.valueOf(239075337), lagValue) && TypeUtil.isInstance(lagValue[0], Duration.class)) {
                    link.setLinkLag(TypeUtil.toInt(Double.valueOf(TypeUtil.cast(lagValue[0], Duration.class).toDouble() * 10.0), 14));
                }

                Object[] routingValue = {null};
                if (block.getValueMap().tryGetValue(Integer.valueOf(239075352), routingValue) && TypeUtil.isInstance(routingValue[0], byte[].class)) {
                    byte[] routing = TypeUtil.cast(routingValue[0], byte[].class);
                    // The flags come from the first four bytes. A shorter array or a value of
                    // another type leaves the flags unset.
                    if (routing.length >= 4) {
                        link.setLinkFlags(ByteWriter.readInt32FromBytes(routing, 0));
                    }
                }

                project.getTaskLinks().addLink(link);
            }
        } finally {
            // The iterator is disposed even if building a link throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
