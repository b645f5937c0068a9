/*
 * Turns a byte stream of header-prefixed records into project settings. read calls readRecord
 * until the position passes the end of data. Each call does one of three things: it skips a
 * record, hands a staged record to one of two property readers in the order counted by stage, or
 * parses a sparse table whose entries go into the shared dictionary. After the stream is consumed,
 * the collected entries feed the project property reader and the display options reader. The entry
 * under key 54525952, if present, is then read as a font table. stage lives on the instance and
 * read never resets it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ProjectBlockReader2 {

    private final Project project;
    private int stage;

    public ProjectBlockReader2(Project project) {
        this.project = project;
    }

    /**
     * Puts each entry of src into dst under the same key, storing the value's copy() result. The
     * iterator is disposed in the finally block when it is a ClosableIterator, even if copying
     * throws.
     */
    private static void copyEntries(GenericDictionary<Integer, ByteSlice> src, GenericDictionary<Integer, ByteSlice> dst) {
        Iterator iterator = src.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, ByteSlice> entry = (KeyValuePair<Integer, ByteSlice>) iterator.next();
                dst.set_Item(entry.getKey(), entry.getValue().copy());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    public final void read(byte[] data, FontTable fontTable) {
        Dictionary<Integer, ByteSlice> entries = new Dictionary<Integer, ByteSlice> ();
        int pos = 0;
        while (pos < data.length) {
            // The position is passed in a one-element array so that readRecord can move it
            // forward. The loop ends only once a call leaves it at or past data.length.
            int[] ref_pos = {pos};
            readRecord(data, entries, ref_pos);
            pos = ref_pos[0];
        }

        new ProjectPropertyReader().applyProperties(project, entries, false);
        new DisplayOptionsReader().readDisplayOptions(project, entries);

        ByteSlice fontTableBuffer = new ByteSlice();
        ByteSlice[] buffer = {fontTableBuffer};

        // buffer[0] receives the stored slice only on a hit, so the font table reader runs only
        // when key 54525952 was collected.
        if (entries.tryGetValue(54525952, buffer)) {
            fontTableBuffer = buffer[0];
            new FontTableReader(fontTableBuffer.copy(), fontTable).readFontTable();
        }
    }

    private void readRecord(byte[] data, GenericDictionary<Integer, ByteSlice> entries, int[] pos) {
        int blockAddress;
        int blockLength;
        while (true) {
            // A header is two 32-bit ints, read at pos and pos + 4; pos then moves 8 bytes past
            // the header start.
            blockAddress = ByteWriter.readInt32FromBytes(data, pos[0]);
            blockLength = ByteWriter.readInt32FromBytes(data, pos[0] + 4);
            pos[0] += 8;

            if (blockAddress < 0) {
                throw new InvalidOperationException(StringUtil.concat(new String[]{}));
            }
            // Equal, positive header values start a sparse table. pos is rewound to the header so
            // parseTable sees it, and the table is parsed from there to the end of data. pos then
            // advances by the byte count parseTable reports, and the table's entries are merged
            // into the shared dictionary.
            if (blockAddress == blockLength && blockAddress > 0) {
                pos[0] -= 8;
                int[] ref_pos = {0};
                final GenericDictionary<Integer, ByteSlice> blocks = SparseEntryReader.parseTable(
                        new ByteSlice(data, pos[0], data.length - pos[0]), ref_pos);
                pos[0] = pos[0] + ref_pos[0];

                copyEntries(blocks, entries);
                return;
            }
            // A header is accepted when length >= address, or when length is 0 or 12. Otherwise
            // pos drops back 4, a net move of one word. Example: at pos 0 with address 20 and
            // length 5, the next pass starts at 4 and reads 5 as the address.
            if (blockLength >= blockAddress || blockLength == 0 || blockLength == 12) {
                break;
            }
            // step back one word and read the header again
            pos[0] -= 4;
        }
        // A length of 65534 marks a staged record. pos steps back 4 so that the slice starts at
        // the length word, and the slice spans blockAddress bytes. The first such record goes to
        // ProjectPropsReader, the second to ProjectPropertiesReader2, and a third throws.
        if (blockLength == 65534) {
            ByteSlice recordData;
            switch (stage) {
                case 0:
                    pos[0] -= 4;
                    recordData = new ByteSlice(data, pos[0], blockAddress);
                    byte[] arrRecordData = recordData.toArray();
                    pos[0] += blockAddress;

                    new ProjectPropsReader().readProperties(project, arrRecordData);
                    break;

                case 1:
                    pos[0] -= 4;
                    recordData = new ByteSlice(data, pos[0], blockAddress);
                    arrRecordData = recordData.toArray();
                    pos[0] += blockAddress;

                    new ProjectPropertiesReader2().readProperties(project, arrRecordData);
                    break;
                default:
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

            }
            stage += 1;
        }
        else {
            // Plain records are skipped. pos is already 8 past the header start, so adding
            // blockAddress - 4 lands 4 bytes past blockAddress. Example: a header at 100 with
            // address 20 continues at 124.
            pos[0] += blockAddress - 4;
        }
    }
}
