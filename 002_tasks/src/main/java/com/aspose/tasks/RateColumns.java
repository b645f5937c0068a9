/*
 * Typed column mappings for one rate row, each built from a Key with a position and a value class
 * and then turned into a ValueKeyMapping. Positions 0 to 3 hold id, maximum units, standard rate
 * and start date, which ResourceRateLoader fills. Positions 4 to 7 are the four rate slots that
 * RateRow.collectRates reads.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;

class RateColumns
{
	public static final ValueKeyMapping<Integer, Integer, Integer> rateId = new Key<>(0, Integer.class).getMapping();

	public static final ValueKeyMapping<Double, Integer, Double> maxUnits = new Key<>(1, Double.class).getMapping();

	public static final ValueKeyMapping<CostValue, Integer, CostValue> standardRate = new Key<>(2, CostValue.class).getMapping();

	public static final ValueKeyMapping<DateTimeValue, Integer, DateTimeValue> startDate = new Key<>(3, DateTimeValue.class).getMapping();

	public static final ValueKeyMapping<CostValue, Integer, CostValue> rateOne = new Key<>(4, CostValue.class).getMapping();

	public static final ValueKeyMapping<CostValue, Integer, CostValue> rateTwo = new Key<>(5, CostValue.class).getMapping();

	public static final ValueKeyMapping<CostValue, Integer, CostValue> rateThree = new Key<>(6, CostValue.class).getMapping();

	public static final ValueKeyMapping<CostValue, Integer, CostValue> rateFour = new Key<>(7, CostValue.class).getMapping();
}
