package com.aspose.tasks;

/**
 * Represents a list of WorkingTime objects.
 */
interface WorkingTimeList extends Iterable<WorkingTime> {
    /**
     * Gets WorkingTime at the specified index.
     *
     * @param index Index of the WorkingTime to get.
     * @return WorkingTime object at the specified index.
     */
    WorkingTime get(int index);

    /**
     * Gets the number of WorkingTime objects in the collection.
     *
     * @return Number of WorkingTime objects in the collection.
     */
    int size();
}
