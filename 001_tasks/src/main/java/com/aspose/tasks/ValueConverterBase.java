/*
 * Converts raw stored values into typed model values, choosing the conversion by an integer type
 * code. The constructor builds one table that maps each code to a small converter object. Each
 * converter forwards to a method on this instance, so a subclass can change a conversion by
 * overriding the matching protected or abstract method. convertTo and toBytes both go through that
 * table: they look up a code, run the converter if one is found, and otherwise pass the value
 * through unchanged. Null and DBNull inputs are handled before any lookup, so the conversion
 * methods only ever see non-null values.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.Exceptions.NumericParser;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DBNull;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.ms.System.Type;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueBase;

import java.sql.Timestamp;
import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.collection.GenericDictionary;

abstract class ValueConverterBase {
  protected final Project project;
  /**
   * Shared by every instance and built once when the class loads; toByteByType reads it to turn an
   * integer code into a byte, and it is never written here.
   */
  private static final GenericDictionary<Integer, Byte> byteSizes = ByteConverter.getIntToByteMap();
  /**
   * Built once in the constructor and never replaced, so the set of codes is fixed for the life of
   * the object; only what each code does can change, through subclass overrides.
   */
  private final GenericDictionary<Integer, ValueConverterBase.Converter> converters;

  /**
   * The project is stored before the table is built, and the table's converters read this.project
   * only when they run, as toDuration and toDurationSeconds do. Building the table calls no
   * abstract method, so subclass fields that are not yet set cannot be reached during
   * construction.
   */
  protected ValueConverterBase(Project project) {
    this.project = project;
    this.converters = this.createConverters();
  }

  /**
   * Codes with no entry in the table return the input as it is, cast to T. For example, code 15
   * has no entry, so a String passed in comes back as that same String. A cast that does not match
   * T is unchecked here and only fails where the caller uses the result.
   */
  public final <T> T convertTo(Class<T> clazz, int constant, Object value) {
    // Null and DBNull values yield the default value of the requested type.
    if (!TypeUtil.isInstance(value, DBNull.class) && value != null) {

      // tryGetValue fills this one-element array as an out parameter; container[0] holds the
      // converter only when the lookup returns true.
      ValueConverterBase.Converter[] container = {null};
      boolean containsConverter = this.converters.tryGetValue(constant, container);
      ValueConverterBase.Converter converter = container[0];

      // The requested class is turned into a Type and passed to the converter. Most converters
      // ignore it, but toStringValue uses it to choose between a String and a CalendarUid.
      return containsConverter ? (T) converter.convert(TypeUtil.typeOf(clazz), value) : (T) value;
    } else {
      return TypeUtil.defaultValue(clazz);
    }
  }

  /**
   * Registered under code 9. It first reads the value as a decimal and, if that cast fails, reads
   * it as an int instead. Either result is then passed through toBytes, so the bytes come from
   * whatever the code 20 converter (toByteArrayValue) does with a number.
   */
  private Object convertWithFallback(Type entityType, Object value) {
    byte[] converterResult;
    try {
      converterResult = this.toBytes(TypeUtil.toDecimal(value, 9));
    }
    catch (java.lang.ClassCastException ignored) {
      converterResult = this.toBytes(TypeUtil.toInt(value, 7));
    }
    return converterResult;
  }

  static int shortToInt(short num) {
    // Delegates the whole conversion to IdConverter and adds nothing of its own.
    return IdConverter.shortToInt(num, -1);
  }

  /**
   * Decodes with the platform's default charset, so the same bytes can give different text on
   * machines with different defaults. A value that is not a byte[] fails at the cast.
   */
  private Object bytesToString(Type entityType, Object value) {
    return Encoding.getDefault().getString(TypeUtil.cast(value, byte[].class));
  }

  /**
   * Uses the code 20 entry, so a subclass that overrides toByteArrayValue changes what this
   * returns. Null and DBNull give null here rather than an empty array.
   */
  public final byte[] toBytes(Object value) {
    if (!TypeUtil.isInstance(value, DBNull.class) && value != null) {
      ValueConverterBase.Converter[] container = {null};
      boolean containsConverter = this.converters.tryGetValue(20, container);
      ValueConverterBase.Converter converter = container[0];

      // The fallback branch after the colon runs only if code 20 were missing from the table;
      // createConverters always adds it.
      return containsConverter ? TypeUtil.cast(converter.convert(TypeUtil.typeOf(byte[].class), value), byte[].class) : TypeUtil.cast(value, byte[].class);
    } else {
      return null;
    }
  }

  protected Object toByte(Type entityType, Object value) {
    // Masking with 255 keeps the low eight bits as a non-negative int, so a byte of -1 comes back
    // as 255 and every result falls in the range 0 to 255.
    return NumericParser.toByte(value) & 255;
  }

  protected abstract Object toBoolean(Type entityType, Object value);

  protected Object toInteger(Type entityType, Object value) {
    return NumericParser.toInt(value);
  }

  /**
   * Code 46. It goes through toInt32 and casts the result to Integer, so the result is a boxed
   * Integer or a ClassCastException.
   */
  private Object toBoxedInt(Type entityType, Object value) {
    return (Integer) this.toInt32(entityType, value);
  }

  /**
   * A java.sql.Timestamp is converted directly through DateTimeValue.fromDate. Every other input
   * type is parsed by NumericParser.
   */
  private Object toDateTime(Type entityType, Object value) {
    if (value instanceof Timestamp) {
      return DateTimeValue.fromDate((Timestamp) value);
    }
    return NumericParser.toDateTime(value);
  }

  /**
   * Code 41. It adds one to the parsed int, so a stored 4 becomes 5. decrementInt (code 32) is the
   * reverse.
   */
  protected Object incrementInt(Type entityType, Object value) {
    return NumericParser.toInt(value) + 1;
  }

  /**
   * Despite its name, it returns NumericParser's decimal reading of the value.
   */
  private Object toLong(Type entityType, Object value) {
    return NumericParser.toDecimal(value);
  }

  /**
   * Code 39. It divides the parsed decimal by 100 using CostValue arithmetic, so a stored 1250
   * becomes 12.5.
   */
  private Object toScaledLong(Type entityType, Object value) {
    return CostValue.divide(NumericParser.toDecimal(value), TypeUtil.toDecimal(Integer.valueOf(100), 9));
  }

  private Object toDouble(Type entityType, Object value) {
    return NumericParser.toDouble(value);
  }


  /**
   * Code 40. It turns a whole-number percent into a fraction, so 50 becomes 0.5 and 125 becomes
   * 1.25.
   */
  private Object toPercentDouble(Type entityType, Object value) {
    double result;

    result = NumericParser.toDouble(value);
    result /=  100;

    return result;
  }

  protected Object toDuration(Type entityType, Object value) {
    // Builds a Duration tied to this converter's project, from the parsed double and the format
    // byte 2.
    return new Duration(this.project, NumericParser.toDouble(value), (byte) 2);
  }





  protected Object toStringValue(Type entityType, Object value) {
    // When String is the target, a String input is returned as it is and any other input is
    // normalized from its toString(). Any other target wraps the text in a CalendarUid. value is
    // never null here because convertTo filters null out first.
    return entityType == TypeUtil.typeOf(java.lang.String.class) ? (TypeUtil.isInstance(value, java.lang.String.class) ? value : StringUtil.normalize(value.toString())) : new CalendarUid(value.toString());
  }

  private Object toInt32(Type entityType, Object value) {
    return NumericParser.toInt(value);
  }

  protected abstract Object toSByte(Type entityType, Object value);

  protected Object decrementInt(Type entityType, Object value) {
    // Code 32. It subtracts one from the parsed int, so a stored 5 becomes 4.
    return NumericParser.toInt(value) - 1;
  }

  protected Object toNullableBool(Type entityType, Object value) {
    // Code 38. It wraps the parsed boolean in a NullableBool.
    return new NullableBool(NumericParser.toBoolean(value));
  }

  protected Object toIntAlt(Type entityType, Object value) {
    return NumericParser.toInt(value);
  }

  protected abstract Object toFloat(Type entityType, Object value);

  protected Object toDecimal(Type entityType, Object value) {
    return NumericParser.toDouble(value);
  }

  private Object toChar(Type entityType, Object value) {
    return NumericParser.toChar(value);
  }

  protected abstract Object toSingle(Type entityType, Object value);

  private Object toBinary(Type entityType, Object value) {
    // TypeUtil.as yields null for non-array input instead of throwing, and that null is what
    // selects the text branch.
    byte[] bytes = TypeUtil.as(value, byte[].class);
    // A byte[] is decoded as default-charset text through bytesToString, while anything else, such
    // as a number, is rendered by NumericParser.toText.
    return bytes != null ? this.bytesToString(entityType, bytes) : NumericParser.toText(value);
  }

  protected abstract Object toGuid(Type entityType, Object value);

  protected Object toShortValue(Type entityType, Object value) {
    return NumericParser.toInt(value);
  }

  /**
   * Code 43. It maps a parsed int to a byte.
   */
  private Object toByteByType(Type entityType, Object value) {
    int number = NumericParser.toInt(value);
    // 2 is checked before the map and always gives 2. Other numbers are looked up in byteSizes,
    // and any number missing from the map gives 4. For example, an unmapped 99 returns 4.
    return number == 2 ? (byte) 2 : (byteSizes.containsKey(number) ? byteSizes.get_Item(number).byteValue() : (byte) 4);
  }

  protected Object toByteArrayValue(Type entityType, Object value) {
    // Code 20, and also the path toBytes takes. It only casts, so input that is not a byte[] fails
    // here unless a subclass overrides it.
    return TypeUtil.cast(value, byte[].class);
  }

  protected abstract Object toUInt8(Type entityType, Object value);

  protected abstract Object toUInt32(Type entityType, Object value);

  protected abstract Object toUInt16(Type entityType, Object value);

  protected abstract Object toUInt64(Type entityType, Object value);

  protected abstract Object toTimeSpan(Type entityType, Object value);

  protected abstract Object toFloat32(Type entityType, Object value);

  protected Object toInt64(Type entityType, Object value) {
    return NumericParser.toInt(value);
  }

  protected Object toDurationSeconds(Type entityType, Object value) {
    // Code 44. The parsed value is divided by 1000 before the Duration is built with format byte
    // 0, so 1500 becomes a duration of 1.5.
    return new Duration(this.project, NumericParser.toDouble(value) / 1000.0, (byte) 0);
  }

  protected Object toDurationTicks(Type entityType, Object value) {
    // Code 7. It returns a plain double, not a Duration: 25000 becomes 2.5.
    return NumericParser.toDouble(value) / 10000.0;
  }

  // Maps each value type code to its conversion.
  private GenericDictionary<Integer, Converter> createConverters() {
    // A raw Dictionary is used, so the key and value types are not checked while entries are
    // added. Each of the 37 codes below appears once. Codes without an entry, such as 15, 16, 21,
    // 23, 24 and 26 to 29, fall through to the pass-through branch in convertTo.
    GenericDictionary converters = new Dictionary<>();


    // Each entry below follows the same pattern: an anonymous Converter whose convert method
    // forwards to one method of the enclosing instance through ValueConverterBase.this.
    converters.addItem(Integer.valueOf(6), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          // The id is built from this converter's identity hash code, so it differs between
          // converter objects even when they forward to the same method.
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toDuration(entityType, value);
        }


    });
    // Code 2 is the only path to toDateTime, which handles Timestamp input on its own.
    converters.addItem(Integer.valueOf(2), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toDateTime(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(8), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toIntAlt(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(17), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toInt32(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(5), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toDouble(entityType, value);
        }


    });
    // Code 31 forwards to an abstract method, so its behaviour comes entirely from the subclass;
    // codes 12, 10, 30, 33, 14, 22, 35, 36, 4 and 37 work the same way.
    converters.addItem(Integer.valueOf(31), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toSingle(entityType, value);
        }


    });
    // Code 1 accepts either bytes or other values (see toBinary), whereas code 18 accepts only
    // byte[].
    converters.addItem(Integer.valueOf(1), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toBinary(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(3), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toLong(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(13), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toShortValue(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(12), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toFloat(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(11), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toDecimal(entityType, value);
        }


    });
    // Code 10 forwards to the abstract toBoolean, while code 38 produces a NullableBool through
    // toNullableBool.
    converters.addItem(Integer.valueOf(10), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toBoolean(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(30), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toSByte(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(33), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toTimeSpan(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(14), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toFloat32(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(22), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toUInt16(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(34), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toInteger(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(35), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toUInt64(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(36), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toUInt32(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(4), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toUInt8(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(37), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toGuid(entityType, value);
        }


    });
    // Code 25 relies on the entityType passed down from convertTo to decide whether it returns a
    // String or a CalendarUid.
    converters.addItem(Integer.valueOf(25), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toStringValue(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(38), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toNullableBool(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(39), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toScaledLong(entityType, value);
        }


    });
    // Code 9 calls back into toBytes, and through it into the code 20 entry of this same table.
    converters.addItem(Integer.valueOf(9), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.convertWithFallback(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(42), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toByte(entityType, value);
        }


    });
    // Code 40 expects a whole-number percent and returns its fraction.
    converters.addItem(Integer.valueOf(40), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toPercentDouble(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(7), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toDurationTicks(entityType, value);
        }


    });
    // Code 18 has no fallback: input that is not a byte[] fails at the cast in bytesToString.
    converters.addItem(Integer.valueOf(18), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.bytesToString(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(19), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toChar(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(43), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toByteByType(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(41), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.incrementInt(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(32), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.decrementInt(entityType, value);
        }


    });
    // toBytes looks up code 20 by number, so this entry's key must stay 20 for toBytes to find it.
    converters.addItem(Integer.valueOf(20), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toByteArrayValue(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(44), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toDurationSeconds(entityType, value);
        }


    });
    converters.addItem(Integer.valueOf(45), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toInt64(entityType, value);
        }


    });
    // Code 46 differs from code 17 only in casting the result to Integer.
    converters.addItem(Integer.valueOf(46), new ValueConverterBase.Converter() {
        @Override
        public String getDelegateId() {
          return System.identityHashCode(this) + StringDecoder.decode(new byte[]{});
        }

        @Override
        public Object convert(Type entityType, Object value) {
          return ValueConverterBase.this.toBoxedInt(entityType, value);
        }


    });
    return converters;
  }

  /**
   * Every table entry extends this class. convert receives the target Type and a value that is
   * never null or DBNull.
   */
  private abstract static class Converter extends ValueBase {
    public abstract Object convert(Type entityType, Object value);


  }


}
