/*
 * Evaluates a formula, held as a list of infix tokens, against one record. toPostfix runs each
 * token through processNode, sharing one EvalState. processNode resolves field references and
 * function tokens against the record at once, folds a pending unary operator into the next
 * operand, and orders binary operators and parentheses on an operator stack. evaluate then runs
 * the resulting postfix list on a value stack. An empty postfix list gives 0.0, and an
 * InvalidDataException gives a decoded string instead of a number.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Collections.Generic.Stack;

/**
 * Converts an infix token stream to postfix notation and evaluates it.
 */
final class FormulaEvaluator {
    // infix tokens of the formula
    private final AssignmentList<TypedValue> items;

    public FormulaEvaluator(AssignmentList<TypedValue> toks) {
        items = toks;
    }

    /**
     * Performs conversion and evaluation.
     */
    public final Object evaluate(Object aRecord) {
        return evaluate(aRecord, 0);
    }

    /**
     * Performs conversion and evaluation; operands are evaluated on a simple stack machine.
     */
    public final Object evaluate(Object aRecord, int cachePos) {
        // For tokens 2 * ( 3 + 4 ) the postfix list is 2 3 4 + *. Operands push 2, 3 and 4; + pops
        // 4 then 3 and pushes 7; * pops 7 then 2 and pushes 14, the single value left.
        try {
            Collection2<TypedValue> output = toPostfix(aRecord);

            if (output.size() == 0) {
                return 0.0;
            }

            Stack<Object> stack = new Stack<Object>();

            Iterator iterator = output.iterator();
            try {
                while (iterator.hasNext()) {
                    final TypedValue tok = (TypedValue) iterator.next();
                    // Operand codes push their stored value. A token of any other code that is not
                    // an OperatorToken is ignored here.
                    if (isSkippableType(tok.getTypeCode())) {
                        stack.push(tok.getValue2());
                    } else {
                        OperatorToken o = TypeUtil.as(tok, OperatorToken.class);
                        if (o != null) {
                            // Right is popped before left because the later operand sits on top,
                            // so each operator receives its operands in written order.
                            final Object right = stack.pop();
                            final Object left = stack.pop();
                            final Object val = o.evaluate(left, right, cachePos);
                            stack.push(val);
                        }
                    }
                }
            } finally {
                if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                    ((ClosableIterator) iterator).dispose();
                }
            }

            // The result is the value on top of the stack after the last token.
            return stack.pop();
        } catch (InvalidDataException ex) {
            return StringDecoder.decode(new byte[]{});
        }
    }

    /**
     * Converts the tokens to postfix notation (shunting-yard).
     */
    private Collection2<TypedValue> toPostfix(Object aRecord) {
        final EvalState state = new EvalState();

        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                processNode((TypedValue) iterator.next(), state, aRecord);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        // Operators still stacked after the last token are appended in pop order, most recently
        // pushed first.
        while (state.getOperatorStack().size() > 0) {
            state.getOutput().addItem(state.getOperatorStack().pop());
        }

        return state.getOutput();
    }

    /**
     * These are the codes that evaluate treats as operands rather than operators.
     */
    private boolean isSkippableType(int type) {
        return type == 25 || type == 0 || type == 28
                || type == 31 || type == 32 || type == 29
                || type == 26;
    }

    /**
     * Moves operators from the stack to the output until one with lower precedence
     * or a left parenthesis is on top, then pushes the current operator.
     */
    private static void applyPrecedence(TypedValue node, EvalState state) {
        OperatorToken o = TypeUtil.as(node, OperatorToken.class);

        if (o == null) {
            return;
        }

        // A unary operator is not stacked. It is kept as the pending operator and applied by
        // emitOperand or tryEmitFunction to the value of the next operand.
        if (o.isUnary()) {
            state.setPendingOp(o);
            return;
        }

        if (state.getOperatorStack().size() == 0) {
            state.getOperatorStack().push(o);
            return;
        }

        // The loop stops at a left parenthesis (code 3) or at an operator of lower precedence. So
        // when neither operator ranks lower than the other, the earlier one is emitted first and
        // they apply left to right.
        while (state.getOperatorStack().size() > 0) {
            if (state.getOperatorStack().peek().getTypeCode() == 3) {
                break;
            }

            if (state.getOperatorStack().peek().hasLowerPrecedenceThan(o)) {
                break;
            }

            final TypedValue tok = state.getOperatorStack().pop();
            state.getOutput().addItem(tok);
        }
        state.getOperatorStack().push(o);
    }

    private static void processNode(TypedValue node, EvalState state, Object aRecord) {
        // Code 25 is an operand. Code 29 is a function token, evaluated now against the record, or
        // replaced by the sentinel when the record is error-like. Codes 26, 28, 31 and 32 pass
        // through unchanged, and 30 is dropped.
        switch (node.getTypeCode()) {
            case 25:
                emitOperand(node, state);
                return;
            case 29: {
                final FunctionToken nf = (FunctionToken) node;
                Object val = ExtendedAttribute.isErrorLike(aRecord) ? ExtendedAttribute.getSentinel() : nf.evaluate(aRecord);
                state.getOutput().addItem(node.withValue(val));
                break;
            }
            case 26:
            case 28:
            case 31:
            case 32:
                state.getOutput().addItem(node);
                return;
            case 30:
                return;
            default:
                break;
        }
        // Tokens that reach this point are tried as a FieldReference first; only other tokens go
        // on to the parenthesis and operator handling.
        if (tryEmitFunction(node, state, aRecord)) {
            return;
        }
        switch (node.getTypeCode()) {
            case 5:
                // A right parenthesis (code 5) moves operators to the output up to the matching
                // left parenthesis, which is then popped and discarded. So parentheses never reach
                // the postfix list.
                while (state.getOperatorStack().peek().getTypeCode() != 3) {
                    final TypedValue tok = state.getOperatorStack().pop();
                    state.getOutput().addItem(tok);
                }

                state.getOperatorStack().pop();
                break;

            case 3:
                //If the token is a left parenthesis, then push it onto the stack.
                state.getOperatorStack().push((OperatorToken) node);
                break;

            default:
                applyPrecedence(node, state);
                break;
        }
    }

    private static void emitOperand(TypedValue node, EvalState state) {
        if (state.getPendingOp() != null) {
            // An error-like operand becomes the sentinel instead of having the pending unary
            // operator applied. Either way the pending operator is cleared, so it affects only
            // this one operand.
            Object op1 = ExtendedAttribute.isErrorLike(node.getValue2()) ? ExtendedAttribute.getSentinel() : state.getPendingOp().applyTo(node.getValue2());
            state.getOutput().addItem(node.withValue(op1));
            state.setPendingOp((OperatorToken) null);
        } else {
            state.getOutput().addItem(node);
        }
    }

    private static boolean tryEmitFunction(TypedValue node, EvalState state, Object aRecord) {
        FieldReference idxFn = TypeUtil.as(node, FieldReference.class);

        if (idxFn == null) {
            return false;
        }

        // The field's value is read from the record now. The postfix list therefore holds plain
        // values, and evaluation does not use the record again.
        Object value = idxFn.resolve(aRecord);
        final TypedValue simpleTok = idxFn.withValue(value);

        if (state.getPendingOp() != null) {
            Object op1 = ExtendedAttribute.isErrorLike(simpleTok.getValue2()) ? ExtendedAttribute.getSentinel() : state.getPendingOp().applyTo(simpleTok.getValue2());
            state.getOutput().addItem(simpleTok.withValue(op1));
            state.setPendingOp((OperatorToken) null);
        } else {
            state.getOutput().addItem(simpleTok);
        }

        return true;
    }

    /**
     * Working state of one toPostfix run: the operator stack, the postfix output list and a unary
     * operator waiting for its operand. A new instance is made per call.
     */
    private static final class EvalState {
        private Stack<OperatorToken> operatorStack;
        private Collection2<TypedValue> output;
        private OperatorToken pendingOp;

        public EvalState() {
            setOutput(new ItemList<TypedValue>());
            setOperatorStack(new Stack<OperatorToken>());
        }

        public final Stack<OperatorToken> getOperatorStack() {
            return operatorStack;
        }

        private void setOperatorStack(Stack<OperatorToken> value) {
            operatorStack = value;
        }

        public final Collection2<TypedValue> getOutput() {
            return output;
        }

        private void setOutput(Collection2<TypedValue> value) {
            output = value;
        }

        public final OperatorToken getPendingOp() {
            return pendingOp;
        }

        public final void setPendingOp(OperatorToken value) {
            pendingOp = value;
        }
    }
}
