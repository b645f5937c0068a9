/*
 * Configures a ProjectTaskWriter for a fixed-size table and fills the dictionary that maps ids to
 * the bit masks it writes. getTimeFields sets the column and row counts, the offsets, the field
 * writer and the buffers, and then calls populateFieldMap, so the map is rebuilt on every call.
 * The other overrides OR fixed bit patterns into a byte array that the caller supplies.
 * setBaselineFlags picks its bytes by baseline number, while setOutlineFlags and clearTrailingByte
 * both set the same pattern in byte 9. None of these overrides ever clears a bit, so bits already
 * set in the array are kept.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.collections.Dictionary;

/**
 * ExtendedBaselineMappingWithSupplement calls getTimeFields here and then replaces the field
 * writer, so that subclass relies on the field writer being assigned inside this method.
 */
class BaselineFieldMapping extends ProjectTaskWriter {
    public BaselineFieldMapping(Project project, StorageEntry storage) {
        super(project, storage);
    }

    @Override
    protected boolean bindFields() {
        // Returns true unconditionally; the subclass overrides this with the same constant.
        return true;
    }

    @Override
    protected void getTimeFields() {
        // The dimensions are fixed at 47 columns by 202 rows and do not depend on project content.
        setColumnCount(47);
        setRowCount(202);
        // The column offset is derived from stored data. The 32-bit integer read at byte 8 of the
        // value bytes, together with the offset data bytes, goes to ByteSequenceHeader's estimate,
        // so the value bytes must cover bytes 8 to 11.
        setColumnOffset(new ByteSequenceHeader().estimateFromBytes(readOffsetDataBytes(), BinaryConverter.readInt32FromBytes(readValueBytes(), 8)));
		// Unlike the column offset, the row offset is a constant 64.
		setRowOffset(64);
        // ExtendedBaselineMappingWithSupplement replaces this TaskFixedLayout after calling this
        // method.
        setFieldWriter(new TaskFixedLayout());
        setBuffers(new ExtendedAttributesWriter3(getProject()));
        // The map is filled last, after the writer and buffers are in place.
        populateFieldMap();
    }

    // Maps field ids to the byte index and bit mask(s) that mark them.
    private void populateFieldMap() {
        // A new dictionary is installed before any addItem, so a repeated call starts from an
        // empty map instead of adding to the earlier one.
        setFieldMap(new Dictionary<>());

        // Each single BitFlagMask pairs a byte index with a one-bit mask. Here the ids step by 2
        // and walk the bits upward: 188744096 gets byte 40 mask 8 (bit 3), 188744104 gets byte 40
        // mask 128, and 188744106 rolls over to byte 41 mask 1.
        getFieldMap().addItem(188744096, new BitFlagMask(40, 8));
        getFieldMap().addItem(188744098, new BitFlagMask(40, 16));
        getFieldMap().addItem(188744100, new BitFlagMask(40, 32));
        getFieldMap().addItem(188744102, new BitFlagMask(40, 64));
        getFieldMap().addItem(188744104, new BitFlagMask(40, 128));
        getFieldMap().addItem(188744106, new BitFlagMask(41, 1));
        getFieldMap().addItem(188744108, new BitFlagMask(41, 2));
        getFieldMap().addItem(188744110, new BitFlagMask(41, 4));
        getFieldMap().addItem(188744112, new BitFlagMask(41, 8));
        getFieldMap().addItem(188744114, new BitFlagMask(41, 16));

        // Five consecutive ids take bits 3 to 7 of byte 25, and the run continues at 188743783
        // with byte 26 mask 1.
        getFieldMap().addItem(188743767, new BitFlagMask(25, 8));
        getFieldMap().addItem(188743768, new BitFlagMask(25, 16));
        getFieldMap().addItem(188743769, new BitFlagMask(25, 32));
        getFieldMap().addItem(188743770, new BitFlagMask(25, 64));
        getFieldMap().addItem(188743771, new BitFlagMask(25, 128));

        // Fifteen consecutive ids cover byte 34 bits 3 to 7, all of byte 35, and byte 36 bits 0
        // and 1. 188743981, which is listed further down, holds byte 34 mask 4 just before this
        // group.
        getFieldMap().addItem(188743982, new BitFlagMask(34, 8));
        getFieldMap().addItem(188743983, new BitFlagMask(34, 16));
        getFieldMap().addItem(188743984, new BitFlagMask(34, 32));
        getFieldMap().addItem(188743985, new BitFlagMask(34, 64));
        getFieldMap().addItem(188743986, new BitFlagMask(34, 128));
        getFieldMap().addItem(188743987, new BitFlagMask(35, 1));
        getFieldMap().addItem(188743988, new BitFlagMask(35, 2));
        getFieldMap().addItem(188743989, new BitFlagMask(35, 4));
        getFieldMap().addItem(188743990, new BitFlagMask(35, 8));
        getFieldMap().addItem(188743991, new BitFlagMask(35, 16));
        getFieldMap().addItem(188743992, new BitFlagMask(35, 32));
        getFieldMap().addItem(188743993, new BitFlagMask(35, 64));
        getFieldMap().addItem(188743994, new BitFlagMask(35, 128));
        getFieldMap().addItem(188743995, new BitFlagMask(36, 1));
        getFieldMap().addItem(188743996, new BitFlagMask(36, 2));

        // These ids step by 3 and interleave with the groups starting at 188743733 and 188743731.
        // Together, ids 188743731 to 188743746 form one run of consecutive bits, from byte 21 mask
        // 32 to byte 23 mask 16. For example, 188743732 sits one bit above 188743731 (mask 64
        // after 32), and 188743733 one bit above that (mask 128).
        getFieldMap().addItem(188743732, new BitFlagMask(21, 64));
        getFieldMap().addItem(188743735, new BitFlagMask(22, 2));
        getFieldMap().addItem(188743738, new BitFlagMask(22, 16));
        getFieldMap().addItem(188743741, new BitFlagMask(22, 128));
        getFieldMap().addItem(188743744, new BitFlagMask(23, 4));

        // These even ids interleave with the odd ids that follow, giving one unbroken bit run from
        // byte 31 mask 128 (188743962) through byte 33 mask 1 (188743971). The later groups extend
        // that run to 188744016 at byte 38 mask 32: 54 ids past 188743962 is 54 bits past bit 7 of
        // byte 31.
        getFieldMap().addItem(188743962, new BitFlagMask(31, 128));
        getFieldMap().addItem(188743964, new BitFlagMask(32, 2));
        getFieldMap().addItem(188743966, new BitFlagMask(32, 8));
        getFieldMap().addItem(188743968, new BitFlagMask(32, 32));
        getFieldMap().addItem(188743970, new BitFlagMask(32, 128));

        getFieldMap().addItem(188743733, new BitFlagMask(21, 128));
        getFieldMap().addItem(188743736, new BitFlagMask(22, 4));
        getFieldMap().addItem(188743739, new BitFlagMask(22, 32));
        getFieldMap().addItem(188743742, new BitFlagMask(23, 1));
        getFieldMap().addItem(188743745, new BitFlagMask(23, 8));

        getFieldMap().addItem(188743963, new BitFlagMask(32, 1));
        getFieldMap().addItem(188743965, new BitFlagMask(32, 4));
        getFieldMap().addItem(188743967, new BitFlagMask(32, 16));
        getFieldMap().addItem(188743969, new BitFlagMask(32, 64));
        getFieldMap().addItem(188743971, new BitFlagMask(33, 1));

        // Three ids carry two masks each, so each one marks a bit in byte 26 and another in the
        // top three bits (masks 32, 64 and 128) of byte 27.
        getFieldMap().addItem(188743783, new BitFlagMask[]{new BitFlagMask(26, 1), new BitFlagMask(27, 32)});
        getFieldMap().addItem(188743784, new BitFlagMask[]{new BitFlagMask(26, 2), new BitFlagMask(27, 64)});
        getFieldMap().addItem(188743785, new BitFlagMask[]{new BitFlagMask(26, 4), new BitFlagMask(27, 128)});

        // Seven ids carry two masks. The first mask walks byte 31 bits 0 to 6. The second starts
        // at byte 38 mask 64, the bit right after 188744016's byte 38 mask 32, and runs into byte
        // 39 up to mask 16.
        getFieldMap().addItem(188743955, new BitFlagMask[]{new BitFlagMask(31, 1), new BitFlagMask(38, 64)});
        getFieldMap().addItem(188743956, new BitFlagMask[]{new BitFlagMask(31, 2), new BitFlagMask(38, 128)});
        getFieldMap().addItem(188743957, new BitFlagMask[]{new BitFlagMask(31, 4), new BitFlagMask(39, 1)});
        getFieldMap().addItem(188743958, new BitFlagMask[]{new BitFlagMask(31, 8), new BitFlagMask(39, 2)});
        getFieldMap().addItem(188743959, new BitFlagMask[]{new BitFlagMask(31, 16), new BitFlagMask(39, 4)});
        getFieldMap().addItem(188743960, new BitFlagMask[]{new BitFlagMask(31, 32), new BitFlagMask(39, 8)});
        getFieldMap().addItem(188743961, new BitFlagMask[]{new BitFlagMask(31, 64), new BitFlagMask(39, 16)});

        // These continue byte 26 directly after the three double-mask ids, at masks 8, 16 and 32.
        getFieldMap().addItem(188743786, new BitFlagMask(26, 8));
        getFieldMap().addItem(188743787, new BitFlagMask(26, 16));
        getFieldMap().addItem(188743788, new BitFlagMask(26, 32));

        // Ids 188743938 to 188743954 are one unbroken run from byte 28 mask 128 to byte 30 mask
        // 128, and 188743955 continues it at byte 31 mask 1.
        getFieldMap().addItem(188743938, new BitFlagMask(28, 128));
        getFieldMap().addItem(188743939, new BitFlagMask(29, 1));
        getFieldMap().addItem(188743940, new BitFlagMask(29, 2));
        getFieldMap().addItem(188743941, new BitFlagMask(29, 4));
        getFieldMap().addItem(188743942, new BitFlagMask(29, 8));
        getFieldMap().addItem(188743943, new BitFlagMask(29, 16));
        getFieldMap().addItem(188743944, new BitFlagMask(29, 32));
        getFieldMap().addItem(188743945, new BitFlagMask(29, 64));
        getFieldMap().addItem(188743946, new BitFlagMask(29, 128));

        getFieldMap().addItem(188743947, new BitFlagMask(30, 1));
        getFieldMap().addItem(188743948, new BitFlagMask(30, 2));
        getFieldMap().addItem(188743949, new BitFlagMask(30, 4));
        getFieldMap().addItem(188743950, new BitFlagMask(30, 8));
        getFieldMap().addItem(188743951, new BitFlagMask(30, 16));
        getFieldMap().addItem(188743952, new BitFlagMask(30, 32));
        getFieldMap().addItem(188743953, new BitFlagMask(30, 64));
        getFieldMap().addItem(188743954, new BitFlagMask(30, 128));

        getFieldMap().addItem(188743731, new BitFlagMask(21, 32));
        getFieldMap().addItem(188743734, new BitFlagMask(22, 1));
        getFieldMap().addItem(188743737, new BitFlagMask(22, 8));
        getFieldMap().addItem(188743740, new BitFlagMask(22, 64));
        getFieldMap().addItem(188743743, new BitFlagMask(23, 2));
        getFieldMap().addItem(188743746, new BitFlagMask(23, 16));
        getFieldMap().addItem(188743747, new BitFlagMask(23, 32));
        getFieldMap().addItem(188743748, new BitFlagMask(23, 64));
        getFieldMap().addItem(188743749, new BitFlagMask(23, 128));
        // 188743750 ends this run at byte 24 mask 1.
        getFieldMap().addItem(188743750, new BitFlagMask(24, 1));

        getFieldMap().addItem(188743997, new BitFlagMask(36, 4));
        getFieldMap().addItem(188743998, new BitFlagMask(36, 8));
        getFieldMap().addItem(188743999, new BitFlagMask(36, 16));
        getFieldMap().addItem(188744000, new BitFlagMask(36, 32));
        getFieldMap().addItem(188744001, new BitFlagMask(36, 64));
        getFieldMap().addItem(188744002, new BitFlagMask(36, 128));
        getFieldMap().addItem(188744003, new BitFlagMask(37, 1));
        getFieldMap().addItem(188744004, new BitFlagMask(37, 2));
        getFieldMap().addItem(188744005, new BitFlagMask(37, 4));
        getFieldMap().addItem(188744006, new BitFlagMask(37, 8));
        getFieldMap().addItem(188744007, new BitFlagMask(37, 16));
        getFieldMap().addItem(188744008, new BitFlagMask(37, 32));
        getFieldMap().addItem(188744009, new BitFlagMask(37, 64));
        getFieldMap().addItem(188744010, new BitFlagMask(37, 128));
        getFieldMap().addItem(188744011, new BitFlagMask(38, 1));
        getFieldMap().addItem(188744012, new BitFlagMask(38, 2));
        getFieldMap().addItem(188744013, new BitFlagMask(38, 4));
        getFieldMap().addItem(188744014, new BitFlagMask(38, 8));
        getFieldMap().addItem(188744015, new BitFlagMask(38, 16));
        getFieldMap().addItem(188744016, new BitFlagMask(38, 32));

        // There is no entry for 188743751, so 188743752 takes byte 24 mask 2, directly after
        // 188743750. Id and bit therefore do not differ by one constant offset across groups.
        getFieldMap().addItem(188743752, new BitFlagMask(24, 2));
        getFieldMap().addItem(188743753, new BitFlagMask(24, 4));
        getFieldMap().addItem(188743754, new BitFlagMask(24, 8));
        getFieldMap().addItem(188743755, new BitFlagMask(24, 16));
        getFieldMap().addItem(188743756, new BitFlagMask(24, 32));
        getFieldMap().addItem(188743757, new BitFlagMask(24, 64));
        getFieldMap().addItem(188743758, new BitFlagMask(24, 128));
        getFieldMap().addItem(188743759, new BitFlagMask(25, 1));
        getFieldMap().addItem(188743760, new BitFlagMask(25, 2));
        getFieldMap().addItem(188743761, new BitFlagMask(25, 4));

        // These ten ids continue the byte 31 to 38 run from byte 33 mask 2 up to byte 34 mask 4,
        // which links the 188743971 group with the 188743982 group.
        getFieldMap().addItem(188743972, new BitFlagMask(33, 2));
        getFieldMap().addItem(188743973, new BitFlagMask(33, 4));
        getFieldMap().addItem(188743974, new BitFlagMask(33, 8));
        getFieldMap().addItem(188743975, new BitFlagMask(33, 16));
        getFieldMap().addItem(188743976, new BitFlagMask(33, 32));
        getFieldMap().addItem(188743977, new BitFlagMask(33, 64));
        getFieldMap().addItem(188743978, new BitFlagMask(33, 128));
        getFieldMap().addItem(188743979, new BitFlagMask(34, 1));
        getFieldMap().addItem(188743980, new BitFlagMask(34, 2));
        getFieldMap().addItem(188743981, new BitFlagMask(34, 4));
    }

    /**
     * `&` binds before `|`, so byte 9 is widened to 0 to 255 and OR'd with 0xCF. Bits 0 to 3 and 6
     * to 7 become 1, bits 4 and 5 keep their value, and nothing is cleared.
     */
    @Override
    protected void clearTrailingByte(byte[] bytes) {
        bytes[9] = (byte) (bytes[9] & 0xff | 0xCF);
    }

    @Override
    protected void setBaselineFlags(TaskBaseline baseline, byte[] bytes) {
        switch (baseline.getBaselineNumber())
        {
            // Both -1 and 0 are accepted but return with the array untouched.
            case -1:
            case 0:
                return;
            case 1:
                bytes[10] = (byte) (bytes[10] & 0xff | 0xC0);
                bytes[11] = (byte) (bytes[11] & 0xff | 0x0F);
                break;
            case 2:
                bytes[12] = (byte) (bytes[12] & 0xff | 0x3F);
                break;
            case 3:
                bytes[13] = (byte) (bytes[13] & 0xff | 0xFC);
                break;
            case 4:
                bytes[14] = (byte) (bytes[14] & 0xff | 0xF0);
                bytes[15] = (byte) (bytes[15] & 0xff | 0x03);
                break;
            case 5:
                bytes[15] = (byte) (bytes[15] & 0xff | 0xC0);
                bytes[16] = (byte) (bytes[16] & 0xff | 0x0F);
                break;
            case 6:
                bytes[17] = (byte) (bytes[17] & 0xff | 0x3F);
                break;
            case 7:
                bytes[18] = (byte) (bytes[18] & 0xff | 0xFC);
                break;
            case 8:
                bytes[19] = (byte) (bytes[19] & 0xff | 0xF0);
                bytes[20] = (byte) (bytes[20] & 0xff | 0x03);
                break;
            case 9:
                bytes[20] = (byte) (bytes[20] & 0xff | 0xC3);
                bytes[21] = (byte) (bytes[21] & 0xff | 0x0F);
                break;
            case 10:
                bytes[22] = (byte) (bytes[22] & 0xff | 0x3F);
                break;
            default:
                // Any other number, such as 11 or -2, throws instead of being ignored.
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
    }

    @Override
    protected void setOutlineFlags(byte[] bytes) {
        bytes[8] = (byte) (bytes[8] & 0xff | 0x0F);
        bytes[9] = (byte) (bytes[9] & 0xff | 0xCF);
        bytes[87] = (byte) (bytes[87] & 0xff | 0x30);
    }
}
