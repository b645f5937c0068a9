package com.aspose.tasks;

import com.aspose.tasks.private_.collection.ItemCollection;
import com.aspose.tasks.private_.collection.ItemList;
import com.aspose.tasks.private_.collection.ItemMap;
import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.runtime.IntMath;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.types.TypeUtil;

import java.util.Iterator;

class TokenMatcherHolder {
    private static TokenMatcher instance;

    static TokenMatcher getInstance() {
        TokenMatcher res = instance;
        if (res == null) {
            res = instance = new TokenMatcher();
        }
        return res;
    }

    static class TokenMatcher {
        private static final ItemCollection<TokenDefinition> tokens = new ItemList<>();
        // tokens grouped by their upper-cased first character
        private final ItemMap<Character, ItemCollection<TokenDefinition>> tokensByFirstChar = new ItemMap<>();
        private int maxTokenLength;

        static {
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 1, 1));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 1, 2));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 1, 3));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 1, 4));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 1, 5));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, true, new TokenOption(1, false)));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, true, new TokenOption(1, true)));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, true, new TokenOption(2, false)));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, true, new TokenOption(2, true)));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, false, new TokenOption(0, false)));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, ByteArrays.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, ByteArrays.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, ByteArrays.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, ByteArrays.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, ByteArrays.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, ByteArrays.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, ByteArrays.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, ByteArrays.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, ByteArrays.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, ByteArrays.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, ByteArrays.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, new TokenAction()));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, new TokenConverter()));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, new TokenFormatter()));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, new TokenResolver()));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 2, new TokenEvaluator()));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 3));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 3));
            tokens.addItem(new TokenDefinition(ByteArrays.decode(new byte[]{}), 3));
        }

        TokenMatcher() {
            Iterator iterator = tokens.iterator();
            try {
                while (iterator.hasNext()) {
                    TokenDefinition token = (TokenDefinition) iterator.next();
                    if (token.getText().length() > maxTokenLength) {
                        maxTokenLength = token.getText().length();
                    }
                    char key = CharUtil.toUpperCase(token.getText().charAt(0));
                    ItemCollection[] found = {null};
                    boolean missing = !tokensByFirstChar.tryGetValue(Character.valueOf(key), found);
                    ItemCollection group = found[0];
                    if (missing) {
                        group = new ItemList<>();
                        tokensByFirstChar.set_Item(key, group);
                    }
                    group.addItem(token);
                }
            } finally {
                if (TypeUtil.isOfType(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).close();
                }
            }
        }

        // scans from position[0] onward and leaves position[0] at the first match
        final TokenDefinition findNext(String text, int[] position) {
            while (position[0] < text.length()) {
                TokenDefinition token = matchAt(text, position[0]);
                if (token != null) {
                    return token;
                }
                position[0]++;
            }
            return null;
        }

        private TokenDefinition matchAt(String text, int index) {
            ItemCollection[] found = {null};
            boolean missing = !tokensByFirstChar.tryGetValue(
                    Character.valueOf(CharUtil.toUpperCase(text.charAt(index))), found);
            ItemCollection group = found[0];
            if (missing) {
                return null;
            }
            String upper = StringUtil.toUpperCase(
                    StringUtil.substring(text, index, IntMath.min(maxTokenLength, text.length() - index)));
            Iterator iterator = group.iterator();
            try {
                while (iterator.hasNext()) {
                    TokenDefinition token = (TokenDefinition) iterator.next();
                    boolean prefixMatch = !token.isCaseSensitive() && StringUtil.startsWith(upper, token.getText());
                    if ((token.isCaseSensitive() && StringUtil.areEqual(StringUtil.substring(text, index,
                            IntMath.min(token.getText().length(), text.length() - index)), token.getText()))
                            || prefixMatch) {
                        return token;
                    }
                }
                return null;
            } finally {
                if (TypeUtil.isOfType(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).close();
                }
            }
        }

        // category of the only token starting with the given character, or 0
        final int getCategory(char c) {
            ItemCollection[] found = {null};
            boolean notUnique = !(tokensByFirstChar.tryGetValue(Character.valueOf(c), found) && found[0].size() <= 1);
            ItemCollection group = found[0];
            if (notUnique) {
                return 0;
            }
            return ((TokenDefinition) group.get(0)).getCategory();
        }
    }
}
