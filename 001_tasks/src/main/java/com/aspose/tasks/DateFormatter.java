/*
 * Turns DateTimeValue instances into display strings chosen by integer format codes. formatDate
 * reads a code from a Project, and for code 21 also a custom pattern, then passes them through
 * formatWithDefaults to formatDatePattern, which formats with the current culture. formatField
 * maps a larger set of codes using the invariant culture and builds each result from helpers for
 * quarter number, half year, ten-day period of the month, leading letters of the day name and week
 * of year. Code 21 goes to formatCustomPattern, which recognizes four named formats and rewrites
 * the culture's short date and time patterns with tryExpandYear and tryShortenHours. Every member
 * is static, the only static field is the final STANDARD_FORMATS table, and helpers receive the
 * result of copy() instead of the caller's DateTimeValue.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.DayOfWeek;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;

/**
 * Every member is static, so callers use the class directly, and no per-instance state is carried
 * between calls.
 */
class DateFormatter {

    /**
     * The four names formatCustomPattern recognizes. The position indexOf returns picks the switch
     * case 0 to 3 there, so reordering these entries changes which pattern rewrite each name
     * receives.
     */
    private static final NameTable STANDARD_FORMATS = new NameTable(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * Formats with a caller-supplied pattern string. When the platform checks pass and the string
     * matches one of the four STANDARD_FORMATS names, it builds a pattern from the culture's date
     * and time patterns. Any other string, or any string when the checks fail, is handed to
     * dateTime.toString together with the culture. A null format falls back to a decoded default
     * on both fallback paths.
     */
    private static String formatCustomPattern(DateTimeValue dateTime, String format, CultureInfo culture) {
        // Both CommonUtils checks must hold before the named formats are recognized. If either
        // fails, the else branch formats with the raw string and culture without consulting
        // STANDARD_FORMATS.
        if (CommonUtils.isNotSpecialPlatform() && CommonUtils.isLibraryAvailable()) {
            CultureInfo dateTimeCulture = culture;

            // A match at position 0 combines date and time, 1 uses a date pattern, 2 a long time
            // pattern and 3 a short time pattern. Any other result goes to the default branch.
            switch (STANDARD_FORMATS.indexOf(format)) {
                case 0: {
                    // The culture's short date pattern is only the fallback. tryExpandYear
                    // re-reads the same pattern from culture and replaces it only when it ends in
                    // exactly two 'y' characters, for example "M/d/yy".
                    String shortDatePattern = dateTimeCulture.getDateTimeFormat().getShortDatePattern();
                    String[] shortDatePatternRef = {null};
                    boolean shortDateResult = tryExpandYear(culture, shortDatePatternRef);
                    if (shortDateResult) {
                        shortDatePattern = shortDatePatternRef[0];
                    }
                    String shortTimePattern = dateTimeCulture.getDateTimeFormat().getShortTimePattern();
                    String[] shortTimePatternRef = {null};
                    // The hours are shortened only when the time pattern starts with exactly two
                    // hour letters. For example "HH:mm" becomes "H:mm", while "h:mm" is kept
                    // because its count is one.
                    boolean shortTimeResult = tryShortenHours(shortTimePattern, shortTimePatternRef);
                    if (shortTimeResult) {
                        shortTimePattern = shortTimePatternRef[0];
                    }
                    // The date pattern, a decoded separator and the time pattern are joined into
                    // one string. It is applied through the one-argument toString, so the culture
                    // only supplies the pattern text here, not the formatting of the result.
                    return dateTime.toString(StringUtil.concat(new String[]{shortDatePattern, StringDecoder.decode(new byte[]{}), shortTimePattern}));
                }

                case 1: {
                    // tryExpandYear works from the culture's short date pattern, not its long one.
                    // Its output is read only when it returns true; on false the name itself is
                    // formatted with the culture at the next return.
                    String[] longDatePatternRef = {null};
                    boolean longDateResult = tryExpandYear(culture, longDatePatternRef);
                    String longDatePattern = longDatePatternRef[0];
                    if (longDateResult) {
                        return dateTime.toString(longDatePattern);
                    }
                    return dateTime.toString(format, culture);
                }

                case 2: {
                    // The culture's long time pattern loses one leading hour letter when it starts
                    // with exactly two, so "HH:mm:ss" turns into "H:mm:ss"; otherwise the original
                    // pattern is used.
                    String longTimePattern = dateTimeCulture.getDateTimeFormat().getLongTimePattern();
                    String[] longTimePatternRef = {null};
                    boolean longTimeResult = tryShortenHours(longTimePattern, longTimePatternRef);
                    if (longTimeResult) {
                        longTimePattern = longTimePatternRef[0];
                    }
                    return dateTime.toString(longTimePattern);
                }

                case 3: {
                    // The same hour shortening as in case 0, applied to the culture's short time
                    // pattern alone.
                    String shortTimePattern = dateTimeCulture.getDateTimeFormat().getShortTimePattern();
                    String[] shortTimePatternRef = {null};
                    boolean shortTimeResult = tryShortenHours(shortTimePattern, shortTimePatternRef);
                    if (shortTimeResult) {
                        shortTimePattern = shortTimePatternRef[0];
                    }
                    return dateTime.toString(shortTimePattern);
                }

                // Reached by any format string that is not among the four names. A null format is
                // replaced by a decoded default before formatting with the culture.
                default:
                    if (format == null) {
                        format = StringDecoder.decode(new byte[]{});
                    }
                    return dateTime.toString(format, dateTimeCulture);
            }
        } else {
            // Reached when the platform checks fail. Named formats are not special here; the
            // string, or the default substituted for null, is passed straight to toString with the
            // culture.
            if (format == null) {
                format = StringDecoder.decode(new byte[]{});
            }
            return dateTime.toString(format, culture);
        }
    }


    /**
     * Takes the DayOfWeek constant name for the date through EnumHelper and keeps its first n
     * characters. Callers in formatField pass 1 or 2.
     */
    private static String abbreviate(DateTimeValue dt, int n) {
        return StringUtil.substring(EnumHelper.getName(DayOfWeek.class, dt.getDayOfWeek()), 0, n);


}

    /**
     * Formats with the current culture. formatDatePattern receives a copy of dt, and str is used
     * only when type is 21.
     */
    public static String formatWithDefaults(DateTimeValue dt, int type, String str) {


        return formatDatePattern(dt.copy(), type , str, CultureInfo.getCurrentCulture());
    }

// Formats the date using the project's date format setting.
    public static String formatDate(Project doc, DateTimeValue dt)
    {
        // The project's date format setting selects the case in formatDatePattern.
        int df = doc.get(Prj.DATE_FORMAT.Clone()).intValue();
        // The custom pattern is fetched only for code 21, the one case that reads it. All other
        // codes pass null.
        String customPattern = (df == 21) ? doc.get(Prj.CUSTOM_DATE_FORMAT.Clone()) : null;
        return formatWithDefaults(dt.copy(), df, customPattern);
    }


    /**
     * Maps format codes 0 to 21 and 256 to output strings using formatProvider. Most codes apply
     * one decoded pattern. Codes 18 and 19 build text from the week value and the day of week, and
     * code 21 defers to formatCustomPattern with str.
     */
    public static String formatDatePattern(DateTimeValue dateTime, int type, String str, CultureInfo formatProvider) {
        // Starts as the empty string, so any type without a case, such as 22 or 255, returns empty
        // text rather than throwing.
        String result = StringUtil.EMPTY;
        switch (type) {
            case 0: {
                // Each plain case formats through formatProvider, so the output follows the
                // culture passed by formatWithDefaults or formatFieldDefault.
                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 1: {

                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 2: {
                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 3: {
                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 4: {
                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 5: {
                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 6: {
                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 7: {
                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 8: {
                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 9: {
                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 10: {
                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 11: {
                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 12: {
                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 13: {
                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 14: {
                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 15: {
                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 16: {
                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 17: {
                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 18: {
                // Fills a decoded template with the week value from getYearValue and the
                // day-of-week number plus one. getYearValue always uses the current culture's
                // calendar, whatever formatProvider is.
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getYearValue(dateTime.copy()), dateTime.getDayOfWeek() + 1
                });
            }
            break;

            case 19: {
                // The same two numbers as case 18, plus a third part formatted through
                // formatProvider.
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{
                        getYearValue(dateTime.copy()),
                        dateTime.getDayOfWeek() + 1,
                        dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                });
            }
            break;

            case 20: {
                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            // str can be null here when the call comes from formatFieldDefault.
            // formatCustomPattern's fallback paths replace a null format with a default.
            case 21: {
                // Custom format supplied by the caller.
                result = formatCustomPattern(dateTime.copy(), str, formatProvider);
            }
            break;

            // 256 is a separate code outside the 0 to 21 range and has its own pattern.
            case 256: {
                result = dateTime.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;
        }
        // Still the initial empty string when type matched no case.
        return result;
    }

    /**
     * Maps a wide set of field codes to text. Culture-based parts use the invariant culture. Other
     * parts come from local helpers: quarter number, half year label, ten-day period label, one-
     * or two-letter day prefix, day of month, day of year and week value. These are combined
     * through decoded templates and, for some codes, trimmed.
     */
    public static String formatField(DateTimeValue d, int type) {

    // Twelve month labels are rebuilt on every call and indexed by month minus one, so month 1
    // reads element 0 and month 12 reads element 11.
    final String[] monthNames =
            {StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{})};
        // Fixes the invariant culture for the d.toString calls below. Case 87 and getYearValue do
        // not use it.
        CultureInfo formatProvider = CultureInfo.getInvariantCulture();
        String result = StringUtil.EMPTY;
        switch (type) {
            case 0: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 1: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 2: {
                // The quarter number as text, for example "3" for August. One of four decoded
                // suffixes is appended based on how that text ends.
                String quarter = formatLocalizedName(d.copy());
                // The endings are tested in order and the first match wins. Text matching none of
                // the three gets the fallback suffix in the final else.
                if (StringUtil.endsWith(quarter, StringDecoder.decode(new byte[]{}))) {
                    quarter = StringUtil.concat(quarter, StringDecoder.decode(new byte[]{}));
                } else if (StringUtil.endsWith(quarter, StringDecoder.decode(new byte[]{}))) {
                    quarter = StringUtil.concat(quarter, StringDecoder.decode(new byte[]{}));
                } else if (StringUtil.endsWith(quarter, StringDecoder.decode(new byte[]{}))) {
                    quarter = StringUtil.concat(quarter, StringDecoder.decode(new byte[]{}));
                } else {
                    quarter = StringUtil.concat(quarter, StringDecoder.decode(new byte[]{}));
                }
                // The quarter with its suffix is placed into a decoded template.
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{quarter});
            }
            break;

            case 3: {
                // Cases 3 and 4 pair the quarter number with a part formatted by the invariant
                // culture, each through its own template.
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{formatLocalizedName(d.copy()), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                });
            }
            break;

            case 4: {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{formatLocalizedName(d.copy()), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                });
            }
            break;

            case 5: {
                // Cases 5 and 6 put only the quarter number into a template.
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{formatLocalizedName(d.copy())});
            }
            break;

            case 6: {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{formatLocalizedName(d.copy())});
            }
            break;

            case 7: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 8: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 9: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 10: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 11: {
                // Month values 1 to 12 map to indexes 0 to 11. For example, March (3) reads
                // monthNames[2].
                int m = d.getMonth();
                result = monthNames[m - 1];
            }
            break;

            case 12: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 13: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 14: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 15: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 16: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 17: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 18: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 19: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 20: {
                // Only the first character of the day-of-week name.
                result = abbreviate(d.copy(), 1);
            }
            break;

            case 21: {
                result = StringUtil.trim(d.toString(StringDecoder.decode(new byte[]{}), formatProvider), new char[0]);
            }
            break;

            case 22: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 23: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 24: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 25: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 26: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 27: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 28: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 29: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 30: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 31: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 32: {
                result = StringUtil.trim(d.toString(StringDecoder.decode(new byte[]{}), formatProvider), new char[0]);
            }
            break;

            case 33: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 34: {
                result = StringUtil.trim(d.toString(StringDecoder.decode(new byte[]{}), formatProvider), new char[0]);
            }
            break;

            case 35: {
                // Code 35 is mapped to empty text on purpose, the same result as a code without a
                // case.
                result = StringUtil.EMPTY;
            }
            break;

            // Codes 40 and 41 give the same output: a decoded prefix followed by the day of month
            // written with the invariant culture.
            case 40:
            case 41: {
                result = StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), IntParser.format(d.getDay(), formatProvider)});
            }
            break;

            case 50: {

                // Despite the helper's name, this is the week number from the current culture's
                // calendar, written as invariant digits.
                result = IntParser.format(getYearValue(d.copy()), formatProvider);
            }
            break;

            case 51: {
                // The quarter number together with a part formatted by the invariant culture.
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{formatLocalizedName(d.copy()), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                });
            }
            break;

            case 52: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            // Codes 53 and 55 repeat the prefix-plus-day layout of 40 and 41.
            case 53:
            case 55: {
                result = StringUtil.concat(new String[]{StringDecoder.decode(new byte[]{}), IntParser.format(d.getDay(), formatProvider)});
            }
            break;

            // Codes 54 and 56 give the day of month alone. For example, the 7th yields "7".
            case 54:
            case 56: {
                result = IntParser.format(d.getDay(), formatProvider);
            }
            break;

            case 57: {
                result = StringUtil.trim(d.toString(StringDecoder.decode(new byte[]{}), formatProvider), new char[0]);
            }
            break;

            case 62: {
                // The quarter number alone, such as "1" for any date from January to March.
                result = formatLocalizedName(d.copy());
            }
            break;

            case 75: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 85: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 86: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 87: {
                // This case uses the one-argument toString, so formatProvider is not applied to
                // its pattern.
                result = StringUtil.trim(d.toString(StringDecoder.decode(new byte[]{})), new char[0]);
            }
            break;

            case 88: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 89: {
                // A month label from monthNames followed by a formatted part. The combined text is
                // then trimmed.
                result = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{monthNames[(d.getMonth()) - 1], d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                        }), new char[0]);
            }
            break;

            case 90: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 91: {
                // Codes 91, 94, 106 and 109 use a two-letter day prefix. Codes 92, 95, 107 and 110
                // use a one-letter prefix, each with a formatted part.
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{abbreviate(d.copy(), 2), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                });
            }
            break;

            case 92: {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{abbreviate(d.copy(), 1), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                });
            }
            break;

            case 93: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 94: {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{abbreviate(d.copy(), 2), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                });
            }
            break;

            case 95: {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{abbreviate(d.copy(), 1), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                });
            }
            break;

            case 96: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 97: {
                // A formatted part, the month label and a second formatted part are placed into
                // one template, then trimmed.
                result = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{d.toString(StringDecoder.decode(new byte[]{}), formatProvider), monthNames[(d.getMonth()) - 1], d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                }), new char[0]);
            }
            break;

            case 98: {
                // Like case 97, but the first part is a two-letter day prefix; case 99 uses a
                // one-letter prefix.
                result = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{abbreviate(d.copy(), 2), monthNames[(d.getMonth()) - 1], d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                        }), new char[0]);
            }
            break;

            case 99: {
                result = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{abbreviate(d.copy(), 1), monthNames[(d.getMonth()) - 1], d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                        }), new char[0]);
            }
            break;

            case 100: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 101: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 102: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 103: {
                // A formatted part followed by the week number from the current culture's
                // calendar.
                result = StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{d.toString(StringDecoder.decode(new byte[]{}), formatProvider), getYearValue(d.copy())
                        });
            }
            break;

            case 104: {
                // Raw day of month and week number as integers. The template, not the invariant
                // culture, controls how they are written.
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{d.getDay(), getYearValue(d.copy())
                });
            }
            break;

            case 105: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 106: {
                result = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{abbreviate(d.copy(), 2), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                }), new char[0]);
            }
            break;

            case 107: {
                result = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{abbreviate(d.copy(), 1), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                }), new char[0]);
            }
            break;

            case 108: {
                // A single decoded pattern applied through the invariant culture.
                String pattern = StringDecoder.decode(new byte[]{});
                result = d.toString(pattern, formatProvider);
            }
            break;

            case 109: {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{abbreviate(d.copy(), 2), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                });
            }
            break;

            case 110: {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{abbreviate(d.copy(), 1), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                });
            }
            break;

            case 111: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 112: {
                result = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{d.toString(StringDecoder.decode(new byte[]{}), formatProvider), monthNames[(d.getMonth()) - 1], d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                        }), new char[0]);
            }
            break;

            case 113: {
                result = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{abbreviate(d.copy(), 2), monthNames[(d.getMonth()) - 1], d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                        }), new char[0]);
            }
            break;

            case 114: {
                result = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{abbreviate(d.copy(), 1), monthNames[(d.getMonth()) - 1], d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                        }), new char[0]);
            }
            break;

            case 115: {
                result = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{monthNames[(d.getMonth()) - 1], d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                }), new char[0]);
            }
            break;

            case 116: {
                // Codes 116 and 117 place the day of year, 1 for January 1, before a formatted
                // part using different templates.
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{d.getDayOfYear(), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                });
            }
            break;

            case 117: {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{d.getDayOfYear(), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                });
            }
            break;

            case 118: {
                // The day of year alone, as invariant digits.
                result = IntParser.format(d.getDayOfYear(), formatProvider);
            }
            break;

            case 119: {
                // The first two characters of the day-of-week name with nothing added.
                result = abbreviate(d.copy(), 2);
            }
            break;

            case 120: {
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;

            case 121: {
                result = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{abbreviate(d.copy(), 1), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                }), new char[0]);
            }
            break;

            case 123: {
                // One of two half-year labels. The separator appended to it is chosen by whether
                // the label ends with a decoded string.
                String half = getHalfYear(d.copy());
                String sep = StringUtil.endsWith(half, StringDecoder.decode(new byte[]{}))
                        ? StringDecoder.decode(new byte[]{})
                        : StringDecoder.decode(new byte[]{});
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{StringUtil.concat(half, sep)
                });
            }
            break;

            case 124: {
                // Cases 124, 126 and 129 pair the half-year label with a formatted part. Cases 125
                // and 127 put the label alone into a template, and 128 returns it bare.
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getHalfYear(d.copy()), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                });
            }
            break;

            case 125: {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getHalfYear(d.copy())});
            }
            break;

            case 126: {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getHalfYear(d.copy()), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                });
            }
            break;

            case 127: {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getHalfYear(d.copy())});
            }
            break;

            case 128: {
                result = getHalfYear(d.copy());
            }
            break;

            case 129: {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{getHalfYear(d.copy()), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                });
            }
            break;

            case 136: {
                // Codes 136 to 138 return the short, long or full label for the ten-day period of
                // the month that contains the date.
                result = getDayPeriodShort(d.copy());
            }
            break;

            case 137: {
                result = getDayPeriodLong(d.copy());
            }
            break;

            case 138: {
                result = getDayPeriodFull(d.copy());
            }
            break;

            case 139: {
                // The month number 1 to 12 followed by the short period label. Case 140 uses the
                // long label.
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{d.getMonth(), getDayPeriodShort(d.copy())});
            }
            break;

            case 140: {
                result =StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{d.getMonth(), getDayPeriodLong(d.copy())});
            }
            break;

            case 141: {
                // Cases 141 to 144 combine a formatted part with a period label of the length each
                // case names.
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{d.toString(StringDecoder.decode(new byte[]{}), formatProvider), getDayPeriodFull(d.copy())
                });
            }
            break;

            case 142: {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{d.toString(StringDecoder.decode(new byte[]{}), formatProvider), getDayPeriodShort(d.copy())
                });
            }
            break;

            case 143: {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{d.toString(StringDecoder.decode(new byte[]{}), formatProvider), getDayPeriodLong(d.copy())
                });
            }
            break;

            case 144: {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{d.toString(StringDecoder.decode(new byte[]{}), formatProvider), getDayPeriodShort(d.copy())
                });
            }
            break;

            case 145: {
                // Month number, short period label and a formatted part in one template. Case 146
                // uses the long label.
                result = StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{d.getMonth(), getDayPeriodShort(d.copy()), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                        });
            }
            break;

            case 146: {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{d.getMonth(), getDayPeriodLong(d.copy()), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                        });
            }
            break;

            case 147: {
                // Cases 147 to 150 put period labels between two formatted parts.
                result = StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{d.toString(StringDecoder.decode(new byte[]{}), formatProvider), getDayPeriodShort(d.copy()), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                        });
            }
            break;

            case 148: {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{d.toString(StringDecoder.decode(new byte[]{}), formatProvider), getDayPeriodLong(d.copy()), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                        });
            }
            break;

            case 149: {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{d.toString(StringDecoder.decode(new byte[]{}), formatProvider), getDayPeriodShort(d.copy()), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                        });
            }
            break;

            case 150: {
                result = StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{d.toString(StringDecoder.decode(new byte[]{}), formatProvider), getDayPeriodFull(d.copy()), d.toString(StringDecoder.decode(new byte[]{}), formatProvider)
                        });
            }
            break;

            case 256: {
                // 256 is a standalone code, also handled by formatDatePattern.
                result = d.toString(StringDecoder.decode(new byte[]{}), formatProvider);
            }
            break;
        }
        // Empty for codes without a case, such as 36 to 39, 58 to 61, 122 or 130 to 135.
        return result;
    }

    /**
     * Despite its name, this routes through formatDatePattern, not formatField, with the current
     * culture and a null custom pattern. Its type codes therefore follow the 0 to 21 and 256
     * table.
     */
    public static String formatFieldDefault(DateTimeValue dateTime, int type) {


        String c = formatDatePattern(dateTime.copy(), type, null,CultureInfo.getCurrentCulture());


        return c;
    }

    public static int getQuarter(DateTimeValue dt) {

        // Integer division groups months in threes. Month 1 gives 0/3+1 = 1, month 8 gives 7/3+1 =
        // 3, and month 12 gives 11/3+1 = 4.
        int quarter = (dt.getMonth() - 1) / 3 + 1;
        return quarter;
    }

    private static String getHalfYear(DateTimeValue dt) {
        String format;
        // July to December take the first label and January to June the second. For example, month
        // 7 is the first month to use the first label.
        if (dt.getMonth() >= 7) {
            format = StringDecoder.decode(new byte[]{});
        } else {
            format = StringDecoder.decode(new byte[]{});
        }
        return format;
    }



    // Drops one leading hour character when the pattern starts with exactly two 'h'/'H'.
    private static boolean tryShortenHours(String str, String[] outPut) {
        // A null or empty pattern, or one of a single character, yields false and a null output.
        // Callers then keep their own pattern, because they read the output only on true.
        if (StringUtil.isNullOrEmpty(str)) {
            outPut[0] = null;
            return false;
        }
        if (str.length() <= 1) {
            outPut[0] = null;
            return false;
        }
        // Counts the run of leading characters equal to 'h' after lowercasing, so 'H' and 'h' both
        // count. The loop stops at the first other character.
        int count = 0;
        for (int index = 0; index < str.length(); ++index) {
            if (CharUtil.toLower(str.charAt(index)) != 'h') {
                break;
            }
            count++;
        }
        // Only a run of exactly two is shortened, by dropping the first character. "hh:mm tt"
        // becomes "h:mm tt", while "hhh" (count 3) is returned unchanged with false.
        if (count == 2) {
            outPut[0] = StringUtil.substring(str, 1);
            return true;
        }
        outPut[0] = str;
        return false;
    }


    // Extends the culture's short date pattern when it ends with a two-digit year.
    private static boolean tryExpandYear(CultureInfo dfi, String[] outShortDatePattern) {
        // Reads the culture's short date pattern itself. Callers therefore get a rewrite of that
        // pattern, even in the branch that asks for a long date.
        String shortDatePattern = dfi.getDateTimeFormat().getShortDatePattern();
        if (StringUtil.isNullOrEmpty(shortDatePattern)) {
            outShortDatePattern[0] = null;
            return false;
        }
        // Patterns of length 0 or 1 give false and a null output, just as tryShortenHours does.
        if (shortDatePattern.length() <= 1) {
            outShortDatePattern[0] = null;
            return false;
        }
        int yCount = 0;
        // Walks from the last character toward the start, stopping at the first character that is
        // not 'y'. The loop covers indexes down to 1 only.
        for (int index = shortDatePattern.length() - 1; index > 0; --index) {
            if (shortDatePattern.charAt(index) != 'y') {
                break;
            }
            yCount++;
        }
        // Exactly two trailing 'y' characters get a decoded suffix appended. For example,
        // "dd.MM.yy" counts 2 and is extended, while "d/M/yyyy" counts 4 and is returned as is
        // with false.
        if (yCount == 2) {
            outShortDatePattern[0] = StringUtil.concat(new String[]{shortDatePattern, StringDecoder.decode(new byte[]{})});
            return true;
        }
        outShortDatePattern[0] = shortDatePattern;
        return false;
    }

    private static String formatLocalizedName(DateTimeValue d) {

        // The quarter from getQuarter as invariant digits. For example, a date in May gives "2".
        return IntParser.format(getQuarter(d.copy()),CultureInfo.getInvariantCulture());
    }

    private static String getDayPeriodShort(DateTimeValue d)
    {
        String dp;
        // Days 1 to 10 take the first label, 11 to 20 the second, and 21 onward the third. For
        // example, day 20 falls in the middle band and day 21 in the last.
        if (d.getDay() < 11) {
            dp = StringDecoder.decode(new byte[]{});
        }
        else if (d.getDay() < 21) {
            dp = StringDecoder.decode(new byte[]{});
        }
        else {
            dp = StringDecoder.decode(new byte[]{});
        }
        return dp;
    }

    private static String getDayPeriodLong(DateTimeValue d)
    {
        String dp;

        // The same three day bands as getDayPeriodShort, with the long labels.
        if (d.getDay() < 11) {
            dp = StringDecoder.decode(new byte[]{});
        }
        else if (d.getDay() < 21) {
            dp = StringDecoder.decode(new byte[]{});
        }
        else {
            dp = StringDecoder.decode(new byte[]{});
        }
        return dp;
    }

    private static String getDayPeriodFull(DateTimeValue d)
    {
        String dp;
        // The same three day bands again, with the full labels.
        if (d.getDay() < 11) {
            dp = StringDecoder.decode(new byte[]{});
        }
        else if (d.getDay() < 21) {
            dp = StringDecoder.decode(new byte[]{});
        }
        else {
            dp = StringDecoder.decode(new byte[]{});
        }
        return dp;
    }

    private static int getYearValue(DateTimeValue d) {
        // The current culture's calendar computes the week number for a copy of d, with 0 and 0 as
        // its two rule arguments. Every caller therefore gets a culture-dependent result, even
        // when formatField has fixed the invariant culture.
        int dateValue = CultureInfo.getCurrentCulture().getCalendar().getWeekOfYear(d.copy(), 0, 0);

        return dateValue;
    }


}
