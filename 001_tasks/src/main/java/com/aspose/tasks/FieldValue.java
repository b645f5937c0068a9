package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.DoubleUtils;
import com.aspose.tasks.exceptions.FormatException;
import com.aspose.tasks.private_.globalization.CultureInfo;
import com.aspose.tasks.private_.Exceptions.NumericParser;
import com.aspose.tasks.private_.runtime.StringUtil;
import com.aspose.tasks.private_.runtime.ValueAccumulator;
import com.aspose.tasks.private_.runtime.TypeUtil;

/**
 Represents a value of field.
*/
class FieldValue {
    
    /**
     Value as text.
    */
    private String text;
    
    /**
     Field kind.
    */
    private final int kind;
    
    /**
     * Typed value returned by getValue for every kind except 1. It is set through setValue or
     * withValue and stays null until then.
     */
    private Object value;
    
    /**
     Initializes a new instance of {@link FieldValue}.
    */
    public FieldValue(int kind) {
        this.kind = kind;
    }
    
    /**
     * The text goes through setText, which is final, so a subclass cannot change how the
     * constructor stores it.
     */
    public FieldValue(int kind, String text) {
        this.kind = kind;
        setText(text);
    }
    
    /**
     * Returns this instance. The method is public and not final, so a subclass may override it to
     * change which object withValue modifies.
     */
    public FieldValue self() {
        return this;
    }
    
    /**
     * With the base self(), the value is set on this same instance and that instance is returned;
     * no new FieldValue is created.
     */
    public final FieldValue withValue(Object value) {
        FieldValue result = self();
        result.setValue(value);
        return result;
    }
    
    /**
     Gets value as text.
    */
    public final String getText() {
        return text;
    }
    
    /**
     Sets value as text.
    */
    public final void setText(String value) {
        text = value;
    }
    
    /**
     Gets field value.
    */
    public Object getValue() {
        // kind 1 keeps its value as text
        if (getKind() == 1)
            return getText();
        
        else
            return value;
    }
    
    /**
     Sets field value.
    */
    protected void setValue(Object value) {
        this.value = value;
    }
    
    /**
     Gets field kind.
    */
    public final int getKind() {
        return kind;
    }
    
    /**
     * Filled once when the class loads and used only as the last fallback in tryParseSpan, which
     * skips the neutral cultures in it.
     */
    private static final CultureInfo[] cultures = CultureInfo.getCultures(7);
    
    /**
     * The one-element array acts as an out parameter for tryParseSpan. Null or empty input does
     * not throw here, because tryParseSpan reports it as success with MIN_VALUE.
     */
    protected static com.aspose.tasks.private_.runtime.DateTimeValue toSpanOrThrow(Object value) {
        com.aspose.tasks.private_.runtime.DateTimeValue[] span = { new com.aspose.tasks.private_.runtime.DateTimeValue() };
        boolean parsed = tryParseSpan(value, span);
        
        if (parsed) {
            return span[0];
        }
        
        else {
            throw new FormatException(StringUtil.concat(new Object[] {}));
        }
    }
    
    /**
     * Checks run in order: Duration, Double, Integer, ValueAccumulator, then String. Numbers count
     * as minutes, so an Integer 90 becomes fromMinutes(90) and is then converted by the project.
     * Each accumulator is copied before conversion.
     */
    protected static Duration toDuration(Project project, Object valueObj) {
        if (TypeUtil.isInstance(valueObj, Duration.class))
            return TypeUtil.cast(valueObj, Duration.class);
        
        else if (TypeUtil.isInstance(valueObj, Double.class))
            return project.toProjectDuration(ValueAccumulator.fromMinutes(TypeUtil.cast(valueObj, double.class).doubleValue()).copy());
        
        else if (TypeUtil.isInstance(valueObj, Integer.class))
            return project.toProjectDuration(ValueAccumulator.fromMinutes(((Integer) valueObj).intValue()).copy());
        
        else if (TypeUtil.isInstance(valueObj, ValueAccumulator.class))
            return project.toProjectDuration(TypeUtil.cast(valueObj, ValueAccumulator.class).copy());
        
        else {
            String asText = TypeUtil.as(valueObj, String.class);
            
            if (asText != null) {
                ValueAccumulator[] accumulator = { new ValueAccumulator() };
                boolean parsed = DurationFormat.tryParseDuration(asText, accumulator);
                
                if (parsed) {
                    return project.toProjectDuration(accumulator[0].copy());
                }
                
                else {
                    // When DurationFormat cannot read the text, Duration.parse gets a second try
                    // against the project. A FormatException from it is swallowed and yields the
                    // project's zero duration.
                    try {
                        return Duration.parse(project, asText);
                    }
                    
                    catch (FormatException e) {
                        return project.getDurationZero();
                    }
                }
            }
            
            else {
                // Reached for null and for any type not matched above, for example a Long.
                return project.getDurationZero();
            }
        }
    }
    
    /**
     * A Double is returned as is. Anything else is first rendered as text in the current culture,
     * so the parse below works on that text rather than on the object.
     */
    protected static double toDouble(Object valueObj) {
        if (TypeUtil.isInstance(valueObj, Double.class))
            return TypeUtil.cast(valueObj, double.class).doubleValue();
        
        else {
            String value = NumericParser.toText(valueObj, CultureInfo.getCurrentCulture());
            double[] num = { 0.0 };
            boolean parsed = DoubleUtils.tryParse(value, 383, CultureInfo.getCurrentCulture(), num);
            
            if (parsed) {
                return num[0];
            }
            
            else {
                // Reuses the same num array. Text that fails in the current culture, such as one
                // written with '.' as decimal separator where the culture uses a comma, gets a
                // second chance in the invariant culture; failing both gives 0.0.
                boolean parsedInvariant = DoubleUtils.tryParse(value, 383, CultureInfo.getInvariantCulture(), num);
                return parsedInvariant ? num[0] : 0.0;
            }
        }
    }
    
    /**
     Returns a string that represents the current object.

     @return A string that represents the current object.
    */
    @Override
    public String toString() {
        // May return null when the single-argument constructor was used and setText was never
        // called.
        return getText();
    }
    
    /**
     * Writes the result into val[0]. A DateTimeValue input is copied into it, while text is tried
     * in the current culture, the invariant culture and then the cached cultures; the first
     * success wins.
     */
    protected static boolean tryParseSpan(Object valueObj, com.aspose.tasks.private_.runtime.DateTimeValue[] val) {
        com.aspose.tasks.private_.runtime.DateTimeValue value = TypeUtil.as(valueObj, com.aspose.tasks.private_.runtime.DateTimeValue.class);
        
        if (value != null) {
            value.copyTo(val[0]);
            return true;
        }
        
        else {
            // Null becomes empty text, which takes the MIN_VALUE branch below instead of failing.
            String text = (valueObj != null) ? NumericParser.toText(valueObj) : StringUtil.EMPTY;
            
            if (!StringUtil.isNullOrEmpty(text) && !StringUtil.areEqual(text, StringDecoder.decode(new byte[] {}))) {
                com.aspose.tasks.private_.runtime.DateTimeValue[] dateTime = { new com.aspose.tasks.private_.runtime.DateTimeValue() };
                
                if (com.aspose.tasks.private_.runtime.DateTimeValue.tryParse(text, CultureInfo.getCurrentCulture(), 7, dateTime)) {
                    dateTime[0].copyTo(val[0]);
                    return true;
                }
                
                else if (com.aspose.tasks.private_.runtime.DateTimeValue.tryParse(text, CultureInfo.getInvariantCulture(), 7, dateTime)) {
                    dateTime[0].copyTo(val[0]);
                    return true;
                }
                
                else {
                    // Parses straight into val, so the first non-neutral culture that accepts the
                    // text supplies the result.
                    for (CultureInfo culture : cultures) {
                        if (!culture.isNeutralCulture() && com.aspose.tasks.private_.runtime.DateTimeValue.tryParse(text, culture, 7, val))
                            return true;
                    }
                    
                    // On total failure val[0] is replaced by a default instance and false is
                    // returned.
                    val[0] = (com.aspose.tasks.private_.runtime.DateTimeValue) TypeUtil.defaultValue(com.aspose.tasks.private_.runtime.DateTimeValue.class);
                    return false;
                }
            }
            
            else {
                // Empty text, or text equal to the decoded constant, counts as success and copies
                // MIN_VALUE into the caller's object.
                com.aspose.tasks.private_.runtime.DateTimeValue.MIN_VALUE.copyTo(val[0]);
                return true;
            }
        }
    }
}
