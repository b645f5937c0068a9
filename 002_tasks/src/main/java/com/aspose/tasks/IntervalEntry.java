package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.IGenericEnumerable;
import com.aspose.tasks.private_.Exceptions.Disposable;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.runtime.BitOps;

import java.util.Iterator;

class IntervalEntry extends TextWriterBase
{
    private boolean enabled;
    private boolean visible;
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

    public static String joinEntries(IGenericEnumerable<IntervalEntry> entries)
    {
        com.aspose.tasks.private_.encoding.TextBuilder sb = new com.aspose.tasks.private_.encoding.TextBuilder();
        sb.write(Decoder.decode(new byte[] {}));
        Iterator iterator = entries.iterator();
        try
        {
            while (iterator.hasNext())
            {
                sb.write(((IntervalEntry)iterator.next()).getDescription());
            }
        }
        finally
        {
            if (BitOps.is(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }
        sb.write(Decoder.decode(new byte[] {}));
        return sb.toString();
    }

    @Override
    public String getDescription()
    {
        return StringHelper.format(Decoder.decode(new byte[] {}),
                new Object[] {getLagUnit(), getLagValue(), getLagFraction(), booleanToText(getEnabled()), booleanToText(getVisible())});
    }
}
