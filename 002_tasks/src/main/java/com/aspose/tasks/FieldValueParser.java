package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

class FieldValueParser {
    static int parseBinary(String value)
    {
        return (int) Long.parseLong(value, 2);
    }

    static com.aspose.tasks.private_.runtime.ValueAccumulator parseDuration(String value)
    {

        if (StringUtil.indexOf(value, StringDecoder.decode(new byte[] {}), (short)4) != - 1)
        {
            String doubleDurationString = StringUtil.split(value, 'd')[0];
            int[] intValue = { 0 };

            return (IntParser.tryParse(doubleDurationString, intValue)
                    ? com.aspose.tasks.private_.runtime.ValueAccumulator.fromMinutes(intValue[0] / 10.0)
                    : com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO).copy();
        }
        else if (StringUtil.indexOf(value, StringDecoder.decode(new byte[] {}), (short)4) != - 1)
        {
            String doubleDurationString = StringUtil.split(value, 'h')[0];
            int[] intValue = { 0 };

            if (IntParser.tryParse(doubleDurationString, intValue))
                return com.aspose.tasks.private_.runtime.ValueAccumulator.fromMinutes(intValue[0] / 80.0);
            else
                return com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO;
        }
        else
            return com.aspose.tasks.private_.runtime.ValueAccumulator.ZERO;
    }

    static String formatDurationUnit(String value)
    {
        String stringValue = "";

        if (StringUtil.indexOf(value, 'h') != - 1)
        {
            String tmpDurationString = StringUtil.split(value, 'h')[0];
            stringValue = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { tmpDurationString });
        }
        else if (StringUtil.indexOf(value, 'd') != - 1)
        {
            String tmpDurationString = StringUtil.split(value, 'd')[0];
            int[] intValue = { 0 };
            IntParser.tryParse(tmpDurationString, intValue);
            stringValue = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(intValue[0] * 8) });
        }
        else if (StringUtil.indexOf(value, 'm') != - 1)
        {
            String tmpDurationString = StringUtil.split(value, 'm')[0];
            CostValue tmpCurrency = new CostValue();
            CostValue[] tmpCurrencyValue = { tmpCurrency };
            CostValue.tryParse(tmpDurationString, tmpCurrencyValue);
            CostValue doubleDurationString = tmpCurrencyValue[0];
            stringValue = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { MathHelper.round(CostValue.divide(doubleDurationString, TypeUtil.toDecimal(Integer.valueOf(60), 9)).copy(), 0).copy() });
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
        if (StringUtil.indexOf(value, hff.getFontStyle(), (short)4) != - 1 && StringUtil.indexOf(value, '/') != - 1)
        {
            value = removeFirst(value, hff.getFontStyle());
            String doubleDuration = StringUtil.split(value, '/')[0];
            double[] doubleValue = { 0.0 };

            if (NumberParsing.isMatchingDoubles(doubleDuration, doubleValue))
                return doubleValue[0];
            else
                return 0;
        }
        else if (StringUtil.indexOf(value, hff.getFontStyle(), (short)4) != - 1 && StringUtil.indexOf(value, '/') == - 1)
        {
            value = removeFirst(value, hff.getFontStyle());
            double[] doubleValue = { 0.0 };

            if (NumberParsing.isMatchingDoubles(value, doubleValue))
                return doubleValue[0];
            else
                return 0;
        }
        else if (StringUtil.indexOf(value, '/') != - 1 && StringUtil.indexOf(value, hff.getFontStyle(), (short)4) == - 1)
        {
            String doubleDuration = StringUtil.split(value, '/')[0];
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
        int idx = StringUtil.indexOf(stringWithoutFirst, firstSymbol, (short)4);

        if (idx != - 1)
        {
            stringWithoutFirst =  StringUtil.remove(stringWithoutFirst, idx, firstSymbol.length());
        }
        return stringWithoutFirst;
    }

    static String identityString(String str)
    {
        return str;
    }

    static String formatParts(String format, HeaderFooterFormat hff)
    {
        String[] strings = StringUtil.split(format, hff.getAlignment());
        String st = removeFirst(strings[0]);
        String gr = strings[1];
        String pr = strings[2];
        format = StringUtil.EMPTY;

        switch (hff.getFontSize())
        {
            case 0:
                format = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { pr, st, gr });
                break;
            case 1:
                format = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { pr, gr, st });
                break;
            case 2:
                format = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { st, gr, pr });
                break;
        }

        return format;
    }

    // drops a leading weekday token when the text contains one of the weekday initials
    private static String removeFirst(String str)
    {
        char[] weekdayInitials = new char[] {'S', 'M', 'T', 'W', 'F'};

        if (StringUtil.indexOf(str, weekdayInitials[0]) != - 1)
            return StringUtil.split(str, ' ')[1];
        if (StringUtil.indexOf(str, weekdayInitials[1]) != - 1)
            return StringUtil.split(str, ' ')[1];
        if (StringUtil.indexOf(str, weekdayInitials[2]) != - 1)
            return StringUtil.split(str, ' ')[1];
        if (StringUtil.indexOf(str, weekdayInitials[3]) != - 1)
            return StringUtil.split(str, ' ')[1];

        return StringUtil.indexOf(str, weekdayInitials[4]) != - 1 ? StringUtil.split(str, ' ')[1] : str;
    }

    static boolean isEmptyValue(String str)
    {
        if (StringDecoder.decode(new byte[] {}).equals(str)
                || StringDecoder.decode(new byte[] {}).equals(StringUtil.normalize(str))
                || StringDecoder.decode(new byte[] {}).equals(StringUtil.normalize(str)))
            return true;

        return false;
    }

    static int parsePercentValue(String str)
    {
        String substr = StringUtil.split(str, '%')[0];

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

        if (IntParser.tryParse(value, intValue))
            return intValue[0];
        else
            return 0;
    }

    static int parseIntBeforeDot(String value)
    {
        if (StringUtil.indexOf(value, '.') != - 1)
        {
            String firstStr = StringUtil.split(value, '.')[0];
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

    private static final NameTable keywordMap = new NameTable(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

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

    static DateTimeValue parseDateFromPattern(HeaderFooterFormat hff, String dateString)
    {
        String day = StringUtil.EMPTY;
        String month = StringUtil.EMPTY;
        String time = StringUtil.EMPTY;
        String[] strings = StringUtil.split(dateString, hff.getBorder());

        if (strings.length == 2)
        {
            month = strings[0];

            if (strings[1].length() > 2)
            {
                // the second part carries a trailing designator separated by a space
                day = StringUtil.split(strings[1], ' ')[0];
                time = StringUtil.split(strings[1], ' ')[1];
            }
            else
            {
                day = strings[1];
            }
        }

        int monthIntValue = parseIntValue(month);
        int dayIntValue = parseIntValue(day);

        if (hff.getHeight() == 0&&
                StringUtil.areEqual(hff.getFormat(), time, (short)1))
        {
            // 12 stays 12, other hours are shifted by 12
            if (monthIntValue == 12)
                return new DateTimeValue(1, 1, 1, 12, dayIntValue, 0);
            else
                return new DateTimeValue(1, 1, 1, monthIntValue + 12, dayIntValue, 0);
        }
        else if (hff.getHeight() == 0 && StringUtil.areEqual(hff.getFontName(), time, (short)1))
        {
            // 12 maps to hour 0, other hours are kept
            if (monthIntValue == 12)
                return new DateTimeValue(1, 1, 1, 0, dayIntValue, 0);
            else
                return new DateTimeValue(1, 1, 1, monthIntValue, dayIntValue, 0);
        }
        else
        {
            return new DateTimeValue(1, 1, 1, monthIntValue, dayIntValue, 0);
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
        if (StringUtil.indexOf(suffixText, 'h') != - 1)
        {
            String pureDuration = StringUtil.split(suffixText, 'h')[0];
            return new Duration(project, parseDouble(pureDuration), (byte) 2);
        }
        // days
        else if (StringUtil.indexOf(suffixText, 'd') != - 1)
        {
            String pureDuration = StringUtil.split(suffixText, 'd')[0];
            return new Duration(project, parseDouble(pureDuration), (byte) 4);
        }
        // minutes
        else if (StringUtil.indexOf(suffixText, 'm') != - 1)
        {
            String pureDuration = StringUtil.split(suffixText, 'm')[0];
            return new Duration(project, parseDouble(pureDuration), (byte) 0);
        }

        return new Duration(project, parseDouble(suffixText), (byte) 2);
    }

    private static String unquote(TextBuilder sb)
    {
        if (sb.getLength() > 2)
        {
            if (sb.charAt(0) == '"'
                    && sb.charAt(sb.getLength() - 1) == '"')
            {
                return sb.toString(1, sb.getLength() - 2);
            }
        }
        return sb.toString();
    }

    static ItemList<String> splitQuoted(String str, char separator)
    {
        if (StringUtil.isNullOrEmpty(str))
        {
            return new ItemList<String>();
        }

        TextBuilder stringBuilder = new TextBuilder();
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
        ExtendedAttribute target = collection.getByFieldType(attributeId);
        if ((target != null)) return target;
        ExtendedAttributeDefinition definition = project.getExtendedAttributes().getById(attributeId);
        if ((definition == null)) definition = ExtendedAttributeDefinition.create(project, attributeId);
        target = definition.createExtendedAttribute();
        collection.add(target);
        return target;
    }

    static String identityCopy(String rm)
    {
        return rm;
    }

    static CostValue parseNmk(HeaderFooterFormat hff, String value)
    {
        String srcwo = removeFirst(value, hff.getFontStyle());

        CostValue cvResult;
        CostValue tmpCurrency = new CostValue();
        CostValue[] tmpCurrencies = { tmpCurrency };
        cvResult = NumberParsing.isMatchingNumbers(srcwo, tmpCurrencies) ? tmpCurrencies[0] : CostValue.ZERO;
        return cvResult.copy();
    }

    static CostValue parseNmkWithSlash(HeaderFooterFormat hff, String value)
    {
        CostValue cvResult;
        CostValue tmpCurrency = new CostValue();
        CostValue[] tmpCurrencies = { tmpCurrency };

        if (StringUtil.indexOf(value, hff.getFontStyle(), (short)4) != - 1 && StringUtil.indexOf(value, '/') != - 1)
        {
            value = removeFirst(value, hff.getFontStyle());
            String doubleDuration = StringUtil.split(value, '/')[0];
            cvResult = NumberParsing.isMatchingNumbers(doubleDuration, tmpCurrencies) ? tmpCurrencies[0] : CostValue.ZERO;
            return cvResult.copy();
        }
        else if (StringUtil.indexOf(value, hff.getFontStyle(), (short)4) != - 1 && StringUtil.indexOf(value, '/') == - 1)
        {
            value = removeFirst(value, hff.getFontStyle());
            cvResult = NumberParsing.isMatchingNumbers(value, tmpCurrencies) ? tmpCurrencies[0] : CostValue.ZERO;
            return cvResult.copy();
        }
        else if (StringUtil.indexOf(value, '/') != - 1 && StringUtil.indexOf(value, hff.getFontStyle(), (short)4) == - 1)
        {
            value = StringUtil.split(value, '/')[0];
            cvResult = NumberParsing.isMatchingNumbers(value, tmpCurrencies) ? tmpCurrencies[0] : CostValue.ZERO;
            return cvResult.copy();
        }

        cvResult = NumberParsing.isMatchingNumbers(value, tmpCurrencies) ? tmpCurrencies[0] : CostValue.ZERO;
        return cvResult.copy();
    }

    static DateTimeValue parseDate(HeaderFooterFormat hff, String dateString)
    {
        if (StringUtil.isNullOrEmpty(dateString))
        {
            // empty input yields the default date value
            return new DateTimeValue();
        }

        String[] dayOfWeekAbbreviations = {};
        String[] monthAbbreviations = {};
        String[] monthNames = {};
        try
        {
            switch (hff.getFontSize())
            {
                case 0:
                    return DateTimeValue.parse(dateString,
                                                    dayOfWeekAbbreviations,
                                                    CultureInfo.getCurrentCulture(),
                                                    39);
                case 1:
                    return DateTimeValue.parse(dateString,
                                                    monthAbbreviations,
                                                    CultureInfo.getCurrentCulture(),
                                                    39);
                case 2:
                    return DateTimeValue.parse(dateString,
                                                    monthNames,
                                                    CultureInfo.getCurrentCulture(),
                                                    39);
                default:
                    return new DateTimeValue();
            }
        }
        catch (FormatException ex)
        {
            return new DateTimeValue();
        }
    }
}
