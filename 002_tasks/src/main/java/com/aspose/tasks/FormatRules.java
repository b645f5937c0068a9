/*
 * Holds the fixed table of format tokens and finds them in pattern text. The static rule list is
 * filled once when RuleTable loads; each RuleTable then files those rules under the upper-cased
 * first character of their replacement and records the longest replacement. match moves an offset
 * forward until matchAt finds a rule at that position, and matchAt tries the rules filed under
 * that character in list order, returning the first that fits. Because the first fit wins, the
 * order of the static list decides between rules that share a prefix.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.CharUtil;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.MathHelper;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.collections.Dictionary;

class FormatRules
{
    /**
     * Built on the first getTable call and reused by later calls.
     */
    private static RuleTable table;

    static RuleTable getTable()
    {
        if (FormatRules.table == null)
        {
            FormatRules.table = new RuleTable();
        }
        return (FormatRules.table);
    }

	static class RuleTable
	{
		/**
		 * Master rule list; its order becomes the search order inside each first-character bucket,
		 * so a non-whole rule listed earlier whose replacement is a prefix of a later one's hides
		 * the later rule.
		 */
		private static final Collection2<FormatToken> rules = new ItemList<FormatToken>();

		/**
		 * Group 1 rules carry priorities 1 to 5, read back through getPriorityFor; group 2 rules
		 * may carry literal text, a DateFormatter2 converter and a whole-match flag; group 3 rules
		 * carry only their group, which the Tokenizer compares with its mode.
		 */
		static
		{
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 1, 1));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 1, 2));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 1, 3));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 1, 4));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 1, 5));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, true, new UnitLabelProvider(1, false)));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, true, new UnitLabelProvider(1, true)));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, true, new UnitLabelProvider(2, false)));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, true, new UnitLabelProvider(2, true)));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, false, new UnitLabelProvider(0, false)));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, StringDecoder.decode(new byte[]{})));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, new ResourceNameFormatter()));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, new ValueFormatter2()));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, new RelativeWeekdayFormat()));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, new QuarterFormatter()));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 2, new WeekdayNameFormat()));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 3));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 3));
		    FormatRules.RuleTable.rules.addItem(new FormatToken(StringDecoder.decode(new byte[]{}), 3));
		}


		/**
		 * One bucket per upper-cased first character; each bucket keeps the master list's order.
		 */
		private final Dictionary<Character, Collection2<FormatToken>> rulesByChar = new Dictionary<Character, Collection2<FormatToken>>();
		/**
		 * Length of the longest replacement; matchAt never looks further ahead than this.
		 */
		private int maxLength;

		@SuppressWarnings("unchecked")
		RuleTable()
		{
			Iterator<FormatToken> iterator = rules.iterator();
			try
			{
				while (iterator.hasNext())
				{
					final FormatToken rule = iterator.next();
					if (rule.getReplacement().length() > this.maxLength)
					{
						this.maxLength = rule.getReplacement().length();
					}

					// Keys are upper-cased so the lookup in matchAt ignores the case of the first
					// character; every replacement must be non-empty or charAt(0) throws here.
					final char key = CharUtil.toUpper(rule.getReplacement().charAt(0));

					Collection2<FormatToken>[] rulesOut = new Collection2[]{ null };
					final boolean missing = !rulesByChar.tryGetValue(Character.valueOf(key), rulesOut);
					Collection2<FormatToken> rulesForChar = rulesOut[0];
					// The first rule for a character creates its bucket; later rules append to it.
					if (missing)
					{
						rulesForChar = new ItemList<FormatToken>();
						rulesByChar.set_Item(key, rulesForChar);
					}
					rulesForChar.addItem(rule);
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}
		}

		// Advances offset[0] to the position of the first matching rule, or to the end of the source.
		final FormatToken match(String source, int[] offset)
		{
			// With the offset already at or past the end the loop never runs and null comes back;
			// otherwise the caller reads the stopping position from offset[0].
			while (offset[0] < source.length())
			{
				FormatToken rule = matchAt(source, offset[0]);
				if (rule != null)
				{
					return (rule);
				}
				offset[0]++;
			}

			return (null);
		}

		@SuppressWarnings("unchecked")
		private FormatToken matchAt(String source, int index)
		{
			Collection2<FormatToken>[] rulesOut = new Collection2[]{ null };
			// No bucket for this character means no rule can start here.
			final boolean missing = !rulesByChar.tryGetValue(Character.valueOf(CharUtil.toUpper(source.charAt(index))), rulesOut);
			Collection2<FormatToken> rulesForChar = rulesOut[0];
			if (missing)
			{
				return (null);
			}

			// Window of at most maxLength characters, clipped at the end of source; e.g. with
			// maxLength 4 and two characters left, only those two are taken.
			String text = StringUtil.substring(source, index, MathHelper.min(this.maxLength, source.length() - index));
			// Non-whole rules are tested against this upper-cased window, while whole rules below
			// compare against the source as written.
			text = StringUtil.toUpper(text);
			Iterator<FormatToken> iterator = rulesForChar.iterator();
			try
			{
				while (iterator.hasNext())
				{
					final FormatToken rule = iterator.next();
					boolean probable = false;
					if (!rule.isMatchWhole() && StringUtil.startsWith(text, rule.getReplacement()))
					{
						probable = true;
					}
					else
					{
						// A whole rule takes exactly its replacement's length from source and
						// needs an equal string; near the end the clipped text is shorter, so it
						// cannot match.
						if (rule.isMatchWhole())
						{
							final String textDefinitevely = StringUtil.substring(source, index, MathHelper.min(rule.getReplacement().length(), source.length() - index));
							if (StringUtil.areEqual(textDefinitevely, rule.getReplacement()))
							{
								probable = true;
							}
						}
					}

					if (probable)
					{
						return (rule);
					}
				}
				// The bucket exists but no rule fits at this index.
				return (null);
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class))
				{
					((ClosableIterator) iterator).dispose();
				}
			}
		}

		/**
		 * Returns the priority of the only rule filed under c, or 0; c is used as the key as
		 * given, without the upper-casing matchAt applies.
		 */
		@SuppressWarnings("unchecked")
		final int getPriorityFor(char c)
		{
			Collection2<FormatToken>[] rulesOut = new Collection2[]{ null };
			// Buckets are never empty, so this picks out characters with exactly one rule; shared
			// characters and unknown ones both give 0.
			final boolean noSingleRule = !(rulesByChar.tryGetValue(Character.valueOf(c), rulesOut) && rulesOut[0].size() <= 1);
			Collection2<FormatToken> rulesForChar = rulesOut[0];
			if (noSingleRule)
			{
				return (0);
			}
			return (rulesForChar.get(0).getPriority());
		}
	}
}
