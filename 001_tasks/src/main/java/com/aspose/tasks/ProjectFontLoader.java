/*
 * Reads project settings, display options and a font table from a project's byte stream. loadFonts
 * walks the whole array by calling parseBlock with a shared one-element cursor. Each parseBlock
 * call either merges an entry table into an integer-keyed dictionary, hands one of the first two
 * 65534-marked blocks to a property reader, or skips the block. Afterwards the collected entries
 * feed the property and display option readers and, when key 54525952 is present, the font table
 * reader filling dst. blockCount lives on the instance, so a second loadFonts on the same loader
 * continues the count.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class ProjectFontLoader {
    private final Project project;
    /**
     * Counts the 65534-marked blocks handled so far: 0 selects ProjectPropsReader, 1 selects
     * ProjectPropertiesReader2, and any further one makes parseBlock throw.
     */
    private int blockCount;

    public ProjectFontLoader(Project project) {
        this.project = project;
    }

    /**
     * Copies every entry of src into dst, storing copy() of each slice; set_Item overwrites a key
     * already in dst. The finally block disposes a closable iterator even when a cast or copy
     * fails.
     */
    private static void copyEntries(final GenericDictionary<Integer, ByteSlice> src, final GenericDictionary<Integer, ByteSlice> dst) {
        Iterator iterator = src.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair entry = (KeyValuePair) iterator.next();
                ((GenericDictionary) dst).set_Item(entry.getKey(), ((ByteSlice) entry.getValue()).copy());
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    public final void loadFonts(final byte[] projectBytes, final FontTable dst) {
        Dictionary<Integer, ByteSlice> fontsBlock = new Dictionary<Integer, ByteSlice>();
        // i is a one-element array so parseBlock can move the shared cursor, and the loop stops
        // once the cursor reaches the end of projectBytes.
        for (int[] i = {0}; i[0] < projectBytes.length; )
            parseBlock(projectBytes, fontsBlock, i);

        new ProjectPropertyReader().applyProperties(project, fontsBlock, false);
        new DisplayOptionsReader().readDisplayOptions(project, fontsBlock);

        // arg is the out slot for tryGetValue. The font table reader runs only when that key was
        // collected, and it receives a copy of the slice.
        ByteSlice[] arg = {new ByteSlice()};
        if (fontsBlock.tryGetValue(54525952, arg))
            new FontTableReader(arg[0].copy(), dst).readFontTable();
    }

    private void parseBlock(final byte[] src, final GenericDictionary<Integer, ByteSlice> dst, final int[] i) {
        int size;
        int marker;

        // Reads a size word and a marker word at the cursor. When no ending condition holds, the
        // cursor moves back 4, so the window slides forward 4 bytes and the old marker is reread
        // as the next size. For example, the pair (100, 20) leads to testing 20 against the
        // following word.
        do {
            size = ByteWriter.readInt32FromBytes(src, i[0]);
            marker = ByteWriter.readInt32FromBytes(src, i[0] + 4);
            i[0] += 8;

            if (size < 0)
                throw new InvalidOperationException(StringUtil.concat(new String[]{}));

            // Equal positive words start an entry table. The cursor returns to the start of the
            // pair, EntryTable2 reports how many bytes it parsed, and the cursor skips exactly
            // that many.
            if (size == marker && size > 0) {
                i[0] -= 8;
                int[] numBytesConsumed = {0};
                final GenericDictionary table = EntryTable2.parseEntries(new ByteSlice(src, i[0], src.length - i[0]), numBytesConsumed);
                i[0] += numBytesConsumed[0];
                copyEntries(table, dst);
                return;
            }

            if (marker >= size || marker == 0 || marker == 12)
                break;

            i[0] -= 4;
        } while (true);

        // In every case, size counts bytes from the marker word itself. The reader cases step back
        // 4 onto the marker before slicing, and the skip adds size minus the 4 already read. For
        // example, a block with size 40 found at offset 0 leaves the cursor at 44.
        if (marker == 65534) {
            switch (blockCount) {
                case 0:
                    i[0] -= 4;
                    byte[] projectPropertyBlock = new ByteSlice(src, i[0], size).toArray();
                    i[0] += size;
                    new ProjectPropsReader().readProperties(project, projectPropertyBlock);
                    break;
                case 1:
                    i[0] -= 4;
                    byte[] projectPropertyBlock2 = new ByteSlice(src, i[0], size).toArray();
                    i[0] += size;
                    new ProjectPropertiesReader2().readProperties(project, projectPropertyBlock2);
                    break;
                default:
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
            blockCount++;
        } else {
            i[0] += size - 4;
        }
    }
}
