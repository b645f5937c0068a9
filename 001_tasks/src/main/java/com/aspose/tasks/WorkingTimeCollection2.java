/*
 * Exposes WorkingTime items for iteration, counting and access by index.
 */
package com.aspose.tasks;

interface WorkingTimeCollection2 extends Iterable<WorkingTime> {
    int size();

    WorkingTime get(int index);
}
