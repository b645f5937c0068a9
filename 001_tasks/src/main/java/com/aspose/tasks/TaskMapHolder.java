/*
 * Holds three maps from integers to StringPair. getPrimary and getSecondary return maps created
 * with the holder that are never replaced. getCurrent returns whatever setCurrent last stored,
 * which is null until setCurrent is first called.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class TaskMapHolder {
    private final GenericDictionary<Integer, StringPair> primaryMap = new Dictionary<Integer, StringPair>();
    /**
     * Backs getCurrent and setCurrent, not getSecondary.
     */
    private GenericDictionary<Integer, StringPair> secondaryMap;
    /**
     * Backs getSecondary.
     */
    private final GenericDictionary<Integer, StringPair> currentMap = new Dictionary<Integer, StringPair>();

    final GenericDictionary<Integer, StringPair> getPrimary() {
        return primaryMap;
    }

    final GenericDictionary<Integer, StringPair> getCurrent() {
        return secondaryMap;
    }

    final void setCurrent(GenericDictionary<Integer, StringPair> value) {
        secondaryMap = value;
    }

    final GenericDictionary<Integer, StringPair> getSecondary() {
        return currentMap;
    }
}
