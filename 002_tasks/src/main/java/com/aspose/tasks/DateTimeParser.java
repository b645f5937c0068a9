/*
 * Parses text of exactly 8 characters (HH:mm:ss) or 19 characters (yyyy-MM-ddTHH:mm:ss) into a
 * DateTimeValue. The date part is read first and moves the cursor pos past the 'T'. The time part
 * then reads at offsets from that cursor, and its ticks are added to a copy of the date. An
 * 8-character input skips the date and adds the time to a no-argument DateTimeValue.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class DateTimeParser {
  private final String text;
  private int pos;

  private DateTimeParser(String text) {
    this.text = text;
  }

  private int digitAt(int offset) {
    return digitAt(offset, 1);
  }

  /**
   * Reads one ASCII digit at pos plus offset and scales it, so digitAt(0, 10) + digitAt(1) turns
   * "07" into 7; any other character raises FormatException.
   */
  private int digitAt(int offset, int multiplier) {
    char ch = text.charAt(pos + offset);
    if (ch >= '0' && ch <= '9') {
      return (ch - '0') * multiplier;
    }
    throw new FormatException(StringDecoder.decode(new byte[]{}));
  }

  public static DateTimeValue parse(String s) {
    if (s == null) {
      throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
    }
    DateTimeParser p = new DateTimeParser(s);
    return p.parseDateTime();
  }

  private void expectChar(int offset, char ch) {
    if (text.charAt(pos + offset) != ch) {
      throw new FormatException(StringDecoder.decode(new byte[]{}));
    }
  }

  private DateTimeValue parseDateTime() {
    return parseDatePart().copy().addTicks(parseTimePart());
  }

  private DateTimeValue parseDatePart() {
    if (text.length() == 8) {
      return new DateTimeValue();
    }

    if (text.length() != 19) {
      throw new FormatException(StringDecoder.decode(new byte[]{}));
    }

    expectChar(4, '-');
    expectChar(7, '-');
    expectChar(10, 'T');

    DateTimeValue result;
    try {
      result = new DateTimeValue(
          digitAt(0, 1000) + digitAt(1, 100) + digitAt(2, 10) + digitAt(3),
          digitAt(5, 10) + digitAt(6),
          digitAt(8, 10) + digitAt(9));
      // Moves the cursor to the first time character, so parseTimePart's offsets 0 to 7 address
      // the HH:mm:ss tail.
      pos = 11;
    } catch (RuntimeException ignored) {
      throw new FormatException();
    }
    return result;
  }

  private long parseTimePart() {
    expectChar(2, ':');
    expectChar(5, ':');

    // For "10:20:30" these give 10, 20 and 30, which the return turns into 372300000000 ticks.
    int hour = digitAt(0, 10) + digitAt(1);
    int minute = digitAt(3, 10) + digitAt(4);
    int second = digitAt(6, 10) + digitAt(7);

    if (hour < 0 || hour >= 24 || minute < 0 || minute >= 60 || second < 0 || second >= 60) {
      throw new FormatException();
    }

    // time of day in 100-nanosecond ticks
    return hour * 36000000000L + minute * 600000000L + second * 10000000L;
  }
}
