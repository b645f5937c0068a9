/*
 * Converts between XML text and project field values, and reads or builds XML elements for them.
 * Several readers return a sentinel for absent text, such as Integer.MIN_VALUE from parseInt, NaN
 * from parseDouble or DateTimeValue.MIN_VALUE from parseObjectValue, and the sanitize and
 * normalize methods turn minimum values into zero. The set methods mirror this by writing no child
 * when the value is such a sentinel. List readers walk node lists through a ParserContextBase,
 * update state[0] with the element's position before each parse, and dispose closable iterators in
 * finally blocks.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlReader;
import com.aspose.tasks.private_.xml.XmlConvert;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.xml.XmlNodeList;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;
import java.util.Iterator;

class ProjectAttributeHelper {

    public static final String DEFAULT_TEXT = StringDecoder.decode(new byte[]{});
    private static final char[] EMPTY_CHARS = new char[]{};

    // Index 0 maps to negative infinity, index 1 to positive infinity
    private static final NameTable SPECIAL_VALUES = new NameTable(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * Returns 0 for NaN, for either infinity and for -Double.MAX_VALUE itself. Distinct doubles
     * that large differ by far more than Double.MIN_VALUE, so -1.0E308 is kept.
     */
    static double sanitizeDouble(double v) {
        if (DoubleUtils.isNonFinite(v)|| MathHelper.abs(v - (-Double.MAX_VALUE)) <= Double.MIN_VALUE)
            return 0;
        return v;
    }

    /**
     * Integer.MIN_VALUE, which parseInt gives for null or empty text, becomes 0; every other value
     * passes through.
     */
    static int sanitizeInt(int v) {
    if (v == Integer.MIN_VALUE)
            return 0;
        return v;
    }

    /**
     * CostValue.MIN_VALUE becomes CostValue.ZERO; any other amount is returned as given.
     */
    static CostValue normalizeDecimal(CostValue v) {
        if (CostValue.areEqual(v, CostValue.MIN_VALUE))
            return CostValue.ZERO;
        return v;
    }

    /**
     * Leaves bytes 0 to 11 zero and stores the int big-endian in bytes 12 to 15; for example,
     * 0x01020304 gives 01 02 03 04. For a negative int, the shift sign-extends, but the byte cast
     * keeps only the low eight bits, so -1 gives FF FF FF FF.
     */
    static CalendarUid intToBytes(int intValue) {
        byte[] ret = new byte[16];

        byte b1 = (byte) ((intValue & 0xff000000) >> 24);
        ret[12] = b1;
        byte b2 = (byte) ((intValue & 0xff0000) >> 16);
        ret[13] = b2;
        byte b3 = (byte) ((intValue & 0xff00) >> 8);
        ret[14] = b3;
        byte b4 = (byte) (intValue & 0xff);
        ret[15] = b4;
        return new CalendarUid(ret);
    }

    /**
     * Tries XmlConvert.toBoolean first, and retries text that it rejects with FormatException as
     * an integer, where any nonzero value is true. Null, and text that fails both, give false; for
     * example, "abc" yields false.
     */
    public static boolean parseBoolean(String s) {
        if (s != null) {
            try {
                return XmlConvert.toBoolean(s);
            } catch (FormatException e) {
                final int[] x = new int[] { 0 };
                if (IntParser.tryParse(s, x)) {
                    return x[0] != 0;
                }
            }
        }
        return false;
    }

    /**
     * Null gives a copy of DateTimeValue.MIN_VALUE, the sentinel that setObjectChildWithText
     * skips; other text is trimmed before ISO parsing.
     */
    public static DateTimeValue parseObjectValue(String s) {
        if (null == s)
            return DateTimeValue.MIN_VALUE.copy();
        else
            return IsoDateTimeParser.parse(trimChars(s)).copy();
    }

    /**
     * Null or empty text gives zero rather than a sentinel; other text is parsed with the given
     * style flags against the current culture, so separators follow the running locale.
     */
    public static CostValue parseDecimal(String s) {
        if (StringUtil.isNullOrEmpty(s))
            return CostValue.ZERO.copy();
        else
            return CostValue.parse(s, 167, CultureInfo.getCurrentCulture());
    }

    /**
     * Null or empty text yields a fixed CostValue; otherwise, the parseDecimal result is
     * multiplied by a fixed CostValue factor.
     */
    public static CostValue parseDecimalOrDefault(String s) {
        if (StringUtil.isNullOrEmpty(s))
            return new CostValue(StringDecoder.decode(new byte[]{}));
        else
            return CostValue.multiply(parseDecimal(s), new CostValue(StringDecoder.decode(new byte[]{})));
    }

    /**
     * Null gives NaN, which sanitizeDouble and setDoubleChild treat as missing; DoubleUtils.parse
     * is used only when XmlConvert throws FormatException.
     */
    public static double parseDouble(String s) {
        if (null == s)
            return Double.NaN;
        try {
            return XmlConvert.toDouble(s);
        } catch (FormatException ignored) {
            return DoubleUtils.parse(s);
        }
    }

    /**
     * Null or empty text gives the Integer.MIN_VALUE sentinel, while text that fails decimal
     * parsing gives 0, so missing and malformed input differ. Text is rounded to zero places
     * before conversion, so "12.6" yields 13.
     */
    public static int parseInt(String s) {
        if (StringUtil.isNullOrEmpty(s))
            return Integer.MIN_VALUE;
        try {
            return TypeUtil.toInt(MathHelper.round(XmlConvert.toDecimal(s).copy(), 0), 15);
        } catch (FormatException ignored) {
        }
        return 0;
    }

    /**
     * Only null selects defaultValue; an empty string still reaches parseInt and yields
     * Integer.MIN_VALUE.
     */
    public static int parseIntOrDefault(String s, int defaultValue) {
        return s != null ? parseInt(s) : defaultValue;
    }

    public static ValueAccumulator parseDuration(String value) {
        if (value != null)
            return Duration.parseSpan(value);
        else
            return ValueAccumulator.ZERO;
    }

    static XmlReader createStreamWriter(InputStream2 stream) {
        XmlReader sw = new XmlReader(stream);
        sw.setNormalization(true);
        return sw;
    }

    static NamedItemIterator createFieldNode(final XmlElement parentNode, final String nodeName) {
        return new NamedItemIterator(parentNode, nodeName);
    }

    /**
     * Returns the first node from getElementsByTagName, cast to XmlElement, or null when there is
     * none.
     */
    public static XmlElement findFirstChild(final XmlElement element, final String nodeName) {
        Iterator<XmlNode> iterator = element.getElementsByTagName(nodeName).iterator();
        if (iterator != null && iterator.hasNext())
            return (XmlElement) iterator.next();
        return null;
    }

    static AssignmentList<XmlElement> childrenIterable(XmlElement baseElement) {
        return new SiblingIterator(baseElement);
    }

    static final class ProjectFactory<T> implements TextValueHelper.ValueFactory<T> {
        private Class<T> type;

        public ProjectFactory(Class<T> persistentClass) {
            this.type = persistentClass;
        }

        @Override
        public final T create(Project project) {
            return TypeUtil.newInstance(this.type);
        }

    }

    public static XmlElement getChildByName(XmlNode obj, String name) {
        return obj.getChild(name);
    }

    /**
     * A null node, an absent child or a child with null or empty text gives CalendarUid.EMPTY;
     * otherwise, the child's text goes to the CalendarUid constructor.
     */
    public static CalendarUid getChildBytes(XmlNode node, String name) {
        if (node == null)
            return CalendarUid.EMPTY;
        XmlElement child = node.getChild(name);
        if (child == null || StringUtil.isNullOrEmpty(child.getInnerText()))
            return CalendarUid.EMPTY;
        return new CalendarUid(child.getInnerText());
    }

    /**
     * An absent node, an absent child, empty text and text that fails integer parsing all give an
     * empty Optional, so callers cannot tell them apart.
     */
    public static Optional<Integer> getOptionalInt(XmlNode node, String name) {
        if (node == null)
            return new Optional<>();
        XmlElement child = node.getChild(name);
        final int[] value = new int[]{0};
        final boolean hasText = child != null && !StringUtil.isNullOrEmpty(child.getInnerText())
                                && IntParser.tryParse(child.getInnerText(), value);
        return hasText ? new Optional<>(value[0]) : new Optional<>();
    }

    public static String getChildText(XmlNode node, String name) {
        if (node == null)
            return null;
        XmlElement child = node.getChild(name);
        return child != null ? child.getInnerText() : null;
    }

    /**
     * Reads the child through parseInt and scales it by 60,000,000 ticks, so a missing child
     * counts as 0 and "2" gives 120,000,000. The multiply runs in long, so it does not overflow
     * int.
     */
    public static ValueAccumulator getChildDuration(XmlNode node, String name) {
        String value = getChildText(node, name);
        int intValue = value != null ? parseInt(value) : 0;
        long ticks = ((long) intValue) * 60000000L;
        return ValueAccumulator.fromTicks(ticks);
    }

    /**
     * Always creates and appends a new element without looking for an existing child of that name;
     * returns null when the parent or its owner document is null.
     */
    public static XmlElement getOrCreateChild(XmlElement parent, String name) {
        if (parent != null && parent.getOwnerDocument() != null) {
            XmlElement child = parent.getOwnerDocument().createElement(name);
            parent.addChild(child);
            return child;
        }
        return null;
    }

    /**
     * A zero amount writes no element.
     */
    public static void setDecimalChild(XmlElement parent, String childName, CostValue value) {
        if (CostValue.notEqual(value, CostValue.ZERO))
            setTextChild(parent, childName, XmlConvert.toString(value.copy()));
    }

    /**
     * Does nothing when the parent, its owner document or the text is null. Each call appends a
     * new element, so two calls with one name give two children.
     */
    public static void setTextChild(XmlElement parent, String childName, String text) {
        if (parent == null || parent.getOwnerDocument() == null || text == null)
            return;
        XmlElement child = parent.getOwnerDocument().createElement(childName);
        child.setInnerText(text);
        parent.addChild(child);
    }

    /**
     * Skips Integer.MIN_VALUE, the sentinel parseInt returns for missing text.
     */
    public static void setIntChild(XmlElement parent, String childName, int value) {
        if (value > Integer.MIN_VALUE)
            setTextChild(parent, childName, XmlConvert.toString(value));
    }

    public static void setDoubleChild(XmlElement parent, String childName, double value) {
        if (!DoubleUtils.isNonFinite(value))
            setTextChild(parent, childName, XmlConvert.toString(value));
    }

    /**
     * Skips DateTimeValue.MIN_VALUE, the sentinel from parseObjectValue and readRate, and formats
     * other dates with the template.
     */
    public static void setObjectChildWithText(XmlElement parent, String childName, DateTimeValue value, String textTemplate) {
        if (DateTimeValue.notEqual(value, DateTimeValue.MIN_VALUE))
            setTypedChild(parent, childName, value.copy(), textTemplate);
    }

    public static void setObjectChild(XmlElement parent, String childName, DateTimeValue value) {
        setObjectChildWithText(parent, childName, value.copy(), StringDecoder.decode(new byte[]{}));
    }

    public static void setTypedChild(XmlElement parent, String childName, DateTimeValue value, String textTemplate) {
        setTextChild(parent, childName, XmlConvert.toString(value.copy(), textTemplate));
    }

    static String trimChars(String s) {
        return StringUtil.trim(s, EMPTY_CHARS);
    }

    /**
     * On null, it writes zero into output[0] through copyTo, so output[0] must already hold a
     * CostValue, and returns false.
     */
    public static boolean tryParseDecimal(String s, CostValue[] output) {
        if (s == null) {
            CostValue.ZERO.copyTo(output[0]);
            return false;
        } else {
            return CostValue.tryParse(s, 39, CultureInfo.getCurrentCulture(), output);
        }
    }

    /**
     * Unlike tryParseDecimal, null counts as success and yields 0. Other text is trimmed and
     * checked against the two SPECIAL_VALUES names before culture-dependent parsing.
     */
    public static boolean tryParseDouble(String s, double[] output) {
        if (s == null) {
            output[0] = 0D;
            return true;
        }
        s = trimChars(s);

        switch (SPECIAL_VALUES.indexOf(s)) {
            case 0: {
                output[0] = Double.NEGATIVE_INFINITY;
                return true;
            }
            case 1: {
                output[0] = Double.POSITIVE_INFINITY;
                return true;
            }
            default: {
                if (!DoubleUtils.tryParse(s, 164, CultureInfo.getCurrentCulture(), output))
                    return false;
                // Keep the sign of a negative zero
                if (MathHelper.abs(output[0]) < Double.MIN_VALUE && s.charAt(0) == '-')
                    output[0] = -0.0D;
                return true;
            }
        }
    }

    private static final String[] noStrings = new String[]{};

    /**
     * A key present with a null value returns null, not defValue.
     */
    public static <TKey, TValue> TValue getOrDefault(GenericDictionary<TKey, TValue> dict, TKey key, TValue defValue) {
        return dict.containsKey(key) ? dict.get_Item(key) : defValue;
    }

    /**
     * A null key returns defValue without consulting the dictionary.
     */
    public static <TValue> TValue getOrDefaultByName(GenericDictionary<String, TValue> dict, String key, TValue defValue) {
        return key != null && dict.containsKey(key) ? dict.get_Item(key) : defValue;
    }

    // Sets missing values to zero.
    static ValueAccumulator normalizeTimeSpan(ValueAccumulator span) {
        if (ValueAccumulator.areEqual(span, ValueAccumulator.MIN_VALUE)) {
            return ValueAccumulator.ZERO.copy();
        }

        return span;
    }

    // Sets missing values to zero.
    static CostValue normalizeAmount(CostValue value) {
        if (CostValue.areEqual(value, CostValue.MIN_VALUE)) {
            return CostValue.ZERO.copy();
        }

        return value;
    }

    /**
     * Null gives DateTimeValue.MIN_VALUE. In evaluation mode, only the year is replaced with 2000;
     * since 2000 is a leap year, 29 February stays valid.
     */
    public static DateTimeValue readRate(Project project, String rate) {
        if (rate != null) {
            DateTimeValue result = XmlConvert.toDateTime(rate, noStrings).copy();

            if (new EvaluationChecker().isEvaluation(project)) {
                result = new DateTimeValue(2000, result.getMonth(), result.getDay(), result.getHour(), result.getMinute(), result.getSecond(), result.getMillisecond());
            }

            return result;
        }

        return DateTimeValue.MIN_VALUE.copy();
    }

    /**
     * Null gives an undefined value holding false. There is no integer retry as in parseBoolean,
     * so a FormatException from toBoolean propagates.
     */
    public static NullableBool parseNullableBool(String s) {
        if (s != null) {
            return new NullableBool(XmlConvert.toBoolean(s), true);
        }

        return new NullableBool(false, false);
    }

    /**
     * Null gives an undefined value carrying def.
     */
    public static NullableBool parseNullableBoolOrDefault(String s, boolean def) {
        if (s != null) {
            return new NullableBool(XmlConvert.toBoolean(s), true);
        }

        return new NullableBool(def, false);
    }

    public interface IFactory<T> {
        T create();
    }

    /**
     * Skips nodes that are not XmlElement without advancing counter, so indices in state[0] count
     * elements only, from 0. Each entity is created by the factory, parsed and then added in
     * document order.
     */
    public static <T> ItemList<T> readList(XmlNodeList nodes, ParserContextBase reader, IFactory<T> factory, String path, String name, String[] state) {
        ItemList<T> result = new ItemList<>();

        int counter = 0;

        Iterator iterator = nodes.iterator();
        try {
            while (iterator.hasNext()) {
                XmlElement element = TypeUtil.as((XmlNode) iterator.next(), XmlElement.class);
                if (element != null) {
                    state[0] = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{path, name, counter++});
                    final T entity = factory.create();
                    reader.parse(element, entity, state);
                    result.addItem(entity);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return result;
    }

    private static class ClassFactory<T> implements IFactory<T> {

        private Class<T> targetClass;

        public ClassFactory(Class<T> targetClass) {

            this.targetClass = targetClass;
        }

        @Override
        public final T create() {
            return TypeUtil.newInstance(targetClass);
        }

    }

    public static <T> ItemList<T> readListOfClass(Class<T> type, XmlNodeList nodes, ParserContextBase reader, String path, String name, String[] state) {
        return readList(nodes, reader, new ClassFactory<>(type), path, name, state);
    }

    /**
     * Each element is parsed by reader first and then, if linker is non-null, by linker on the
     * same task.
     */
    public static ItemList<Task> readTasks(XmlNodeList nodes, ParserContextBase reader, String path, String name, ParserContextBase linker, String[] state) {

        ItemList<Task> result = new ItemList<>();

        // Read all tasks from XML
        int counter = 0;
        Iterator iterator = nodes.iterator();
        try {
            while (iterator.hasNext()) {

                XmlElement element = TypeUtil.as((XmlNode) iterator.next(), XmlElement.class);
                if (element != null) {
                    state[0] = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{path, name, counter++});

                    final Task task = new Task();
                    reader.parse(element, task, state);
                    result.addItem(task);

                    if (linker != null) {
                        linker.parse(element, task, state);
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Attach the baselines once all tasks have been read.
        Iterator taskIterator = result.iterator();
        try {
            while (taskIterator.hasNext()) {
                Task t = (Task) taskIterator.next();
                Iterator baselineIterator = t.getBaselines().iterator();
                try {
                    while (baselineIterator.hasNext()) {
                        TaskBaseline baseline = (TaskBaseline) baselineIterator.next();
                        baseline.setParentTask(t);
                    }
                } finally {
                    if (TypeUtil.isInstance(baselineIterator, ClosableIterator.class)) {
                        ((ClosableIterator) baselineIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeUtil.isInstance(taskIterator, ClosableIterator.class)) {
                ((ClosableIterator) taskIterator).dispose();
            }
        }

        return result;
    }

    /**
     * Always writes a child, choosing one of two fixed texts by value.
     */
    public static void writeBoolean(XmlElement node, String name, boolean value) {
        setTextChild(node, name, value ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
    }

    public static void writeNullableBool(XmlElement node, String name, NullableBool value) {
        if (value.isDefined()) {
            setTextChild(node, name, value.getValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Each item gets its own newly appended child element and its zero-based position; if node has
     * no owner document, action receives null for the element.
     */
    public static <T> void forEachChild(Iterable<T> collection, XmlElement node, ElementWriter<T> action, String name) {
        int counter = 0;

        Iterator<T> iterator = collection.iterator();
        try {
            while (iterator.hasNext()) {
                action.write(iterator.next(), getOrCreateChild(node, name), counter++);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    /**
     * A null list is a no-op. Every node is cast to XmlElement and parsed into the same target
     * object, with state[0] updated to the node's index first.
     */
    public static void readChildrenInto(XmlNodeList intoNodes, ParserContextBase reader, Object into, String path, String name, String[] state) {
        if (intoNodes == null) {
            return;
        }

        for (int i = 0; i < intoNodes.getCount(); i++) {
            state[0] = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{path, name, i});
            reader.parse((XmlElement) intoNodes.item(i), into, state);
        }
    }

    public static <K, String> String getOrNull(GenericDictionary<K, String> dict, K key) {
        return getOrDefault(dict, key, null);
    }

    /**
     * Leaves the dictionary unchanged; an absent key returns TypeUtil's default value for cls.
     */
    public static <K, V> V getOrCreateDefault(GenericDictionary<K, V> dict, K key, Class<V> cls) {
        return getOrDefault(dict, key, TypeUtil.<V>defaultValue(cls));
    }

}
