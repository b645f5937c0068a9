/*
 * Base for page sources that render a project view. It keeps the project, a BarRenderer2 host,
 * page size settings and a list of text elements that subclasses fill. flush calls
 * applyUpdate(false), which runs writeData. writeData checks ProjectFeatureGate with the
 * subclass's getTypeId and, if allowed, draws title lines on each item using the project's bytes.
 * getPages returns a new list of the items, while getItems exposes the live list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.SizeF;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class ProjectViewBase<T extends TextElement> implements PageSource {
	protected ProjectViewBase(Project project, BarRenderer2 host) {
		setProject(project);
		setHost(host);

		// Each new view sets the project's task id map to null.
		getProject().setTaskIdMap((GenericDictionary) null);
	}

	@Override
	public final void flush() {
		applyUpdate(false);
	}

	/**
	 * Only a false argument triggers writeData; passing true does nothing in this base version.
	 */
	protected void applyUpdate(boolean initialize) {
		if (!initialize)
			writeData();
	}

	@Override
	public final IndexedList<TextElement> getPages() {
		return copyItems();
	}

	/**
	 * Builds a new ItemList with the same elements in the same order, so adding to or removing
	 * from the returned list leaves items unchanged; the elements themselves are shared.
	 */
	private IndexedList<TextElement> copyItems() {
		ItemList<TextElement> result = new ItemList<>();
		Iterator iterator = items.iterator();
		try {
			while (iterator.hasNext()) {
				TextElement item = (TextElement) iterator.next();
				result.addItem(item);
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}

		return new ListAdapter<TextElement>(result);
	}

	protected final StyleResolver getCalendar() {
		return getHost().getStyleInfo();
	}

	private BarRenderer2 host;

	protected final BarRenderer2 getHost() {
		return host;
	}

	protected final void setHost(BarRenderer2 value) {
		host = value;
	}

	private SizeF settings = new SizeF();

	/**
	 * Settings go through copy() both when stored and when returned.
	 */
	@Override
	public final SizeF getPageSettings2() {
		return settings.copy();
	}

	protected final void setSettings(SizeF value) {
		settings = value.copy();
	}

	private final ItemList<T> items = new ItemList<T>();

	public final ItemList<T> getItems() {
		return items;
	}

	@Override
	public final int getTotalHeight() {
		// Total height is the item count, e.g. 12 items give 12.
		return getItems().size();
	}

	private int currentIndex;

	@Override
	public final int getColumnCount() {
		// Returns the value last passed to setCurrentIndex, 0 until then.
		return currentIndex;
	}

	protected final void setCurrentIndex(int value) {
		currentIndex = value;
	}

	private int pendingCount;

	public final int getPendingCount() {
		return pendingCount;
	}

	/**
	 * Writes the field that getPendingCount returns.
	 */
	protected final void setLastIndex(int value) {
		pendingCount = value;
	}

	private Project project;

	protected final Project getProject() {
		return project;
	}

	protected final void setProject(Project value) {
		project = value;
	}

	protected abstract long getTypeId();

	/**
	 * Prefers the default view when it has the requested type; otherwise returns the first
	 * matching view in the project's list, or null if none matches.
	 */
	protected final <TView extends View> TView getView2(Class<TView> tclass) {
		View result = TypeUtil.as(getProject().getDefaultView(), tclass);
		if (result != null)
			return (TView) result;

		Iterator iterator = getProject().getViews().iterator();
		try {
			while (iterator.hasNext()) {
				result = TypeUtil.as((View) iterator.next(), tclass);
				if (result != null)
					return (TView) result;
			}
		} finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				((ClosableIterator) iterator).dispose();
		}

		return null;
	}

	protected final void writeData() {
		ProjectFeatureGate allowed = new ProjectFeatureGate();
		// When the gate refuses this type id, nothing is drawn and no error is raised.
		if (!allowed.isAllowed(getProject(), getTypeId()))
			return;

		ProjectBytesProvider provider = new ProjectBytesProvider(getProject());
		// The bytes are fetched once and reused for every item.
		byte[] data = provider.getBytes();
		DoubleLineTextRenderer hasMajor = new DoubleLineTextRenderer();

		for (int i = 0; i < getItems().size(); i++)
			hasMajor.drawTitleLines(getItems().get(i), data);
	}
}
