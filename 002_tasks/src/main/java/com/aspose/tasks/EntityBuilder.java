package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

abstract class EntityBuilder<TEntity> {

    private void addEntity(ItemList<ExtendedAttributeCollection2> data, TEntity entity) {
        if (!shouldInclude(entity)) {
            return;
        }

        AssignmentList fieldSet = getSchema().getActiveItems();
        Dictionary<Integer, Object> valueSet = new Dictionary<Integer, java.lang.Object>();

        ExtendedAttributeCollection2 newItem = ExtendedAttributeCollection2.createFromMap(getKind(), valueSet);
        Iterator iterator = fieldSet.iterator();
        try {
            while (iterator.hasNext()) {
                FieldInfo baselineField = (FieldInfo) iterator.next();
                ((ResourceFieldHandler)baselineField.getOwner()).fill(entity, newItem, baselineField);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                ((ClosableIterator)iterator).dispose();
        }

        onEntityCreated(newItem, entity);

        data.addItem(newItem);
    }

    protected void onEntityCreated(ExtendedAttributeCollection2 newItem, TEntity entity) {
    }

    protected abstract int getKind();

    protected abstract CalendarUid getSourceValue(TEntity value);

    protected abstract ItemMap getSchema();

    protected void onRecordsAdded(
            ItemList<ExtendedAttributeCollection2> data,
            TEntity sourceValue) {
    }

    final void build(TEntity value, ItemList<ExtendedAttributeCollection2> data) {
        addEntity(data, value);
        onRecordsAdded(data, value);
    }

    protected boolean shouldInclude(TEntity value) {
        return true;
    }
}
