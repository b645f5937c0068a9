package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.ArrayHelper;


class IntArraySearch
{
    public static int search(int index, int[] values, int maxIndex)
    {
        int result;

        // An index larger than the largest index is reported as not found.
        if (index > maxIndex)
        {
            result = -1;
        }
        else
        {
            result = ArrayHelper.binarySearch(ArrayHelper.wrap(values), Integer.valueOf(index));
            if (result == -1)
            {
                // -1 lets the caller know that we could not determine a value
                result = -1;
            }
            else
            {
                if (result >= 0)
                {
                    // If result is >= 0 then this represents an exact match.
                    result = result;
                }
                else
                {
                    // Otherwise we calculate the position from the insertion point.
                    result = -2 - result;
                }
            }
        }

        return result;
    }
}
