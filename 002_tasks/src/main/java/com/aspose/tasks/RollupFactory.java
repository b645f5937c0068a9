/*
 * Maps an attribute definition to a ValueExtractor. The rollup type picks the extractor. For
 * rollup types 1 and 2 the custom-field type also picks a comparer, which type 2 wraps in
 * ReversedComparator before handing it to MaxAttributeSelector. Rollup type 0 and unknown types
 * yield null, so callers must handle a missing extractor.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

class RollupFactory
{
	/**
	 * Returns null for custom-field types outside 1 to 7, which makes create return null too.
	 */
	private static ExtendedAttributeCollection2 createAccumulator(int cfType)
	{
		switch (cfType)
		{
			case 1:
			case 6:
				return new ExtendedAttributeComparer();
			case 2:
			case 4:
			case 7:
				return new ExtendedAttributeComparator();
			case 3:
				return new DurationComparator();
			case 5:
				return new FlagAttributeComparer();
			default:
				return null;
		}
	}
	
	/**
	 Creates the rollup accumulator for the attribute definition.
	 
	 @param definition The attribute.
	 @return The rollup accumulator.
	*/
	public static ValueExtractor create(ExtendedAttributeDefinition definition)
	{
		if (definition == null)
		{
			// A null definition throws here instead of producing a null result.
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		switch (definition.getRollupType())
		{
			case 1:
			{
				ExtendedAttributeCollection2 acc = createAccumulator(definition.getCfType());
				if (acc != null)
				{
					return new MaxAttributeSelector(definition, acc);
				}
				return null;
			}
			case 2:
			{
				ExtendedAttributeCollection2 acc = createAccumulator(definition.getCfType());
				if (acc != null)
				{
					ReversedComparator reversed = new ReversedComparator(acc);
					return new MaxAttributeSelector(definition, reversed);
				}
				return null;
			}
			case 0:
				return null;
			case 3:
				return new IntegerIncrementer(definition);
			case 4:
				return new CustomFieldFormulaConverter(definition);
			case 5:
				return new ExtendedAttributeAggregator(definition);
			case 6:
				return new TaskSummaryCalculator(definition);
			case 7:
				return new ChildCountAggregate(definition);
			case 8:
				return new OutlineNumberCounter(definition);
			default:
				return null;
		}
	}
}
