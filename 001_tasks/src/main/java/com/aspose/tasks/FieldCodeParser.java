/*
 * Parses a group-nested token stream into a tree of TreeNode objects, then turns that tree into a
 * DigestHolder, plain text or a ResolvedSeoArray. Each public static entry point creates a fresh
 * parser, so the root, reader, token and depth fields hold state for one call only. readNodes must
 * build the tree and return 0 before anything walks it. buildOutput then finds the start child,
 * builds a font-id-to-encoding map and a starting encoding, and emitNodes walks the children,
 * recursing into groups and feeding text, single characters and collected bytes into a
 * RichTextBuilder. A RuntimeException anywhere during a call becomes null or an empty string.
 */
package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.diagnostics.Check;
import com.aspose.tasks.private_.io.TextReader;
import com.aspose.tasks.private_.ms.System.Text.Encoding;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class FieldCodeParser {
    /**
     * Lookup table whose positions drive the switches in emitNodes: positions 0 and 1 are used for
     * byte-run nodes (order 3), and positions 2 to 12 for keyword nodes (order 2). Any position
     * without a case falls to the default branch.
     */
    private static final NameTable FIELD_KEYWORDS = new NameTable(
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
     * Groups opened minus groups closed while readNodes runs; it keeps counting even after
     * currentNode becomes null, and a non-zero value at the end makes readNodes fail.
     */
    private int depth;
    /**
     * Set by each entry method just before readNodes is called.
     */
    private RtfTokenizer reader;
    /**
     * Tree root; readNodes adds top-level groups beneath it, and buildOutput and buildResult start
     * from its first child.
     */
    private final TreeNode root = new TreeNode(1, StringDecoder.decode(new byte[]{}), false, 0);
    /**
     * Token currently being handled by readNodes; the loop reads the next one at the end of each
     * pass.
     */
    private TaskDisplayState token;

    /**
     * Private, so only the static entry points create instances and each call gets its own empty
     * tree.
     */
    private FieldCodeParser() {
        root.setStyle(this);
    }

    // Writes the children of parent from startIndex on to builder; the one-element int arrays
    // carry the number of characters that are still to be skipped.
    private void emitNodes(RichTextBuilder builder, TreeNode parent, int startIndex, int wcharOutputLength,
                           Encoding currentCodePage, Dictionary<Integer, NamedKey> fontTable) {
        // Bytes from consecutive byte nodes are collected here so that a run is decoded as one
        // sequence rather than byte by byte.
        ItemList<Byte> pendingBytes = new ItemList();
        // Switched by the font keyword. It is local and passed by value into recursive calls, so
        // an encoding change inside a nested group does not carry back to the parent.
        Encoding activeCodePage = currentCodePage;
        // Count of upcoming output characters still to drop. It starts at 0 in every call, so a
        // pending skip never crosses into or out of a nested group.
        int outputMarker = 0;
        int totalNodes = parent.getChildren().size();
        for (int idx = startIndex; idx < totalNodes; idx++) {
            TreeNode node = parent.getChildren().get(idx);
            // Any node other than a byte node ends the current byte run, so the bytes are written
            // before this node's own output and order is kept.
            if (node.getOrder() != 3 && pendingBytes.size() > 0) {
                int[] skip = new int[1];
                skip[0] = outputMarker;
                flushBytes(builder, pendingBytes, activeCodePage, skip);
                outputMarker = skip[0];
            }
            switch (node.getOrder()) {
                // Orders 0 and 4 carry literal text in the node name, which passes through the
                // skip counter.
                case 0:
                case 4: {
                    String nodeText = node.getName();
                    int[] skip = new int[1];
                    skip[0] = outputMarker;
                    emitText(builder, nodeText, skip);
                    outputMarker = skip[0];
                    break;
                }
                // Order 1 nodes add nothing to the output.
                case 1:
                    break;
                case 2:
                    // Order 2 is a keyword node, and its table position picks the action.
                    int fieldKw = FIELD_KEYWORDS.indexOf(node.getName());
                    switch (fieldKw) {
                        // Keyword 9 carries a character code in its level. With no skip pending,
                        // the character is written and the marker is set to wcharOutputLength. For
                        // example, with a length of 1, writing 'A' sets the marker to 1, so the
                        // next output character is dropped.
                        case 9:
                            if (outputMarker == 0) {
                                char emitCh = (char) node.getLevel();
                                int[] skip = new int[1];
                                skip[0] = outputMarker;
                                emitChar(builder, emitCh, skip);
                                outputMarker = skip[0] + wcharOutputLength;
                                break;
                            }
                            // While a skip is pending, this keyword node itself uses up one
                            // skipped character instead of writing.
                            outputMarker--;
                            break;
                        case 2:
                            builder.reset();
                            break;
                        case 3:
                            builder.appendLineBreak();
                            break;
                        // The tab goes into the open run before the line break closes it.
                        case 4:
                            builder.appendCharToOpenRun('\t');
                            builder.appendLineBreak();
                            break;
                        case 5:
                            builder.appendChar('\t');
                            break;
                        case 6:
                            // Keyword 6 treats the active node's level as a font id. If the id has
                            // an encoding in fontTable, that encoding is used and the font is set.
                            // Otherwise the encoding falls back to the one this call started with.
                            // For example, id 2 mapped to an entry switches to that entry's
                            // encoding and sets its font at size 20.
                            if (node.isActive()) {
                                int fontId = node.getLevel();
                                NamedKey[] entryOut = new NamedKey[1];
                                // True when the id is absent or its entry has no encoding.
                                boolean missing = !(fontTable.tryGetValue(Integer.valueOf(fontId), entryOut) && entryOut[0].getKey() != null);
                                NamedKey entry = entryOut[0];
                                if (missing) {
                                    activeCodePage = currentCodePage;
                                } else {
                                    activeCodePage = entry.getKey();
                                    // Size 20 is used unless the next sibling is the size keyword,
                                    // whose level then gives the size.
                                    int fontSize = 20;
                                    if (node.getNextSibling() != null &&
                                            StringDecoder.decode(new byte[]{}).equals(node.getNextSibling().getName()))
                                        fontSize = node.getNextSibling().getLevel();
                                    builder.setFont(entry, fontSize);
                                }
                                // flushBytes also needs a non-null encoding, so this check catches
                                // the problem where the font is chosen.
                                Check.isTrue(activeCodePage != null, StringDecoder.decode(new byte[]{}));
                            }
                            break;
                        case 7:
                            if (node.isActive()) ;
                            break;
                        case 8:
                            // Sets how many characters are dropped after each keyword-9 character,
                            // for the rest of this group and for any group it recurses into. An
                            // inactive node sets it to 0.
                            wcharOutputLength = node.isActive() ? node.getLevel() : 0;
                            break;
                        // Keywords 10, 11 and 12 select colour indices 3, 2 and 1.
                        case 10:
                            builder.setColorIndex(3);
                            break;
                        case 11:
                            builder.setColorIndex(2);
                            break;
                        case 12:
                            builder.setColorIndex(1);
                            break;
                        // Only an inactive keyword node whose name CharacterEscaper maps to a
                        // symbol character writes that character, through the skip counter.
                        default: {
                            char[] charOut = new char[1];
                            charOut[0] = '\0';
                            boolean found = !node.isActive()
                                    && CharacterEscaper.tryGetSymbolChar(node.getName(), charOut);
                            char namedCh = charOut[0];
                            if (found) {
                                int[] skip = new int[1];
                                skip[0] = outputMarker;
                                emitChar(builder, namedCh, skip);
                                outputMarker = skip[0];
                            }
                            break;
                        }
                    }
                    break;
                // Order 3 is a byte-run node. Unless its name is the one specific keyword, the
                // collected bytes are flushed before the node is handled.
                case 3: {
                    String nodeText = node.getName();
                    if (!StringDecoder.decode(new byte[]{}).equals(nodeText)) {
                        int[] skip = new int[1];
                        skip[0] = outputMarker;
                        flushBytes(builder, pendingBytes, activeCodePage, skip);
                        outputMarker = skip[0];
                    }
                    // Position 1 adds a byte, and position 0 ends the walk of this group early
                    // when the next sibling is a keyword node.
                    int bytecodeKw = FIELD_KEYWORDS.indexOf(nodeText);
                    switch (bytecodeKw) {
                        case 1:
                            // The cast keeps the low 8 bits of the level, so level 233 is stored
                            // as byte -23.
                            pendingBytes.addItem((byte) node.getLevel());
                            break;
                        // The return skips the remaining children of this group.
                        case 0:
                            TreeNode nextNode = node.getNextSibling();
                            if (nextNode != null) {
                                int nextOrder = nextNode.getOrder();
                                if (nextOrder == 2) {
                                    return;
                                }
                            }
                            break;
                    }
                    break;
                }
                // Order 5 is a nested group. It is written from its first child with the current
                // output length and encoding.
                case 5:
                    emitNodes(builder, node, 0, wcharOutputLength, activeCodePage, fontTable);
                    break;
                // Readers set order 6 on symbol nodes. Each is decoded by ProjectCalendarDecoder
                // and added to the builder as an element.
                case 6:
                    DigestHolder calResult = new ProjectCalendarDecoder(node).parseBlock();
                    builder.addElement(calResult);
                    break;
                // Any other order throws, and the entry methods turn the exception into null or an
                // empty string.
                default:
                    throw new ArgumentOutOfRangeException(StringUtil.concat(new String[]{}));
            }
        }
        // Bytes still collected at the end of the group are written here.
        int[] skip = new int[1];
        skip[0] = outputMarker;
        flushBytes(builder, pendingBytes, activeCodePage, skip);
        outputMarker = skip[0];
    }

    /**
     * Sets consumed to 2 if the text ends with the two-character mark, or else to 1 if it ends
     * with the one-character mark. The text must be longer than the mark, so trimming always
     * leaves at least one character.
     */
    private boolean endsWithMark(String input, int[] consumed) {
        if (input == null) return false;
        boolean result = false;
        if (input.length() > 2 && StringDecoder.decode(new byte[]{}).equals(StringUtil.substring(input, input.length() - 2, 2))) {
            consumed[0] = 2;
            result = true;
        } else if (input.length() > 1 && StringDecoder.decode(new byte[]{}).equals(StringUtil.substring(input, input.length() - 1, 1))) {
            consumed[0] = 1;
            result = true;
        }
        return result;
    }

    /**
     * Returns the decoded symbol block of the input, or null if the input does not parse or has no
     * such block.
     */
    public static DigestHolder parse(String input) {
        FieldCodeParser instance = new FieldCodeParser();
        return instance.parseInternal(input);
    }

    /**
     * A status other than 0 from readNodes, or any RuntimeException, gives null. The finally block
     * disposes the reader before either return.
     */
    private DigestHolder parseInternal(String input) {
        try {
            TextReader raw = new TextReader(input);
            try {
                reader = new RtfTokenizer(raw);
                if (readNodes() == 0) {
                    return buildResult();
                } else {
                    return null;
                }
            } finally {
                if (raw != null) raw.dispose();
            }
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /**
     * A null or empty input returns an empty string without creating a parser.
     */
    public static String extractText(String input) {
        if (StringUtil.isNullOrEmpty(input)) {
            return StringUtil.EMPTY;
        }
        FieldCodeParser instance = new FieldCodeParser();
        return instance.extractPlainText(input);
    }

    /**
     * Builds the text through buildOutput, then repeatedly strips marks first from the start and
     * then from the end. For example, a 5-character text starting with the two-character mark
     * loses 2 characters, and the loop then tests the remaining 3.
     */
    private String extractPlainText(String input) {
        try {
            TextReader raw = new TextReader(input);
            try {
                reader = new RtfTokenizer(raw);
                if (readNodes() == 0) {
                    String text = buildOutput().getText();
                    int strippedPrefix = 0;
                    int prefixConsumed;
                    int[] prefixOut = new int[1];
                    prefixOut[0] = 0;
                    while (startsWithMark(text, prefixOut)) {
                        prefixConsumed = prefixOut[0];
                        text = StringUtil.substring(text, prefixConsumed, text.length() - prefixConsumed);
                    }
                    int[] suffixOut = new int[1];
                    suffixOut[0] = 0;
                    while (endsWithMark(text, suffixOut)) {
                        int suffixConsumed = suffixOut[0];
                        text = StringUtil.substring(text, 0, text.length() - suffixConsumed);
                    }
                    return text;
                } else {
                    return StringUtil.EMPTY;
                }
            } finally {
                if (raw != null) raw.dispose();
            }
        } catch (RuntimeException ex) {
            return StringUtil.EMPTY;
        }
    }

    /**
     * Looks in the first top-level group for an order-6 node with a non-empty name and decodes it.
     * If there is none, or the tree is empty, it returns null.
     */
    private DigestHolder buildResult() {
        if (root.getFirstChild() != null) {
            TreeNode calNode = root.getFirstChild().findByOrder(6);
            if (calNode != null && !StringUtil.isNullOrEmpty(calNode.getName())) {
                return new ProjectCalendarDecoder(calNode).parseBlock();
            }
        }
        return null;
    }

    /**
     * While a skip is pending, the character uses up one unit of it instead of being appended.
     */
    private void emitChar(RichTextBuilder sb, char c, int[] remainingSkip) {
        Check.isTrue(sb != null, StringDecoder.decode(new byte[]{}));
        if (remainingSkip[0] > 0) {
            remainingSkip[0]--;
        } else {
            sb.appendChar(c);
        }
    }

    /**
     * The first currentSkip[0] characters are dropped. For example, a skip of 2 with "hello"
     * appends "llo" and sets the skip to 0, while a skip of 7 appends nothing and leaves 2.
     */
    private void emitText(RichTextBuilder builder, String text, int[] currentSkip) {
        Check.isTrue(builder != null, StringDecoder.decode(new byte[]{}));
        Check.isTrue(text != null, StringDecoder.decode(new byte[]{}));
        if (text.length() != 0 || currentSkip[0] != 0) {
            if (currentSkip[0] > 0) {
                int textLen = text.length();
                if (textLen <= currentSkip[0]) {
                    currentSkip[0] -= textLen;
                } else {
                    String remaining = StringUtil.substring(text, currentSkip[0], textLen - currentSkip[0]);
                    builder.appendText(remaining);
                    currentSkip[0] = 0;
                }
            } else {
                builder.appendText(text);
            }
        }
    }

    /**
     * Output starts at the child with the specific name in the first top-level group, with an
     * output length of 1. If that child is absent, indexOf gives -1 and the builder is returned
     * empty.
     */
    private RichTextBuilder buildOutput() {
        RichTextBuilder result = new RichTextBuilder();
        if (root.getFirstChild() == null) return result;
        TreeNode bodyNode = root.getFirstChild().findChild(StringDecoder.decode(new byte[]{}));
        int bodyIdx = root.getFirstChild().getChildren().indexOf(bodyNode);
        if (bodyIdx > -1) {
            Dictionary<Integer, NamedKey> fontMap = buildCodeMap();
            Encoding initialCodePage = getCodePage();
            emitNodes(result, root.getFirstChild(), bodyIdx, 1, initialCodePage, fontMap);
        }
        return result;
    }

    /**
     * Uses the platform default encoding unless a node with the code-page name is found, whose
     * level then gives the code page number.
     */
    private Encoding getCodePage() {
        Encoding cp = Encoding.getDefault();
        TreeNode cpNode = root.findByName(StringDecoder.decode(new byte[]{}));
        if (cpNode != null) {
            cp = Encoding.getEncoding(cpNode.getLevel());
        }
        return cp;
    }

    /**
     * A text node (order 4) whose parent's first child has the specific name counts as a symbol
     * node.
     */
    private boolean isSymbolNode(TreeNode node) {
        if (node != null &&
                node.getParent() != null &&
                node.getParent().getFirstChild() != null) {
            boolean flag = StringDecoder.decode(new byte[]{})
                    .equals(node.getParent().getFirstChild().getName()) &&
                    node.getOrder() == 4;
            return flag;
        }
        return false;
    }

    public static ResolvedSeoArray parseStructure(String input) {
        FieldCodeParser instance = new FieldCodeParser();
        return instance.parseTree(input);
    }

    private ResolvedSeoArray parseTree(String input) {
        try {
            TextReader raw = new TextReader(input);
            try {
                reader = new RtfTokenizer(raw);
                if (readNodes() == 0)
                    return buildOutput().build();
                else
                    return null;
            } finally {
                if (raw != null) raw.dispose();
            }
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /**
     * Builds the tree from tokens. Kinds 2 to 4 add leaves, 5 opens a group, 6 closes one, and 1
     * ends input. Any other kind sets status -1, but reading continues. For example, the sequence
     * open, text, close leaves one group with one leaf under root, with depth 0 and status 0.
     */
    private int readNodes() {
        int status = 0;
        TreeNode currentNode = root;
        token = reader.nextToken();
        // Reading stops at the end token, or when no current node is left and every group is
        // closed.
        while (token.getDepth() != 1 &&
                (currentNode != null || depth != 0)) {
            switch (token.getDepth()) {
                case 2:
                case 3:
                case 4:
                    if (currentNode != null) {
                        TreeNode newNode = new TreeNode(token);
                        currentNode.addChild(newNode);
                        // isSymbolNode reads the parent, so reclassification happens after
                        // addChild.
                        int resolvedOrder = isSymbolNode(newNode)
                                ? 6
                                : newNode.getOrder();
                        newNode.setOrder(resolvedOrder);
                    }
                    break;
                case 5:
                    if (currentNode != null) {
                        TreeNode groupNode = new TreeNode(5, StringDecoder.decode(new byte[]{}), false, 0);
                        currentNode.addChild(groupNode);
                        currentNode = groupNode;
                    }
                    depth++;
                    break;
                case 6:
                    if (currentNode != null) {
                        currentNode = currentNode.getParent();
                    }
                    depth--;
                    break;
                default:
                    status = -1;
                    break;
            }
            token = reader.nextToken();
        }
        // Unbalanced groups fail even if every token was valid.
        if (depth != 0) status = -1;
        return status;
    }

    /**
     * Builds a map from font id to encoding and alias out of the siblings of the font-table node.
     * An entry is added only when both its id keyword and its code-page keyword are active. The
     * alias is the last text child with a specific substring removed. With no font-table node, the
     * map is empty.
     */
    private Dictionary<Integer, NamedKey> buildCodeMap() {
        TreeNode fontTblNode = root.findByName(StringDecoder.decode(new byte[]{}));
        if (fontTblNode == null)
            return new Dictionary<Integer, NamedKey>(0);
        ItemList<TreeNode> siblings = fontTblNode.getParent().getChildren();
        Dictionary<Integer, NamedKey> fontMap = new Dictionary<Integer, NamedKey>(siblings.size() - 1);
        Iterator<TreeNode> iterator = siblings.iterator();
        try {
            while (iterator.hasNext()) {
                TreeNode sibling = iterator.next();
                Encoding codeCp = null;
                Optional<Integer> fontIdOpt = new Optional<>();
                String alias = null;
                TreeNode fIdNode = sibling.findByName(StringDecoder.decode(new byte[]{}));
                if (fIdNode != null && fIdNode.isActive()) {
                    TreeNode cpgNode = sibling.findByName(StringDecoder.decode(new byte[]{}));
                    if (cpgNode != null && cpgNode.isActive()) {
                        fontIdOpt = new Optional<Integer>(fIdNode.getLevel());
                        codeCp = Encoding.getEncoding(cpgNode.getLevel());
                        Check.isTrue(codeCp != null, StringDecoder.decode(new byte[]{}));
                    }
                }
                if (sibling.getLastChild() != null &&
                        sibling.getLastChild().getOrder() == 4 &&
                        sibling.getLastChild().getName() != null)
                    alias = StringUtil.replace(sibling.getLastChild().getName(), StringDecoder.decode(new byte[]{}), StringUtil.EMPTY);
                if (fontIdOpt.hasValue())
                    fontMap.set_Item(Integer.valueOf(fontIdOpt.getValue()), new NamedKey(codeCp, alias));
            }
        } finally {
            // The iterator is released when it is closable, even if building an entry throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }
        return fontMap;
    }

    /**
     * Mirrors endsWithMark at the start of the text, and again needs the text to be longer than
     * the mark.
     */
    private boolean startsWithMark(String input, int[] consumed) {
        if (input == null) return false;
        boolean result = false;
        if (input.length() > 2 && StringDecoder.decode(new byte[]{}).equals(StringUtil.substring(input, 0, 2))) {
            consumed[0] = 2;
            result = true;
        } else if (input.length() > 1 && StringDecoder.decode(new byte[]{}).equals(StringUtil.substring(input, 0, 1))) {
            consumed[0] = 1;
            result = true;
        }
        return result;
    }

    // Decodes the collected bytes with the given encoding, dropping the first currentSkip[0] of them.
    private void flushBytes(RichTextBuilder sb, ItemList<Byte> byteBuffer, Encoding charset, int[] currentSkip) {
        Check.isTrue(byteBuffer != null, StringDecoder.decode(new byte[]{}));
        Check.isTrue(sb != null, StringDecoder.decode(new byte[]{}));
        Check.isTrue(charset != null, StringDecoder.decode(new byte[]{}));
        int byteCount = byteBuffer.size();
        // When the skip covers every collected byte, the bytes are dropped and the skip is reduced
        // by their count. Otherwise, decoding starts after the skipped bytes. For example, 3 bytes
        // with a skip of 1 decode bytes 1 and 2 and reset the skip to 0. The buffer is cleared
        // either way.
        if (byteCount > 0) {
            if (currentSkip[0] > 0 && byteCount <= currentSkip[0]) {
                currentSkip[0] -= byteCount;
                byteBuffer.clear();
                return;
            }
            byte[] raw = ByteArrays2.toByteArray(byteBuffer);
            byteBuffer.clear();
            String decoded = charset.getString(raw, currentSkip[0], byteCount - currentSkip[0]);
            sb.appendText(decoded);
            currentSkip[0] = 0;
        }
    }
}
