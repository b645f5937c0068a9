/*
 * Static helpers for reading project XML values into model objects and writing them back as child
 * elements. Several parse methods turn null text into sentinel values: MIN_VALUE for ints,
 * amounts, dates and spans, and NaN for doubles. The write methods skip those same sentinels, so a
 * missing value produces no element, and the toValid/normalize methods map them to zero. The list
 * readers walk an XmlNodeList, create one object per element, store a position label in state[0]
 * and hand each element to a ParserContextBase. readProjectFileInfo separately rewinds the stream
 * and inspects its first matching elements to record a file type and kind on the Project.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.runtime.CostValue;
import com.aspose.tasks.private_.runtime.CalendarUid;
import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.xml.XmlConvert;
import com.aspose.tasks.private_.xml.XmlElement;
import com.aspose.tasks.private_.xml.XmlNode;
import com.aspose.tasks.private_.xml.XmlNodeList;
import com.aspose.tasks.private_.xml.XmlReader;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collection.GenericDictionary;

class XmlUtils {

    public static final String SHARED_TEXT = StringDecoder.decode(new byte[]{});

    /**
     * Passed to XmlConvert.toDateTime in readRate as its list of formats.
     */
    private static final String[] noStrings = new String[]{};
    private static final char[] trimChars = new char[]{};
    /**
     * Holds two product names; indexOf returning 0 or 1 selects file kind 3 or 4 in
     * readProjectFileInfo, and any other text falls to kind 0.
     */
    private static final NameTable fileKindLookup = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    public static <TKey, TValue> TValue getOrDefault(GenericDictionary<TKey, TValue> dict, TKey key, TValue defValue) {
        // Does two lookups, containsKey then get_Item, so a key that is present but mapped to null
        // still returns null rather than defValue.
        return dict.containsKey(key) ? dict.get_Item(key) : defValue;
    }

    public static <TValue> TValue getOrDefaultByName(GenericDictionary<String, TValue> dict, String key, TValue defValue) {
        // A null key returns defValue without querying the dictionary at all.
        return key != null && dict.containsKey(key) ? dict.get_Item(key) : defValue;
    }

    // Sets missing values to zero.
    static double toValidDouble(double value) {

        // Treats NaN and values within Double.MIN_VALUE of -Double.MAX_VALUE as missing; any other
        // value, including infinities, passes through unchanged.
        return (DoubleUtils.isNaN(value)
                || (MathHelper.abs(value - (-1.7976931348623157E+308D)) <= Double.MIN_VALUE)) ?
                0.0D : value;
    }

    static int toValidInt(int value) {
        // Integer.MIN_VALUE is the missing marker produced by parseIntRounded for null or empty
        // text.
        if (value == Integer.MIN_VALUE) {
            return 0;
        }

        return value;
    }

    // Sets missing values to zero.
    static ValueAccumulator normalizeTimeSpan(ValueAccumulator span) {
        // ValueAccumulator.MIN_VALUE is what parseDuration returns for null text.
        if (ValueAccumulator.areEqual(span, ValueAccumulator.MIN_VALUE)) {
            return ValueAccumulator.ZERO.copy();
        }

        return span;
    }

    // Sets missing values to zero.
    static CostValue normalizeAmount(CostValue value) {
        // CostValue.MIN_VALUE is what parseDecimal and parseAmountInto produce for null text.
        if (CostValue.areEqual(value, CostValue.MIN_VALUE)) {
            return CostValue.ZERO.copy();
        }

        return value;
    }

    public static boolean parseBool(String s) {
        if (s != null) {
            try {
                // Only a FormatException triggers the integer fallback; other exceptions propagate
                // to the caller.
                return XmlConvert.toBoolean(s);

            } catch (FormatException e) {
                int[] i = {0};

                // Numeric text that toBoolean rejects is read as an int, so "5" gives true and "0"
                // gives false; text that is neither gives false.
                if (IntParser.tryParse(s, i)) {
                    return (i[0] != 0);
                }
            }
        }

        return false;
    }

    public static DateTimeValue readRate(Project project, String rate) {
        if (rate != null) {
            // The result is a copy, so the reassignment below never touches a value XmlConvert may
            // share.
            DateTimeValue result = XmlConvert.toDateTime(rate, noStrings).copy();

            if (new EvaluationChecker().isEvaluation(project)) {
                // In evaluation mode the year is forced to 2000 while month, day and time of day
                // are kept.
                result = new DateTimeValue(2000, result.getMonth(), result.getDay(), result.getHour(), result.getMinute(), result.getSecond(), result.getMillisecond());
            }

            return result;
        }

        // Null text yields the MIN_VALUE sentinel, which writeRate later skips.
        return DateTimeValue.MIN_VALUE.copy();
    }

    public static CostValue parseDecimal(String s) {
        if (s != null) {
            return XmlConvert.toDecimal(s);
        }

        return CostValue.MIN_VALUE.copy();
    }

    public static CostValue parseDecimalAdjusted(String s) {
        if (s != null) {
            // Scales the parsed decimal by a fixed CostValue factor; null text keeps the unscaled
            // MIN_VALUE sentinel.
            return CostValue.multiply(parseDecimal(s), new CostValue(StringDecoder.decode(new byte[]{})));
        }

        return CostValue.MIN_VALUE.copy();
    }

    public static double parseDouble(String s) {
        if (s == null) {
            return Double.NaN;
        }

        try {
            // XmlConvert is tried first; on FormatException DoubleUtils.parse gets the same text,
            // and its own failure is not caught here.
            return XmlConvert.toDouble(s);

        } catch (FormatException ignored) {
        }

        return DoubleUtils.parse(s);
    }

    public static int parseIntRounded(String s) {

        // Null or empty text gives Integer.MIN_VALUE, while text that fails to parse gives 0, so
        // the two cases stay distinguishable.
        if (!StringUtil.isNullOrEmpty(s)) {
            try {
                // The text is parsed as a decimal and rounded to zero places before conversion, so
                // "2.4" yields 2.
                return TypeUtil.toInt(MathHelper.round(XmlConvert.toDecimal(s).copy(), 0), 15);

            } catch (FormatException ignored) {
            }

            return 0;
        }

        return Integer.MIN_VALUE;
    }

    public static int parseIntOrDefault(String s, int def) {
        // Only null uses def; an empty string reaches parseIntRounded and returns
        // Integer.MIN_VALUE, not def.
        return (s != null) ? parseIntRounded(s) : def;
    }

    public static NullableBool parseNullableBool(String s) {
        if (s != null) {
            // Unlike parseBool there is no numeric fallback here, so a FormatException from
            // toBoolean reaches the caller.
            return new NullableBool(XmlConvert.toBoolean(s), true);
        }

        return new NullableBool(false, false);
    }

    public static NullableBool parseNullableBoolOrDefault(String s, boolean def) {
        if (s != null) {
            return new NullableBool(XmlConvert.toBoolean(s), true);
        }

        // The default value is carried with its defined flag false, so writeNullableBool will not
        // write it.
        return new NullableBool(def, false);
    }

    public static ValueAccumulator parseDuration(String s) {
        // Non-null text is passed to Duration.parseSpan; null gives the MIN_VALUE sentinel that
        // writeTimeSpan skips.
        return (s != null) ? Duration.parseSpan(s) : ValueAccumulator.MIN_VALUE.copy();
    }

    /**
     * Supplies a fresh target object for each element parsed by readList.
     */
    public interface IFactory<T> {
        T create();
    }

    /**
     * The same state array is rewritten before each parse, so the reader always sees the label of
     * the element it is working on.
     */
    public static <T> ItemList<T> readList(XmlNodeList nodes, ParserContextBase reader, IFactory<T> factory, String path, String name, String[] state) {
        ItemList<T> result = new ItemList<>();

        int counter = 0;

        Iterator iterator = nodes.iterator();
        try {
            while (iterator.hasNext()) {
                // Nodes that are not elements, such as text or comments, are skipped and do not
                // advance counter.
                XmlElement element = TypeUtil.as((XmlNode) iterator.next(), XmlElement.class);
                if (element != null) {
                    // counter is the index among elements only, so the label matches the element's
                    // position in the returned list.
                    state[0] = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{path, name, counter++});
                    final T entity = factory.create();
                    reader.parse(element, entity, state);
                    result.addItem(entity);
                }
            }
        } finally {
            // ClosableIterator instances are disposed even when parsing throws, so the iterator is
            // released on every exit path.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Builds each list item from targetClass through TypeUtil.newInstance.
     */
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

    /**
     * Creates rates through collection.createDefaultRate, so each item starts from the
     * collection's own defaults.
     */
    private static class RateFactory implements IFactory {

        private final RateCollection collection;

        public RateFactory(RateCollection collection) {

            this.collection = collection;
        }

        public final Rate createRate() {
            return collection.createDefaultRate();
        }

        @Override
        public Object create() {
            return createRate();
        }
    }

    public static <T> ItemList<T> readListOfClass(Class<T> type, XmlNodeList nodes, ParserContextBase reader, String path, String name, String[] state) {
        // Used when entities can be created from their class alone.
        return readList(nodes, reader, new ClassFactory<>(type), path, name, state);
    }

    public static ItemList<Rate> readRates(XmlNodeList nodes, ParserContextBase reader, String path, String name, RateCollection collection, String[] state) {
        // Used for rates, which must be created by their owning RateCollection.
        return readList(nodes, reader, new RateFactory(collection), path, name, state);
    }

    /**
     * Works like readList with Task as the entity, plus an optional second parse by linker and a
     * final baseline pass.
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
                    // The main reader fills the task and adds it to the result before linker, if
                    // any, parses the same element into the same task.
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
                // Runs after the XML loop, over the baselines that parsing attached to each task,
                // giving each one its own task as parent.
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

    public static XmlElement getFirstChild(XmlElement node, String name) {
        XmlNodeList list = node.getElementsByTagName(name);
        // Returns the first entry of getElementsByTagName, or null when the list is empty.
        if (list.getCount() > 0) {
            return (XmlElement) list.item(0);
        }

        return null;
    }

    public static CalendarUid getOptionalString(XmlElement node, String name) {
        if (node == null) {
            return CalendarUid.EMPTY;
        }

        XmlElement child = node.getChild(name);
        // A null node, a missing child or empty inner text all give CalendarUid.EMPTY.
        if (child == null || StringUtil.isNullOrEmpty(child.getInnerText())) {
            return CalendarUid.EMPTY;
        }

        return new CalendarUid(child.getInnerText());
    }

    public static String getChildText(XmlElement node, String name) {
        if (node == null) {
            return null;
        }

        // Returns null for a null node or a missing child, but an empty string when the child
        // exists and has no text.
        XmlElement child = node.getChild(name);

        if (child != null) {
            return child.getInnerText();
        } else {
            return null;
        }
    }

    public static void readProjectFileInfo(InputStream2 stream, Project project) {
        int fileType = 0;

        int fileKind = 0;

        // Rewinds to the start so the scan sees the document from its first node, whatever the
        // stream position was.
        stream.seek(0L, 0);

        XmlReader rd = new XmlReader(stream);

        forLoop:
        while (rd.read()) {
            if (rd.getNodeType() == 1) // NodeType.Element
            {
                // The first element matching either name decides fileType; elements matching
                // neither are skipped.
                if (StringUtil.areEqual(rd.getLocalName(), StringDecoder.decode(new byte[]{}))) {
                    fileType = 2;

                    // Find file kind
                    while (rd.read()) {
                        // Scans the following elements for the one naming the product, skipping
                        // any others.
                        if (rd.getNodeType() == 1 //NodeType.Element
                                && StringUtil.areEqual(rd.getLocalName(), StringDecoder.decode(new byte[]{}))) {
                            // An empty product element leaves fileKind at 0 but still ends the
                            // scan.
                            if (!rd.isEmptyElement()) {

                                String productName = rd.readString();

                                switch (fileKindLookup.indexOf(productName)) {
                                    case 0:
                                        fileKind = 3;
                                        break;

                                    case 1:
                                        fileKind = 4;
                                        break;

                                    default:
                                        fileKind = 0;
                                        break;
                                }
                            }

                            // Leaves both loops; if no product element is found, the inner loop
                            // ends at end of input and the break below ends the outer one.
                            break forLoop;
                        }
                    }
                    break;
                }

                if (StringUtil.areEqual(rd.getLocalName(), StringDecoder.decode(new byte[]{}))) {
                    // fileKind stays 0 for this file type because no product element is searched
                    // for.
                    fileType = 1;

                    break;
                }
            }
        }

        // When no matching element exists, the project still gets file info with type 0 and kind
        // 0.
        project.setFileInfo(new ProjectFileInfo(fileType, fileKind));
    }

    public static XmlElement createChild(XmlElement node, String name) {
        // Returns null when node is null or not attached to a document; otherwise the new element
        // is appended after existing children.
        if (node != null && node.getOwnerDocument() != null) {
            XmlElement result;

            result = node.getOwnerDocument().createElement(name);

            node.appendChild(result);
            return result;
        }

        return null;
    }

    public static void writeAmount(XmlElement node, String name, CostValue value) {
        // The MIN_VALUE sentinel means missing, so no element is written.
        if (CostValue.notEqual(value, CostValue.MIN_VALUE)) {
            writeText(node, name, XmlConvert.toString(value.copy()));
        }
    }

    public static void writeText(XmlElement node, String name, String value) {
        // Does nothing for a null node, a detached node or a null value; an empty string still
        // writes an empty element.
        if (node != null && node.getOwnerDocument() != null && value != null) {
            XmlElement result;

            result = node.getOwnerDocument().createElement(name);

            result.setInnerText(value);
            node.appendChild(result);
        }
    }

    public static void writeInt(XmlElement node, String name, int value) {
        // Integer.MIN_VALUE is the missing sentinel, so it is the only value skipped.
        if (value > Integer.MIN_VALUE)
            writeText(node, name, XmlConvert.toString(value));
    }

    public static void writeBoolean(XmlElement node, String name, boolean value) {
        writeText(node, name, value ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
    }

    public static void writeNullableBool(XmlElement node, String name, NullableBool value) {
        // An undefined value writes nothing, whatever its stored boolean is.
        if (value.isDefined()) {
            writeText(node, name, value.getValue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
        }
    }

    public static void writeDouble(XmlElement node, String name, double value) {
        // NaN, which parseDouble returns for null text, is skipped.
        if (!DoubleUtils.isNaN(value)) {
            writeText(node, name, XmlConvert.toString(value));
        }
    }

    public static void writeRate(XmlElement node, String name, DateTimeValue rate, String suffix, Project project) {
        // The MIN_VALUE sentinel from readRate is skipped, so only real dates reach the registry.
        if (DateTimeValue.notEqual(rate, DateTimeValue.MIN_VALUE)) {
            DateTimeValue value = rate.copy();
            registerAndWriteRate(node, name, value, suffix, project);
        }
    }

    public static void writeRateSimple(XmlElement node, String name, DateTimeValue rate, Project project) {
        writeRate(node, name, rate.copy(), StringDecoder.decode(new byte[]{}), project);
    }

    public static void writeDuration(XmlElement node, String name, Duration duration) {

        writeTimeSpan(node, name, duration.getTimeSpanValue().copy());
    }

    public static void writeTimeSpan(XmlElement node, String name, ValueAccumulator value) {

        if (ValueAccumulator.notEqual(value, ValueAccumulator.MIN_VALUE)) {
            // Seconds appear alone when milliseconds are zero, otherwise they are formatted
            // together with the milliseconds.
            String units = value.getMilliseconds() == 0 ? IntParser.format(value.getSeconds()) : StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{value.getSeconds(), value.getMilliseconds()});

            writeText(node, name, StringUtil.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{TypeUtil.toInt(value.getTotalHours(), 14), value.getMinutes(), units}));
        }
    }

    public static void registerAndWriteRate(XmlElement node, String name, DateTimeValue rate, String suffix, Project project) {
        // The date is registered with the project's DateRegistry before it is written, so every
        // written rate is also recorded there.
        DateRegistry.forDate(project, rate.copy()).add(rate);
        writeText(node, name, XmlConvert.toString(rate.copy(), suffix));
    }

    private static String stripChars(String s) {
        return StringUtil.trim(s, trimChars);
    }

    public static boolean parseAmountInto(String s, CostValue[] val) {

        if (s == null) {
            // Null text is reported as a successful parse of the MIN_VALUE sentinel; callers must
            // pass a one-element array.
            CostValue.MIN_VALUE.copyTo(val[0]);
            return true;

        } else {
            // Non-null text is parsed with invariant culture, so the result does not depend on the
            // current locale.
            return CostValue.tryParse(s, 39, CultureInfo.getInvariantCulture(), val);
        }
    }

    public static boolean parseDoubleInto(String s, double[] d) {
        if (s == null) {
            // Null gives 0.0 and success here, whereas parseDouble gives NaN for null.
            d[0] = 0.0D;
            return true;
        }

        // Trimming happens before the infinity checks so surrounding trimChars do not block a
        // match.
        s = stripChars(s);

        if (StringDecoder.decode(new byte[]{}).equals(s)) {
            d[0] = Double.NEGATIVE_INFINITY;
            return true;

        } else if (StringDecoder.decode(new byte[]{}).equals(s)) {
            d[0] = Double.POSITIVE_INFINITY;
            return true;
        }

        boolean tryParse = DoubleUtils.tryParse(s, 164, CultureInfo.getInvariantCulture(), d);
        if (!tryParse) {
            return false;
        }

        // Only an exact zero passes this test; a leading '-' then sets -0.0, so "-0" keeps its
        // sign.
        if (MathHelper.abs(d[0]) < Double.MIN_VALUE) {
            // Try to restore negative zero
            if (s.charAt(0) == '-') {
                d[0] = (-0.0D);
            }
        }

        return true;
    }

    public static <T> void forEachChild(Iterable<T> collection, XmlElement node, ElementWriter<T> action, String name) {
        int counter = 0;

        Iterator<T> iterator = collection.iterator();
        try {
            while (iterator.hasNext()) {
                // Each item gets a new child element named name and its zero-based index; if node
                // is null or detached, createChild passes null to action.
                action.write(iterator.next(), createChild(node, name), counter++);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
    }

    public static void readChildrenInto(XmlNodeList intoNodes, ParserContextBase reader, Object into, String path, String name, String[] state) {
        // A null list parses nothing and leaves state unchanged.
        if (intoNodes == null) {
            return;
        }

        for (int i = 0; i < intoNodes.getCount(); i++) {
            state[0] = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{path, name, i});
            // Every node must be an element because of the cast, and every node is parsed into the
            // same into object.
            reader.parse((XmlElement) intoNodes.item(i), into, state);
        }
    }

    public static <K, String> String getOrNull(GenericDictionary<K, String> dict, K key) {
        // Gives null for a missing key.
        return getOrDefault(dict, key, null);
    }

    public static <K, V> V getOrCreateDefault(GenericDictionary<K, V> dict, K key, Class<V> cls) {
        // The default is computed from cls on every call, even when the key is present.
        return getOrDefault(dict, key, TypeUtil.<V>defaultValue(cls));
    }

}
