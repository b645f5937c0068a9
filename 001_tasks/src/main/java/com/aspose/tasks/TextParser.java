/*
 * Parses an outline code mask string into an OutlineCodeFormatter: a list of levels, each holding
 * the number tokens and ordinary text found for it, plus three mask-wide flags. An
 * EscapingTokenizer feeds each character to a callback that classifies it and builds the levels as
 * it goes. Single-element arrays let the anonymous class update the flags and the current text
 * buffer.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.collections.ItemList;

class TextParser {

    final OutlineCodeFormatter parse(String text) {
        // Single-element arrays let the anonymous acceptor set these flags, since captured locals
        // must be effectively final.
        boolean mask[] = {false};
        boolean acronym[] = {false};
        boolean truncate[] = {false};

        // a new level is started when an ordinary character follows the numbers of the current level;
        // levelText collects the ordinary characters of the current level

        ItemList<OutlineCodeFormatter.OutlineLevel> normalLevel = new ItemList<OutlineCodeFormatter.OutlineLevel>();
        TextBuilder[] levelText = new TextBuilder[]{new TextBuilder()};
        EscapingTokenizer tokenizer = new EscapingTokenizer(new CsvScanner.CharAcceptor() {

            @Override
            public boolean accept(char ch, boolean escaped) {
                // Escaped characters skip classification and stay in category 0, so they are kept
                // as ordinary text.
                int token = 0;
                if (!escaped){
                    token = TokenMatcherHolder.getInstance().getCategory(ch);
                }

                // A new level starts only when an ordinary character follows a level that already
                // has numbers. Example: with a, b and c ordinary and x in category 1, the text
                // abxc gives level one with text ab and numbers [1], then level two with text c.
                boolean bNeedNewLevel = normalLevel.size() >= 1 && normalLevel.get(normalLevel.size()-1).getNumbers().size() > 0;
                bNeedNewLevel = bNeedNewLevel && token == 0;

                // The very first character always creates a level, whatever its category.
                if (normalLevel.size() < 1 || bNeedNewLevel ) {
                    if (normalLevel.size() > 0) {
                        normalLevel.get(normalLevel.size() - 1).setText(levelText[0].toString());
                        levelText[0] = new TextBuilder();
                    }
                    normalLevel.addItem(new OutlineCodeFormatter.OutlineLevel());
                }
                switch (token) {
                    case 1:
                    case 2:
                        // Categories 1 and 2 are recorded as number entries, while 3, 4 and 5 only
                        // set flags and never start a level.
                        normalLevel.get(normalLevel.size() - 1).getNumbers().addItem(token);
                        break;
                    case 3:
                        mask[0] = true;
                        break;
                    case 4:
                        acronym[0] = true;
                        break;
                    case 5:
                        truncate[0] = true;
                        break;
                    default:
                        levelText[0].append(ch);
                        break;
                }

                return true;
            }
        });
        tokenizer.scanText(text);
        // The last level's text is stored only here; if no character was delivered, the list stays
        // empty and this is skipped.
        if (normalLevel.size() > 0){
            normalLevel.get(normalLevel.size()-1).setText(levelText[0].toString());
        }

        return new OutlineCodeFormatter(normalLevel, mask[0], acronym[0], truncate[0]);
    }


}
