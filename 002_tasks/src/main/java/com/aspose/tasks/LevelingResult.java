/*
 * Collects the tasks a levelling run changed in a hash set, so a task added twice is held once.
 */
package com.aspose.tasks;

import java.util.HashSet;

/**
 * Result of one resource levelling run: the tasks it delayed.
 */
class LevelingResult {
    private final HashSet<Task> affectedTasks = new HashSet<Task>();

    final HashSet<Task> getAffectedTasks() {
        return affectedTasks;
    }
}
