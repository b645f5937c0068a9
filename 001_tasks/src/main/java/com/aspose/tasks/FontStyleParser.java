/*
 * Decodes packed text-style bytes for a chart reader by overriding the base loader's two style
 * readers. These readers fill in the font, the text and background colour codes and the fill
 * pattern, and map colour codes through CodeTable.fromCode.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.collection.GenericDictionary;


final class FontStyleParser extends ChartRecordLoader {
  FontStyleParser(GenericDictionary<Integer, ByteSlice> fontTables) {
    super(fontTables);
  }
  
  @Override
  protected TableTextStyle readTableTextStyle(ByteSlice textStyles, int offset) {
    TableTextStyle result = super.readTableTextStyle(textStyles.copy(), offset);
    // In byte 12, a clear bit 0x8 drops the text colour and a clear bit 0x40 drops the background;
    // otherwise the background code is the top three bits of byte 10, plus 8 if bit 0 of byte 11
    // is set, so 0xA0 gives 5 + 8 = 13.
    if ((textStyles.byteAt(offset + 12) & 0xFF & 0x8) == 0)
      result.setColorValue(com.aspose.tasks.private_.drawing.Color.empty()); 
    if ((textStyles.byteAt(offset + 12) & 0xFF & 0x40) == 0) {
      result.setBackgroundValue(com.aspose.tasks.private_.drawing.Color.empty());
    } else {
      int colorValue = (textStyles.byteAt(offset + 10) & 0xFF) >> 5;
      if ((textStyles.byteAt(offset + 11) & 0xFF & 0x1) == 1)
        colorValue += 8; 
      result.setBackgroundValue(CodeTable.fromCode(colorValue & 0xFF));
    } 
    return result;
  }
  
  @Override
  protected TextStyle readTextStyle(ByteSlice textStyles, int offset, int itemTypeEnumValue) {
    FontDescriptor[] refFontSRecord = { null };
    boolean bl = !getTimescale().tryGetFont(textStyles.byteAt(offset) & 0xFF, refFontSRecord);
    FontDescriptor fontSRecord = refFontSRecord[0];
    // Returns null when the timescale has no font for the index in the first byte.
    if (bl)
      return null; 
    int style = ByteWriter.normalizeFlags(textStyles.byteAt(offset + 1));
    // A differing style builds a new descriptor instead of altering the looked-up one.
    if (style != fontSRecord.getStyle())
      fontSRecord = new FontDescriptor(fontSRecord, style); 
    TextStyle result = new TextStyle(fontSRecord);
    result.setItemType(itemTypeEnumValue);
    result.setColorValue(CodeTable.fromCode(textStyles.byteAt(offset + 2) & 0xFF & 0xF));
    if ((textStyles.byteAt(offset + 3) & 0xFF & 0x2) == 2) {
      result.setBackgroundValue(com.aspose.tasks.private_.drawing.Color.empty());
    } else {
      // The code takes bits 5 to 7 of byte 2 (halving drops bit 4), plus 8 from bit 0 of byte 3;
      // for byte 2 = 0x6A this gives 3, or 11 with that bit set.
      int colorValue = (byte)((textStyles.byteAt(offset + 2) & 0xFF & 0xF0) / 2 >> 4);
      colorValue = (byte)(colorValue & 0xFF);
      int tempVar = (byte)(8 * (textStyles.byteAt(offset + 3) & 0xFF & 0x1));
      tempVar = (byte)(tempVar & 0xFF);
      colorValue += tempVar;
      result.setBackgroundValue(CodeTable.fromCode(colorValue & 0xFF));
    } 
    // The upper six bits of byte 3 give the pattern, from 0 to 63.
    result.setBackgroundPattern((textStyles.byteAt(offset + 3) & 0xFF) / 4);
    return result;
  }
}
