/*
 * View column whose cell text comes from a LabelProvider: formatValue treats the value as a
 * VersionedState and returns the provider's label for it, while getting or setting the field
 * always throws NotImplementedException.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.NotImplementedException;
import com.aspose.tasks.private_.runtime.TypeUtil;

class ViewColumnAdapter extends ViewColumn {
    private final LabelProvider labelProvider;

    public ViewColumnAdapter(final String title, final int width,
            final LabelProvider labelProvider) {

        super(title, width);

        this.labelProvider = labelProvider;
    }

    @Override
    public int getField() {
        throw new NotImplementedException();
    }

    @Override
    public void setField(final int value) {
        throw new NotImplementedException();
    }

    @Override
    String formatValue(final Object value) {
        final VersionedState label = TypeUtil.as(value, VersionedState.class).copy();
        return labelProvider.getLabel(label.copy());
    }
}
