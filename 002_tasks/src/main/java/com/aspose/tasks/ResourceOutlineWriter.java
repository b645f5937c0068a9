package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

/**
  Реализация формата таблицы иерархии ресурсов.
 */
final class ResourceOutlineWriter extends ExtendedAttributesWriter<Resource> {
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
    protected void populateItem(final ExtendedAttributeCollection2 row, final Resource element) {
        super.populateItem(row, element);
        if (element.isRoot()) {
            row.getExtendedValues().set_Item(205521624, Resource.rootGuid.copy());
            row.getExtendedValues().set_Item(205520923, 0);
            row.getExtendedValues().removeItemByKey(205520896);
        }

        row.getExtendedValues().addItem(Integer.valueOf(205521632), true);
        row.getExtendedValues().addItem(Integer.valueOf(205521626), Double.valueOf(rowId++));
    }

    /**
     Получает тип.
     */
    @Override
    protected int getKind() {
        return 3;
    }

    /**
     Создает ключ для элемента.
     @param element Элемент.
     @return Ключ.
     */
    @Override
    protected CalendarUid createKey(Resource element) {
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
    protected ItemMap getSchema() {
        return FieldRegistry.getInstance().getResourceTable();
    }

    /**
     Добавляет настраиваемый атрибут, относящийся к иерархии.
     @param primary Коллекция строк.
     @param element Элемент.
     */
    @Override
    protected void addOutlineItems(ItemList<ExtendedAttributeCollection2> primary, Resource element) {
        addOutlineCodeItems(primary, element, element.getOutlineCode());
    }

    /**
     Добавляет настраиваемый атрибут, относящийся к иерархии.
     @param primary Коллекция строк.
     @param uid Uid элемента.
     @param outlineCode Идентификатор элемента иерархии.
     */
    private void addItem2(ItemList<ExtendedAttributeCollection2> primary, int uid, CalendarUid outlineCode) {
        final Dictionary<Integer, Object> map = new Dictionary<>();
        map.set_Item(205520923, uid);
        map.set_Item(205521624, outlineCode.copy());
        map.set_Item(205521626, 0.00D);

        final byte[] bytes = new byte[32];
        ByteWriter.writeInt32(uid, bytes, 0);
        ByteWriter.copyBytes(outlineCode.toByteArray(), bytes, 16);

        final ExtendedAttributeCollection2 row = ExtendedAttributeCollection2.createFromMap(getKind(), map);
        map.set_Item(205521628, bytes);
        primary.addItem(row);
    }

    /**
     Добавляет корневой элемент.
     @param primary Коллекция строк.
     */
    final void addRootItem(ItemList<ExtendedAttributeCollection2> primary) {
        addItem2(primary, -65535, Resource.outlineRootGuid.copy());
    }

    // endregion
}
