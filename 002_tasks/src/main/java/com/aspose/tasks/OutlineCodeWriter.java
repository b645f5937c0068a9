/*
 * Writes a project's outline code definitions as binary blocks. The constructor fixes the four
 * sizes that writeContent uses for its byte arrays. writeContent builds three header rows and a
 * marker row, then one row per outline value across all definitions sorted by field id, and writes
 * tail, value and offset blocks. OutlineOffsetMap supplies the byte positions and bit masks inside
 * each row. buildOutlineCodeData2 is a separate static routine that packs each definition's masks
 * into one buffer.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;

final class OutlineCodeWriter extends OutlineCodeDataWriter {
  OutlineCodeWriter(Project project, StorageEntry directory) {
    super(project, directory);
    // These four values set the array lengths in writeContent: 10 and 9 bytes for the column
    // arrays, 18 for each row array and 0 for the row-offset arrays.
    setColumnCount(10);
    setColumnOffset(9);
    setRowCount(18);
    setRowOffset(0);
  }

  static byte[] buildOutlineCodeData2(Project project) {
    int size;
    // The buffer starts as 84 bytes: a leading int32 of -1 plus one 4-byte slot for each of the
    // twenty field ids below.
    byte[] buffer = new byte[84];
    ByteWriter.writeInt32(-1, buffer, 0);

    // With no outline codes the caller gets only this 84-byte buffer.
    if (project.getOutlineCodes().size() == 0) {
      return buffer;
    }

    // Mask types 1 to 4 are stored as 0 to 3.
    Dictionary<Integer, Integer> typeMapping = new Dictionary<Integer, Integer>();
    typeMapping.addItem(1, 0);
    typeMapping.addItem(2, 1);
    typeMapping.addItem(3, 2);
    typeMapping.addItem(4, 3);

    int[] ids = new int[] {188744096, 188744098, 188744100, 188744102, 188744104, 188744106, 188744108, 188744110, 188744112, 188744114, 205521174, 205521176, 205521178, 205521180, 205521182, 205521184, 205521186, 205521188, 205521190, 205521192};

    int pos = 4;
    for (int id : ids) {
      OutlineCodeDefinition ocd = TaskHelper2.<OutlineCodeDefinition>findFirst(OutlineCodeDefinition.class,
          project.getOutlineCodes(), new FieldIdCondition(IntParser.format(id)));
      // A missing definition or one with no masks only advances past its 4-byte slot, leaving a
      // zero count.
      if (ocd == null || ocd.getMasks() == null) {
        pos += 4;
        continue;
      }
      size = ocd.getMasks().size();
      if (size == 0) {
        pos += 4;
        continue;
      }
      // The single-element array lets resize replace the buffer reference. For two masks the
      // buffer grows by 8 + 2 * 12 = 32 bytes, and pos then advances 4 for the count, 24 for the
      // masks and 4 after the loop.
      byte[][] pBuffer = { buffer };
      ListUtils.resize(pBuffer, pBuffer[0].length + 8 + size * 12);
      buffer = pBuffer[0];
      ByteWriter.writeInt32(size, buffer, pos);
      pos += 4;
      Iterator masks = ocd.getMasks().iterator();
      try {
        while (masks.hasNext()) {
          OutlineMask mask = (OutlineMask) masks.next();
          // Each mask takes 12 bytes: mapped type, length, then the separator string from offset
          // 4.
          ByteWriter.writeInt16(typeMapping.get_Item(mask.getType()), buffer, pos);
          ByteWriter.writeInt16(mask.getLength(), buffer, pos + 2);
          ByteWriter.writeString(mask.getSeparator(), buffer, pos + 4);
          pos += 12;
        }
      } finally {
        // Iterators that hold resources are disposed after use.
        if (TypeUtil.isInstance(masks, ClosableIterator.class)) {
          ((ClosableIterator) masks).dispose();
        }
      }

      pos += 4;
    }

    return buffer;
  }

  @Override
  protected void writeTailBlocks(GenericDictionary<Integer, ByteArrayValueType> fieldData) {
    writeTailData(new ExtendedAttributeData(fieldData));
  }

  @Override
  void writeContent() {
    try {
      ItemList<KeyValuePair<byte[], byte[]>> p8 = new ItemList<KeyValuePair<byte[], byte[]>>();
      ItemList<KeyValuePair<byte[], byte[]>> pA = new ItemList<KeyValuePair<byte[], byte[]>>();
      GenericDictionary<Integer, ByteArrayValueType> entries = new Dictionary<Integer, ByteArrayValueType>();

      // p8Key gets int32 4 at offset 0 and int16 4 at offset 10 - 4 + 2 = 8; the same p8Key and p
      // arrays are shared by all three header pairs.
      byte[] p8Key = new byte[getColumnCount()];
      byte[] p = new byte[getColumnOffset()];
      byte[] p9 = new byte[getRowCount()];
      byte[] pa = new byte[getRowOffset()];

      ByteWriter.writeInt32(4, p8Key, 0);
      ByteWriter.writeInt16(4, p8Key, getColumnCount() - 4 + 2);

      // Three header rows each hold their index and -1 as int16 values, each paired with an empty
      // offset row.
      for (int i = 0; i < 3; i++) {
        byte[] p6 = new byte[8];

        ByteWriter.writeInt16(i, p6, 0);
        ByteWriter.writeInt16(-1, p6, 2);

        p8.addItem(new KeyValuePair<byte[], byte[]>(p8Key, p6));
        pA.addItem(new KeyValuePair<byte[], byte[]>(p, new byte[getRowOffset()]));
      }

      // The marker row puts two fixed bytes at offset 8 and pairs them with an all-zero 18-byte
      // row.
      byte[] p7 = new byte[getColumnCount()];
      ByteWriter.copyBytes(new byte[] { -125, 3 }, p7, getColumnCount() - 4 + 2);

      p8.addItem(new KeyValuePair<byte[], byte[]>(p7, p9));
      pA.addItem(new KeyValuePair<byte[], byte[]>(p, pa));

      if (getProject().getOutlineCodes().size() > 0) {
        // Row numbers start at 1 and keep counting across definitions.
        int idx = 1;
        // Sorting reorders the project's own outline code list by field id, so rows come out in
        // that order.
        getProject().getOutlineCodes().sort(new OutlineCodeDefinition.FieldIdComparator());

        Iterator definitions = getProject().getOutlineCodes().iterator();
        try {
          while (definitions.hasNext()) {
            OutlineCodeDefinition g = (OutlineCodeDefinition) definitions.next();
            if (g.getValues() == null || g.getValues().size() == 0) {
              continue;
            }

            Iterator values = g.getValues().iterator();
            try {
              while (values.hasNext()) {
                OutlineValue t = (OutlineValue) values.next();
                byte[] p8P8 = new byte[getColumnCount()];
                byte[] p8PA = new byte[getRowCount()];
                byte[] p8Cm = new byte[getColumnOffset()];
                byte[] p8Sz = new byte[getRowOffset()];
                ByteArrayValueType entry = ByteArrayValueType.create();

                // Offsets 0, 4, 8 and 12 take int32 values and 16 an int16, which exactly fills
                // the 18-byte row.
                ByteWriter.writeInt32(idx++, p8PA, offset.getCount(39));
                ByteWriter.writeInt32(t.getValueId(), p8PA, offset.getCount(40));
                ByteWriter.writeInt32(t.getParentValueId(), p8PA, offset.getCount(41));
                // A null or non-numeric field id is written as -1.
                if (g.getFieldId() == null) {
                  ByteWriter.writeInt32(-1, p8PA, offset.getCount(42));
                } else {
                  try {
                    ByteWriter.writeInt32(IntParser.parse(g.getFieldId()), p8PA, offset.getCount(42));
                  } catch (FormatException ex) {
                    ByteWriter.writeInt32(-1, p8PA, offset.getCount(42));
                  }
                }

                // Level 0 is written as 1.
                ByteWriter.writeInt16(t.getLevel() != 0 ? t.getLevel() : 1, p8PA,
                    offset.getCount(43));

                ByteWriter.copyBytes(new byte[] { -109, 7 }, p8P8, getColumnCount() - 4 + 2);

                // descCnt counts stored strings: item 1 always holds the value text, and item 2
                // holds the description when present, which also applies the mask registered under
                // key 51.
                int descCnt = 1;
                entry.setItem(1, ByteWriter.stringToUtf16Bytes(t.getValue()));
                if (!StringUtil.isNullOrEmpty(t.getDescription())) {
                  entry.setItem(2, ByteWriter.stringToUtf16Bytes(t.getDescription()));
                  descCnt++;
                  offset.writeAll(51, p8P8);
                }

                // Definitions with masks apply the mask registered under key 50 to each value's
                // column array.
                if (g.getMasks() != null && g.getMasks().size() > 0) {
                  offset.writeAll(50, p8P8);
                }

                ByteWriter.writeInt32(descCnt & 0xff, p8P8, 1);
                // The strings gathered here are keyed by value id and go out through
                // writeTailBlocks.
                entries.addItem(t.getValueId(), entry);

                p8.addItem(new KeyValuePair<byte[], byte[]>(p8P8, p8PA));
                pA.addItem(new KeyValuePair<byte[], byte[]>(p8Cm, p8Sz));
              }
            } finally {
              if (TypeUtil.isInstance(values, ClosableIterator.class)) {
                ((ClosableIterator) values).dispose();
              }
            }
          }
        } finally {
          if (TypeUtil.isInstance(definitions, ClosableIterator.class)) {
            ((ClosableIterator) definitions).dispose();
          }
        }
      }

      writeTailBlocks(entries);
      writeValueBlocks(p8);
      writeOffsetBlocks(pA);
    } catch (final RuntimeException ex) {
      throw new TasksWritingException(ConstantNames.textKeyF, new com.aspose.tasks.exceptions.Exception(ex),
          getCache());
    }
  }

  private final ItemValueMap offset = new OutlineOffsetMap();

  /**
   * Keys 39 to 43 are byte offsets inside the 18-byte value row; keys 50 and 51 each register a
   * BitFlagMask that writeAll applies to a column array.
   */
  private final static class OutlineOffsetMap extends ItemValueMap {
    OutlineOffsetMap() {
      setCount(39, 0);
      setCount(40, 4);
      setCount(41, 8);
      setCount(42, 12);
      setCount(43, 16);
      setCount(44, 32);
      setCount(45, 48);
      setCount(46, 0);
      setCount(47, 23);
      setCount(48, 22);
      setCount(49, 8);

      setExtraHandlers(50, new BitFlagMask[] { new BitFlagMask(8, (byte) 64), });

      setExtraHandlers(51, new BitFlagMask[] { new BitFlagMask(9, (byte) 8), });
    }
  }
}
