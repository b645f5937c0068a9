package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.system.CloseableIterator;
import com.aspose.tasks.private_.system.IntegerUtil;

import java.util.Iterator;

class ResourceBaselineTable extends BaselineTableBase {
    public ResourceBaselineTable(Project project) {
        super(project);
        setTitle(StringDecoder.decode(new byte[]{}));
        setDescription(StringDecoder.decode(new byte[]{}));
        getColumns().setHeader(0, StringDecoder.decode(new byte[]{}));
        getColumns().setHeader(1, StringDecoder.decode(new byte[]{}));
        fillRows();
    }

    final void fillRows() {
        ItemList resources = new ItemList<>(getProject().getResources());
        setRows(new ItemList<ItemList<String>>());
        Iterator iterator = resources.iterator();
        try {
            while (iterator.hasNext()) {
                Resource resource = (Resource) iterator.next();
                Iterator baselineIterator = resource.getBaselines().iterator();
                try {
                    while (baselineIterator.hasNext()) {
                        Baseline baseline = (Baseline) baselineIterator.next();
                        setCurrentRow(new ItemList<String>());
                        getCurrentRow().addItem(IntegerUtil.format((Integer) resource.getTyped(Integer.class,
                                Rsc.UID.Clone())));
                        getCurrentRow().addItem(resource.getTyped(String.class, Rsc.NAME.Clone()));
                        getRows().addItem(appendBaseline(getCurrentRow(), baseline));
                    }
                } finally {
                    if (TypeUtil.isInstanceOf(baselineIterator, CloseableIterator.class)) {
                        ((CloseableIterator) baselineIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstanceOf(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }
}
