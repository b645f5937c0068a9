/*
 * Implements the formula IF function. It evaluates the first argument as a condition, using a
 * Boolean result as its numeric form and a Double result directly; any other result counts as 0.
 * It then evaluates and returns the second argument if the condition is non-zero, or the third if
 * it is zero. A call with only two arguments has an empty third expression appended, so its false
 * branch evaluates an empty expression.
 */
package com.aspose.tasks;
import com.aspose.tasks.private_.runtime.BooleanConverter;

final class IfFunction extends FormulaFunction
	{

	    public IfFunction() {
	    	super(StringDecoder.decode(new byte[] {}));
	    }


	    @Override
	    public FieldValue self(){
	    		    return new IfFunction();
	    	    }

	   
	    @Override
	    public Object evaluate(Object context)
	    {
	        Object res = new ExpressionEvaluator(getArguments().getItem(0).getExpression()).evaluate(context);
	        // Starts at 0 so that a condition result that is neither Boolean nor Double selects
	        // the third argument.
	        double condition = 0;

	        if (res instanceof Boolean)
	        {
	            condition = BooleanConverter.toNumber((boolean)res);
	        }
	        else if (res instanceof Double)
	        {
	            condition = (double)res;
	        }
	        
	        // a missing else branch is evaluated as an empty expression
	        if(getArguments().size()==2) getArguments().append(new ExpressionList());

	        // nearlyEqual is used instead of ==, so values very close to 0.0 also select the third
	        // argument.
	        return CollectionUtil.nearlyEqual(condition, 0.0)
	            ? new ExpressionEvaluator(getArguments().getItem(2).getExpression()).evaluate(context)
	            : new ExpressionEvaluator(getArguments().getItem(1).getExpression()).evaluate(context);
	    }


	@Override
	protected int getArgCount() {
		return 3;
	}


	@Override
	public int getArity() {
		return 2;
	}

	};
