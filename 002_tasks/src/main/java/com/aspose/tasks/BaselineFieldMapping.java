package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.collections.Dictionary;

class BaselineFieldMapping extends ProjectTaskWriter {
    public BaselineFieldMapping(Project project, StorageEntry storage) {
        super(project, storage);
    }

    @Override
    protected boolean bindFields() {
        return true;
    }

    @Override
    protected void getTimeFields() {
        setColumnCount(47);
        setRowCount(202);
        setColumnOffset(new ByteSequenceHeader().estimateFromBytes(readOffsetDataBytes(), BinaryConverter.readInt32FromBytes(readValueBytes(), 8)));
		setRowOffset(64);
        setFieldWriter(new TaskFixedLayout());
        setBuffers(new ExtendedAttributesWriter3(getProject()));
        populateFieldMap();
    }

    // Maps field ids to the byte index and bit mask(s) that mark them.
    private void populateFieldMap() {
        setFieldMap(new Dictionary<>());

        getFieldMap().addItem(188744096, new BitMaskKey(40, 8));
        getFieldMap().addItem(188744098, new BitMaskKey(40, 16));
        getFieldMap().addItem(188744100, new BitMaskKey(40, 32));
        getFieldMap().addItem(188744102, new BitMaskKey(40, 64));
        getFieldMap().addItem(188744104, new BitMaskKey(40, 128));
        getFieldMap().addItem(188744106, new BitMaskKey(41, 1));
        getFieldMap().addItem(188744108, new BitMaskKey(41, 2));
        getFieldMap().addItem(188744110, new BitMaskKey(41, 4));
        getFieldMap().addItem(188744112, new BitMaskKey(41, 8));
        getFieldMap().addItem(188744114, new BitMaskKey(41, 16));

        getFieldMap().addItem(188743767, new BitMaskKey(25, 8));
        getFieldMap().addItem(188743768, new BitMaskKey(25, 16));
        getFieldMap().addItem(188743769, new BitMaskKey(25, 32));
        getFieldMap().addItem(188743770, new BitMaskKey(25, 64));
        getFieldMap().addItem(188743771, new BitMaskKey(25, 128));

        getFieldMap().addItem(188743982, new BitMaskKey(34, 8));
        getFieldMap().addItem(188743983, new BitMaskKey(34, 16));
        getFieldMap().addItem(188743984, new BitMaskKey(34, 32));
        getFieldMap().addItem(188743985, new BitMaskKey(34, 64));
        getFieldMap().addItem(188743986, new BitMaskKey(34, 128));
        getFieldMap().addItem(188743987, new BitMaskKey(35, 1));
        getFieldMap().addItem(188743988, new BitMaskKey(35, 2));
        getFieldMap().addItem(188743989, new BitMaskKey(35, 4));
        getFieldMap().addItem(188743990, new BitMaskKey(35, 8));
        getFieldMap().addItem(188743991, new BitMaskKey(35, 16));
        getFieldMap().addItem(188743992, new BitMaskKey(35, 32));
        getFieldMap().addItem(188743993, new BitMaskKey(35, 64));
        getFieldMap().addItem(188743994, new BitMaskKey(35, 128));
        getFieldMap().addItem(188743995, new BitMaskKey(36, 1));
        getFieldMap().addItem(188743996, new BitMaskKey(36, 2));

        getFieldMap().addItem(188743732, new BitMaskKey(21, 64));
        getFieldMap().addItem(188743735, new BitMaskKey(22, 2));
        getFieldMap().addItem(188743738, new BitMaskKey(22, 16));
        getFieldMap().addItem(188743741, new BitMaskKey(22, 128));
        getFieldMap().addItem(188743744, new BitMaskKey(23, 4));

        getFieldMap().addItem(188743962, new BitMaskKey(31, 128));
        getFieldMap().addItem(188743964, new BitMaskKey(32, 2));
        getFieldMap().addItem(188743966, new BitMaskKey(32, 8));
        getFieldMap().addItem(188743968, new BitMaskKey(32, 32));
        getFieldMap().addItem(188743970, new BitMaskKey(32, 128));

        getFieldMap().addItem(188743733, new BitMaskKey(21, 128));
        getFieldMap().addItem(188743736, new BitMaskKey(22, 4));
        getFieldMap().addItem(188743739, new BitMaskKey(22, 32));
        getFieldMap().addItem(188743742, new BitMaskKey(23, 1));
        getFieldMap().addItem(188743745, new BitMaskKey(23, 8));

        getFieldMap().addItem(188743963, new BitMaskKey(32, 1));
        getFieldMap().addItem(188743965, new BitMaskKey(32, 4));
        getFieldMap().addItem(188743967, new BitMaskKey(32, 16));
        getFieldMap().addItem(188743969, new BitMaskKey(32, 64));
        getFieldMap().addItem(188743971, new BitMaskKey(33, 1));

        getFieldMap().addItem(188743783, new BitMaskKey[]{new BitMaskKey(26, 1), new BitMaskKey(27, 32)});
        getFieldMap().addItem(188743784, new BitMaskKey[]{new BitMaskKey(26, 2), new BitMaskKey(27, 64)});
        getFieldMap().addItem(188743785, new BitMaskKey[]{new BitMaskKey(26, 4), new BitMaskKey(27, 128)});

        getFieldMap().addItem(188743955, new BitMaskKey[]{new BitMaskKey(31, 1), new BitMaskKey(38, 64)});
        getFieldMap().addItem(188743956, new BitMaskKey[]{new BitMaskKey(31, 2), new BitMaskKey(38, 128)});
        getFieldMap().addItem(188743957, new BitMaskKey[]{new BitMaskKey(31, 4), new BitMaskKey(39, 1)});
        getFieldMap().addItem(188743958, new BitMaskKey[]{new BitMaskKey(31, 8), new BitMaskKey(39, 2)});
        getFieldMap().addItem(188743959, new BitMaskKey[]{new BitMaskKey(31, 16), new BitMaskKey(39, 4)});
        getFieldMap().addItem(188743960, new BitMaskKey[]{new BitMaskKey(31, 32), new BitMaskKey(39, 8)});
        getFieldMap().addItem(188743961, new BitMaskKey[]{new BitMaskKey(31, 64), new BitMaskKey(39, 16)});

        getFieldMap().addItem(188743786, new BitMaskKey(26, 8));
        getFieldMap().addItem(188743787, new BitMaskKey(26, 16));
        getFieldMap().addItem(188743788, new BitMaskKey(26, 32));

        getFieldMap().addItem(188743938, new BitMaskKey(28, 128));
        getFieldMap().addItem(188743939, new BitMaskKey(29, 1));
        getFieldMap().addItem(188743940, new BitMaskKey(29, 2));
        getFieldMap().addItem(188743941, new BitMaskKey(29, 4));
        getFieldMap().addItem(188743942, new BitMaskKey(29, 8));
        getFieldMap().addItem(188743943, new BitMaskKey(29, 16));
        getFieldMap().addItem(188743944, new BitMaskKey(29, 32));
        getFieldMap().addItem(188743945, new BitMaskKey(29, 64));
        getFieldMap().addItem(188743946, new BitMaskKey(29, 128));

        getFieldMap().addItem(188743947, new BitMaskKey(30, 1));
        getFieldMap().addItem(188743948, new BitMaskKey(30, 2));
        getFieldMap().addItem(188743949, new BitMaskKey(30, 4));
        getFieldMap().addItem(188743950, new BitMaskKey(30, 8));
        getFieldMap().addItem(188743951, new BitMaskKey(30, 16));
        getFieldMap().addItem(188743952, new BitMaskKey(30, 32));
        getFieldMap().addItem(188743953, new BitMaskKey(30, 64));
        getFieldMap().addItem(188743954, new BitMaskKey(30, 128));

        getFieldMap().addItem(188743731, new BitMaskKey(21, 32));
        getFieldMap().addItem(188743734, new BitMaskKey(22, 1));
        getFieldMap().addItem(188743737, new BitMaskKey(22, 8));
        getFieldMap().addItem(188743740, new BitMaskKey(22, 64));
        getFieldMap().addItem(188743743, new BitMaskKey(23, 2));
        getFieldMap().addItem(188743746, new BitMaskKey(23, 16));
        getFieldMap().addItem(188743747, new BitMaskKey(23, 32));
        getFieldMap().addItem(188743748, new BitMaskKey(23, 64));
        getFieldMap().addItem(188743749, new BitMaskKey(23, 128));
        getFieldMap().addItem(188743750, new BitMaskKey(24, 1));

        getFieldMap().addItem(188743997, new BitMaskKey(36, 4));
        getFieldMap().addItem(188743998, new BitMaskKey(36, 8));
        getFieldMap().addItem(188743999, new BitMaskKey(36, 16));
        getFieldMap().addItem(188744000, new BitMaskKey(36, 32));
        getFieldMap().addItem(188744001, new BitMaskKey(36, 64));
        getFieldMap().addItem(188744002, new BitMaskKey(36, 128));
        getFieldMap().addItem(188744003, new BitMaskKey(37, 1));
        getFieldMap().addItem(188744004, new BitMaskKey(37, 2));
        getFieldMap().addItem(188744005, new BitMaskKey(37, 4));
        getFieldMap().addItem(188744006, new BitMaskKey(37, 8));
        getFieldMap().addItem(188744007, new BitMaskKey(37, 16));
        getFieldMap().addItem(188744008, new BitMaskKey(37, 32));
        getFieldMap().addItem(188744009, new BitMaskKey(37, 64));
        getFieldMap().addItem(188744010, new BitMaskKey(37, 128));
        getFieldMap().addItem(188744011, new BitMaskKey(38, 1));
        getFieldMap().addItem(188744012, new BitMaskKey(38, 2));
        getFieldMap().addItem(188744013, new BitMaskKey(38, 4));
        getFieldMap().addItem(188744014, new BitMaskKey(38, 8));
        getFieldMap().addItem(188744015, new BitMaskKey(38, 16));
        getFieldMap().addItem(188744016, new BitMaskKey(38, 32));

        getFieldMap().addItem(188743752, new BitMaskKey(24, 2));
        getFieldMap().addItem(188743753, new BitMaskKey(24, 4));
        getFieldMap().addItem(188743754, new BitMaskKey(24, 8));
        getFieldMap().addItem(188743755, new BitMaskKey(24, 16));
        getFieldMap().addItem(188743756, new BitMaskKey(24, 32));
        getFieldMap().addItem(188743757, new BitMaskKey(24, 64));
        getFieldMap().addItem(188743758, new BitMaskKey(24, 128));
        getFieldMap().addItem(188743759, new BitMaskKey(25, 1));
        getFieldMap().addItem(188743760, new BitMaskKey(25, 2));
        getFieldMap().addItem(188743761, new BitMaskKey(25, 4));

        getFieldMap().addItem(188743972, new BitMaskKey(33, 2));
        getFieldMap().addItem(188743973, new BitMaskKey(33, 4));
        getFieldMap().addItem(188743974, new BitMaskKey(33, 8));
        getFieldMap().addItem(188743975, new BitMaskKey(33, 16));
        getFieldMap().addItem(188743976, new BitMaskKey(33, 32));
        getFieldMap().addItem(188743977, new BitMaskKey(33, 64));
        getFieldMap().addItem(188743978, new BitMaskKey(33, 128));
        getFieldMap().addItem(188743979, new BitMaskKey(34, 1));
        getFieldMap().addItem(188743980, new BitMaskKey(34, 2));
        getFieldMap().addItem(188743981, new BitMaskKey(34, 4));
    }

    @Override
    protected void clearTrailingByte(byte[] bytes) {
        bytes[9] = (byte) (bytes[9] & 0xff | 0xCF);
    }

    @Override
    protected void setBaselineFlags(TaskBaseline baseline, byte[] bytes) {
        switch (baseline.getBaselineNumber())
        {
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
