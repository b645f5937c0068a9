package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.runtime.ArrayUtil2;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.util.TypeUtil;

import java.util.Iterator;

final class FieldValueApplier implements Visitor {
    private final String[] columnNames;
    private static final NameTable fieldTypeMap = new NameTable(StringHelper.decode(new byte[]{}),
            StringHelper.decode(new byte[]{}));
    private final ItemList<ResourceTemplate> templates;
    private final int keyColumn;

    public FieldValueApplier(ItemList<ResourceTemplate> templates, String[] columnNames) {
        this.templates = templates;
        this.columnNames = columnNames;
        this.keyColumn = ArrayUtil2.indexOfFrom(columnNames, StringHelper.decode(new byte[]{}), 1);
    }

    @Override
    public final void applyTo(ValueList list) {
        if (this.keyColumn < 0) {
            return;
        }
        ResourceTemplate template = ResourceTemplate.findByUid(list.getCountValue(this.keyColumn), this.templates);
        if (template == null) {
            return;
        }
        for (int i = 1; i < this.columnNames.length; i++) {
            String name = this.columnNames[i];
            switch (fieldTypeMap.indexOf(name)) {
                case 0:
                    template.setNotes(list.getRateValue(i).asString());
                    break;
                case 1: {
                    Iterator iterator = ProjectHelper.buildRateTables(i, list).iterator();
                    try {
                        while (iterator.hasNext()) {
                            KeyValuePair entry = (KeyValuePair) iterator.next();
                            ((ItemMap) template.getRateTable()).addItem(entry.getKey(), entry.getValue());
                        }
                    } finally {
                        if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                            ((ClosableIterator) iterator).dispose();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
