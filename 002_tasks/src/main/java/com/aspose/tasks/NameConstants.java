/*
 * Builds shared name strings by concatenating decoded pieces, plus a list of known names that
 * starts with defaultListName. Static fields initialize in declaration order, so each composite
 * name relies on its parts being declared above it.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class NameConstants {

    public static final String basePrefix = StringDecoder.decode(new byte[]{});
    public static final String baseSuffix = StringDecoder.decode(new byte[]{});
    /**
     * baseName reads basePrefix and baseSuffix, so it must stay below them or it would concatenate
     * still-unset null fields.
     */
    public static final String baseName = StringUtil.concat(new String[]{basePrefix, StringDecoder.decode(new byte[]{}), baseSuffix});
    public static final String extendedBaseName = StringUtil.concat(new String[]{baseName, StringDecoder.decode(new byte[]{})});
    public static final String listPrefix = StringDecoder.decode(new byte[]{});
    public static final String listSuffix = StringDecoder.decode(new byte[]{});
    public static final String defaultListName = StringUtil.concat(new String[]{listPrefix, StringDecoder.decode(new byte[]{}), listSuffix});
    public static final String separateText = StringDecoder.decode(new byte[]{});
    public static final String extraText = StringDecoder.decode(new byte[]{});
    public static final String lastText = StringDecoder.decode(new byte[]{});
    /**
     * Must stay declared before knownNames, because buildNames iterates it during static
     * initialization and would otherwise find it null.
     */
    private static final ItemList<String> extraNames = new ItemList<String>(){};
    static final ItemList<String> knownNames = buildNames();

    private static ItemList<String> buildNames() {
        ItemList<String> res = new ItemList<String>();

        // defaultListName is always the first entry.
        res.addItem(defaultListName);

        Iterator iterator = extraNames.iterator();
        try {
            while (iterator.hasNext()) {
                String s = (String) iterator.next();
                // Each extra name is wrapped between listPrefix and listSuffix, with a decoded
                // piece on either side of it.
                res.addItem(StringUtil.concat(new String[]{listPrefix, StringDecoder.decode(new byte[]{}), s, StringDecoder.decode(new byte[]{}), listSuffix}));
            }
        } finally {
            // The iterator is disposed in finally, so it is released even if concatenation throws.
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        return res;
    }
}
