/*
 * Holds a resource's availability periods and answers how many units the resource has over a span.
 * The list methods pass straight to the inner ItemList. getUnits reads the owning resource's
 * available units at the span start and at each period boundary inside the span, and keeps the
 * lowest. It checks every period, so it does not need sortPeriods to have run first.
 */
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
        // Always returns true.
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

    /**
     * The same lookup as get, for callers inside the package.
     */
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

    // The least units the resource has anywhere from start to finish: the units change only at the
    // edges of the periods, so they are read at the start and at each period edge inside the span.
    final double getUnits(com.aspose.tasks.private_.runtime.DateTimeValue start, com.aspose.tasks.private_.runtime.DateTimeValue finish) {
        double units = parentResource.getAvailableUnitsAt(start.copy());
        for (int i = 0; i < periods.size(); i++) {
            AvailabilityPeriod period = periods.get(i);
            // A period that starts strictly after start and strictly before finish marks an edge
            // where the units may drop.
            if (com.aspose.tasks.private_.runtime.DateTimeValue.greaterThan(period.getFrom(), start)
                    && com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(period.getFrom(), finish)) {
                units = Math.min(units, parentResource.getAvailableUnitsAt(period.getFrom()));
            }

            // the first moment after the period
            if (!com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(period.getTo(), start)
                    && com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(period.getTo(), finish)) {
                // One tick past the end is the first moment the period no longer applies. For
                // example, with a span from 8:00 to 17:00, a period ending at 12:00 is read at
                // 12:00 plus one tick.
                com.aspose.tasks.private_.runtime.DateTimeValue after = period.getTo().addTicks(1L);
                // A period ending one tick before finish puts the moment after it at finish, which
                // lies outside the span, so it is checked again here.
                if (com.aspose.tasks.private_.runtime.DateTimeValue.lessThan(after, finish)) {
                    units = Math.min(units, parentResource.getAvailableUnitsAt(after));
                }
            }
        }

        // With no periods, the result is the units at start alone.
        return units;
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
