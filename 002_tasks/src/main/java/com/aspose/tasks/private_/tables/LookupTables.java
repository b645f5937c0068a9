/*
 * Builds one RangeLimitTable when the class loads and hands that same instance to every caller
 * through getRangeLimitTable.
 */
package com.aspose.tasks.private_.tables;

import com.aspose.tasks.private_.lookup.RangeLimitTable;

/**
 * Shared lookup tables of the colour converters.
 */
public final class LookupTables {
    /**
     * Room for a sample of 0..255 plus a chroma term of up to +-256 on either side.
     */
    private static final RangeLimitTable RANGE_LIMIT = new RangeLimitTable(256, 256 * 3);

    private LookupTables() {
    }

    /**
     * Every call returns the one shared table, so no caller owns it alone.
     */
    public static RangeLimitTable getRangeLimitTable() {
        return RANGE_LIMIT;
    }
}
