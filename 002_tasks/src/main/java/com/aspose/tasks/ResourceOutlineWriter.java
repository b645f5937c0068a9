package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

/**
  Реализация формата таблицы иерархии ресурсов.
 */
final class ResourceOutlineWriter extends OutlineAttributeMapper<Resource> {
    // region Allocated Fields

    /**
     Индекс строки
     */
    private int rowId = 1;

    // endregion

    // region Methods

    /**
     Заполняет настраиваемый атрибут для элемента.
     @param row Настраиваемый атрибут для заполнения.
     @param element Элемент.
     */
    @Override
    protected void afterRecordAdded(final PropertyBlock row, final Resource element) {
        super.afterRecordAdded(row, element);
        if (element.isSummary()) {
            row.getValueMap().set_Item(205521624, Resource.emptyString.copy());
            row.getValueMap().set_Item(205520923, 0);
            row.getValueMap().removeItemByKey(205520896);
        }

        row.getValueMap().addItem(Integer.valueOf(205521632), true);
        row.getValueMap().addItem(Integer.valueOf(205521626), Double.valueOf(rowId++));
    }

    /**
     Получает тип.
     */
    @Override
    protected int getTableType() {
        return 3;
    }

    /**
     Создает ключ для элемента.
     @param element Элемент.
     @return Ключ.
     */
    @Override
    protected CalendarUid getEntityKey(Resource element) {
        final String guid = element.get(Rsc.GUID.Clone());
        if (StringUtil.isNilGuid(guid)) {
            final CalendarUid id = CalendarUid.newGuid().copy();
            element.set(Rsc.GUID.Clone(), StringUtil.normalize(id.copy()));
            return id;
        } else {
            return new CalendarUid(guid);
        }
    }

    /**
     Получает набор полей.
     */
    @Override
    protected ItemMap getSource() {
        return FieldRegistry.getInstance().getResourceTable();
    }

    /**
     Добавляет настраиваемый атрибут, относящийся к иерархии.
     @param primary Коллекция строк.
     @param element Элемент.
     */
    @Override
    protected void writeExtras(ItemList<PropertyBlock> primary, Resource element) {
        writeAttributes(primary, element, element.getOutlineCode());
    }

    /**
     Добавляет настраиваемый атрибут, относящийся к иерархии.
     @param primary Коллекция строк.
     @param uid Uid элемента.
     @param outlineCode Идентификатор элемента иерархии.
     */
    private void addItem2(ItemList<PropertyBlock> primary, int uid, CalendarUid outlineCode) {
        final SortedList<Integer, Object> map = new SortedList<>();
        map.set_Item(205520923, uid);
        map.set_Item(205521624, outlineCode.copy());
        map.set_Item(205521626, 0.00D);

        final byte[] bytes = new byte[32];
        ByteWriter.writeInt32(uid, bytes, 0);
        ByteWriter.copyBytes(outlineCode.toByteArray(), bytes, 16);

        final PropertyBlock row = PropertyBlock.createWithMap(getTableType(), map);
        map.set_Item(205521628, bytes);
        primary.addItem(row);
    }

    /**
     Добавляет корневой элемент.
     @param primary Коллекция строк.
     */
    final void addRootItem(ItemList<PropertyBlock> primary) {
        addItem2(primary, -65535, Resource.guidSource.copy());
    }

    // endregion
}
