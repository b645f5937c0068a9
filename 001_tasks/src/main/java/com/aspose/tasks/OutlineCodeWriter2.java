/*
 * Serializes a project's outline code definitions into binary blocks for a directory entry.
 * writeContent emits two parallel lists: blocks (meta and data pairs) and extra blocks. Four fixed
 * header blocks come first, then one block per outline value, with value and description strings
 * gathered into a sorted map that writeTailBlocks hands to an ItemBlobWriter. OutlineValueLayout
 * supplies the data offsets and flag masks used for each value block. buildOutlineCodes separately
 * builds a table of mask records for a fixed list of field ids.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.StringUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.KeyValuePair;
import com.aspose.tasks.private_.Collections.Generic.SortedList;

final class OutlineCodeWriter2 extends OutlineCodeWriter
{
    /**
     * Offsets and flag masks for value blocks, keyed by the numbers used in writeContent.
     */
    private final ItemValueMap layout;

    OutlineCodeWriter2(Project project, DirectoryEntry entry)
    {
        super(project, entry);
        this.layout = new OutlineValueLayout();
        // Meta blocks are 10 bytes, so the two marker bytes go at offsets 8 and 9. Data blocks are
        // 18 bytes, enough for the last field, a 2-byte level at offset 16. Extra data is empty.
        setBlockMetaSize(10);
        setExtraMetaSize(9);
        setBlockDataSize(18);
        setExtraDataSize(0);
    }

    static byte[] buildOutlineCodes(Project project)
    {
        // Holds a leading int32 of -1 plus one 4-byte slot for each of the 20 field ids: 4 + 20 ×
        // 4 = 84 bytes. With no outline codes, this all-empty table is returned as is.
        byte[] bytes = new byte[84];
        ByteWriter.writeInt32( - 1, bytes, 0);
        
        if (project.getOutlineCodes().size() == 0)
        {
            return bytes;
        }
        
        // Maps a mask's type (1 to 4) to the 16-bit code stored in its record (0 to 3).
        GenericDictionary<Integer, Integer> typeCodes = new Dictionary<Integer, Integer>();
        typeCodes.addItem(1, 0);
        typeCodes.addItem(2, 1);
        typeCodes.addItem(3, 2);
        typeCodes.addItem(4, 3);
        
        // Write cursor; starts past the leading -1.
        int count = 4;
        int[] fieldIds = new int[] { 188744096, 188744098, 188744100, 188744102, 188744104, 188744106, 188744108, 188744110, 188744112, 188744114, 205521174, 205521176, 205521178, 205521180, 205521182, 205521184, 205521186, 205521188, 205521190, 205521192 };
        for (int fid : fieldIds)
        {
            OutlineCodeDefinition definition = CollectionUtil.findFirstByCondition(OutlineCodeDefinition.class, project.getOutlineCodes(), new OutlineCodeFieldCondition(IntParser.format(fid)));
            // A definition that is missing, has null masks or has no masks only advances the
            // cursor over its 4-byte slot, which stays zero.
            if (definition != null && definition.getMasks() != null)
            {
                int qty = definition.getMasks().size();
                if (qty != 0)
                {
                    byte[][] woby = new byte [][]{ bytes };
                    // The buffer grows by 8 + qty × 12 bytes, matching what this slot consumes: a
                    // 4-byte count, a 12-byte record per mask and 4 trailing bytes. For example, 2
                    // masks add 32 bytes, taking the table from 84 to 116. resize works through a
                    // one-element holder, so the enlarged array is read back from woby[0].
                    ListUtils.resize(woby, woby[0].length + 8 + qty * 12);
                    bytes = woby[0];
                    
                    ByteWriter.writeInt32(qty, bytes, count);
                    count += 4;
                    Iterator iterator = definition.getMasks().iterator();
                    try
                    {
                        while (iterator.hasNext())
                        {
                            OutlineMask mask = (OutlineMask) iterator.next();
                            // Each 12-byte record holds the type code at +0, the length at +2 and
                            // the separator string from +4.
                            ByteWriter.writeInt16(typeCodes.get_Item(mask.getType()), bytes, count);
                            ByteWriter.writeInt16(mask.getLength(), bytes, count + 2);
                            ByteWriter.writeString(mask.getSeparator(), bytes, count + 4);
                            count += 12;
                        }
                    }
                    finally
                    {
                        if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                        {
                            ((ClosableIterator) iterator).dispose();
                        }
                    }
                    // Skips the slot's 4 trailing bytes, which stay zero, so the next field id's
                    // slot starts after them.
                    count += 4;
                }
                else
                {
                    count += 4;
                }
            }
            else
            {
                count += 4;
            }
        }
        return bytes;
    }

    @Override
    protected void writeTailBlocks(GenericDictionary<Integer, ByteArrayValueType> valueMap)
    {
        // The blob writer receives the value and description strings keyed by value id, which
        // writeContent collects.
        setBlobWriter(new ItemBlobWriter(valueMap));
    }

    @Override
    void writeContent()
    {
        try
        {
            // blocks and sizeBlocks are filled in step, so index n in one list pairs with index n
            // in the other.
            ItemList<KeyValuePair<? extends byte[] , ? extends byte[] >> blocks = new ItemList<KeyValuePair<? extends byte[] , ? extends byte[] >>();
            ItemList<KeyValuePair<? extends byte[] , ? extends byte[] >> sizeBlocks = new ItemList<KeyValuePair<? extends byte[] , ? extends byte[] >>();
            GenericDictionary<Integer, ByteArrayValueType> valueMap = new SortedList<Integer, ByteArrayValueType>();
            byte[] array = new byte[getBlockMetaSize()];
            byte[] array10 = new byte[getExtraMetaSize()];
            byte[] bytes = new byte[getBlockDataSize()];
            byte[] array8 = new byte[getExtraDataSize()];
            // The first three header blocks share this one meta array: int32 4 at offset 0 and
            // int16 4 in its last two bytes. Each block gets its own 8-byte data holding its index
            // 0 to 2 and then -1.
            ByteWriter.writeInt32(4, array, 0);
            ByteWriter.writeInt16(4, array, getBlockMetaSize() - 2);
            
            for (int i = 0; i < 3; i++)
            {
                byte[] array2 = new byte[8];
                ByteWriter.writeInt16(i, array2, 0);
                ByteWriter.writeInt16( - 1, array2, 2);
                blocks.addItem(new KeyValuePair<byte[] , byte[] >(array, array2));
                sizeBlocks.addItem(new KeyValuePair<byte[] , byte[] >(array10, new byte[getExtraDataSize()]));
            }
            array = new byte[getBlockMetaSize()];
            // The fourth header block has meta ending in 0x83 0x03 and an all-zero 18-byte data
            // array.
            ByteWriter.copyBytes((new byte[] { (byte) 0x83, 0x3 }), array, getBlockMetaSize() - 2);
            blocks.addItem(new KeyValuePair<byte[] , byte[] >(array, bytes));
            sizeBlocks.addItem(new KeyValuePair<byte[] , byte[] >(array10, array8));
            
            // Sequence number written into each value block. It starts at 1 and continues across
            // all definitions, so values are numbered in the sorted order.
            int init = 1;
            if (getProject().getOutlineCodes().size() > 0)
            {
                // Sorting reorders the project's own outline code list by field id before values
                // are emitted.
                getProject().getOutlineCodes().sort(new OutlineCodeDefinition.FieldIdComparator());
                Iterator iterator = getProject().getOutlineCodes().iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        OutlineCodeDefinition item = (OutlineCodeDefinition) iterator.next();
                        if (item.getValues() == null || item.getValues().size() == 0)
                        {
                            continue;
                        }
                        
                        Iterator valueIterator = item.getValues().iterator();
                        try
                        {
                            while (valueIterator.hasNext())
                            {
                                OutlineValue val = (OutlineValue) valueIterator.next();
                                array = new byte[getBlockMetaSize()];
                                bytes = new byte[getBlockDataSize()];
                                array10 = new byte[getExtraMetaSize()];
                                array8 = new byte[getExtraDataSize()];
                                ByteArrayValueType value = ByteArrayValueType.create();
                                ByteWriter.writeInt32(init++, bytes, layout.getCount(39));
                                ByteWriter.writeInt32(val.getValueId(), bytes, layout.getCount(40));
                                ByteWriter.writeInt32(val.getParentValueId(), bytes, layout.getCount(41));
                                // The field id is stored as an int32. A null id, or one IntParser
                                // rejects with FormatException, is written as -1.
                                if (item.getFieldId() == null)
                                {
                                    ByteWriter.writeInt32( - 1, bytes, layout.getCount(42));
                                }
                                else
                                {
                                    try
                                    {
                                        ByteWriter.writeInt32(IntParser.parse(item.getFieldId()), bytes, layout.getCount(42));
                                    }
                                    catch (FormatException ex)
                                    {
                                        ByteWriter.writeInt32( - 1, bytes, layout.getCount(42));
                                    }
                                }
                                // A level of 0 is stored as 1.
                                ByteWriter.writeInt16((val.getLevel() != 0) ?val.getLevel() :(short)1, bytes, layout.getCount(43));
                                // The marker bytes land at meta offsets 8 and 9, the same byte
                                // positions named by the layout's BitFlagMask entries applied
                                // below.
                                ByteWriter.copyBytes((new byte[] { (byte) 0x93, 0x7 }), array, getBlockMetaSize() - 2);
                                // Counts the strings stored for this value: 1 for the value text,
                                // plus 1 when a description exists. The count is written as an
                                // int32 at meta offset 1.
                                byte num2 = 1;
                                value.put(1, ByteWriter.stringToUtf16Bytes(val.getValue()));
                                if (!StringUtil.isNullOrEmpty(val.getDescription()))
                                {
                                    value.put(2, ByteWriter.stringToUtf16Bytes(val.getDescription()));
                                    layout.applyFlags(51, array);
                                    num2++;
                                }
                                if (item.getMasks() != null && item.getMasks().size() > 0)
                                {
                                    layout.applyFlags(50, array);
                                }
                                ByteWriter.writeInt32(num2 & 255, array, 1);

                                // Strings are keyed by value id in a SortedList, so the blob
                                // writer sees them in id order.
                                valueMap.addItem(val.getValueId(), value);
                                blocks.addItem(new KeyValuePair<byte[] , byte[] >(array, bytes));
                                sizeBlocks.addItem(new KeyValuePair<byte[] , byte[] >(array10, array8));
                            }
                        }
                        finally
                        {
                            if (TypeUtil.isInstance(valueIterator, ClosableIterator.class))
                            {
                                ((ClosableIterator) valueIterator).dispose();
                            }
                        }
                    }
                }
                finally
                {
                    if (TypeUtil.isInstance(iterator, ClosableIterator.class))
                    {
                        ((ClosableIterator) iterator).dispose();
                    }
                }
            }
            writeTailBlocks(valueMap);
            setBlocks(blocks);
            setExtraBlocks(sizeBlocks);
        }
        catch (RuntimeException exception1)
        {
            // Any runtime failure is rethrown as a TasksWritingException that carries the entry
            // name.
            throw new TasksWritingException(ConstantStrings.textSixth, new com.aspose.tasks.exceptions.Exception(exception1), getEntryName());
        }
    }

    private static final class OutlineValueLayout extends ItemValueMap
    {
        OutlineValueLayout()
        {
            // Keys 39 to 43 are the data offsets used in writeContent: sequence number 0, value id
            // 4, parent id 8, field id 12 and level 16.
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
            // Flag 50 (definition has masks) and flag 51 (value has a description) are BitFlagMask
            // entries for meta bytes 8 and 9.
            setExtraHandlers(50, new BitFlagMask[] { new BitFlagMask(8, (byte)64) });
            setExtraHandlers(51, new BitFlagMask[] { new BitFlagMask(9, (byte)8) });
        }
    }
}
