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
	private final AssignmentList<FieldValue> nodes;

	public ExpressionEvaluator(AssignmentList<FieldValue> nodes)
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
			Collection2<FieldValue> postfix = collectNodes(context);
			if (postfix.size() == 0) return 0.0;
			Stack<Object> values = new Stack<>();
			Iterator iterator = postfix.iterator();
			try
			{
				while (iterator.hasNext())
				{
					FieldValue val = (FieldValue)iterator.next();
					if (isSkippedType(val.getKind()))
					{
						values.push(val.getValue());
						continue;
					}
					FormulaOperator op = TypeUtil.as(val, FormulaOperator.class);
					if (op != null)
					{
						// The top of the stack is the right-hand operand.
						Object right = values.pop();
						values.push(op.combine(values.pop(), right, negationDepth));
					}
				}
			}
			finally
			{
				if (TypeUtil.isInstance(iterator, ClosableIterator.class)) ((ClosableIterator)iterator).dispose();
			}
			return values.pop();
		}
		catch (InvalidDataException ignored)
		{
			return StringDecoder.decode(new byte[] {});
		}
	}

	// Converts the node list into postfix order.
	private Collection2<FieldValue> collectNodes(Object context)
	{
		ParseState state = new ParseState();
		Iterator iterator = nodes.iterator();
		try
		{
			while (iterator.hasNext())
			{
				processNode((FieldValue)iterator.next(), state, context);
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

	private static void pushOperator(FieldValue next, ParseState state)
	{
		FormulaOperator op = TypeUtil.as(next, FormulaOperator.class);
		if (op == null)
		{
			return;
		}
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
		while (state.getOperatorStack().size() > 0 && state.getOperatorStack().peek().getKind() != 3 && !state.getOperatorStack().peek().takesPrecedenceOver(op))
		{
			state.getOutputList().addItem(state.getOperatorStack().pop());
		}
		state.getOperatorStack().push(op);
	}

	private static void processNode(FieldValue FieldValue, ParseState state, Object context)
	{
		FieldValue val;
		if (FieldValue.getKind() == 29)
		{
			Object val2 = ExtendedAttribute.isEmptyValue(context) ? ExtendedAttribute.getEmptyValue() : ((FormulaFunction)FieldValue).evaluate(context);
			val = FieldValue.withValue(val2);
			state.getOutputList().addItem(val);
		}
		else
		{
			if (FieldValue.getKind() == 30) return;
		}
		switch (FieldValue.getKind())
		{
			case 25:
			{
				if (state.getPendingOperator() != null)
				{
					Object result = ExtendedAttribute.isEmptyValue(FieldValue.getValue()) ? ExtendedAttribute.getEmptyValue() : state.getPendingOperator().convert(FieldValue.getValue());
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
				IndexedFormatter idx = TypeUtil.as(FieldValue, IndexedFormatter.class);
				if (idx != null)
				{
					Object record = idx.applyIndex(context);
					val = idx.toFieldValue(record);
					if (state.getPendingOperator() != null)
					{
						val = val.withValue(ExtendedAttribute.isEmptyValue(val.getValue()) ? ExtendedAttribute.getEmptyValue() : state.getPendingOperator().convert(val.getValue()));
						state.setPendingOperator(null);
					}
					state.getOutputList().addItem(val);
					break;
				}
				switch (FieldValue.getKind())
				{
					case 3:
					state.getOperatorStack().push((FormulaOperator)FieldValue);
					break;
					case 5:
					{
						while (state.getOperatorStack().peek().getKind() != 3)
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

	private static final class ParseState
	{
		private Stack<FormulaOperator> operatorStack;

		private Collection2<FieldValue> outputList;

		private FormulaOperator pendingOperator;

		public ParseState()
		{
			this.setOutputList(new ItemList<FieldValue>());
			this.setOperatorStack(new Stack<FormulaOperator>());
		}

		public final Stack<FormulaOperator> getOperatorStack()
		{
			return operatorStack;
		}

		private void setOperatorStack(Stack<FormulaOperator> value)
		{
			operatorStack = value;
		}

		public final Collection2<FieldValue> getOutputList()
		{
			return outputList;
		}

		private void setOutputList(Collection2<FieldValue> value)
		{
			outputList = value;
		}

		public final FormulaOperator getPendingOperator()
		{
			return pendingOperator;
		}

		public final void setPendingOperator(FormulaOperator value)
		{
			pendingOperator = value;
		}
	}
}
