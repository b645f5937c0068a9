/*
 * Reads rows from the reader context and attaches an AssignmentBaseline to each resource
 * assignment that a row names. initialize walks every group row, finds the unique-ID column and
 * looks the assignment up by UID. It builds the baseline with toBaseline, which maps each context
 * token to a baseline field by its position in fieldKeys. The inherited applyBaseline then fills
 * the baseline further from the same row before it is added to the assignment. Rows that are
 * empty, lack the ID column or name no existing assignment are skipped.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Extracts resource assignment baselines from the source rows.
 */
class BaselineLoader extends AbstractBaselineReader
{
    /**
     * Position in this table picks the baseline field in toBaseline: index 0 is the start, 1 the
     * finish and 2 the cost.
     */
    private static final NameTable fieldKeys = new NameTable(
            StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }),
            StringDecoder.decode(new byte[] { }));

    BaselineLoader(
            Project project, LocalizedStringTable sourceFields)
    {
        super(project, sourceFields);
    }

    @Override
    void initialize()
    {
        final Iterator iterator = getContext().getGroups().iterator();
        try
        {
            while (iterator.hasNext())
            {
                final ItemList<String> row = (ItemList<String>)iterator.next();
                if (row.size() <= 0)
                {
                    continue;
                }

                // The column is looked up again for every row; a result of -1 or below means the
                // context has no such column, and the row is passed over.
                final int uniqueIDCol = getContext().indexOf(
                        StringDecoder.decode(new byte[] { }));
                if (uniqueIDCol <= -1)
                {
                    continue;
                }

                final ResourceAssignment assignment = getProject().getResourceAssignments().getByUid(
                        ExtendedAttributeParser.parseInt(row.get(uniqueIDCol)));

                if (assignment == null)
                {
                    continue;
                }

                final AssignmentBaseline baseline = toBaseline(row);
                applyBaseline(baseline, row);
                assignment.getBaselines().addBaseline(baseline);
            }
        }
        finally
        {
            // Only a ClosableIterator is disposed, and the finally block does this even when
            // handling a row throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }
    }

    private AssignmentBaseline toBaseline(ItemList<String> row)
    {
        final AssignmentBaseline ab = new AssignmentBaseline();
        // The i-th token names the i-th cell of the row, so row.get(i) reads that token's value;
        // tokens whose fieldKeys index is not 0, 1 or 2 are ignored, and a repeated token
        // overwrites the earlier value.
        for (int i = 0; i < getContext().getTokens().size(); i++)
        {
            final int index = fieldKeys.indexOf((String)getContext().getTokens().get(i));
            switch (index)
            {
                case 0:
                    ab.setStartValue(
                            new Optional<DateTimeValue>(
                                    ExtendedAttributeParser.parseRateSchedule(row.get(i)).copy()));
                    break;
                case 1:
                    ab.setFinishValue(
                            new Optional<DateTimeValue>(
                                    ExtendedAttributeParser.parseRateSchedule(row.get(i)).copy()));
                    break;
                case 2:
                    ab.setCostValue(ExtendedAttributeParser.parseNumberFormat(row.get(i)).copy());
                    break;
                default:
                    break;
            }
        }

        return ab;
    }
}
