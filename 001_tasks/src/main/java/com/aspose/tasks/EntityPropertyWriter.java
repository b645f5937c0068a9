/*
 * Maps an entity property to and from an integer index held in a lookup table, for custom fields
 * of type 17 or 19. writeCustomField scans the table for the entry whose value equals the entity's
 * current property and stores that entry's key at the field's offset in the source's value map.
 * writeValue goes the other way, turning a stored number back into a property through the same
 * table. Subclasses supply how the property is read and set.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.budget.ObjectEquality;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

abstract class EntityPropertyWriter<TEntity, TProperty> implements EntityWriter<TEntity> {
    private final GenericDictionary<Integer, TProperty> lookupTable;
    private final TProperty defaultValue;

    protected EntityPropertyWriter(GenericDictionary<Integer, TProperty> lookupTable, TProperty defaultValue) {

        this.defaultValue = defaultValue;
        this.lookupTable = lookupTable;
    }

    protected abstract TProperty getKey(TEntity entity);

    protected abstract void setKey(TEntity entity, TProperty value);

    @Override
    public final boolean matchesKind(CustomFieldInfo field) {

        return field.getFieldType() == 17 || field.getFieldType() == 19;
    }

    @Override
    public final void writeCustomField(TEntity entity, FieldDescriptorSource source, CustomFieldInfo field) {

        // Linear scan: the first entry whose value equals the key wins, and if none matches
        // nothing is added to the value map.
        Object key = getKey(entity);
        Iterator iterator = lookupTable.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair indexValue = (KeyValuePair) iterator.next();
                if (ObjectEquality.areEqual(indexValue.getValue(), key)) {
                    // Type 19 stores the key narrowed to a short, so a key above 32767 wraps, e.g.
                    // 40000 becomes -25536.
                    if (field.getFieldType() == 19) {
                        source.getValueMap().addItem((Integer) field.getOffset(),
                                (Short) (short) (int) (Integer) indexValue.getKey());
                    } else {
                        source.getValueMap().addItem((Integer) field.getOffset(), (Object) indexValue.getKey());
                    }
                    return;
                }
            }
        } finally {
            // release the iterator when the collection hands out a disposable one
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    public final void writeValue(TEntity entity, FieldDescriptorSource source, Object value) {

        // An index absent from the table yields the default value passed to the constructor.
        int index = NumericParser.toInt((Object) value);
        setKey(entity, DictionaryHelper.getOrDefault(lookupTable, Integer.valueOf(index), defaultValue));
    }
}
