package com.aspose.tasks;

import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.lang.Holder;
import com.aspose.tasks.private_.lang.TypeUtil;
import com.aspose.tasks.private_.system.StringUtils;

class StringListSplitter {

    static ItemList<String> split(String strip) {
        final ItemList<String> result = new ItemList<String> ();
        final Holder<String> current = new Holder<String>(StringUtils.EMPTY);
        QuotedStringScanner scanner = new QuotedStringScanner(new QuotedStringScanner.CharPredicate() {

            @Override
            public boolean test(char ch, boolean isString) {
                if (!isString && ch == ';') {
                    result.addItem(current.value);
                    current.value = StringUtils.EMPTY;
                } else {
                    current.value = StringUtils.concat(current.value, TypeUtil.charToString(ch));
                }
                return true;
            }
        });
        scanner.scan(strip);
        result.addItem(current.value);
        return result;
    }
}
