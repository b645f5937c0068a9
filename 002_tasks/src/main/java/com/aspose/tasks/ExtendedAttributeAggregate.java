/*
 * Computes one value for an extended attribute from a node's items. extract starts from
 * createDefault and passes each item's attribute with the definition's field id, together with the
 * running value, through the subclass's combine. It then writes the result onto the node's own
 * attribute of that field id and returns it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

abstract class ExtendedAttributeAggregate<T> implements ValueExtractor {
    protected final ExtendedAttributeDefinition definition;
    private Class<T> valueType;

    protected ExtendedAttributeAggregate(Class<T> valueTypeClass, ExtendedAttributeDefinition definition) {
        this.valueType = valueTypeClass;
        this.definition = definition;
    }

    @Override
    public final Object extract(ProjectNode task) {
        T aggregate = createDefault();

        Iterator iterator = task.getItems().iterator();
        try {
            while (iterator.hasNext()) {
                ProjectNode t = (ProjectNode) iterator.next();
                ExtendedAttribute attribute = t.getExtendedAttributes().getByFieldId(definition.getFieldId());
                aggregate = combine(attribute, aggregate);
            }
        } finally {
            // The iterator is disposed in finally only when it is a ClosableIterator, so a combine
            // that throws still releases it.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator) iterator).dispose();
        }

        task.getExtendedAttributes().getByFieldId(definition.getFieldId()).setValueFromObject(aggregate);
        return aggregate;
    }

    protected T createDefault() {
        return (T) TypeUtil.newInstance(this.valueType);
    }

    protected abstract T combine(ExtendedAttribute item, T aggregate);
}
