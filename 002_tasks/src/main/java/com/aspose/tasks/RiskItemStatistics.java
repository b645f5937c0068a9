/*
 * Collects the simulated date values of one task for one risk item type and reports their mean,
 * extremes, standard deviation and percentiles. Values arrive through setValue and are stored in a
 * RunningStatistics object sized by the owning collection's iteration count. Each public getter
 * converts the internal DateTimeValue result to a java.util.Date, and the raw methods give code in
 * this package the unconverted value.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.EnumHelper;

import java.util.Date;

public class RiskItemStatistics
{
    private final int itemType;
    /**
     * Built lazily on the first percentile request and never reset in this class, so percentile
     * requests should come after all values have been added.
     */
    private PercentileSelector<DateTimeValue> percentiles;
    private final RunningStatistics statistics;
    private final Task task;

    RiskItemStatistics(Task task, int itemType, RiskItemStatisticsCollection opt)
    {
        this.task = task;
        this.itemType = itemType;
        // The owning collection is used only for its iteration count; this object keeps no
        // reference to it.
        this.statistics = new RunningStatistics(task.getParentProject(), opt.getIterationCount());
    }

    final void setValue(DateTimeValue value)
    {
        statistics.addValue(value.copy());
    }

    public final Date getExpectedValue()
    {
        return DateTimeValue.toDate(expectedValueRaw());
    }

    DateTimeValue expectedValueRaw()
    {
        return statistics.getMean();
    }

    public final int getItemType()
    {
        return itemType;
    }

    public final Date getMaximum()
    {
        return DateTimeValue.toDate(maximumRaw());
    }

    DateTimeValue maximumRaw()
    {
        return statistics.getMaximum();
    }

    public final Date getMinimum()
    {
        return DateTimeValue.toDate(minimumRaw());
    }

    DateTimeValue minimumRaw()
    {
        return statistics.getMinimum();
    }

    public final Date getPercentile(int value)
    {
        return DateTimeValue.toDate(percentileRaw(value));
    }

    DateTimeValue percentileRaw(int value)
    {
        // Accepts 1 to 100 inclusive; 0 and 101 both throw.
        if (value <= 0 | value > 100)
        {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {  }));
        }

        if (percentiles == null)
        {
            // Builds the selector from the values recorded so far, then reuses it for every later
            // percentile request.
            percentiles = new PercentileSelector<DateTimeValue>(statistics.getValues());
        }
        return percentiles.getPercentile(value);
    }

    public final Duration getStandardDeviation()
    {
        return statistics.getStandardDeviation();
    }

    final RunningStatistics getStatistics()
    {
        return statistics;
    }

    @Override
    public String toString()
    {
        TextBuilder sb = new TextBuilder();
        // The first line joins the task, a separator and the name EnumHelper finds for the item
        // type in RiskItemType.
        sb.append(StringUtil.concat(task, StringDecoder.decode(new byte[] {  }), EnumHelper.getName(RiskItemType.class, itemType)));
        sb.appendLine();

        sb.append(StringDecoder.decode(new byte[] {  }));
        // The second line holds a label and the mean, formatted with a format string; the standard
        // deviation follows on its own line.
        sb.appendLine(expectedValueRaw().toString(StringDecoder.decode(new byte[] {  })));
        sb.append(StringDecoder.decode(new byte[] {  }));
        sb.appendLine(getStandardDeviation().toString());

        return sb.toString();
    }
}
