/*
 * Writes one TimephasedData item as XML values: its type, uid, start and finish as OLE automation
 * dates, an optional unit name and its value. Items whose type is -1 or not a defined
 * TimephasedDataType are skipped with nothing written.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

final class TimephasedDataWriter implements ItemConsumer<TimephasedData> {

  /**
   * Type 'Q' is written as 1; every other type is written unchanged.
   */
  private static int normalizeType(byte type) {
    switch (type) {
    case 'Q':
      return 1;
    }

    return type;
  }

  @Override
  public final void accept(TimephasedData item, XmlElementWriter writer) {
    final TimephasedData data = (TimephasedData) item;
    // The -1 check applies even when the type is defined, so -1 is skipped either way.
    if (!EnumHelper.isDefined(TypeUtil.typeOf(TimephasedDataType.class), data.getTimephasedDataType())
        || data.getTimephasedDataType() == -1) {
      return;
    }

    writer.writeInt(StringDecoder.decode(new byte[] {}), normalizeType(data.getTimephasedDataType()));
    writer.writeInt(StringDecoder.decode(new byte[] {}), data.getUid());

    writer.writeDouble(StringDecoder.decode(new byte[] {}), data.getStartRaw().toOaDate());
    writer.writeDouble(StringDecoder.decode(new byte[] {}), data.getFinishRaw().toOaDate());
    // A unit of -1 omits the unit; a unit with no name in unitNames falls back to the name stored
    // for unit 2.
    if (data.getUnit() != -1) {
      String value = DictionaryUtils.getValue(Byte.class, String.class, unitNames,
          Byte.valueOf(data.getUnit()));

      if (value == null) {
        value = DictionaryUtils.getValue(Byte.class, String.class, unitNames, Byte.valueOf((byte) 2));
      }

      writer.writeOptionalString(StringDecoder.decode(new byte[] {}), value);
    }

    writer.writeOptionalString(StringDecoder.decode(new byte[] {}), data.getValue());
  }

  /**
   * Names exist only for units 0, 2, 4, 6, 8 and 25, filled once when the class loads.
   */
  private static final GenericDictionary<Byte, String> unitNames;

  static {
    unitNames = new Dictionary<Byte, String>();
    unitNames.addItem((byte) 0, StringDecoder.decode(new byte[] {}));
    unitNames.addItem((byte) 2, StringDecoder.decode(new byte[] {}));
    unitNames.addItem((byte) 4, StringDecoder.decode(new byte[] {}));
    unitNames.addItem((byte) 6, StringDecoder.decode(new byte[] {}));
    unitNames.addItem((byte) 8, StringDecoder.decode(new byte[] {}));
    unitNames.addItem((byte) 25, StringDecoder.decode(new byte[] {}));
  }
}
