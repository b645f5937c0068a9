/*
 * Sends each item to two consumers in turn, first then second, through the same XmlElementWriter,
 * so two writers can act as one ItemConsumer.
 */
package com.aspose.tasks;

class CompositeWriter<T> implements ItemConsumer<T> {

    public CompositeWriter(ItemConsumer<T> first, ItemConsumer<T> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(T item, XmlElementWriter writer) {
        first.accept(item, writer);
        second.accept(item, writer);
    }

    private final ItemConsumer<T> first;
    private final ItemConsumer<T> second;
}
