/*
 * Builds a multi-line text summary. It writes a header line with a count and a title, then each
 * item's description in list order, then a closing line. When getTitle returns null, a default
 * title is formatted from the item count.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class TextSummary {
    private ItemList<FieldFormulaValue> items;
    private int count;
    private String title;

    public TextSummary() {
        setItems(new ItemList<FieldFormulaValue>());
    }

    public final ItemList<FieldFormulaValue> getItems() {
        return items;
    }

    private void setItems(ItemList<FieldFormulaValue> value) {
        items = value;
    }

    /**
     * Uses the list size at the moment describe runs, so items added earlier are counted.
     */
    private String defaultTitle() {
        return StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { getItems().size() });
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

    public final String getTitle() {
        return title;
    }

    public final String describe() {
        TextBuilder ret = new TextBuilder();
        String titleText = getTitle();
        if (titleText == null) {
            titleText = defaultTitle();
        }

        // The header count comes from setCount and can differ from the number of items.
        ret.appendLine(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { getCount(), titleText }));
        Iterator<FieldFormulaValue> iterator = getItems().iterator();
        try {
            while (iterator.hasNext()) {
                FieldFormulaValue item = iterator.next();
                // Uses append, not appendLine, so any line breaks between items must come from the
                // items' own text.
                ret.append(item.describe());
            }
        } finally {
            // The finally block disposes closable iterators even if an item's describe throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // The closing line is written after all items, including when the list is empty.
        ret.appendLine(StringDecoder.decode(new byte[] {}));
        return ret.toString();
    }
}
