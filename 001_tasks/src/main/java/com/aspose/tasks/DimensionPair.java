/*
 * Pairs a DigestHolder with an integer index and exposes both through getters; only the holder's
 * secondary key shapes the text form.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;

final class DimensionPair implements Marker, ExportHook {
    private final int index;
    private final DigestHolder grid;

    public DimensionPair(DigestHolder grid, int index) {
        this.grid = grid;
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }

    public final DigestHolder getGrid() {
        return grid;
    }

    @Override
    public String toString() {
        // Width and height come from the grid's secondary key and are formatted with the current
        // culture, so the index never appears in the resulting string.
        return StringUtil.format(CultureInfo.getCurrentCulture(), StringDecoder.decode(new byte[]{}), new Object[]{grid.getSecondaryKey().getWidth(), grid.getSecondaryKey().getHeight()});
    }
}
