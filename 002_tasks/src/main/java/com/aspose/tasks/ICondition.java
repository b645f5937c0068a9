/*
 * A single-method interface that a caller implements to filter items by returning true or false.
 */
package com.aspose.tasks;

/**
 * A test that an item passes or fails.
 *
 * @param <T> type of the items tested.
 */
interface ICondition<T> {
    boolean check(T item);
}
