/*
 * Keeps nine shared, process-wide lists of integer ids and hands them out either by a numeric
 * selector or through one getter per list. Every list starts empty and is held in a static final
 * field, so any caller that adds to or removes from a returned list changes it for every other
 * caller. No copies are made: each accessor returns the same instance each time.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;

class ProjectIdSets {
    /**
     * Each field wraps an empty int array in a ListAdapter when the class loads, so every list
     * starts with no ids.
     */
    private static final ListAdapter<Integer> primaryIds = new ListAdapter<>(com.aspose.tasks.private_.Exceptions.ArrayHelper.asList(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(new int[]{})));
    private static final ListAdapter<Integer> secondaryIds = new ListAdapter<>(com.aspose.tasks.private_.Exceptions.ArrayHelper.asList(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(new int[]{})));
    private static final ListAdapter<Integer> tertiaryIds = new ListAdapter<>(com.aspose.tasks.private_.Exceptions.ArrayHelper.asList(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(new int[]{})));
    private static final ListAdapter<Integer> quaternaryIds = new ListAdapter<>(com.aspose.tasks.private_.Exceptions.ArrayHelper.asList(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(new int[]{})));
    private static final ListAdapter<Integer> quinaryIds = new ListAdapter<>(com.aspose.tasks.private_.Exceptions.ArrayHelper.asList(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(new int[]{})));
    private static final ListAdapter<Integer> senaryIds = new ListAdapter<>(com.aspose.tasks.private_.Exceptions.ArrayHelper.asList(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(new int[]{})));
    private static final ListAdapter<Integer> septenaryIds = new ListAdapter<>(com.aspose.tasks.private_.Exceptions.ArrayHelper.asList(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(new int[]{})));
    private static final ListAdapter<Integer> octonaryIds = new ListAdapter<>(com.aspose.tasks.private_.Exceptions.ArrayHelper.asList(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(new int[]{})));
    private static final ListAdapter<Integer> nonaryIds = new ListAdapter<>(com.aspose.tasks.private_.Exceptions.ArrayHelper.asList(com.aspose.tasks.private_.Exceptions.ArrayHelper.wrap(new int[]{})));

    /**
     * Maps a selector to one of the shared lists and returns that same instance. Values 1 to 4 and
     * 6 to 9 each select a list; 7 returns the octonary list, 8 the nonary list and 9 the
     * septenary list. Any other value, including 5, 0 and negatives, throws ArgumentException, so
     * the quinary list can only be reached through its getter.
     */
    public static com.aspose.tasks.private_.collection.AssignmentList<Integer> getSetForId(int i) {
        switch (i) {
            case 1:
                return primaryIds;
            case 2:
                return secondaryIds;
            case 3:
                return tertiaryIds;
            case 4:
                return quaternaryIds;
            case 6:
                return senaryIds;
            case 7:
                return octonaryIds;
            case 8:
                return nonaryIds;
            case 9:
                return septenaryIds;
            default:
                throw new ArgumentException(StringUtil.concat(new String[]{}));
        }
    }

    /**
     * Each getter returns the shared instance itself, not a copy.
     */
    public static ListAdapter<Integer> getPrimaryIds() {
        return primaryIds;
    }

    public static ListAdapter<Integer> getSecondaryIds() {
        return secondaryIds;
    }

    public static ListAdapter<Integer> getTertiaryIds() {
        return tertiaryIds;
    }

    public static ListAdapter<Integer> getQuaternaryIds() {
        return quaternaryIds;
    }

    public static ListAdapter<Integer> getQuinaryIds() {
        return quinaryIds;
    }

    public static ListAdapter<Integer> getSenaryIds() {
        return senaryIds;
    }

    public static ListAdapter<Integer> getSeptenaryIds() {
        return septenaryIds;
    }

    public static ListAdapter<Integer> getOctonaryIds() {
        return octonaryIds;
    }

    public static ListAdapter<Integer> getNonaryIds() {
        return nonaryIds;
    }
}
