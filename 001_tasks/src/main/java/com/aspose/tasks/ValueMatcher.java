package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;

final class ValueMatcher implements ByteEncoder {
    private final static byte[] EMPTY_BYTES = {};
    private final String expectedName;
    private final byte[] offValue;
    private final byte onValue;

    /**
     * @param name The expected name.
     * @param strict The byte whose complement is used as the XOR key.
     * @param data The encoded data the name is read from.
     */
    public ValueMatcher(String name, byte strict, byte[] data) {
        expectedName = name;
        onValue = (byte) (0xff ^ (strict & 0xff));
        offValue = data;
    }

    /**
     * Returns the file's data, XOR-decoded for the known encoded streams; never {@code null}.
     */
    @Override
    public final byte[] encode(StorageEntry entry, DynamicByteBlob file) {
        byte[] data = file.getData();
        if (data != null &&
                (SqlFragments.SQL_FRAGMENT_25.equals(file.getName()) ||
                        SqlFragments.SQL_FRAGMENT_23.equals(file.getName()) ||
                        SqlFragments.SQL_FRAGMENT_29.equals(file.getName()))) {
            data = ByteArrays.xorBytes(data, onValue);
        }
        if (data == null) {
            data = ArrayUtils.emptyBytes();
        }
        return data;
    }

    @Override
    public final boolean isReadOnly() {
        if (offValue == null && expectedName == null) {
            return true;
        } else {
            if (offValue == null || offValue.length < 63) {
                return false;
            }
        }

        TextBuilder sb = new TextBuilder();
        byte[] dc = ByteArrays.xorBytes(offValue, onValue);

        for (int i = 0; i < EMPTY_BYTES.length; i++) {
            sb.append((char) (dc[EMPTY_BYTES[i] & 0xFF] & 0xFF));
        }

        String text = sb.toString();
        int index = StringUtil.indexOf(text, '\0');
        if (index == -1) {
            return false;
        }

        text = StringUtil.substring(text, 0, index);
        return StringUtil.areEqual(text, expectedName);
    }
}
