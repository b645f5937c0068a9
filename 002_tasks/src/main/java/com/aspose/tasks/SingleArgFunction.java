package com.aspose.tasks;

/** 
 Функция с одним аргументом.
 
*/
class SingleArgFunction extends NamedFunction {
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
	public Function copy() {
		return new SingleArgFunction();
	}

	/** 
	 Возвращает значение.
	 
	 @param value Аргумент функции.
	 @return Значение, полученное в результате вычисления.
	*/
	@Override
	public Object getValue(Object value) {
		try {
			return getArgAsDouble(value);
		} catch (RuntimeException ex) {
			throw new ProjectDataException(getEmptyText());
		}

	}

	/** 
	 Количество аргументов, необходимых для данной функции.
	*/
	@Override
	protected int getArgCount() {
		return 1;
	}
}
