package com.aspose.tasks;

/** 
 Функция с одним аргументом.
 
*/
class SingleArgFunction extends FunctionToken {
	/** 
	 Создание экземпляра класса SingleArgFunction.
	*/
	public SingleArgFunction() {
		super(StringDecoder.decode(new byte[]{}));
	}

	/** 
	 Возвращает копию объекта.
	 
	 @return Копия текущего объекта.
	*/
	@Override
	public TypedValue copy() {
		return new SingleArgFunction();
	}

	/** 
	 Возвращает значение.
	 
	 @param value Аргумент функции.
	 @return Значение, полученное в результате вычисления.
	*/
	@Override
	public Object evaluate(Object value) {
		try {
			return getArgAsDouble(value);
		} catch (RuntimeException ex) {
			throw new ProjectDataException(getFunctionName());
		}

	}

	/** 
	 Количество аргументов, необходимых для данной функции.
	*/
	@Override
	protected int defaultArgumentCount() {
		return 1;
	}
}
