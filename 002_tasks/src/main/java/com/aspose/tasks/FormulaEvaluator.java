package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Collection;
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
    private final AssignmentList<Function> items;

    public FormulaEvaluator(AssignmentList<Function> toks) {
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
        try {
            Collection<Function> output = toPostfix(aRecord);

            if (output.size() == 0) {
                return 0.0;
            }

            Stack<Object> stack = new Stack<Object>();

            Iterator iterator = output.iterator();
            try {
                while (iterator.hasNext()) {
                    final Function tok = (Function) iterator.next();
                    if (isSkippableType(tok.getType())) {
                        stack.push(tok.getTokenValue());
                    } else {
                        OperatorToken o = TypeUtil.as(tok, OperatorToken.class);
                        if (o != null) {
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

            return stack.pop();
        } catch (InvalidDataException ex) {
            return StringDecoder.decode(new byte[]{});
        }
    }

    /**
     * Converts the tokens to postfix notation (shunting-yard).
     */
    private Collection<Function> toPostfix(Object aRecord) {
        final EvalState state = new EvalState();

        Iterator iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                processNode((Function) iterator.next(), state, aRecord);
            }
        } finally {
            if (TypeUtil.isInstance(iterator, ClosableIterator.class)) {
                ((ClosableIterator) iterator).dispose();
            }
        }

        while (state.getOperatorStack().size() > 0) {
            state.getOutput().addItem(state.getOperatorStack().pop());
        }

        return state.getOutput();
    }

    private boolean isSkippableType(int type) {
        return type == 25 || type == 0 || type == 28
                || type == 31 || type == 32 || type == 29
                || type == 26;
    }

    /**
     * Moves operators from the stack to the output until one with lower precedence
     * or a left parenthesis is on top, then pushes the current operator.
     */
    private static void applyPrecedence(Function node, EvalState state) {
        OperatorToken o = TypeUtil.as(node, OperatorToken.class);

        if (o == null) {
            return;
        }

        if (o.isUnary()) {
            state.setPendingOp(o);
            return;
        }

        if (state.getOperatorStack().size() == 0) {
            state.getOperatorStack().push(o);
            return;
        }

        while (state.getOperatorStack().size() > 0) {
            if (state.getOperatorStack().peek().getType() == 3) {
                break;
            }

            if (state.getOperatorStack().peek().hasLowerPrecedenceThan(o)) {
                break;
            }

            final Function tok = state.getOperatorStack().pop();
            state.getOutput().addItem(tok);
        }
        state.getOperatorStack().push(o);
    }

    private static void processNode(Function node, EvalState state, Object aRecord) {
        switch (node.getType()) {
            case 25:
                emitOperand(node, state);
                return;
            case 29: {
                final NamedFunction nf = (NamedFunction) node;
                Object val = ExtendedAttribute.isErrorLike(aRecord) ? ExtendedAttribute.getSentinel() : nf.getValue(aRecord);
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
        if (tryEmitFunction(node, state, aRecord)) {
            return;
        }
        switch (node.getType()) {
            case 5:
                while (state.getOperatorStack().peek().getType() != 3) {
                    final Function tok = state.getOperatorStack().pop();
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

    private static void emitOperand(Function node, EvalState state) {
        if (state.getPendingOp() != null) {
            Object op1 = ExtendedAttribute.isErrorLike(node.getTokenValue()) ? ExtendedAttribute.getSentinel() : state.getPendingOp().applyTo(node.getTokenValue());
            state.getOutput().addItem(node.withValue(op1));
            state.setPendingOp((OperatorToken) null);
        } else {
            state.getOutput().addItem(node);
        }
    }

    private static boolean tryEmitFunction(Function node, EvalState state, Object aRecord) {
        IndexedFunction idxFn = TypeUtil.as(node, IndexedFunction.class);

        if (idxFn == null) {
            return false;
        }

        Object value = idxFn.apply(aRecord);
        final Function simpleTok = idxFn.withValue(value);

        if (state.getPendingOp() != null) {
            Object op1 = ExtendedAttribute.isErrorLike(simpleTok.getTokenValue()) ? ExtendedAttribute.getSentinel() : state.getPendingOp().applyTo(simpleTok.getTokenValue());
            state.getOutput().addItem(simpleTok.withValue(op1));
            state.setPendingOp((OperatorToken) null);
        } else {
            state.getOutput().addItem(simpleTok);
        }

        return true;
    }

    private static final class EvalState {
        private Stack<OperatorToken> operatorStack;
        private Collection<Function> output;
        private OperatorToken pendingOp;

        public EvalState() {
            setOutput(new ItemList<Function>());
            setOperatorStack(new Stack<OperatorToken>());
        }

        public final Stack<OperatorToken> getOperatorStack() {
            return operatorStack;
        }

        private void setOperatorStack(Stack<OperatorToken> value) {
            operatorStack = value;
        }

        public final Collection<Function> getOutput() {
            return output;
        }

        private void setOutput(Collection<Function> value) {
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
