package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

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
        private static final Collection2<TokenDefinition> tokens = new ItemList<>();
        // tokens grouped by their upper-cased first character
        private final Dictionary<Character, Collection2<TokenDefinition>> tokensByFirstChar = new Dictionary<>();
        private int maxTokenLength;

        static {
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 1, 1));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 1, 2));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 1, 3));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 1, 4));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 1, 5));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, true, new TokenOption(1, false)));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, true, new TokenOption(1, true)));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, true, new TokenOption(2, false)));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, true, new TokenOption(2, true)));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, false, new TokenOption(0, false)));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, new TokenAction()));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, new TokenConverter()));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, new TokenFormatter()));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, new TokenResolver()));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 2, new TokenEvaluator()));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 3));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 3));
            tokens.addItem(new TokenDefinition(StringDecoder.decode(new byte[]{}), 3));
        }

        TokenMatcher() {
            Iterator iterator = tokens.iterator();
            try {
                while (iterator.hasNext()) {
                    TokenDefinition token = (TokenDefinition) iterator.next();
                    if (token.getText().length() > maxTokenLength) {
                        maxTokenLength = token.getText().length();
                    }
                    char key = CharUtil.toUpper(token.getText().charAt(0));
                    Collection2[] found = {null};
                    boolean missing = !tokensByFirstChar.tryGetValue(Character.valueOf(key), found);
                    Collection2 group = found[0];
                    if (missing) {
                        group = new ItemList<>();
                        tokensByFirstChar.set_Item(key, group);
                    }
                    group.addItem(token);
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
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
            Collection2[] found = {null};
            boolean missing = !tokensByFirstChar.tryGetValue(
                    Character.valueOf(CharUtil.toUpper(text.charAt(index))), found);
            Collection2 group = found[0];
            if (missing) {
                return null;
            }
            String upper = StringUtil.toUpper(
                    StringUtil.substring(text, index, MathHelper.min(maxTokenLength, text.length() - index)));
            Iterator iterator = group.iterator();
            try {
                while (iterator.hasNext()) {
                    TokenDefinition token = (TokenDefinition) iterator.next();
                    boolean prefixMatch = !token.isCaseSensitive() && StringUtil.startsWith(upper, token.getText());
                    if ((token.isCaseSensitive() && StringUtil.areEqual(StringUtil.substring(text, index,
                            MathHelper.min(token.getText().length(), text.length() - index)), token.getText()))
                            || prefixMatch) {
                        return token;
                    }
                }
                return null;
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }

        // category of the only token starting with the given character, or 0
        final int getCategory(char c) {
            Collection2[] found = {null};
            boolean notUnique = !(tokensByFirstChar.tryGetValue(Character.valueOf(c), found) && found[0].size() <= 1);
            Collection2 group = found[0];
            if (notUnique) {
                return 0;
            }
            return ((TokenDefinition) group.get(0)).getCategory();
        }
    }
}
