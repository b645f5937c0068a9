package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;

import java.util.Comparator;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * 
 * Represents the collection of {@link ExtendedAttribute}.
 * 
 */
public class ExtendedAttributeCollection extends ListBase {
	private final TaskNode parent;
	private final ItemList<ExtendedAttribute> attributes;

	ExtendedAttributeCollection(ItemList<ExtendedAttribute> list, TaskNode parent) {
		this.parent = parent;
		this.attributes = list;
		this.attachToParent();
	}

	ExtendedAttributeCollection(TaskNode row) {
		this.parent = row;
		this.attributes = new ItemList<ExtendedAttribute>();
		this.attachToParent();
	}

	/**
	 * Adds the specified new extended attribute to {@link ExtendedAttributeCollection}.
	 * 
	 * @param item The {@link ExtendedAttribute} to add to the {@link ExtendedAttributeCollection}.
	 * @return Succeed attempt result.
	 * 
	 */
	public final boolean add(ExtendedAttribute item) {
		if (item == null) {
			return false;
		}

		item.setRow(this.parent);
		this.attributes.addItem(item);
		return true;
	}

	/**
	 * Clears the collection of extended attributes in {@link TaskNode}.
	 * 
	 */
	@Override
	public final void clear() {
		Iterator<ExtendedAttribute> iterator = this.attributes.iterator();
		try {
			while (iterator.hasNext()) {
				iterator.next().setRow((TaskNode)null);
			}
		}
		finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator)iterator).dispose();
			}
		}

		this.attributes.clear();
	}

	/**
	 * Determines whether {@link ExtendedAttributeCollection} contains a specific item.
	 * 
	 * @param item The item to check if it spesified in {@link ExtendedAttributeCollection}.
	 * @return Whether the specified item was found in {@link ExtendedAttributeCollection} or not.
	 * 
	 */
	public final boolean contains(ExtendedAttribute item) {
		return this.attributes.containsItem(item);
	}

	public final void copyTo(ExtendedAttribute[] array, int arrayIndex) {
		this.attributes.copyToTArray(array, arrayIndex);
	}

	/**
	 * Gets the element at the specified index.
	 * 
	 * @param index The zero-based index of the element to get or set.
	 * @return Extended Attribute of collection by index
	 * 
	 */
	@Override
	public final ExtendedAttribute get(int index) {
		return this.attributes.elementAt(index);
	}

	/**
	 * Get extended attributed by its fieldId
	 * 
	 */
	final ExtendedAttribute getByFieldId(int fieldId) {
		return this.getByFieldId(IntParser.format(fieldId));
	}

	/**
	 * Get extended attributed by its fieldId
	 * 
	 */
	final ExtendedAttribute getByFieldId(String fieldId) {
		Iterator<ExtendedAttribute> iterator = this.attributes.iterator();
		try {
			while (iterator.hasNext()) {
				ExtendedAttribute attribute = iterator.next();
				if (StringUtil.areEqual(attribute.getFieldId(), fieldId)) {
					return attribute;
				}
			}
		}
		finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator)iterator).dispose();
			}
		}

		return null;
	}

	/**
	 * 
	 * @return Extended Attribute of collection
	 * @param index
	 * 
	 */
	final ExtendedAttribute getItemAt(int index) {
		return this.get(index);
	}

	/**
	 * Determines the index of a specific item in {@link ExtendedAttributeCollection}
	 * 
	 * @param item The object to locate in {@link ExtendedAttributeCollection}
	 * @return Index of the item
	 * 
	 */
	public final int indexOf(ExtendedAttribute item) {
		return this.attributes.indexOf(item);
	}

	/**
	 * Adds child extended attribute to its parent {@link TaskNode}.
	 * 
	 */
	private void attachToParent() {
		Iterator<ExtendedAttribute> iterator = this.attributes.iterator();
		try {
			while (iterator.hasNext()) {
				iterator.next().setRow(this.parent);
			}
		}
		finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	/**
	 * Adds specified extended attribute to {@link ExtendedAttributeCollection} by the index.
	 * 
	 * @param index The zero-based index at which item should be inserted.
	 * @param item The {@link ExtendedAttribute} to insert into the list.
	 * 
	 */
	public final void insert(int index, ExtendedAttribute item) {
		if (item != null) {
			item.setRow(this.parent);
		}

		this.attributes.insertItem(index, item);
	}

	@Override
	public Iterator<ExtendedAttribute> iterator() {
		return this.attributes.iterator();
	}

	/**
	 * Delete spesified extended attributed by stripping away its {@link TaskNode}.
	 * 
	 * @param item The item to remove from the {@link ExtendedAttributeCollection}.
	 * @return True if item was successfully removed from the collection; otherwise, false. This method
	 * also returns false if it was not found in the original collection. 
	 * 
	 */
	@Override
	public final boolean remove(Object item) {
		if (item != null) {
			((ExtendedAttribute)item).setRow((TaskNode)null);
		}

		return this.attributes.remove(item);
	}

	/**
	 * Delete spesified extended attribute.
	 * 
	 * @param index The zero-based index of the item to remove.
	 * @return The item that was removed from collection.
	 * 
	 */
	@Override
	public final ExtendedAttribute remove(int index) {
		ExtendedAttribute item = this.attributes.elementAt(index);
		if (item != null) {
			item.setRow((TaskNode)null);
		}

		this.attributes.removeAt(index);
		return item;
	}

	/**
	 * Sets an item at the specified index.
	 * 
	 * @return The item previously at the specified index.
	 * 
	 */
	public final ExtendedAttribute set(int index, ExtendedAttribute value) {
		ExtendedAttribute result = this.attributes.elementAt(index);
		if (result != null) {
			result.setRow((TaskNode)null);
		}

		this.attributes.setItem(index, value);
		if (value != null) {
			value.setRow(this.parent);
		}

		return result;
	}

	/**
	 * Gets the number of elements contained in the {@link ExtendedAttributeCollection}.
	 * 
	 */
	@Override
	public final int size() {
		return this.attributes.size();
	}

	/**
	 * Orders extended attributes by field id; null entries come first.
	 */
	private static final class FieldIdComparator implements Comparator<ExtendedAttribute> {
		public final int compare(ExtendedAttribute x, ExtendedAttribute y) {
			if (x == null && y == null) {
				return 0;
			}

			if (x == null) {
				return  -1;
			}

			if (y == null) {
				return 1;
			}

			return StringUtil.compare(x.getFieldId(), y.getFieldId(), (short) 4);
		}
	}

	/**
	 * Sorts extended attribute by FieldID.
	 * 
	 */
	final void sortByFieldId() {
		this.attributes.sort(new FieldIdComparator());
	}

	ItemList<ExtendedAttribute> copyList() {
		return new ItemList<ExtendedAttribute>(this.attributes);
	}

	@Override
	public void sort(Comparator comparator) {
		super.sort(comparator);
	}

	@Override
	Object getItem(int index)
	{
		return getItemAt(index);
	}

	@Override
	public void copyTo(Object[] array, int arrayIndex)
	{
		copyTo((ExtendedAttribute[]) array, arrayIndex);
	}

	@Override
	public Object set(int index, Object value)
	{
		return set(index, (ExtendedAttribute) value);
	}

	@Override
	public boolean add(Object item)
	{
		return add((ExtendedAttribute) item);
	}
}
