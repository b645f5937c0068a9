/*
 * Holds the ordered TableField entries of one Table and passes the List operations on to an
 * internal ItemList. The single-item add methods reject null and set the owning table on each
 * field before storing it, and set does the same, so a field placed this way points back at its
 * table. getByField finds the first entry with a given field value, and getParentProject reaches
 * the project through the owning table.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class TableFieldCollection implements List<TableField> {
    /**
     * Owning table, fixed at construction; it is set on fields passed to add or set and is used to
     * reach the project.
     */
    private final Table parentTable;
    private final com.aspose.tasks.private_.collections.ItemList<TableField> fields;

    /**
     * Package-private, so only code in this package creates a collection, passing the table that
     * owns it.
     */
    TableFieldCollection(Table parent) {
        parentTable = parent;
        fields = new com.aspose.tasks.private_.collections.ItemList<TableField>();
    }

    @Override
    public boolean add(TableField item) {
        // Null is rejected before anything else happens, so no parent is set and nothing is
        // stored.
        if (item == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // The parent is set before insertion, so the stored field already points at this table.
        item.setParentTable(parentTable);
        return fields.add(item);
    }

    @Override
    public final void add(int i, TableField tableField) {
        if (tableField == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        tableField.setParentTable(parentTable);
        fields.add(i, tableField);
    }

    @Override
    public boolean addAll(Collection<? extends TableField> c) {
        return fields.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends TableField> c) {
        return fields.addAll(index, c);
    }

    @Override
    public void clear() {
        fields.clear();
    }

    @Override
    public boolean contains(Object o) {
        return fields.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return fields.containsAll(c);
    }

    /**
     * Linear scan in list order: with duplicate field values the first match wins, and null is
     * returned when nothing matches, including on an empty collection.
     */
    TableField getByField(int fieldValue) {
        for (TableField field : fields) {
            if (field.getField() == fieldValue) return field;
        }
        return null;
    }

    @Override
    public TableField get(int i) {
        return fields.get(i);
    }

    public Project getParentProject() {
        // Each call goes through the table, so the result follows whatever project the table
        // reports at that moment.
        return parentTable.getParentProject();
    }

    @Override
    public int indexOf(Object o) {
        return fields.indexOf(o);
    }

    public int indexOf(TableField item) {
        return fields.indexOf(item);
    }

    @Override
    public boolean isEmpty() {
        return fields.isEmpty();
    }

    @Override
    public Iterator<TableField> iterator() {
        return fields.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return fields.lastIndexOf(o);
    }

    @Override
    public ListIterator<TableField> listIterator() {
        return fields.listIterator();
    }

    @Override
    public ListIterator<TableField> listIterator(int index) {
        return fields.listIterator(index);
    }

    @Override
    public boolean remove(Object o) {
        return fields.remove(o);
    }

    @Override
    public TableField remove(int i) {
        return fields.remove(i);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return fields.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return fields.retainAll(c);
    }

    @Override
    public TableField set(int i, TableField tableField) {
        // The new field gets this table as parent before it replaces the old one; the returned
        // previous field keeps the parent it already had.
        tableField.setParentTable(parentTable);
        return fields.set(i, tableField);
    }

    @Override
    public int size() {
        return fields.size();
    }

    @Override
    public List<TableField> subList(int fromIndex, int toIndex) {
        return fields.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return fields.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return fields.<T>toArray(a);
    }
}
