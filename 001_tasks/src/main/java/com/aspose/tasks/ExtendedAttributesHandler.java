/*
 * Copies extended attribute values from tabular context rows onto tasks. It finds the column
 * holding the task UID, and for each non-empty row it looks up the task with that UID among the
 * root task's children and hands the row to the inherited writer.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ExtendedAttributesHandler extends ExtendedAttributeWriter5 {
    ExtendedAttributesHandler(Project project, LocalizedStringTable localizedStringTable) {
        super(project, localizedStringTable);
    }

    @Override
    protected int getFieldId(String str) {
        return CodeLookup.lookupCode(str);
    }

    @Override
    void initialize() {
        // A result of -1 means the UID column is absent, so no row can be matched and nothing is
        // written.
        int indexOf = getContext().indexOf(StringDecoder.decode(new byte[]{47, -26, -22, 98, -7, 62, 102, 49}));
        if (indexOf == -1) {
            return;
        }
        Iterator it = getContext().getGroups().iterator();
        try {
            while (it.hasNext()) {
                ItemList<String> next = (ItemList<String>) it.next();
                if (next.size() > 0) {
                    // Rows whose UID matches no task are skipped.
                    Task byUid = getProject().getRootTask().getChildren().getByUid(ExtendedAttributeParser.parseInt((String) next.get(indexOf)));
                    if (byUid != null) {
                        writeExtendedAttributes(byUid.getExtendedAttributes(), next);
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }
}
