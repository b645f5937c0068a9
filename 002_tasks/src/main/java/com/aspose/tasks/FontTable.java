/*
 * Keeps font descriptors keyed by integer id, with a dirty flag that every addition sets and
 * markClean clears. New ids are one above the highest id seen, whether that id was added
 * explicitly or generated. copy rebuilds that counter and then marks the copy clean. Lookups that
 * miss fall back to the entry of the first key, so callers need the table to hold at least one
 * font.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class FontTable {
    private boolean dirty;
    private int nextId;
    private final Dictionary<Integer, FontDescriptor> fonts = new Dictionary<Integer, FontDescriptor>();

    final void addFontAt(int n, FontDescriptor descriptor) {
        fonts.addItem(Integer.valueOf(n), descriptor);
        // Keeps nextId at the highest explicit id so generated ids never collide with it. For
        // example, after addFontAt(7), addFont returns 8, while a later addFontAt(3) leaves nextId
        // at 7.
        setNextId(MathHelper.max(getNextId(), n));
        setDirty(true);
    }

    private int addFont(FontDescriptor descriptor) {
        int result = getNextId() + 1;
        setNextId(getNextId() + 1);
        fonts.addItem(Integer.valueOf(result), descriptor);
        setDirty(true);
        return result;
    }

    final FontTable copy() {
        FontTable result = new FontTable();
        Iterator iterator = fonts.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                // Re-adding each pair through addFontAt rebuilds nextId as the largest key; the
                // same descriptor objects go into the copy.
                result.addFontAt(((Integer) pair.getKey()).intValue(), (FontDescriptor) pair.getValue());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        // addFontAt marked the copy dirty, so the flag is reset and the copy starts clean.
        result.markClean();
        return result;
    }

    final boolean isDirty() {
        return dirty;
    }

    private void setDirty(boolean value) {
        dirty = value;
    }

    final int size() {
        return fonts.size();
    }

    final Dictionary<Integer, FontDescriptor> getFonts() {
        return fonts;
    }

    final FontDescriptor first() {
        // Looks up the entry whose key is 0, not the first entry in iteration order.
        return fonts.get_Item(0);
    }

    final int findOrAddFont(FontDescriptor fd, boolean forceCreation) {
        int result = -1;
        Iterator iterator = fonts.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair pair = (KeyValuePair) iterator.next();
                // The scan does not stop at a match, so when several descriptors match, the last
                // one iterated wins.
                if (((FontDescriptor) pair.getValue()).matches(fd)) {
                    result = (Integer) pair.getKey();
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        if (result >= 0)
            return result;
        if (forceCreation)
            return addFont(fd);
        else
            return (Integer) fonts.getKeys().get(0);
    }

    final FontDescriptor getFont(int index) {
        FontDescriptor[] info = {null};
        boolean found = fonts.tryGetValue(index, info);
        FontDescriptor fd = info[0];

        if (found)
            return fd;
        else
            return fonts.get_Item(fonts.getKeys().get(0));
    }

    final int getNextId() {
        return nextId;
    }

    private void setNextId(int value) {
        nextId = value;
    }

    final boolean isEmpty() {
        return fonts.size() == 0;
    }

    final void markClean() {
        setDirty(false);
    }

    final boolean tryGetFont(int id, FontDescriptor[] outFd) {
        return fonts.tryGetValue(id, outFd);
    }
}
