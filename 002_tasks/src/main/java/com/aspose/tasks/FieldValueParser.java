package com.aspose.tasks;

import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.budget.CharUtil;
import com.aspose.tasks.private_.budget.CurrencyValue;
import com.aspose.tasks.private_.budget.DateValue;
import com.aspose.tasks.private_.budget.IntegerBoxing;
import com.aspose.tasks.private_.budget.LongBitConverter;
import com.aspose.tasks.private_.budget.MathUtil;
import com.aspose.tasks.private_.budget.StringUtils;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.common.FieldNameTable;
import com.aspose.tasks.private_.common.TypeUtil;
import com.aspose.tasks.private_.globalization.CultureProvider;
import com.aspose.tasks.private_.ms.System.Text.StringBuilder;

class FieldValueParser {
    static int parseBinary(String value)
    {
        return LongBitConverter.parseInt(value, 2);
    }

    static com.aspose.tasks.private_.budget.Duration parseDuration(String value)
    {

        if (StringUtils.indexOf(value, StringDecoder.decode(new byte[] {}), (short)4) != - 1)
        {
            String doubleDurationString = StringUtils.split(value, 'd')[0];
            int[] intValue = { 0 };

            return (IntegerBoxing.tryParse(doubleDurationString, intValue)
                    ? com.aspose.tasks.private_.budget.Duration.fromValue(intValue[0] / 10.0)
                    : com.aspose.tasks.private_.budget.Duration.ZERO).copy();
        }
        else if (StringUtils.indexOf(value, StringDecoder.decode(new byte[] {}), (short)4) != - 1)
        {
            String doubleDurationString = StringUtils.split(value, 'h')[0];
            int[] intValue = { 0 };

            if (IntegerBoxing.tryParse(doubleDurationString, intValue))
                return com.aspose.tasks.private_.budget.Duration.fromValue(intValue[0] / 80.0);
            else
                return com.aspose.tasks.private_.budget.Duration.ZERO;
        }
        else
            return com.aspose.tasks.private_.budget.Duration.ZERO;
    }

    static String formatDurationUnit(String value)
    {
        String stringValue = "";

        if (StringUtils.indexOfChar(value, 'h') != - 1)
        {
            String tmpDurationString = StringUtils.split(value, 'h')[0];
            stringValue = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { tmpDurationString });
        }
        else if (StringUtils.indexOfChar(value, 'd') != - 1)
        {
            String tmpDurationString = StringUtils.split(value, 'd')[0];
            int[] intValue = { 0 };
            IntegerBoxing.tryParse(tmpDurationString, intValue);
            stringValue = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(intValue[0] * 8) });
        }
        else if (StringUtils.indexOfChar(value, 'm') != - 1)
        {
            String tmpDurationString = StringUtils.split(value, 'm')[0];
            CurrencyValue tmpCurrency = new CurrencyValue();
            CurrencyValue[] tmpCurrencyValue = { tmpCurrency };
            CurrencyValue.tryParse(tmpDurationString, tmpCurrencyValue);
            CurrencyValue doubleDurationString = tmpCurrencyValue[0];
            stringValue = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { MathUtil.round(CurrencyValue.divide(doubleDurationString, TypeUtil.convert(Integer.valueOf(60), 9)).copy()).copy() });
        }
        else
            stringValue = value;

        return stringValue;
    }

    static double parseDouble(String value)
    {
        double[] doubleValue = { 0.0 };

        if (NumberParsing.isMatchingDoubles(value, doubleValue))
            return doubleValue[0];
        else
            return 0;
    }

    static double parseDoubleWithFormat(HeaderFooterFormat hff, String value)
    {
        value = removeFirst(value, hff.getFontStyle());
        double[] doubleValue = { 0.0 };

        if (NumberParsing.isMatchingDoubles(value, doubleValue))
            return doubleValue[0];
        else
            return 0;
    }

    static double parseDoubleWithSlash(HeaderFooterFormat hff, String value)
    {
        if (StringUtils.indexOf(value, hff.getFontStyle(), (short)4) != - 1 && StringUtils.indexOfChar(value, '/') != - 1)
        {
            value = removeFirst(value, hff.getFontStyle());
            String doubleDuration = StringUtils.split(value, '/')[0];
            double[] doubleValue = { 0.0 };

            if (NumberParsing.isMatchingDoubles(doubleDuration, doubleValue))
                return doubleValue[0];
            else
                return 0;
        }
        else if (StringUtils.indexOf(value, hff.getFontStyle(), (short)4) != - 1 && StringUtils.indexOfChar(value, '/') == - 1)
        {
            value = removeFirst(value, hff.getFontStyle());
            double[] doubleValue = { 0.0 };

            if (NumberParsing.isMatchingDoubles(value, doubleValue))
                return doubleValue[0];
            else
                return 0;
        }
        else if (StringUtils.indexOfChar(value, '/') != - 1 && StringUtils.indexOf(value, hff.getFontStyle(), (short)4) == - 1)
        {
            String doubleDuration = StringUtils.split(value, '/')[0];
            double[] doubleValue = { 0.0 };

            if (NumberParsing.isMatchingDoubles(doubleDuration, doubleValue))
                return doubleValue[0];
            else
                return 0;
        }
        else
        {
            double[] doubleValue = { 0.0 };

            if (NumberParsing.isMatchingDoubles(value, doubleValue))
                return doubleValue[0];
            else
                return 0;
        }
    }

    private static String removeFirst(String stringWithoutFirst, String firstSymbol)
    {
        int idx = StringUtils.indexOf(stringWithoutFirst, firstSymbol, (short)4);

        if (idx != - 1)
        {
            stringWithoutFirst =  StringUtils.remove(stringWithoutFirst, idx, firstSymbol.length());
        }
        return stringWithoutFirst;
    }

    static String identityString(String str)
    {
        return str;
    }

    static String formatParts(String format, HeaderFooterFormat hff)
    {
        String[] strings = StringUtils.split(format, hff.getAlignment());
        String st = removeFirst(strings[0]);
        String gr = strings[1];
        String pr = strings[2];
        format = StringUtils.EMPTY;

        switch (hff.getFontSize())
        {
            case 0:
                format = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { pr, st, gr });
                break;
            case 1:
                format = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { pr, gr, st });
                break;
            case 2:
                format = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { st, gr, pr });
                break;
        }

        return format;
    }

    // drops a leading weekday token when the text contains one of the weekday initials
    private static String removeFirst(String str)
    {
        char[] weekdayInitials = new char[] {'S', 'M', 'T', 'W', 'F'};

        if (StringUtils.indexOfChar(str, weekdayInitials[0]) != - 1)
            return StringUtils.split(str, ' ')[1];
        if (StringUtils.indexOfChar(str, weekdayInitials[1]) != - 1)
            return StringUtils.split(str, ' ')[1];
        if (StringUtils.indexOfChar(str, weekdayInitials[2]) != - 1)
            return StringUtils.split(str, ' ')[1];
        if (StringUtils.indexOfChar(str, weekdayInitials[3]) != - 1)
            return StringUtils.split(str, ' ')[1];

        return StringUtils.indexOfChar(str, weekdayInitials[4]) != - 1 ? StringUtils.split(str, ' ')[1] : str;
    }

    static boolean isEmptyValue(String str)
    {
        if (StringDecoder.decode(new byte[] {}).equals(str)
                || StringDecoder.decode(new byte[] {}).equals(StringUtils.normalize(str))
                || StringDecoder.decode(new byte[] {}).equals(StringUtils.normalize(str)))
            return true;

        return false;
    }

    static int parsePercentValue(String str)
    {
        String substr = StringUtils.split(str, '%')[0];

        return parseIntValue(substr);
    }

    static Object parseChar(String value)
    {
        char[] charValue = { '\u0000' };

        if (CharUtil.tryParse(value, charValue))
            return charValue[0];
        else
            return null;
    }

    static int parseIntValue(String value)
    {
        int[] intValue = { 0 };

        if (IntegerBoxing.tryParse(value, intValue))
            return intValue[0];
        else
            return 0;
    }

    static int parseIntBeforeDot(String value)
    {
        if (StringUtils.indexOfChar(value, '.') != - 1)
        {
            String firstStr = StringUtils.split(value, '.')[0];
            return parseIntValue(firstStr);
        }
        else
            return parseIntValue(value);
    }

    static String identityText(String s)
    {
        return s;
    }

    static NullableBool parseNullableBool(String value)
    {
        return (new NullableBool((isEmptyValue(value))));
    }

    static String removeFirstOf(String str, HeaderFooterFormat hff)
    {
        return removeFirst(str, hff.getFontStyle());
    }

    private static final FieldNameTable keywordMap = new FieldNameTable(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

    static int invertIndex(String s)
    {
        switch (parseIntValue(s))
        {
            case 0:
                return 1;
            case 1:
                return 0;
            case 2:
                return 3;
            case 3:
                return 2;
        }

        return -1;
    }

    static byte mapDurationUnitCode(String s)
    {
        switch (parseIntValue(s))
        {
        case 0:
            return 0;
        case 1:
            return 2;
        case 2:
            return 4;
        case 3:
            return 6;
        }

        return ( byte )(-1);
    }

    static int keywordIndex(String s)
    {
        switch (keywordMap.indexOf(s))
        {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
        }

        return -1;
    }

    static int mapKeywordIndex(String s)
    {
        switch (keywordMap.indexOf(s))
        {
            case 8:
                return 0;
            case 9:
                return 1;
            case 10:
                return 2;
            case 11:
                return 3;
        }

        return -1;
    }

    static DateValue parseDateFromPattern(HeaderFooterFormat hff, String dateString)
    {
        String day = StringUtils.EMPTY;
        String month = StringUtils.EMPTY;
        String time = StringUtils.EMPTY;
        String[] strings = StringUtils.split(dateString, hff.getBorder());

        if (strings.length == 2)
        {
            month = strings[0];

            if (strings[1].length() > 2)
            {
                // the second part carries a trailing designator separated by a space
                day = StringUtils.split(strings[1], ' ')[0];
                time = StringUtils.split(strings[1], ' ')[1];
            }
            else
            {
                day = strings[1];
            }
        }

        int monthIntValue = parseIntValue(month);
        int dayIntValue = parseIntValue(day);

        if (hff.getHeight() == 0&&
                StringUtils.areEqual(hff.getFormat(), time, (short)1))
        {
            // 12 stays 12, other hours are shifted by 12
            if (monthIntValue == 12)
                return new DateValue(1, 1, 1, 12, dayIntValue, 0);
            else
                return new DateValue(1, 1, 1, monthIntValue + 12, dayIntValue, 0);
        }
        else if (hff.getHeight() == 0 && StringUtils.areEqual(hff.getFontName(), time, (short)1))
        {
            // 12 maps to hour 0, other hours are kept
            if (monthIntValue == 12)
                return new DateValue(1, 1, 1, 0, dayIntValue, 0);
            else
                return new DateValue(1, 1, 1, monthIntValue, dayIntValue, 0);
        }
        else
        {
            return new DateValue(1, 1, 1, monthIntValue, dayIntValue, 0);
        }
    }

    static Duration createDurationByUnit(Project project, int type, String duration)
    {
        switch (type)
        {
            case 0:
                return new Duration(project, parseDouble(duration) / project.get(Prj.MINUTES_PER_DAY.Clone()).intValue(),
                                    (byte) 4);
            case 1:
                return new Duration(project,
                                    parseDouble(duration) / project.get(Prj.MINUTES_PER_WEEK.Clone()).intValue(),
                                    (byte) 6);
            case 3:
            case 2:
                return new Duration(project, parseDouble(duration) / 60, (byte) 2);
        }

        return project.getDurationZero();
    }

    static Duration createDurationFromSuffix(Project project, String suffixText)
    {
        // hours
        if (StringUtils.indexOfChar(suffixText, 'h') != - 1)
        {
            String pureDuration = StringUtils.split(suffixText, 'h')[0];
            return new Duration(project, parseDouble(pureDuration), (byte) 2);
        }
        // days
        else if (StringUtils.indexOfChar(suffixText, 'd') != - 1)
        {
            String pureDuration = StringUtils.split(suffixText, 'd')[0];
            return new Duration(project, parseDouble(pureDuration), (byte) 4);
        }
        // minutes
        else if (StringUtils.indexOfChar(suffixText, 'm') != - 1)
        {
            String pureDuration = StringUtils.split(suffixText, 'm')[0];
            return new Duration(project, parseDouble(pureDuration), (byte) 0);
        }

        return new Duration(project, parseDouble(suffixText), (byte) 2);
    }

    private static String unquote(StringBuilder sb)
    {
        if (sb.getLength() > 2)
        {
            if (sb.charAt(0) == '"'
                    && sb.charAt(sb.getLength() - 1) == '"')
            {
                return sb.substring(1, sb.getLength() - 2);
            }
        }
        return sb.toString();
    }

    static ItemList<String> splitQuoted(String str, char separator)
    {
        if (StringUtils.isNullOrEmpty(str))
        {
            return new ItemList<String>();
        }

        StringBuilder stringBuilder = new StringBuilder();
        ItemList<String> result = new ItemList<String>();
        boolean flag = true;

        for (int i = 0; i < str.length(); i++)
        {
            if (str.charAt(i) == '"')
                flag = !flag;

            if (str.charAt(i) == separator && flag)
            {
                result.addItem(unquote(stringBuilder));
                stringBuilder.remove(0, stringBuilder.getLength());
            }
            else
            {
                stringBuilder.append(str.charAt(i));
            }
        }

        result.addItem(unquote(stringBuilder));

        return result;
    }

    static void setResourceExtendedAttribute(Resource task, int attributeId, String value)
    {
        ExtendedAttribute target = getOrCreateExtendedAttribute(
                task.getParentProject(),
                task.getExtendedAttributes(),
                attributeId);
        target.setCachedText(value);
    }

    static void setTaskExtendedAttribute(Task task, int attributeId, String value)
    {
        ExtendedAttribute target = getOrCreateExtendedAttribute(
                task.getParentProject(),
                task.getExtendedAttributes(),
                attributeId);
        target.setCachedText(value);
    }

    static NullableBool intToNullableBool(int i)
    {
        return (i == 1 ? new NullableBool(false) : new NullableBool(true));
    }

    private static ExtendedAttribute getOrCreateExtendedAttribute(Project project, ExtendedAttributeCollection collection, int attributeId)
    {
        ExtendedAttribute target = collection.findById(attributeId);
        if ((target != null)) return target;
        ExtendedAttributeDefinition definition = project.getExtendedAttributes().getById(attributeId);
        if ((definition == null)) definition = ExtendedAttributeDefinition.createDefinition(project, attributeId);
        target = definition.createExtendedAttribute();
        collection.add(target);
        return target;
    }

    static String identityCopy(String rm)
    {
        return rm;
    }

    static CurrencyValue parseNmk(HeaderFooterFormat hff, String value)
    {
        String srcwo = removeFirst(value, hff.getFontStyle());

        CurrencyValue cvResult;
        CurrencyValue tmpCurrency = new CurrencyValue();
        CurrencyValue[] tmpCurrencies = { tmpCurrency };
        cvResult = NumberParsing.isMatchingNumbers(srcwo, tmpCurrencies) ? tmpCurrencies[0] : CurrencyValue.ZERO;
        return cvResult.copy();
    }

    static CurrencyValue parseNmkWithSlash(HeaderFooterFormat hff, String value)
    {
        CurrencyValue cvResult;
        CurrencyValue tmpCurrency = new CurrencyValue();
        CurrencyValue[] tmpCurrencies = { tmpCurrency };

        if (StringUtils.indexOf(value, hff.getFontStyle(), (short)4) != - 1 && StringUtils.indexOfChar(value, '/') != - 1)
        {
            value = removeFirst(value, hff.getFontStyle());
            String doubleDuration = StringUtils.split(value, '/')[0];
            cvResult = NumberParsing.isMatchingNumbers(doubleDuration, tmpCurrencies) ? tmpCurrencies[0] : CurrencyValue.ZERO;
            return cvResult.copy();
        }
        else if (StringUtils.indexOf(value, hff.getFontStyle(), (short)4) != - 1 && StringUtils.indexOfChar(value, '/') == - 1)
        {
            value = removeFirst(value, hff.getFontStyle());
            cvResult = NumberParsing.isMatchingNumbers(value, tmpCurrencies) ? tmpCurrencies[0] : CurrencyValue.ZERO;
            return cvResult.copy();
        }
        else if (StringUtils.indexOfChar(value, '/') != - 1 && StringUtils.indexOf(value, hff.getFontStyle(), (short)4) == - 1)
        {
            value = StringUtils.split(value, '/')[0];
            cvResult = NumberParsing.isMatchingNumbers(value, tmpCurrencies) ? tmpCurrencies[0] : CurrencyValue.ZERO;
            return cvResult.copy();
        }

        cvResult = NumberParsing.isMatchingNumbers(value, tmpCurrencies) ? tmpCurrencies[0] : CurrencyValue.ZERO;
        return cvResult.copy();
    }

    static DateValue parseDate(HeaderFooterFormat hff, String dateString)
    {
        if (StringUtils.isNullOrEmpty(dateString))
        {
            // empty input yields the default date value
            return new DateValue();
        }

        String[] dayOfWeekAbbreviations = {};
        String[] monthAbbreviations = {};
        String[] monthNames = {};
        try
        {
            switch (hff.getFontSize())
            {
                case 0:
                    return DateValue.parseExact(dateString,
                                                    dayOfWeekAbbreviations,
                                                    CultureProvider.getFormatProvider(),
                                                    39);
                case 1:
                    return DateValue.parseExact(dateString,
                                                    monthAbbreviations,
                                                    CultureProvider.getFormatProvider(),
                                                    39);
                case 2:
                    return DateValue.parseExact(dateString,
                                                    monthNames,
                                                    CultureProvider.getFormatProvider(),
                                                    39);
                default:
                    return new DateValue();
            }
        }
        catch (FormatException ex)
        {
            return new DateValue();
        }
    }
}
