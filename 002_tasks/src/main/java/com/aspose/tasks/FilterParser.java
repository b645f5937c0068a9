/*
 * Recursive-descent parser that turns the formula text of an ExtendedAttributeValue into a list of
 * TypedValue tokens and a rebuilt text buffer. parse resets the state, keeps one token of
 * lookahead from a FormulaLexer in current, and descends through parseSequence, parseTail,
 * parseStatements and parseRemaining. expect moves current into previous, and appendToken records
 * previous. Inside a function block, tokens go to the ItemList on top of nodeStack, and each
 * finished argument list is added to the FunctionToken on top of listStack; outside a block they
 * go to the output. A format or null-pointer failure clears buffer and output and is rethrown as a
 * FormatException.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.ms.System.Text.TextBuilder;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.util.NameTable;
import com.aspose.tasks.private_.runtime.TypeUtil;

abstract class FilterParser {
    /**
     * Every FormatException thrown by the parser carries this one message, whichever step failed.
     */
    public static final String errorMessage = StringDecoder.decode(new byte[] {});

    /**
     * Null after a failed parse, because parse clears it; after a good parse it holds the tokens
     * recorded outside any block, in parse order.
     */
    final com.aspose.tasks.private_.collections.Collection2<TypedValue> getOutput() {
        return output;
    }

    private void setOutput(com.aspose.tasks.private_.collections.Collection2<TypedValue> value) {
        output = value;
    }

    private com.aspose.tasks.private_.collections.Collection2<TypedValue> output;
    /**
     * One argument list for each open block; while hasStacks is true, appendToken adds tokens to
     * the list on top.
     */
    private com.aspose.tasks.private_.Collections.Generic.Stack<ItemList> nodeStack;
    /**
     * parseBlock pushes a function token here on entry and pops it after the closing token, so
     * block nesting matches stack depth.
     */
    private com.aspose.tasks.private_.Collections.Generic.Stack<FunctionToken> listStack;

    /**
     * Subclasses may override this; parseBlock stamps the value onto every FunctionToken.
     * getJoiner caches a matcher built from it on first use, so the value should stay constant.
     */
    protected char getSeparator() {
        return ',';
    }

    /**
     * tryParseKeywordOperator looks up positions 0 and 1 of this table and rewrites a matching
     * token as operator type 23 or 24.
     */
    private static final NameTable keywords = new NameTable(
        StringDecoder.decode(new byte[] {}),
        StringDecoder.decode(new byte[] {})
    );

    /**
     * True only while a block is open and has an argument list, which makes appendToken send
     * tokens to that list instead of the output.
     */
    private boolean hasStacks() {
        return listStack.size() > 0 && nodeStack.size() > 0;
    }

    private TextBuilder buffer;

    /**
     * Returns null instead of an empty string when nothing was buffered or the last parse failed.
     */
    final String getBufferedText() {
        return (buffer != null && buffer.getLength() > 0) ? buffer.toString() : null;
    }

    private TypedValue current;
    private TypedValue previous;
    private FormulaLexer lexer;

    /**
     * parse calls this first, so a reused parser starts each run with empty stacks, buffer and
     * output.
     */
    private void initState() {
        buffer = new TextBuilder();
        setOutput(new com.aspose.tasks.private_.collections.ItemList<TypedValue>());
        listStack = new com.aspose.tasks.private_.Collections.Generic.Stack<FunctionToken>();
        nodeStack = new com.aspose.tasks.private_.Collections.Generic.Stack<ItemList>();
    }

    final void parse(ExtendedAttributeValue input) {
        initState();
        try {
            lexer = new FormulaLexer(input.toString(), this, input.getDefinition());
            // Primes the lookahead; an empty formula goes straight to the check for trailing
            // input.
            current = lexer.nextToken();
            if (null != current) {
                parseSequence(input);
            }
            skipSpaces();
            // A token left over after the sequence and any trailing spaces means the grammar did
            // not consume all of the input, and the whole formula is rejected.
            if (null != current) {
                throw new FormatException(errorMessage);
            }
            input.setEnabled(false);
        } catch (FormatException ex) {
            buffer = null;
            setOutput(null);
            input.setEnabled(true);
            throw new FormatException(errorMessage);
        } catch (NullPointerException ex) {
            buffer = null;
            setOutput(null);
            throw new FormatException(errorMessage);
        }
    }

    protected abstract FieldReference createExpression(ExtendedAttributeValue attr, String name);

    /**
     * Every consumed token is appended to the text buffer. Inside a block, type 27 tokens are kept
     * out of the argument lists because each one starts a new list; outside a block every token
     * reaches the output.
     */
    private void appendToken() {
        buffer.append(previous);
        if (hasStacks()) {
            if (27 != previous.getTypeCode()) {
                nodeStack.peek().getItems().addItem(previous);
            }
        } else {
            getOutput().addItem(previous);
        }
    }

    /**
     * A type 5 token at this point means the block has no arguments, so no list is pushed.
     * Otherwise the first argument is parsed into a fresh list and added to the open
     * FunctionToken, and the remaining arguments follow.
     */
    private void parseGroup(ExtendedAttributeValue input) {
        if (5 != current.getTypeCode()) {
            nodeStack.push(new ItemList());
            parseSequence(input);
            listStack.peek().getArguments().add(nodeStack.pop());
            parseRepeatedGroup(input);
        }
    }

    /**
     * Each type 27 token starts one more argument. For example, the tokens A 27 B 27 C give the
     * function three lists: the first from parseGroup and the other two from this loop.
     */
    private void parseRepeatedGroup(ExtendedAttributeValue input) {
        while (true) {
            skipSpaces();
            if (current == null || 27 != current.getTypeCode()) {
                break;
            }
            expect(27);
            nodeStack.push(new ItemList());
            appendToken();
            parseSequence(input);
            listStack.peek().getArguments().add(nodeStack.pop());
        }
    }

    private void acceptType3() { expect(3); appendToken(); }
    private void acceptType5() { expect(5); appendToken(); }
    private void acceptType6() { expect(6); appendToken(); }
    private void acceptType7() { expect(7); appendToken(); }
    private void acceptType8() { expect(8); appendToken(); }
    private void acceptType9() { expect(9); appendToken(); }
    private void acceptType11() { expect(11); appendToken(); }
    private void acceptType12() { expect(12); appendToken(); }
    private void acceptType13() { expect(13); appendToken(); }

    /**
     * previous is set to current before the type check, so on success previous is the consumed
     * token and current is the next lookahead. End of input or a different type throws.
     */
    private void expect(int type) {
        if (null == current) {
            throw new FormatException(errorMessage);
        }

        previous = current;
        if (type == current.getTypeCode()) {
            current = lexer.nextToken();
        } else {
            throw new FormatException(errorMessage);
        }
    }

    /**
     * Takes whatever token is current; parseOperator uses it for operators other than types 6 and
     * 7.
     */
    private void acceptCurrentType() { expect(current.getTypeCode()); appendToken(); }

    // consumes consecutive tokens of type 30
    private void skipSpaces() {
        while (current != null && 30 == current.getTypeCode()) {
            expect(30);
            appendToken();
        }
    }

    /**
     * For type 2, the opening token is recorded, raw text up to ']' is read from the lexer and
     * made into a FieldReference, and a type 4 token must follow. In every other case the token
     * must be type 0, and its text becomes the field name.
     */
    private void parseValue(ExtendedAttributeValue input) {
        if (2 == current.getTypeCode()) {
            previous = current;
            appendToken();
            // This read bypasses the token stream, so the name is everything up to ']' taken as
            // plain text.
            previous = createExpression(input, lexer.readUntil(']').getText());
            current = lexer.nextToken();
            appendToken();
            expect(4);
            appendToken();
        } else {
            expect(0);
            previous = createExpression(input, previous.toString());
            appendToken();
        }
    }

    /**
     * Parses a function call. The type 29 token is the FunctionToken itself; type 3, the optional
     * arguments and type 5 must follow. Types 3 and 5 go only to the text buffer. A call with
     * fewer arguments than getArgumentCount is rejected, but extra arguments are accepted.
     */
    private void parseBlock(ExtendedAttributeValue input) {
        expect(29);
        // The token is pushed before appendToken runs, so it is recorded in the enclosing argument
        // list, or in the output at top level, and not among its own arguments.
        listStack.push((FunctionToken)previous);
        appendToken();
        skipSpaces();

        expect(3);
        buffer.append(previous);
        skipSpaces();

        parseGroup(input);

        skipSpaces();

        expect(5);
        buffer.append(previous);

        FunctionToken group = listStack.pop();
        group.setSeparator(getSeparator());
        if (group.getArgumentCount() > group.getArguments().size()) {
            throw new FormatException(errorMessage);
        }
    }

    /**
     * One operand run: statements, then at most one operator of type 8, 9, 11, 12 or 13 followed
     * by another run of statements.
     */
    private void parseTail(ExtendedAttributeValue input) {
        skipSpaces();
        parseStatements(input);
        skipSpaces();
        parseOptionalSuffix(input);
    }

    private void parseOptionalSuffix(ExtendedAttributeValue input) {
        if (null != current) {
            switch (current.getTypeCode()) {
            case 9:
                acceptType9();
                parseStatements(input);
                break;
            case 8:
                acceptType8();
                parseStatements(input);
                break;
            case 11:
                acceptType11();
                parseStatements(input);
                break;
            case 12:
                acceptType12();
                parseStatements(input);
                break;
            case 13:
                acceptType13();
                parseStatements(input);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Shared entry point for the whole formula, for parenthesised parts and for each block
     * argument.
     */
    private void parseSequence(ExtendedAttributeValue input) {
        parseTail(input);
        parseRemaining(input);
    }

    // returns true when parsing of the statement list should continue
    private boolean parseStatement(ExtendedAttributeValue input) {
        // A true result keeps parseStatements looping for tokens that do not finish an operand:
        // spaces, keyword operators, and type 22, which is replaced by a new OperatorToken of the
        // same type before it is consumed.
        switch (current.getTypeCode()) {
        case 3:
            acceptType3();
            parseSequence(input);
            acceptType5();
            break;
        case 30:
            expect(30);
            appendToken();
            return true;
        default:
            if (tryParseKeywordOperator()) {
                return true;
            }

            if (22 == current.getTypeCode()) {
                current = new OperatorToken(22, current.getText(), 1);
                expect(22);
                appendToken();
                return true;
            } else if (TypeUtil.isInstance(current, NumberLiteral.class)) {
                expect(25);
                appendToken();
            } else {
                parseTerm(input);
            }
            break;
        }
        return false;
    }

    /**
     * Stops without error at end of input; any token still required is checked by a later expect
     * call.
     */
    private void parseStatements(ExtendedAttributeValue input) {
        do {
            if (null == current) {
                return;
            }
        } while (parseStatement(input));
    }

    /**
     * Creates one CharMatcher for getSeparator on the first call and returns the cached one after
     * that.
     */
    final CharMatcher getJoiner() {
        CharMatcher result = joiner;
        if (null == result) {
            joiner = result = new CharMatcher(getSeparator());
        }
        return result;
    }

    private CharMatcher joiner;

    /**
     * Keeps consuming operator-led tails and spaces. It stops at a token that is neither, or when
     * parseOperator declines, as it does for type 5, which is left for the enclosing parenthesis
     * or block.
     */
    private void parseRemaining(ExtendedAttributeValue input) {
        while (null != current) {
            if (TypeUtil.isInstance(current, OperatorToken.class)) {
                if (parseOperator(input)) continue;
            } else if (30 == current.getTypeCode()) {
                expect(30);
                appendToken();
                continue;
            }
            break;
        }
    }

    /**
     * A single operand. Field tokens go to parseValue and block starts go to parseBlock; types 26,
     * 31 and 32 are taken as they are. For type 28, two tokens are consumed but only the first is
     * recorded. Any other type is a format error.
     */
    private void parseTerm(ExtendedAttributeValue input) {
        switch (current.getTypeCode()) {
        case 0:
        case 2: {
            parseValue(input);
            break;
        }
        case 26:
            expect(26);
            appendToken();
            break;
        case 28: {
            expect(28);
            appendToken();
            expect(28);
            break;
        }
        case 29:
            parseBlock(input);
            break;
        case 31:
            expect(31);
            appendToken();
            break;
        case 32: {
            expect(32);
            appendToken();
            break;
        }
        default: {
            throw new FormatException(errorMessage);
        }
        }
    }

    /**
     * If the token just consumed is an operator other than type 5, another statement run is parsed
     * and false ends parseRemaining. Otherwise the current operator and the tail after it are
     * consumed, and true continues the loop; a current type 5 is left in place.
     */
    private boolean parseOperator(ExtendedAttributeValue input) {
        if (TypeUtil.isInstance(previous, OperatorToken.class) && 5 != previous.getTypeCode()) {
            parseStatements(input);
        } else {
            switch (current.getTypeCode()) {
            case 6:
                acceptType6();
                parseTail(input);
                return true;
            case 7:
                acceptType7();
                parseTail(input);
                return true;
            default:
                if (5 != current.getTypeCode()) {
                    acceptCurrentType();
                    parseTail(input);
                    return true;
                }
                break;
            }
        }
        return false;
    }

    /**
     * On a keyword match, the current token is replaced by a new operator token of type 23 or 24
     * and consumed. On no match it returns false, and parseStatement tries its other cases.
     */
    private boolean tryParseKeywordOperator() {
        String text = current.toString();
        switch (keywords.indexOf(text)) {
        case 0:
            current = new OperatorToken(23, StringDecoder.decode(new byte[] {
            }), 1);
            expect(23);
            appendToken();
            return true;
        case 1:
            current = new OperatorToken(24, StringDecoder.decode(new byte[] {
            }), 1);
            expect(24);
            appendToken();
            return true;
        default:
            return false;
        }
    }
}
