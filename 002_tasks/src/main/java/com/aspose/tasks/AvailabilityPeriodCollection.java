package com.aspose.tasks;

/**
 Represents a collection of resource availability periods.
*/
public class AvailabilityPeriodCollection extends ListBase<AvailabilityPeriod> {

    private Resource parentResource;

    private final com.aspose.tasks.private_.collections.ItemList<AvailabilityPeriod> periods;

    AvailabilityPeriodCollection(Resource resource) {
        parentResource = resource;
        periods = new com.aspose.tasks.private_.collections.ItemList<AvailabilityPeriod>();
    }

    AvailabilityPeriodCollection(Resource resource, com.aspose.tasks.private_.collection.AssignmentList<AvailabilityPeriod> periods) {
        parentResource = resource;
        this.periods = new com.aspose.tasks.private_.collections.ItemList<AvailabilityPeriod>(periods);
    }

    @Override
    public final boolean add(AvailabilityPeriod item) {
        periods.addItem(item);
        return true;
    }

    @Override
    public final void clear() {
        periods.clear();
    }

    @Override
    public AvailabilityPeriod get(int i) {
        return periods.get(i);
    }

    final AvailabilityPeriod getAt(int i) {
        return periods.get(i);
    }

    // Orders the periods by their start, as the availability encoder writes them.
    final void sortPeriods() {
        periods.sort((a, b) -> a.getFrom().compareTo(b.getFrom()));
    }

    public final Resource getParentResource() {
        return parentResource;
    }

    @Override
    public boolean remove(Object item) {
        return periods.removeItem((AvailabilityPeriod) item);
    }

    @Override
    public AvailabilityPeriod remove(int index) {
        return periods.remove(index);
    }

    @Override
    public final int size() {
        return periods.size();
    }
}
