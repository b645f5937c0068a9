/*
 * Parses formula text by recursive descent over tokens from FormulaTokenizer and produces two
 * results at once: builder accumulates the rebuilt formula text, and tokens holds the flat token
 * sequence. Tokens inside a function call are routed instead into the ItemList on top of the
 * arguments stack, which the function on top of the functions stack then collects as one argument.
 * parse must run first. It resets all state, and any FormatException or NullPointerException
 * clears both outputs and is rethrown as a FormatException. Subclasses supply createReference and
 * may override getSeparator.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.runtime.TypeUtil;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.Collections.Generic.Stack;

abstract class FormulaParser 
{
	private final SeparatorChecker state = new SeparatorChecker();
	private Collection2<TypedValue> tokens;
	private Stack<ItemList> arguments;
	private Stack<FunctionToken> functions;
	private static final NameTable operatorTable = new NameTable(StringDecoder.decode(new byte[]{ }),
		StringDecoder.decode(new byte[]{ }));
	/**
	 * current is the one-token lookahead; previous is the token most recently accepted by expect.
	 */
	private TypedValue current;
	private TextBuilder builder;
	private TypedValue previous;
	private FormulaTokenizer tokenizer;
	public static final String errorMessage = StringDecoder.decode(new byte[]{ });

	final String getFormula()
	{
		return this.builder == null || (this.builder.getLength()) <= 0 ? null : this.builder.toString();
	}

	protected abstract FieldReference createReference(FieldFormula field, String text);

	/**
	 * The builder always receives the token. While a function is open, the token goes to the
	 * current argument, except code 27 tokens, which parseArgumentList uses to split arguments.
	 * Otherwise the token goes to the flat output.
	 */
	private void emitPrevious()
	{
		this.builder.append(this.previous);
		if (this.hasOpenFunction())
		{
			if ((this.previous.getTypeCode()) != 27)
			{
				this.arguments.peek().getItems().addItem(this.previous);
			}

		}
		else
		{
			this.getOutput().addItem(this.previous);
		}

	}

	/**
	 * previous is updated before the type check, so it holds the offending token when this throws.
	 * A null lookahead, meaning the input ran out, is also an error.
	 */
	private void expect(int type)
	{
		if (this.current == null)
		{
			throw new FormatException(errorMessage);
		}

		this.previous = this.current;
		if (type == (this.current.getTypeCode()))
		{
			this.current = this.tokenizer.nextToken();
		}
		else
		{
			throw new FormatException(errorMessage);
		}

	}

	final Collection2<TypedValue> getOutput()
	{
		return this.tokens;
	}

	/**
	 * Both stacks are checked because a function's token is pushed before its first argument list
	 * exists; in that window, emitted tokens go to the enclosing context.
	 */
	private boolean hasOpenFunction()
	{
		return this.functions.size() > 0 && this.arguments.size() > 0;
	}

	protected char getSeparator()
	{
		return ',';
	}

	final SeparatorChecker getState()
	{
		return this.state;
	}

	private void consumeOpenParen()
	{
		this.expect(3);
		this.emitPrevious();
	}

	private void consumeCloseParen()
	{
		this.expect(5);
		this.emitPrevious();
	}

	private void consume6()
	{
		this.expect(6);
		this.emitPrevious();
	}

	private void consume7()
	{
		this.expect(7);
		this.emitPrevious();
	}

	private void consume8()
	{
		this.expect(8);
		this.emitPrevious();
	}

	private void consume9()
	{
		this.expect(9);
		this.emitPrevious();
	}

	private void consume11()
	{
		this.expect(11);
		this.emitPrevious();
	}

	private void consume12()
	{
		this.expect(12);
		this.emitPrevious();
	}

	private void consume13()
	{
		this.expect(13);
		this.emitPrevious();
	}

	private void reset()
	{
		this.builder = new TextBuilder();
		this.setTokens(new com.aspose.tasks.private_.collections.ItemList<TypedValue>());
		this.functions = new Stack<FunctionToken>();
		this.arguments = new Stack<ItemList>();
	}

	private void setTokens(Collection2<TypedValue> value)
	{
		this.tokens = value;
	}

	private void skipWhitespace()
	{
		while (this.current != null && (this.current.getTypeCode()) == 30)
		{
			this.expect(30);
			this.emitPrevious();
		}

	}

	final void parse(FieldFormula field)
	{
		this.reset();
		try
		{
			this.tokenizer = new FormulaTokenizer(field.toString(), this);
			this.current = this.tokenizer.nextToken();
			if (this.current != null)
			{
				this.parseExpression(field);
			}

			// Any token left over that is not whitespace means the grammar stopped early, for
			// example a second operand after a space, and the whole text is rejected.
			this.skipWhitespace();
			if (this.current == null)
			{
			}
			else
			{
				throw new FormatException(errorMessage);
			}

		}
		catch (FormatException formatException)
		{
			this.builder = null;
			this.setTokens(null);
			throw new FormatException(errorMessage);
		}
		catch (NullPointerException nullPointerException)
		{
			// Reading the lookahead after the input ran out, as parseFieldReference and
			// parseFunctionBody do, raises this exception; it is reported like any other format
			// error.
			this.builder = null;
			this.setTokens(null);
			throw new FormatException(errorMessage);
		}

	}

	private void parseExpression(FieldFormula field)
	{
		this.parseTerm(field);
		this.parseOperators(field);
	}

	/**
	 * Reads operator-term pairs after the first term. Codes 6 and 7, and any other operator code
	 * except 5, are accepted and followed by a term. Code 5, the one consumeCloseParen expects,
	 * returns control so the caller that opened the group can consume it. Whitespace is skipped,
	 * and any other token ends the expression.
	 */
	private void parseOperators(FieldFormula field)
	{
		while (true)
		{
			if (this.current == null)
			{
				break;
			}

			if (TypeUtil.isInstance(this.current, OperatorToken.class))
			{
				// an operator directly following another operator starts a new operand
				if (TypeUtil.isInstance(this.previous, OperatorToken.class) && (this.previous.getTypeCode()) != 5)
				{
					this.parseOperand(field);
					return;
				}
				else
				{
					switch (this.current.getTypeCode())
					{
					case 6:
						this.consume6();
						this.parseTerm(field);
						break;
					case 7:
						this.consume7();
						this.parseTerm(field);
						break;
					default:
						if ((this.current.getTypeCode()) != 5)
						{
							this.expect(this.current.getTypeCode());
							this.emitPrevious();
							this.parseTerm(field);
						}
						else
						{
							return;
						}
						break;
					}
				}
			}
			else
			{
				if ((this.current.getTypeCode()) == 30)
				{
					this.expect(30);
					this.emitPrevious();
					continue;
				}

				break;
			}
		}

	}

	/**
	 * The loop repeats only for whitespace and prefix tokens; every other branch accepts exactly
	 * one operand and returns.
	 */
	private void parseOperand(FieldFormula field)
	{
		while (true)
		{
			if (this.current == null)
			{
				return;
			}

			switch (this.current.getTypeCode())
			{
				/* Opening parenthesis */
				case 3:
					this.consumeOpenParen();
					this.parseExpression(field);
					this.consumeCloseParen();
					break;
				case 30:
					this.expect(30);
					this.emitPrevious();
					continue;
				default:
					String operator = this.current.toString();
					// A name found at index 0 or 1 of operatorTable is replaced by an operator
					// token with code 23 or 24 and precedence 1. It is then recorded as that
					// operator, and the loop goes on to read the operand it prefixes.
					switch (operatorTable.indexOf(operator))
					{
					case 0:
						this.current = new OperatorToken(23, StringDecoder.decode(new byte[]{ }), 1);
						this.expect(23);
						this.emitPrevious();
						continue;
					case 1:
						this.current = new OperatorToken(24, StringDecoder.decode(new byte[]{ }), 1);
						this.expect(24);
						this.emitPrevious();
						continue;
					default:
						if ((this.current.getTypeCode()) == 22)
						{
							this.current = new OperatorToken(22, this.current.getText(), 1);
							this.expect(22);
							this.emitPrevious();
							continue;
						}

						if (TypeUtil.isInstance(this.current, NumberLiteral.class))
						{
							this.expect(25);
							this.emitPrevious();
							break;
						}

						switch (this.current.getTypeCode())
						{
						/* Field reference */
						case 2:
							this.parseFieldReference(field);
							break;
						/* Constant token */
						case 26:
							this.expect(26);
							this.emitPrevious();
							break;
						/* Date literal */
						case 28:
							this.expect(28);
							this.emitPrevious();
							// The literal arrives as two consecutive code-28 tokens. Only the
							// first reaches the outputs; the second is consumed without being
							// recorded.
							this.expect(28);
							break;
						/* Function with possible nested arguments */
						case 29:
							this.parseFunctionToken(field);
							break;
						case 31:
							this.expect(31);
							this.emitPrevious();
							break;
						case 32:
							this.expect(32);
							this.emitPrevious();
							break;
						default:
							throw new FormatException(errorMessage);
						}

						break;
					}

					break;
			}
			return;
		}

	}

	/**
	 * Expects an opening code 2, a name of code 1 and a closing code 4. A name split by whitespace
	 * is joined, whitespace included, into one string and turned into a single reference. Each
	 * whitespace run must be followed by another name part, and a function token in that position
	 * is retyped as code 1. Example: name, space, name yields one reference built from all three
	 * texts, while whitespace just before the closing code 4 fails expect(1).
	 */
	private void parseFieldReference(FieldFormula field)
	{
		this.expect(2);
		this.emitPrevious();
		this.expect(1);
		if ((this.current.getTypeCode()) == 30)
		{
			TextBuilder raw = new TextBuilder(this.previous.toString());
			while ((this.current.getTypeCode()) == 30)
			{
				this.expect(30);
				raw.append(this.previous);
				if ((this.current.getTypeCode()) == 29)
				{
					this.current = new TypedValue(1, this.current.getText());
				}

				this.expect(1);
				raw.append(this.previous);
			}

			// The joined reference is placed by hand, with the same routing as emitPrevious,
			// because previous still holds only the last part of the name.
			FieldReference reference = this.createReference(field, raw.toString());
			if (this.hasOpenFunction())
			{
				this.arguments.peek().getItems().addItem(reference);
			}
			else
			{
				this.getOutput().addItem(reference);
			}

			this.builder.append(reference);
		}
		else
		{
			this.previous = this.createReference(field, this.previous.toString());
			this.emitPrevious();
		}

		this.expect(4);
		this.emitPrevious();
	}

	/**
	 * The function token is pushed before it is emitted, yet it lands in the enclosing context
	 * because no argument list is open for it yet. Its parentheses go to the builder only.
	 * Afterwards, the declared argument count is checked against the lists collected: a function
	 * declaring 2 but given 1 is rejected, while extra arguments pass.
	 */
	private void parseFunctionToken(FieldFormula field)
	{
		this.expect(29);
		this.functions.push((FunctionToken)this.previous);
		this.emitPrevious();
		this.skipWhitespace();
		this.expect(3);
		this.builder.append(this.previous);
		this.skipWhitespace();
		this.parseFunctionBody(field);
		this.skipWhitespace();
		this.expect(5);
		this.builder.append(this.previous);
		FunctionToken func = this.functions.pop();
		func.setSeparator(this.getSeparator());
		if (func.getArgumentCount() > func.getArguments().size())
		{
			throw new FormatException(errorMessage);
		}

	}

	/**
	 * Empty parentheses leave the argument collection empty. Each argument gets its own ItemList,
	 * which is pushed before its expression is parsed and moved into the function's arguments
	 * afterwards.
	 */
	private void parseFunctionBody(FieldFormula field)
	{
		if ((this.current.getTypeCode()) == 5)
		{
			return;
		}

		this.arguments.push(new ItemList());
		this.parseExpression(field);
		this.functions.peek().getArguments().add(this.arguments.pop());
		this.parseArgumentList(field);
	}

	private void parseArgumentList(FieldFormula field)
	{
		while (this.current != null)
		{
			this.skipWhitespace();
			if ((this.current.getTypeCode()) != 27)
			{
				break;
			}

			this.expect(27);
			// The new list is pushed before the separator is emitted. The separator therefore
			// meets an open argument and is dropped by emitPrevious, instead of leaking into the
			// flat output when the function sits at top level.
			this.arguments.push(new ItemList());
			this.emitPrevious();
			this.parseExpression(field);
			this.functions.peek().getArguments().add(this.arguments.pop());
		}

	}

	private void parseTerm(FieldFormula field)
	{
		this.skipWhitespace();
		this.parseOperand(field);
		this.skipWhitespace();
		this.parseTermTail(field);
	}

	/**
	 * Accepts at most one of the codes 8, 9, 11, 12 or 13 per call, followed by a single operand
	 * rather than a full term.
	 */
	private void parseTermTail(FieldFormula field)
	{
		if (this.current == null)
		{
			return;
		}

		switch (this.current.getTypeCode())
		{
		case 8:
			this.consume8();
			this.parseOperand(field);
			break;
		case 9:
			this.consume9();
			this.parseOperand(field);
			break;
		case 11:
			this.consume11();
			this.parseOperand(field);
			break;
		case 12:
			this.consume12();
			this.parseOperand(field);
			break;
		case 13:
			this.consume13();
			this.parseOperand(field);
			break;
		default:
			break;
		}
	}
}
