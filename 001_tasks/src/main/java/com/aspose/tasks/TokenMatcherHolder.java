/*
 * Lazily creates one shared TokenMatcher that finds format tokens inside a string. A static list
 * of FieldDefinitions defines the tokens. Each matcher indexes that list by upper-cased first
 * character and records the longest alias. findNext walks the text one position at a time and asks
 * matchAt whether any token in the group for that character matches there. getCategory reports the
 * position value of a token when it is the only one filed under a character.
 */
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

    /**
     * Builds the matcher on the first call and returns that same instance afterwards.
     */
    static TokenMatcher getInstance() {
        TokenMatcher res = instance;
        if (res == null) {
            res = instance = new TokenMatcher();
        }
        return res;
    }

    /**
     * tokensByFirstChar and maxTokenLength are filled only in the constructor and only read
     * afterwards.
     */
    static class TokenMatcher {
        /**
         * Insertion order matters: matchAt returns the first token in a group that matches. Of two
         * aliases where one is a prefix of the other, the one added earlier wins.
         */
        private static final Collection2<FieldDefinition> tokens = new ItemList<>();
        // tokens grouped by their upper-cased first character
        private final Dictionary<Character, Collection2<FieldDefinition>> tokensByFirstChar = new Dictionary<>();
        private int maxTokenLength;

        static {
            // Every alias must be non-empty, because the constructor reads charAt(0) of each one.
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 1, 1));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 1, 2));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 1, 3));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 1, 4));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 1, 5));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, true, new AmPmMarkerProvider(1, false)));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, true, new AmPmMarkerProvider(1, true)));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, true, new AmPmMarkerProvider(2, false)));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, true, new AmPmMarkerProvider(2, true)));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, false, new AmPmMarkerProvider(0, false)));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, new ValueTextFormatter()));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, new TextValueFormatter()));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, new WeekdayLabelFormatter()));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, new QuarterNameFormatter()));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 2, new ValueFormatter2()));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 3));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 3));
            tokens.addItem(new FieldDefinition(StringDecoder.decode(new byte[]{}), 3));
        }

        /**
         * A single pass over the static list computes the longest alias and files each token under
         * its upper-cased first character. A group is created the first time its key is seen, so
         * every stored group holds at least one token.
         */
        TokenMatcher() {
            Iterator iterator = tokens.iterator();
            try {
                while (iterator.hasNext()) {
                    FieldDefinition token = (FieldDefinition) iterator.next();
                    if (token.getAlias().length() > maxTokenLength) {
                        maxTokenLength = token.getAlias().length();
                    }
                    char key = CharUtil.toUpper(token.getAlias().charAt(0));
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
                // The iterator is disposed in finally when it is closable, even if indexing
                // throws.
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }
        }

        // scans from position[0] onward and leaves position[0] at the first match
        final FieldDefinition findNext(String text, int[] position) {
            // When nothing matches, position[0] ends at text.length(). After a match the caller
            // must move past the token itself, or the next call returns the same token at the same
            // spot. For example, with the first match at index 3, indexes 0, 1 and 2 are tried
            // before returning with position[0] = 3.
            while (position[0] < text.length()) {
                FieldDefinition token = matchAt(text, position[0]);
                if (token != null) {
                    return token;
                }
                position[0]++;
            }
            return null;
        }

        /**
         * The group is looked up by the upper-cased character, so this first step ignores case.
         */
        private FieldDefinition matchAt(String text, int index) {
            Collection2[] found = {null};
            boolean missing = !tokensByFirstChar.tryGetValue(
                    Character.valueOf(CharUtil.toUpper(text.charAt(index))), found);
            Collection2 group = found[0];
            if (missing) {
                return null;
            }
            // The window holds up to maxTokenLength characters from index, upper-cased and clipped
            // at the end. With maxTokenLength 4, a text of length 10 and index 8, it holds 2
            // characters.
            String upper = StringUtil.toUpper(
                    StringUtil.substring(text, index, MathHelper.min(maxTokenLength, text.length() - index)));
            Iterator iterator = group.iterator();
            try {
                while (iterator.hasNext()) {
                    FieldDefinition token = (FieldDefinition) iterator.next();
                    // Enabled tokens must equal the original, case-kept text over the alias
                    // length. A window cut short by the text end cannot equal a longer alias.
                    // Other tokens match when the upper-cased window starts with the alias.
                    boolean prefixMatch = !token.isEnabled() && StringUtil.startsWith(upper, token.getAlias());
                    if ((token.isEnabled() && StringUtil.areEqual(StringUtil.substring(text, index,
                            MathHelper.min(token.getAlias().length(), text.length() - index)), token.getAlias()))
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
            // Unlike matchAt, c is not upper-cased here. A missing key, or a group holding two or
            // more tokens, gives 0. The && short-circuits, so found[0] is read only after a
            // successful lookup.
            Collection2[] found = {null};
            boolean notUnique = !(tokensByFirstChar.tryGetValue(Character.valueOf(c), found) && found[0].size() <= 1);
            Collection2 group = found[0];
            if (notUnique) {
                return 0;
            }
            return ((FieldDefinition) group.get(0)).getPosition();
        }
    }
}
