/*
 * Applies extended-attribute rows to project resources. initialize walks each row group from the
 * context, finds the column index for a uid key and parses that cell to an int. It then looks up
 * the resource with that uid and passes the resource's extended attributes and the row to
 * applyAttributes. getNameIndex resolves attribute keys through the CodeRegistry singleton.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceAssignmentReader extends ExtendedAttributesWriter2 {

    ResourceAssignmentReader(Project project, LocalizedStringTable builder) {
        super(project, builder);
    }

    @Override
    protected int getNameIndex(String key) {
        return CodeRegistry.getInstance().getCode(key);
    }

    @Override
    void initialize() {
        Iterator iterator = getContext().getGroups().iterator();

        try {
            while (iterator.hasNext()) {
                ItemList varAttrs = (ItemList) iterator.next();
                // Empty rows are skipped before any lookup.
                if (varAttrs.size() <= 0) {
                    continue;
                }

                // The column index is looked up again for every row. When the column is absent
                // (-1), the row is ignored.
                int uidIndex = getContext().indexOf(StringDecoder.decode(new byte[] {}));
                if (uidIndex > -1) {
                    int intId = MppExtendedAttributeParser.parseIntValue((String) varAttrs.get(uidIndex));
                    Resource resource = getProject().getResources().getByUid(intId);
                    // A row whose uid matches no resource is dropped without applying anything.
                    if (resource != null) {
                        applyAttributes(resource.getExtendedAttributes(), varAttrs);
                    }
                }
            }
        } finally {
            // Runs even if a row throws, disposing the iterator when it is a ClosableIterator.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }
}
