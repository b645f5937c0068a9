/*
 * Combines two conditions so that an element passes only when both do, and the right one is
 * skipped once the left fails.
 */
package com.aspose.tasks;

public class And<T> implements ICondition<T> {
    private ICondition<T> left;
    private ICondition<T> right;

    public And(ICondition<T> l, ICondition<T> r) {
        left = l;
        right = r;
    }

    @Override
    public boolean check(T el) {
        return left.check(el) && right.check(el);
    }
}
