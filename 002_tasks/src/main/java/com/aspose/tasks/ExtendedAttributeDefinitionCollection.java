package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * 
 * Represents collection of {@link ExtendedAttributeDefinition}.
 * 
 */
public class ExtendedAttributeDefinitionCollection extends ListBase {
	private Project project;
	private ItemList<ExtendedAttributeDefinition> definitions;
	private GenericDictionary<Integer, ExtendedAttributeDefinition> definitionsById;
	private HashSet<Integer> usedValueIds;

	ExtendedAttributeDefinitionCollection(Project parent) {
		this.init(parent, new ItemList<ExtendedAttributeDefinition>());
	}

	ExtendedAttributeDefinitionCollection(Project parent, AssignmentList<ExtendedAttributeDefinition> defs) {
		this.init(parent, new ItemList<ExtendedAttributeDefinition>(defs));
		Iterator<ExtendedAttributeDefinition> iterator = this.definitions.iterator();
		try {
			while (iterator.hasNext()) {
				ExtendedAttributeDefinition def = iterator.next();
				def.setParentProject(parent);
				this.definitionsById.addItem(def.getNumericFieldId(), def);
			}
		}
		finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	/**
	 * Adds the specified new extended attribute definition to {@link ExtendedAttributeDefinitionCollection}.
	 * 
	 * @param item The {@link ExtendedAttributeDefinition} to add to the {@link ExtendedAttributeDefinitionCollection}.
	 * 
	 */
	public final boolean add(ExtendedAttributeDefinition item) {
		if (item == null) {
			throw  new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (StringUtil.isNullOrEmpty(item.getFieldId())) {
			throw  new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		if (this.definitionsById.containsKey(item.getNumericFieldId())) {
			return false;
		}

		Iterator iterator = item.getOutlineValues().iterator();
		try {
			while (iterator.hasNext()) {
				OutlineValue outlineValue = (OutlineValue) iterator.next();
				if (this.usedValueIds.contains(outlineValue.getValueId())) {
					throw  new InvalidOperationException(StringUtil.concat(new String[]{}));
				}

				this.usedValueIds.add(outlineValue.getValueId());
			}
		}
		finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator)iterator).dispose();
			}
		}

		this.definitions.add(item);
		this.definitionsById.addItem(item.getNumericFieldId(), item);
		item.setParentProject(this.getParentProject());
		return true;
	}

	final void addMissing(Iterable<ExtendedAttributeDefinition> additional) {
		Iterator<ExtendedAttributeDefinition> iterator = additional.iterator();
		try {
			while (iterator.hasNext()) {
				ExtendedAttributeDefinition def = iterator.next();
				if (this.definitionsById.containsKey(def.getNumericFieldId())) {
					continue;
				}

				this.definitions.addItem(def);
				this.definitionsById.addItem(def.getNumericFieldId(), def);
			}
		}
		finally {
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
				((ClosableIterator)iterator).dispose();
			}
		}
	}

	/**
	 * Clears the collection of extended attributes definitions.
	 * 
	 */
	@Override
	public final void clear() {
		this.definitions.clear();
		this.definitionsById.clear();
	}

	/**
	 * Determines whether {@link ExtendedAttributeDefinitionCollection} contains a specific item.
	 * 
	 * @param item The item to check if it spesified in {@link ExtendedAttributeDefinitionCollection}.
	 * @return Whether the specified item was found in {@link ExtendedAttributeDefinitionCollection} or not.
	 * 
	 */
	public final boolean contains(ExtendedAttributeDefinition item) {
		return item != null && this.definitionsById.containsKey(item.getNumericFieldId());
	}

	public final void copyTo(ExtendedAttributeDefinition[] array, int arrayIndex) {
		this.definitions.copyToTArray(array, arrayIndex);
	}

	/**
	 * Gets the element at the specified index.
	 * 
	 * @param index The zero-based index of the element to get or set.
	 * @return Extended Attribute Definition of collection by index
	 * 
	 */
	@Override
	public ExtendedAttributeDefinition get(int index) {
		return this.definitions.get(index);
	}

	/**
	 * Gets extended attribute definition by its {@code identificator}.
	 * 
	 */
	public final ExtendedAttributeDefinition getById(int identificator) {
		ExtendedAttributeDefinition[] extendedAttributeDefinitionOut = new ExtendedAttributeDefinition[] {(ExtendedAttributeDefinition)null};
		this.definitionsById.tryGetValue(identificator, extendedAttributeDefinitionOut);
		return extendedAttributeDefinitionOut[0];
	}

	/**
	 * Get extended attributed by its {@code fieldId}.
	 * 
	 */
	final ExtendedAttributeDefinition getByFieldId(String fieldId) {
		Iterator<ExtendedAttributeDefinition> iterator = this.definitions.iterator();
		try {
			while (iterator.hasNext()) {
				ExtendedAttributeDefinition def = iterator.next();
				if (StringUtil.areEqual(def.getFieldId(), fieldId)) {
					return def;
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
	 * Finds a definition by its lookup flag, element type and name.
	 * 
	 */
	final ExtendedAttributeDefinition findDefinition(boolean forOutline, int elementType, String name) {
		name = StringUtil.normalize(name);
		Iterator<ExtendedAttributeDefinition> iterator = this.iterator();
		try {
			while (iterator.hasNext()) {
				ExtendedAttributeDefinition def = iterator.next();
				if (def.isLookupEnabled() != forOutline || def.getElementType() != elementType) {
					continue;
				}

				if (def.matchesName(name)) {
					return def;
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

	public final Project getParentProject() {
		return this.project;
	}

	private void setParentProject(Project value) {
		this.project = value;
	}

	final ExtendedAttributeDefinition getAt(int index) {
		return this.get(index);
	}

	private void init(Project proj, ItemList<ExtendedAttributeDefinition> defs) {
		this.setParentProject(proj);
		this.definitions = defs;
		this.definitionsById = new Dictionary<Integer, ExtendedAttributeDefinition>();
		this.usedValueIds = new HashSet<Integer>();
	}

	public final void insert(int index, ExtendedAttributeDefinition item) {
		if (item == null) {
			throw  new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (this.definitionsById.containsKey(item.getNumericFieldId())) {
			throw  new ArgumentException(StringDecoder.decode(new byte[]{}));
		}

		this.definitions.insertItem(index, item);
		this.definitionsById.addItem(item.getNumericFieldId(), item);
	}

	@Override
	public Iterator<ExtendedAttributeDefinition> iterator() {
		return this.definitions.iterator();
	}

	/**
	 * Delete spesified extended attribute.
	 * 
	 * @param item The item to remove from the {@link ExtendedAttributeDefinitionCollection}.
	 * @return True if item was successfully removed from the collection; otherwise, false. This method
	 * also returns false if it was not found in the original collection. 
	 * 
	 */
	@Override
	public final boolean remove(Object item) {
		if (item == null) {
			throw  new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		ExtendedAttributeDefinition castItem = TypeUtil.as(item, ExtendedAttributeDefinition.class);

		if (castItem == null) {
			return false;
		}

		return this.definitionsById.removeItemByKey(castItem.getNumericFieldId()) && this.definitions.removeItem(castItem);
	}

	/**
	 * Delete spesified extended attribute.
	 * 
	 * @param index The zero-based index of the item to remove.
	 * @return The item that was removed from collection.
	 * 
	 */
	@Override
	public final ExtendedAttributeDefinition remove(int index) {
		if (index >= 0 && index < this.definitions.size()) {
			ExtendedAttributeDefinition obj = this.definitions.get(index);
			this.definitionsById.removeItemByKey(obj.getNumericFieldId());
			this.definitions.remove(index);
			return obj;
		}

		throw  new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
	}

	/**
	 * Sets an item at the specified index.
	 * 
	 */
	public final ExtendedAttributeDefinition set(int index, ExtendedAttributeDefinition value) {
		return this.definitions.set(index, value);
	}

	/**
	 * Gets the number of elements contained in the {@link ExtendedAttributeDefinitionCollection}.
	 * 
	 */
	@Override
	public final int size() {
		return this.definitions.size();
	}

	public final List<ExtendedAttributeDefinition> toList() {
		return ItemList.toList(this.copyList());
	}

	ItemList<ExtendedAttributeDefinition> copyList() {
		return new ItemList<ExtendedAttributeDefinition>(this.definitions);
	}

	@Override
	public void sort(Comparator comparator) {
		super.sort(comparator);
	}

	@Override
	Object getItem(int index)
	{
		return this.getAt(index);
	}

	@Override
	public void copyTo(Object[] array, int arrayIndex)
	{
		copyTo((ExtendedAttributeDefinition[]) array, arrayIndex);
	}

	@Override
	public Object set(int index, Object value)
	{
		return set(index, (ExtendedAttributeDefinition) value);
	}

	@Override
	public boolean add(Object item)
	{
		return add((ExtendedAttributeDefinition) item);
	}
}
