/*
 * Writes each resource's costed assignments into a timephased grid while keeping a running
 * assignment index across resources. The constructor starts with an empty resource filter, draws
 * gridlines from the save options and moves the top down by 30. writeAssignments allocates cells
 * on first use and filters the resource list through a window built from the origin and the
 * anchor. It then walks the resource's assignments, adding work only when that resource passes the
 * filter.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

final class ResourceAssignmentWriter5 extends TimephasedGridRenderer {
    private ItemList<Resource> resourceFilter;

    public ResourceAssignmentWriter5(int gridWidth, RenderSettings settings, TimescaleModel unit) {
        super(gridWidth, settings, unit);
        drawVerticalGridlines(new ItemList<Resource>());
        drawGridlines(getSaveOptions().getGridlineList());
        setTop(getTop() + 30);
    }

    public final void writeAssignments(Resource p, int[] globAssignmIndex) {
        if (getCells() == null) {
            allocateCells();
        }
        // The window and the filtered list are rebuilt on every call from the current origin and
        // anchor.
        final ResourceWindowCondition WINDOW_CLAUSE = new ResourceWindowCondition(getOrigin().copy(), getAnchorValue().copy());
        final ItemList<Resource> filterRes = TaskHelper2.filter(getResourceFilter(), WINDOW_CLAUSE);
        // globAssignmIndex is a one-element array used as an in-out counter. Its value before this
        // resource is kept so that addResourceWork receives both the running index and this
        // resource's starting index.
        final int assignmStart = globAssignmIndex[0];
        Iterator iterator = p.getAssignments().iterator();
        try {
            while (iterator.hasNext()) {
                ResourceAssignment ra = (ResourceAssignment) iterator.next();
                if (!ra.isCostedResource()) continue;
                // The counter advances for every costed assignment even when the resource is
                // filtered out. For example, a start of 4 and three costed assignments of an
                // excluded resource leave the counter at 7 with no work added.
                globAssignmIndex[0]++;
                if (!filterRes.containsItem(p)) continue;
                addResourceWork(ra, globAssignmIndex[0], assignmStart);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    public final ItemList<Resource> getResourceFilter() {
        return resourceFilter;
    }

    /**
     * Despite its name, this method is the setter for resourceFilter; the constructor uses it to
     * start with an empty list.
     */
    public final void drawVerticalGridlines(ItemList<Resource> value) {
        resourceFilter = value;
    }
}
