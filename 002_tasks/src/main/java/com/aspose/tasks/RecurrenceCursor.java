package com.aspose.tasks;

import com.aspose.tasks.exceptions.ArgumentException;
import com.aspose.tasks.exceptions.ArgumentOutOfRangeException;
import com.aspose.tasks.private_.runtime.Optional;
import com.aspose.tasks.private_.runtime.DateTimeValue;

/**
 * Курсор повторяющихся дат
 */
class RecurrenceCursor extends BaseCalendarWrapper {
    // region Allocated Fields

    /**
     * Рекуррентные даты и время
     */
    private Optional<DateTimeValue> segments = new Optional<>();

    /**
     * Индекс сегмента
     */
    private int segmentIndex;

    /**
     * Повторение
     */
    private int occurrence;

    /**
     * Интервал
     */
    private final int interval;

    /**
     * Битовая маска для дней недели
     */
    private final int dayMask;

    // endregion

    // region Initialize Methods

    /**
     * Создаёт курсор повторяющихся дат
     *
     * @param calendar  календарь
     * @param interval  интервал
     * @param dayMask   битовая маска для дней недели
     */
    public RecurrenceCursor(Calendar calendar, int interval, int dayMask) {
        super(calendar);
        if (interval <= 0) {
            throw
                    new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        this.interval = interval;
        this.dayMask = dayMask;
        this.occurrence = 0;
        this.segmentIndex = -1;
    }

    // endregion

    // region Methods

    /**
     * Возвращает битовую маску для дня недели
     *
     * @param day число дня недели, начиная с нуля
     * @return битовая маска для дня
     */
    private int toDayBit(int day) {
        switch (day) {
            case 0: {
                return 0b00000001;
            }

            case 1: {
                return 0b00000010;
            }

            case 2: {
                return 0b00000100;
            }

            case 3: {
                return 0b00001000;
            }

            case 4: {
                return 0b00010000;
            }

            case 5: {
                return 0b00100000;
            }

            case 6: {
                return 0b01000000;
            }

            default:
                throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), Integer.valueOf(day), null);
        }
    }

    /**
     * Возвращает признак, совпадает ли переданная дата с датой повторения.
     *
     * @param date день для сравнения
     * @return совпадает
     */
    @Override
    boolean matches(DateTimeValue date) {
        return occurrence % interval == 0 && isDayEnabled(date.getDayOfWeek());
    }

    /**
     * Проверка, включён ли день недели
     *
     * @param dayNumber число дня недели, отсчёт с нуля
     * @return день включён
     */
    private boolean isDayEnabled(int dayNumber) {
        int dayBit = toDayBit(dayNumber);
        return (this.dayMask & dayBit) != 0;
    }

    /**
     * Продвигает курсор на следующие даты и время повторения.
     */
    @Override
    void apply() {
        if (DateTimeValue.areEqual(getCalendarData(), DateTimeValue.MIN_VALUE)) {
            throw new
                    ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        segmentIndex++;
        if (!this.segments.hasValue()) {
            this.segments = new Optional<DateTimeValue>(getCalendarData().copy());
            if (this.segments.getValue().getDayOfWeek() == 0) {
                segmentIndex = 0;
                occurrence = 0;
                return;
            }
        }

        DateTimeValue nextSegment = this.segments.getValue().addDays((double) segmentIndex).copy();
        if (nextSegment.getDayOfWeek() == 0) {
            this.segmentIndex = 0;
            this.occurrence++;
            this.segments = new Optional<DateTimeValue>(nextSegment.copy());
        }
    }

    // endregion
}
