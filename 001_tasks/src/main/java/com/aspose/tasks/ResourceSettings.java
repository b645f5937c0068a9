/*
 * Holds a colour, name, level, flag, label and count, and describe renders all of them except the
 * level as one string. The constructor sets the default colour, a count of 11 and the label,
 * leaving the name null, the level 0 and the flag off. The colour goes through copy() both when it
 * is stored and when it is returned.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;

class ResourceSettings extends TextWriter
{
    private com.aspose.tasks.private_.drawing.Color settings = new com.aspose.tasks.private_.drawing.Color();

    private String name;

    private int level;

    private boolean flagged;

    private String label;

    private int count;

    public ResourceSettings()
    {
        this.setSettings(com.aspose.tasks.private_.drawing.Color.getDefault().copy());
        // 11 is the count that describe prints until setCount changes it.
        this.setCount(11);
        this.setLabel(StringDecoder.decode(new byte[] {}));
    }

    public final com.aspose.tasks.private_.drawing.Color getSettings()
    {
        return this.settings.copy();
    }

    public final void setSettings(com.aspose.tasks.private_.drawing.Color value)
    {
        this.settings = value.copy();
    }

    public final String getName()
    {
        return this.name;
    }

    public final void setName(String value)
    {
        this.name = value;
    }

    public final int getLevel()
    {
        return this.level;
    }

    /**
     * Package-private, unlike the other setters, so only code in this package can change the
     * level.
     */
    final void setLevel(int value)
    {
        this.level = value;
    }

    public final String getLabel()
    {
        return this.label;
    }

    public final void setLabel(String value)
    {
        this.label = value;
    }

    public final int getCount()
    {
        return this.count;
    }

    public final void setCount(int value)
    {
        this.count = value;
    }

    public final boolean isFlagged()
    {
        return flagged;
    }

    public final void setFlagged(boolean value)
    {
        flagged = value;
    }

    /**
     * Appends, in order, an opening part, a flag part only when flagged, the count, the colour as
     * text, the label, the name only when it is not null, and a closing part.
     */
    @Override
    public String describe()
    {
        TextBuilder sbSettings = new TextBuilder();
        sbSettings.append(StringDecoder.decode(new byte[] {}));
        if (this.isFlagged())
        {
            sbSettings.append(StringDecoder.decode(new byte[] {}));
        }
        sbSettings.append(StringUtil.format(
            StringDecoder.decode(new byte[] {}),
            new Object[] {getCount()}));
        sbSettings.append(StringUtil.format(
            StringDecoder.decode(new byte[] {}),
            new Object[] {colorToText(getSettings().copy())}));
        sbSettings.append(StringUtil.format(
                StringDecoder.decode(new byte[] {}),
                new Object[] {getLabel()}));
        if (this.getName() != null)
        {
            sbSettings.append(StringUtil.format(
                StringDecoder.decode(new byte[] {}),
                new Object[] {getName()}));
        }
        sbSettings.append(StringDecoder.decode(new byte[] {}));
        return sbSettings.toString();
    }
}
