/*
 * Copies values from one reader row onto the ResourceTemplate that matches it. The constructor
 * finds the key column among the column names. visit reads that column's integer, finds the
 * template with that UID, and then walks the later columns. It applies only columns whose names
 * fieldTypeMap recognises: one kind sets the notes text, and the other adds grouped rate entries
 * to the template's rate table.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;

final class FieldValueApplier implements ItemVisitor {
    private final String[] columnNames;
    private static final NameTable fieldTypeMap = new NameTable(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
    private final ItemList<ResourceTemplate> templates;
    private final int keyColumn;

    public FieldValueApplier(ItemList<ResourceTemplate> templates, String[] columnNames) {
        this.templates = templates;
        this.columnNames = columnNames;
        // A negative index means the key column is missing, and then every visit returns without
        // doing anything.
        this.keyColumn = ArrayHelper.indexOf(columnNames, StringDecoder.decode(new byte[]{}), 1);
    }

    @Override
    public final void visit(FieldValueReader list) {
        if (this.keyColumn < 0) {
            return;
        }
        // A row whose key matches no template is skipped without an error.
        ResourceTemplate template = ResourceTemplate.findByUid(list.getInteger(this.keyColumn), this.templates);
        if (template == null) {
            return;
        }
        // Column 0 is never applied.
        for (int i = 1; i < this.columnNames.length; i++) {
            String name = this.columnNames[i];
            // A name that fieldTypeMap does not hold gives an index other than 0 or 1 and is
            // ignored.
            switch (fieldTypeMap.indexOf(name)) {
                case 0:
                    template.setNotes(list.getRate(i).toString());
                    break;
                case 1: {
                    Iterator iterator = ConstantMapper.groupRatesByTable(i, list).iterator();
                    try {
                        while (iterator.hasNext()) {
                            KeyValuePair entry = (KeyValuePair) iterator.next();
                            ((Dictionary) template.getRateTable()).addItem(entry.getKey(), entry.getValue());
                        }
                    } finally {
                        // The iterator is disposed when it is closable, even if adding an entry
                        // throws.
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
