/*
 * A list of a resource's baselines backed by an ItemList, with a lookup by baseline number and an
 * in-place sort. The parent resource is fixed at construction through the private setter.
 */
package com.aspose.tasks;

/**
 Represents a collection of resource baselines.
*/
public class BaselineCollection extends ListBase<Baseline> {

    private Resource parentResource;

    private final com.aspose.tasks.private_.collections.ItemList<Baseline> baselines;

    BaselineCollection(Resource resource) {
        setParentResource(resource);
        baselines = new com.aspose.tasks.private_.collections.ItemList<Baseline>();
    }

    BaselineCollection(Resource resource, com.aspose.tasks.private_.collection.AssignmentList<Baseline> baselines) {
        setParentResource(resource);
        this.baselines = new com.aspose.tasks.private_.collections.ItemList<Baseline>(baselines);
    }

    @Override
    public final boolean add(Baseline item) {
        // Always returns true.
        addBaseline(item);
        return true;
    }

    final void addBaseline(Baseline baseline) {
        baselines.addItem(baseline);
    }

    @Override
    public final void clear() {
        baselines.clear();
    }

    @Override
    public Baseline get(int i) {
        return baselines.get(i);
    }

    /**
     * A linear scan that returns the first baseline with that number, or null when none has it.
     * When numbers repeat, the one earlier in the current order wins, so running sort first can
     * change which one is found.
     */
    final Baseline getByNumber(int baselineNumber) {
        for (int i = 0; i < baselines.size(); i++) {
            Baseline baseline = baselines.get(i);
            if (baseline.getBaselineNumber() == baselineNumber) {
                return baseline;
            }
        }
        return null;
    }

    public final Resource getParentResource() {
        return parentResource;
    }

    private void setParentResource(Resource value) {
        parentResource = value;
    }

    @Override
    public boolean remove(Object item) {
        // item must be a Baseline, or the cast throws ClassCastException, even for an item that is
        // not in the list.
        return baselines.removeItem((Baseline) item);
    }

    @Override
    public Baseline remove(int index) {
        return baselines.remove(index);
    }

    @Override
    public final int size() {
        return baselines.size();
    }

    final void sort() {
        // Uses Baseline's natural ordering through Collections.sort.
        java.util.Collections.sort(baselines);
    }
}
