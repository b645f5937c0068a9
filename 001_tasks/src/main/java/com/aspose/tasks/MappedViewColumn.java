/*
 * A view column that formats each cell value, cast to a key-value pair, through its KeyFormatter.
 * It has no field id, so getField and setField throw NotImplementedException.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collection.KeyValuePair;

class MappedViewColumn<K , V> extends ViewColumn {
    private final KeyFormatter<K, V> source;

    public MappedViewColumn(String name, int headerId, KeyFormatter<K, V> source) {
        super(name, headerId);

        this.source = source;
    }

    @Override
    public int getField() {
        throw new NotImplementedException();
    }

    @Override
    public void setField(int value) {
        throw new NotImplementedException();
    }

    @Override
    String formatValue(Object value) {
        KeyValuePair<K, V> pair = TypeUtil.cast(value, KeyValuePair.class).Clone();
        // The formatter receives a clone of the pair, not the value passed in.
        return source.formatKey(pair.Clone());
    }
}
