/*
 * Writes HTML through an IndentWriter. Open tags sit on a stack of (tag, parent) pairs, and inline
 * styles are collected into CSS rules held by a FontFaceWriter, which gives them back as class
 * names. Callers open a tag and add attributes, then may start a pending rule, add declarations
 * and render it as a class. Closing pops the stack and makes the parent current; closing the head
 * first writes a stylesheet link. Subclasses can rename tags and attributes and hook each tag
 * opening.
 */
package com.aspose.tasks.private_.html;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.GcHelper;
import com.aspose.tasks.exceptions.InvalidOperationException;
import com.aspose.tasks.private_.css.CssRule;
import com.aspose.tasks.private_.css.FontFaceWriter;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.io.StreamWriter;
import com.aspose.tasks.private_.xml.IndentWriter;

import java.util.LinkedList;
import java.util.List;
import java.util.Stack;
import com.aspose.tasks.private_.runtime.ClosableIterator;

public class HtmlWriter implements ClosableIterator {
    protected static final Encoding emptySink = Encoding.getUTF8();
    private IndentWriter writer;
    private HtmlTag currentTag;
    private final Stack<TagPair> tagStack = new Stack<TagPair>();
    /**
     * The rule being built between beginRenderStyle and a renderStyles call; it is null otherwise,
     * and addStyle and renderStyles then throw.
     */
    private CssRule pendingStyles;
    private FontFaceWriter styleRegistry;
    private final ElementWriter tagBuilder;
    private boolean closed;

    /**
     * Output is indented with one tab per nesting level.
     */
    public HtmlWriter(StreamWriter source, FontFaceWriter fontFaceWriter) {
        this.writer = new IndentWriter(source);
        this.tagBuilder = new ElementWriter(this);
        this.writer.setIndentChar('\t');
        this.writer.setIndentSize(1);
        this.writer.setLineSpacing(1);
        this.styleRegistry = fontFaceWriter;
    }

    protected final HtmlTag getCurrentTag() {
        return this.currentTag;
    }

    protected final void setCurrentTag(HtmlTag value) {
        this.currentTag = value;
    }

    public final IndentWriter getWriter() {
        return this.writer;
    }

    /**
     * Example: "a b" is written as is; "a  b" becomes "a", two &#160; and "b"; a leading single
     * space becomes &#160;. With breakOnCarriageReturn a '\r' flushes the text and is dropped;
     * otherwise it counts as whitespace.
     */
    public void writeText(String text, boolean breakOnCarriageReturn, boolean nbspOnBreak) {
        TextBuilder buffer = new TextBuilder();
        for(int index = 0; index < text.length(); ++index) {
            char current = text.charAt(index);
            if(breakOnCarriageReturn && current == '\r') {
                this.writer.writeText(buffer.toString());
                buffer.remove(0, buffer.getLength());
                if(nbspOnBreak) {
                    this.tagBuilder.writeNbsp();
                }
            } else if(!CharUtil.isWhiteSpace(current)) {
                buffer.append(current);
            } else {
                // A single space after text is kept; any other whitespace run becomes non-breaking spaces.
                int count = countWhitespace(text, index);
                if(breakOnCarriageReturn) {
                    // Cuts the run at the next '\r', so that character reaches the top branch on a
                    // later pass: for "a \rb" the run at index 1 shrinks from 2 to 1, and the
                    // space is appended to "a".
                    int carriageReturn = text.indexOf('\r', index);
                    if(carriageReturn >= 0 && carriageReturn < index + count) {
                        count = carriageReturn - index;
                    }
                }
                if(count == 1 && buffer.getLength() != 0) {
                    buffer.append(current);
                } else {
                    this.writer.writeText(buffer.toString());
                    buffer.remove(0, buffer.getLength());
                    // Skips the rest of the run, minus one for the loop's own increment, and
                    // writes one &#160; per whitespace character.
                    for(index += count - 1; count != 0; --count) {
                        this.tagBuilder.writeNbsp();
                    }
                }
            }
        }

        // Writes any text left after the last whitespace run or carriage return.
        if(buffer.getLength() != 0) {
            this.writer.writeText(buffer.toString());
        }

    }

    public void writeFormatted(String format, Object... args) {
        this.writer.writeText(StringUtil.format(format, args));
    }

    public void openTag(int tagId) {
        this.openTag(tagId, null);
    }

    public void writeIeComment() {
        this.writer.writeRaw("<!--[if IE]>  <html class=\"ie\"> <![endif]-->");
    }

    /**
     * The onOpenTag hook runs before the start tag is written; the new tag becomes current and is
     * pushed with the previous stack top as its parent.
     */
    public void openTag(int tagId, String value) {
        HtmlTag tag = new HtmlTag(tagId);
        this.onOpenTag(tagId);
        if(value == null) {
            this.writer.startTag(this.getTagName(tag));
        } else {
            this.writer.startTagWithValue(this.getTagName(tag), value);
        }
        this.setCurrentTag(tag);
        this.pushTag(this.getCurrentTag());
    }

    public void closeElement() {
        this.closeCurrent();
        this.writer.closeElement();
    }

    public void closeLine() {
        this.closeCurrent();
        this.writer.closeLine();
    }

    /**
     * On an empty stack nothing is popped and the current tag stays the same, but the caller still
     * tells IndentWriter to close.
     */
    private void closeCurrent() {
        TagPair pair = this.popTag();
        if(pair == null) {
            return;
        }

        // Closing the head element emits the stylesheet link first.
        if(this.getCurrentTag().getId() == 4) {
            this.writeStylesheetLink();
        }

        // The parent recorded at push becomes current; it is null after the outermost tag closes.
        this.setCurrentTag(pair.getSecond());
    }

    /**
     * Writes a link with rel stylesheet, type text/css and the registry's font name as href, and
     * only when that name is non-empty. The link goes through the same stack: head is already
     * popped, so the link records head's parent and is popped again before head's own close is
     * written.
     */
    private void writeStylesheetLink() {
        if(!StringUtil.isNullOrEmpty(this.styleRegistry.getFontName())) {
            (new ElementWriter(this)).openTag(9).addAttribute(26, "stylesheet", false).addAttribute(34, "text/css", false).addAttribute(15, this.styleRegistry.getFontName(), false).closeTag();
        }

    }

    /**
     * Names go through getAttributeName, so subclasses control their case.
     */
    public void writeAttribute(int attributeId, String value) {
        this.writer.writeAttribute(this.getAttributeName(new HtmlAttribute(attributeId)), value);
    }

    public void beginRenderStyle() {
        this.pendingStyles = new CssRule();
    }

    public void addStyle(int propertyId, String value) {
        if(this.pendingStyles == null) {
            throw new InvalidOperationException("Call \"BeginRenderStyle\" method before adding styles.");
        } else {
            this.pendingStyles.addDeclaration(propertyId, value);
        }
    }

    /**
     * Reuses the key of an equal registered rule or registers a new rule, writes the key as the
     * class attribute and clears the pending rule. The key is deduplicated first, so "c1 c1.c2" is
     * written as "c1 c2".
     */
    public String renderStyles() {
        if(this.pendingStyles == null) {
            throw new InvalidOperationException("Call \"BeginRenderStyle\" method before render styles.");
        } else {
            String key = this.styleRegistry.containsRule(this.pendingStyles)?this.styleRegistry.findRuleKey(this.pendingStyles):this.styleRegistry.addRule(this.pendingStyles);
            this.writeAttribute(9, dedupeClasses(key));
            this.pendingStyles = null;
            return key;
        }
    }

    public String renderStyles(boolean[] alreadyRegistered) {
        return this.renderStyles(null, alreadyRegistered);
    }

    /**
     * A given key is used only for a newly registered rule; an equal existing rule keeps its own
     * key. No attribute is written, so the caller writes the class itself, for example through
     * writeClass.
     */
    public String renderStyles(String key, boolean[] alreadyRegistered) {
        if(this.pendingStyles == null) {
            throw new InvalidOperationException("Call \"BeginRenderStyle\" method before render styles.");
        } else {
            alreadyRegistered[0] = this.styleRegistry.containsRule(this.pendingStyles);
            String result = alreadyRegistered[0]?this.styleRegistry.findRuleKey(this.pendingStyles):(StringUtil.isNullOrEmpty(key)?this.styleRegistry.addRule(this.pendingStyles):this.styleRegistry.addRuleWithKey(this.pendingStyles, key));
            this.pendingStyles = null;
            return result;
        }
    }

    public void writeClass(String className) {
        this.writeAttribute(9, dedupeClasses(className));
    }

    /**
     * The first rule stored under a key is kept; later ones are ignored.
     */
    public void addStyleSheet(String key, CssRule rule) {
        if(!this.styleRegistry.hasRuleKey(key)) {
            this.styleRegistry.putRule(key, rule);
        }
    }

    protected String getTagName(HtmlTag tag) {
        return tag.getName();
    }

    protected String getAttributeName(HtmlAttribute attribute) {
        return attribute.getName();
    }

    /**
     * A no-op hook that subclasses may override.
     */
    protected void onOpenTag(int tagId) {
    }

    private void pushTag(HtmlTag tag) {
        HtmlTag parent = null;
        if(this.tagStack.size() != 0) {
            parent = this.tagStack.peek().getFirst();
        }

        TagPair pair = new TagPair(tag, parent);
        this.tagStack.push(pair);
    }

    /**
     * Returns null on an empty stack, so a close with no open tag does not throw.
     */
    private TagPair popTag() {
        return this.tagStack.size() == 0?null:this.tagStack.pop();
    }

    public void flush() {
        this.writer.flush();
    }

    public void newLine() {
        this.writer.newLine();
    }

    /**
     * Works only when disposing is true and the IndentWriter is still held, and sets it to null so
     * later calls return at once. When closed is set, output is flushed with a final newline and
     * the style registry is flushed and closed instead of disposing the writer.
     */
    protected void dispose(boolean disposing) {
        if(!disposing) {
            return;
        }

        if(this.writer == null) {
            return;
        }

        if(this.closed && this.writer != null) {
            this.writer.flush();
            this.writer.newLine();
            this.styleRegistry.flushWriter();
            this.styleRegistry.close();
            this.writer = null;
        }

        if(this.writer != null) {
            this.writer.dispose();
            this.writer = null;
        }

    }

    /**
     * Disposes the writer and then asks GcHelper to suppress finalization.
     */
    @Override
    public void dispose() {
        this.dispose(true);
        GcHelper.suppressFinalize(this);
    }

    /**
     * Length of the whitespace run that begins at start; 0 when that character is not whitespace.
     */
    private static int countWhitespace(String text, int start) {
        int count = 0;

        for(int index = start; index < text.length() && CharUtil.isWhiteSpace(text.charAt(index)); ++index) {
            ++count;
        }

        return count;
    }

    // Splits on spaces and dots and joins the distinct class names with single spaces.
    private static String dedupeClasses(String classNames) {
        List<String> names = new LinkedList<String>();
        String[] parts = StringUtil.split(classNames, new String[]{" ", "."}, 1);
        int count = parts.length;

        for(int index = 0; index < count; ++index) {
            String part = parts[index];
            if(!names.contains(part)) {
                names.add(part);
            }
        }

        return StringUtil.join(" ", names.toArray(new String[0]));
    }
}
