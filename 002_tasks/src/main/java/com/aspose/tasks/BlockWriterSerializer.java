/*
 * Builds a Filter from a fixed record, a var record and a map of extra var blocks. The uid, name,
 * menu flag and type come from fixed positions, and criteria are read only when block 6 is
 * present.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collection.GenericDictionary;

/**
 * Reads a filter from its fixed and var data held as byte arrays. The criteria are the var block
 * under key 6, parsed by the codec that createCriteriaCodec returns.
 */
class BlockWriterSerializer {
    protected FilterCriteriaReader2 createCriteriaCodec() {
        return new FilterCriteriaReader();
    }

    public final Filter readFilter(byte[] fixedData, byte[] varData,
            GenericDictionary<Integer, byte[]> varMeta) {
        Filter filter = new Filter();
        // The uid is the int at offset 0, and the name is the string from offset 4 to the end of
        // the var data.
        filter.setUid(BinaryConverter.readInt32FromBytes(varData, 0));
        filter.setName(BinaryConverter.readStringToEnd(new ByteSlice(varData), 4));
        // A null fixed record reads as not shown in the menu; otherwise the 0x08 bit of byte 8
        // decides.
        filter.setShowInMenu(fixedData != null && (fixedData[8] & 8) != 0);
        // A value of 1 in byte 108 gives type 1, and any other value gives 0.
        filter.setFilterType((varData[108] & 0xFF) == 1 ? 1 : 0);

        byte[][] found = {null};
        // With no map, no key 6 or a null block, the filter is returned without criteria.
        if (varMeta == null || !varMeta.tryGetValue(6, found) || found[0] == null) {
            return filter;
        }

        byte[] criteriaData = found[0];
        // The lowest bit of byte 4 of the criteria data sets whether related summary rows are
        // shown.
        filter.setShowRelatedSummaryRows((criteriaData[4] & 0xFF & 1) == 1);
        filter.setCriteria(createCriteriaCodec().readCriteria(criteriaData, 0, -1));
        return filter;
    }
}
