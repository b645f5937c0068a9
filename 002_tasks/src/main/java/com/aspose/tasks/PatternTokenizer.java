/*
 * Splits a pattern string into runs of literal and non-literal characters and reports them through
 * two handlers. QuotingEscapeWriter scans the text and passes each character, with a literal flag,
 * to a predicate that gathers same-kind characters in one buffer. Each change of kind flushes that
 * buffer. Literal runs go whole to the text handler. Other runs are searched for keyword table
 * entries: each match goes to the match handler, and the text around it goes to the text handler.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueBase;

class PatternTokenizer {
   private final int options;
   private final TextHandler textHandler;
   private final MatchHandler matchHandler;

   PatternTokenizer(TextHandler textHandler, MatchHandler matchHandler) {
      this(0, textHandler, matchHandler);
   }

   PatternTokenizer(int options, TextHandler textHandler, MatchHandler matchHandler) {
      this.options = options;
      this.textHandler = textHandler;
      this.matchHandler = matchHandler;
   }

   final void tokenize(String text) {
      TextBuilder segment = new TextBuilder();
      // One-element array so the anonymous predicate can change the current kind; it starts as
      // non-literal.
      boolean[] literal = new boolean[]{false};
      new QuotingEscapeWriter(
            new QuotedStringScanner.CharPredicate() {
               @Override
               public boolean test(char ch, boolean isLiteral) {
                  if (isLiteral == literal[0]) {
                     segment.append(ch);
                     return true;
                  } else {
                     // An empty buffer is not flushed, so a literal first character just switches
                     // the kind without emitting an empty run.
                     if (segment.getLength() > 0) {
                        if (!PatternTokenizer.this.flush(literal[0], segment)) {
                           return false;
                        }

                        segment.setLength(0);
                     }

                     literal[0] = isLiteral;
                     segment.append(ch);
                     return true;
                  }
               }
            }
         )
         .scan(text);
      // Emits the last run, which no later change of kind would flush.
      if (segment.getLength() > 0) {
         this.flush(literal[0], segment);
      }
   }

   private boolean flush(boolean literal, TextBuilder segment) {
      if (literal) {
         this.textHandler.onText(segment.toString());
      } else if (!this.emitSegment(segment.toString())) {
         return false;
      }

      return true;
   }

   // Passes the text between keyword matches to the text handler and each match to the match handler.
   private boolean emitSegment(String text) {
      int position = 0;

      while (true) {
         int start = position;
         // findEntry gets the search start in matchStart[0], and the match position is read back
         // from the same slot.
         int[] matchStart = new int[]{position};
         FieldDefinition match = KeywordTableHolder.getInstance().findEntry(text, matchStart);
         int matchIndex = matchStart[0];
         int gapLength = matchIndex - start;
         if (gapLength > 0) {
            this.textHandler.onText(StringUtil.substring(text, start, gapLength));
         }

         if (match == null) {
            return true;
         }

         // With options nonzero, only matches whose getPosition equals options reach the match
         // handler. For options 2, a match at position 1 is written back as plain text of its
         // alias length.
         if (this.options != 0 && match.getPosition() != this.options) {
            this.textHandler.onText(StringUtil.substring(text, matchIndex, match.getAlias().length()));
         } else if (!this.matchHandler.onMatch(match)) {
            break;
         }

         position = matchIndex + match.getAlias().length();
      }

      // Reached only when the match handler returns false, which flush passes on to the scanner
      // predicate as a failure.
      return false;
   }

   /**
    * A false return from onMatch ends the current segment and makes its flush fail.
    */
   abstract static class MatchHandler extends ValueBase {
      public abstract boolean onMatch(FieldDefinition match);
   }

   abstract static class TextHandler extends ValueBase {
      public abstract void onText(String text);
   }
}
