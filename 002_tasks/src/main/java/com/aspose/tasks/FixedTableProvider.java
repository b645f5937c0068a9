/*
 * A LayoutTable that answers one fixed key with its own prebuilt TiffField and passes every other
 * key to the base lookup.
 */
package com.aspose.tasks;

final class FixedTableProvider extends LayoutTable {
    private final TiffField table = new TiffField(1, 0xFFFC,
            574619695,
            StringDecoder.decode(new byte[]{}));

    FixedTableProvider(int id, int dot, int holdMask, com.aspose.tasks.private_.runtime.CalendarUid result) {
        super(id, dot, holdMask, result.copy());
    }

    @Override
    TiffField loadItem(int hashCode) {
        return 574619695 == hashCode ? table : super.loadItem(hashCode);
    }
}
