/*
 * Fills an AttributeOffsetMap in its constructor with fixed pairs. Most keys map to one integer,
 * while keys 109 and 110 map to masks 1 and 2 under 35. Values may repeat, as keys 78 and 117 both
 * map to 9.
 */
package com.aspose.tasks;

class FieldIdMap extends AttributeOffsetMap
{
    public FieldIdMap()
    {
        put(108, 10);
        put(78, 9);
        put(79, 13);
        put(80, 14);
        put(81, 30);
        put(82, 31);
        put(83, 71);
        put(84, 49);
        put(85, 50);
        put(86, 51);
        put(87, 52);
        put(88, 53);
        put(119, 87);
        put(89, 295);
        put(90, 296);
        put(91, 289);
        put(92, 290);
        put(93, 291);
        put(94, 292);
        put(95, 297);
        put(96, 630);
        put(97, 631);
        put(98, 634);
        put(99, 669);
        put(100, 670);
        put(109, new BitFlagMask[]{new BitFlagMask(35, 1)});
        put(110, new BitFlagMask[]{new BitFlagMask(35, 2)});
        put(117, 9);
        put(113, 2);
    }
}
