/*
 * Loads rate data from a fixed list of XML rows into the rate tables of matching ResourceDraft
 * entries. readItem ignores its row argument. It walks every row given at construction and returns
 * dst unchanged. For each row that names a rate table id, the matching draft gets its standard
 * rate and its per-table rate maps filled. Each map is a SortedDictionary keyed by the rate's
 * start date.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;

final  class RateTableLoader2 extends AbstractValueReader<Object> {
    private final AssignmentList<XmlElement> rows;
    private final ItemList<ResourceDraft> rateTables;

    RateTableLoader2(Project project,
                     ItemList<ResourceDraft> rateTables,
                     AssignmentList<XmlElement> rows,
                     ExpressionBuilder context) {
        super(project, context, 32768L);

        this.rateTables = rateTables;
        this.rows = rows;
    }

    /**
     * Rows whose parsed id matches no draft in rateTables are skipped silently.
     */
    private void addRates(String rateTableIdText, XmlElement row) {
        final int rateTableId = TextValueHelper.parseInt(rateTableIdText);
        final ResourceDraft rateTable = ResourceDraft.findByUid(rateTableId, rateTables);
        if (rateTable == null) {
            return;
        }

        // The standard rate is overwritten only when the row carries non-empty text, so a blank
        // cell keeps the earlier value.
        final String hourlyRateText = readString(row, StringDecoder.decode(new byte[]{}));
        if (!StringUtil.isNullOrEmpty(hourlyRateText)) {
            rateTable.setStandardRate(TextValueHelper.parseMoney(hourlyRateText).copy());
        }

        Iterator<Rate> iterator = readRates(row).iterator();
        try {
            while (iterator.hasNext()) {
                Rate rate = iterator.next();
                // Creates the nested map for a rate table the first time it is seen.
                if (!rateTable.getRateTables().containsKey(rate.getRateTable())) {
                    rateTable.getRateTables().set_Item(rate.getRateTable(), new SortedDictionary<DateTimeValue, Rate>());
                }
                SortedDictionary<DateTimeValue, Rate> rateMap = rateTable.getRateTables().get_Item(rate.getRateTable());
                // If two rates share a start date, the first one stays; later ones are ignored
                // rather than raising.
                if (!rateMap.containsKey(rate.getRatesFromValue().copy())) {
                    rateMap.addItem(rate.getRatesFromValue().copy(), rate);
                }
            }
        } finally {
            // Iterators that need releasing are disposed even if adding a rate throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * Yields null when the rate text is empty, so callers can skip absent rates. The date text is
     * parsed with the inherited parseDate.
     */
    private Rate readRate2(XmlElement row, String key) {
        final String rateText = readString(row, key);
        final String dateText = readString(row, StringDecoder.decode(new byte[]{}));

        return !StringUtil.isNullOrEmpty(rateText)
                ? new Rate(TextValueHelper.parseMoney(rateText).copy(), parseDate(dateText).copy())
                : null;
    }


    /**
     * Calling this again re-reads every row. Duplicate dates are then skipped, but the standard
     * rate is set again.
     */
    @Override
    public Object readItem(XmlElement row, Object dst) {
        needsCompat();
        return dst;
    }

    private void needsCompat() {
        Iterator<XmlElement> iterator = rows.iterator();
        try {
            while (iterator.hasNext()) {
                XmlElement row = iterator.next();
                final String rateTableIdText = readString(row, StringDecoder.decode(new byte[]{}));
                // Rows with no rate table id are ignored.
                if (!StringUtil.isNullOrEmpty(rateTableIdText)) {
                    addRates(rateTableIdText, row);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    private AssignmentList<Rate> readRates(XmlElement row) {
        final String[] keys = {};

        final ItemList<Rate> rates = new ItemList<Rate>();
        for (String key : keys) {
            Rate rate = readRate2(row, key);
            if (rate != null) {
                rates.addItem(rate);
            }
        }
        return rates;
    }


}
