package com.aspose.tasks;

import static com.aspose.tasks.StringDecoder.decode;

import com.aspose.tasks.private_.Exceptions.CharUtils;
import com.aspose.tasks.private_.Exceptions.DateTicks;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MonthName;
import com.aspose.tasks.private_.Exceptions.ResourceLookup;
import com.aspose.tasks.private_.Exceptions.StringHelper;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.util.ByteStringLookup;

class TaskDateFormatter {

    private static String formatToken(DateTicks ticksHolder, String token, CultureInfo ci) {
        String res;
        if (!CommonUtils.isNotSpecialPlatform() || !CommonUtils.isLibraryAvailable()) {
            res = ticksHolder.resolve(token != null ? token : decode(new byte[] { }), ci);
            return res;
        }

        switch (tokenFormats.lookupCode(token)) {
            case 0:
                {
                    String shortDatePattern = ci.getDateTimeFormat().getShortDatePattern();
                    String shortTimePattern = ci.getDateTimeFormat().getTimePattern();
                    String[] outParam = { null };
                    boolean isDoubleYPattern = isDoubleYPattern(ci, outParam);
                    if (isDoubleYPattern) {
                        shortDatePattern = outParam[0];
                    }
                    String[] outParam2 = { null };
                    boolean isDoubleHPattern = isDoubleHPattern(ci, outParam2);
                    if (isDoubleHPattern) {
                        shortTimePattern = outParam2[0];
                    }
                    res = ticksHolder.resolve(
                            StringHelper.concat(shortDatePattern, decode(new byte[] { }), shortTimePattern));
                    return res;
                }
            case 1:
                {
                    String[] outParam3 = { null };
                    boolean isDoubleYPattern = isDoubleYPattern(ci, outParam3);
                    String shortDatePattern = outParam3[0];
                    if (isDoubleYPattern) {
                        res = ticksHolder.resolve(shortDatePattern);
                        return res;
                    }

                    break;
                }
            case 2:
            case 3:
                {
                    String[] outParam3 = { null };
                    boolean isDoubleHPattern = isDoubleHPattern(ci, outParam3);
                    String shortDatePattern = outParam3[0];
                    if (isDoubleHPattern) {
                        res = ticksHolder.resolve(shortDatePattern);
                        return res;
                    }

                    break;
                }
            default:
                {
                    res = ticksHolder.resolve(token != null ? token : decode(new byte[] { }), ci);
                    return res;
                }
        }

        res = ticksHolder.resolve(token, ci);
        return res;
    }

    // Maps the custom format token to the switch index used in formatToken.
    private static final ByteStringLookup tokenFormats = new ByteStringLookup(
            decode(new byte[] { }),
            decode(new byte[] { }),
            decode(new byte[] { }),
            decode(new byte[] { }));

    private static String prefix(DateTicks dt, int i) {
        return StringHelper.substring(
                ResourceLookup.lookupName(MonthName.class, dt.getMonthIndex()),
                0,
                i);
    }

    public static String formatDate(DateTicks dt, int dateFormat, String customDateFormat) {
        String res;
        res = formatDateByCode(dt.getTicks(), dateFormat, customDateFormat, CultureInfo.getDefault());
        return res;
    }

    public static String formatProjectDate(Project proj, DateTicks dt) {
        String res;
        int df = proj.get(Prj.DATE_FORMAT.Clone());
        // 21 selects the project's custom date format
        res = formatDate(
                dt.getTicks(),
                df,
                df == 21 ? proj.get(Prj.CUSTOM_DATE_FORMAT.Clone()) : null);
        return res;
    }

    public static String formatDateByCode(DateTicks dt, int df, String customFormat, CultureInfo ci) {
        String res;
        res = StringHelper.EMPTY;

        switch (df) {
            case 0:
                res = dt.resolve(
                        decode(new byte[] { }),
                        ci);
                break;
            case 1:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 2:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 3:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 4:
                res = dt.resolve(
                        decode(new byte[] { }),
                        ci);
                break;
            case 5:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 6:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 7:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 8:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 9:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 10:
                res = dt.resolve(
                        decode(new byte[] { }),
                        ci);
                break;
            case 11:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 12:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 13:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 14:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 15:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 16:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 17:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 18:
                res = StringHelper.format(decode(new byte[] { }), computeOffset(dt.getTicks()), dt.getMonthIndex() + 1);
                break;
            case 19:
                res = StringHelper.format(
                        decode(new byte[] { }),
                        computeOffset(dt.getTicks()),
                        dt.getMonthIndex() + 1,
                        dt.resolve(decode(new byte[] { }), ci));
                break;
            case 20:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 21:
                res = formatToken(dt.getTicks(), customFormat, ci);
                break;
            case 256:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            default:
                break;
        }

        return res;
    }

    public static String formatFieldCode(DateTicks dt, int field) {
        String res;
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
        CultureInfo ci = CultureInfo.current();
        res = StringHelper.EMPTY;

        switch (field) {
            case 0:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 1:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 2:
                {
                    String quarter = formatQuarter(dt.getTicks());
                    String suffix;
                    if (StringHelper.startsWith(quarter, decode(new byte[] { }))) {
                        suffix = StringHelper.append(quarter, decode(new byte[] { }));
                    } else if (StringHelper.startsWith(quarter, decode(new byte[] { }))) {
                        suffix = StringHelper.append(quarter, decode(new byte[] { }));
                    } else if (StringHelper.startsWith(quarter, decode(new byte[] { }))) {
                        suffix = StringHelper.append(quarter, decode(new byte[] { }));
                    } else {
                        suffix = StringHelper.append(quarter, decode(new byte[] { }));
                    }

                    res =
                            StringHelper.format(
                                    decode(new byte[] { }),
                                    suffix);
                    break;
                }
            case 3:
                res = StringHelper.format(
                        decode(new byte[] { }),
                        formatQuarter(dt.getTicks()),
                        dt.resolve(decode(new byte[] { }), ci));
                break;
            case 4:
                res = StringHelper.format(
                        decode(new byte[] { }),
                        formatQuarter(dt.getTicks()),
                        dt.resolve(decode(new byte[] { }), ci));
                break;
            case 5:
                res = StringHelper.format(decode(new byte[] { }), formatQuarter(dt.getTicks()));
                break;
            case 6:
                res = StringHelper.format(decode(new byte[] { }), formatQuarter(dt.getTicks()));
                break;
            case 7:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 8:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 9:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 10:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 11:
                res = mnth[dt.getMonth() - 1];
                break;
            case 12:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 13:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 14:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 15:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 16:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 17:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 18:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 19:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 20:
                res = prefix(dt.getTicks(), 1);
                break;
            case 21:
                res = StringHelper.trimChars(dt.resolve(decode(new byte[] { }), ci));
                break;
            case 22:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 23:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 24:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 25:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 26:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 27:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 28:
                res = dt.resolve(
                        decode(new byte[] { }),
                        ci);
                break;
            case 29:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 30:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 31:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 32:
                res = StringHelper.trimChars(dt.resolve(decode(new byte[] { }), ci));
                break;
            case 33:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 34:
                res = StringHelper.trimChars(dt.resolve(decode(new byte[] { }), ci));
                break;
            case 35:
                res = StringHelper.EMPTY;
                break;
            case 40:
            case 41:
                res = StringHelper.concat(
                        decode(new byte[] { }),
                        IntParser.formatInt(dt.getDay(), ci));
                break;
            case 50:
                res = IntParser.formatInt(computeOffset(dt.getTicks()), ci);
                break;
            case 51:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                formatQuarter(dt.getTicks()),
                                dt.resolve(decode(new byte[] { }), ci));
                break;
            case 52:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 53:
            case 55:
                res = StringHelper.concat(
                        decode(new byte[] { }),
                        IntParser.formatInt(dt.getDay(), ci));
                break;
            case 54:
            case 56:
                res = IntParser.formatInt(dt.getDay(), ci);
                break;
            case 57:
                res = StringHelper.trimChars(dt.resolve(decode(new byte[] { }), ci));
                break;
            case 62:
                res = formatQuarter(dt.getTicks());
                break;
            case 75:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 85:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 86:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 87:
                res = StringHelper.trimChars(dt.resolve(decode(new byte[] { })));
                break;
            case 88:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 89:
                res =
                        StringHelper.trimChars(
                                StringHelper.format(
                                        decode(new byte[] { }),
                                        mnth[dt.getMonth() - 1],
                                        dt.resolve(decode(new byte[] { }), ci)));
                break;
            case 90:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 91:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                prefix(dt.getTicks(), 2),
                                dt.resolve(decode(new byte[] { }), ci));
                break;
            case 92:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                prefix(dt.getTicks(), 1),
                                dt.resolve(decode(new byte[] { }), ci));
                break;
            case 93:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 94:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                prefix(dt.getTicks(), 2),
                                dt.resolve(decode(new byte[] { }), ci));
                break;
            case 95:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                prefix(dt.getTicks(), 1),
                                dt.resolve(decode(new byte[] { }), ci));
                break;
            case 96:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 97:
                res =
                        StringHelper.trimChars(
                                StringHelper.format(
                                        decode(new byte[] { }),
                                        dt.resolve(decode(new byte[] { }), ci),
                                        mnth[dt.getMonth() - 1],
                                        dt.resolve(decode(new byte[] { }), ci)));
                break;
            case 98:
                res =
                        StringHelper.trimChars(
                                StringHelper.format(
                                        decode(new byte[] { }),
                                        prefix(dt.getTicks(), 2),
                                        mnth[dt.getMonth() - 1],
                                        dt.resolve(decode(new byte[] { }), ci)));
                break;
            case 99:
                res =
                        StringHelper.trimChars(
                                StringHelper.format(decode(new byte[] { }), prefix(dt.getTicks(), 1), mnth[dt
                                        .getMonth() - 1], dt.getTicks()));
                break;
            case 100:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 101:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 102:
                res = dt.resolve(
                        decode(new byte[] { }),
                        ci);
                break;
            case 103:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                dt.resolve(decode(new byte[] { }), ci),
                                computeOffset(dt.getTicks()));
                break;
            case 104:
                res = StringHelper.format(
                        decode(new byte[] { }),
                        dt.getDay(),
                        computeOffset(dt.getTicks()));
                break;
            case 105:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 106:
                res =
                        StringHelper.trimChars(
                                StringHelper.format(
                                        decode(new byte[] { }),
                                        prefix(dt.getTicks(), 2),
                                        dt.resolve(decode(new byte[] { }), ci)));
                break;
            case 107:
                res =
                        StringHelper.trimChars(
                                StringHelper.format(
                                        decode(new byte[] { }),
                                        prefix(dt.getTicks(), 1),
                                        dt.resolve(decode(new byte[] { }), ci)));
                break;
            case 108:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 109:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                prefix(dt.getTicks(), 2),
                                dt.resolve(decode(new byte[] { }), ci));
                break;
            case 110:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                prefix(dt.getTicks(), 1),
                                dt.resolve(decode(new byte[] { }), ci));
                break;
            case 111:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 112:
                res =
                        StringHelper.trimChars(
                                StringHelper.format(
                                        decode(new byte[] { }),
                                        dt.resolve(decode(new byte[] { }), ci),
                                        mnth[dt.getMonth() - 1],
                                        dt.resolve(decode(new byte[] { }), ci)));
                break;
            case 113:
                res =
                        StringHelper.trimChars(
                                StringHelper.format(
                                        decode(new byte[] { }),
                                        prefix(dt.getTicks(), 2),
                                        mnth[dt.getMonth() - 1],
                                        dt.resolve(decode(new byte[] { }), ci)));
                break;
            case 114:
                res =
                        StringHelper.trimChars(
                                StringHelper.format(
                                        decode(new byte[] { }),
                                        prefix(dt.getTicks(), 1),
                                        mnth[dt.getMonth() - 1],
                                        dt.resolve(decode(new byte[] { }), ci)));
                break;
            case 115:
                res =
                        StringHelper.trimChars(
                                StringHelper.format(
                                        decode(new byte[] { }),
                                        mnth[dt.getMonth() - 1],
                                        dt.resolve(decode(new byte[] { }), ci)));
                break;
            case 116:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                dt.getYear(),
                                dt.resolve(decode(new byte[] { }), ci));
                break;
            case 117:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                dt.getYear(),
                                dt.resolve(decode(new byte[] { }), ci));
                break;
            case 118:
                res = IntParser.formatInt(dt.getYear(), ci);
                break;
            case 119:
                res = prefix(dt.getTicks(), 2);
                break;
            case 120:
                res = dt.resolve(decode(new byte[] { }), ci);
                break;
            case 121:
                res =
                        StringHelper.trimChars(
                                StringHelper.format(
                                        decode(new byte[] { }),
                                        prefix(dt.getTicks(), 1),
                                        dt.resolve(decode(new byte[] { }), ci)));
                break;
            case 123:
                {
                    String weekday = formatWeekday(dt.getTicks());
                    String suffix =
                            StringHelper.startsWith(weekday, decode(new byte[] { }))
                                    ? decode(new byte[] { })
                                    : decode(new byte[] { });
                    res =
                            StringHelper.format(
                                    decode(new byte[] { }),
                                    StringHelper.append(weekday, suffix));
                    break;
                }
            case 124:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                formatWeekday(dt.getTicks()),
                                dt.resolve(decode(new byte[] { }), ci));
                break;
            case 125:
                res = StringHelper.format(decode(new byte[] { }), formatWeekday(dt.getTicks()));
                break;
            case 126:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                formatWeekday(dt.getTicks()),
                                dt.resolve(decode(new byte[] { }), ci));
                break;
            case 127:
                res = StringHelper.format(decode(new byte[] { }), formatWeekday(dt.getTicks()));
                break;
            case 128:
                res = formatWeekday(dt.getTicks());
                break;
            case 129:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                formatWeekday(dt.getTicks()),
                                dt.resolve(decode(new byte[] { }), ci));
                break;
            case 136:
                res = formatMonthName(dt.getTicks());
                break;
            case 137:
                res = formatDayName(dt.getTicks());
                break;
            case 138:
                res = formatTimeName(dt.getTicks());
                break;
            case 139:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                dt.getMonth(),
                                formatMonthName(dt.getTicks()));
                break;
            case 140:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                dt.getMonth(),
                                formatDayName(dt.getTicks()));
                break;
            case 141:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                dt.resolve(decode(new byte[] { }), ci),
                                formatTimeName(dt.getTicks()));
                break;
            case 142:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                dt.resolve(decode(new byte[] { }), ci),
                                formatMonthName(dt.getTicks()));
                break;
            case 143:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                dt.resolve(decode(new byte[] { }), ci),
                                formatDayName(dt.getTicks()));
                break;
            case 144:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                dt.resolve(decode(new byte[] { }), ci),
                                formatMonthName(dt.getTicks()));
                break;
            case 145:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                dt.getMonth(),
                                formatMonthName(dt.getTicks()),
                                dt.resolve(decode(new byte[] { }), ci));
                break;
            case 146:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                dt.getMonth(),
                                formatDayName(dt.getTicks()),
                                dt.resolve(decode(new byte[] { }), ci));
                break;
            case 147:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                dt.resolve(decode(new byte[] { }), ci),
                                formatMonthName(dt.getTicks()),
                                dt.resolve(decode(new byte[] { }), ci));
                break;
            case 148:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                dt.resolve(decode(new byte[] { }), ci),
                                formatDayName(dt.getTicks()),
                                dt.resolve(decode(new byte[] { }), ci));
                break;
            case 149:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                dt.resolve(decode(new byte[] { }), ci),
                                formatMonthName(dt.getTicks()),
                                dt.resolve(decode(new byte[] { }), ci));
                break;
            case 150:
                res =
                        StringHelper.format(
                                decode(new byte[] { }),
                                dt.resolve(decode(new byte[] { }), ci),
                                formatTimeName(dt.getTicks()),
                                dt.resolve(decode(new byte[] { }), ci));
                break;
            case 256:
                res = dt.resolve(
                        decode(new byte[] { }),
                        ci);
                break;
            default:
                break;
        }

        return res;
    }

    public static String formatDateByIndex(DateTicks dt, int dfIndex) {
        return formatDateByCode(dt.getTicks(), dfIndex, null, CultureInfo.getDefault());
    }

    public static int quarterOf(DateTicks dt) {
        int quarter = (dt.getMonth() - 1) / 3 + 1;
        return quarter;
    }

    private static String formatWeekday(DateTicks dt) {
        String res = dt.getMonth() >= 7 ? decode(new byte[] { }) : decode(new byte[] { });
        return res;
    }

    // Shortens a time pattern that starts with exactly two 'h' characters to a single one.
    private static boolean isDoubleHPattern(CultureInfo ci, String[] pattern) {
        boolean res;
        String p = ci.getDateTimeFormat().getShortTimePattern();

        if (StringHelper.isNullOrEmpty(p)) {
            pattern[0] = null;
            res = false;
            return res;
        }

        if (p.length() <= 1) {
            pattern[0] = null;
            res = false;
            return res;
        }

        int i;

        for (i = 0; i < p.length(); i++) {
            char c = CharUtils.toLowerChar(p.charAt(i));
            if (c != 'h') {
                break;
            }
        }

        res = i == 2;

        if (res) {
            pattern[0] = StringHelper.left(p, i - 1);
        } else {
            pattern[0] = p;
        }

        return res;
    }

    // Extends a date pattern that ends with exactly two 'y' characters.
    private static boolean isDoubleYPattern(CultureInfo ci, String[] pattern) {
        boolean res;
        String p = ci.getDateTimeFormat().getShortDatePattern();

        if (StringHelper.isNullOrEmpty(p)) {
            pattern[0] = null;
            res = false;
            return res;
        }

        if (p.length() <= 1) {
            pattern[0] = null;
            res = false;
            return res;
        }

        int i = p.length() - 1;
        int y = 0;

        while (i > 0 && p.charAt(i) == 'y') {
            y++;
            i--;
        }

        res = y == 2;

        if (res) {
            pattern[0] = StringHelper.concat(p, decode(new byte[] { }));
        } else {
            pattern[0] = p;
        }

        return res;
    }

    private static String formatQuarter(DateTicks dt) {
        String quarter = IntParser.formatInt(quarterOf(dt.getTicks()), CultureInfo.current());
        return quarter;
    }

    private static String formatMonthName(DateTicks dt) {
        String res;
        if (dt.getDay() < 11) {
            res = decode(new byte[] { });
        } else if (dt.getDay() < 21) {
            res = decode(new byte[] { });
        } else {
            res = decode(new byte[] { });
        }
        return res;
    }

    private static String formatDayName(DateTicks dt) {
        String res;
        if (dt.getDay() < 11) {
            res = decode(new byte[] { });
        } else if (dt.getDay() < 21) {
            res = decode(new byte[] { });
        } else {
            res = decode(new byte[] { });
        }
        return res;
    }

    private static String formatTimeName(DateTicks dt) {
        String res;
        if (dt.getDay() < 11) {
            res = decode(new byte[] { });
        } else if (dt.getDay() < 21) {
            res = decode(new byte[] { });
        } else {
            res = decode(new byte[] { });
        }
        return res;
    }

    private static int computeOffset(DateTicks dt) {
        int week = CultureInfo.getDefault().getCalendar().getWeekOfYear(dt.getTicks(), 0, 0);
        return week;
    }
}
