package com.aspose.tasks;

import com.aspose.tasks.private_.types.TypeUtil;

/// Search item according name in list

final class NamedItemIterator extends SingleItemIterator<com.aspose.tasks.private_.records.MppRecord> {
    private final String name;
    private boolean found;
    private com.aspose.tasks.private_.records.MppRecord currentItem;

    public NamedItemIterator(final com.aspose.tasks.private_.records.MppRecord item, final String name) {
        this.name = name;
        final com.aspose.tasks.private_.records.RecordNode rootFirst = item.getFirstChild();
        if (rootFirst == null) {
            found = false;
            currentItem = null;
        } else {
            currentItem = findNamed(rootFirst);
            found = currentItem != null;
        }
    }

    private com.aspose.tasks.private_.records.MppRecord findNamed(final com.aspose.tasks.private_.records.RecordNode item) {
        if (item == null) {
            return null;
        }

        for (var current = item; current != null; current = current.getNextSibling()) {
            var cur = TypeUtil.castOrNull(current, com.aspose.tasks.private_.records.MppRecord.class);
            if (cur != null && com.aspose.tasks.private_.budget.StringUtils.areEqual(cur.getName(), name)) {
                return cur;
            }
        }

        return null;
    }

    public final boolean wasFound() {
        return found;
    }

    @Override
    public boolean hasNext() {
        if (currentItem == null) {
            return false;
        }
        setValue(currentItem);
        currentItem = findNamed(next().getNextSibling());
        return true;
    }
}
