/*
 * Serializes a VbaModuleInfo into the sink as a fixed sequence of records, each starting with a
 * 16-bit id. writeParams calls the writers in a set order that ends with record 43. Missing
 * required strings are rejected with ArgumentException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentException;

class ParamWriter {
    /**
     * Receives each byte array in the order it is written; nothing here reads it back.
     */
    private ByteChunkBuffer sink;

    ParamWriter(ByteChunkBuffer sink) {
        this.sink = sink;
    }

    // Record header: 16-bit id followed by a 32-bit size.
    private void writeShortInt(short key, int value) {
        // Six bytes: the id at offset 0 and the size at offset 2; writePair, writeFlag and
        // writeEnd43 all use this layout.
        byte[] bs = new byte[6];
        ByteWriter.writeInt16(key, bs, 0);
        ByteWriter.writeInt32(value, bs, 2);
        sink.add(bs);
    }

    /**
     * The record order is fixed by this sequence. If a check in writeSecondPair fails, it throws
     * after the first pair is already in the sink, leaving partial output.
     */
    final void writeParams(VbaModuleInfo module) {
        writeFirstPair(module);
        writeSecondPair(module);
        writeBounds(module);
        writeValueE(module);
        writeValueC(module);
        writeHeader();
        writeFlag(module);
        writeEnd43();
    }

    private void writeHeader() {
        // Eight bytes: id 44 and then 2, with bytes 4 to 7 left zero because new arrays start
        // zeroed.
        byte[] bs = new byte[8];
        ByteWriter.writeInt16(44, bs, 0);
        ByteWriter.writeInt16(2, bs, 2);
        sink.add(bs);
    }

    private void writeBounds(VbaModuleInfo module) {
        writePair(module.getName(), module.getCode(), (short) 28, (short) 72);
    }

    private void writeValueC(VbaModuleInfo module) {
        // Ten bytes: id 30, then 4, then two zero bytes, then the 32-bit kind at offset 6;
        // writeValueE uses the same layout with id 49.
        byte[] bs = new byte[10];
        ByteWriter.writeInt16(30, bs, 0);
        ByteWriter.writeInt16(4, bs, 2);
        ByteWriter.writeInt32(module.getKind(), bs, 6);
        sink.add(bs);
    }

    private void writeFirstPair(VbaModuleInfo module) {
        if (StringUtil.isNullOrEmpty(module.getSource())) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (StringUtil.isNullOrEmpty(module.getHeader())) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        writePair(module.getSource(), module.getHeader(), (short) 25, (short) 71);
    }

    private void writeValueE(VbaModuleInfo module) {
        byte[] bs = new byte[10];
        ByteWriter.writeInt16(49, bs, 0);
        ByteWriter.writeInt16(4, bs, 2);
        ByteWriter.writeInt32(module.getSize(), bs, 6);
        sink.add(bs);
    }

    private void writeSecondPair(VbaModuleInfo module) {
        if (StringUtil.isNullOrEmpty(module.getFooter())) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        if (StringUtil.isNullOrEmpty(module.getSignature())) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }

        writePair(module.getFooter(), module.getSignature(), (short) 26, (short) 50);
    }

    private void writeEnd43() {
        writeShortInt((short) 43, 0);
    }

    private void writeFlag(VbaModuleInfo module) {
        // Flags equal to 1 select id 33; any other value, 0 included, selects 34.
        writeShortInt(module.getFlags() == 1 ? (short) 33 : (short) 34, 0);
    }

    private void writePair(String name, String value, short nameCode, short valueCode) {
        if (StringUtil.isNullOrEmpty(name)) {
            writeShortInt(nameCode, 0);
        } else {
            // Sizes count bytes, not characters. The name is written as ANSI bytes and the value
            // below as UTF-16, so an ASCII "Ab" gives size 2 here and 4 as a value.
            byte[] bs = ByteWriter.stringToAnsiBytes(name);
            writeShortInt(nameCode, bs.length);
            sink.add(bs);
        }

        if (StringUtil.isNullOrEmpty(name)) {
            writeShortInt(valueCode, 0);
        } else {
            byte[] bs = Encoding.getUnicode().getBytes(value);
            writeShortInt(valueCode, bs.length);
            sink.add(bs);
        }
    }
}
