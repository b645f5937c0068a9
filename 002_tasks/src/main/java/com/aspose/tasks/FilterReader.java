/*
 * Builds a Filter from binary records: the uid and name come from the entry, the menu flag from
 * the segment, and the filter type from entry byte 108. Subclasses supply the id used to look up a
 * criteria block and the parser that turns it into criteria. If no block is found, the filter
 * keeps only these header fields.
 */
package com.aspose.tasks;

abstract class FilterReader {
    protected abstract FilterCriteriaBuilder getCriteriaParser();

    protected abstract int getFilterId();

    public final Filter readFilter(
            ByteSlice segment,
            ByteSlice filterEntry,
            MaskedIdMap<ByteSlice> filterCriteria) {
        Filter filter = new Filter();
        filter.setUid(BinaryConverter.readInt32Reader(filterEntry.copy(), 0));

        filter.setName(BinaryConverter.readStringToEnd(filterEntry.copy(), 4));
        // An empty segment means the filter is not shown in the menu; otherwise only bit 3 of byte
        // 8 matters.
        filter.setShowInMenu(segment.isNotEmpty() &&
                (segment.byteAt(8) & 0xFF & 8) != 0);

        // Any byte value other than 1 gives type 0.
        filter.setFilterType((filterEntry.byteAt(108) & 0xFF) == 1 ? 1 : 0);

        ByteSlice foundSegment = new ByteSlice();
        // The one-element array lets readInto hand back the found slice.
        ByteSlice[] arrByteSegment = new ByteSlice[]{foundSegment};
        boolean isEmpty = filterCriteria == null ||
                !filterCriteria.readInto(getFilterId(), arrByteSegment) ||
                !arrByteSegment[0].isNotEmpty();
        foundSegment = arrByteSegment[0];
        if (isEmpty)
            return filter;
        boolean isEmpty2 = !foundSegment.isNotEmpty();
        if (isEmpty2)
            return filter;

        int showRelated = foundSegment.byteAt(4);
        // Only the lowest bit of byte 4 sets the related-summary-rows flag.
        filter.setShowRelatedSummaryRows((showRelated & 0xFF & 1) == 1);
        filter.setCriteria(getCriteriaParser().buildCriteria(foundSegment.copy(), 0, -1));
        return filter;
    }
}
