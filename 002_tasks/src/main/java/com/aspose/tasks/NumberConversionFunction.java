package com.aspose.tasks;

/// <summary>
/// Number conversion.
/// </summary>
class NumberConversionFunction extends NamedFunction {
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
	public Function copy() {
		return new NumberConversionFunction();
	}

	@Override
	public Object getValue(Object row) {
        try {
            return (double) this.toValue(new FormulaEvaluator((this.getArgumentList().get(0)).getExpression()).evaluate(row)).toNumber();
        } catch (RuntimeException e) {
            throw new ProjectDataException(this.getEmptyText());
        }
	}

	@Override
	protected int getArgCount() {
		return 1;
	}
}
