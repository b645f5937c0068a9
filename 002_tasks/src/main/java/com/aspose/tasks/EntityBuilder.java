package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.OutRef;
import com.aspose.tasks.private_.collections.Dictionary2;
import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.lang.TypeUtil;

import java.util.Iterator;

abstract class EntityBuilder<TEntity> {

    private void addEntity(ItemList<ExtendedAttributeCollection2> data, TEntity entity) {
        if (!shouldInclude(entity)) {
            return;
        }

        ItemIterable fieldSet = getSchema().getBaselines();
        Dictionary2<Integer, Object> valueSet = new Dictionary2<Integer, java.lang.Object>();

        ExtendedAttributeCollection2 newItem = ExtendedAttributeCollection2.createFromMap(getKind(), valueSet);
        Iterator iterator = fieldSet.iterator();
        try {
            while (iterator.hasNext()) {
                FieldInfo baselineField = (FieldInfo) iterator.next();
                ((ResourceFieldHandler)baselineField.getOwner()).fill(entity, newItem, baselineField);
            }
        } finally {
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class))
                ((CloseableIterator)iterator).dispose();
        }

        onEntityCreated(newItem, entity);

        data.addItem(newItem);
    }

    protected void onEntityCreated(ExtendedAttributeCollection2 newItem, TEntity entity) {
    }

    protected abstract int getKind();

    protected abstract OutRef getSourceValue(TEntity value);

    protected abstract TaskBaselineSet getSchema();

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
