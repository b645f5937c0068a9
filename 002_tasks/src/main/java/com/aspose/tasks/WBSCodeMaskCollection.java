package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 Represents a collection of masks used for the different outline levels formatting the WBS code.
*/
public class WBSCodeMaskCollection extends ListBase {
	private Collection2<WBSCodeMask> items;

	/** 
	 Initializes a new instance of the WBSCodeMaskCollection class.

	 @param items The underlying mask list.
	*/
	WBSCodeMaskCollection(Collection2<WBSCodeMask> items) {
		this.items = items;
	}

	/** 
	 Initializes a new instance of the WBSCodeMaskCollection class.
	*/
	WBSCodeMaskCollection() {
		this.items = new ItemList<WBSCodeMask>(2);
	}

	/** 
	 Appends a WBS level.

	 @param mask The WBS level to add.
	 @return Always true.
	*/
	public boolean add(WBSCodeMask mask) {
		if (mask == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		mask.setLevel(this.size() + 1);
		this.items.addItem(mask);
		return true;
	}

	@Override
	public final void clear() {
		this.items.clear();
	}

	@Override
	public final boolean contains(Object mask) {
		return this.items.containsItem((WBSCodeMask) mask);
	}

	final void copyMasksTo(WBSCodeMask[] array, int arrayIndex) {
		this.items.copyToTArray(array, arrayIndex);
	}

	final WBSCodeMask getMaskAt(int index) {
		return this.items.get(index);
	}

	@Override
	public final int indexOf(Object mask) {
		return this.items.indexOf((WBSCodeMask) mask);
	}

	final void insertMask(int index, WBSCodeMask mask) {
		this.items.insertItem(index, mask);
	}

	@Override
	public final boolean isReadOnly() {
		return false;
	}

	@Override
	public final Iterator<WBSCodeMask> iterator() {
		return this.items.iterator();
	}

	@Override
	public final boolean remove(Object mask) {
		if (mask == null) {
			return false;
		}

		WBSCodeMask m1 = (WBSCodeMask) mask;
		return m1.getLevel() == this.size() && this.items.removeItem(m1);
	}

	@Override
	final void removeAt(int index) {
		if (this.items.get(index).getLevel() == this.size()) {
			this.items.removeAt(index);
		}
	}

	final void setMaskAt(int index, WBSCodeMask value) {
		throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}));
	}

	/** 
	 Gets the number of WBS levels in this WBS definition.
	*/
	@Override
	public final int size() {
		return this.items.size();
	}

	/** 
	 Returns shallow copy of all masks from this collection.

	 @return Shallow copy of all masks in this collection.
	*/
	public final List<WBSCodeMask> toList() {
		return ItemList.toList(copyItems());
	}

	/** 
	 Returns shallow copy of all masks from this collection.

	 @return Shallow copy of all masks in this collection.
	*/
	ItemList<WBSCodeMask> copyItems() {
		return new ItemList<WBSCodeMask>(this.items);
	}

	@Override
	public WBSCodeMask remove(int index) {
		WBSCodeMask mask = this.get(index);
		this.removeAt(index);
		return mask;
	}

	public void add(int index, WBSCodeMask element) {
		this.insertMask(index, element);
	}

	@Override
	public WBSCodeMask get(int index) {
		return this.items.get(index);
	}

	@Override
	void copyTo(Object[] array, int index) {
		this.copyMasksTo((WBSCodeMask[]) array, index);
	}

	@Override
	public void sort(Comparator comparator) {
		super.sort(comparator);
	}

	@Override
	void set_Item(int index, Object value) {
		this.setMaskAt(index, (WBSCodeMask) value);
	}

	@Override
	Object getObjectAt(int index) {
		return this.getMaskAt(index);
	}

	@Override
	public void add(int index, Object mask) {
		this.add(index, (WBSCodeMask) mask);
	}

	@Override
	public boolean add(Object mask) {
		return this.add((WBSCodeMask) mask);
	}
}
