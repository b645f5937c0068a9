/*
 * Holds three byte arrays that are set once by the constructor and exposed through getters, which
 * return the stored references.
 */
package com.aspose.tasks;

final class ByteKeyTriple {
    /**
     * The arguments arrive as part2, part3, part1, not in numeric order, so callers must pass them
     * in that sequence.
     */
    public ByteKeyTriple(byte[] part2, byte[] part3, byte[] part1) {
        this.setPart2(part2);
        this.setPart3(part3);
        this.setPart1(part1);
    }

    private byte[] part1;

    public final byte[] getPart1() {
        return part1;
    }

    private void setPart1(byte[] value) {
        part1 = value;
    }

    private byte[] part2;

    public final byte[] getPart2() {
        return part2;
    }

    private void setPart2(byte[] value) {
        part2 = value;
    }

    private byte[] part3;

    public final byte[] getPart3() {
        return part3;
    }

    private void setPart3(byte[] value) {
        part3 = value;
    }
}
