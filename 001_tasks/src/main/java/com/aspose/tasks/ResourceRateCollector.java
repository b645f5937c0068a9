package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

class ResourceRateCollector extends TypedKeyStore<Byte> {

    ResourceRateCollector() {
        super(ByteEncodingRegistry.class);
    }

    final ItemList<Rate> getRates(Resource resource) {
        ItemList rates = new ItemList<>();

        if (CostValue.greaterThan(readValue(RateFieldKeys.secondDurationKey), TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
            rates.addItem(((CostValue) readValue(RateFieldKeys.secondDurationKey)).toDouble());
        }

        if (CostValue.greaterThan(readValue(RateFieldKeys.thirdDurationKey), TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
            rates.addItem(((CostValue) readValue(RateFieldKeys.thirdDurationKey)).toDouble());
        }

        if (CostValue.greaterThan(readValue(RateFieldKeys.fourthDurationKey), TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
            rates.addItem(((CostValue) readValue(RateFieldKeys.fourthDurationKey)).toDouble());
        }

        if (CostValue.greaterThan(readValue(RateFieldKeys.fifthDurationKey), TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
            rates.addItem(((CostValue) readValue(RateFieldKeys.fifthDurationKey)).toDouble());
        }

        return RateListBuilder.createRates(resource, rates);
    }
}
