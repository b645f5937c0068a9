package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.types.TypeUtil;

import java.util.Iterator;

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

    private String defaultTitle() {
        return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { getItems().size() });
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
        com.aspose.tasks.private_.ms.System.Text.TextBuilder ret = new com.aspose.tasks.private_.ms.System.Text.TextBuilder();
        String titleText = getTitle();
        if (titleText == null) {
            titleText = defaultTitle();
        }

        ret.appendLine(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { getCount(), titleText }));
        Iterator<FieldFormulaValue> iterator = getItems().iterator();
        try {
            while (iterator.hasNext()) {
                FieldFormulaValue item = iterator.next();
                ret.append(item.describe());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).close();
            }
        }

        ret.appendLine(StringDecoder.decode(new byte[] {}));
        return ret.toString();
    }
}
