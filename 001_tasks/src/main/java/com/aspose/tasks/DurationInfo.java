package com.aspose.tasks;

interface DurationInfo
{

    int getStartIndex();

    int getEndIndex();

    BitMask getStartMask();

    int getStartOffset();

    int getEndOffset();

    int getUnit();

    int getCount();

    int getFlags();


    BitMask getEndMask();

    int getWidth();

    int getHeight();

    BitMask getFlagMask();
}
