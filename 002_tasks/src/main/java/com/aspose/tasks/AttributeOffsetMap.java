/*
 * Builds a fixed lookup table in the ItemValueMap base. The constructor pairs integer keys with
 * integer values through setCount and attaches BitFlagMask arrays to keys 101–107 through
 * setExtraHandlers. getData and getLimit return constants that don't depend on those entries.
 * Every entry is set during construction, so the table is complete as soon as the object exists.
 */
package com.aspose.tasks;

class AttributeOffsetMap extends ItemValueMap
{
    AttributeOffsetMap()
    {
        super();

        // Keys 54–77, plus 108 and 195, take values rising from 0 to 134; some values are shared,
        // for example 70 and 112 both get 78.
        setCount(54, 0);
        setCount(55, 4);
        setCount(56, 8);
        setCount(108, 10);
        setCount(57, 12);
        setCount(58, 16);
        setCount(59, 20);
        setCount(60, 24);
        setCount(61, 28);
        setCount(62, 30);
        setCount(63, 34);
        setCount(64, 36);
        setCount(65, 40);
        setCount(66, 44);
        setCount(195, 48);
        setCount(67, 54);
        setCount(68, 62);
        setCount(69, 70);
        setCount(70, 78);
        setCount(112, 78);
        setCount(71, 86);
        setCount(72, 94);
        setCount(73, 102);
        setCount(74, 110);
        setCount(75, 118);
        setCount(76, 126);
        setCount(77, 134);
        // Keys 78–88 and 119 form a second run of small values from 1 to 13, so a value can appear
        // once in each run (55 and 81 both get 4).
        setCount(78, 1);
        setCount(79, 2);
        setCount(80, 3);
        setCount(81, 4);
        setCount(82, 5);
        setCount(83, 6);
        setCount(84, 7);
        setCount(85, 9);
        setCount(86, 10);
        setCount(87, 11);
        setCount(88, 12);
        setCount(119, 13);
        // Keys 89–100 continue with larger values, first 140–146 and then 630–670.
        setCount(89, 140);
        setCount(90, 141);
        setCount(91, 142);
        setCount(92, 143);
        setCount(93, 145);
        setCount(94, 146);
        setCount(95, 144);
        setCount(96, 630);
        setCount(97, 631);
        setCount(98, 634);
        setCount(99, 669);
        setCount(100, 670);
        setCount(117, 8);

        // Each BitFlagMask takes two numbers; keys 103, 104, 105 and 107 carry more than one mask.
        setExtraHandlers(102, new BitFlagMask[]
            {
                new BitFlagMask(8, 16)
            }
        );
        // Key 101 is registered with an empty array instead of being left out.
        setExtraHandlers(101, new BitFlagMask[0]);
        setExtraHandlers(103, new BitFlagMask[]
            {
                new BitFlagMask(9, 128),
                new BitFlagMask(14, 16)
            }
        );
        setExtraHandlers(104, new BitFlagMask[]
            {
                new BitFlagMask(14, 32),
                new BitFlagMask(14, 16)
            }
        );
        setExtraHandlers(105, new BitFlagMask[]
            {
                new BitFlagMask(8, 32),
                new BitFlagMask(14, 128)
            }
        );
        setExtraHandlers(106, new BitFlagMask[]
            {
                new BitFlagMask(8, 64)
            }
        );
        setExtraHandlers(107, new BitFlagMask[]
            {
                new BitFlagMask(9, 64),
                new BitFlagMask(13, 128),
                new BitFlagMask(14, 47)
            }
        );
        // Key 113 is set after the handler entries; no key is passed to setCount twice in this
        // constructor.
        setCount(113, 1);
    }

    @Override
    byte[] getData()
    {
        // Each call builds a new array, so a caller that changes the result does not affect later
        // calls.
        return new byte[]{
            0x01, 0x30, (byte) 0xd0, (byte) 0xff,
            (byte) 0xff, 0x7f, 0x20
        };
    }

    @Override
    int getLimit()
    {
        return 8;
    }
}
