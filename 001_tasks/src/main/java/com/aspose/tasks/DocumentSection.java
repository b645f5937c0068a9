/*
 * Collects CellFormula items together with a count and a title, and renders them as text. The
 * output is a header line built from the count and the title, then each item's describe() output
 * in list order, then a closing line. When no title is set, render builds one from the number of
 * items, so the header can show both the stored count and the real item count.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class DocumentSection {
    public DocumentSection() {
        // The list is created here and replaced nowhere else, so getItems and defaultTitle see a
        // non-null list from construction on.
        setItems(new ItemList<CellFormula>());
    }

    private ItemList<CellFormula> items;


    public final ItemList<CellFormula> getItems() {
        return items;
    }

    private void setItems(ItemList<CellFormula> value) {
        items = value;
    }

    /**
     * The item count is the only format argument, so this title follows items.size() rather than
     * the stored count.
     */
    private String defaultTitle() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(getItems().size())});
    }

    /**
     * This count is stored apart from the item list and is not kept in step with it. render prints
     * this value, not items.size().
     */
    private int count;

    /**
     * Gets the count.
     */
    public final int getCount() {
        return count;
    }

    /**
     * Sets the count.
     */
    public final void setCount(int value) {
        count = value;
    }

    private String title;

    /**
     * Gets the title.
     */
    public final String getTitle() {
        return title;
    }

    /**
     * A local title shadows the field, so the fallback title is used for this call only and is
     * never stored.
     */
    public final String render() {
        TextBuilder sb = new TextBuilder();
        String title = getTitle();
        if (title == null) {
            title = defaultTitle();
        }

        sb.appendLine(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(getCount()), title}));
        Iterator<CellFormula> iterator = getItems().iterator();
        try {
            while (iterator.hasNext()) {
                sb.append(iterator.next().describe());
            }
        } finally {
            // This runs in finally, so a ClosableIterator is disposed even when an item's
            // describe() throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        sb.appendLine(StringDecoder.decode(new byte[]{}));
        return sb.toString();
    }
}
