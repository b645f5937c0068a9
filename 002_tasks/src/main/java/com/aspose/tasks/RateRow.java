/*
 * Holds one rate row as fields keyed by integer position, read and written through RateColumns,
 * and turns its four rate slots into a resource's rate list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

class RateRow extends FieldContainer<Integer, RateRow>
{
	RateRow()
	{
		super(Integer.class, RateRow.class);
	}

	/**
	 * Checks slots rateOne to rateFour in that order and keeps only the non-zero ones, so rates
	 * 50, 0, 75, 0 give a two-item list of 50 then 75; PrimaveraValueParser.toRateList then builds
	 * the Rate list for the given resource.
	 */
	final ItemList<Rate> collectRates(Resource resource)
	{
		ItemList result = new ItemList<>();
		if (CostValue.notEqual(this.getValueInternal(RateColumns.rateOne), TypeUtil.toDecimal(0, 9)))
		{
			result.addItem(((CostValue) this.getValueInternal(RateColumns.rateOne)).copy());
		}
		if (CostValue.notEqual(this.getValueInternal(RateColumns.rateTwo), TypeUtil.toDecimal(0, 9)))
		{
			result.addItem(((CostValue) this.getValueInternal(RateColumns.rateTwo)).copy());
		}
		if (CostValue.notEqual(this.getValueInternal(RateColumns.rateThree), TypeUtil.toDecimal(0, 9)))
		{
			result.addItem(((CostValue) this.getValueInternal(RateColumns.rateThree)).copy());
		}
		if (CostValue.notEqual(this.getValueInternal(RateColumns.rateFour), TypeUtil.toDecimal(0, 9)))
		{
			result.addItem(((CostValue) this.getValueInternal(RateColumns.rateFour)).copy());
		}
		return PrimaveraValueParser.toRateList(resource, result);
	}
}
