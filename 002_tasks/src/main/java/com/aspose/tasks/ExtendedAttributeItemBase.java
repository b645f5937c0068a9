/*
 * Turns one row of tabular values into extended attributes: each column header token held by the
 * project context is looked up in a fixed name table, and the index it gets decides which parser
 * helper adds that column's value. Indices 0 to 99 fall into bands of ten or twenty, each sent to
 * an integer, amount, duration, text or flag add method, and any other index adds nothing.
 * Subclasses call applyAttributes with a target collection and a row whose entries line up by
 * position with the tokens.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.ItemList;

/**
 * Holds no state of its own; the project and string table go to ProjectContextBase, which supplies
 * the context tokens and the project used below.
 */
abstract class ExtendedAttributeItemBase extends ProjectContextBase {
	protected ExtendedAttributeItemBase(Project project, LocalizedStringTable data) {
		super(project, data);
	}

	/**
	 * Walks the context tokens in order and, for token i, adds row.get(i) under that token's name,
	 * so the row must hold at least as many entries as there are tokens. Attributes are only added
	 * to the collection, never removed, and each matching column adds its own entry. For example,
	 * if token 2 maps to index 15 in the name table, the call is addIntegerAttribute(attributes,
	 * 4, token, row.get(2)).
	 */
	protected final void applyAttributes(ExtendedAttributeCollection attributes, ItemList<String> row) {
		// The token list is fetched anew from the context on each pass, so its size and entries
		// are read as they stand when the loop runs.
		for (int i = 0; i < this.getContext().getTokens().size(); ++i) {
			// The switch has no default, so a token whose name yields an index outside 0 to 99 is
			// skipped and its column value is ignored.
			switch (nameIndex.indexOf((String) this.getContext().getTokens().get(i))) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				// Indices 0 to 9 add an integer attribute with the kind argument 7; the token
				// itself is passed as the attribute's name.
				TaskExtendedAttributeParser.addIntegerAttribute(attributes, 7, (String) this.getContext().getTokens().get(i),
						row.get(i));
				break;
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
				// Indices 10 to 19 take the same integer path, differing from the band above only
				// in the kind argument, here 4.
				TaskExtendedAttributeParser.addIntegerAttribute(attributes, 4, (String) this.getContext().getTokens().get(i),
						row.get(i));
				break;
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
				// Indices 20 to 29 take the integer path with the kind argument 2.
				TaskExtendedAttributeParser.addIntegerAttribute(attributes, 2, (String) this.getContext().getTokens().get(i),
						row.get(i));
				break;
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
				// Indices 30 to 39 add an amount attribute with the kind argument 1.
				TaskExtendedAttributeParser.addAmountAttribute(attributes, 1, (String) this.getContext().getTokens()
						.get(i), row.get(i));
				break;
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
				// Indices 40 to 49 add a duration attribute; this is the only band that also
				// passes the project, which the duration parser receives alongside the raw text.
				TaskExtendedAttributeParser.addDurationAttribute(attributes, (String) this.getContext().getTokens()
						.get(i), row.get(i), this.getProject());
				break;
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
			case 62:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
				// Indices 50 to 69, twenty names in all, share one amount call with the kind
				// argument 6.
				TaskExtendedAttributeParser.addAmountAttribute(attributes, 6, (String) this.getContext().getTokens()
						.get(i), row.get(i));
				break;
			case 70:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
				// Indices 70 to 79 add a text attribute, which takes no kind argument.
				TaskExtendedAttributeParser.addTextAttribute(attributes, (String) this.getContext().getTokens()
						.get(i), row.get(i));
				break;
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
			case 85:
			case 86:
			case 87:
			case 88:
			case 89:
			case 90:
			case 91:
			case 92:
			case 93:
			case 94:
			case 95:
			case 96:
			case 97:
			case 98:
			case 99:
				// Indices 80 to 99, twenty names, add a flag attribute; as the last case it needs
				// no break to end the switch.
				TaskExtendedAttributeParser.addFlagAttribute(attributes, (String) this.getContext().getTokens()
						.get(i), row.get(i));
			}
		}
	}

	// Maps a column header name to its index; each group of indices selects an attribute kind above.
	private static final NameTable nameIndex = new NameTable(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
}
