package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Collections.Generic.List;
import com.aspose.tasks.private_.Collections.Generic.SortedDictionary;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.Money;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.data.DataBlock;
import com.aspose.tasks.private_.data.DataEntry;
import com.aspose.tasks.private_.data.DataNode;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

class ResourceRateTableReader extends ParserContextBase {

    private final List<ResourceData> resources;
    private final DataEntry children;

    ResourceRateTableReader(Project project, List<ResourceData> resources, DataEntry children1,
            ParseErrorCallback parseErrorCallback) {
        super(project, parseErrorCallback);
        this.resources = resources;
        children = children1;
    }

    @Override
    public Object parse(DataBlock childBlock, Object parent, String[] context) {
        processChildren();
        return parent;
    }

    private void processChildren() {
        Iterator iterator = this.children.iterator();
        try {
            while (iterator.hasNext()) {
                DataBlock item2 = BitOps.castOrNull((DataNode) iterator.next(), DataBlock.class);
                if (item2 == null) {
                    continue;
                }
                String resId = FieldStream.getTextValue(item2,
                        StringDecoder.decode(new byte[]{}));
                if (StringHelper.isNullOrEmpty(resId)) {
                    continue;
                }
                applyRateTable(resId, item2);
            }
        } finally {
            if (BitOps.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private void applyRateTable(String id, DataBlock field) {
        int rid = FieldStream.parseIntOrMin(id);
        ResourceData resourceData = ResourceData.findById(rid, resources);
        if (resourceData == null) {
            return;
        }

        String sraHint = FieldStream.getTextValue(field,
                StringDecoder.decode(new byte[]{}));
        if (!StringHelper.isNullOrEmpty(sraHint)) {
            resourceData.setStandardRate(FieldStream.parseAmount(sraHint).getAmount());
        }
        Iterator iterator = createRates(field).iterator();
        try {
            while (iterator.hasNext()) {
                Rate rt = (Rate) iterator.next();
                if (!resourceData.getRateTable().containsKey(rt.getRateTable())) {
                    resourceData.getRateTable().set_Item(rt.getRateTable(), new SortedDictionary<>());
                }
                SortedDictionary table = (SortedDictionary) resourceData.getRateTable()
                        .get_Item(rt.getRateTable());
                if (!table.containsKey(rt.ratesFromValue().toDate())) {
                    table.addItem(rt.ratesFromValue().toDate(), rt);
                }
            }
        } finally {
            if (BitOps.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    private Rate createRate(DataBlock field, String id) {
        String mnHint = FieldStream.getTextValue(field, id);
        String dtHint = FieldStream.getTextValue(field,
                StringDecoder.decode(new byte[]{}));
        if (!StringHelper.isNullOrEmpty(mnHint)) {
            Money mn = FieldStream.parseAmount(mnHint).getAmount();
            DateTicks date = FieldStream.parseDateTime(this.getProject(),
                    dtHint).getDateTime();
            return new Rate(mn, date);
        } else {
            return null;
        }
    }

    private IGenericEnumerable<Rate> createRates(DataBlock field) {
        String[] ids = {};
        List<Rate> rates = new List<Rate>();
        for (String id : ids) {
            Rate item = createRate(field, id);
            if (item != null) {
                rates.addItem(item);
            }

        }
        return rates;
    }

}
