/*
 * Evaluates an expression stored as a list of typed nodes, in two passes. collectNodes reorders
 * the list into postfix form with an operator stack, in the manner of the shunting-yard algorithm.
 * While reordering, it resolves field references and functions against the context and folds a
 * waiting unary operator into the next operand. evaluateWithLevel then walks the postfix list with
 * a value stack, pushing operands and applying each binary operator to the top two values.
 * ParseState holds the operator stack, output list and waiting unary operator for one conversion.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.TypeUtil;

import java.util.Iterator;
import com.aspose.tasks.private_.runtime.ClosableIterator;
import com.aspose.tasks.private_.collection.AssignmentList;
import com.aspose.tasks.private_.collections.Collection2;
import com.aspose.tasks.private_.collections.ItemList;
import com.aspose.tasks.private_.Collections.Generic.Stack;

final class ExpressionEvaluator
{
	private final AssignmentList<TypedValue> nodes;

	public ExpressionEvaluator(AssignmentList<TypedValue> nodes)
	{
		this.nodes = nodes;
	}

	public final Object evaluate(Object context)
	{
		return evaluateWithLevel(context, 0);
	}

	public final Object evaluateWithLevel(Object context, int negationDepth)
	{
		try
		{
			Collection2<TypedValue> postfix = collectNodes(context);
			// An expression with no postfix items yields 0.0 instead of popping an empty stack.
			if (postfix.size() == 0) return 0.0;
			Stack<Object> values = new Stack<>();
			Iterator iterator = postfix.iterator();
			try
			{
				while (iterator.hasNext())
				{
					TypedValue val = (TypedValue)iterator.next();
					// Nodes with these type codes are operands, so their values go straight onto
					// the stack.
					if (isSkippedType(val.getTypeCode()))
					{
						values.push(val.getValue2());
						continue;
					}
					// Items that are neither operands nor operators are passed over.
					OperatorToken op = TypeUtil.as(val, OperatorToken.class);
					if (op != null)
					{
						// The top of the stack is the right-hand operand.
						Object right = values.pop();
						// For postfix 8 2 followed by an operator, right is 2 and left is 8, so
						// the operator receives (8, 2).
						values.push(op.evaluate(values.pop(), right, negationDepth));
					}
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator)iterator).dispose();
			}
			// The one value left on the stack is the result.
			return values.pop();
		}
		catch (InvalidDataException ignored)
		{
			// An InvalidDataException raised during conversion or evaluation is turned into the
			// string from StringDecoder and returned instead of being thrown.
			return StringDecoder.decode(new byte[] {});
		}
	}

	// Converts the node list into postfix order.
	private Collection2<TypedValue> collectNodes(Object context)
	{
		ParseState state = new ParseState();
		Iterator iterator = nodes.iterator();
		try
		{
			while (iterator.hasNext())
			{
				processNode((TypedValue)iterator.next(), state, context);
			}
		}
		finally
		{
			if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator)iterator).dispose();
		}
		while (state.getOperatorStack().size() > 0) state.getOutputList().addItem(state.getOperatorStack().pop());
		return state.getOutputList();
	}

	private boolean isSkippedType(int expressionType)
	{
		return expressionType == 25 || expressionType == 0 || expressionType == 28 || expressionType == 31 || expressionType == 32 || expressionType == 29 || expressionType == 26;
	}

	private static void pushOperator(TypedValue next, ParseState state)
	{
		OperatorToken op = TypeUtil.as(next, OperatorToken.class);
		if (op == null)
		{
			return;
		}
		// A unary operator is not stacked. It waits in the state until the next operand or field
		// value consumes it.
		if (op.isUnary())
		{
			state.setPendingOperator(op);
			return;
		}
		if (state.getOperatorStack().size() == 0)
		{
			state.getOperatorStack().push(op);
			return;
		}
		// Pops until a type 3 entry or an operator ranking below op is on top. An operator of
		// equal rank already on the stack is therefore output before op, which keeps left-to-right
		// order.
		while (state.getOperatorStack().size() > 0 && state.getOperatorStack().peek().getTypeCode() != 3 && !state.getOperatorStack().peek().hasLowerPrecedenceThan(op))
		{
			state.getOutputList().addItem(state.getOperatorStack().pop());
		}
		state.getOperatorStack().push(op);
	}

	private static void processNode(TypedValue FieldValue, ParseState state, Object context)
	{
		TypedValue val;
		// Type 29 nodes are evaluated against the context at once, and their result is output. For
		// an error-like context the sentinel is used instead. Unlike the type 30 case, the node
		// still goes on to the switch below.
		if (FieldValue.getTypeCode() == 29)
		{
			Object val2 = ExtendedAttribute.isErrorLike(context) ? ExtendedAttribute.getSentinel() : ((FunctionToken)FieldValue).evaluate(context);
			val = FieldValue.withValue(val2);
			state.getOutputList().addItem(val);
		}
		else
		{
			// Type 30 nodes are dropped and never reach the output.
			if (FieldValue.getTypeCode() == 30) return;
		}
		switch (FieldValue.getTypeCode())
		{
			case 25:
			{
				// A waiting unary operator is applied to this operand now, and only its result is
				// output, unless the operand is error-like, in which case the sentinel is output.
				// The operator is then cleared.
				if (state.getPendingOperator() != null)
				{
					Object result = ExtendedAttribute.isErrorLike(FieldValue.getValue2()) ? ExtendedAttribute.getSentinel() : state.getPendingOperator().applyTo(FieldValue.getValue2());
					val = FieldValue.withValue(result);
					state.getOutputList().addItem(val);
					state.setPendingOperator(null);
				}
				else state.getOutputList().addItem(FieldValue);
				break;
			}
			case 26:
			case 28:
			case 31:
			case 32:
				state.getOutputList().addItem(FieldValue);
				break;
			default:
			{
				// Field references are resolved against the context and treated as operands,
				// taking any waiting unary operator in the same way as type 25 nodes.
				FieldReference idx = TypeUtil.as(FieldValue, FieldReference.class);
				if (idx != null)
				{
					Object record = idx.resolve(context);
					val = idx.withValue(record);
					if (state.getPendingOperator() != null)
					{
						val = val.withValue(ExtendedAttribute.isErrorLike(val.getValue2()) ? ExtendedAttribute.getSentinel() : state.getPendingOperator().applyTo(val.getValue2()));
						state.setPendingOperator(null);
					}
					state.getOutputList().addItem(val);
					break;
				}
				switch (FieldValue.getTypeCode())
				{
					case 3:
					state.getOperatorStack().push((OperatorToken)FieldValue);
					break;
					case 5:
					{
						// Operators above the nearest type 3 entry are output, and then that type
						// 3 entry is discarded without being output.
						while (state.getOperatorStack().peek().getTypeCode() != 3)
						{
							state.getOutputList().addItem(state.getOperatorStack().pop());
						}
						state.getOperatorStack().pop();
						break;
					}
					default: pushOperator(FieldValue, state); break;
				}
				break;
			}
		}
	}

	/**
	 * Created fresh in each collectNodes call, so separate evaluations never share stacks or a
	 * waiting operator.
	 */
	private static final class ParseState
	{
		private Stack<OperatorToken> operatorStack;

		private Collection2<TypedValue> outputList;

		private OperatorToken pendingOperator;

		public ParseState()
		{
			this.setOutputList(new ItemList<TypedValue>());
			this.setOperatorStack(new Stack<OperatorToken>());
		}

		public final Stack<OperatorToken> getOperatorStack()
		{
			return operatorStack;
		}

		private void setOperatorStack(Stack<OperatorToken> value)
		{
			operatorStack = value;
		}

		public final Collection2<TypedValue> getOutputList()
		{
			return outputList;
		}

		private void setOutputList(Collection2<TypedValue> value)
		{
			outputList = value;
		}

		public final OperatorToken getPendingOperator()
		{
			return pendingOperator;
		}

		public final void setPendingOperator(OperatorToken value)
		{
			pendingOperator = value;
		}
	}
}
