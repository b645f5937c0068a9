/*
 * Turns a DateTimeValue into display text chosen by a numeric format code. formatProjectDate reads
 * the project's date-format code, and for code 21 also its custom pattern, then goes through
 * formatDate to formatByCode with the current culture. formatByCode maps codes 0–21 and 256 to
 * fixed patterns or week-number templates; code 21 goes to resolveDateToken, which maps the custom
 * pattern onto adjusted culture patterns. formatByIndex is a separate, larger table that always
 * uses the invariant culture and builds text from fixed patterns plus helper values: quarter, week
 * of year, weekday-name prefixes, day-range labels and half-year labels. The two try-helpers
 * report through a boolean plus a one-element output array.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.budget.DayOfWeek;
import com.aspose.tasks.private_.Exceptions.EnumHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.util.NameTable;

/**
 * Holds only static helpers, and its one field is the lookup table, so no per-call state is kept
 * between calls.
 */
class ProjectDateFormatter {

    /**
     * Fixed table of four recognised custom pattern tokens; the position a token has here selects
     * the branch in resolveDateToken, so reordering the entries changes which culture pattern each
     * token produces.
     */
    private static final NameTable lookup =
            new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Maps a custom pattern token onto the culture's own date or time patterns, trimmed or
     * extended by the try-helpers, and formats the value with the result; tokens not in the lookup
     * table are used as the pattern itself.
     */
    private static String resolveDateToken(DateTimeValue dv, String pattern, CultureInfo ctx) {

        // The culture patterns are only adjusted when both checks pass.
        if (!TaskHelper2.isPremiumEdition() || !TaskHelper2.isLicenseValid()) {
            // Without both checks the token is used as a plain pattern with the culture, or a
            // fixed fallback pattern when it is null.
            return dv.toString(pattern != null ? pattern : StringDecoder.decode(new byte[]{}), ctx);
        }

        String fmt = pattern;

        // Positions 0 to 3 of the lookup table pick a branch; any other result, including an
        // unmatched token, falls to the default branch.
        switch (lookup.indexOf(fmt)) {

            case 0:

                // The date part starts as the culture's short date pattern and is replaced by the
                // extended form only when that pattern ends in exactly two 'y' characters, for
                // example "M/d/yy" but not "M/d/yyyy".
                String year = ctx.getDateTimeFormat().getShortDatePattern();
                String[] yParts = new String[]{ null };

                // The helper reads the short date pattern from ctx itself rather than taking the
                // local value, so the local only matters when no extension happens.
                boolean doubleY = tryStripYearSuffix(ctx, yParts);

                String yTrimmed = yParts[0];
                if (doubleY) year = yTrimmed;
                // The time part is the culture's short time pattern; a leading "hh" or "HH" is cut
                // to one letter, so "hh:mm" becomes "h:mm" while "h:mm" stays unchanged.
                String mon = ctx.getDateTimeFormat().getShortTimePattern();
                String[] mParts = new String[]{ null };

                boolean doubleM = tryStripPrefix(mon, mParts);

                String mTrimmed = mParts[0];
                if (doubleM) mon = mTrimmed;

                // Date part, fixed separator and time part are joined into one pattern; the
                // one-argument toString is used, so ctx only supplies the patterns here and is not
                // passed to the formatting call.
                return dv.toString(StringUtil.concat(new String[]{
                        year, StringDecoder.decode(new byte[]{}),
                        mon
                }));

            case 1:

                // Formats with the extended short date pattern when the culture's pattern ends in
                // exactly two 'y' characters; otherwise the matched token itself is used with the
                // culture.
                String[] yParts2 = new String[]{ null };
                boolean yTrim2 = tryStripYearSuffix(ctx, yParts2);

                String yRes = yParts2[0];

                if (yTrim2) return dv.toString(yRes);
                return dv.toString(fmt, ctx);

            case 2:

                // Uses the culture's long time pattern, reduced from two leading 'h' letters to
                // one when that applies, formatted without passing the culture.
                String mon2 = ctx.getDateTimeFormat().getLongTimePattern();
                String[] mParts2 = new String[]{ null };

                boolean mTrim2 = tryStripPrefix(mon2, mParts2);
                String mRes2 = mParts2[0];

                if (mTrim2) mon2 = mRes2;
                return dv.toString(mon2);

            case 3:

                // Same trimming as the previous branch but on the short time pattern, so for a
                // short time pattern of "HH:mm" the result pattern is "H:mm".
                String day = ctx.getDateTimeFormat().getShortTimePattern();
                String[] dParts = new String[]{ null };

                boolean dTrim = tryStripPrefix(day, dParts);
                String dRes = dParts[0];

                if (dTrim) day = dRes;
                return dv.toString(day);

            default:

                // Unlisted tokens are passed through as the pattern with the culture; a null token
                // gets the fixed fallback pattern, matching the unlicensed path above.
                return dv.toString(fmt != null ? fmt : StringDecoder.decode(new byte[]{}), ctx);
        }
    }

    /**
     * Takes the first n characters of the DayOfWeek enum constant name for the value's weekday; n
     * is 1 or 2 at every call site in formatByIndex.
     */
    private static String getPrefix(DateTimeValue dv, int n) {
        return StringUtil.substring(EnumHelper.getName(DayOfWeek.class, dv.getDayOfWeek()), 0, n);
    }

    /**
     * Formats with the current culture of the calling thread, so the same code can give different
     * text under different cultures.
     */
    public static String formatDate(DateTimeValue dv, int formatId, String customFmt) {
        return formatByCode(dv.copy(), formatId, customFmt, CultureInfo.getCurrentCulture());
    }

    public static String formatProjectDate(Project pj, DateTimeValue dv) {
        // The project's date-format property is read as an int and used directly as the
        // formatByCode code.
        int fmtIdx = pj.get(Prj.DATE_FORMAT.Clone()).intValue();
        // Only code 21 uses a custom pattern, so the custom-format property is read only then and
        // null is passed for all other codes.
        String custom = fmtIdx == 21 ? pj.get(Prj.CUSTOM_DATE_FORMAT.Clone()) : null;
        return formatDate(dv.copy(), fmtIdx, custom);
    }

    /**
     * Dispatches on formatCode; only code 21 reads extra, and every code not listed returns the
     * empty string.
     */
    public static String formatByCode(
            final DateTimeValue dv, final int formatCode,
            final String extra, final CultureInfo globCtx) {
        // Starts as empty so that unknown codes, which fall to the default branch, return empty
        // text rather than null.
        String out = StringUtil.EMPTY;

        switch (formatCode) {
            case 21:
                // Code 21 is the only path into resolveDateToken, and through it the only one
                // influenced by the license checks.
                out = resolveDateToken(dv.copy(), extra, globCtx);
                break;
            case 18:
                // Fills a template with the week of year and the weekday number plus one, so a
                // weekday value of 0 is shown as 1 and 6 as 7.
                out = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(getCalendarId(dv.copy())),
                        Integer.valueOf(dv.getDayOfWeek() + 1) });
                break;
            case 19:
                // Same two numbers as code 18 with a third part, the date formatted by a fixed
                // pattern in the given culture.
                out = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(getCalendarId(dv.copy())),
                        Integer.valueOf(dv.getDayOfWeek() + 1), dv.toString(StringDecoder.decode(new byte[]{}), globCtx) });
                break;
            case 20:
                // Codes 20, 0 to 17 and 256 each format the value with one fixed pattern in the
                // given culture.
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 0:
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 1:
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 2:
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 3:
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 4:
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 5:
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 6:
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 7:
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 8:
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 9:
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 10:
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 11:
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 12:
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 13:
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 14:
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 15:
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 16:
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 17:
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 256:
                out = dv.toString(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            // Codes 22 to 255 and anything above 256 or below 0 leave out empty.
            default:
                break;
        }

        return out;
    }

    /**
     * A second, independent code table that always formats with the invariant culture, so its
     * output does not follow the user's culture settings.
     */
    public static String formatByIndex(final DateTimeValue dv, final int formatIndex) {
        // Twelve month texts indexed by month minus one, so month 1 reads entry 0 and month 12
        // reads entry 11; they are rebuilt on every call.
        String[] monthNames = new String[] { StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) };

        CultureInfo ctx = CultureInfo.getInvariantCulture();
        String out = StringUtil.EMPTY;

        // Unlisted codes, such as 36 to 39 or 122, fall to the default branch and return the empty
        // string.
        switch (formatIndex) {
            case 23:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 35:
                // Code 35 deliberately produces empty text rather than a formatted value.
                out = StringUtil.EMPTY;
                break;
            case 0:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 1:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 2:

                // The quarter number as text, for example "3" for August, decides which of four
                // suffixes is appended; the last suffix also covers any quarter text that matches
                // none of the three comparisons.
                String q = getFormattedDate(dv.copy());
                String qCode;
                if (StringUtil.areEqual(q, StringDecoder.decode(new byte[]{})))
                    qCode = StringUtil.concat(q, StringDecoder.decode(new byte[]{}));
                else if (StringUtil.areEqual(q, StringDecoder.decode(new byte[]{})))
                    qCode = StringUtil.concat(q, StringDecoder.decode(new byte[]{}));
                else if (StringUtil.areEqual(q, StringDecoder.decode(new byte[]{})))
                    qCode = StringUtil.concat(q, StringDecoder.decode(new byte[]{}));
                else qCode = StringUtil.concat(q, StringDecoder.decode(new byte[]{}));

                // The quarter text with its suffix is then placed into a template.
                out = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { qCode });
                break;
            case 3:
                // Codes 3, 4 and 51 combine the quarter number with a fixed-pattern date part in
                // different templates.
                out = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { getFormattedDate(dv.copy()), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 4:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { getFormattedDate(dv.copy()), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 5:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { getFormattedDate(dv.copy()) });
                break;
            case 6:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { getFormattedDate(dv.copy()) });
                break;
            case 7:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 8:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 9:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 10:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 11:
                // Direct month text lookup; relies on getMonth returning 1 to 12, as any other
                // value would fall outside the array.
                out = monthNames[dv.getMonth() - 1];
                break;
            case 12:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 13:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 14:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 15:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 16:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 17:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 18:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 19:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 20:
                // First letter of the weekday name only.
                out = getPrefix(dv.copy(), 1);
                break;
            case 21:
                // Codes 21, 32, 34 and 57 trim the formatted text; with an empty character array
                // the trim rule is whatever StringUtil.trim applies in that case.
                out = StringUtil.trim(dv.toString(StringDecoder.decode(new byte[]{}), ctx), new char[0]);
                break;
            case 22:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 24:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 25:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 26:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 27:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 28:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 29:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 30:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 31:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 32:
                out = StringUtil.trim(dv.toString(StringDecoder.decode(new byte[]{}), ctx), new char[0]);
                break;
            case 33:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 34:
                out = StringUtil.trim(dv.toString(StringDecoder.decode(new byte[]{}), ctx), new char[0]);
                break;
            case 40:
            case 41:
                // Codes 40, 41, 53 and 55 put a fixed prefix before the day of month written as a
                // number.
                out = StringUtil.concat(new String[] { StringDecoder.decode(new byte[]{}), IntParser.format(dv.getDay(), ctx) });
                break;
            case 50:
                // Week of year from the current culture's calendar, printed with invariant digits.
                out = IntParser.format(getCalendarId(dv.copy()), ctx);
                break;
            case 51:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { getFormattedDate(dv.copy()), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 52:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 53:
            case 55:
                out = StringUtil.concat(new String[] { StringDecoder.decode(new byte[]{}), IntParser.format(dv.getDay(), ctx) });
                break;
            case 54:
            case 56:
                // Day of month as a plain number, so the 7th gives "7".
                out = IntParser.format(dv.getDay(), ctx);
                break;
            case 57:
                out = StringUtil.trim(dv.toString(StringDecoder.decode(new byte[]{}), ctx), new char[0]);
                break;
            case 62:
                out = getFormattedDate(dv.copy());
                break;
            case 75:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 85:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 86:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 87:
                // Code 87 is the only branch in this table that calls toString without the
                // invariant culture.
                out = StringUtil.trim(dv.toString(StringDecoder.decode(new byte[]{})), new char[0]);
                break;
            case 88:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 89:
                // Month text from the table plus a formatted date part, then trimmed; codes 97 to
                // 99 and 112 to 115 follow the same shape with an optional date or weekday prefix
                // in front.
                out = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { monthNames[dv.getMonth() - 1], dv.toString(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 90:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 91:
                // Two-letter weekday prefix followed by a date part; the one-letter variants use
                // getPrefix with 1.
                out = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { getPrefix(dv.copy(), 2), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 92:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { getPrefix(dv.copy(), 1), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 93:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 94:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { getPrefix(dv.copy(), 2), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 95:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { getPrefix(dv.copy(), 1), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 96:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 97:
                out = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.toString(StringDecoder.decode(new byte[]{}), ctx), monthNames[dv.getMonth() - 1], dv.toString(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 98:
                out = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { getPrefix(dv.copy(), 2), monthNames[dv.getMonth() - 1], dv.toString(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 99:
                out = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { getPrefix(dv.copy(), 1), monthNames[dv.getMonth() - 1], dv.toString(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 100:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 101:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 102:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 103:
                // Date part followed by the week of year from the current culture's calendar.
                out = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { dv.toString(StringDecoder.decode(new byte[]{}), ctx), Integer.valueOf(getCalendarId(dv.copy())) });
                break;
            case 104:
                // Day of month and week of year as numbers in one template.
                out = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(dv.getDay()),
                    Integer.valueOf(getCalendarId(dv.copy())) });
                break;
            case 105:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 106:
                out = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { getPrefix(dv.copy(), 2), dv.toString(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 107:
                out = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { getPrefix(dv.copy(), 1), dv.toString(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 108:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 109:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { getPrefix(dv.copy(), 2), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 110:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { getPrefix(dv.copy(), 1), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 111:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 112:
                out = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.toString(StringDecoder.decode(new byte[]{}), ctx), monthNames[dv.getMonth() - 1], dv.toString(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 113:
                out = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { getPrefix(dv.copy(), 2), monthNames[dv.getMonth() - 1], dv.toString(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 114:
                out = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { getPrefix(dv.copy(), 1), monthNames[dv.getMonth() - 1], dv.toString(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 115:
                out = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { monthNames[dv.getMonth() - 1], dv.toString(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 116:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { Integer.valueOf(dv.getDayOfYear()), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 117:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { Integer.valueOf(dv.getDayOfYear()), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 118:
                // Day of year alone.
                out = IntParser.format(dv.getDayOfYear(), ctx);
                break;
            case 119:
                out = getPrefix(dv.copy(), 2);
                break;
            case 120:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 121:
                out = StringUtil.trim(StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { getPrefix(dv.copy(), 1), dv.toString(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 123:
                // The half-year text decides which of two suffixes is appended before it is placed
                // into a template.
                String qCode2 = getFiscalHalf(dv.copy());
                String q2 = StringUtil.concat(qCode2, StringUtil.areEqual(qCode2, StringDecoder.decode(new byte[]{}))
                    ? StringDecoder.decode(new byte[]{})
                    : StringDecoder.decode(new byte[]{}));
                out = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { q2 });
                break;
            case 124:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { getFiscalHalf(dv.copy()), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 125:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { getFiscalHalf(dv.copy()) });
                break;
            case 126:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { getFiscalHalf(dv.copy()), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 127:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { getFiscalHalf(dv.copy()) });
                break;
            case 128:
                // Codes 124 to 129 all build on the half-year text; 128 returns it unchanged.
                out = getFiscalHalf(dv.copy());
                break;
            case 129:

                out = StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { getFiscalHalf(dv.copy()), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 136:
                // Codes 136 to 138 return the day-range label for the day of month, using a
                // different text set for each code.
                out = getDayLabel(dv.copy());
                break;
            case 137:
                out = getMonthLabel(dv.copy());
                break;
            case 138:
                out = getYearLabel(dv.copy());
                break;
            case 139:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { Integer.valueOf(dv.getMonth()), getDayLabel(dv.copy()) });
                break;
            case 140:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { Integer.valueOf(dv.getMonth()), getMonthLabel(dv.copy()) });
                break;
            case 141:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.toString(StringDecoder.decode(new byte[]{}), ctx), getYearLabel(dv.copy()) });
                break;
            case 142:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.toString(StringDecoder.decode(new byte[]{}), ctx), getDayLabel(dv.copy()) });
                break;
            case 143:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.toString(StringDecoder.decode(new byte[]{}), ctx), getMonthLabel(dv.copy()) });
                break;
            case 144:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.toString(StringDecoder.decode(new byte[]{}), ctx), getDayLabel(dv.copy()) });
                break;
            case 145:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { Integer.valueOf(dv.getMonth()), getDayLabel(dv.copy()), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 146:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { Integer.valueOf(dv.getMonth()), getMonthLabel(dv.copy()), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 147:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.toString(StringDecoder.decode(new byte[]{}), ctx), getDayLabel(dv.copy()), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 148:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.toString(StringDecoder.decode(new byte[]{}), ctx), getMonthLabel(dv.copy()), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 149:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.toString(StringDecoder.decode(new byte[]{}), ctx), getDayLabel(dv.copy()), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 150:
                out = StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.toString(StringDecoder.decode(new byte[]{}), ctx), getYearLabel(dv.copy()), dv.toString(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 256:
                out = dv.toString(StringDecoder.decode(new byte[]{}), ctx);
                break;
            // Unknown indices keep the empty string set before the switch.
            default:

                break;
        }

        return out;
    }

    /**
     * Shorthand for formatByCode with the current culture and no custom pattern.
     */
    public static String formatWithDefaults(DateTimeValue dv, int formatCode) {
        return formatByCode(dv.copy(), formatCode, null, CultureInfo.getCurrentCulture());
    }

    /**
     * Despite the name, returns the week of year from the current culture's calendar, which can
     * differ from the invariant culture used in formatByIndex.
     */
    private static int getCalendarId(DateTimeValue dv) {
        return CultureInfo.getCurrentCulture().getCalendar().getWeekOfYear(dv.copy(), 0, 0);
    }

    public static int getQuarter(DateTimeValue dv) {
        // Integer division groups months in threes: month 1 to 3 give 1, 4 to 6 give 2, and 12
        // gives (11 / 3) + 1 = 4.
        return (dv.getMonth() - 1) / 3 + 1;
    }

    private static String getYearLabel(DateTimeValue dv) {
        // Splits the month into three ranges by day of month: days 1 to 10, 11 to 20 and 21
        // onward, so the 11th falls in the second range and the 21st in the third.
        if (dv.getDay() < 11) return StringDecoder.decode(new byte[]{});
        if (dv.getDay() < 21) return StringDecoder.decode(new byte[]{});
        return StringDecoder.decode(new byte[]{});
    }

    private static String getDayLabel(DateTimeValue dv) {
        // Same three day-of-month ranges as getYearLabel, with its own set of texts.
        if (dv.getDay() < 11) return StringDecoder.decode(new byte[]{});
        if (dv.getDay() < 21) return StringDecoder.decode(new byte[]{});
        return StringDecoder.decode(new byte[]{});
    }

    private static String getMonthLabel(DateTimeValue dv) {
        // Same three day-of-month ranges again with a third text set; despite the name the month
        // itself plays no part.
        if (dv.getDay() < 11) return StringDecoder.decode(new byte[]{});
        if (dv.getDay() < 21) return StringDecoder.decode(new byte[]{});
        return StringDecoder.decode(new byte[]{});
    }

    private static String getFiscalHalf(DateTimeValue dv) {
        // Months 7 to 12 give the first text and months 1 to 6 the second, so June and July fall
        // on opposite sides.
        return dv.getMonth() >= 7 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
    }

    private static String getFormattedDate(DateTimeValue dv) {
        // Quarter number as text with invariant digits, for example "2" for May.
        return IntParser.format(getQuarter(dv.copy()), CultureInfo.getInvariantCulture());
    }

    /**
     * Drops the first character when the pattern starts with exactly two
     * 'h' characters (case-insensitive).
     */
    private static boolean tryStripPrefix(String code, String[] output) {
        // A null or empty pattern sets the output to null and returns false; callers read the
        // output only when true is returned, so they keep their original pattern.
        if (StringUtil.isNullOrEmpty(code)) {
            output[0] = null;
            return false;
        }

        // A single character can never hold two leading 'h' letters.
        if (code.length() <= 1) {
            output[0] = null;
            return false;
        }

        int count = 0;
        // Counts the run of leading 'h' or 'H' characters and stops at the first other one.
        for (int i = 0; i < code.length(); i++) {
            if (CharUtil.toLower(code.charAt(i)) != 'h') break;
            count++;
        }

        // Exactly two is required: "hh:mm" gives "h:mm", while "h:mm" and "hhh" are returned
        // unchanged with false.
        boolean stripped = count == 2;
        if (stripped)
            output[0] = StringUtil.substring(code, 1);
        else
            output[0] = code;

        return stripped;
    }

    /**
     * Extends the culture's short pattern when it ends with exactly two
     * 'y' characters.
     */
    private static boolean tryStripYearSuffix(CultureInfo ctx, String[] output) {
        // The pattern always comes from ctx, not from a caller-supplied value.
        String extra = ctx.getDateTimeFormat().getShortDatePattern();

        if (StringUtil.isNullOrEmpty(extra)) {
            output[0] = null;
            return false;
        }

        // Too short a pattern is reported as not extended, with a null output that callers ignore.
        if (extra.length() <= 1) {
            output[0] = null;
            return false;
        }

        int count = 0;
        // Counts the run of trailing lowercase 'y' characters from the end of the pattern.
        for (int i = extra.length() - 1; i > 0; i--) {
            if (extra.charAt(i) != 'y') break;
            count++;
        }

        // Exactly two trailing 'y' letters are required: "M/d/yy" counts two and is extended,
        // while "M/d/yyyy" counts four and is returned as is.
        boolean stripped = count == 2;
        if (stripped)
            output[0] = StringUtil.concat(new String[] { extra, StringDecoder.decode(new byte[]{}) });
        else
            output[0] = extra;

        return stripped;
    }

}
