/*
 * Keeps at most one RiskPattern per Task in a dictionary keyed by the pattern's own task, and
 * exposes the stored values as a standard Java collection. Add, contains and remove all go through
 * that task key, so a second pattern for the same task replaces the first.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

import java.util.AbstractCollection;
import java.util.Iterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

public class RiskPatternCollection extends AbstractCollection<RiskPattern> {
    private final GenericDictionary<Task, RiskPattern> patterns;

    RiskPatternCollection(GenericDictionary<Task, RiskPattern> patterns) {
        this.patterns = patterns;
    }

    RiskPatternCollection() {
        this(new Dictionary<Task, RiskPattern>());
    }

    @Override
    public boolean add(RiskPattern item) {
        if (item.getTask() == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));

        // A pattern for an already stored task overwrites the old entry instead of growing the
        // collection, yet add still returns true.
        if (!patterns.containsKey(item.getTask()))
            patterns.addItem(item.getTask(), item);
        else
            patterns.set_Item(item.getTask(), item);

        return true;
    }

    @Override
    public void clear() {
        patterns.clear();
    }

    @Override
    public boolean contains(Object item) {
        // Membership depends on the task alone, so a different pattern object for a stored task
        // counts as contained; a non-RiskPattern argument fails the cast.
        return patterns.containsKey(((RiskPattern) item).getTask());
    }

    public void copyTo(RiskPattern[] riskPatterns, int arrayIndex) {
        patterns.getValues().copyToTArray(riskPatterns, arrayIndex);
    }

    public RiskPattern get_Item(Task key) {
        return patterns.containsKey(key) ? patterns.get_Item(key) : null;
    }

    @Override
    public Iterator<RiskPattern> iterator() {
        return patterns.getValues().iterator();
    }

    @Override
    public boolean remove(Object item) {
        RiskPattern riskPattern = (RiskPattern) item;
        // The key check comes first, so an absent task returns false without attempting a removal.
        return (patterns.containsKey(riskPattern.getTask()) && (patterns.removeItemByKey(riskPattern.getTask())));
    }

    @Override
    public int size() {
        return patterns.size();
    }
}
