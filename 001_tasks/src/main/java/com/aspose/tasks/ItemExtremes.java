/*
 * Finds the largest or smallest element of an AssignmentList under a comparator in a single pass.
 * An empty list yields TypeUtil.defaultValue(type), and the iterator is disposed in finally on
 * every path.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Comparator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collection.ItemIterator;

class ItemExtremes {
    /**
     * Only a strictly greater item replaces the current result, so ties keep the earliest. With
     * [3, 7, 7], the first 7 is returned.
     */
    public static <T> T max(Class<T> type, AssignmentList<T> source, Comparator<T> comparator) {
        ItemIterator<T> iterator = source.iterator();
        try {
            T result;
            if (!iterator.hasNext()) {
                // The default for type is returned here, and a caller cannot tell it apart from a
                // real element that equals it.
                result = (T) TypeUtil.defaultValue(type);
            } else {
                result = iterator.next();
                while (iterator.hasNext()) {
                    T item = iterator.next();
                    if (comparator.compare(item, result) > 0) {
                        result = item;
                    }
                }
            }

            return result;
        } finally {
            if (iterator != null) iterator.dispose();
        }
    }

    /**
     * Only a strictly smaller item replaces the current result. With [5, 2, 2], the first 2 is
     * returned.
     */
    public static <T> T min(Class<T> type, AssignmentList<T> source, Comparator<T> comparator) {
        ItemIterator<T> iterator = source.iterator();
        try {
            T result;
            if (!iterator.hasNext()) {
                result = (T) TypeUtil.defaultValue(type);
            } else {
                result = iterator.next();
                while (iterator.hasNext()) {
                    T item = iterator.next();
                    if (comparator.compare(item, result) < 0)
                        result = item;
                }
            }

            return result;
        } finally {
            if (iterator != null) iterator.dispose();
        }
    }
}
