/*
 * Supplies the column names for a resource usage view from a fixed table that maps field codes to
 * strings. createNames walks the view's field collection in order and maps each code through the
 * shared table. It ignores codes the table lacks and keeps only the first occurrence of each
 * distinct name. If the view is not a ResourceUsageView, or none of its codes is known, the list
 * falls back to the entry for code 0, so the result is never empty.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

final class ResourceUsageNameProvider extends UsageViewColumn {

    /**
     * Built once when the class loads and shared by every instance; this class only reads it
     * afterwards.
     */
    private static final Dictionary<Integer, String> nameTable = buildNameTable();

    @Override
    protected com.aspose.tasks.private_.Collections.Generic.IGenericCollection<String> createNames() {
        final ItemList<String> toReturn = new ItemList<String> ();
        // TypeUtil.as gives null for a view of any other type, and that case goes straight to the
        // code 0 fallback.
        final ResourceUsageView view = TypeUtil.as(getUsageView(), ResourceUsageView.class);
        if (view != null) {
            Iterator iterator = view.getFieldCollection().iterator();
            try {
                while (iterator.hasNext()) {
                    final int field = TypeUtil.cast(iterator.next(), int.class).intValue();
                    // Codes with no table entry come back as null here and are dropped by the
                    // check below.
                    final String name = DictionaryHelper.get(nameTable, field);
                    // containsItem keeps the list free of duplicates, so two codes that map to
                    // equal strings add the name once, at the position of the first code.
                    if (name != null && !toReturn.containsItem(name)) {
                        toReturn.addItem(name);
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }
        if (toReturn.size() == 0) {
            toReturn.addItem(nameTable.get_Item(0));
        }
        return toReturn;
    }

    /**
     * Registers 27 distinct codes: 0, 2, 3, 5, 9 to 11, and every code from 22 to 41. The even
     * codes 22 to 40 are inserted before the odd codes 23 to 41.
     */
    private static Dictionary<Integer, String> buildNameTable() {
        final Dictionary<Integer, String> toReturn = new Dictionary<Integer, String> ();
        toReturn.addItem(0, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(2, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(3, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(5, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(22, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(24, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(26, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(28, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(30, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(32, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(34, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(36, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(38, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(40, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(9, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(10, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(11, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(23, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(25, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(27, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(29, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(31, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(33, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(35, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(37, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(39, StringDecoder.decode(new byte[]{}));
        toReturn.addItem(41, StringDecoder.decode(new byte[]{}));
        return toReturn;
    }
}
