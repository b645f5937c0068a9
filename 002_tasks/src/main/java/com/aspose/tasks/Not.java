/*
 * Negates another condition, returning the opposite of its check for each element.
 */
package com.aspose.tasks;

public class Not<T> implements ICondition<T> {
    private ICondition<T> condition;

    public Not(ICondition<T> c) {
        condition = c;
    }

    @Override
    public boolean check(T el) {
        return !condition.check(el);
    }
}
