/*
 * Decodes extended attribute definitions from binary blocks of a project file into the project's
 * extended attribute collection. readExtendedAttributes finds one block under a fixed key and
 * walks its table, where each entry points to a sub-block holding flags, a default value offset
 * and the bounds of a value list and a description list. Values are decoded according to the
 * category FeatureCategoryMap gives for the field, then paired one-to-one with descriptions.
 * readAliasDefinitions and readAliases build alias-only definitions from length-prefixed records
 * or from a run of terminated strings matched against a code table.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;

class ExtendedAttributeReader5 {
    /**
     * Kept for the reader's lifetime and applied to each definition whose header has bit 16 set.
     */
    private final ListSeparatorDetector graphicalReader = new ListSeparatorDetector();

    /**
     * Decodes a single value whose layout depends on the field's category; category 0 and unknown
     * categories give null, 8 to 10 read a string up to its terminator, and for example category 5
     * reads a 16-bit number and formats it as an integer.
     */
    private String readStringValue(int fieldId, ByteSlice data, int offset, Project project) {
        switch (FeatureCategoryMap.getInstance().lookupCategory(project, fieldId)) {
            case 0:
                return null;
            case 1:
                return DoubleUtils.format(ByteWriter.readRawDouble(data.copy(), offset), CultureInfo.getCurrentCulture());
            case 2:
            case 4:
            case 7:
                return ByteWriter.readDateIfPresent(data.copy(), offset).toString(CultureInfo.getCurrentCulture());
            case 3:
                return ByteWriter.readSpan(data.copy(), offset).toString();
            case 5:
                return IntParser.format(ByteWriter.readUInt16At(data.copy(), offset));
            case 6:
                return IntParser.format(ByteWriter.readInt32At(data.copy(), offset));
            case 8:
            case 9:
            case 10:
                return ByteWriter.readStringToEnd(data.copy(), offset);
            default:
                return null;
        }
    }

    /**
     * Reads terminated strings back to back: each step skips two bytes per character plus two for
     * the terminator, so "ab" advances 6 bytes. A null read counts as empty and still advances 2,
     * so the loop always moves forward.
     */
    private ItemList<String> readStringList(ByteSlice data, int offset, int length) {
        ItemList items;
        items = new ItemList();

        String text;
        for (int i = 0; i < length; i += (text.length() + 1) * 2) {
            text = ByteWriter.readStringToEnd(data.copy(), offset + i);
            if (text == null) {
                text = StringUtil.EMPTY;
            }

            items.addItem(text);
        }

        return items;
    }

    /**
     * Element width depends on the category: 8 bytes for numbers and costs, 4 for dates, 6 for
     * durations, 2 for 16-bit numbers, variable for strings; categories 0, 9 and 10 give an empty
     * list.
     */
    private ItemList<Value> readValueList(int fieldId, ByteSlice data, int offset, int length, Project project) {
        ItemList items;
        items = new ItemList();
        switch (FeatureCategoryMap.getInstance().lookupCategory(project, fieldId)) {
            case 0:
            case 9:
            case 10:
                return items;
            case 1:
                for (int position = 0; position < length; position += 8) {
                    double number;
                    // The stored number is scaled down by 100, so a raw 250.0 becomes 2.5 before
                    // formatting.
                    number = ByteWriter.readRawDouble(data.copy(), offset + position) / 100.0;
                    Value value = new Value();
                    value.setVal(DoubleUtils.format(number, CultureInfo.getCurrentCulture()));
                    items.addItem(value);
                }

                return items;
            case 2:
            case 4:
            case 7:
                int i;
                for (i = 0; i < length; i += 4) {
                    DateTimeValue dateTimeValue;
                    dateTimeValue = ByteWriter.readDateIfPresent(data.copy(), offset + i).copy();
                    Value value;
                    value = new Value();
                    value.setDateInternal(dateTimeValue.copy());
                    value.setVal(dateTimeValue.toString(CultureInfo.getCurrentCulture()));
                    items.addItem(value);
                }

                return items;
            case 3:
                for (i = 0; i < length; i += 6) {
                    int amount;
                    amount = ByteWriter.readInt32At(data.copy(), offset + i);
                    // Masking keeps the 16-bit unit code non-negative.
                    int units = ByteWriter.readUInt16At(data.copy(), offset + i + 4) & 65535;
                    byte format = ByteConverter.lookupByteCode(units, (byte) -1);
                    Value value;
                    value = new Value();
                    // The amount is taken in tenths of a minute: 4800 becomes 480.0 minutes, while
                    // the displayed text is built from the raw amount and unit code.
                    value.setDurationInternal(new Optional<Duration>(new Duration(project, ValueAccumulator.fromMinutes(amount / 10.0).copy(), format)));
                    value.setVal(ByteWriter.formatUnitValue(amount, units));
                    items.addItem(value);
                }

                return items;
            case 5:
                for (i = 0; i < length; i += 2) {
                    int number;
                    number = ByteWriter.readUInt16At(data.copy(), offset + i);
                    number &= 65535;
                    Value value = new Value();
                    value.setVal(IntParser.format(number));
                    items.addItem(value);
                }

                return items;
            case 6:
                for (i = 0; i < length; i += 8) {
                    double cost;
                    cost = ByteWriter.readRawDouble(data.copy(), offset + i);
                    Value value;
                    value = new Value();
                    value.setVal(DoubleUtils.format(cost, CultureInfo.getCurrentCulture()));
                    value.setNumericInternal(CostValue.fromDouble(cost));
                    items.addItem(value);
                }

                return items;
            case 8:
                String text;
                // Same stride as readStringList, with a null read treated as empty so the index
                // still advances.
                for (i = 0; i < length; i += (text.length() + 1) * 2) {
                    String read = ByteWriter.readStringToEnd(data.copy(), offset + i);
                    if (read == null) {
                        read = StringUtil.EMPTY;
                    }

                    text = read;
                    Value value;
                    value = new Value();
                    value.setVal(text);
                    value.setStringValue(text);
                    items.addItem(value);
                }

                return items;
            default:
                return items;
        }
    }

    /**
     * Values and descriptions are paired only when both lists have the same count, with ids
     * numbered from 1. On a count mismatch, or when both are empty, the result is null, not an
     * empty list.
     */
    private ItemList<Value> readValueListWithDescriptions(int fieldId, ByteSlice data, int valuesOffset, int valuesLength,
                                                          int descriptionsOffset, int descriptionsLength, Project project) {
        ItemList items;
        items = new ItemList();
        // Value and description regions are given as separate offset and length pairs inside the
        // same data.
        ItemList values = readValueList(fieldId, data.copy(), valuesOffset, valuesLength, project);
        ItemList descriptions = readStringList(data.copy(), descriptionsOffset, descriptionsLength);
        if (values.size() == descriptions.size()) {
            for (int id = 1; id <= values.size(); ++id) {
                Value value = (Value) values.get(id - 1);
                value.setId(id);
                value.setDescription((String) descriptions.get(id - 1));
                items.addItem(value);
            }
        }

        return items.size() == 0 ? null : items;
    }

    /**
     * If the fixed-key block is missing, nothing is read; tryGetValue fills the holder array,
     * whose slot is then copied into data.
     */
    public final void readExtendedAttributes(Project project, GenericDictionary<Integer, ByteSlice> blocks) {
        ByteSlice data = new ByteSlice();
        ByteSlice[] holder = new ByteSlice[]{data};
        boolean missing = blocks.tryGetValue(Integer.valueOf(37753744), holder) ? false : true;
        holder[0].copyTo(data);
        if (!missing) {
            readExtendedAttributeDefinitions(project, data.copy());
        }
    }

    /**
     * Each record is a 4-byte field id, a 4-byte alias length and the alias itself. The loop
     * advances by length plus 8, so a record with length 10 takes 18 bytes. Definitions are marked
     * excluded and added only when the collection holds no equal one.
     */
    public final void readAliasDefinitions(Project project, GenericDictionary<Integer, ByteSlice> blocks, int key,
                                           int elementType) {
        ByteSlice data = new ByteSlice();
        ByteSlice[] holder = new ByteSlice[]{data};
        boolean missing = blocks.tryGetValue(Integer.valueOf(key), holder) ? false : true;
        holder[0].copyTo(data);
        if (!missing) {
            int aliasLength;
            for (int i = 0; i < data.getLength(); i += aliasLength + 8) {
                int fieldId = ByteWriter.readInt32At(data.copy(), i);
                int position = i + 4;
                aliasLength = ByteWriter.readInt32At(data.copy(), position);
                position += 4;
                String alias = ByteWriter.readStringRange(data.copy(), position, aliasLength);
                ExtendedAttributeDefinition definition = new ExtendedAttributeDefinition();
                definition.setParentProject(project);
                definition.setFieldId(IntParser.format(fieldId));
                definition.setAlias(alias);
                definition.setFieldNameValue(alias);
                definition.setElementType(elementType);
                definition.setExcluded(true);
                if (!project.getExtendedAttributes().contains(definition)) {
                    project.getExtendedAttributes().add(definition);
                }
            }

        }
    }

    /**
     * The block starts with an end offset and a count, followed by count pairs of field id and
     * sub-block offset; the walk stops at whichever limit is hit first.
     */
    final void readExtendedAttributeDefinitions(Project project, ByteSlice data) {
        int end = ByteWriter.readInt32At(data.copy(), 0);
        int offset = 4;
        int count = ByteWriter.readInt32At(data.copy(), offset);
        offset += 4;

        for (int index = 0; index < count && offset < end; index++) {
            int fieldId = ByteWriter.readInt32At(data.copy(), offset);
            offset += 4;
            int blockOffset = ByteWriter.readInt32At(data.copy(), offset);
            offset += 4;
            // Sub-block layout: flags at +0, default offset at +4, and at +8, +12 and +16 the
            // values start, descriptions start and descriptions end, each relative to the
            // sub-block.
            int flags = ByteWriter.readInt32At(data.copy(), blockOffset);
            int defaultOffset = ByteWriter.readInt32At(data.copy(), blockOffset + 4);
            int valuesStart = ByteWriter.readInt32At(data.copy(), blockOffset + 8) + blockOffset;
            int descriptionsStart = ByteWriter.readInt32At(data.copy(), blockOffset + 12) + blockOffset;
            int descriptionsEnd = ByteWriter.readInt32At(data.copy(), blockOffset + 16) + blockOffset;
            // Lengths come from adjacent starts, e.g. values at +40 and descriptions at +64 give
            // 24 bytes, i.e. three 8-byte numbers.
            int valuesLength = descriptionsStart - valuesStart;
            int descriptionsLength = descriptionsEnd - descriptionsStart;
            // The first 36 bytes form the header; the int at header offset 32 gives the length of
            // the data handed to the indicator parser.
            ByteSlice header = data.slice(blockOffset, 36).copy();
            ByteSlice indicatorData = data.slice(blockOffset, ByteWriter.readInt32At(header.copy(), 32)).copy();
            // An existing definition with this id is updated in place; only an unknown id creates
            // a new one.
            ExtendedAttributeDefinition definition = project.getExtendedAttributes().getById(fieldId);
            if (definition == null) {
                definition = ExtendedAttributeDefinition.create(project, fieldId);
            }

            applyFlags(definition, flags);
            FlagsCodec.setFlagsFromByte(definition, data.byteAt(blockOffset));
            // Reads the summary calculation type as it stands after the two flag steps above; any
            // type other than 1 gives rollup 0.
            definition.setRollupType(definition.getSummaryRowsCalculationType() == 1
                    ? AlignmentCodec.toAlignment(data.byteAt(blockOffset + 1)) : 0);
            definition.setValues(readValueListWithDescriptions(fieldId, data.copy(), valuesStart, valuesLength,
                    descriptionsStart, descriptionsLength, project));
            // A negative offset means no default; otherwise it is measured from the values start.
            if (defaultOffset >= 0) {
                definition.setDefault(readStringValue(fieldId, data.copy(), valuesStart + defaultOffset, project));
            }

            // Bit 16 of the header's first byte means list separator data follows the 36-byte
            // header.
            if (CollectionUtil.hasBits(header.byteAt(0), 16)) {
                graphicalReader.readAndApply(definition, data.copy(), blockOffset + 36);
            }

            // Bit 2 means graphical indicator data is present, parsed from the header and the
            // length-bounded indicator slice.
            if (CollectionUtil.hasBits(header.byteAt(0), 2)) {
                GraphicalIndicatorParser graphicalIndicatorParser = new GraphicalIndicatorParser(project, definition);
                GraphicalIndicatorsInfo graphicalIndicator = graphicalIndicatorParser.parse(header.copy(), indicatorData.copy());
                definition.setGraphicalIndicator(graphicalIndicator);
            }
        }

    }

    /**
     * Matches each terminated string by position to a code table picked by element type (2 selects
     * the second table, any other the first). Empty strings, positions past the table and zero
     * codes are skipped but still use up a position, and matches are added without a duplicate
     * check.
     */
    public final void readAliases(Project project, ByteSlice data, int elementType) {
        if (!data.isNotEmpty()) {
            return;
        }
        int[] codes = elementType == 2 ? CodeTables2.secondTable : CodeTables2.firstTable;
        int codeCount = codes.length;
        int offset = 0;

        String alias;
        // The index starts at -1 so the first increment points at table slot 0.
        for (int index = -1; offset < data.getLength(); offset += (alias.length() + 1) * 2) {
            alias = ByteWriter.readStringToEnd(data.copy(), offset);
            ++index;
            if (!StringUtil.isNullOrEmpty(alias) && index < codeCount && codes[index] != 0) {
                int fieldId = codes[index];
                ExtendedAttributeDefinition definition = new ExtendedAttributeDefinition();
                definition.setParentProject(project);
                definition.setFieldId(IntParser.format(fieldId));
                definition.setAlias(alias);
                definition.setElementType(elementType);
                project.getExtendedAttributes().add(definition);
            }
        }

    }

    /**
     * Values are restricted only when neither bit 256 nor bit 512 is set, and new values may be
     * appended only when 512 is set. Sort order is 1 for bit 1024, otherwise 2 for bit 2048,
     * otherwise 0, so 1024 wins. For example, flags 1536 (512 plus 1024) give not restricted,
     * append allowed, sort order 1.
     */
    private void applyFlags(ExtendedAttributeDefinition definition, int flags) {
        boolean restrict = (flags & 256) == 0 && (flags & 512) == 0;
        definition.setRestrictValues(restrict);
        definition.setAppendNewValues(!definition.getRestrictValues() && (flags & 512) != 0);
        definition.setValuelistSortOrder(0);
        if ((flags & 1024) != 0) {
            definition.setValuelistSortOrder(1);
        } else if ((flags & 2048) != 0) {
            definition.setValuelistSortOrder(2);
        }

    }
}
