/*
 * Chooses the rollup value converter for an extended attribute definition from its rollup type.
 * For rollup types 1 and 2, a comparer is picked from the definition's custom field type and
 * wrapped in MaxAttributeSelector; type 2 reverses the comparer first. Rollup types 3 to 8 map
 * one-to-one to dedicated converters. Type 0, unknown rollup types, and field types with no
 * comparer all yield null.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;

class ExtendedAttributeFactory2 {
    /**
     * Field types 1 and 6 share one comparer, and 2, 4 and 7 share another. Any value outside 1 to
     * 7 returns null, which makes create return null.
     */
    private static ExtendedAttributeCollection2 createHandler(int dataType) {
        switch (dataType) {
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

    public static ValueConverter create(ExtendedAttributeDefinition definition) {
        if (definition == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        switch (definition.getRollupType()) {
            case 0:
                return null;

            case 1:
                {
                    ExtendedAttributeCollection2 comparer = createHandler(definition.getCfType());
                    if (comparer != null) {
                        return new MaxAttributeSelector(definition, comparer);
                    }
                    // With no comparer, the break leads to the final return of null.
                    break;
                }

            case 2:
                {
                    ExtendedAttributeCollection2 comparer = createHandler(definition.getCfType());
                    if (comparer != null) {
                        // Reversing the comparer's order lets rollup type 2 reuse
                        // MaxAttributeSelector with the opposite ordering to type 1.
                        ReversedComparator reversed = new ReversedComparator(comparer);
                        return new MaxAttributeSelector(definition, reversed);
                    }
                    break;
                }

            case 3:
                return new IndexCounter(definition);

            case 4:
                return new CustomFieldFormulaConverter(definition);

            case 5:
                return new ExtendedAttributeAggregator(definition);

            case 6:
                return new AverageAttributeAggregator(definition);

            case 7:
                return new MinMaxAttributeAggregator(definition);

            case 8:
                return new AccumulatedValueCounter(definition);

            default:
                break;
        }

        return null;
    }
}
