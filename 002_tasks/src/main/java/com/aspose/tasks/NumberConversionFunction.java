package com.aspose.tasks;

/// <summary>
/// Number conversion.
/// </summary>
class NumberConversionFunction extends FunctionToken {
    public NumberConversionFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    
	/**
	 * Copies the instruction.
	 * 
	 * @return A new instance of the <see cref="T:Aspose.Tasks.Engine.Function" />
	 *         type.
	 */
	@Override
	public TypedValue copy() {
		return new NumberConversionFunction();
	}

	@Override
	public Object evaluate(Object row) {
        try {
            return toDouble2(new FormulaEvaluator(this.getArguments().get(0).getItems()).evaluate(row));
        } catch (RuntimeException e) {
            throw new ProjectDataException(this.getFunctionName());
        }
	}

	@Override
	protected int defaultArgumentCount() {
		return 1;
	}
}
