package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.exceptions.ArgumentNullException;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.collection.AssignmentList;

/**
 Значение расширенного атрибута
 */
final class ExtendedAttributeValue {

    // region Allocated Fields

    /**
     Определение
     */
    private final ExtendedAttributeDefinition definition;
    /**
     Включено
     */
    private boolean enabled;

    /**
     Текст формулы
     */
    private String text;

    /**
     * Чтение значения методом вычисления формулы
     */
    private FormulaEvaluator reader;

    /**
     * Строковое представление формулы
     */
    private final String originalText;

    /**
     * Исходные данные
     */
    private AssignmentList<TypedValue> source;

    // endregion

    // region Initialize Methods
    /**
     Создает новый экземпляр значения расширенного атрибута.
     @param definition Определение.
     @param text     Строковое представление формулы.
     @throws ArgumentNullException если определение не задано.
     */
    public ExtendedAttributeValue(ExtendedAttributeDefinition definition, String text) {
        if (definition == null) {
            throw
                    new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        this.definition = definition;
        this.originalText = text;
    }

    /**
     Инициализирует экземпляр значения расширенного атрибута.
     @param definition Определение.
     @param text     Текст формулы.
     @param str       Строковое представление формулы.
     @param functions Функции формулы.
     */
    private ExtendedAttributeValue(ExtendedAttributeDefinition definition, String text, String str, AssignmentList<TypedValue> functions) {
        this(definition, str);
        this.source = functions;
        setText(text);
    }

    // endregion

    // region Methods

    /**
     * Чтение значения по строке задания
     *
     * @param subject строка задания
     * @param uid     числовой параметр вычисления
     * @return значение поля
     */
    public final Object readValue(Object subject, int uid) {
        return getReader().evaluate(subject, uid);
    }



    /**
     * Возвращает параметры поля
     *
     * @return параметры поля
     */
    public final ExtendedAttributeDefinition getDefinition() {
        return definition;
    }


    /**
     * Возвращает метод чтения значения
     *
     * @return метод чтения значения
     */
    private FormulaEvaluator getReader() {
        if (reader == null) {
            if (this.source == null) {
                initialize();
            }

            this.reader = new FormulaEvaluator(this.source);
        }
        return this.reader;
    }

    /**
     * Создаёт анализатор формулы
     *
     * @param enabled     надо включить парсер
     * @param inNormalLocale в нормальной локали
     * @return анализатор формулы
     */
    private static FilterParser createParser(boolean enabled, boolean inNormalLocale) {
        if (enabled == inNormalLocale) {
            return new SemicolonSeparator();
        } else {
            return new SchedulingBaseAdapter();
        }
    }

    /**
     Возвращает текст.
     */
    final String getText() {
        return this.text;
    }

    /**
     Задаёт текст
     @param value Значение.

     */
    private void setText(String value) {
        this.text = value;
    }

    /**
     Возвращает значение, указывающее, Включено ли это значение признака расширенного атрибута.
     @return {@value true}, если это значение признака расширенного атрибута включено; в противном случае {@value false}.

     */
    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     Создает экземпляр.
     @param definition Определение.
     @param text     Текст формулы.
     @param flag     Признак выбора анализатора; инвертируется, если пришлось использовать другой анализатор.
     @return Используемый экземпляр.
     */
    static ExtendedAttributeValue create(ExtendedAttributeDefinition definition, String text, boolean[] flag) {
        if (StringUtil.isNullOrEmpty(text) || StringDecoder.decode(new byte[]{}).equals(text)) {
            return null;
        }

        boolean useLocale = true;
        FilterParser parser = createParser(useLocale, flag[0]);
        ExtendedAttributeValue value = new ExtendedAttributeValue(definition, text);
        try {
            parser.parse(value);
        } catch (FormatException ex) {
            parser = createParser(false, flag[0]);
            parser.parse(value);
            flag[0] = !flag[0];
        }

        return new ExtendedAttributeValue(
                definition,
                text,
                parser.getBufferedText(),
                parser.getOutput());
    }

    /**
     Инициализирует расширенный атрибут.

     */
    final void initialize() {
        FilterParser parser = new SemicolonSeparator();
        try {
            parser.parse(this);
            this.source = parser.getOutput();
            this.setEnabled(false);
        } catch (FormatException exception1) {
            final FilterParser parser2 = new SchedulingBaseAdapter();

            {
                parser2.parse (this);
                this.source = parser2.getOutput();
                this.setEnabled(false);
            }
        }
    }

    /**
     Задаёт значение, указывающее, Включено ли это значение признака расширенного атрибута.
     @param value Значение.

     */
    public final void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     Возвращает строковое представление текущего объекта.
     @return Строковое представление текущего объекта.
     */
    @Override
    public String toString() {
        return this.originalText;
    }

    // endregion
}
