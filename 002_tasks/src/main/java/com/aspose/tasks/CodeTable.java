package com.aspose.tasks;

import com.aspose.tasks.private_.collections.Dictionary;
import com.aspose.tasks.private_.drawing.Fonts;

/*internal */class CodeTable {
    /**
     * Значения по кодам
     */
    private static final Dictionary<Integer, Fonts> byCode = createCodeMap();
    
    /**
     * Коды по упакованным значениям
     */
    private static final Dictionary<Long, Integer> idByPackedKey = createKeyMap();
    
    /**
     * Упаковка четырёх байтов значения в 32-битный ключ
     * 
     * @param font Значение
     * @return     Упакованный ключ
     */
    private static long packKey(Fonts font) {
        byte b = font.getAlpha();
        long a = ((long)(font.getRed()& 0xFF) << 16 | (long)(font.getGreen()& 0xFF) << 8 | (long)(font.getBlue()& 0xFF)
                        | (long)(b & 0xFF) << 24) & 0xFFFFFFFFL;
        return a;
    }
    
    /**
     * Получение значения по коду
     * 
     * @param number Код
     * @return       Значение; для кода 16 — значение по умолчанию
     */
    public static Fonts fromCode(byte number) {
        return (number& 0xFF) == 0x10 ? Fonts.EMPTY : CodeTable.fromCode(number & 0xFF);
    }
    
    /**
     * Получение значения по коду
     * 
     * @param code Код
     * @return     Значение; для кода 16 или неизвестного кода — значение по умолчанию
     */
    public static Fonts fromCode(int code) {
        return code == 0x10 ? Fonts.EMPTY : DictionaryHelper
                .getOrDefault(byCode, Integer.valueOf(code), Fonts.EMPTY.Clone());
    }
    
    /**
     * Получение кода по значению
     * 
     * @param font Значение
     * @return     Код; 16, если значение не найдено
     */
    public static int toCode(Fonts font) {
        long key = CodeTable.packKey(font.Clone());
        return DictionaryHelper
                .getOrDefault(idByPackedKey, Long.valueOf(key), Integer.valueOf(0x10));
    }
    
    /**
     * Заполнение таблицы значений по кодам
     * 
     * @return Значения по кодам
     */
    private static Dictionary<Integer, Fonts> createCodeMap() {
        Dictionary<Integer, Fonts> fdict = new Dictionary<Integer, Fonts>(16);
        fdict.addItem(Integer.valueOf(4), Fonts.aqua().Clone());
        
        fdict.addItem(Integer.valueOf(0), Fonts.black().Clone());
        fdict.addItem(Integer.valueOf(5), Fonts.blue().Clone());
        fdict.addItem(Integer.valueOf(16), Fonts.black().Clone());
        
        fdict.addItem(Integer.valueOf(6), Fonts.fuchsia().Clone());
        
        fdict.addItem(Integer.valueOf(14), Fonts.gray().Clone());
        fdict.addItem(Integer.valueOf(9), Fonts.green().Clone());
        
        fdict.addItem(Integer.valueOf(3), Fonts.lime().Clone());
        
        fdict.addItem(Integer.valueOf(8), Fonts.maroon().Clone());
        fdict.addItem(Integer.valueOf(11), Fonts.navy().Clone());
        fdict.addItem(Integer.valueOf(10), Fonts.olive().Clone());
        fdict.addItem(Integer.valueOf(12), Fonts.purple().Clone());
        
        fdict.addItem(Integer.valueOf(1), Fonts.red().Clone());
        
        fdict.addItem(Integer.valueOf(15), Fonts.silver().Clone());
        
        fdict.addItem(Integer.valueOf(13), Fonts.teal().Clone());
        fdict.addItem(Integer.valueOf(7), Fonts.white().Clone());
        fdict.addItem(Integer.valueOf(2), Fonts.yellow().Clone());
        return fdict;
    }
    
    /**
     * Заполнение таблицы кодов по упакованным значениям
     * 
     * @return Коды по упакованным значениям
     */
    private static Dictionary<Long, Integer> createKeyMap() {
        Dictionary<Long, Integer> fdict = new Dictionary<Long, Integer>(16);
        fdict.addItem(Long.valueOf(packKey(Fonts.aqua().Clone())), Integer.valueOf(4));
        
        fdict.addItem(Long.valueOf(packKey(Fonts.black().Clone())), Integer.valueOf(0));
        fdict.addItem(Long.valueOf(packKey(Fonts.blue().Clone())), Integer.valueOf(5));
        
        fdict.addItem(Long.valueOf(packKey(Fonts.fuchsia().Clone())), Integer.valueOf(6));
        
        fdict.addItem(Long.valueOf(packKey(Fonts.gray().Clone())), Integer.valueOf(14));
        
        fdict.addItem(Long.valueOf(packKey(Fonts.green().Clone())), Integer.valueOf(9));
        
        fdict.addItem(Long.valueOf(packKey(Fonts.lime().Clone())), Integer.valueOf(3));
        
        fdict.addItem(Long.valueOf(packKey(Fonts.maroon().Clone())), Integer.valueOf(8));
        fdict.addItem(Long.valueOf(packKey(Fonts.navy().Clone())), Integer.valueOf(11));
        fdict.addItem(Long.valueOf(packKey(Fonts.olive().Clone())), Integer.valueOf(10));
        fdict.addItem(Long.valueOf(packKey(Fonts.purple().Clone())), Integer.valueOf(12));
        fdict.addItem(Long.valueOf(packKey(Fonts.red().Clone())), Integer.valueOf(1));
        
        fdict.addItem(Long.valueOf(packKey(Fonts.silver().Clone())), Integer.valueOf(15));
        
        fdict.addItem(Long.valueOf(packKey(Fonts.teal().Clone())), Integer.valueOf(13));
        fdict.addItem(Long.valueOf(packKey(Fonts.white().Clone())), Integer.valueOf(7));
        fdict.addItem(Long.valueOf(packKey(Fonts.yellow().Clone())), Integer.valueOf(2));
        return fdict;
    }
}
