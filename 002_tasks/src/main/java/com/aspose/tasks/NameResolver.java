/*
 * Turns a key into a date string. The key is normalized and looked up in a fixed seven-entry table
 * of format strings, and the matching format is applied to the date. An unknown key yields null
 * instead of a string.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.DateTimeValue;
import com.aspose.tasks.private_.collections.Dictionary;

class NameResolver {

    private static final Dictionary<String, String> lookupTable = new Dictionary<>();

    static {
        lookupTable.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        lookupTable.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        lookupTable.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        lookupTable.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        lookupTable.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        lookupTable.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        lookupTable.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }

    static String resolveName(DateTimeValue date, String key) {
        String[] holder = {null};
        // tryGetValue writes its result into holder[0], using the one-element array as an out
        // parameter; holder is read for use only after found is true.
        boolean found = lookupTable.tryGetValue(StringUtil.normalize(key), holder);
        String value = holder[0];
        if (found) {
            return ProjectDateFormatter.formatDate(date.copy(), 21, value);
        }

        // Callers must handle null for any key that is absent after normalization.
        return null;
    }
}
