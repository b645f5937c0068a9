package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.TextReader;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Parser for extracting attributes from VBA source code. The output includes a list of attributes and the actual
 * source text with the attributes stripped out.
 */
class VbaAttributeParser {
    private final ItemList<VbaModuleAttribute> attributes = new ItemList<VbaModuleAttribute>();
    private final String code;
    private String text;
    private int offset;

    private static final int AWAITING_VALUE_NAME = 0;
    private static final int AWAITING_UNKNOWN = 1;
    private static final int AWAITING_ASSIGNMENT = 2;
    private static final int AWAITING_EXPRESSION = 3;
    private static final int IN_TEXT = 4;
    private static final int PARSING_STRING_VALUE = 5;

    VbaAttributeParser(String code) {
        this.code = code;
        this.offset = 0;
    }

    final ItemList<VbaModuleAttribute> getAttributes() {
        return attributes;
    }

    final String getText() {
        return text;
    }

    /**
     * Parses any VBA attributes from the source code.
     */
    final void parse() {
        try {
            skipHeaderLines();
        } catch (RuntimeException e) {
            // If the module is malformed, don't throw an exception.
            offset = 0;
        }

        extractText();
    }

    /**
     * Collects the attribute lines at the start of the module and advances the offset past them.
     */
    private void skipHeaderLines() {
        String line;
        TextReader reader = new TextReader(code);
        try {
            while (!StringUtil.isNullOrEmpty((line = reader.readLine())) && parseAttribute(line)) {
                offset += line.length() + 2;
            }

            // If reading stopped at an empty line, skip its line break as well.
            if (StringUtil.areEqual(line, StringUtil.EMPTY)) {
                ++offset;
                ++offset;
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    private void extractText() {
        final int length = code.length() - offset;
        text = StringUtil.substring(code, offset, length);
        if (!StringUtil.isNullOrEmpty(text)) {
            text = trimAtTerminator(text);
        }
    }

    private boolean parseAttribute(String line) {
        int state;
        String name = StringUtil.EMPTY;
        TextBuilder constantValue = new TextBuilder();
        final String expectedPrefix
                = StringDecoder.decode(new byte[]{});
        state = AWAITING_VALUE_NAME;
        char c = line.charAt(0);

        int constantLength = 0;

        for (int i = 0; i < line.length(); ++i, c = line.charAt(i)) {
            switch (state) {
                case AWAITING_VALUE_NAME:
                    if (c == '\r' || c == '\n') continue;
                    if (CharUtil.isLetter(c)) {
                        constantValue.append(c);
                        // The prefix is checked once nine letters have been read.
                        if (++constantLength == 9) state = AWAITING_UNKNOWN;
                        continue;
                    }
                    if (CharUtil.isWhiteSpace(c)) continue;
                    return false;
                case AWAITING_UNKNOWN:
                    if (expectedPrefix.equals(constantValue.toString())) {
                        constantValue.remove(0, constantValue.getLength());
                        state = AWAITING_ASSIGNMENT;
                    } else {
                        return false;
                    }
                    break;
                case AWAITING_ASSIGNMENT:
                    if (CharUtil.isWhiteSpace(c)) continue;
                    if (CharUtil.isLetter(c) || (c == '_')) {
                        constantValue.append(c);
                        continue;
                    } else if (c == '=') {
                        state = AWAITING_EXPRESSION;
                        // The collected characters are the name of the attribute.
                        name = constantValue.toString();
                        constantValue.remove(0, constantValue.getLength());
                        continue;
                    } else {
                        return false;
                    }
                case AWAITING_EXPRESSION:
                    if (CharUtil.isWhiteSpace(c)) continue;
                    if (c == '"') {
                        constantValue.append(c);
                        i++;
                        c = line.charAt(i);
                        for (; c != '"' && i < line.length(); i++, c = line.charAt(i))
                        {
                            constantValue.append(c);
                        }

                        if (c == '"')
                            constantValue.append(c);
                    } else if (CharUtil.isLetter(c)) {
                        state = IN_TEXT;
                        // Handle the same character again in the new state.
                        i--;
                        continue;
                    } else {
                        return false;
                    }

                    state = PARSING_STRING_VALUE;
                    // Stay on the current character for the next state.
                    i--;
                    break;
                case IN_TEXT:
                    if (CharUtil.isLetter(c)) {
                        // The rest of the line is the constant value of the attribute.
                        constantValue.append(c);
                        i++;
                        while (i < line.length()) {
                            constantValue.append(line.charAt(i));
                            i++;
                        }

                        // Reduce the index back to the proper position.
                        i--;
                    } else {
                        return false;
                    }

                    state = PARSING_STRING_VALUE;
                    // Stay on the current character for the next state.
                    i--;
                    break;
                case PARSING_STRING_VALUE:
                    VbaModuleAttribute attribute = new VbaModuleAttribute(name, constantValue.toString());
                    attributes.addItem(attribute);
                    constantValue.remove(0, constantValue.getLength());
                    return true;
            }
        }
        return false;
    }

    private String trimAtTerminator(String text) {
        int index = 0;
        for (; index < text.length(); index++) {
            if (text.charAt(index) == '\0' || text.charAt(index) == '\20') {
                break;
            }
        }

        return StringUtil.substring(text, 0, index);
    }
}
