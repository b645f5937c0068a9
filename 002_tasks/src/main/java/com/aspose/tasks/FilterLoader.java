package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class FilterLoader extends ExtendedAttributeItemBase {
    FilterLoader(Project project, DelimitedTable table) {
        super(project, table);
    }

    @Override
    void process() {
        int idIdx = getTable().indexOfHeader(StringDecoder.decode(new byte[]{}));

        if (idIdx == -1) {
            return;
        }

        Iterator<ItemList<String>> iterator = getTable().getRows().iterator();
        try {
            while (iterator.hasNext()) {
                ItemList<String> values = iterator.next();
                if (values.size() <= 0) {
                    continue;
                }
                Task targetTask = getProject().getRootTask().getChildren().getByUid(TaskExtendedAttributeParser.parseInt(values.get(idIdx)));

                if (targetTask != null) {
                    applyAttributes(targetTask.getExtendedAttributes(), values);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
