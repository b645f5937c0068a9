package com.aspose.tasks;

import com.aspose.tasks.private_.budget.CharUtil;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.DayOfWeek;
import com.aspose.tasks.private_.budget.EnumConverter;
import com.aspose.tasks.private_.budget.IntegerBoxing;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.globalization.FormatCulture;
import com.aspose.tasks.private_.lookup.FieldNameTable;

class ProjectDateFormatter {

    private static final FieldNameTable lookup =
            new FieldNameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    private static String resolveDateToken(DateValue dv, String pattern, FormatCulture ctx) {

        // The culture patterns are only adjusted when both checks pass.
        if (!TaskHelper2.isPremiumEdition() || !TaskHelper2.isLicenseValid()) {
            return dv.a(pattern != null ? pattern : StringDecoder.decode(new byte[]{}), ctx);
        }

        String fmt = pattern;

        switch (lookup.a(fmt)) {

            case 0:

                String year = ctx.f().s();
                String[] yParts = new String[]{ null };

                boolean doubleY = tryStripYearSuffix(ctx, yParts);

                String yTrimmed = yParts[0];
                if (doubleY) year = yTrimmed;
                String mon = ctx.f().u();
                String[] mParts = new String[]{ null };

                boolean doubleM = tryStripPrefix(mon, mParts);

                String mTrimmed = mParts[0];
                if (doubleM) mon = mTrimmed;

                return dv.a(StringUtils.a(new String[]{
                        year, StringDecoder.decode(new byte[]{}),
                        mon
                }));

            case 1:

                String[] yParts2 = new String[]{ null };
                boolean yTrim2 = tryStripYearSuffix(ctx, yParts2);

                String yRes = yParts2[0];

                if (yTrim2) return dv.a(yRes);
                return dv.a(fmt, ctx);

            case 2:

                String mon2 = ctx.f().t();
                String[] mParts2 = new String[]{ null };

                boolean mTrim2 = tryStripPrefix(mon2, mParts2);
                String mRes2 = mParts2[0];

                if (mTrim2) mon2 = mRes2;
                return dv.a(mon2);

            case 3:

                String day = ctx.f().u();
                String[] dParts = new String[]{ null };

                boolean dTrim = tryStripPrefix(day, dParts);
                String dRes = dParts[0];

                if (dTrim) day = dRes;
                return dv.a(day);

            default:

                return dv.a(fmt != null ? fmt : StringDecoder.decode(new byte[]{}), ctx);
        }
    }

    private static String getPrefix(DateValue dv, int n) {
        return StringUtils.b(EnumConverter.a(DayOfWeek.class, dv.c()), 0, n);
    }

    public static String formatDate(DateValue dv, int formatId, String customFmt) {
        return formatByCode(dv.x(), formatId, customFmt, FormatCulture.e());
    }

    public static String formatProjectDate(Project pj, DateValue dv) {
        int fmtIdx = pj.get(Prj.DATE_FORMAT.Clone()).intValue();
        String custom = fmtIdx == 21 ? pj.get(Prj.CUSTOM_DATE_FORMAT.Clone()) : null;
        return formatDate(dv.x(), fmtIdx, custom);
    }

    public static String formatByCode(
            final DateValue dv, final int formatCode,
            final String extra, final FormatCulture globCtx) {
        String out = StringUtils.a;

        switch (formatCode) {
            case 21:
                out = resolveDateToken(dv.x(), extra, globCtx);
                break;
            case 18:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(getCalendarId(dv.x())),
                        Integer.valueOf(dv.c() + 1) });
                break;
            case 19:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(getCalendarId(dv.x())),
                        Integer.valueOf(dv.c() + 1), dv.a(StringDecoder.decode(new byte[]{}), globCtx) });
                break;
            case 20:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 0:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 1:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 2:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 3:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 4:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 5:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 6:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 7:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 8:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 9:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 10:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 11:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 12:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 13:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 14:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 15:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 16:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 17:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            case 256:
                out = dv.a(StringDecoder.decode(new byte[]{}), globCtx);
                break;
            default:
                break;
        }

        return out;
    }

    public static String formatByIndex(final DateValue dv, final int formatIndex) {
        String[] monthNames = new String[] { StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) };

        FormatCulture ctx = FormatCulture.d();
        String out = StringUtils.a;

        switch (formatIndex) {
            case 23:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 35:
                out = StringUtils.a;
                break;
            case 0:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 1:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 2:

                String q = getFormattedDate(dv.x());
                String qCode;
                if (StringUtils.d(q, StringDecoder.decode(new byte[]{})))
                    qCode = StringUtils.a(q, StringDecoder.decode(new byte[]{}));
                else if (StringUtils.d(q, StringDecoder.decode(new byte[]{})))
                    qCode = StringUtils.a(q, StringDecoder.decode(new byte[]{}));
                else if (StringUtils.d(q, StringDecoder.decode(new byte[]{})))
                    qCode = StringUtils.a(q, StringDecoder.decode(new byte[]{}));
                else qCode = StringUtils.a(q, StringDecoder.decode(new byte[]{}));

                out = StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { qCode });
                break;
            case 3:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { getFormattedDate(dv.x()), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 4:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { getFormattedDate(dv.x()), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 5:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { getFormattedDate(dv.x()) });
                break;
            case 6:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { getFormattedDate(dv.x()) });
                break;
            case 7:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 8:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 9:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 10:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 11:
                out = monthNames[dv.i() - 1];
                break;
            case 12:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 13:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 14:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 15:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 16:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 17:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 18:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 19:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 20:
                out = getPrefix(dv.x(), 1);
                break;
            case 21:
                out = StringUtils.e(dv.a(StringDecoder.decode(new byte[]{}), ctx), new char[0]);
                break;
            case 22:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 24:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 25:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 26:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 27:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 28:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 29:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 30:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 31:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 32:
                out = StringUtils.e(dv.a(StringDecoder.decode(new byte[]{}), ctx), new char[0]);
                break;
            case 33:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 34:
                out = StringUtils.e(dv.a(StringDecoder.decode(new byte[]{}), ctx), new char[0]);
                break;
            case 40:
            case 41:
                out = StringUtils.a(new String[] { StringDecoder.decode(new byte[]{}), IntegerBoxing.a(dv.b(), ctx) });
                break;
            case 50:
                out = IntegerBoxing.a(getCalendarId(dv.x()), ctx);
                break;
            case 51:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { getFormattedDate(dv.x()), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 52:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 53:
            case 55:
                out = StringUtils.a(new String[] { StringDecoder.decode(new byte[]{}), IntegerBoxing.a(dv.b(), ctx) });
                break;
            case 54:
            case 56:
                out = IntegerBoxing.a(dv.b(), ctx);
                break;
            case 57:
                out = StringUtils.e(dv.a(StringDecoder.decode(new byte[]{}), ctx), new char[0]);
                break;
            case 62:
                out = getFormattedDate(dv.x());
                break;
            case 75:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 85:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 86:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 87:
                out = StringUtils.e(dv.a(StringDecoder.decode(new byte[]{})), new char[0]);
                break;
            case 88:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 89:
                out = StringUtils.e(StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { monthNames[dv.i() - 1], dv.a(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 90:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 91:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { getPrefix(dv.x(), 2), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 92:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { getPrefix(dv.x(), 1), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 93:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 94:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { getPrefix(dv.x(), 2), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 95:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { getPrefix(dv.x(), 1), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 96:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 97:
                out = StringUtils.e(StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.a(StringDecoder.decode(new byte[]{}), ctx), monthNames[dv.i() - 1], dv.a(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 98:
                out = StringUtils.e(StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { getPrefix(dv.x(), 2), monthNames[dv.i() - 1], dv.a(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 99:
                out = StringUtils.e(StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { getPrefix(dv.x(), 1), monthNames[dv.i() - 1], dv.x() }), new char[0]);
                break;
            case 100:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 101:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 102:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 103:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { dv.a(StringDecoder.decode(new byte[]{}), ctx), Integer.valueOf(getCalendarId(dv.x())) });
                break;
            case 104:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(dv.b()),
                    Integer.valueOf(getCalendarId(dv.x())) });
                break;
            case 105:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 106:
                out = StringUtils.e(StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { getPrefix(dv.x(), 2), dv.a(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 107:
                out = StringUtils.e(StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { getPrefix(dv.x(), 1), dv.a(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 108:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 109:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { getPrefix(dv.x(), 2), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 110:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { getPrefix(dv.x(), 1), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 111:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 112:
                out = StringUtils.e(StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.a(StringDecoder.decode(new byte[]{}), ctx), monthNames[dv.i() - 1], dv.a(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 113:
                out = StringUtils.e(StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { getPrefix(dv.x(), 2), monthNames[dv.i() - 1], dv.a(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 114:
                out = StringUtils.e(StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { getPrefix(dv.x(), 1), monthNames[dv.i() - 1], dv.a(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 115:
                out = StringUtils.e(StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { monthNames[dv.i() - 1], dv.a(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 116:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { Integer.valueOf(dv.d()), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 117:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { Integer.valueOf(dv.d()), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 118:
                out = IntegerBoxing.a(dv.d(), ctx);
                break;
            case 119:
                out = getPrefix(dv.x(), 2);
                break;
            case 120:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            case 121:
                out = StringUtils.e(StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { getPrefix(dv.x(), 1), dv.a(StringDecoder.decode(new byte[]{}), ctx) }), new char[0]);
                break;
            case 123:
                String qCode2 = getFiscalHalf(dv.x());
                String q2 = StringUtils.a(qCode2, StringUtils.d(qCode2, StringDecoder.decode(new byte[]{}))
                    ? StringDecoder.decode(new byte[]{})
                    : StringDecoder.decode(new byte[]{}));
                out = StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { q2 });
                break;
            case 124:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { getFiscalHalf(dv.x()), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 125:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { getFiscalHalf(dv.x()) });
                break;
            case 126:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { getFiscalHalf(dv.x()), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 127:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}), new Object[] { getFiscalHalf(dv.x()) });
                break;
            case 128:
                out = getFiscalHalf(dv.x());
                break;
            case 129:

                out = StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { getFiscalHalf(dv.x()), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 136:
                out = getDayLabel(dv.x());
                break;
            case 137:
                out = getMonthLabel(dv.x());
                break;
            case 138:
                out = getYearLabel(dv.x());
                break;
            case 139:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { Integer.valueOf(dv.i()), getDayLabel(dv.x()) });
                break;
            case 140:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { Integer.valueOf(dv.i()), getMonthLabel(dv.x()) });
                break;
            case 141:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.a(StringDecoder.decode(new byte[]{}), ctx), getYearLabel(dv.x()) });
                break;
            case 142:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.a(StringDecoder.decode(new byte[]{}), ctx), getDayLabel(dv.x()) });
                break;
            case 143:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.a(StringDecoder.decode(new byte[]{}), ctx), getMonthLabel(dv.x()) });
                break;
            case 144:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.a(StringDecoder.decode(new byte[]{}), ctx), getDayLabel(dv.x()) });
                break;
            case 145:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { Integer.valueOf(dv.i()), getDayLabel(dv.x()), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 146:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { Integer.valueOf(dv.i()), getMonthLabel(dv.x()), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 147:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.a(StringDecoder.decode(new byte[]{}), ctx), getDayLabel(dv.x()), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 148:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.a(StringDecoder.decode(new byte[]{}), ctx), getMonthLabel(dv.x()), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 149:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.a(StringDecoder.decode(new byte[]{}), ctx), getDayLabel(dv.x()), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 150:
                out = StringUtils.a(StringDecoder.decode(new byte[]{}),
                    new Object[] { dv.a(StringDecoder.decode(new byte[]{}), ctx), getYearLabel(dv.x()), dv.a(StringDecoder.decode(new byte[]{}), ctx) });
                break;
            case 256:
                out = dv.a(StringDecoder.decode(new byte[]{}), ctx);
                break;
            default:

                break;
        }

        return out;
    }

    public static String formatWithDefaults(DateValue dv, int formatCode) {
        return formatByCode(dv.x(), formatCode, null, FormatCulture.e());
    }

    private static int getCalendarId(DateValue dv) {
        return FormatCulture.e().b().a(dv.x(), 0, 0);
    }

    public static int getQuarter(DateValue dv) {
        return (dv.i() - 1) / 3 + 1;
    }

    private static String getYearLabel(DateValue dv) {
        if (dv.b() < 11) return StringDecoder.decode(new byte[]{});
        if (dv.b() < 21) return StringDecoder.decode(new byte[]{});
        return StringDecoder.decode(new byte[]{});
    }

    private static String getDayLabel(DateValue dv) {
        if (dv.b() < 11) return StringDecoder.decode(new byte[]{});
        if (dv.b() < 21) return StringDecoder.decode(new byte[]{});
        return StringDecoder.decode(new byte[]{});
    }

    private static String getMonthLabel(DateValue dv) {
        if (dv.b() < 11) return StringDecoder.decode(new byte[]{});
        if (dv.b() < 21) return StringDecoder.decode(new byte[]{});
        return StringDecoder.decode(new byte[]{});
    }

    private static String getFiscalHalf(DateValue dv) {
        return dv.i() >= 7 ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{});
    }

    private static String getFormattedDate(DateValue dv) {
        return IntegerBoxing.a(getQuarter(dv.x()), FormatCulture.d());
    }

    /**
     * Drops the first character when the pattern starts with exactly two
     * 'h' characters (case-insensitive).
     */
    private static boolean tryStripPrefix(String code, String[] output) {
        if (StringUtils.a(code)) {
            output[0] = null;
            return false;
        }

        if (code.length() <= 1) {
            output[0] = null;
            return false;
        }

        int count = 0;
        for (int i = 0; i < code.length(); i++) {
            if (CharUtil.l(code.charAt(i)) != 'h') break;
            count++;
        }

        boolean stripped = count == 2;
        if (stripped)
            output[0] = StringUtils.b(code, 1);
        else
            output[0] = code;

        return stripped;
    }

    /**
     * Extends the culture's short pattern when it ends with exactly two
     * 'y' characters.
     */
    private static boolean tryStripYearSuffix(FormatCulture ctx, String[] output) {
        String extra = ctx.f().s();

        if (StringUtils.a(extra)) {
            output[0] = null;
            return false;
        }

        if (extra.length() <= 1) {
            output[0] = null;
            return false;
        }

        int count = 0;
        for (int i = extra.length() - 1; i > 0; i--) {
            if (extra.charAt(i) != 'y') break;
            count++;
        }

        boolean stripped = count == 2;
        if (stripped)
            output[0] = StringUtils.a(new String[] { extra, StringDecoder.decode(new byte[]{}) });
        else
            output[0] = extra;

        return stripped;
    }

}
