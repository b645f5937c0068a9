/*
 * Writes CSS @font-face blocks and class rules as text to a SuppressibleSource over a stream, and
 * remembers what it wrote so callers can avoid duplicates. The addFontFace overloads fill in
 * default style, stretch and weight and end in addFontFaceFull, which only searches the entries
 * list. The tryAddFontFace overloads run that search and, when nothing matches, record the face
 * and write it; registerFontFace records a face without writing it. Rules go into the rules map
 * under generated or given names, and the map's size plus the counts passed to writeRaw decide
 * when a stream position is added to pageBreaks, once per 4095 rules. getText flushes and reads
 * the whole stream back, and close releases the writer, after which nothing more can be written.
 */
package com.aspose.tasks.private_.css;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.private_.Exceptions.GcHelper;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.budget.ObjectEquality;
import com.aspose.tasks.private_.Exceptions.UriHelper;
import com.aspose.tasks.private_.html.HtmlUtils;
import com.aspose.tasks.private_.io.InputStream2;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.runtime.Instantiable;
import com.aspose.tasks.private_.suppress.SuppressibleSource;
import com.aspose.tasks.private_.html.CssWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.aspose.tasks.private_.runtime.ClosableIterator;

/// <summary>Writes font-face to stream.</summary>
public class FontFaceWriter implements ClosableIterator {
    /**
     * Every write goes through this writer; release sets it to null.
     */
    private SuppressibleSource writer;

    /**
     * Numbers generated rule names; nextRuleKey uses the current value and then increments it, so
     * the first generated name is built from 1.
     */
    private int counter = 1;
    /**
     * Maps each rule name to its rule, and its size counts towards page breaks. Names from addRule
     * and addRuleWithKey are stored without the leading dot that the rendered header gets.
     */
    private final Map<String, CssRule> rules = new HashMap<String, CssRule>();
    /**
     * Font faces already written or registered; addFontFaceFull searches them in order.
     */
    private final java.util.List<FontFaceEntry> entries = new ArrayList<FontFaceEntry>();
    /**
     * The files already embedded, by font name.
     */
    private final Map<String, java.util.Set<String>> registeredFonts = new HashMap<String, java.util.Set<String>>();
    private InputStream2 defaultStream = null;
    /**
     * Stream positions, each taken after a flush, at which a page break falls.
     */
    private final List<Integer> pageBreaks = new ArrayList<Integer>();
    private CssWriter settings;
    /**
     * Rules written through writeRaw: they are not in the rules map but still count towards the
     * next page break, and the count is reset to 0 when a break falls due there.
     */
    private int pendingCount = 0;

    private SuppressibleSource getWriter() {
        return writer;
    }

    private void setWriter(SuppressibleSource value) {
        writer = value;
    }

    private String fontName;

    protected FontFaceWriter(SuppressibleSource writer, CssWriter settings) {
        setWriter(writer);
        this.settings = settings;

        // Takes the stream from the writer's base stream; getStream, the page-break positions and
        // getText all use it.
        setStream(getWriter().getBaseStream());
    }

    /// <summary>Creates instance of FontFaceWriter.</summary>
    /// <param name="stream">Stream</param>
    /// <param name="settings">Html settings.</param>
    /// <param name="fontName">Font name.</param>
    public FontFaceWriter(InputStream2 stream, CssWriter settings, String fontName) {
        this(new SuppressibleSource(stream), settings);

        // Replaces the stream that the delegated constructor took from the writer, so getStream
        // returns exactly the stream passed here.
        setStream(stream);
        setFontName(fontName);
    }

    /// <summary>Gets or sets font name.</summary>
    public final String getFontName() {
        return fontName;
    }

    /// <summary>Gets or sets font name.</summary>
    public final void setFontName(String value) {
        fontName = value;
    }

    private InputStream2 stream;

    /// <summary>Gets stream.</summary>
    public final InputStream2 getStream() {
        return stream;
    }

    private void setStream(InputStream2 value) {
        stream = value;
    }

    /// <summary>Gets list of page breaks.</summary>
    public final List<Integer> getPageBreaks() {
        return pageBreaks;
    }

    /// <summary>Sets suppression mode of the underlying writer.</summary>
    public final void setCompact(boolean suppress) {
        // Passes the flag straight to the writer; SuppressibleSource decides what suppression
        // does.
        getWriter().setSuppressed(suppress);
    }

    /// <summary>Checks whether the font face is already registered.</summary>
    /// <param name="fontFamily">Font family.</param>
    /// <param name="source">Font source.</param>
    /// <returns>True if already registered, False otherwise.</returns>
    public final boolean addFontFace(String fontFamily, String source) {
        // Uses STYLE_0 as the default, and through the next overloads STRETCH_0 and WEIGHT_0.
        return addFontFaceStyled(fontFamily, source, com.aspose.tasks.private_.css.FontStyle.STYLE_0);
    }

    /// <summary>Checks whether the font face is already registered.</summary>
    /// <param name="fontFamily">Font family.</param>
    /// <param name="source">Font source.</param>
    /// <param name="style">Font style.</param>
    /// <returns>True if already registered, False otherwise.</returns>
    public final boolean addFontFaceStyled(String fontFamily, String source, com.aspose.tasks.private_.css.FontStyle style) {
        return addFontFaceStretched(fontFamily, source, style, com.aspose.tasks.private_.css.FontStretch.STRETCH_0);
    }

    /// <summary>Checks whether the font face is already registered.</summary>
    /// <param name="fontFamily">Font family.</param>
    /// <param name="source">Font source.</param>
    /// <param name="style">Font style.</param>
    /// <param name="stretch">Font stretch.</param>
    /// <returns>True if already registered, False otherwise.</returns>
    public final boolean addFontFaceStretched(String fontFamily, String source, com.aspose.tasks.private_.css.FontStyle style, com.aspose.tasks.private_.css.FontStretch stretch) {
        return addFontFaceFull(fontFamily, source, style, stretch, com.aspose.tasks.private_.css.FontWeight.WEIGHT_0);
    }

    /// <summary>Checks whether the font face is already registered.</summary>
    /// <param name="fontFamily">Font family.</param>
    /// <param name="source">Font source.</param>
    /// <param name="style">Font style.</param>
    /// <param name="stretch">Font stretch.</param>
    /// <param name="weight">Font weight.</param>
    /// <returns>True if already registered, False otherwise.</returns>
    public final boolean addFontFaceFull(String fontFamily, String source, com.aspose.tasks.private_.css.FontStyle style, com.aspose.tasks.private_.css.FontStretch stretch, com.aspose.tasks.private_.css.FontWeight weight) {
        // Building the key throws ArgumentNullException when fontFamily is null or empty, before
        // any search.
        FontFaceKey key = new FontFaceKey(StringUtil.normalize(fontFamily), style, weight, stretch);
        final Iterator<FontFaceEntry> enumerator = entries.iterator();
        try {
            while (enumerator.hasNext()) {
                final FontFaceEntry entry = enumerator.next();
                // A match needs the same family ignoring case, equal weight, style and stretch,
                // and a non-null source that fontNamesEqual accepts against the stored source. A
                // null source therefore never counts as registered.
                if (entry.key.matches(key.copy()) && (source != null && com.aspose.tasks.private_.css.FontFaceWriter.fontNamesEqual(source, entry.source))) {
                    return true;
                }
            }

            return false;
        } finally {
            // Runs on every return from the try. It disposes the iterator only when it implements
            // ClosableIterator.
            if (TypeUtil.as(enumerator, ClosableIterator.class) != null) {
                ((ClosableIterator) enumerator).dispose();
            }
        }
    }

    /**
     * Same defaults as addFontFace: STYLE_0, STRETCH_0 and WEIGHT_0.
     */
    public final boolean tryAddFontFace(String fontFamily, String source) {
        return tryAddFontFaceStyled(fontFamily, source, com.aspose.tasks.private_.css.FontStyle.STYLE_0);
    }

    public final boolean tryAddFontFaceStyled(String fontFamily, String source, com.aspose.tasks.private_.css.FontStyle style) {
        return tryAddFontFaceStretched(fontFamily, source, style, com.aspose.tasks.private_.css.FontStretch.STRETCH_0);
    }

    public final boolean tryAddFontFaceStretched(String fontFamily, String source, com.aspose.tasks.private_.css.FontStyle style, com.aspose.tasks.private_.css.FontStretch stretch) {
        return tryAddFontFaceFull(fontFamily, source, style, stretch, com.aspose.tasks.private_.css.FontWeight.WEIGHT_0);
    }

    /// <summary>Registers and writes the font face unless it is already registered.</summary>
    /// <returns>True if added, False if already exist.</returns>
    public final boolean tryAddFontFaceFull(String fontFamily, String source, com.aspose.tasks.private_.css.FontStyle style, com.aspose.tasks.private_.css.FontStretch stretch, com.aspose.tasks.private_.css.FontWeight weight) {
        // A true result from the search means a matching face exists, so nothing is written and
        // false is returned.
        if (addFontFaceFull(fontFamily, source, style, stretch, weight))
            return false;

        FontFaceKey key = new FontFaceKey(StringUtil.normalize(fontFamily), style, weight, stretch);
        FontFaceEntry entry = new FontFaceEntry();
        // Copies the key's fields into the key object the entry already holds, with fresh style,
        // weight and stretch objects.
        key.copyInto(entry.key);
        // The stored source is normalized, while the CSS below writes source exactly as given.
        entry.source = StringUtil.normalize(source);

        // The entry is recorded before writing, so a repeat call with the same face and source
        // finds it and returns false.
        entries.add(entry);
        TextBuilder builder = createFontFaceHeader(fontFamily, style, stretch, weight);
        // The source is written verbatim, so the caller supplies the full value; for example
        // url("a.ttf") yields a tab and src: url("a.ttf");
        builder.appendLine(StringUtil.format("\tsrc: {0};", new Object[]{source}));
        builder.appendLine("}");
        getWriter().write(builder.toString());

        return true;
    }

    /// <summary>Registers a font face without writing it.</summary>
    public final void registerFontFace(String fontFamily, String source, com.aspose.tasks.private_.css.FontStyle style, com.aspose.tasks.private_.css.FontWeight weight, com.aspose.tasks.private_.css.FontStretch stretch) {
        // Adds to the list used for duplicate checks. It writes no CSS and does not check for an
        // existing match.
        FontFaceEntry entry = new FontFaceEntry();
        // The parameter order here is weight then stretch, the reverse of the other methods; an
        // empty family throws here as it does in FontFaceKey.
        entry.key = new FontFaceKey(StringUtil.normalize(fontFamily), style, weight, stretch);
        entry.source = StringUtil.normalize(source);
        entries.add(entry);
    }

    /**
     * Records that the font of this name has been embedded from this file.
     */
    public final void registerFont(String fontName, String path) {
        // Creates the set on the first path for a name; adding a path that is already present
        // changes nothing.
        java.util.Set<String> paths = registeredFonts.get(fontName);
        if (paths == null) {
            paths = new java.util.HashSet<String>();
            registeredFonts.put(fontName, paths);
        }
        paths.add(path);
    }

    /**
     * Whether registerFont has recorded this font name with this file.
     */
    public final boolean containsFont(String fontName, String path) {
        java.util.Set<String> paths = registeredFonts.get(fontName);
        // False both for an unknown name and for a known name without this path.
        return paths != null && paths.contains(path);
    }

    /// <summary>Populates all font-face url's in one shot.</summary>
    /// <param name="fontFamily">Font family.</param>
    /// <param name="eotUrl">eot path.</param>
    /// <param name="woffUrl">woff path.</param>
    /// <param name="ttfUrl">ttf path.</param>
    /// <param name="style">Font style.</param>
    /// <param name="stretch">Font stretch.</param>
    /// <param name="weight">Font weight.</param>
    /// <returns>True if written, False if no url is given.</returns>
    public final boolean addFontFaceSources(String fontFamily, String eotUrl, String woffUrl, String ttfUrl, com.aspose.tasks.private_.css.FontStyle style, com.aspose.tasks.private_.css.FontStretch stretch, com.aspose.tasks.private_.css.FontWeight weight) {
        // With no non-empty url nothing is written, not even the header.
        if (StringUtil.isNullOrEmpty(eotUrl) && StringUtil.isNullOrEmpty(woffUrl) && StringUtil.isNullOrEmpty(ttfUrl))
            return false;

        TextBuilder builder = createFontFaceHeader(fontFamily, style, stretch, weight);

        TextBuilder sources = new TextBuilder();
        if (!StringUtil.isNullOrEmpty(eotUrl)) {
            // The eot url first gets a src declaration of its own, closed with a semicolon, and
            // then opens a second src list. Example with eot a.eot, woff a.woff and no ttf: tab
            // src: url("a.eot"); then tab src: a.eot format("embedded-opentype"), then tab a.woff
            // format("woff"); then the closing brace.
            sources.appendLine(StringUtil.format("\tsrc: url(\"{0}\");", new Object[]{eotUrl}));
            sources.appendFormat("\tsrc: {0} format(\"embedded-opentype\")", new Object[]{eotUrl});

            // The list ends with a semicolon only when no later format follows; otherwise a comma
            // continues it.
            if (StringUtil.isNullOrEmpty(woffUrl) && StringUtil.isNullOrEmpty(ttfUrl))
                sources.append(";" + "\n");
            else
                sources.append(",\n");
        }

        if (!StringUtil.isNullOrEmpty(woffUrl)) {
            // An empty buffer means no eot was given, so the woff url starts the src declaration;
            // otherwise it continues the list on a new tabbed line.
            sources.append(sources.getLength() == 0 ? "\tsrc: " : "\t");
            sources.appendFormat("{0} format(\"woff\")", new Object[]{woffUrl});

            if (StringUtil.isNullOrEmpty(ttfUrl))
                sources.append(";" + "\n");
            else
                sources.append(",\n");
        }

        // The ttf entry always ends the list, so it always carries the semicolon.
        if (!StringUtil.isNullOrEmpty(ttfUrl)) {
            sources.append(sources.getLength() == 0 ? "\tsrc: " : "\t");
            sources.appendFormat("{0} format(\"truetype\");", new Object[]{ttfUrl});
            sources.append("\n");
        }

        builder.append(sources);
        builder.appendLine("}");
        getWriter().write(builder.toString());

        return true;
    }

    /// <summary>Writes raw CSS counting the given number of rules towards the next page break.</summary>
    public final void writeRaw(String value, int rulesCount) {
        // Example: with no rules and pendingCount 0, writeRaw(text, 4095) brings the sum to 4095,
        // records a break at the position before text is written and resets pendingCount. A break
        // needs the sum to land exactly on a multiple of 4095, so going from 4094 to 4096 in one
        // call records none.
        pendingCount += rulesCount;
        if (isPageBreakDue()) {
            addPageBreakIfNeeded();
            // After the reset only rules.size() counts, until further writeRaw calls add to it.
            pendingCount = 0;
        }

        getWriter().write(value);
    }

    /// <summary>Adds rule to writer.</summary>
    public String addRule(CssRule rule) {
        String name = nextRuleKey();
        // The rule is stored first, so the page-break check counts it: if this is the 4095th rule,
        // the break position lies just before its text.
        rules.put(name, rule);

        addPageBreakIfNeeded();
        // The header is a dot plus the generated name, a class selector such as .name.
        getWriter().write(rule.render(StringUtil.concat(new String[]{".", name})));

        return name;
    }

    // A page break is due after every 4095 rules.
    private boolean isPageBreakDue() {
        // A break needs a stream and a positive total; a total of 0 would otherwise pass the
        // modulo test.
        return getStream() != null && rules.size() + pendingCount > 0 && (rules.size() + pendingCount) % 4095 == 0;
    }

    /// <summary>Adds page break into a set of page breaks if needed.</summary>
    public final void addPageBreakIfNeeded() {
        if (isPageBreakDue()) {
            // Flushing first makes buffered text reach the stream, so the recorded position comes
            // after everything written so far; the long position is cut to int.
            flushWriter();
            getPageBreaks().add((int) getStream().getPosition());
        }
    }

    /// <summary>Adds rule with custom name to writer.</summary>
    public String addRuleWithKey(CssRule rule, String ruleName) {
        // For a name that already exists nothing is stored, rendered or written, and the earlier
        // rule is kept; the name is still returned.
        if (!rules.containsKey(ruleName)) {
            rules.put(ruleName, rule);

            addPageBreakIfNeeded();
            getWriter().write(rule.render(StringUtil.concat(new String[]{".", ruleName})));
        }

        return ruleName;
    }

    /// <summary>Adds custom rule to writer.</summary>
    public String putRule(String ruleName, CssRule rule) {
        // Unlike addRuleWithKey, this replaces any rule under the same name and writes it again,
        // and the name is used as the whole header with no dot added.
        rules.put(ruleName, rule);

        addPageBreakIfNeeded();
        getWriter().write(rule.render(ruleName));

        return ruleName;
    }

    /// <summary>Checks if rule added to writer.</summary>
    /// <param name="rule">Rule.</param>
    /// <returns>True if rule added, False otherwise.</returns>
    public boolean containsRule(CssRule rule) {
        // Relies on CssRule.equals, so a different rule object with the same declarations counts
        // as added.
        return rules.containsValue(rule);
    }

    /// <summary>Checks if rule added to writer.</summary>
    /// <param name="ruleKey">Rule key.</param>
    /// <returns>True if rule added, False otherwise.</returns>
    public boolean hasRuleKey(String ruleKey) {
        return rules.containsKey(ruleKey);
    }

    /// <summary>Finds rule key by value.</summary>
    /// <param name="rule">Rule.</param>
    /// <returns>Rule key</returns>
    public String findRuleKey(CssRule rule) {
        String key = null;
        // Returns the name of the first rule with the same content; when several names hold equal
        // rules, which comes first depends on HashMap order. Returns null when none matches or
        // when rule is null.
        for (final Iterator<Map.Entry<String, CssRule>> enumerator = rules.entrySet().iterator(); enumerator.hasNext(); ) {
            final Map.Entry<String, CssRule> r = enumerator.next();
            if (r.getValue().isSameAs(rule)) {
                key = r.getKey();
                break;
            }
        }

        return key;
    }

    /// <summary>Gets the unique key for the next rule.</summary>
    /// <returns>Next rule key.</returns>
    public String nextRuleKey() {
        // Spaces in the style prefix become dots, so "a b" becomes "a.b". The counter, formatted
        // with the pattern "00", is appended and then incremented, so each call gives a new name.
        String prefix = StringUtil.replace(settings.getStylePrefix(), ' ', '.');
        String key = StringUtil.concat(new String[]{prefix, IntParser.format(counter, "00", HtmlUtils.getDefaultCulture().getNumberFormat())});
        ++counter;
        return key;
    }

    /// <summary>Flushes underlying writer.</summary>
    public void flushWriter() {
        getWriter().flush();
    }

    /// <summary>Gets the style sheet written so far, as text; the stream keeps its position.</summary>
    public final String getText() {
        // Flushes so buffered text is included, then reads from the start in 4096-byte chunks. It
        // puts the position back so later writes continue where they were, and decodes the bytes
        // as UTF-8.
        flushWriter();
        long position = getStream().getPosition();
        getStream().seek(0L, 0);
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = getStream().read(buffer, 0, buffer.length)) > 0) {
            bytes.write(buffer, 0, read);
        }
        getStream().setPosition(position);
        return new String(bytes.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /// <summary>Disposes writer instance.</summary>
    public void close() {
        // After release the writer is null, so a later write throws NullPointerException while a
        // second close does nothing more.
        release(true);
        GcHelper.suppressFinalize(this);
    }

    protected void release(boolean disposing) {
        if (disposing && getWriter() != null) {
            getWriter().close();
            setWriter(null);
        }
    }

    @Override
    public final void dispose() {
        // Lets the class serve as a ClosableIterator; disposing is the same as close.
        close();
    }

    /**
     * A font face recorded for duplicate checks: its key and its normalized source.
     */
    private static class FontFaceEntry extends Instantiable {
        public com.aspose.tasks.private_.css.FontFaceWriter.FontFaceKey key = new FontFaceKey();
        public String source;

        public FontFaceEntry() {
        }

        /**
         * The key is copied field by field into the target's existing key, not shared.
         */
        public void copyInto(com.aspose.tasks.private_.css.FontFaceWriter.FontFaceEntry r) {
            key.copyInto(r.key);
            r.source = source;
        }

        public com.aspose.tasks.private_.css.FontFaceWriter.FontFaceEntry copy() {
            com.aspose.tasks.private_.css.FontFaceWriter.FontFaceEntry r = new com.aspose.tasks.private_.css.FontFaceWriter.FontFaceEntry();
            copyInto(r);
            return r;
        }

        private boolean matches(com.aspose.tasks.private_.css.FontFaceWriter.FontFaceEntry other) {
            return ObjectEquality.areEqual(other.key, key) && ObjectEquality.areEqual(other.source, source);
        }

        public Object clone() {
            return copy();
        }

        public boolean equals(Object obj) {
            if (ObjectEquality.referenceEquals(null, obj))
                return false;
            if (ObjectEquality.referenceEquals(this, obj))
                return true;

            if (!(obj instanceof com.aspose.tasks.private_.css.FontFaceWriter.FontFaceEntry))
                return false;

            return matches((com.aspose.tasks.private_.css.FontFaceWriter.FontFaceEntry) obj);
        }

        public Object Clone() {
            return clone();
        }

        public void CloneTo(Object target) {
            // The cast throws ClassCastException when target is not a FontFaceEntry.
            copyInto((com.aspose.tasks.private_.css.FontFaceWriter.FontFaceEntry) target);
        }
    }

    /**
     * The four attributes that identify a font face, compared by matches.
     */
    private static class FontFaceKey extends Instantiable {
        private String family;
        private FontWeight weight;
        private FontStyle style;
        private FontStretch stretch;

        public FontFaceKey() {
        }

        public FontFaceKey(String fontFamily, FontStyle style, FontWeight weight, FontStretch stretch) {
            this();
            // Every font-face path builds this key, so a null or empty family always ends in
            // ArgumentNullException.
            if (StringUtil.isNullOrEmpty(fontFamily))
                throw new ArgumentNullException("fontFamily");

            setFamily(fontFamily);
            setStyle(style);
            setWeight(weight);
            setStretch(stretch);
        }

        public final String getFamily() {
            return family;
        }

        public final void setFamily(String value) {
            family = value;
        }

        public final FontWeight getWeight() {
            return weight;
        }

        public final void setWeight(FontWeight value) {
            weight = value;
        }

        public final FontStyle getStyle() {
            return style;
        }

        public final void setStyle(FontStyle value) {
            style = value;
        }

        public final FontStretch getStretch() {
            return stretch;
        }

        public final void setStretch(FontStretch value) {
            stretch = value;
        }

        public final boolean matches(com.aspose.tasks.private_.css.FontFaceWriter.FontFaceKey other) {
            // Family compares ignoring case; weight, style and stretch must be non-null here, or
            // the call throws NullPointerException.
            return StringUtil.equalsIgnoreCase(getFamily(), other.getFamily()) && getWeight().equals(other.getWeight()) && getStyle().equals(other.getStyle()) && getStretch().equals(other.getStretch());
        }

        public boolean equals(Object obj) {
            if (TypeUtil.isInstance(obj, com.aspose.tasks.private_.css.FontFaceWriter.FontFaceKey.class))
                return matches(TypeUtil.cast(obj, com.aspose.tasks.private_.css.FontFaceWriter.FontFaceKey.class).copy());
            return false;
        }

        public int hashCode() {
            // Weights the four hashes by 1, 101, 1009 and 10007, so that swapping attribute values
            // tends to change the result; the family hash is taken as written, with case.
            return getFamily().hashCode() + 101 * getStyle().hashCode() + 1009 * getWeight().hashCode() + 10007 * getStretch().hashCode();
        }

        public void copyInto(com.aspose.tasks.private_.css.FontFaceWriter.FontFaceKey r) {
            r.setFamily(getFamily());
            // New weight, style and stretch objects are built from the source's values instead of
            // sharing its instances; the family string itself is shared.
            r.setWeight(new com.aspose.tasks.private_.css.FontWeight(weight.getValue()));
            r.setStyle(new FontStyle(style.getValue()));
            r.setStretch(new FontStretch(stretch.getValue()));
        }

        public com.aspose.tasks.private_.css.FontFaceWriter.FontFaceKey copy() {
            com.aspose.tasks.private_.css.FontFaceWriter.FontFaceKey r = new com.aspose.tasks.private_.css.FontFaceWriter.FontFaceKey();
            copyInto(r);
            return r;
        }

        public Object clone() {
            return copy();
        }

        public Object Clone() {
            return clone();
        }

        public void CloneTo(Object target) {
            copyInto((com.aspose.tasks.private_.css.FontFaceWriter.FontFaceKey) target);
        }
    }

    /// <summary>Compares font names as URIs when both parse as such, else as text.</summary>
    public static boolean fontNamesEqual(String name1, String name2) {
        // The same reference, including both null, counts as equal; exactly one null does not.
        if (ObjectEquality.referenceEquals(name1, name2))
            return true;
        if (null == name2 || null == name1)
            return false;

        UriHelper uri1 = null;
        UriHelper uri2 = null;

        UriHelper[] out_uri1 = new UriHelper[] { uri1 };
        UriHelper[] out_uri2 = new UriHelper[] { uri2 };
        // The second name is parsed only when the first succeeds, and a UriHelper.compare result
        // of 0 means equal.
        boolean bothUrls = UriHelper.tryCreate(name1, 0, out_uri1) && UriHelper.tryCreate(name2, 0, out_uri2);
        uri1 = out_uri1[0];
        uri2 = out_uri2[0];
        if (bothUrls)
            return UriHelper.compare(uri1, uri2, 60, 3, 3) == 0;

        // Names that are not both URIs compare as text ignoring case, so "Arial" and "arial" are
        // equal.
        return StringUtil.equalsIgnoreCase(name1, name2);
    }

    private static TextBuilder createFontFaceHeader(String fontFamily, com.aspose.tasks.private_.css.FontStyle style, com.aspose.tasks.private_.css.FontStretch stretch, com.aspose.tasks.private_.css.FontWeight weight) {
        // Builds the opening of a block; for family Arial that is @font-face {, then a tab and
        // font-family:"Arial"; then lowercased style, weight and stretch lines. Callers add the
        // src lines and the closing brace.
        TextBuilder builder = new TextBuilder();
        builder.appendLine("@font-face {");
        builder.appendLine(StringUtil.format("\tfont-family:\"{0}\";", new Object[]{fontFamily}));
        builder.appendLine(StringUtil.format("\tfont-style: {0};", new Object[]{StringUtil.toLower(style.toString())}));
        builder.appendLine(StringUtil.format("\tfont-weight: {0};", new Object[]{StringUtil.toLower(weight.toString())}));
        builder.appendLine(StringUtil.format("\tfont-stretch: {0};", new Object[]{StringUtil.toLower(stretch.toString())}));
        return builder;
    }
}
