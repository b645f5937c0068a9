/*
 * Splits an outline-code expression into levels. Each character is classified: categories 1 and 2
 * become number tokens of the current level, categories 3 to 5 only set flags, and everything else
 * is literal text. The levels and flags build the returned OutlineCodeFormatter.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.collections.ItemList;

class ExpressionParser {
	final OutlineCodeFormatter parse(String expression) {
		// One-element arrays let the anonymous predicate update these values.
		final boolean[] hasInputXml = {false};
		final boolean[] hasXmlEntity = {false};
		final boolean[] hasEntities = {false};
		final ItemList<OutlineCodeFormatter.OutlineLevel> terms=new ItemList<OutlineCodeFormatter.OutlineLevel>();
		final TextBuilder[] buffer = {new TextBuilder()};
		final QuotingEscapeWriter scanner = new QuotingEscapeWriter(new QuotedStringScanner.CharPredicate() {
			@Override
			public boolean test(char ch, boolean isQuoted) {
				int primitiveType=0;
				// Quoted characters keep category 0, so they are always literal text.
				if (!isQuoted) {
					primitiveType=TokenMatcherHolder.getInstance().getCategory(ch);
				}

				// A literal after a level that already has numbers closes that level; for example,
				// literal a, a category-1 character, then literal b gives level one with text a
				// and one number, then level two with text b.
				boolean startNewPart = terms.size() >= 1 && terms.get(terms.size() - 1).getNumbers().size() > 0 && primitiveType == 0;
				if (terms.size()<1 || startNewPart) {
					if (terms.size()>0){
						terms.get(terms.size() - 1).setText(buffer[0].toString());
						buffer[0] = new TextBuilder();
					}

					terms.addItem(new OutlineCodeFormatter.OutlineLevel());
				}

				switch (primitiveType) {
					case 1:
					case 2:
						terms.get(terms.size() - 1).getNumbers().addItem(primitiveType);
						break;

					case 3:
						hasInputXml[0] = true;
						break;

					case 4:
						hasXmlEntity[0] = true;
						break;

					case 5:
						hasEntities[0] = true;
						break;

					default:
						buffer[0].append(ch);
						break;
				}

				return true;
			}
		});

		scanner.scan(expression);
		// Stores the text of the final level; an empty expression yields no levels.
		if (terms.size()>0)terms.get(terms.size() - 1).setText(buffer[0].toString());
		return new OutlineCodeFormatter(terms, hasInputXml[0], hasXmlEntity[0], hasEntities[0]);
	}
}
