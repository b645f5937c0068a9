package com.aspose.tasks;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Holds a fixed set of integer codes. The class is package-private, so only code in
 * com.aspose.tasks can use it.
 */
class ErrorCodes
{
    /**
     * Built once, when the class is initialised. The reference is final, but the HashSet itself
     * can still be changed.
     */
    private static final HashSet<Integer> knownCodes = createKnownCodes();
    
    /**
     * Each call returns a new set holding the values exactly as listed, with no range check.
     */
    private static HashSet<Integer> createKnownCodes()
    {
        // Grouping and order of these literals mean nothing once in the set: lookups ignore order,
        // and a value listed twice is stored once. Arrays.asList boxes each value to Integer, so a
        // lookup must pass an int or Integer; a boxed Long never equals an Integer and always
        // misses.
        return new HashSet<Integer>(Arrays.asList(
            (int) 188743786,
            (int) 188743787,
            (int) 188743788,
            
            (int) 188743938,
            (int) 188743939,
            (int) 188743940,
            (int) 188743941,
            (int) 188743942,
            (int) 188743943,
            (int) 188743944,
            (int) 188743945,
            (int) 188743946,
            (int) 188743947,
            (int) 188743948,
            (int) 188743949,
            (int) 188743950,
            (int) 188743951,
            (int) 188743952,
            (int) 188743953,
            (int) 188743954,
            (int) 188743783,
            (int) 188743784,
            (int) 188743785,
            (int) 188743955,
            (int) 188743956,
            (int) 188743957,
            (int) 188743958,
            (int) 188743959,
            (int) 188743960,
            (int) 188743961,

            (int) 188743732,
            (int) 188743735,
            (int) 188743738,
            (int) 188743741,
            (int) 188743744,
            (int) 188743962,
            (int) 188743964,
            (int) 188743966,
            (int) 188743968,
            (int) 188743970,
            
            (int) 188743733,
            (int) 188743736,
            (int) 188743739,
            (int) 188743742,
            (int) 188743745,
            (int) 188743963,
            (int) 188743965,
            (int) 188743967,
            (int) 188743969,
            (int) 188743971,

            (int) 188743752,
            (int) 188743753,
            (int) 188743754,
            (int) 188743755,
            (int) 188743756,
            (int) 188743757,
            (int) 188743758,
            (int) 188743759,
            (int) 188743760,
            (int) 188743761,
            (int) 188743972,
            (int) 188743973,
            (int) 188743974,
            (int) 188743975,
            (int) 188743976,
            (int) 188743977,
            (int) 188743978,
            (int) 188743979,
            (int) 188743980,
            (int) 188743981,

            (int) 188743767,
            (int) 188743768,
            (int) 188743769,
            (int) 188743770,
            (int) 188743771,
            (int) 188743982,
            (int) 188743983,
            (int) 188743984,
            (int) 188743985,
            (int) 188743986,
            (int) 188743987,
            (int) 188743988,
            (int) 188743989,
            (int) 188743990,
            (int) 188743991,
            (int) 188743992,
            (int) 188743993,
            (int) 188743994,
            (int) 188743995,
            (int) 188743996,

            (int) 188743731,
            (int) 188743734,
            (int) 188743737,
            (int) 188743740,
            (int) 188743743,
            (int) 188743746,
            
            (int) 188743747,
            (int) 188743748,
            (int) 188743749,
            (int) 188743750,

            (int) 188743997,
            (int) 188743998,
            (int) 188743999,
            (int) 188744000,
            (int) 188744001,
            (int) 188744002,
            (int) 188744003,
            (int) 188744004,

            (int) 188744005,
            (int) 188744006,
            (int) 188744007,
            (int) 188744008,
            (int) 188744009,
            (int) 188744010,
            (int) 188744011,
            (int) 188744012,

            (int) 188744013,
            (int) 188744014,
            
            (int) 188744015,
            (int) 188744016,

            (int) 188744096,
            (int) 188744098,
            (int) 188744100,
            (int) 188744102,
            (int) 188744104,
            (int) 188744106,
            (int) 188744108,
            (int) 188744110,
            
            (int) 188744112,
            (int) 188744114

        ));
    }
}
