package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.system.ClosableIterator;
import com.aspose.tasks.private_.system.ItemFilter;
import com.aspose.tasks.private_.system.Optional;
import com.aspose.tasks.TaskKey;

import java.util.Iterator;

final class TaskLinkReader5 {
    private final Project project;

    public TaskLinkReader5(Project project) {
        this.project = project;
    }

    public final void applyTaskLinks(ItemList<FieldValueContainer> blocks) {
        Iterator iterator = blocks.findAll(new ItemFilter<FieldValueContainer>() {
            @Override
            public boolean matches(FieldValueContainer cell) {
                return cell.getCount() == 5;
            }
        }).iterator();
        try {
            while (iterator.hasNext()) {
                FieldValueContainer block = (FieldValueContainer) iterator.next();
                String sourceUid = ValueMapReader.getStringOrDefault(block, 239075350, null);
                String destinationUid = ValueMapReader.getStringOrDefault(block, 239075351, null);
                Task sourceTask = CollectionUtil.findTask(project.getRootTask(), new TaskGuidCondition(sourceUid));
                Task destinationTask = CollectionUtil.findTask(project.getRootTask(), new TaskGuidCondition(destinationUid));
                short linkType = ValueMapReader.getShortOrDefault(block, 239075335, (short) 0);
                TaskLink link = new TaskLink(sourceTask, destinationTask, linkType);
                link.setLagFormat(ByteConverter.convert(ValueMapReader.getShortOrDefault(block, 239075338, (short) 7), (byte) 4));
                link.setCrossProject(ValueMapReader.getBooleanOrDefault(block, 239075336, false));
                Optional<TaskKey> linkUniqueId = ValueMapReader.getOptionalSpan(block, 239075349).toOptional();
                link.setInternalId((linkUniqueId.hasValue() ? linkUniqueId.getValue() : TaskKey.empty()).toId());
                // Single-element arrays receive the looked-up values.
                Object[] lagValue = {null};
                if (block.getFields().tryGetValue(Integer.valueOf(239075337), lagValue) && TypeUtil.isOfType(lagValue[0], Duration.class)) {
                    link.setLinkLag(TypeUtil.convert(Double.valueOf(TypeUtil.unbox(lagValue[0], Duration.class).toDouble() * 10.0), 14));
                }

                Object[] routingValue = {null};
                if (block.getFields().tryGetValue(Integer.valueOf(239075352), routingValue) && TypeUtil.isOfType(routingValue[0], byte[].class)) {
                    byte[] routing = TypeUtil.castTo(routingValue[0], byte[].class);
                    if (routing.length >= 4) {
                        link.setRouting(ByteWriter.readInt32FromBytes(routing, 0));
                    }
                }

                project.getTaskLinks().addLink(link);
            }
        } finally {
            if (TypeUtil.implementsType(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
