/*
 * Holds one lag entry (value, unit code and fraction) together with enabled and visible flags, and
 * renders it through getDescription by filling a decoded format template. joinEntries concatenates
 * the descriptions of a list of entries between two decoded wrapper strings. Both flags are set to
 * true by the constructor and only private accessors reach them, so every description is built
 * with both flags true.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;

class IntervalEntry extends TextWriterBase
{
    private boolean enabled;
    private boolean visible;
    /**
     * Lag amount, its unit code and its fractional part, all passed to the description template.
     */
    private int lagValue;
    private int lagUnit;
    private double lagFraction;

    public IntervalEntry()
    {
        setEnabled(true);
        setVisible(true);
    }


    private boolean getEnabled()
    {
        return enabled;
    }

    private void setEnabled(boolean value)
    {
        enabled = value;
    }

    private boolean getVisible()
    {
        return visible;
    }

    private void setVisible(boolean value)
    {
        visible = value;
    }

    public final int getLagValue()
    {
        return lagValue;
    }

    public final void setLagValue(int value)
    {
        lagValue = value;
    }

    public final int getLagUnit()
    {
        return lagUnit;
    }

    public final void setLagUnit(int value)
    {
        lagUnit = value;
    }

    public final double getLagFraction()
    {
        return lagFraction;
    }

    public final void setLagFraction(double value)
    {
        lagFraction = value;
    }

    /**
     * Descriptions are appended in iteration order with no separator between them. An empty list
     * yields only the two decoded wrapper strings.
     */
    public static String joinEntries(AssignmentList<IntervalEntry> entries)
    {
        TextBuilder sb = new TextBuilder();
        sb.append(StringDecoder.decode(new byte[] {}));
        Iterator iterator = entries.iterator();
        try
        {
            while (iterator.hasNext())
            {
                sb.append(((IntervalEntry)iterator.next()).getDescription());
            }
        }
        finally
        {
            // The iterator is disposed even if a description throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class))
            {
                ((ClosableIterator)iterator).dispose();
            }
        }
        sb.append(StringDecoder.decode(new byte[] {}));
        return sb.toString();
    }

    @Override
    public String getDescription()
    {
        // Template arguments go in the order unit, value, fraction, enabled text, visible text;
        // the template's placeholders decide where each appears.
        return StringUtil.format(StringDecoder.decode(new byte[] {}),
                new Object[] {getLagUnit(), getLagValue(), getLagFraction(), booleanToText(getEnabled()), booleanToText(getVisible())});
    }
}
