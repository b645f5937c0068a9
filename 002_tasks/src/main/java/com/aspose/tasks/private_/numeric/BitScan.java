package com.aspose.tasks.private_.numeric;

/**
 * This is a simple class which returns
 * the exponent of the highest power of 2 not above the argument.
 *
 * @see #floorLog2(int)
 *
 */
public class BitScan {

    /**
     * Calculates the floor value of the binary logarithm.
     *
     * @param input input value
     * @return floor value of the binary logarithm of input
     */
    public static int floorLog2(int input)
    {
        int reach = 0;
        // Counts shifts until no bit is left: 8 gives 3, 1 gives 0, 0 gives -1. Input must be
        // non-negative, since >> keeps the sign bit.
        while (input != 0)
        {
            reach++;
            input = input >> 1;
        }
        return reach - 1;
    }
}
