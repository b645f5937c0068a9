/*
 * Parses a source string with ExtendedAttributeParser when constructed, splitting it into a quoted
 * header, a list of rows, a token list taken from the first row, and one list of values for each
 * later row. indexOf returns a token name's position in the token list.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;

class LocalizedStringTable {
    private ItemList<String> tokens;
    private String header;
    private ItemList<ItemList<String>> groups;
    private ItemList<String> rows;
    private final String source;

    /**
     * Order matters: loadRows must run before loadTokens and loadGroups, because both read rows.
     */
    LocalizedStringTable(String source) {
        this.source = source;
        // Groups starts as an empty list because loadGroups only appends to it; tokens is replaced
        // by loadTokens.
        setGroups(new ItemList<ItemList<String>>());
        setTokens(new ItemList<String>());
        loadHeader();
        loadRows();
        loadTokens();
        loadGroups();
    }

    final ItemList<String> getTokens() {
        return tokens;
    }

    private void setTokens(ItemList<String> value) {
        tokens = value;
    }

    final String getHeader() {
        return header;
    }

    private void setHeader(String value) {
        header = value;
    }

    final ItemList<ItemList<String>> getGroups() {
        return groups;
    }

    private void setGroups(ItemList<ItemList<String>> value) {
        groups = value;
    }

    /**
     * Linear search using StringUtil.areEqual; with tokens [a, b, c], "c" gives 2 and "d" gives
     * -1.
     */
    final int indexOf(String name) {
        int index = 0;
        Iterator it = getTokens().iterator();
        try {
            for (; it.hasNext(); index++) {
                String token = (String) it.next();
                if (StringUtil.areEqual(name, token)) {
                    return index;
                }
            }
            return -1;
        } finally {
            // Disposes the iterator on every exit path, including the early return on a match.
            if (TypeUtil.isInstance(it, ClosableIterator.class)) {
                ((ClosableIterator) it).dispose();
            }
        }
    }

    // The first row holds the token names.
    private void loadTokens() {
        String prefix = StringDecoder.decode(new byte[]{});
        String suffix = StringDecoder.decode(new byte[]{});
        setTokens(ExtendedAttributeParser.parseSectionList(rows.get(0), prefix, suffix, false));
    }

    private void loadRows() {
        String prev = StringDecoder.decode(new byte[]{});
        String suffix = StringDecoder.decode(new byte[]{});
        rows = ExtendedAttributeParser.parseSectionList(source, prev, suffix, true);
    }

    private void loadHeader() {
        String marker = StringDecoder.decode(new byte[]{});
        setHeader(ExtendedAttributeParser.extractQuotedValue(source, marker));
    }

    // Every row after the first becomes one group.
    private void loadGroups() {
        int index = 1;
        for (int i = index; i < rows.size(); i++) {
            String prev = StringDecoder.decode(new byte[]{});
            String suffix = StringDecoder.decode(new byte[]{});
            ItemList<String> group = ExtendedAttributeParser.parseSectionList(rows.get(i), prev, suffix, false);
            getGroups().addItem(group);
        }
    }
}
