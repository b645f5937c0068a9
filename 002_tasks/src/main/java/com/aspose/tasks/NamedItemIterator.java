/*
 * Iterates over the direct child elements of one XML element whose name equals a given name,
 * skipping non-element nodes and other names. The constructor finds the first match, and each
 * hasNext call hands out the current match and looks ahead to the next matching sibling. wasFound
 * reports only whether a match existed when the iterator was created.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

/// Search item according name in list

final class NamedItemIterator extends SingleItemIterator<com.aspose.tasks.private_.xml.XmlElement> {
    private final String name;
    private boolean found;
    private com.aspose.tasks.private_.xml.XmlElement currentItem;

    public NamedItemIterator(final com.aspose.tasks.private_.xml.XmlElement item, final String name) {
        this.name = name;
        final com.aspose.tasks.private_.xml.XmlNode rootFirst = item.getFirstChild();
        if (rootFirst == null) {
            found = false;
            currentItem = null;
        } else {
            currentItem = findNamed(rootFirst);
            found = currentItem != null;
        }
    }

    private com.aspose.tasks.private_.xml.XmlElement findNamed(final com.aspose.tasks.private_.xml.XmlNode item) {
        if (item == null) {
            return null;
        }

        // Scans forward through siblings only, so matches nested deeper than the starting level
        // are never returned.
        for (var current = item; current != null; current = current.getNextSibling()) {
            var cur = TypeUtil.as(current, com.aspose.tasks.private_.xml.XmlElement.class);
            if (cur != null && StringUtil.areEqual(cur.getName(), name)) {
                return cur;
            }
        }

        return null;
    }

    public final boolean wasFound() {
        return found;
    }

    /**
     * This call has side effects: each call stores the current match as the value and moves past
     * it, so calling it twice without reading skips an element.
     */
    @Override
    public boolean hasNext() {
        if (currentItem == null) {
            return false;
        }
        setValue(currentItem);
        // The search restarts from the sibling after the element returned by next(), so a run of
        // non-matching siblings is skipped in one step.
        currentItem = findNamed(next().getNextSibling());
        return true;
    }
}
