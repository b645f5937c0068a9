/*
 * Decodes an extended attribute's binary graphical-indicator criteria into a
 * GraphicalIndicatorsInfo. parse reads block offsets from the mask header, passes each non-empty
 * block to readCriteria, and then reads display flags. readCriteria walks the records and calls
 * readOperand, readCriteriaValue and readValueOfType; these share a one-element int array as a
 * cursor, and each advances it past the bytes it consumed. Some value encodings depend on the
 * definition's custom field type.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;

class GraphicalIndicatorParser {
  private final Project project;

  private final ExtendedAttributeDefinition attributeDefinition;
  private final GraphicalIndicatorsInfo indicatorsInfo;

  public GraphicalIndicatorParser(Project project, ExtendedAttributeDefinition attributeDefinition) {
    this.project = project;
    this.attributeDefinition = attributeDefinition;
    this.indicatorsInfo = new GraphicalIndicatorsInfo();
  }

  public final GraphicalIndicatorsInfo getIndicatorsInfo() {
    return indicatorsInfo;
  }

  private GraphicalIndicatorCriteriaValue readCriteriaValue(ByteSlice data, int[] pos) {
    int type = toCriteriaType(data.copy(), pos[0]);
    pos[0] += 2;
    if (type == 6) {
      // After the two-byte tag come four bytes read as a span, then a field-type byte and one byte
      // that is not read, hence the advance of 2.
      ValueAccumulator uid = ByteWriter.readSpan(data.copy(), pos[0]).copy();
      pos[0] += 4;
      byte fieldType = ByteConverter.readByteAt(data.copy(), pos[0]);
      pos[0] += 2;
      return new GraphicalIndicatorCriteriaValue(project.toProjectDuration(uid.copy(), fieldType).Clone());
    } else if (type == 1) {
      String str = ByteWriter.readStringToEnd(data.copy(), pos[0]);
      // The string is followed by a terminator and each character takes two bytes, so "abc"
      // advances pos by (3 + 1) * 2 = 8.
      pos[0] += (str.length() + 1) * 2;
      // skip a trailing two-byte zero pad when present
      if (this.attributeDefinition.getCfType() == 3
          && (((int) data.byteAt(pos[0])) & 255) == 0
          && (((int) data.byteAt(pos[0] + 1)) & 255) == 0) {
        pos[0] += 2;
      }
      return new GraphicalIndicatorCriteriaValue(str);
    } else {
      return readValueOfType(type, data.copy(), pos);
    }
  }

  /**
   * Each record is a 4-byte field id, then a 2-byte logic code followed by two skipped bytes, then
   * zero, one or two operands. Records are read until pos reaches the block length, and each
   * becomes one criteria tagged with the block type passed in by parse.
   */
  final void readCriteria(int type, ByteSlice data) {
    int pos = 0;
    while (pos < data.getLength()) {
      int field = ByteWriter.readInt32At(data.copy(), pos);
      pos += 4;
      int logic = (int)ByteWriter.readUInt16At(data.copy(), pos);
      // A logic code of 0 becomes 255, which reads no operands; otherwise 999 is subtracted. So
      // code 1000 gives type 1 and 1008 gives type 9, the two types that read a second operand.
      int logicType = (logic & 65535) == 0 ? 255 : (logic & 65535) - 999;
      pos += 4;
      GraphicalIndicatorCriteriaValue left = null;
      GraphicalIndicatorCriteriaValue right = null;
      switch (logicType) {
        case 1:
        case 9:
          int[] bForward = new int[]{pos};
          left = readOperand(data.copy(), bForward);
          pos = bForward[0];
          int[] bForward0 = new int[]{pos};
          right = readOperand(data.copy(), bForward0);
          pos = bForward0[0];
          break;

        case 255:
          break;

        default:
          int[] bForward1 = new int[]{pos};
          left = readOperand(data.copy(), bForward1);
          pos = bForward1[0];
          break;
      }

      GraphicalIndicatorCriteria criteria = new GraphicalIndicatorCriteria(type, logicType, field, left, right);
      indicatorsInfo.getCriteria().addItem(criteria);
    }
  }

  /**
   * Only 1, 2, 3, 4 and 6 can come out. readCriteriaValue handles 1 and 6 itself, so
   * readValueOfType sees only 2, 3 and 4.
   */
  private static int toCriteriaType(ByteSlice data, int pos) {
    switch (data.byteAt(pos)) {
      case 8:
        return 1;

      case 19:
        return 2;

      case 5:
        return 3;

      case 11:
        return 4;

      case 3:
        return 6;

      default:
        throw new InvalidOperationException(StringUtil.concat(new String[] {}));
    }
  }

  private GraphicalIndicatorCriteriaValue readValueOfType(int type, ByteSlice data, int[] pos) {
    // Dates take four bytes, booleans two (true only when the word equals 1), and costs eight.
    // Costs are read as a double for custom field type 1 and as a checked decimal otherwise, and
    // both are stored as a double.
    switch (type) {
      case 2:
        GraphicalIndicatorCriteriaValue dtv = new GraphicalIndicatorCriteriaValue(ByteWriter.readDateIfPresent(data.copy(), pos[0]).copy());
        pos[0] += 4;
        return dtv;

      case 4:
        int valueShort = (int)ByteWriter.readUInt16At(data.copy(), pos[0]);
        boolean bool = (valueShort & 65535) == 1;
        GraphicalIndicatorCriteriaValue bv = new GraphicalIndicatorCriteriaValue(bool);
        pos[0] += 2;
        return bv;

      case 3:
        CostValue costValue = this.attributeDefinition.getCfType() == 1 ? ByteWriter.readDecimalFromDouble(data.copy(), pos[0]).copy() : ByteWriter.readDecimalChecked(data.copy(), pos[0]).copy();
        GraphicalIndicatorCriteriaValue cv = new GraphicalIndicatorCriteriaValue(costValue.toDouble());
        pos[0] += 8;
        return cv;

      default:
        throw new InvalidOperationException(StringUtil.concat(new String[] {}));
    }
  }

  protected void readFlags(ByteSlice data) {
    // Only the first mask byte holds flags. The two inheritance settings are the inverse of
    // hasBits for 4 and 8, while the tooltip setting follows hasBits for 1.
    byte flags = data.byteAt(0);
    this.indicatorsInfo.setSummaryRowsInheritFromNonSummaryRows(!CollectionUtil.hasBits(flags, 4));
    this.indicatorsInfo.setProjectSummaryInheritFromNonSummaryRows(!CollectionUtil.hasBits(flags, 8));
    this.indicatorsInfo.setShowDataValuesInTooltip(CollectionUtil.hasBits(flags, 1));
  }

  final GraphicalIndicatorsInfo parse(ByteSlice mask, ByteSlice blocks) {
    if (blocks.getLength() == 0) {
      return null;
    }
    // block offsets are stored in the mask header
    int standardOffset = ByteWriter.readInt32At(mask.copy(), 20);
    int summaryOffset = ByteWriter.readInt32At(mask.copy(), 24);
    int nonSummaryOffset = ByteWriter.readInt32At(mask.copy(), 28);
    int endPos = (int)ByteWriter.readUInt16At(mask.copy(), 32);
    // A block is read only when its end offset lies past its start. The block bounded by the
    // offsets at mask positions 20 and 24 becomes non-summary data with type 0. The block from 24
    // to 28 becomes project-summary data with type 1, and the block from 28 to the end position
    // becomes summary data with type 2.
    if (summaryOffset > standardOffset) {
      ByteSlice standardData = blocks.slice(standardOffset, summaryOffset - standardOffset).copy();
      indicatorsInfo.setNonSummaryData(standardData.toArray());
      readCriteria(0, standardData.copy());
    }
    if (nonSummaryOffset > summaryOffset) {
      ByteSlice summaryData = blocks.slice(summaryOffset, nonSummaryOffset - summaryOffset).copy();
      indicatorsInfo.setProjectSummaryData(summaryData.toArray());
      readCriteria(1, summaryData.copy());
    }
    if (nonSummaryOffset < (endPos & 65535)) {
      ByteSlice nonSummaryData = blocks.slice(nonSummaryOffset, (endPos & 65535) - nonSummaryOffset).copy();
      indicatorsInfo.setSummaryData(nonSummaryData.toArray());
      readCriteria(2, nonSummaryData.copy());
    }
    readFlags(mask.copy());
    return indicatorsInfo;
  }

  private GraphicalIndicatorCriteriaValue readOperand(ByteSlice data, int[] pos) {
    // The operand kind is the first byte of a four-byte header. Kind 1 is a literal value, kind 7
    // is a four-byte field index turned into a field link, and any other kind throws.
    byte logicalOperand = data.byteAt(pos[0]);
    pos[0] += 4;
    switch (logicalOperand) {
      case 1:
        return readCriteriaValue(data.copy(), pos);

      case 7:
        int index = ByteWriter.readInt32At(data.copy(), pos[0]);
        pos[0] += 4;
        return GraphicalIndicatorCriteriaValue.createFieldLink(index);

      default:
        throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
    }
  }
}
