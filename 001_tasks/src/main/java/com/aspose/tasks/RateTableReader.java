/*
 * Reads resource rate data from a list of XML rows into the project's resources. readValue looks
 * up each row's resource by uid and applies its standard rate, max units and rate entries. Each
 * added rate sets a bit for its rate table in a per-resource mask, and needsYearOffset then merges
 * equal rates in every table whose bit is set. The XmlNode argument is not used, and the parameter
 * is returned unchanged.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class RateTableReader extends ProjectValueReader<Object> {
    private static final String[] EMPTY_NAMES = new String[] {};
    private static final int[] RATE_INDEXES = new int[] { 0, 1, 2, 3, 4 };

    private final AssignmentList<XmlElement> sourceRows;
    /**
     * Bit i set means rates were added to rate table i of that resource during this read.
     */
    private final Dictionary<Resource, Byte> bitmasksByResource = new Dictionary<Resource, Byte>();

    RateTableReader(Project project, AssignmentList<XmlElement> sourceRows, ExpressionBuilder builder) {
        super(project, builder, 32768L);
        this.sourceRows = sourceRows;
    }

    /**
     * Each value is set only when its child text is non-empty, so a missing element leaves the
     * resource's current value.
     */
    private void applyResourceRates(XmlElement rateRow, Resource resource) {
        if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(rateRow, StringDecoder.decode(new byte[]{})))) {
            resource.setCostAttribute(Rsc.STANDARD_RATE.Clone(),
                    ProjectAttributeHelper.parseDecimal(
                            ProjectAttributeHelper.getChildText(rateRow, StringDecoder.decode(new byte[]{}))).copy());
        }

        if (!StringUtil.isNullOrEmpty(ProjectAttributeHelper.getChildText(rateRow, StringDecoder.decode(new byte[]{})))) {
            resource.set(Rsc.MAX_UNITS.Clone(), Double.valueOf(ProjectAttributeHelper
                    .parseDouble(ProjectAttributeHelper.getChildText(rateRow, StringDecoder.decode(new byte[]{})))));
        }

        readRates(rateRow, resource);
    }

    /**
     * Example: a mask of 5 (bits 1 and 4) merges equal rates in tables 0 and 2 only.
     */
    private void needsYearOffset() {
        Iterator iterator = bitmasksByResource.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Resource, Byte> item;
                item = (KeyValuePair<Resource, Byte>) iterator.next();
                for (int index : RATE_INDEXES) {
                    byte bit = rateBit(index);
                    if ((item.getValue() & bit) == bit) {
                        ProjectFormatHelper.mergeEqualRates(item.getKey().getRates().getByRateType(index));
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    @Override
    public Object readValue(XmlNode ignored, Object parameter) {
        Iterator iterator = sourceRows.iterator();
        try {
            while (iterator.hasNext()) {
                XmlElement row = (XmlElement) iterator.next();
                String resourceUid = ProjectAttributeHelper.getChildText(row, StringDecoder.decode(new byte[]{}));
                // Rows with empty uid text, or a uid that matches no resource, are skipped.
                if (!StringUtil.isNullOrEmpty(resourceUid)) {
                    Resource resource = getProject().getResources()
                            .getByUid(ProjectAttributeHelper.parseInt(resourceUid));
                    if (resource != null) {
                        applyResourceRates(row, resource);
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Runs after all rows so that merging sees every rate added for a resource.
        needsYearOffset();
        return parameter;
    }

    private void readRate(XmlElement row, Resource resource, String costName, int index) {
        String financialRate = ProjectAttributeHelper.getChildText(row, costName);
        // No cost text means no rate is added and the mask is left unchanged.
        if (StringUtil.isNullOrEmpty(financialRate)) {
            return;
        }
        CostValue cost = ProjectAttributeHelper.parseDecimal(financialRate).copy();
        DateTimeValue from = parseDateTime(ProjectAttributeHelper.getChildText(row, StringDecoder.decode(new byte[]{})))
                .copy();
        Rate rate = new Rate(cost.copy(), from.copy());
        rate.setRateTable(index);
        resource.getRates().addRate(rate);
        markRateTable(resource, index);
    }

    private void readRates(XmlElement row, Resource resource) {
        int index = 0;
        // The index counts positions in EMPTY_NAMES, so a name's position is its rate table and
        // its mask bit.
        for (String field : EMPTY_NAMES) {
            readRate(row, resource, field, index++);
        }
    }

    /**
     * found is true when the resource has no mask yet, and then the mask is stored as this bit
     * alone. Otherwise the stored mask is ORed with the bit and written back only if that adds a
     * bit, e.g. 1 with index 2 becomes 5.
     */
    private void markRateTable(Resource resource, int index) {
        byte flags = 0;
        byte bit = rateBit(index);
        Byte[] tmpByte = new Byte[] { flags };
        boolean found = !bitmasksByResource.tryGetValue(resource, tmpByte);
        flags = tmpByte[0];
        if (found) {
            bitmasksByResource.set_Item(resource, Byte.valueOf(bit));
        }

        byte updated = (byte) (flags | bit);
        if (flags == updated) {
            return;
        }

        bitmasksByResource.set_Item(resource, Byte.valueOf(updated));
    }

    /**
     * Indexes 0 to 4 give 1, 2, 4, 8 and 16.
     */
    private static byte rateBit(int index) {
        return (byte) (1 << index);
    }
}
