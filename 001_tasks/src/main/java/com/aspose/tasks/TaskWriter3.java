package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

/**
 * Utility class helping to write fields, which not implemented in base class.
 */
final class TaskWriter3 extends OutlineAttributeMapper<Task> {
    /**
     * Method called after record added.
     *
     * @param record PropertyBlock entity which attributes defined.
     * @param entity Entity, which data is ready.
     */
    @Override
    protected void afterRecordAdded(PropertyBlock record, Task entity) {
        if (GuidUtil.isNilGuid(entity.get(Tsk.GUID.Clone()))) {
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        if (NullableBool.to_Boolean(entity.get(Tsk.IS_NULL.Clone()))) {
            writeNullTask(record, entity);
            return;
        }

        super.afterRecordAdded(record, entity);       

        if (entity.getParentTask() != null) {
            record.getValueMap().set_Item(188744831, new CalendarUid(entity.getParentTask().get(Tsk.GUID.Clone())));
        }

        if (entity.isRoot()) {            
            record.getValueMap().addItem(188743813, true);
        }

        Object[] outValue = {null};
        if (record.getValueMap().tryGetValue(188743709, outValue)) {                  
            record.getValueMap().set_Item(188743861, (short) ByteConverter.lookupIntCode(entity.get(Tsk.DURATION.Clone()).getTimeUnit()));
        }
        double scale = MathHelper.abs(entity.getScale()) > java.lang.Double.MIN_VALUE ? entity.getScale() : entity.get(Tsk.ID.Clone()) + 1;
        record.getValueMap().set_Item(188744825, scale);
    }

    private static void writeNullTask(PropertyBlock attributes, Task entity) {
        int[] attrNums = {};

        Integer[] keys = new Integer[attributes.getValueMap().size()];
        attributes.getValueMap().getKeys().copyToTArray(keys, 0);

        for (Integer key : keys) {
            if (ArrayHelper.indexOf(ArrayHelper.wrap(attrNums), key) == -1) {
                attributes.getValueMap().removeItemByKey(key);
            }
        }
        attributes.getValueMap().set_Item(188744823, new CalendarUid(entity.get(Tsk.GUID.Clone())));

        double scale = MathHelper.abs(entity.getScale()) > java.lang.Double.MIN_VALUE ? entity.getScale() : entity.get(Tsk.ID.Clone()) + 1;
        attributes.getValueMap().set_Item(188744825, scale);
    }

    /**
     * Returns type of table this writer used to write.
     *
     * @return Type of table.
     */
    @Override
    protected int getTableType() {
        return 2;
    }

    /**
     * Returns identifier of entity as it need to be written to Entity table.
     *
     * @param entity Entity, which identifier requested.
     *
     * @return Identifier of Entity.
     */
    @Override
    protected CalendarUid getEntityKey(Task entity) {        
        String guid = entity.get(Tsk.GUID.Clone());
        if (!GuidUtil.isNilGuid(guid)) {
            return new CalendarUid(guid);
        }
                
        CalendarUid key = CalendarUid.newGuid().copy();
        entity.set(Tsk.GUID.Clone(), GuidUtil.formatGuid(key.copy()));
        return key;
    }

    /**
     * Returns table this mapper uses as source for attributes.
     *
     * @return Map of custom columns.
     */
    @Override
    protected ItemMap getSource() {
        return FieldRegistry.getInstance().getExtendedTable();
    }

    /**
     * Method to write attributes, declared not in the base processing list.
     *
     * @param attributes Attributes collection for current Entity.
     * @param entity     Entity, which data is ready.
     */
    @Override
    protected void writeExtras(ItemList<PropertyBlock> attributes, Task entity) {
        writeAttributes(attributes, entity, entity.getOutlineCodes());
    }
}
