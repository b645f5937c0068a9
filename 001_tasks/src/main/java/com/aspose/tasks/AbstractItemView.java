/*
 * Base for views that hold an ordered list of drawing surfaces of type T for one project and offer
 * them as a ProjectDataSource. The constructor stores the project and BarRenderer2, then clears
 * the project's task id map. flush calls refresh(false), which calls exportItems. exportItems goes
 * on only when ProjectFlagChecker accepts the project together with the subclass's getRowHeight
 * value; it then reads the project's data bytes once and passes them, with each item, to a
 * TitlePageRenderer. getPendingItems builds a new list from the items, so items added to or
 * removed from the live list later do not show in it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.drawing.SizeF;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class AbstractItemView<T extends AbstractDrawingSurface> implements
        ProjectDataSource {

    /**
     * Renderer model; getBaseCalendar reads its style info.
     */
    private BarRenderer2 model;
    private SizeF settings = new SizeF();
    private Project project;
    /**
     * Final and returned as is by getItems, so callers add and remove items on this very list.
     */
    private final ItemList<T> items = new ItemList<T>();

    private int rowCount;
    private int columnCount;

    /**
       @param project  Target project to draw the bars from.
       @param model
    */
    protected AbstractItemView(Project project, BarRenderer2 model) {
        setProject(project);
        setModel(model);
        // Runs after setProject because getProject() must already return the new project; the cast
        // gives the null argument the GenericDictionary type.
        getProject().setTaskIdMap((GenericDictionary) null);
    }

    /**
       Exports the items unless a run is pending.

       @param isPendingRun
    */
    protected void refresh(boolean isPendingRun) {
        // A pending run skips the export entirely; nothing is kept to run later.
        if (isPendingRun) {
            return;
        }
        this.exportItems();
    }

    @Override
    public final void flush() {
        this.refresh(false);
    }

    @Override
    public final IndexedSource<AbstractDrawingSurface> getPendingItems() {
        return this.snapshotItems();
    }

    /**
       
     Creates a copy of the item collection.

       @return Copy of the item collection.
    */
    private IndexedSource<AbstractDrawingSurface> snapshotItems() {
        // Items are copied one by one into a fresh list typed to the base surface type, which an
        // ItemList<T> could not be assigned to.
        @SuppressWarnings("unchecked")
        ItemList<AbstractDrawingSurface> itemsCopy = (ItemList<AbstractDrawingSurface>) (Object)
                new ItemList<AbstractDrawingSurface>();

        Iterator<T> iterator = this.items.iterator();
        try {
            while (iterator.hasNext()) {
                T item = iterator.next();
                itemsCopy.addItem(item);
            }
        } finally {
            // The iterator is disposed in finally whenever it is a ClosableIterator, even if
            // copying throws.
            if (TypeUtil.isInstance(
                    iterator,
                    ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return new ResourceNoteList<AbstractDrawingSurface>(
                itemsCopy);
    }

    protected final StyleResolver getBaseCalendar() {
        return this.getModel().getStyleInfo();
    }

    protected abstract long getRowHeight();

    protected final BarRenderer2 getModel() {
        return model;
    }

    protected final void setModel(BarRenderer2 value) {
        this.model = value;
    }

    @Override
    public final SizeF getStream() {
        // Returns settings.copy() rather than the stored instance; setSettings likewise stores
        // value.copy() and not the argument.
        return this.settings.copy();
    }

    protected final void setSettings(SizeF value) {
        this.settings = value.copy();
    }


    /**
       
     Project items to draw on the view.
    */
    public final ItemList<T> getItems() {
        return this.items;
    }

    @Override
    public final int getMaxIndex() {
        return this.items.size();
    }

    @Override
    public final int getMinIndex() {
        return rowCount;
    }

    protected final void setRowCount(int value) {
        this.rowCount = value;
    }

    public final int getColumnCount() {
        return columnCount;
    }

    protected final void setColumnCount(int value) {
        this.columnCount = value;
    }


    /**
       
     Gets the project being viewed.
    */
    protected final Project getProject() {
        return project;
    }

    protected final void setProject(Project value) {
        this.project = value;
    }

    /**
       Locate a view of the given type.

       First the default view is searched; if that is unsuccessful, then all
       views of the project are searched.

       @param <TView>  Type of {@link View} to search for.
       @return First view found of the given type or null if no match is found.
    */
    @SuppressWarnings("unchecked")
    protected final <TView extends View> TView findView(Class<TView> pType) {
        // A null from TypeUtil.as means the default view is not of type pType, so the search goes
        // on to the full list.
        TView result = (TView) TypeUtil.as(
                     this.getProject().getDefaultView(),
                     pType);
        if (result != null) {
            return result;
        }

        // The default view may be met again here; it fails the same type check, so the result does
        // not change.
        Iterator<View> iterator = this.getProject().getViews().iterator();
        try {
            while (iterator.hasNext()) {
                View view = iterator.next();
                result = (TView) TypeUtil.as(
                        view,
                        pType);
                if (result != null) {
                    return result;
                }
            }
        } finally {
            if (TypeUtil.isInstance(
                    iterator,
                    ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return null;
    }

    protected final void exportItems() {
        // Nothing is exported unless the flag check passes for this project and row height.
        if (!new ProjectFlagChecker().isFlagSet(
                getProject(), getRowHeight())) {
            return;
        }

        // Read once and shared by every drawTitle call below.
        byte[] data = new ProjectData(
                getProject()).getData();

        TitlePageRenderer filter = new TitlePageRenderer();

        // Indexed loop over the live list, so items are drawn in list order.
        for (int i = 0; i < this.items.size(); i++) {
            T item = this.items.get(i);
            filter.drawTitle(item,
                                  data);
        }
    }
}
