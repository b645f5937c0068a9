/*
 * Gathers the rate values stored under four byte keys and turns them into Rate objects for a
 * resource. getRates checks the keys in a fixed order and copies each stored cost that is strictly
 * greater than zero. It passes the resulting list to ProjectHelper.readResourceRates.
 */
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

        // Zero or negative values are skipped, so a key holding 0 adds nothing to the list; the
        // same test repeats for each of the four keys.
        if (CostValue.greaterThan(getValueInternal(ValueTypeKeys.secondDurationKey), TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
            rates.addItem(((CostValue) getValueInternal(ValueTypeKeys.secondDurationKey)).copy());
        }

        if (CostValue.greaterThan(getValueInternal(ValueTypeKeys.thirdDurationKey), TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
            rates.addItem(((CostValue) getValueInternal(ValueTypeKeys.thirdDurationKey)).copy());
        }

        if (CostValue.greaterThan(getValueInternal(ValueTypeKeys.fourthDurationKey), TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
            rates.addItem(((CostValue) getValueInternal(ValueTypeKeys.fourthDurationKey)).copy());
        }

        if (CostValue.greaterThan(getValueInternal(ValueTypeKeys.fifthDurationKey), TypeUtil.toDecimal(Integer.valueOf(0), 9))) {
            rates.addItem(((CostValue) getValueInternal(ValueTypeKeys.fifthDurationKey)).copy());
        }

        return ProjectHelper.readResourceRates(resource, rates);
    }
}
