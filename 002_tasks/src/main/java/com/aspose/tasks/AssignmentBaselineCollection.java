/*
 * Holds the baselines of one resource assignment and keeps each baseline's link to that assignment
 * in step. Adding points the baseline at the parent, and the remove methods and clear set the link
 * to null before taking the baseline out. The parent is set only by the constructors. ListBase
 * reads elements through getItem, and toList returns a list built from a new ItemList made from
 * the backing one.
 */
package com.aspose.tasks;

import java.util.Comparator;
import java.util.List;

public class AssignmentBaselineCollection extends ListBase<AssignmentBaseline> {

    private ResourceAssignment parentAssignment;

    private final com.aspose.tasks.private_.collections.ItemList<AssignmentBaseline> baselines;

    AssignmentBaselineCollection(ResourceAssignment assn) {
        setParentAssignment(assn);
        baselines = new com.aspose.tasks.private_.collections.ItemList<AssignmentBaseline>();
    }

    /**
     * Unlike add, this constructor does not set the assignment link on the baselines it is given.
     */
    AssignmentBaselineCollection(ResourceAssignment assn, com.aspose.tasks.private_.collection.AssignmentList<AssignmentBaseline> baselines) {
        setParentAssignment(assn);
        this.baselines = new com.aspose.tasks.private_.collections.ItemList<AssignmentBaseline>(baselines);
    }

    /**
     * Returns true unconditionally; addBaseline points the baseline at the parent assignment
     * before storing it.
     */
    public final boolean add(AssignmentBaseline item) {
        addBaseline(item);
        return true;
    }

    final void addBaseline(AssignmentBaseline baseline) {
        baseline.setAssignment(getParentAssignment());
        baselines.addItem(baseline);
    }

    @Override
    public final void clear() {
        // Removes from the front one at a time through remove(Object) so each baseline's link is
        // cleared. clearBaselines empties the list without touching the links.
        while (baselines.size() > 0) {
            remove(baselines.get(0));
        }
    }

    @Override
    public final boolean contains(Object item) {
        return baselines.containsItem((AssignmentBaseline) item);
    }

    public final void copyTo(AssignmentBaseline[] array, int arrayIndex) {
        baselines.copyToTArray(array, arrayIndex);
    }


    @Override
    public AssignmentBaseline get(int i) {
        return baselines.get(i);
    }

    /**
     * Linear search that returns the first baseline with the given number, or null.
     */
    final AssignmentBaseline getBaselineByNumber(int baselineNumber) {
        for (int i = 0; i < baselines.size(); i++) {
            AssignmentBaseline baseline = baselines.get(i);
            if (baseline.getBaselineNumber() == baselineNumber) {
                return baseline;
            }
        }
        return null;
    }


    public final ResourceAssignment getParentAssignment() {
        return parentAssignment;
    }

    private void setParentAssignment(ResourceAssignment value) {
        parentAssignment = value;
    }

    AssignmentBaseline getBaseline(int i) {
        return get(i);
    }

    @Override
    public boolean remove(Object item) {
        if (item != null) {
            ((AssignmentBaseline) item).setAssignment((ResourceAssignment) null);
        }
        return baselines.removeItem((AssignmentBaseline) item);
    }

    @Override
    public AssignmentBaseline remove(int index) {
        // The item is read only for an in-range index so its link can be cleared;
        // baselines.remove(index) is still called for any index.
        AssignmentBaseline item = (index >= 0 && index < baselines.size()) ? baselines.get(index) : null;
        if (item != null) {
            item.setAssignment((ResourceAssignment) null);
        }
        baselines.remove(index);
        return item;
    }

    /**
     * Only the first baseline with that number is unlinked and removed. An unknown number leaves
     * the list unchanged.
     */
    final void removeBaselineByNumber(int baselineNumber) {
        for (int i = 0; i < baselines.size(); i++) {
            AssignmentBaseline baseline = baselines.get(i);
            if (baseline.getBaselineNumber() == baselineNumber) {
                baseline.setAssignment((ResourceAssignment) null);
                baselines.removeAt(i);
                return;
            }
        }
    }

    @Override
    public final int size() {
        return baselines.size();
    }

    final void clearBaselines() {
        baselines.clear();
    }

    final void sortBaselines() {
        // Uses AssignmentBaseline's natural ordering.
        java.util.Collections.sort(baselines);
    }

    public final List<AssignmentBaseline> toList() {
        return com.aspose.tasks.private_.collections.ItemList.toList(copyBaselines());
    }

    com.aspose.tasks.private_.collections.ItemList<AssignmentBaseline> copyBaselines() {
        return new com.aspose.tasks.private_.collections.ItemList<AssignmentBaseline>(baselines);
    }

    @Override
    public void sort(Comparator comparator) {
        super.sort(comparator);
    }

    @Override
    AssignmentBaseline getItem(int i) {
        return getBaseline(i);
    }


}
