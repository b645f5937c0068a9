/*
 * Formats a view column's cell values by casting each value to TimephasedSnapshot and passing a
 * copy to the TextFormatter supplied at construction.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.TypeUtil;

class FormattedViewColumn extends ViewColumn {
    /**
     * Set once by the constructor and used by every format call.
     */
    private final TextFormatter converter;

    public FormattedViewColumn(String name, int fieldId, TextFormatter converter) {
        super(name, fieldId);
        this.converter = converter;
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
    String format(Object value) {
        final TimephasedSnapshot data = TypeUtil.cast(value, TimephasedSnapshot.class).copy();
        return converter.toText(data.copy());
    }
}
