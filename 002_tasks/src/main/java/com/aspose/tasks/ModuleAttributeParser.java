package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.io.TextReader;
import com.aspose.tasks.private_.collections.ItemList;

/** 
 <summary>
 Parses module attributes.
 </summary>
*/
class ModuleAttributeParser {
    private final ItemList<VbaModuleAttribute> attributes = new ItemList<VbaModuleAttribute>();
    private final String source;
    private int offset;
    private String code;

    /** 
     <summary>
     Initializes a new instance of the <see cref="T:com.aspose.tasks.ModuleAttributeParser"/> class.
     </summary>
     <param name="source">The source.</param>
    */
    ModuleAttributeParser(String source) {
        this.source = source;
    }

    final ItemList<VbaModuleAttribute> getAttributes() {
        return attributes;
    }

    final String getCode() {
        return code;
    }

    final void parse() {
        try {
            skipHeader();
        } catch (RuntimeException ex) {
            // The whole source is treated as code when the header cannot be parsed.
            offset = 0;
        }

        extractCode();
    }

    /** 
     <summary>
     Skips the header.
     </summary>
    */
    private void skipHeader() {
        String attribute;
        TextReader reader = new TextReader(source);
        try {
            for (attribute = reader.readLine(); !StringUtil
                    .isNullOrEmpty(attribute); attribute = reader.readLine()) {
                // Check the attribute is valid.
                if (!parseAttribute(attribute)) {
                    break;
                }

                offset += attribute.length() + 2;
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /**  Extracts module code without the attribute block. */
    private void extractCode() {
        int codeLength = source.length() - offset;
        code = StringUtil.substring(source, offset, codeLength);
        if (!StringUtil.isNullOrEmpty(code)) {
            code = trimAtNull(code);
        }
    }

    private boolean parseAttribute(String line) {
        int state = 0;
        TextBuilder textBuilder = new TextBuilder();
        String attributeName = StringUtil.EMPTY;
        int tabCount = 0;
        int index = 0;
        char c = line.charAt(index);
        while (index < line.length()) {
            switch (state) {
                // Leading keyword.
                case 0:
                    if (c == '\r' ||
                            c == '\n') {
                        break;
                    }

                    if (CharUtil.isLetterOrDigit(c)) {
                        textBuilder.append(c);
                        tabCount++;
                        if (tabCount == 9) {
                            state = 1;
                        }
                    } else if (!CharUtil.isWhiteSpace(c)) {
                        return false;
                    }

                    break;

                case 1:
                    if (StringDecoder.decode(new byte[]{}).equals(textBuilder.toString())) {
                        textBuilder.remove(0,
                                textBuilder
                                        .getLength());
                        state = 2;
                    } else {
                        return false;
                    }

                    break;

                // Attribute name.
                case 2:
                    if (CharUtil.isWhiteSpace(c)) {
                        break;
                    }

                    if (CharUtil.isLetterOrDigit(c)) {
                        textBuilder.append(c);
                    } else if (c == '_') {
                        textBuilder.append(c);
                    } else if (c == '=') {
                        state = 3;
                        attributeName = textBuilder.toString();
                        textBuilder.remove(0, textBuilder.getLength());
                    } else {
                        return false;
                    }

                    break;
                case 3:
                    if (CharUtil.isWhiteSpace(c)) {
                        break;
                    }

                    if (c == '\"') {
                        index++;
                        c = line.charAt(index);
                        // <value> in double quotes.
                        do {
                            if (c == '\"' || index >= line.length()) {
                                break;
                            }

                            textBuilder.append(c);
                            index++;
                            c = line.charAt(index);
                        }
                        while (true);
                        state = 5;
                        continue;
                    }

                    if (CharUtil.isLetterOrDigit(c)) {
                        state = 4;
                        continue;
                    }

                    return false;
                case 4:
                    // Unquoted <value> up to the end of the line.
                    if (CharUtil.isLetterOrDigit(c)) {
                        textBuilder.append(c);
                        index++;
                        while (index < line.length()) {
                            c = line.charAt(index);
                            textBuilder.append(c);
                            index++;
                        }

                        index--;
                        state = 5;
                        continue;
                    }

                    return false;
                case 5:
                    // Create the attribute.
                    final VbaModuleAttribute attribute
                            = new VbaModuleAttribute(attributeName, textBuilder.toString());
                    attributes.addItem(attribute);
                    textBuilder.remove(0, textBuilder.getLength());
                    return true;
            }

            index++;
            c = line.charAt(index);
        }

        return false;
    }

    /** 
     Cuts the string at the first NUL or 0x10 character.
    */
    private String trimAtNull(String s) {
        int index;
        for (index = 0; index < s.length(); index++) {
            if (s.charAt(index) == '\u0000' || s.charAt(index) == 16) {
                break;
            }
        }

        return StringUtil.substring(s, 0, index);
    }
}
