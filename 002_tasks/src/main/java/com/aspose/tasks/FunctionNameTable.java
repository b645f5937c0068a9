/*
 * Looks up a field name, lower-cased, in a table of seven format names filled in the static
 * initializer. When a name is found, it passes dateTime.copy(), the value 21 and that format name
 * to TaskDateFormatter.formatDate; an unknown name gives null.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collections.Dictionary;

class FunctionNameTable {

    private static final Dictionary<String, String> functionNames = new Dictionary<>();

    static {
        functionNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        functionNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        functionNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        functionNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        functionNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        functionNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        functionNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    static String getFunctionText(DateTimeValue dateTime, String fieldName) {
        String[] formatName = {null};
        // The name is lower-cased but, unlike in FormatStringResolver, not trimmed, so surrounding
        // spaces prevent a match.
        boolean found = functionNames.tryGetValue(StringUtil.toLower(fieldName), formatName);
        String name = formatName[0];
        return found ? TaskDateFormatter.formatDate(dateTime.copy(), 21, name) : null;
    }
}
