package com.aspose.tasks;

import com.aspose.tasks.private_.calendar.CharsetProvider;
import com.aspose.tasks.private_.common.ClosableIterator;
import com.aspose.tasks.private_.common.IndexUtil;
import com.aspose.tasks.private_.types.TypeUtil;

import java.util.Iterator;

final class ExtendedAttributeAggregator implements ValueConverter {
    private final ExtendedAttributeDefinition definition;
    private final BooleanConverter averager = new BooleanConverter(9);
    private final BooleanConverter accumulator = new BooleanConverter(6);

    public ExtendedAttributeAggregator(ExtendedAttributeDefinition extendedAttributeDefinition) {
        definition = extendedAttributeDefinition;
    }

    @Override
    public final Object convert(ProjectNode projectNode) {
        Object aggregate = 0D;
        int count = 0;

        Iterator iterator = projectNode.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                ProjectNode item = (ProjectNode) iterator.next();
                count++;

                ExtendedAttribute extendedAttribute = item.getExtendedAttributes().getByFieldId(definition.getFieldId());
                if (extendedAttribute != null) {
                    aggregate = accumulator.aggregate(aggregate,
                            extendedAttribute.getValue(), definition.getCfType());
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).close();
            }
        }
        return ValueParser.parse(IndexUtil.wrap(averager.aggregate(aggregate, count, definition.getCfType()),
                CharsetProvider.current()));
    }
}
