package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Comparator;
import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/**
 * Represents collection of extended attributes.
 *
 * @see ProjectNode
 */
public class ExtendedAttributeCollection extends ListBase<ExtendedAttribute> {
    private final ProjectNode parent;
    private final com.aspose.tasks.private_.collections.ItemList<ExtendedAttribute> items;

    /**
     * Initializes a new instance of the ExtendedAttributeCollection class.
     */
    ExtendedAttributeCollection(ProjectNode parent) {
        this.parent = parent;
        this.items = new com.aspose.tasks.private_.collections.ItemList<ExtendedAttribute>();
        attachToParent();
    }

    /**
     * Initializes a new instance of the ExtendedAttributeCollection class.
     */
    ExtendedAttributeCollection(com.aspose.tasks.private_.collections.ItemList<ExtendedAttribute> extendedAttributes, ProjectNode parent) {
        this.parent = parent;
        this.items = extendedAttributes;
        attachToParent();
    }

    /**
     * Adds an ExtendedAttribute object to the collection.
     *
     * @param item The extendedAttribute to add to the collection.
     * @return <b>true</b> if the item was added, <b>false</b> if it is null.
     */
    public final boolean add(ExtendedAttribute item) {
        if (item == null) {
            return false;
        }

        item.setRow(parent);
        items.addItem(item);
        return true;
    }

    @Override
    public final void clear() {
        Iterator<ExtendedAttribute> iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().setRow(null);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        items.clear();
    }

    /**
     * Gets a value indicating whether the collection contain a specific ExtendedAttribute.
     *
     * @param item - The ExtendedAttribute to be searched.
     * @return Returns <b>true</b> if the collection contains the specified value, otherwise, <b>false</b>.
     */
    public final boolean contains(ExtendedAttribute item) {
        return items.containsItem(item);
    }

    /**
     * Copies ExtendedAttribute objects from this collection to an array, starting at a particular array index.
     *
     * @param array      - The one-dimensional array that is the destination of the elements copied from this collection. The array must have zero-based indexing.
     * @param arrayIndex - The zero-based index in the array at which copying begins.
     */
    public final void copyTo(ExtendedAttribute[] array, int arrayIndex) {
        items.copyToTArray(array, arrayIndex);
    }

    final ExtendedAttribute getByFieldType(int extendedAttributeFieldType) {
        return getByFieldId(IntParser.format(extendedAttributeFieldType));
    }

    /**
     * Retrieves an extended attribute by fieldId.
     *
     * @param fieldId - The fieldId of the extended attribute.
     * @return The extended attribute with specified fieldId or null if no such attribute has found.
     */
    final ExtendedAttribute getByFieldId(String fieldId) {
        Iterator<ExtendedAttribute> iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                ExtendedAttribute value = iterator.next();
                if (StringUtil.areEqual(value.getFieldId(), fieldId)) {
                    return value;
                }
            }

            return null;
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Gets the object at the specified index.
     *
     * @param index - The zero-based index at which to get.
     * @return The ExtendedAttribute object at the specified zero-based index.
     */
    @Override
    public final ExtendedAttribute get(int index) {
        return items.get(index);
    }

    final ExtendedAttribute getItem(int index) {
        return get(index);
    }

    /**
     * Gets a value indicating the zero-based index of a specific ExtendedAttribute object.
     *
     * @param item The ExtendedAttribute object to locate in the collection.
     * @return The zero-based index of the ExtendedAttribute object if it is found in the collection; otherwise, -1.
     */
    public final int indexOf(ExtendedAttribute item) {
        return items.indexOf(item);
    }

    private void attachToParent() {
        Iterator<ExtendedAttribute> iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().setRow(parent);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Inserts a ExtendedAttribute object into the collection at the specified index.
     *
     * @param index - The zero-based index at which item should be inserted.
     * @param item  The ExtendedAttribute object to insert.
     */
    public final void insert(int index, ExtendedAttribute item) {
        if (item != null) {
            item.setRow(parent);
        }

        items.insertItem(index, item);
    }

    /**
     * Returns an iterator over the elements in this collection.
     *
     * @return an iterator over the elements in this collection.
     */
    @Override
    public Iterator<ExtendedAttribute> iterator() {
        return items.iterator();
    }

    Object itemAt(int index) {
        return getItem(index);
    }

    /**
     * Removes a specific extended attribute instance from the collection.
     *
     * @param item The extended attribute to remove from the collection.
     * @return Return <b>true</b> if the extended attribute is removed, otherwise, <b>false</b>.
     */
    @Override
    public final boolean remove(Object item) {
        if (item != null) {
            ((ExtendedAttribute) item).setRow(null);
        }

        return items.remove(item);
    }

    /**
     * Removes the ExtendedAttribute object at the specified index.
     *
     * @param index The zero-based index of the ExtendedAttribute object to remove.
     */
    @Override
    public final ExtendedAttribute remove(int index) {
        ExtendedAttribute extendedAttribute = items.get(index);
        if (extendedAttribute != null) {
            extendedAttribute.setRow(null);
        }

        items.removeAt(index);
        return extendedAttribute;
    }

    /**
     * Sets the object at the specified index.
     *
     * @param index - The zero-based index at which to set.
     * @param value The ExtendedAttribute object to set.
     */
    public final ExtendedAttribute set(int index, ExtendedAttribute value) {
        ExtendedAttribute old = items.get(index);
        if (old != null) {
            old.setRow(null);
        }

        items.set(index, value);
        if (value != null) {
            value.setRow(parent);
        }

        return old;
    }

    /**
     * Gets the number of elements contained in the collection.
     */
    @Override
    public final int size() {
        return items.size();
    }

    final void sortByFieldId() {
        items.sort(new FieldIdComparator());
    }

    private static final class FieldIdComparator implements Comparator<ExtendedAttribute> {
        @Override
        public final int compare(ExtendedAttribute x, ExtendedAttribute y) {
            if (x == null && y == null) {
                return 0;
            }

            if (x == null) {
                return -1;
            }

            if (y == null) {
                return 1;
            }

            return StringUtil.compare(x.getFieldId(), y.getFieldId(), (short) 4);
        }
    }

    com.aspose.tasks.private_.collections.ItemList<ExtendedAttribute> copyItems() {
        return new com.aspose.tasks.private_.collections.ItemList<>(items);
    }


    @Override
    public void sort(Comparator comparator) {
        super.sort(comparator);
    }


}
