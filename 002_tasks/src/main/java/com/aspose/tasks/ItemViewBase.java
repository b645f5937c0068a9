/*
 * Holds an ordered list of TextElement items for a project and exposes them as pages, with a size,
 * zoom level and scroll offset set by subclasses. getPages hands out a fresh list, while
 * getItemList gives the live one for filling. flush and update(false) run applyChanges, which
 * passes every item to DoubleLineTextRenderer when the EvaluationChecker reports the project as in
 * evaluation. findView looks up a view of a given type in the project.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Base for views that hold a list of TextElement items.
 */
abstract class ItemViewBase<T extends TextElement> implements PageSource {

    private SizeF size = new SizeF();
    private final ItemList<T> items = new ItemList<T>();

    private BarRenderer2 renderer;

    private int zoomLevel;
    private int scrollOffset;

    private Project project;

    protected ItemViewBase(Project project, BarRenderer2 renderer) {

        // The project is set before the task id map is cleared, since getProject reads the field
        // just set.
        setProject(project);
        setRenderer(renderer);

        getProject().setTaskIdMap((GenericDictionary) null);
    }

    public void update(boolean force) {
        // Changes are applied only when force is false; update(true) does nothing here.
        if (!force) {
            applyChanges();
        }
    }

    @Override
    public final void flush() {
        update(false);
    }

    @Override
    public final IndexedList<TextElement> getPages() {
        return copyItems();
    }

    /**
     * Builds a new list, so adding or removing on the result leaves items unchanged. The items
     * themselves are shared, and the iterator is disposed if it is ClosableIterator.
     */
    private IndexedList<TextElement> copyItems() {
        final ItemList<TextElement> copy = new ItemList<TextElement>();
        Iterator<T> iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                final T item = iterator.next();
                copy.addItem(item);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return new ListAdapter<TextElement>(copy);
    }

    protected final BarRenderer2 getRenderer() {
        return renderer;
    }

    protected final void setRenderer(BarRenderer2 value) {
        renderer = value;
    }

    public final SizeF getPageSettings2() {
        return size.copy();
    }

    protected final void setSize(SizeF value) {
        size = value.copy();
    }

    /**
     * Returns the live list, unlike getPages, so changes here alter the view.
     */
    public final ItemList<T> getItemList() {
        return items;
    }

    @Override
    public final int getTotalHeight() {
        // Total height is the number of items, not a measured size.
        return items.size();
    }

    @Override
    public final int getColumnCount() {
        // Column count reports the stored zoom level.
        return zoomLevel;
    }

    protected final void setZoomLevel(int value) {
        zoomLevel = value;
    }

    public final int getScrollOffset() {
        return scrollOffset;
    }

    protected final void setScrollOffset(int value) {
        scrollOffset = value;
    }

    protected final Project getProject() {
        return project;
    }

    protected final void setProject(Project value) {
        project = value;
    }

    protected final <TView extends View> TView findView(Class<TView> type) {
        // The default view wins when it has the wanted type; otherwise the first matching view in
        // the project's list is returned, or null when none matches.
        final TView view = TypeUtil.as(((View) getProject().getDefaultView()), type);
        if (view != null) {
            return view;
        }

        Iterator iterator = getProject().getViews().iterator();
        try {
            while (iterator.hasNext()) {
                final View v = (View) iterator.next();
                final TView view2 = TypeUtil.as(v, type);
                if (view2 != null) {
                    return view2;
                }
            }
        } finally {
            // Disposed in finally so an early return still releases a closable iterator.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return null;
    }

    protected final View getViewAt(int index) {
        return getProject().getViews().getItemAt(index);
    }

    protected final void applyChanges() {
        final EvaluationChecker checker = new EvaluationChecker();
        if (checker.isEvaluation(getProject())) {
            // The WBS code data is built once and shared by every item's title lines.
            final byte[] wbsCode = new ProjectWbsCodeData(getProject()).getData();
            final DoubleLineTextRenderer titles = new DoubleLineTextRenderer();
            for (int i = 0; i < items.size(); ++i) {
                titles.drawTitleLines(items.get(i), wbsCode);
            }
        }
    }
}
