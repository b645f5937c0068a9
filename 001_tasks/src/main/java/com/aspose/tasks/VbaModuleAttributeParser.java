/*
 * Reads the leading header lines of a text as key and value attributes, then takes the text after
 * them as the module name. parse must be called before the getters return anything. scanHeader
 * accepts lines until the first blank line or the first line that parseAttributeLine rejects,
 * adding each line's length plus two to headerLength. extractModuleName then cuts the name from
 * that offset. If scanning throws, headerLength falls back to 0, so the name starts at the
 * beginning of the text; attributes already parsed stay in the list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.TextReader;
import com.aspose.tasks.private_.collections.ItemList;

class VbaModuleAttributeParser {

    private final ItemList<VbaModuleAttribute> attributes = new ItemList<VbaModuleAttribute>();
    private final String text;
    private int headerLength;
    private String moduleName;

    VbaModuleAttributeParser(String moduleText)
    {
        text = moduleText;
    }

    final ItemList<VbaModuleAttribute> getAttributes()
    {
        return attributes;
    }

    final String getModuleName()
    {
        return moduleName;
    }

    final void parse()
    {
        try {
            scanHeader();
        } catch (RuntimeException e) {
            headerLength = 0;
        }
        extractModuleName();
    }

    private void scanHeader()
    {
        TextReader reader = new TextReader(text);
        try {
            String line = reader.readLine();
            while (!StringUtil.isNullOrWhiteSpace(line) && parseAttributeLine(line)) {
                // The extra 2 counts a two-character line break after each accepted line; for
                // lines of 20 and 30 characters, the name starts at offset 54.
                headerLength += line.length() + 2;
                line = reader.readLine();
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    private void extractModuleName()
    {
        int nameLength = text.length() - headerLength;
        moduleName = StringUtil.substring(text, headerLength, nameLength);
        if (!StringUtil.isNullOrWhiteSpace(moduleName)) {
            moduleName = trimAtTerminator(moduleName);
        }
    }

    /**
     * Runs a character state machine over one line, which the caller guarantees is non-blank, and
     * records one attribute when the line completes. It returns false on any unexpected character
     * or if the line ends early.
     */
    private boolean parseAttributeLine(String line)
    {
        TextBuilder part = new TextBuilder();
        String key = StringUtil.EMPTY;
        String value = StringUtil.EMPTY;
        final int READ_WORKER = 0;
        final int READ_STRONG_GLOBAL_BEFORE_DOT = 1;
        final int READ_DOT = 2;
        final int READ_EQ = 3;
        final int READ_STRING = 4;
        final int DELIMETER = 5;
        int index = 0;
        int partLength = 0;
        int state = READ_WORKER;
        char ch = line.charAt(index);
        while (index < line.length())
        {
            switch (state)
            {
                case READ_WORKER:
                    // Line breaks and whitespace are skipped while the first nine letters or
                    // digits are gathered, so spaces among them do not count toward the nine.
                    if (ch == '\r' || ch == '\n') {

                    } else
                    if (CharUtil.isLetterOrDigit(ch))
                    {
                        part.append(ch);
                        partLength++;
                        if (partLength == 9)
                        {
                            state = READ_STRONG_GLOBAL_BEFORE_DOT;
                        }
                    }
                    else if (!CharUtil.isWhiteSpace(ch))
                    {
                        return false;
                    }
                    break;
                case READ_STRONG_GLOBAL_BEFORE_DOT:
                    // The nine gathered characters must equal a fixed decoded keyword; the
                    // character read alongside this check is consumed without being examined.
                    if (StringDecoder.decode(new byte[]{}).equals(part.toString())) {
                        part.remove(0, part.getLength());
                        state = READ_DOT;
                    }
                    else {
                        return false;
                    }
                    break;
                case READ_DOT:
                    // The key is built from letters, digits and underscores, ignoring whitespace,
                    // until an equals sign ends it.
                    if (CharUtil.isWhiteSpace(ch)) {

                    } else
                    if (CharUtil.isLetterOrDigit(ch) || ch == '_')
                    {
                        part.append(ch);
                    }
                    else
                    if (ch == '=')
                    {
                        state = READ_EQ;
                        key = part.toString();
                        part.remove(0, part.getLength());
                    }
                    else {
                        return false;
                    }
                    break;
                case READ_EQ:
                    if (CharUtil.isWhiteSpace(ch)) {

                    } else
                    if (ch == '"')
                    {
                        // A quoted value collects everything up to the closing quote, and continue
                        // re-enters the loop at that quote so that DELIMETER stores the attribute.
                        ch = line.charAt(++index);
                        while (ch != '"' && index < line.length())
                        {
                            part.append(ch);
                            ch = line.charAt(++index);
                        }
                        state = DELIMETER;
                        continue;
                    }
                    else if (CharUtil.isLetterOrDigit(ch))
                    {
                        // An unquoted value must start with a letter or digit; continue hands that
                        // same character to READ_STRING without consuming it.
                        state = READ_STRING;
                        continue;
                    }
                    else {
                        return false;
                    }
                    break;
                case READ_STRING:
                    if (CharUtil.isLetterOrDigit(ch))
                    {
                        // An unquoted value takes the rest of the line verbatim, spaces included.
                        // index is stepped back to the last character so the loop can reach
                        // DELIMETER.
                        part.append(ch);
                        index++;
                        while (index < line.length())
                        {
                            part.append(line.charAt(index));
                            index++;
                        }
                        index--;
                        state = DELIMETER;
                        continue;
                    }
                    else {
                        return false;
                    }
                case DELIMETER:
                    value = part.toString();
                    VbaModuleAttribute att = new VbaModuleAttribute(key, value);
                    attributes.addItem(att);
                    part.remove(0, part.getLength());
                    return true;
            }

            ch = line.charAt(++index);
        }

        return false;
    }

    private String trimAtTerminator(String val)
    {
        int toIndex = 0;
        while (toIndex < val.length() && val.charAt(toIndex) != '\0' && val.charAt(toIndex) != '\u0010')
            toIndex++;
        return StringUtil.substring(val, 0, toIndex);
    }
}
