/*
 * Checks an element against a list of conditions and passes it only when every condition passes.
 */
package com.aspose.tasks;

import java.util.Iterator;
import java.util.List;

public class AndAllCondition<T> implements ICondition<T> {
    private com.aspose.tasks.private_.collections.ItemList<ICondition<T>> conditions;

    public AndAllCondition(List<ICondition<T>> conditions) {
         this(com.aspose.tasks.private_.collections.ItemList.fromList(conditions));
    }

    AndAllCondition(com.aspose.tasks.private_.collections.ItemList<ICondition<T>> c) {
        this.conditions = c;
    }

    @Override
    public boolean check(T el) {
        Iterator iterator = conditions.iterator();
        while (iterator.hasNext()) {
            // Returns at the first failing condition, so the conditions after it are never
            // evaluated.
            if (!((ICondition) iterator.next()).check(el)) return false;
        }

        // An empty list has no failing condition, so any element passes.
        return true;
    }
}
