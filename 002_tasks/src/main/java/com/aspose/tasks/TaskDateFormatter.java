/*
 * Turns DateTimeValue values into display strings picked by integer codes. formatDateByCode maps a
 * date-format code to a culture-aware toString pattern or a composed string, and formatDate,
 * formatProjectDate and formatDateByIndex feed it the current culture. formatFieldCode does the
 * same for a wider set of field codes, always under the current culture. Code 21 goes through
 * formatToken, which matches a custom token against a small table and may adjust the culture's
 * short date and time patterns through isDoubleYPattern and isDoubleHPattern. Small helpers supply
 * the quarter, the week of year, day-of-week name prefixes, and strings chosen by month or by
 * day-of-month range.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import static com.aspose.tasks.StringDecoder.decode;

import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.budget.DayOfWeek;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.util.NameTable;

/**
 * Every member is static and the only static field is the token table, so callers never create an
 * instance and calls share nothing but that table.
 */
class TaskDateFormatter {

    /**
     * Formats ticksHolder for one custom token. When the platform checks pass, it looks the token
     * up in tokenFormats: index 0 gives the culture's short date and short time patterns joined,
     * index 1 gives an extended short date pattern, and indexes 2 and 3 give a shortened short
     * time pattern. Any other token is formatted as a pattern under ci.
     */
    private static String formatToken(DateTimeValue ticksHolder, String token, CultureInfo ci) {
        String res;
        // The token table is bypassed when either platform check fails, and the token itself is
        // used as the pattern. A null token is replaced by a decoded default here and in the
        // default branch, but not at the final return.
        if (!CommonUtils.isNotSpecialPlatform() || !CommonUtils.isLibraryAvailable()) {
            res = ticksHolder.toString(token != null ? token : decode(new byte[] { }), ci);
            return res;
        }

        // Only positions 0 to 3 have their own branches; any other result of indexOf falls to the
        // default branch.
        switch (tokenFormats.indexOf(token)) {
            case 0:
                {
                    // The culture's own patterns are read first so that each one survives
                    // unchanged when its adjust helper returns false.
                    String shortDatePattern = ci.getDateTimeFormat().getShortDatePattern();
                    String shortTimePattern = ci.getDateTimeFormat().getShortTimePattern();
                    String[] outParam = { null };
                    boolean isDoubleYPattern = isDoubleYPattern(ci, outParam);
                    // The helper fills outParam even when it returns false (with null or the
                    // unchanged pattern), so only a true result may replace shortDatePattern.
                    if (isDoubleYPattern) {
                        shortDatePattern = outParam[0];
                    }
                    String[] outParam2 = { null };
                    boolean isDoubleHPattern = isDoubleHPattern(ci, outParam2);
                    if (isDoubleHPattern) {
                        shortTimePattern = outParam2[0];
                    }
                    // Date part first, then a decoded separator, then the time part, formatted as
                    // one combined pattern.
                    res = ticksHolder.toString(
                            StringUtil.concat(shortDatePattern, decode(new byte[] { }), shortTimePattern));
                    return res;
                }
            case 1:
                {
                    // The out value is read before the check, but it is used only when the date
                    // pattern ended in exactly two 'y' characters.
                    String[] outParam3 = { null };
                    boolean isDoubleYPattern = isDoubleYPattern(ci, outParam3);
                    String shortDatePattern = outParam3[0];
                    if (isDoubleYPattern) {
                        res = ticksHolder.toString(shortDatePattern);
                        return res;
                    }

                    // Leaving the switch here reaches the final return, which formats with the
                    // token itself under ci.
                    break;
                }
            case 2:
            // Both tokens share the shortened hour handling; the local holds the time pattern from
            // isDoubleHPattern despite its name.
            case 3:
                {
                    String[] outParam3 = { null };
                    boolean isDoubleHPattern = isDoubleHPattern(ci, outParam3);
                    String shortDatePattern = outParam3[0];
                    // When the time pattern does not start with exactly two 'h' or 'H' characters,
                    // control breaks out and the token is used as the pattern.
                    if (isDoubleHPattern) {
                        res = ticksHolder.toString(shortDatePattern);
                        return res;
                    }

                    break;
                }
            default:
                {
                    // Same null guard as the platform fallback, so an unmatched null token still
                    // yields a usable pattern.
                    res = ticksHolder.toString(token != null ? token : decode(new byte[] { }), ci);
                    return res;
                }
        }

        // Reached only after a break in case 1, 2 or 3, that is, when no pattern adjustment
        // applied.
        res = ticksHolder.toString(token, ci);
        return res;
    }

    // Maps the custom format token to the switch index used in formatToken.
    private static final NameTable tokenFormats = new NameTable(
            decode(new byte[] { }),
            decode(new byte[] { }),
            decode(new byte[] { }),
            decode(new byte[] { }));

    /**
     * Returns the first i characters of the name EnumHelper gives for dt's day-of-week value in
     * DayOfWeek; callers pass 1 or 2.
     */
    private static String prefix(DateTimeValue dt, int i) {
        return StringUtil.substring(
                EnumHelper.getName(DayOfWeek.class, dt.getDayOfWeek()),
                0,
                i);
    }

    /**
     * Formats under the current culture; customDateFormat matters only when dateFormat is 21, and
     * every other code ignores it.
     */
    public static String formatDate(DateTimeValue dt, int dateFormat, String customDateFormat) {
        String res;
        res = formatDateByCode(dt.copy(), dateFormat, customDateFormat, CultureInfo.getCurrentCulture());
        return res;
    }

    public static String formatProjectDate(Project proj, DateTimeValue dt) {
        String res;
        // The project's stored code decides the format, and the custom format string is fetched
        // from the project only when that code is 21, so other codes pass null.
        int df = proj.get(Prj.DATE_FORMAT.Clone());
        // 21 selects the project's custom date format
        res = formatDate(
                dt.copy(),
                df,
                df == 21 ? proj.get(Prj.CUSTOM_DATE_FORMAT.Clone()) : null);
        return res;
    }

    /**
     * Dispatches on df: codes 0 to 20 and 256 each use a fixed decoded pattern or composed string
     * under ci, and 21 delegates to formatToken with customFormat. Any other code leaves res
     * empty, so callers get an empty string rather than an exception for unknown codes.
     */
    public static String formatDateByCode(DateTimeValue dt, int df, String customFormat, CultureInfo ci) {
        String res;
        res = StringUtil.EMPTY;

        switch (df) {
            case 0:
                res = dt.toString(
                        decode(new byte[] { }),
                        ci);
                break;
            case 1:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 2:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 3:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 4:
                res = dt.toString(
                        decode(new byte[] { }),
                        ci);
                break;
            case 5:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 6:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 7:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 8:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 9:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 10:
                res = dt.toString(
                        decode(new byte[] { }),
                        ci);
                break;
            case 11:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 12:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 13:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 14:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 15:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 16:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 17:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 18:
                // Combines the week-of-year number from computeOffset with dt's day-of-week value
                // plus one in a decoded template.
                res = StringUtil.format(decode(new byte[] { }), computeOffset(dt.copy()), dt.getDayOfWeek() + 1);
                break;
            case 19:
                // Same week and day-of-week values as code 18, with a third argument formatted
                // from dt under ci.
                res = StringUtil.format(
                        decode(new byte[] { }),
                        computeOffset(dt.copy()),
                        dt.getDayOfWeek() + 1,
                        dt.toString(decode(new byte[] { }), ci));
                break;
            case 20:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 21:
                // The only code that reads customFormat; when reached through formatDateByIndex,
                // customFormat is null.
                res = formatToken(dt.copy(), customFormat, ci);
                break;
            case 256:
                // Code 256 sits outside the 0 to 21 range but is handled like the others, with its
                // own decoded pattern.
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            // Unknown codes keep the empty string assigned before the switch.
            default:
                break;
        }

        return res;
    }

    /**
     * Maps a field code to a string for dt under the current culture; codes are sparse (0 to 35,
     * 40, 41, 50 to 57, 62, 75, 85 to 121, 123 to 129, 136 to 150 and 256), and any code not
     * listed returns an empty string. dt's month must be 1 to 12 for the codes that index mnth.
     */
    public static String formatFieldCode(DateTimeValue dt, int field) {
        String res;
        // Twelve decoded entries indexed by month minus one, built again on every call.
        final String[] mnth = new String[] {
                decode(new byte[] { }),
                decode(new byte[] { }),
                decode(new byte[] { }),
                decode(new byte[] { }),
                decode(new byte[] { }),
                decode(new byte[] { }),
                decode(new byte[] { }),
                decode(new byte[] { }),
                decode(new byte[] { }),
                decode(new byte[] { }),
                decode(new byte[] { }),
                decode(new byte[] { })
        };
        // Field formatting always uses the current culture; callers cannot supply one.
        CultureInfo ci = CultureInfo.getCurrentCulture();
        res = StringUtil.EMPTY;

        switch (field) {
            case 0:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 1:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 2:
                {
                    // The quarter is a culture-formatted number from 1 to 4, and its leading text
                    // decides which decoded suffix is appended; the last branch covers every
                    // quarter not matched by the three prefix tests.
                    String quarter = formatQuarter(dt.copy());
                    String suffix;
                    if (StringUtil.startsWith(quarter, decode(new byte[] { }))) {
                        suffix = StringUtil.concat(quarter, decode(new byte[] { }));
                    } else if (StringUtil.startsWith(quarter, decode(new byte[] { }))) {
                        suffix = StringUtil.concat(quarter, decode(new byte[] { }));
                    } else if (StringUtil.startsWith(quarter, decode(new byte[] { }))) {
                        suffix = StringUtil.concat(quarter, decode(new byte[] { }));
                    } else {
                        suffix = StringUtil.concat(quarter, decode(new byte[] { }));
                    }

                    res =
                            StringUtil.format(
                                    decode(new byte[] { }),
                                    suffix);
                    break;
                }
            case 3:
                res = StringUtil.format(
                        decode(new byte[] { }),
                        formatQuarter(dt.copy()),
                        dt.toString(decode(new byte[] { }), ci));
                break;
            case 4:
                res = StringUtil.format(
                        decode(new byte[] { }),
                        formatQuarter(dt.copy()),
                        dt.toString(decode(new byte[] { }), ci));
                break;
            case 5:
                res = StringUtil.format(decode(new byte[] { }), formatQuarter(dt.copy()));
                break;
            case 6:
                res = StringUtil.format(decode(new byte[] { }), formatQuarter(dt.copy()));
                break;
            case 7:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 8:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 9:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 10:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 11:
                // getMonth() is 1-based here, so month 1 reads mnth[0] and month 12 reads
                // mnth[11]; a month outside 1 to 12 would throw ArrayIndexOutOfBoundsException.
                res = mnth[dt.getMonth() - 1];
                break;
            case 12:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 13:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 14:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 15:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 16:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 17:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 18:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 19:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 20:
                // One-character day-of-week prefix from prefix; code 119 gives the two-character
                // form.
                res = prefix(dt.copy(), 1);
                break;
            case 21:
                // Trim removes padding that the decoded pattern may leave around the formatted
                // value.
                res = StringUtil.trim(dt.toString(decode(new byte[] { }), ci));
                break;
            case 22:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 23:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 24:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 25:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 26:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 27:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 28:
                res = dt.toString(
                        decode(new byte[] { }),
                        ci);
                break;
            case 29:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 30:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 31:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 32:
                res = StringUtil.trim(dt.toString(decode(new byte[] { }), ci));
                break;
            case 33:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 34:
                res = StringUtil.trim(dt.toString(decode(new byte[] { }), ci));
                break;
            case 35:
                // Code 35 deliberately yields an empty string, the same as an unknown code.
                res = StringUtil.EMPTY;
                break;
            case 40:
            // Codes 40 and 41 share one result: a decoded prefix followed by the day of month as a
            // culture-formatted integer.
            case 41:
                res = StringUtil.concat(
                        decode(new byte[] { }),
                        IntParser.format(dt.getDay(), ci));
                break;
            case 50:
                // Week of year from the current culture's calendar, as a culture-formatted
                // integer.
                res = IntParser.format(computeOffset(dt.copy()), ci);
                break;
            case 51:
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                formatQuarter(dt.copy()),
                                dt.toString(decode(new byte[] { }), ci));
                break;
            case 52:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 53:
            // Same shape as 40 and 41: decoded prefix plus day of month.
            case 55:
                res = StringUtil.concat(
                        decode(new byte[] { }),
                        IntParser.format(dt.getDay(), ci));
                break;
            case 54:
            // Bare day of month, formatted as an integer under ci.
            case 56:
                res = IntParser.format(dt.getDay(), ci);
                break;
            case 57:
                res = StringUtil.trim(dt.toString(decode(new byte[] { }), ci));
                break;
            case 62:
                // Bare quarter number, for example "2" for any date in April to June.
                res = formatQuarter(dt.copy());
                break;
            case 75:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 85:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 86:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 87:
                // Unlike its neighbours, this branch calls toString with the pattern alone and no
                // culture argument.
                res = StringUtil.trim(dt.toString(decode(new byte[] { })));
                break;
            case 88:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 89:
                // Month entry from mnth combined with a formatted part of dt, then trimmed.
                res =
                        StringUtil.trim(
                                StringUtil.format(
                                        decode(new byte[] { }),
                                        mnth[dt.getMonth() - 1],
                                        dt.toString(decode(new byte[] { }), ci)));
                break;
            case 90:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 91:
                // Codes 91 and 94 use the two-character day-of-week prefix, while 92 and 95 use
                // the one-character prefix, each with a formatted part of dt.
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                prefix(dt.copy(), 2),
                                dt.toString(decode(new byte[] { }), ci));
                break;
            case 92:
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                prefix(dt.copy(), 1),
                                dt.toString(decode(new byte[] { }), ci));
                break;
            case 93:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 94:
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                prefix(dt.copy(), 2),
                                dt.toString(decode(new byte[] { }), ci));
                break;
            case 95:
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                prefix(dt.copy(), 1),
                                dt.toString(decode(new byte[] { }), ci));
                break;
            case 96:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 97:
                // Three-part result: a formatted part of dt, the month entry from mnth and another
                // formatted part, trimmed as a whole.
                res =
                        StringUtil.trim(
                                StringUtil.format(
                                        decode(new byte[] { }),
                                        dt.toString(decode(new byte[] { }), ci),
                                        mnth[dt.getMonth() - 1],
                                        dt.toString(decode(new byte[] { }), ci)));
                break;
            case 98:
                res =
                        StringUtil.trim(
                                StringUtil.format(
                                        decode(new byte[] { }),
                                        prefix(dt.copy(), 2),
                                        mnth[dt.getMonth() - 1],
                                        dt.toString(decode(new byte[] { }), ci)));
                break;
            case 99:
                res =
                        StringUtil.trim(
                                StringUtil.format(decode(new byte[] { }), prefix(dt.copy(), 1), mnth[dt
                                        .getMonth() - 1], dt.getTicks()));
                break;
            case 100:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 101:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 102:
                res = dt.toString(
                        decode(new byte[] { }),
                        ci);
                break;
            case 103:
                // Formatted part of dt followed by the week-of-year number.
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                dt.toString(decode(new byte[] { }), ci),
                                computeOffset(dt.copy()));
                break;
            case 104:
                // Raw day of month and week-of-year number placed into a decoded template.
                res = StringUtil.format(
                        decode(new byte[] { }),
                        dt.getDay(),
                        computeOffset(dt.copy()));
                break;
            case 105:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 106:
                // Codes 106 and 107 differ only in prefix length (2 versus 1) and both trim the
                // result.
                res =
                        StringUtil.trim(
                                StringUtil.format(
                                        decode(new byte[] { }),
                                        prefix(dt.copy(), 2),
                                        dt.toString(decode(new byte[] { }), ci)));
                break;
            case 107:
                res =
                        StringUtil.trim(
                                StringUtil.format(
                                        decode(new byte[] { }),
                                        prefix(dt.copy(), 1),
                                        dt.toString(decode(new byte[] { }), ci)));
                break;
            case 108:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 109:
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                prefix(dt.copy(), 2),
                                dt.toString(decode(new byte[] { }), ci));
                break;
            case 110:
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                prefix(dt.copy(), 1),
                                dt.toString(decode(new byte[] { }), ci));
                break;
            case 111:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 112:
                res =
                        StringUtil.trim(
                                StringUtil.format(
                                        decode(new byte[] { }),
                                        dt.toString(decode(new byte[] { }), ci),
                                        mnth[dt.getMonth() - 1],
                                        dt.toString(decode(new byte[] { }), ci)));
                break;
            case 113:
                res =
                        StringUtil.trim(
                                StringUtil.format(
                                        decode(new byte[] { }),
                                        prefix(dt.copy(), 2),
                                        mnth[dt.getMonth() - 1],
                                        dt.toString(decode(new byte[] { }), ci)));
                break;
            case 114:
                res =
                        StringUtil.trim(
                                StringUtil.format(
                                        decode(new byte[] { }),
                                        prefix(dt.copy(), 1),
                                        mnth[dt.getMonth() - 1],
                                        dt.toString(decode(new byte[] { }), ci)));
                break;
            case 115:
                res =
                        StringUtil.trim(
                                StringUtil.format(
                                        decode(new byte[] { }),
                                        mnth[dt.getMonth() - 1],
                                        dt.toString(decode(new byte[] { }), ci)));
                break;
            case 116:
                // Codes 116 and 117 both pass the year as an int plus a formatted part of dt,
                // differing only in their decoded templates.
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                dt.getYear(),
                                dt.toString(decode(new byte[] { }), ci));
                break;
            case 117:
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                dt.getYear(),
                                dt.toString(decode(new byte[] { }), ci));
                break;
            case 118:
                // Year as a culture-formatted integer, for example "2024".
                res = IntParser.format(dt.getYear(), ci);
                break;
            case 119:
                res = prefix(dt.copy(), 2);
                break;
            case 120:
                res = dt.toString(decode(new byte[] { }), ci);
                break;
            case 121:
                res =
                        StringUtil.trim(
                                StringUtil.format(
                                        decode(new byte[] { }),
                                        prefix(dt.copy(), 1),
                                        dt.toString(decode(new byte[] { }), ci)));
                break;
            case 123:
                {
                    // The weekday string depends only on dt's month (see formatWeekday), and its
                    // leading text picks between two decoded suffixes.
                    String weekday = formatWeekday(dt.copy());
                    String suffix =
                            StringUtil.startsWith(weekday, decode(new byte[] { }))
                                    ? decode(new byte[] { })
                                    : decode(new byte[] { });
                    res =
                            StringUtil.format(
                                    decode(new byte[] { }),
                                    StringUtil.concat(weekday, suffix));
                    break;
                }
            case 124:
                // Codes 124 to 129 each place the month-based string from formatWeekday into a
                // decoded template, some with a formatted part of dt.
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                formatWeekday(dt.copy()),
                                dt.toString(decode(new byte[] { }), ci));
                break;
            case 125:
                res = StringUtil.format(decode(new byte[] { }), formatWeekday(dt.copy()));
                break;
            case 126:
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                formatWeekday(dt.copy()),
                                dt.toString(decode(new byte[] { }), ci));
                break;
            case 127:
                res = StringUtil.format(decode(new byte[] { }), formatWeekday(dt.copy()));
                break;
            case 128:
                res = formatWeekday(dt.copy());
                break;
            case 129:
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                formatWeekday(dt.copy()),
                                dt.toString(decode(new byte[] { }), ci));
                break;
            case 136:
                // Codes 136 to 138 return the string picked by day-of-month range: days 1 to 10,
                // 11 to 20, or 21 and later.
                res = formatMonthName(dt.copy());
                break;
            case 137:
                res = formatDayName(dt.copy());
                break;
            case 138:
                res = formatTimeName(dt.copy());
                break;
            case 139:
                // Month number as an int together with the day-range string from formatMonthName.
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                dt.getMonth(),
                                formatMonthName(dt.copy()));
                break;
            case 140:
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                dt.getMonth(),
                                formatDayName(dt.copy()));
                break;
            case 141:
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                dt.toString(decode(new byte[] { }), ci),
                                formatTimeName(dt.copy()));
                break;
            case 142:
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                dt.toString(decode(new byte[] { }), ci),
                                formatMonthName(dt.copy()));
                break;
            case 143:
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                dt.toString(decode(new byte[] { }), ci),
                                formatDayName(dt.copy()));
                break;
            case 144:
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                dt.toString(decode(new byte[] { }), ci),
                                formatMonthName(dt.copy()));
                break;
            case 145:
                // Month number, day-range string and a formatted part of dt in one template; codes
                // 146 to 150 follow the same pattern with the other range helpers.
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                dt.getMonth(),
                                formatMonthName(dt.copy()),
                                dt.toString(decode(new byte[] { }), ci));
                break;
            case 146:
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                dt.getMonth(),
                                formatDayName(dt.copy()),
                                dt.toString(decode(new byte[] { }), ci));
                break;
            case 147:
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                dt.toString(decode(new byte[] { }), ci),
                                formatMonthName(dt.copy()),
                                dt.toString(decode(new byte[] { }), ci));
                break;
            case 148:
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                dt.toString(decode(new byte[] { }), ci),
                                formatDayName(dt.copy()),
                                dt.toString(decode(new byte[] { }), ci));
                break;
            case 149:
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                dt.toString(decode(new byte[] { }), ci),
                                formatMonthName(dt.copy()),
                                dt.toString(decode(new byte[] { }), ci));
                break;
            case 150:
                res =
                        StringUtil.format(
                                decode(new byte[] { }),
                                dt.toString(decode(new byte[] { }), ci),
                                formatTimeName(dt.copy()),
                                dt.toString(decode(new byte[] { }), ci));
                break;
            case 256:
                // Code 256 matches the extra code in formatDateByCode but uses its own decoded
                // pattern.
                res = dt.toString(
                        decode(new byte[] { }),
                        ci);
                break;
            // Unlisted field codes fall here and return the empty string assigned before the
            // switch.
            default:
                break;
        }

        return res;
    }

    /**
     * Passes a null custom format, so code 21 reaches formatToken with a null token.
     */
    public static String formatDateByIndex(DateTimeValue dt, int dfIndex) {
        return formatDateByCode(dt.copy(), dfIndex, null, CultureInfo.getCurrentCulture());
    }

    public static int quarterOf(DateTimeValue dt) {
        // Integer division groups months in threes: month 1 gives (0)/3+1 = 1, month 4 gives 3/3+1
        // = 2, month 12 gives 11/3+1 = 4.
        int quarter = (dt.getMonth() - 1) / 3 + 1;
        return quarter;
    }

    private static String formatWeekday(DateTimeValue dt) {
        // The choice depends only on the month: months 7 to 12 get the first decoded string and
        // months 1 to 6 get the second.
        String res = dt.getMonth() >= 7 ? decode(new byte[] { }) : decode(new byte[] { });
        return res;
    }

    // Shortens a time pattern that starts with exactly two 'h' characters to a single one.
    private static boolean isDoubleHPattern(CultureInfo ci, String[] pattern) {
        // Counts leading 'h' characters case-insensitively; for example "HH:mm" gives i = 2 and
        // returns true, while "h:mm" gives i = 1 and "hhh" gives i = 3, both false.
        boolean res;
        String p = ci.getDateTimeFormat().getShortTimePattern();

        // A null or empty pattern leaves pattern[0] null and returns false; callers only read the
        // out value after a true result.
        if (StringUtil.isNullOrEmpty(p)) {
            pattern[0] = null;
            res = false;
            return res;
        }

        // A single-character pattern cannot hold two 'h' characters, so it is rejected before the
        // scan.
        if (p.length() <= 1) {
            pattern[0] = null;
            res = false;
            return res;
        }

        int i;

        // The loop stops at the first non-'h' character; i is then the count of leading 'h' or 'H'
        // characters, or the whole length if every character matches.
        for (i = 0; i < p.length(); i++) {
            char c = CharUtil.toLower(p.charAt(i));
            if (c != 'h') {
                break;
            }
        }

        // Exactly two are required; one or three leading 'h' characters both return false.
        res = i == 2;

        if (res) {
            // i - 1 is always 1 at this point, and it is passed to StringUtil.left as the length.
            pattern[0] = StringUtil.left(p, i - 1);
        } else {
            // On false the original pattern is handed back unchanged, unlike the early exits,
            // which set null.
            pattern[0] = p;
        }

        return res;
    }

    // Extends a date pattern that ends with exactly two 'y' characters.
    private static boolean isDoubleYPattern(CultureInfo ci, String[] pattern) {
        boolean res;
        // Counts trailing lowercase 'y' characters only (case-sensitive, unlike the hour check);
        // for example "M/d/yy" gives y = 2 and true, "M/d/yyyy" gives 4 and false, and "dd.MM.YY"
        // gives 0.
        String p = ci.getDateTimeFormat().getShortDatePattern();

        // A null or empty pattern leaves pattern[0] null and returns false.
        if (StringUtil.isNullOrEmpty(p)) {
            pattern[0] = null;
            res = false;
            return res;
        }

        // A one-character pattern is rejected outright, leaving pattern[0] null.
        if (p.length() <= 1) {
            pattern[0] = null;
            res = false;
            return res;
        }

        int i = p.length() - 1;
        int y = 0;

        // The scan never examines index 0, so "yy" counts only one 'y' (i = 1, then stops at 0)
        // and returns false.
        while (i > 0 && p.charAt(i) == 'y') {
            y++;
            i--;
        }

        // Exactly two trailing 'y' characters make the result true; any other count returns false.
        res = y == 2;

        if (res) {
            // A decoded suffix is appended to the full pattern, keeping all of its other
            // characters.
            pattern[0] = StringUtil.concat(p, decode(new byte[] { }));
        } else {
            pattern[0] = p;
        }

        return res;
    }

    private static String formatQuarter(DateTimeValue dt) {
        // Quarter number 1 to 4 from quarterOf, rendered as a string under the current culture
        // rather than a passed-in one.
        String quarter = IntParser.format(quarterOf(dt.copy()), CultureInfo.getCurrentCulture());
        return quarter;
    }

    private static String formatMonthName(DateTimeValue dt) {
        String res;
        // Splits the month into three day ranges: days 1 to 10, days 11 to 20, and day 21 onward,
        // each with its own decoded string.
        if (dt.getDay() < 11) {
            res = decode(new byte[] { });
        } else if (dt.getDay() < 21) {
            res = decode(new byte[] { });
        } else {
            res = decode(new byte[] { });
        }
        return res;
    }

    private static String formatDayName(DateTimeValue dt) {
        String res;
        // Same three day-of-month ranges as formatMonthName, each mapped to a different decoded
        // string.
        if (dt.getDay() < 11) {
            res = decode(new byte[] { });
        } else if (dt.getDay() < 21) {
            res = decode(new byte[] { });
        } else {
            res = decode(new byte[] { });
        }
        return res;
    }

    private static String formatTimeName(DateTimeValue dt) {
        String res;
        // Same day-of-month ranges again, with a third set of decoded strings.
        if (dt.getDay() < 11) {
            res = decode(new byte[] { });
        } else if (dt.getDay() < 21) {
            res = decode(new byte[] { });
        } else {
            res = decode(new byte[] { });
        }
        return res;
    }

    private static int computeOffset(DateTimeValue dt) {
        // Returns what the current culture's calendar getWeekOfYear gives for dt, with both extra
        // arguments 0; the result is a week number, which callers format or place into templates.
        int week = CultureInfo.getCurrentCulture().getCalendar().getWeekOfYear(dt.copy(), 0, 0);
        return week;
    }
}
