package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;


final class KeyedByteCodec {
    // region Allocated Fields

    /**
     * Ключ
     */
    private static final byte[] emptyKey = new byte[]{};

    // endregion

    // region Methods

    /**
     * Кодирует методом XOR
     *
     * @param data массив байт для кодирования
     * @return закодированные данные
     */
    final String encode(byte[] data) {
        byte[] encoded = xorWithKey(data, emptyKey);
        return Encoding.getUnicode().getString(encoded);
    }

    /**
     * Декодирует методом XOR
     *
     * @param data закодированные данные
     * @return массив байт для кодирования
     */
    final byte[] decode(String data) {
        byte[] encoded = Encoding.getUnicode().getBytes(data);
        return xorWithKey(encoded, emptyKey);
    }

    /**
     * XOR
     *
     * @param bytes  данные для кодирования/декодирования
     * @param key    ключ
     * @return кодированные байты входных данных
     */
    private byte[] xorWithKey(byte[] bytes, byte[] key) {
        byte[] res = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            int modKeyByByte2 = key.length / 4;
            int r = i % modKeyByByte2;

            key[2 * r + 1] = bytes[i];
            res[i] = (byte) ((bytes[i] & 0xFF)
                    ^ (key[2 * r] & 0xFF)
                    ^ (key[key.length - 1 - 2 * r] & 0xFF));
        }
        return res;
    }

    // endregion
}
