/*
 * Adds index-based insert, update and removal to a keyed table.
 */
package com.aspose.tasks;

interface ListEditor<TItemKey> extends KeyedTable<TItemKey>
{
    void insert(int index, TItemKey item);

    void update(int index, TItemKey item);

    void removeAt(int index);
}
