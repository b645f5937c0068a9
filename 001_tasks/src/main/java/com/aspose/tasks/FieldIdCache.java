package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.private_.runtime.StringUtil;

/**
 * Caches generic field ids.
 */
class FieldIdCache {
    /**
     * Field ids of generic type 1.
     */
    private static final ResourceNoteList<Integer> firstCache
            = new ResourceNoteList<Integer>(
                    com.aspose.tasks.private_.Exceptions
                    .ArrayHelper.asList(
                    com.aspose.tasks.private_.Exceptions
                    .ArrayHelper.wrap(new int[]{})));
    /**
     * Field ids of generic type 2.
     */
    private static final ResourceNoteList<Integer> secondCache
            = new ResourceNoteList<Integer>(
                    com.aspose.tasks.private_.Exceptions
                    .ArrayHelper.asList(
                    com.aspose.tasks.private_.Exceptions
                    .ArrayHelper.wrap(new int[]{})));
    /**
     * Field ids of generic type 3.
     */
    private static final ResourceNoteList<Integer> thirdCache
            = new ResourceNoteList<Integer>(
                    com.aspose.tasks.private_.Exceptions
                    .ArrayHelper.asList(
                    com.aspose.tasks.private_.Exceptions
                    .ArrayHelper.wrap(new int[]{})));
    /**
     * Field ids of generic type 4.
     */
    private static final ResourceNoteList<Integer> fourthCache
            = new ResourceNoteList<Integer>(
                    com.aspose.tasks.private_.Exceptions
                    .ArrayHelper.asList(
                    com.aspose.tasks.private_.Exceptions
                    .ArrayHelper.wrap(new int[]{})));
    /**
     * Additional field ids, not selected by a generic type.
     */
    private static final ResourceNoteList<Integer> fifthCache
            = new ResourceNoteList<Integer>(
                    com.aspose.tasks.private_.Exceptions
                    .ArrayHelper.asList(
                    com.aspose.tasks.private_.Exceptions
                    .ArrayHelper.wrap(new int[]{})));
    /**
     * Field ids of generic type 6.
     */
    private static final ResourceNoteList<Integer> sixthCache
            = new ResourceNoteList<Integer>(
                    com.aspose.tasks.private_.Exceptions
                    .ArrayHelper.asList(
                    com.aspose.tasks.private_.Exceptions
                    .ArrayHelper.wrap(new int[]{})));
    /**
     * Field ids of generic type 9.
     */
    private static final ResourceNoteList<Integer> seventhCache
            = new ResourceNoteList<Integer>(
                    com.aspose.tasks.private_.Exceptions
                    .ArrayHelper.asList(
                    com.aspose.tasks.private_.Exceptions
                    .ArrayHelper.wrap(new int[]{})));
    /**
     * Field ids of generic type 7.
     */
    private static final ResourceNoteList<Integer> eighthCache
            = new ResourceNoteList<Integer>(
                    com.aspose.tasks.private_.Exceptions
                    .ArrayHelper.asList(
                    com.aspose.tasks.private_.Exceptions
                    .ArrayHelper.wrap(new int[]{})));
    /**
     * Field ids of generic type 8.
     */
    private static final ResourceNoteList<Integer> ninthCache
            = new ResourceNoteList<Integer>(
                    com.aspose.tasks.private_.Exceptions
                    .ArrayHelper.asList(
                    com.aspose.tasks.private_.Exceptions
                    .ArrayHelper.wrap(new int[]{})));

    /**
     * Gets cache of given type.
     *
     * @param type cache type.
     * @return cache.
     */
    public static com.aspose.tasks.private_.collection.AssignmentList<Integer>
            cacheFor(int type) {
        switch (type) {
            case 1:
                return FieldIdCache.firstCache;
            case 2:
                return FieldIdCache.secondCache;
            case 3:
                return FieldIdCache.thirdCache;
            case 4:
                return FieldIdCache.fourthCache;
            case 6:
                return FieldIdCache.sixthCache;
            case 7:
                return FieldIdCache.eighthCache;
            case 8:
                return FieldIdCache.ninthCache;
            case 9:
                return FieldIdCache.seventhCache;
            default:
                throw new ArgumentException(
                        StringUtil.concat(new String[]{}));
        }
    }

    /**
     * Gets the first cache.
     *
     * @return cache.
     */
    public static ResourceNoteList<Integer> getFirstCache() {
        return FieldIdCache.firstCache;
    }

    /**
     * Gets the second cache.
     *
     * @return cache.
     */
    public static ResourceNoteList<Integer> getSecondCache() {
        return FieldIdCache.secondCache;
    }

    /**
     * Gets the third cache.
     *
     * @return cache.
     */
    public static ResourceNoteList<Integer> getThirdCache() {
        return FieldIdCache.thirdCache;
    }

    /**
     * Gets the fourth cache.
     *
     * @return cache.
     */
    public static ResourceNoteList<Integer> getFourthCache() {
        return FieldIdCache.fourthCache;
    }

    /**
     * Gets the fifth cache.
     *
     * @return cache.
     */
    public static ResourceNoteList<Integer> getFifthCache() {
        return FieldIdCache.fifthCache;
    }

    /**
     * Gets the sixth cache.
     *
     * @return cache.
     */
    public static ResourceNoteList<Integer> getSixthCache() {
        return FieldIdCache.sixthCache;
    }

    /**
     * Gets the seventh cache.
     *
     * @return cache.
     */
    public static ResourceNoteList<Integer> getSeventhCache() {
        return FieldIdCache.seventhCache;
    }

    /**
     * Gets the eighth cache.
     *
     * @return cache.
     */
    public static ResourceNoteList<Integer> getEighthCache() {
        return FieldIdCache.eighthCache;
    }

    /**
     * Gets the ninth cache.
     *
     * @return cache.
     */
    public static ResourceNoteList<Integer> getNinthCache() {
        return FieldIdCache.ninthCache;
    }
}
