package com.aspose.tasks;

class AttributeOffsetMap extends FieldFormulaTable
{
    /**
     * Second values repeat (56 and 117 both use 8, 70 and 112 both use 78), so they cannot serve
     * as unique keys.
     */
    AttributeOffsetMap()
    {
        super();

        setFieldType(54, 0);
        setFieldType(55, 4);
        setFieldType(56, 8);
        setFieldType(108, 10);
        setFieldType(57, 12);
        setFieldType(58, 16);
        setFieldType(59, 20);
        setFieldType(60, 24);
        setFieldType(61, 28);
        setFieldType(62, 30);
        setFieldType(63, 34);
        setFieldType(64, 36);
        setFieldType(65, 40);
        setFieldType(66, 44);
        setFieldType(195, 48);
        setFieldType(67, 54);
        setFieldType(68, 62);
        setFieldType(69, 70);
        setFieldType(70, 78);
        setFieldType(112, 78);
        setFieldType(71, 86);
        setFieldType(72, 94);
        setFieldType(73, 102);
        setFieldType(74, 110);
        setFieldType(75, 118);
        setFieldType(76, 126);
        setFieldType(77, 134);
        // From 78 on, the second values restart low (1–13) before jumping to 140 and above.
        setFieldType(78, 1);
        setFieldType(79, 2);
        setFieldType(80, 3);
        setFieldType(81, 4);
        setFieldType(82, 5);
        setFieldType(83, 6);
        setFieldType(84, 7);
        setFieldType(85, 9);
        setFieldType(86, 10);
        setFieldType(87, 11);
        setFieldType(88, 12);
        setFieldType(119, 13);
        setFieldType(89, 140);
        setFieldType(90, 141);
        setFieldType(91, 142);
        setFieldType(92, 143);
        setFieldType(93, 145);
        setFieldType(94, 146);
        setFieldType(95, 144);
        setFieldType(96, 630);
        setFieldType(97, 631);
        setFieldType(98, 634);
        setFieldType(99, 669);
        setFieldType(100, 670);
        setFieldType(117, 8);

        setDefaultFormulas(102, new BitMaskKey[]
            {
                new BitMaskKey(8, 16)
            }
        );
        // 101 gets an empty array, giving it no default formula keys.
        setDefaultFormulas(101, new BitMaskKey[0]);
        setDefaultFormulas(103, new BitMaskKey[]
            {
                new BitMaskKey(9, 128),
                new BitMaskKey(14, 16)
            }
        );
        setDefaultFormulas(104, new BitMaskKey[]
            {
                new BitMaskKey(14, 32),
                new BitMaskKey(14, 16)
            }
        );
        setDefaultFormulas(105, new BitMaskKey[]
            {
                new BitMaskKey(8, 32),
                new BitMaskKey(14, 128)
            }
        );
        setDefaultFormulas(106, new BitMaskKey[]
            {
                new BitMaskKey(8, 64)
            }
        );
        // 47 is not a single bit: 0b101111 sets bits 0–3 and 5.
        setDefaultFormulas(107, new BitMaskKey[]
            {
                new BitMaskKey(9, 64),
                new BitMaskKey(13, 128),
                new BitMaskKey(14, 47)
            }
        );
        setFieldType(113, 1);
    }

    @Override
    byte[] getDefaultPayload()
    {
        // Builds a new array on each call, so a caller that modifies it cannot affect the next
        // one.
        return new byte[]{
            0x01, 0x30, (byte) 0xd0, (byte) 0xff,
            (byte) 0xff, 0x7f, 0x20
        };
    }

    @Override
    int getLength()
    {
        return 8;
    }
}
