/*
 * Builds a string by repeating one character: the first formula argument gives the repeat count
 * and the second gives the character, either as a numeric character code or as the first character
 * of its text. Both arguments are evaluated against the same subject, and any runtime failure is
 * reported as a ProjectDataException carrying the function name.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.Exceptions.IntParser;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.TypeUtil;

class CharShiftFunction extends FunctionToken {
    // region Initialize Methods

    /**
     * Конструктор
     */
    public CharShiftFunction() {
        super(StringDecoder.decode(new byte[]{}));
    }

    // endregion

    // region Methods

    /**
     * Создаёт копию
     * <p>
     *
     * @return Копия объекта
     */
    @Override
    public TypedValue copy() {
        return new CharShiftFunction();
    }

    /**
     * Возвращает результат выполнения функции
     * <p>
     *
     * @param subject Объект вычисления
     * @return значение
     */
    @Override
    public Object evaluate(Object subject) {
        try {
            FormulaEvaluator reader =
                    new FormulaEvaluator(this.getArguments().get(0).getItems());
            int shift =
                    TypeUtil.toInt(reader.evaluate(subject), 14);
            // A negative count is rejected; a count of zero yields an empty string.
            if (shift < 0) {
                throw new
                        ProjectDataException(getFunctionName());
            }

            reader = new FormulaEvaluator(this.getArguments().get(1).getItems());
            String result = NumericParser.toText(reader.evaluate(subject));

            String str;
            int[] iHolder = {0};

            // Numeric text is taken as a character code, so "65" with count 3 gives "AAA";
            // otherwise the first character is used, so "xyz" with count 2 gives "xx".
            if (IntParser.tryParse(result, iHolder)) {
                str = StringUtil.repeat((char) iHolder[0], shift);
            } else {
                str = StringUtil.repeat(result.charAt(0), shift);
            }

            int i = iHolder[0];
            return str;
        } catch (RuntimeException exception) {
            // Empty text makes charAt(0) fail, and that failure ends up here as well.
            throw
                    new ProjectDataException(getFunctionName());
        }
    }

    /**
     * Возвращает количество аргументов
     * <p>
     *
     * @return Возвращает количество аргументов
     */
    @Override
    protected int defaultArgumentCount() {
        return 2;
    }

    // endregion
}
