/*
 * Turns a pattern into a ListLabelFormatter by scanning it character by character. Unquoted
 * characters are classified by their FormatRules priority: 1 and 2 add index slots to the current
 * group, 3 to 5 set flags, and anything else is literal text. Quoted characters always count as
 * text.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.collections.ItemList;

class SequenceParser {
   final ListLabelFormatter parse(String seqence) {
      // The state sits in one-element arrays so the anonymous callback can change it.
      final boolean[] uppercase = new boolean[] { false };
      final boolean[] lowercase = new boolean[] { false };
      final boolean[] trailing = new boolean[]{ false };
      final ItemList<ListLabelFormatter.Group> groups = new ItemList<>();
      final TextBuilder[] text = new TextBuilder[] { new TextBuilder() };
      (new EscapeScanner(new QuoteScanner.CharPredicate() {
         @Override
         public boolean test(char ch, boolean isQuoted) {
            int priority = isQuoted ? 0 : FormatRules.getTable().getPriorityFor(ch);
            // A literal character arriving after the current group already has slots starts a new
            // group. Each group is therefore text followed by slots, and flag characters never
            // split a group.
            boolean forceNewBlock = groups.size() >= 1 && groups.get(groups.size() - 1).getIndices().size() > 0 && priority == 0;
            if (groups.size() < 1 || forceNewBlock) {
               // The finished group receives the collected text, and collection restarts empty for
               // the new group.
               if (groups.size() > 0) {
                  ((ListLabelFormatter.Group)groups.get(groups.size() - 1)).setText(text[0].toString());
                  text[0] = new TextBuilder();
               }

               groups.addItem(new ListLabelFormatter.Group());
            }

            switch(priority) {
            case 1:
            case 2:
               ((ListLabelFormatter.Group)groups.get(groups.size() - 1)).getIndices().addItem(priority);
               break;
            case 3:
               uppercase[0] = true;
               break;
            case 4:
               lowercase[0] = true;
               break;
            case 5:
               trailing[0] = true;
               break;
            default:
               text[0].append(ch);
               break;
            }

            return true;
         }
      })).scan(seqence);
      // The last group's text is only stored here, after the scan ends. Empty input leaves no
      // groups.
      if (groups.size() > 0) {
         ((ListLabelFormatter.Group)groups.get(groups.size() - 1)).setText(text[0].toString());
      }

      return new ListLabelFormatter(groups, uppercase[0], lowercase[0], trailing[0]);
   }
}
