package com.aspose.tasks;

/** 
 Сканер, который вне кавычек дополнительно принимает кавычку и обратную косую черту.
 
*/
class QuotingEscapeWriter extends QuotedStringScanner {
	QuotingEscapeWriter(QuotedStringScanner.CharPredicate predicate) {
		super(predicate);
	}

	@Override
	protected boolean accept(char current, boolean inQuotes) {
		if (!inQuotes && (current == '"' || current == '\\')) {
			return true;
		}

		return super.accept(current, inQuotes);
	}
}
