/*
 * Recursive-descent parser that checks a formula held in an extended attribute value, pulling
 * tokens from a FormulaLexer one at a time. currentToken is the lookahead and lastToken is the
 * token most recently accepted by expect. Each accepted token goes to emitToken, which appends it
 * to the formula text and files it either in the top-level token list or, while a function call is
 * open, in the argument list on top of the nodes stack. Subclasses supply operands for field
 * references and may change the argument delimiter. parse must run first, because it creates the
 * buffers, stacks and lexer that the other methods use.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.exceptions.FormatException;

abstract class TokenParser {
	public static final String message = StringDecoder.decode(new byte[] {
	});

	private com.aspose.tasks.private_.collections.Collection2<TypedValue> tokens;
	private com.aspose.tasks.private_.Collections.Generic.Stack<ItemList> nodes;
	private com.aspose.tasks.private_.Collections.Generic.Stack<FunctionToken> stack;

	private static final com.aspose.tasks.private_.util.NameTable KEYWORD_MAP = new com.aspose.tasks.private_.util.NameTable(
			StringDecoder.decode(new byte[] {
			}), StringDecoder.decode(new byte[] {
			}));

	private TypedValue currentToken;
	private TextBuilder buffer;
	private TypedValue lastToken;
	private FormulaLexer lexer;
	private CharMatcher formatter;

	private boolean hasPending() {
		// True only while a function is being parsed and an argument list is open to receive
		// tokens.
		return stack.size() > 0 && nodes.size() > 0;
	}

	private void emitToken() {
		buffer.append(lastToken);
		if (hasPending()) {
			// argument separators are not stored in the argument's token list
			if (lastToken.getTypeCode() != 27) {
				nodes.peek().getItems().addItem(lastToken);
			}
		} else {
			// A function's own name token lands here when the call is not nested inside another
			// call's arguments.
			getTokens().addItem(lastToken);
		}
	}

	final com.aspose.tasks.private_.collections.Collection2<TypedValue> getTokens() {
		return tokens;
	}

	private void setTokens(com.aspose.tasks.private_.collections.Collection2<TypedValue> value) {
		tokens = value;
	}

	protected char getDelimiter() {
		return ',';
	}

	protected abstract FieldReference createOperand(ExtendedAttributeValue context, String text);

	final String getFormulaText() {
		// Returns null both when nothing was parsed and after a failed parse, which sets the
		// buffer to null.
		return buffer != null && buffer.getLength() > 0 ? buffer.toString() : null;
	}

	final CharMatcher getFormatter() {
		// The matcher is built once from getDelimiter and then cached, so a subclass's delimiter
		// must not change after the first call.
		if (formatter == null) {
			formatter = new CharMatcher(getDelimiter());
		}
		return formatter;
	}

	private void reset() {
		buffer = new TextBuilder();
		setTokens(new com.aspose.tasks.private_.collections.ItemList<TypedValue>());
		stack = new com.aspose.tasks.private_.Collections.Generic.Stack<FunctionToken>();
		nodes = new com.aspose.tasks.private_.Collections.Generic.Stack<ItemList>();
	}

	private void parseArguments(ExtendedAttributeValue context) {
		// A code 5 token right away, the kind consumeCloseParen expects, means an empty argument
		// list, and no arguments are added.
		if (currentToken.getTypeCode() != 5) {
			nodes.push(new ItemList());
			parseExpression(context);
			stack.peek().getArguments().add(nodes.pop());
			parseRemainingArguments(context);
		}
	}

	private void parseRemainingArguments(ExtendedAttributeValue context) {
		while (true) {
			skipWhitespace();
			// Only code 27 tokens continue the list. Each one starts a fresh argument list, and
			// the separator itself is skipped by emitToken.
			if (currentToken == null || currentToken.getTypeCode() != 27) {
				return;
			}
			expect(27);
			nodes.push(new ItemList());
			emitToken();
			parseExpression(context);
			stack.peek().getArguments().add(nodes.pop());
		}
	}

	private void consumeMinus() {
		expect(7);
		emitToken();
	}

	private void consumePlus() {
		expect(6);
		emitToken();
	}

	private void consumeDivide() {
		expect(9);
		emitToken();
	}

	private void parseFieldReference(ExtendedAttributeValue context) {
		if (currentToken.getTypeCode() == 2) {
			// bracketed reference: everything up to ']' forms the operand
			lastToken = currentToken;
			emitToken();
			// The raw text up to ']' is read straight from the lexer and becomes the operand. The
			// next token is then fetched by hand because expect was not used.
			lastToken = createOperand(context, lexer.readUntil(']').getText());
			currentToken = lexer.nextToken();
			emitToken();
			expect(4);
			emitToken();
			return;
		}
		expect(0);
		// A plain name token (code 0) has already been consumed by expect, so the operand is built
		// from lastToken's text.
		lastToken = createOperand(context, lastToken.toString());
		emitToken();
	}

	private void parseExpression(ExtendedAttributeValue context) {
		parseOperation(context);
		parseOperatorSequence(context);
	}

	private void parseFunction(ExtendedAttributeValue context) {
		expect(29);
		stack.push((FunctionToken) lastToken);
		emitToken();
		skipWhitespace();
		expect(3);
		// The call's parentheses go into the formula text only, never into a token list.
		buffer.append(lastToken);
		skipWhitespace();
		parseArguments(context);
		skipWhitespace();
		expect(5);
		buffer.append(lastToken);
		FunctionToken function = stack.pop();
		function.setSeparator(getDelimiter());
		// Missing arguments are an error but extra ones are not: a function declaring 2 arguments
		// with 1 parsed throws, while one declaring 1 with 3 parsed passes.
		if (function.getArgumentCount() > function.getArguments().size()) {
			throw new FormatException(message);
		}
	}

	private void consumeOpenParen() {
		expect(3);
		emitToken();
	}

	private void expect(int kind) {
		if (currentToken == null) {
			throw new FormatException(message);
		}
		// lastToken is set before the kind check, so after a mismatch it still points at the
		// rejected token.
		lastToken = currentToken;
		if (kind == currentToken.getTypeCode()) {
			currentToken = lexer.nextToken();
			return;
		}
		throw new FormatException(message);
	}

	private void consumeCurrent() {
		expect(currentToken.getTypeCode());
		emitToken();
	}

	private void skipWhitespace() {
		while (currentToken != null && currentToken.getTypeCode() == 30) {
			expect(30);
			emitToken();
		}
	}

	private void consumePower() {
		expect(11);
		emitToken();
	}

	private void consumeMultiply() {
		expect(8);
		emitToken();
	}

	final void parse(ExtendedAttributeValue context) {
		reset();
		try {
			lexer = new FormulaLexer(context.toString(), getFormatter(), context.getDefinition());
			currentToken = lexer.nextToken();
			if (currentToken != null) {
				parseExpression(context);
			}
			skipWhitespace();
			// Any token left over after the expression and trailing whitespace means the text was
			// not fully consumed.
			if (currentToken != null) {
				throw new FormatException(message);
			}
			context.setEnabled(false);
			return;
		} catch (FormatException ex) {
			// Clearing the buffer and the tokens makes getFormulaText and getTokens return null,
			// and a new exception carrying the shared message replaces the caught one.
			buffer = null;
			setTokens(null);
			context.setEnabled(true);
			throw new FormatException(message);
		} catch (NullPointerException ex) {
			buffer = null;
			setTokens(null);
			throw new FormatException(message);
		}
	}

	private void consumeConcatenation() {
		expect(12);
		emitToken();
	}

	private void parseTerms(ExtendedAttributeValue context) {
		do {
			if (currentToken == null) {
				return;
			}
		} while (parseTerm(context));
	}

	private boolean parseOperatorToken(ExtendedAttributeValue context) {
		// After any operator other than code 5, the current operator token starts a new term
		// instead of being consumed as a binary operator.
		if (TypeUtil.isInstance(lastToken, OperatorToken.class) && lastToken.getTypeCode() != 5) {
			parseTerms(context);
		} else {
			switch (currentToken.getTypeCode()) {
				case 6:
					consumePlus();
					parseOperation(context);
					return true;
				case 7:
					consumeMinus();
					parseOperation(context);
					return true;
				default:
					if (currentToken.getTypeCode() != 5) {
						consumeCurrent();
						parseOperation(context);
						return true;
					}
					break;
			}
		}
		return false;
	}

	private boolean parseTerm(ExtendedAttributeValue context) {
		// Returns true when more of the same term may follow (whitespace, a keyword or a code 22
		// operator). Returns false once a complete parenthesised group, constant or operand has
		// been read.
		switch (currentToken.getTypeCode()) {
			case 3:
				consumeOpenParen();
				parseExpression(context);
				consumeCloseParen();
				break;
			case 30:
				expect(30);
				emitToken();
				return true;
			default:
				if (tryParseKeyword()) {
					return true;
				}
				if (currentToken.getTypeCode() == 22) {
					currentToken = new OperatorToken(22, currentToken.getText(), 1);
					expect(22);
					emitToken();
					return true;
				}
				if (TypeUtil.isInstance(currentToken, ConstantToken.class)) {
					// A ConstantToken must carry code 25, or expect throws.
					expect(25);
					emitToken();
					break;
				}
				parseOperand(context);
				break;
		}
		return false;
	}

	private void consumeComparison() {
		expect(13);
		emitToken();
	}

	private void parseOperatorSequence(ExtendedAttributeValue context) {
		while (true) {
			if (currentToken == null) {
				return;
			}
			if (TypeUtil.isInstance(currentToken, OperatorToken.class)) {
				if (parseOperatorToken(context)) {
					continue;
				}
			} else if (currentToken.getTypeCode() == 30) {
				expect(30);
				emitToken();
				continue;
			}
			return;
		}
	}

	private void consumeCloseParen() {
		expect(5);
		emitToken();
	}

	private void parseOperation(ExtendedAttributeValue context) {
		skipWhitespace();
		parseTerms(context);
		skipWhitespace();
		// Consumes at most one of these operators, together with its right-hand terms, on each
		// call.
		parseBinaryOperator(context);
	}

	private void parseBinaryOperator(ExtendedAttributeValue context) {
		if (currentToken == null) {
			return;
		}
		switch (currentToken.getTypeCode()) {
			case 8:
				consumeMultiply();
				parseTerms(context);
				break;
			case 9:
				consumeDivide();
				parseTerms(context);
				break;
			case 11:
				consumePower();
				parseTerms(context);
				break;
			case 12:
				consumeConcatenation();
				parseTerms(context);
				break;
			case 13:
				consumeComparison();
				parseTerms(context);
				break;
			default:
				break;
		}
	}

	private void parseOperand(ExtendedAttributeValue context) {
		switch (currentToken.getTypeCode()) {
			case 0:
			case 2:
				parseFieldReference(context);
				break;
			case 26:
				expect(26);
				emitToken();
				break;
			case 28:
				expect(28);
				emitToken();
				expect(28);
				break;
			case 29:
				parseFunction(context);
				break;
			case 31:
				expect(31);
				emitToken();
				break;
			case 32:
				expect(32);
				emitToken();
				break;
			default:
				throw new FormatException(message);
		}
	}

	private boolean tryParseKeyword() {
		String text = currentToken.toString();
		// The two keyword texts are replaced by operator tokens with codes 23 and 24 before they
		// are accepted, and any other text is left for the caller.
		switch (KEYWORD_MAP.indexOf(text)) {
			case 0:
				currentToken = new OperatorToken(23, StringDecoder.decode(new byte[] {
				}), 1);
				expect(23);
				emitToken();
				return true;
			case 1:
				currentToken = new OperatorToken(24, StringDecoder.decode(new byte[] {
				}), 1);
				expect(24);
				emitToken();
				return true;
			default:
				return false;
		}
	}
}
