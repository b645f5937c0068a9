/*
 * Turns an RTF string into plain text, a formatted ExpressionSequence or a Layout. Each static
 * entry point makes a fresh instance, wraps the text in a TextReader and RtfLexer, and calls
 * parseTokens to build a node tree under root; depth, lexer and token hold parser state, so an
 * instance serves one parse. renderBody then walks the tree through writeNodes into an
 * RtfTextBuilder, while readFirstTextEntry hands the first embedded layout node to
 * RtfPictureParser. Exceptions are caught at the entry points and turned into null or an empty
 * string.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.io.TextReader;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class RtfTextExtractor {

    /**
     * Keyword names looked up by indexOf; the case labels in writeNodes are positions in this
     * table, so reordering entries changes which branch each keyword takes.
     */
    private static final NameTable KEYWORDS = new NameTable(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
    /**
     * Root node of type 1; the constructor makes this extractor its owner, so addChild spreads
     * that owner to every node. The outermost group is read as its first child.
     */
    private final RtfNode root = new RtfNode(1, StringDecoder.decode(new byte[]{}), false, 0);
    /**
     * Group nesting counter: raised on each group open, lowered on each close; nonzero at the end
     * marks unbalanced input.
     */
    private int depth;
    private RtfLexer lexer;
    private FormatState token;

    private RtfTextExtractor() {
        this.root.setOwner(this);
    }

    /**
     * Renders node's children from startIndex on. rawBuff collects byte keywords so consecutive
     * bytes decode together in the active encoding, and ucCount counts fallback characters still
     * to drop after a Unicode keyword, skip being how many follow each one. enc and skip are
     * locals, so font or skip changes inside a nested group do not leak back to the caller.
     */
    private void writeNodes(RtfTextBuilder builder, RtfNode node,
                            int startIndex, int skip,
                            Encoding encoding, Dictionary<Integer, FontDescriptor> fontTable) {
        ItemList<Byte> rawBuff = new ItemList<Byte>();
        Encoding enc = encoding;
        int ucCount = 0;
        int iLim = node.getChildren().size();

        for (int i = startIndex; i < iLim; i++) {
            RtfNode child = (RtfNode) node.getChildren().get(i);
            // Any non-byte node ends a byte run, so buffered bytes are flushed first and stay
            // ahead of the following text.
            if (child.getType() != 3 && rawBuff.size() > 0) {
                int[] tempSkip = new int[]{ucCount};
                flushBytes(builder, rawBuff, enc, tempSkip);
                ucCount = tempSkip[0];
            }
            switch (child.getType()) {
                case 0:
                case 4:
                    String text = child.getName();
                    int[] tempSkip = new int[]{ucCount};
                    writeString(builder, text, tempSkip);
                    ucCount = tempSkip[0];
                    break;
                case 2:
                    // Every branch of this inner switch ends in continue, so control never falls
                    // through into case 3.
                    switch (KEYWORDS.indexOf(child.getName())) {
                        case 2:
                            builder.reset();
                            continue;
                        case 3:
                            builder.addSeparator();
                            continue;
                        case 4:
                            builder.appendCharToOpenRun('\t');
                            builder.addSeparator();
                            continue;
                        case 5:
                            builder.appendChar('\t');
                            continue;
                        case 6:
                            // Only a keyword with a parameter selects a font. A missing table
                            // entry or a font without encoding falls back to the encoding this
                            // group inherited; otherwise the font's encoding is used, and the size
                            // is 20 unless the next sibling has a specific name whose parameter
                            // then gives it.
                            if (child.isFlag()) {
                                int fontId = child.getParameter();
                                boolean fail;
                                FontDescriptor[] tempFontDescr = new FontDescriptor[]{null};
                                fail = !fontTable.tryGetValue(Integer.valueOf(fontId), tempFontDescr) || tempFontDescr[0].getFont() == null;
                                FontDescriptor descr = tempFontDescr[0];
                                if (fail) {
                                    enc = encoding;
                                } else {
                                    enc = descr.getFont();
                                    int size = 20;
                                    if (child.getNextSibling() != null
                                            && StringDecoder.decode(new byte[]{}).equals(child.getNextSibling().getName())) {
                                        size = child.getNextSibling().getParameter();
                                    }
                                    builder.setOperator(descr, size);
                                }
                                Check.isTrue(enc != null, StringDecoder.decode(new byte[]{}));
                            }
                            continue;
                        case 7:
                            if (child.isFlag()) {
                            }
                            continue;
                        case 8:
                            // Sets how many fallback characters follow each Unicode keyword;
                            // without a parameter it becomes 0.
                            skip = child.isFlag() ? child.getParameter() : 0;
                            continue;
                        case 9:
                            // Example with skip 1: a Unicode keyword writes its character and sets
                            // ucCount to 1, so the next fallback character or keyword is
                            // swallowed. A Unicode keyword met while ucCount is still positive is
                            // itself counted as a skipped fallback.
                            if (ucCount == 0) {
                                char ch = (char) child.getParameter();
                                int[] tempSkip2 = new int[]{ucCount};
                                writeChar(builder, ch, tempSkip2);
                                ucCount = tempSkip2[0] + skip;
                            } else {
                                ucCount--;
                            }
                            continue;
                        case 10:
                            builder.setMode(3);
                            continue;
                        case 11:
                            builder.setMode(2);
                            continue;
                        case 12:
                            builder.setMode(1);
                            continue;
                        default: {
                            // A keyword without a parameter may name a symbol that
                            // RtfCharacterWriter.tryParseSymbol resolves; unresolved ones are
                            // dropped.
                            char[] ch = new char[]{0};
                            boolean b = !child.isFlag() &&
                                    RtfCharacterWriter.tryParseSymbol(child.getName(), ch);
                            char symbol = ch[0];
                            if (b) {
                                int[] tempSkip2 = new int[]{ucCount};
                                writeChar(builder, symbol, tempSkip2);
                                ucCount = tempSkip2[0];
                            }
                            continue;
                        }
                    }
                case 3:
                    text = child.getName();
                    // Byte nodes skip the flush at the top of the loop; here one specific name
                    // keeps the byte run open and every other name flushes the pending bytes.
                    if (!StringDecoder.decode(new byte[]{}).equals(text)) {
                        int[] tempSkip2 = new int[]{ucCount};
                        flushBytes(builder, rawBuff, enc, tempSkip2);
                        ucCount = tempSkip2[0];
                    }

                    switch (KEYWORDS.indexOf(text)) {
                        // When followed directly by a keyword node, this call returns at once,
                        // skipping the remaining children and the final flush.
                        case 0:
                            RtfNode next = child.getNextSibling();
                            if (next != null &&
                                    next.getType() == 2)
                                return;
                            continue;
                        case 1:
                            // The parameter is truncated to its low eight bits.
                            rawBuff.addItem((byte) child.getParameter());
                            continue;
                        default:
                            continue;
                    }
                case 6:
                    builder.addOperator((new RtfPictureParser(child)).parseLayout());
                    break;
                case 5:
                    // The nested group starts with no pending bytes or skip count but inherits the
                    // current encoding and skip value.
                    this.writeNodes(builder, child, 0, skip, enc, fontTable);
                    break;
                case 1:
                    break;
                default:
                    // Unknown node types throw; the entry points catch this and return null or an
                    // empty string.
                    throw new ArgumentOutOfRangeException(StringUtil.concat(new String[]{}));
            }
        }
        int[] tempSkip = new int[]{ucCount};
        flushBytes(builder, rawBuff, enc, tempSkip);
        int b = tempSkip[0];
    }

    /**
     * Tests whether s ends with a two-character marker (checked only when s is longer than 2) or
     * else a one-character marker (only when longer than 1), storing the length in count[0].
     * Because of these guards a marker is never the whole string, so the trimming loop always
     * keeps at least one character of non-empty text.
     */
    private boolean matchTrailingCharsCount(String s, int[] count) {
        boolean b;
        if (s == null) {
            return false;
        } else {
            b = false;
            if (s.length() > 2 &&
                    StringDecoder.decode(new byte[]{}).equals(StringUtil.substring(s, s.length() - 2, 2))) {
                count[0] = 2;
                b = true;
            } else if (s.length() > 1 &&
                    StringDecoder.decode(new byte[]{}).equals(StringUtil.substring(s, s.length() - 1, 1))) {
                count[0] = 1;
                b = true;
            }

            return b;
        }
    }

    public static Layout parseRtf(String text) {
        return (new RtfTextExtractor()).parseRtfInternal(text);
    }

    /**
     * Only the first type-6 node under the outermost group is considered; if its name is empty, or
     * there is none, the result is null.
     */
    private Layout readFirstTextEntry() {
        if (this.root.getFirstChild() != null) {
            RtfNode textNode = this.root.getFirstChild().findDescendantByType(6);
            if (textNode != null &&
                    !StringUtil.isNullOrEmpty(textNode.getName())) {
                return (new RtfPictureParser(textNode)).parseLayout();
            }
        }

        return null;
    }

    /**
     * A pending skip consumes the character instead of writing it; skip 2 drops it and leaves 1.
     */
    private void writeChar(RtfTextBuilder builder, char ch, int[] skip) {
        Check.isTrue(builder != null, StringDecoder.decode(new byte[]{}));
        if (skip[0] > 0) {
            --skip[0];
        } else {
            builder.appendChar(ch);
        }
    }

    /**
     * Example: with skip 2, "abcd" appends "cd" and resets skip to 0, while "ab" with skip 3
     * appends nothing and leaves skip 1.
     */
    private void writeString(RtfTextBuilder builder, String val, int[] skip) {
        Check.isTrue(builder != null, StringDecoder.decode(new byte[]{}));
        Check.isTrue(val != null, StringDecoder.decode(new byte[]{}));
        if (val.length() == 0 && skip[0] == 0) {
            return;
        } else if (skip[0] > 0) {
            int valLen = val.length();
            if (valLen <= skip[0]) {
                skip[0] -= valLen;
            } else {
                builder.appendString(StringUtil.substring(val, skip[0], valLen - skip[0]));
                skip[0] = 0;
            }
        } else {
            builder.appendString(val);
        }
    }

    /**
     * Renders from the outermost group's direct child with a specific name onward, using skip 1,
     * the font map and the document encoding; earlier children are not rendered. An empty tree or
     * a missing child yields an empty builder.
     */
    private RtfTextBuilder renderBody() {
        RtfTextBuilder eb = new RtfTextBuilder();

        if (this.root.getFirstChild() == null) {
            return eb;
        } else {
            RtfNode fi = this.root.getFirstChild().findChildByName(StringDecoder.decode(new byte[]{}));
            int i = this.root.getFirstChild().getChildren().indexOf(fi);
            if (i > -1) {
                Dictionary<Integer, FontDescriptor> fontTable = this.buildFontMap();
                Encoding enc = this.resolveCharset();
                this.writeNodes(eb, this.root.getFirstChild(), i, 1, enc, fontTable);
            }

            return eb;
        }
    }

    /**
     * The first node anywhere in the tree with a specific name supplies a code page as its
     * parameter; without one the platform default encoding is used.
     */
    private Encoding resolveCharset() {
        Encoding defaultEnc = Encoding.getDefault();
        RtfNode rtfNode = this.root.findDescendantByName(StringDecoder.decode(new byte[]{}));
        if (rtfNode != null)
            return Encoding.getEncoding(rtfNode.getParameter());
        return defaultEnc;
    }

    /**
     * True only for a type-4 node whose group's first child has a specific name; a node with no
     * parent yields false.
     */
    private boolean isDestinationGroup(RtfNode node) {
        if (node != null && node.getParent() != null && node.getParent().getFirstChild() != null) {
            return StringDecoder.decode(new byte[]{}).equals(node.getParent().getFirstChild().getName()) && node.getType() == 4;
        } else {
            return false;
        }
    }

    public static ExpressionSequence extractFormattedText(String text) {
        return (new RtfTextExtractor()).extractFormattedTextInternal(text);
    }

    /**
     * Returns the built sequence only when parsing succeeded; a parse failure or any
     * RuntimeException yields null. The finally block disposes the reader even on the early
     * return.
     */
    private ExpressionSequence extractFormattedTextInternal(String text) {
        try {
            ExpressionSequence expressionSequence;
            TextReader tr = new TextReader(text);
            try {
                this.lexer = new RtfLexer(tr);
                if (this.parseTokens() == 0) {
                    return this.renderBody().build();
                }

                expressionSequence = null;
            } finally {
                if (tr != null) {
                    tr.dispose();
                }
            }

            return expressionSequence;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    // Builds the node tree from the lexer's tokens; returns -1 on unknown tokens or unbalanced groups.
    private int parseTokens() {
        int result = 0;
        RtfNode parent = this.root;
        this.token = this.lexer.nextToken();

        // Stops at a level-1 token. After an extra close at root level makes parent null, the loop
        // continues while depth is nonzero, but later tokens only change depth and are not added
        // to the tree.
        while (this.token.getLevel() != 1 && (parent != null || this.depth != 0)) {
            switch (this.token.getLevel()) {
                case 2:
                case 3:
                case 4:
                    if (parent != null) {
                        RtfNode node = new RtfNode(this.token);
                        parent.addChild(node);
                        // Retyping must follow addChild because isDestinationGroup reads the
                        // node's parent.
                        node.setType(this.isDestinationGroup(node) ? 6 : node.getType());
                    }
                    break;
                case 5:
                    if (parent != null) {
                        // A group open adds a type-5 node and makes it the parent for the
                        // following tokens.
                        RtfNode node = new RtfNode(5, StringDecoder.decode(new byte[]{}), false, 0);
                        parent.addChild(node);
                        parent = node;
                    }

                    ++this.depth;
                    break;
                case 6:
                    if (parent != null) {
                        // A close returns to the enclosing group; closing at root level makes
                        // parent null.
                        parent = parent.getParent();
                    }

                    --this.depth;
                    break;
                default:
                    // Unknown token levels mark failure, but reading continues to the end.
                    result = -1;
                    break;
            }
            this.token = this.lexer.nextToken();
        }

        // Example: two group opens and one close leave depth 1, so the result is -1 even if every
        // token was known.
        if (this.depth != 0) {
            result = -1;
        }

        return result;
    }

    /**
     * Takes the first node with a specific name and treats its parent's children as font entries.
     * An entry is stored only when two named descendants both carry parameters: one gives the id,
     * the other a charset that CodePageMap maps to an encoding. The name comes from a type-4 last
     * child with a specific substring removed. With no such node the map is empty.
     */
    private Dictionary<Integer, FontDescriptor> buildFontMap() {
        RtfNode rtfNode = this.root.findDescendantByName(StringDecoder.decode(new byte[]{}));
        if (rtfNode != null) {
            ItemList fontEntries = rtfNode.getParent().getChildren();
            // Capacity leaves out one child, since the named node is itself among these siblings.
            Dictionary fontMap = new Dictionary(fontEntries.size() - 1);

            Iterator iterator = fontEntries.iterator();
            try {
                while (iterator.hasNext()) {
                    RtfNode fontEntryToken = (RtfNode) iterator.next();
                    Encoding fontEncoding = null;
                    Integer fontId = null;
                    String fontName = null;
                    RtfNode fontCharsetNode = fontEntryToken.findDescendantByName(StringDecoder.decode(new byte[]{}));
                    if (fontCharsetNode != null && fontCharsetNode.isFlag()) {
                        RtfNode charsetNode = fontEntryToken.findDescendantByName(StringDecoder.decode(new byte[]{}));
                        if (charsetNode != null && charsetNode.isFlag()) {
                            fontId = fontCharsetNode.getParameter();
                            fontEncoding = CodePageMap.getEncoding(charsetNode.getParameter());
                            Check.isTrue(fontEncoding != null, StringDecoder.decode(new byte[]{}));
                        }
                    }

                    if (fontEntryToken.getLastChild() != null && fontEntryToken.getLastChild().getType() == 4) {
                        if (fontEntryToken.getLastChild().getName() != null) {
                            fontName = StringUtil.replace(fontEntryToken.getLastChild().getName(), StringDecoder.decode(new byte[]{}), StringUtil.EMPTY);
                        }
                    }
                    // Entries without an id are skipped even when a name was found.
                    if (fontId != null) {
                        fontMap.set_Item(fontId, new FontDescriptor(fontEncoding, fontName));
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
            return fontMap;
        }

        return new Dictionary<Integer, FontDescriptor>(0);
    }

    /**
     * Counterpart of matchTrailingCharsCount that checks the start of s under the same length
     * guards.
     */
    private boolean matchLeadingCharsCount(String s, int[] count) {
        boolean b;
        if (s == null) {
            return false;
        } else {
            b = false;
            if (s.length() > 2 &&
                    StringDecoder.decode(new byte[]{}).equals(StringUtil.substring(s, 0, 2))) {
                count[0] = 2;
                b = true;
            } else if (s.length() > 1 &&
                    StringDecoder.decode(new byte[]{}).equals(StringUtil.substring(s, 0, 1))) {
                count[0] = 1;
                b = true;
            }

            return b;
        }
    }

    /**
     * Decodes the buffered bytes as one string and clears the buffer. Pending skips count bytes:
     * with 3 bytes and skip 1 the first byte is dropped, 2 are decoded and skip becomes 0; with 2
     * bytes and skip 3 all are dropped and skip becomes 1.
     */
    private void flushBytes(
            RtfTextBuilder builder, ItemList<Byte> rawBuff, Encoding enc, int[] skip) {
        Check.isTrue(rawBuff != null, StringDecoder.decode(new byte[]{}));
        Check.isTrue(builder != null, StringDecoder.decode(new byte[]{}));
        Check.isTrue(enc != null, StringDecoder.decode(new byte[]{}));
        int l = rawBuff.size();
        if (l <= 0) {
            return;
        } else {
            if (skip[0] > 0) {
                if (l <= skip[0]) {
                    skip[0] -= l;
                    rawBuff.clear();
                    return;
                }
            }

            byte[] bytes = ByteArrays2.toByteArray(rawBuff);
            rawBuff.clear();
            builder.appendString(enc.getString(bytes, skip[0], l - skip[0]));
            skip[0] = 0;
        }
    }

    /**
     * Null or empty input returns an empty string without parsing.
     */
    public static String extractPlainText(String text) {
        return StringUtil.isNullOrEmpty(text) ? StringUtil.EMPTY : (new RtfTextExtractor()).extractPlainTextInternal(text);
    }

    /**
     * A parse failure or RuntimeException yields an empty string. After rendering, leading and
     * then trailing markers are stripped repeatedly until none remain at either end.
     */
    private String extractPlainTextInternal(String text) {
        try {
            String result;
            TextReader tr = new TextReader(text);
            try {
                this.lexer = new RtfLexer(tr);
                if (this.parseTokens() != 0) {
                    return StringUtil.EMPTY;
                }

                result = this.renderBody().toText();
                int[] count = new int[]{0};

                int i;
                while (this.matchLeadingCharsCount(result, count)) {
                    i = count[0];
                    result = StringUtil.substring(result, i, result.length() - i);
                }

                count[0] = 0;

                while (this.matchTrailingCharsCount(result, count)) {
                    i = count[0];
                    result = StringUtil.substring(result, 0, result.length() - i);
                }
            } finally {
                if (tr != null) {
                    tr.dispose();
                }
            }

            return result;
        } catch (RuntimeException ex) {
            return StringUtil.EMPTY;
        }
    }

    /**
     * Returns the first embedded layout, or null on parse failure, when there is none, or on any
     * RuntimeException.
     */
    private Layout parseRtfInternal(String text) {
        try {
            Layout result;
            TextReader tr = new TextReader(text);
            try {
                this.lexer = new RtfLexer(tr);
                boolean tokenSuccess = this.parseTokens() == 0;
                if (tokenSuccess) {
                    result = this.readFirstTextEntry();
                } else {
                    result = null;
                }
            } finally {
                if (tr != null) {
                    tr.dispose();
                }
            }

            return result;
        } catch (RuntimeException ex) {
            return null;
        }
    }


}
