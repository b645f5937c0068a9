package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

class FilterLoader extends ExtendedAttributeLoader {
    FilterLoader(Project project, DelimitedTable table) {
        super(project, table);
    }

    @Override
    void process() {
        int idIdx = getTable().indexOfHeader(dbs.a(new byte[]{}));

        if (idIdx == -1) {
            return;
        }

        Iterator<List<String>> iterator = getTable().getRows().iterator();
        try {
            while (iterator.hasNext()) {
                List<String> values = iterator.next();
                if (values.size() <= 0) {
                    continue;
                }
                Task targetTask = getProject().getRootTask().getChildren().getByUid(TaskExtendedAttributeParser.parseInt(values.getItem(idIdx)));

                if (targetTask != null) {
                    applyAttributes(targetTask.getExtendedAttributes(), values);
                }
            }
        } finally {
            if (BitOps.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
