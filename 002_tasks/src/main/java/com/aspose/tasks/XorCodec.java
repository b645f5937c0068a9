/*
 * Base for byte codecs that XOR every byte with one mask byte, the complement of the seed.
 * transform returns an empty array for null and otherwise a new array, so the input is never
 * changed. Applying transform twice gives back the original bytes.
 */
package com.aspose.tasks;

abstract class XorCodec {
    private String name;
    private final byte[] key;
    private final byte mask;

    protected XorCodec(String name, byte seed, byte[] key) {
        setName(name);
        // Example: seed 0x0F gives mask 0xF0, and transform then turns 0x12 into 0xE2.
        mask = (byte) (0xFF ^ seed);
        this.key = key;
    }

    public abstract byte[] encode(byte[] buf);

    public abstract byte[] decode(byte[] buf);

    protected final String getName() {
        return name;
    }

    private void setName(String value) {
        name = value;
    }

    public abstract boolean isReversible();

    final byte[] getKey() {
        return key;
    }

    final byte getMask() {
        return mask;
    }

    public final byte[] transform(byte[] buf) {
        return buf == null ? new byte[0] : xor(buf, mask);
    }

    protected final byte[] xor(byte[] buf, byte key) {
        int l = buf.length;

        byte[] r = new byte[l];

        for (int i = 0; i < buf.length; i++) {
            // Both operands are masked to 0..255, so the XOR stays within one byte before the cast
            // back.
            r[i] = (byte) (((int) buf[i] & 0xFF) ^ ((int) key & 0xFF));
        }

        return r;
    }
}
