/*
 * Parses a fixed-width timestamp of the form yyyy-MM-ddTHH:mm:ss, or a bare HH:mm:ss time. parse
 * builds one parser per string. parseValue reads the date first, which moves position to the start
 * of the time part, then adds the ticks from parseTime. Every character check is relative to
 * position, so the time fields are read at the same offsets in both forms. Malformed input ends in
 * FormatException.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.DateTimeValue;

class IsoDateTimeParser {
    private final String text;
    /**
     * 0 for an 8-character time string; 11 after the date of a 19-character string has been read.
     */
    private int position;

    private IsoDateTimeParser(String str) {
        this.text = str;
    }

    private int readDigitAt(int ofs) {
        return this.readScaledDigit(ofs, 1);
    }

    /**
     * A non-digit character throws FormatException; otherwise the digit is multiplied by scale, so
     * '7' at scale 100 gives 700.
     */
    private int readScaledDigit(int ofs, int scale) {
        char ch = this.text.charAt(this.position + ofs);
        if (ch < '0' || ch > '9') {
            throw new FormatException(StringDecoder.decode(new byte[]{}));
        }
        return (ch - '0') * scale;
    }

    public static DateTimeValue parse(String str) {
        if (str == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        } else {
            return new IsoDateTimeParser(str).parseValue();
        }
    }

    private void expectChar(int offset, char ch) {
        if (this.text.charAt(this.position + offset) != ch) {
            throw new FormatException(StringDecoder.decode(new byte[]{}));
        }
    }

    private DateTimeValue parseValue() {
        return this.parseDateTime().getDate().addTicks(this.parseTime());
    }

    private DateTimeValue parseDateTime() {
        if (this.text.length() == 8) {
            // An 8-character string is time only, so the default DateTimeValue is the base and
            // position stays 0.
            return new DateTimeValue();
        } else if (this.text.length() != 19) {
            throw new FormatException(StringDecoder.decode(new byte[]{}));
        } else {
            this.expectChar(4, '-');
            this.expectChar(7, '-');
            this.expectChar(10, 'T');
            DateTimeValue value;
            try {
                int temp = this.readScaledDigit(0, 1000);
                int year = temp + this.readScaledDigit(1, 100) + this.readScaledDigit(2, 10) + this.readDigitAt(3);
                temp = this.readScaledDigit(5, 10);
                int month = temp + this.readDigitAt(6);
                temp = this.readScaledDigit(8, 10);
                value = new DateTimeValue(year, month, temp + this.readDigitAt(9));
            } catch (RuntimeException e) {
                throw new FormatException();
            }
            this.position = 11;
            return value;
        }
    }

    private long parseTime() {
        this.expectChar(2, ':');
        this.expectChar(5, ':');
        int temp = this.readScaledDigit(0, 10);
        int hour = temp + this.readDigitAt(1);
        temp = this.readScaledDigit(3, 10);
        int min = temp + this.readDigitAt(4);
        temp = this.readScaledDigit(6, 10);
        int sec = temp + this.readDigitAt(7);
        // Each field has two digits, so only the upper bounds can fail, for example an hour of 24
        // or a minute of 60.
        if (hour >= 0 && hour < 24 && min >= 0 && min < 60 && sec >= 0 && sec < 60) {
            // Ticks are 10,000,000 per second: 01:02:03 gives 36,000,000,000 + 1,200,000,000 +
            // 30,000,000 = 37,230,000,000.
            return (long) hour * 3600L * 10000000L + (long) min * 60L * 10000000L + (long) sec * 10000000L;
        } else {
            throw new FormatException();
        }
    }
}
