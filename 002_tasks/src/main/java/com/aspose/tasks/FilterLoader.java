/*
 * Reads groups of delimited values from the loader context and copies extended attributes onto
 * matching tasks. initialize finds the column that holds the task identifier. For each non-empty
 * group it parses that cell as a UID, looks the UID up among the root task's children and passes
 * the whole group to the base class's applyAttributes.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class FilterLoader extends ExtendedAttributeItemBase {
    FilterLoader(Project project, LocalizedStringTable table) {
        super(project, table);
    }

    @Override
    void initialize() {
        // Position of the identifier column among the context's columns; -1 means the column is
        // absent, so no group can be matched to a task and nothing is loaded.
        int idIdx = getContext().indexOf(StringDecoder.decode(new byte[]{}));

        if (idIdx == -1) {
            return;
        }

        Iterator<ItemList<String>> iterator = getContext().getGroups().iterator();
        try {
            while (iterator.hasNext()) {
                ItemList<String> values = iterator.next();
                if (values.size() <= 0) {
                    continue;
                }
                // Only the collection returned by the root task's getChildren is searched; groups
                // whose lookup returns null are skipped.
                Task targetTask = getProject().getRootTask().getChildren().getByUid(TaskExtendedAttributeParser.parseInt(values.get(idIdx)));

                if (targetTask != null) {
                    applyAttributes(targetTask.getExtendedAttributes(), values);
                }
            }
        } finally {
            // Iterators from these collections may be closable, so they are disposed even when
            // parsing or applying attributes throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
