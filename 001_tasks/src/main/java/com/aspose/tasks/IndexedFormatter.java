/*
 * Pairs a fixed index with text: applyIndex looks the index up via ErrorCodes.getValue for a
 * model, toLabel formats it into a pattern, and self copies both index and text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;

final class IndexedFormatter extends FieldValue {
    private final int index;

    public IndexedFormatter(int index, String text) {
        super(0, text);
        this.index = index;
    }

    @Override
    public FieldValue self() {
        return new IndexedFormatter(this.index, this.getText());
    }

    public final Object applyIndex(Object model) {
        return ErrorCodes.getValue(model, this.index);
    }

    public final String toLabel() {
        return StringUtil.format(StringDecoder.decode(new byte[] {}), this.index);
    }
}
