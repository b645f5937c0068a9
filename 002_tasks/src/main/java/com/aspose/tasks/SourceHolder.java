/*
 * Holds one replaceable PairAction reference and marks it as a record through RecordMarker.
 */
package com.aspose.tasks;

final class SourceHolder<TEntity, T> implements RecordMarker {
    private PairAction<TEntity, T> source;

    public SourceHolder(PairAction<TEntity, T> source) {
        setSource(source);
    }

    public final PairAction<TEntity, T> getSource() {
        return source;
    }

    public final void setSource(PairAction<TEntity, T> value) {
        source = value;
    }
}
