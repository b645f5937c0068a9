package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CloseableIterator;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.collections.ItemIterable;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.RateMap;
import com.aspose.tasks.private_.records.MppRecord;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;

final  class RateTableLoader2 extends AbstractValueReader<Object> {
    private final ItemIterable<MppRecord> rows;
    private final ItemList<ResourceDraft> rateTables;

    RateTableLoader2(Project project,
                     ItemList<ResourceDraft> rateTables,
                     ItemIterable<MppRecord> rows,
                     TokenStack context) {
        super(project, context, 32768L);

        this.rateTables = rateTables;
        this.rows = rows;
    }

    private void addRates(String rateTableIdText, MppRecord row) {
        final int rateTableId = TextValueHelper.parseInt(rateTableIdText);
        final ResourceDraft rateTable = ResourceDraft.findByUid(rateTableId, rateTables);
        if (rateTable == null) {
            return;
        }

        final String hourlyRateText = readString(row, StringDecoder.decode(new byte[]{}));
        if (!StringUtils.isEmpty(hourlyRateText)) {
            rateTable.setStandardRate(TextValueHelper.parseMoney(hourlyRateText).copy());
        }

        Iterator<Rate> iterator = readRates(row).iterator();
        try {
            while (iterator.hasNext()) {
                Rate rate = iterator.next();
                if (!rateTable.getRateTables().containsKey(rate.getRateTable())) {
                    rateTable.getRateTables().set_Item(rate.getRateTable(), new RateMap<>());
                }
                RateMap rateMap = (RateMap) rateTable.getRateTables().get_Item(rate.getRateTable());
                if (!rateMap.containsKey(rate.getEffectiveDate().copy())) {
                    rateMap.addItem(rate.getEffectiveDate().copy(), rate);
                }
            }
        } finally {
            if (TypeUtil.implementsType(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }

    private Rate readRate2(MppRecord row, String key) {
        final String rateText = readString(row, key);
        final String dateText = readString(row, StringDecoder.decode(new byte[]{}));

        return !StringUtils.isEmpty(rateText)
                ? new Rate(TextValueHelper.parseMoney(rateText).copy(), parseDate(dateText).copy())
                : null;
    }


    @Override
    public Object process(MppRecord row, Object dst) {
        needsCompat();
        return dst;
    }

    private void needsCompat() {
        Iterator<MppRecord> iterator = rows.iterator();
        try {
            while (iterator.hasNext()) {
                MppRecord row = iterator.next();
                final String rateTableIdText = readString(row, StringDecoder.decode(new byte[]{}));
                if (!StringUtils.isEmpty(rateTableIdText)) {
                    addRates(rateTableIdText, row);
                }
            }
        } finally {
            if (TypeUtil.implementsType(iterator, CloseableIterator.class)) {
                ((CloseableIterator) iterator).dispose();
            }
        }
    }

    private ItemIterable<Rate> readRates(MppRecord row) {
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
