/*
 * Holds five boolean flags that are fixed at construction. The setters are private and only the
 * five-argument constructor calls them; the shorter overloads reach it and pass false for the
 * flags they omit. getDefault hands out one shared instance.
 */
package com.aspose.tasks;

final class FlagSet
{
    public FlagSet(boolean flagThree, boolean flagTwo, boolean flagFour)
    {
        this(flagThree, flagTwo, flagFour, false, false);
    }

    /**
     * Parameters run flagThree, flagTwo, flagFour, flagFive, flagOne rather than in numeric order,
     * so callers must match positions carefully: new FlagSet(true, false, false) sets flagThree,
     * not flagOne.
     */
    public FlagSet(boolean flagThree, boolean flagTwo, boolean flagFour, boolean flagFive, boolean flagOne)
    {
        this.setFlagThree(flagThree);
        this.setFlagTwo(flagTwo);
        this.setFlagFour(flagFour);
        this.setFlagFive(flagFive);
        this.setFlagOne(flagOne);
    }

    public FlagSet(boolean flagThree, boolean flagTwo, boolean flagFour, boolean flagFive)
    {
        this(flagThree, flagTwo, flagFour, flagFive, false);
    }

    private boolean flagOne;

    public final boolean getFlagOne()
    {
        return flagOne;
    }

    private void setFlagOne(boolean value)
    {
        flagOne = value;
    }

    /**
     * Built by the three-argument overload, so only flagFour is true. Sharing it works because
     * nothing outside the constructor can change its fields.
     */
    private static final FlagSet DEFAULT = new FlagSet(false, false, true);

    public static FlagSet getDefault()
    {
        return DEFAULT;
    }

    private boolean flagTwo;

    public final boolean getFlagTwo()
    {
        return flagTwo;
    }

    private void setFlagTwo(boolean value)
    {
        flagTwo = value;
    }

    private boolean flagThree;

    public final boolean getFlagThree()
    {
        return flagThree;
    }

    private void setFlagThree(boolean value)
    {
        flagThree = value;
    }

    private boolean flagFour;

    public final boolean getFlagFour()
    {
        return flagFour;
    }

    private void setFlagFour(boolean value)
    {
        flagFour = value;
    }

    private boolean flagFive;

    public final boolean getFlagFive()
    {
        return flagFive;
    }

    private void setFlagFive(boolean value)
    {
        flagFive = value;
    }
}
