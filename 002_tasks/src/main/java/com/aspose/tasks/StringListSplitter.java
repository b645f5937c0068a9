/*
 * Splits a string on semicolons that QuotedStringScanner reports as lying outside quoted sections.
 * The callback appends each other character to the current piece, closes the piece at each
 * unquoted ';', and always returns true.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.Ref;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.collections.ItemList;

class StringListSplitter {

    static ItemList<String> split(String strip) {
        final ItemList<String> result = new ItemList<String> ();
        final Ref<String> current = new Ref<String>(StringUtil.EMPTY);
        QuotedStringScanner scanner = new QuotedStringScanner(new QuotedStringScanner.CharPredicate() {

            @Override
            public boolean test(char ch, boolean isString) {
                if (!isString && ch == ';') {
                    result.addItem(current.value);
                    current.value = StringUtil.EMPTY;
                } else {
                    current.value = StringUtil.concat(current.value, String.valueOf(ch));
                }
                return true;
            }
        });
        scanner.scan(strip);
        // The last piece is added after the scan, so n unquoted separators yield n + 1 items.
        // Example: a;b; gives a, b and an empty item.
        result.addItem(current.value);
        return result;
    }
}
