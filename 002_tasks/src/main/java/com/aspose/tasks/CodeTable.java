/*
 * Translates between small integer codes 0 to 16 and Color values using two static dictionaries
 * built once when the class initializes. One dictionary maps code to color, and the other maps a
 * packed 32-bit ARGB key to code. fromCode reads the first dictionary, and toCode packs the color
 * with packKey and reads the second. Code 16 is the fallback in both directions: fromCode answers
 * it with an empty color, and toCode returns 16 for any color whose channels match no table entry.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.drawing.Color;
import com.aspose.tasks.private_.collections.Dictionary;

/*internal */class CodeTable {
    /**
     * Значения по кодам
     */
    private static final Dictionary<Integer, Color> byCode = createCodeMap();
    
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
    private static long packKey(Color font) {
        // Alpha is read first and is masked below like the other channels, so a negative byte
        // becomes 0 to 255 instead of sign-extending into the higher bits of the long.
        byte b = font.getA();
        // Alpha goes in bits 24-31, red in 16-23, green in 8-15 and blue in 0-7. For example,
        // A=255, R=0, G=128, B=0 gives 0xFF008000, and the final mask keeps the key within
        // unsigned 32 bits.
        long a = ((long)(font.getR()& 0xFF) << 16 | (long)(font.getG()& 0xFF) << 8 | (long)(font.getB()& 0xFF)
                        | (long)(b & 0xFF) << 24) & 0xFFFFFFFFL;
        return a;
    }
    
    /**
     * Получение значения по коду
     * 
     * @param number Код
     * @return       Значение; для кода 16 — значение по умолчанию
     */
    public static Color fromCode(byte number) {
        // Masking makes the byte unsigned, so (byte)-1 is looked up as 255, which has no entry and
        // ends in the empty-color default of the int overload.
        return (number& 0xFF) == 0x10 ? Color.empty() : CodeTable.fromCode(number & 0xFF);
    }
    
    /**
     * Получение значения по коду
     * 
     * @param code Код
     * @return     Значение; для кода 16 или неизвестного кода — значение по умолчанию
     */
    public static Color fromCode(int code) {
        // Code 16 returns the empty color without consulting the table. Any other code absent from
        // byCode, such as 17 or -1, gets a copy of the empty color as the default.
        return code == 0x10 ? Color.empty() : DictionaryHelper
                .getOrDefault(byCode, Integer.valueOf(code), Color.empty().copy());
    }
    
    /**
     * Получение кода по значению
     * 
     * @param font Значение
     * @return     Код; 16, если значение не найдено
     */
    public static int toCode(Color font) {
        // Only the four packed channels decide the lookup. Two colors with equal A, R, G and B
        // resolve to the same code, while a color that differs from a table entry in alpha alone
        // gets 16.
        long key = CodeTable.packKey(font.copy());
        return DictionaryHelper
                .getOrDefault(idByPackedKey, Long.valueOf(key), Integer.valueOf(0x10));
    }
    
    /**
     * Заполнение таблицы значений по кодам
     * 
     * @return Значения по кодам
     */
    private static Dictionary<Integer, Color> createCodeMap() {
        // Entries are added in no numeric order, but each of the 17 codes 0 to 16 appears exactly
        // once, and each value is a copy of a named Color taken at build time.
        Dictionary<Integer, Color> fdict = new Dictionary<Integer, Color>(16);
        fdict.addItem(Integer.valueOf(4), Color.getAqua().copy());
        
        fdict.addItem(Integer.valueOf(0), Color.getBlack().copy());
        fdict.addItem(Integer.valueOf(5), Color.getBlue().copy());
        fdict.addItem(Integer.valueOf(16), Color.getBlack().copy());
        
        fdict.addItem(Integer.valueOf(6), Color.getFuchsia().copy());
        
        fdict.addItem(Integer.valueOf(14), Color.getGray().copy());
        fdict.addItem(Integer.valueOf(9), Color.getGreen().copy());
        
        fdict.addItem(Integer.valueOf(3), Color.getLime().copy());
        
        fdict.addItem(Integer.valueOf(8), Color.getMaroon().copy());
        fdict.addItem(Integer.valueOf(11), Color.getNavy().copy());
        fdict.addItem(Integer.valueOf(10), Color.getOlive().copy());
        fdict.addItem(Integer.valueOf(12), Color.getPurple().copy());
        
        fdict.addItem(Integer.valueOf(1), Color.getRed().copy());
        
        fdict.addItem(Integer.valueOf(15), Color.getSilver().copy());
        
        fdict.addItem(Integer.valueOf(13), Color.getTeal().copy());
        fdict.addItem(Integer.valueOf(7), Color.getWhite().copy());
        fdict.addItem(Integer.valueOf(2), Color.getYellow().copy());
        return fdict;
    }
    
    /**
     * Заполнение таблицы кодов по упакованным значениям
     * 
     * @return Коды по упакованным значениям
     */
    private static Dictionary<Long, Integer> createKeyMap() {
        // Holds the inverse of createCodeMap for codes 0 to 15, keyed by packKey so lookups
        // compare channel values rather than Color objects. Code 16 has no entry here, which is
        // why it is the miss result in toCode.
        Dictionary<Long, Integer> fdict = new Dictionary<Long, Integer>(16);
        fdict.addItem(Long.valueOf(packKey(Color.getAqua().copy())), Integer.valueOf(4));
        
        fdict.addItem(Long.valueOf(packKey(Color.getBlack().copy())), Integer.valueOf(0));
        fdict.addItem(Long.valueOf(packKey(Color.getBlue().copy())), Integer.valueOf(5));
        
        fdict.addItem(Long.valueOf(packKey(Color.getFuchsia().copy())), Integer.valueOf(6));
        
        fdict.addItem(Long.valueOf(packKey(Color.getGray().copy())), Integer.valueOf(14));
        
        fdict.addItem(Long.valueOf(packKey(Color.getGreen().copy())), Integer.valueOf(9));
        
        fdict.addItem(Long.valueOf(packKey(Color.getLime().copy())), Integer.valueOf(3));
        
        fdict.addItem(Long.valueOf(packKey(Color.getMaroon().copy())), Integer.valueOf(8));
        fdict.addItem(Long.valueOf(packKey(Color.getNavy().copy())), Integer.valueOf(11));
        fdict.addItem(Long.valueOf(packKey(Color.getOlive().copy())), Integer.valueOf(10));
        fdict.addItem(Long.valueOf(packKey(Color.getPurple().copy())), Integer.valueOf(12));
        fdict.addItem(Long.valueOf(packKey(Color.getRed().copy())), Integer.valueOf(1));
        
        fdict.addItem(Long.valueOf(packKey(Color.getSilver().copy())), Integer.valueOf(15));
        
        fdict.addItem(Long.valueOf(packKey(Color.getTeal().copy())), Integer.valueOf(13));
        fdict.addItem(Long.valueOf(packKey(Color.getWhite().copy())), Integer.valueOf(7));
        fdict.addItem(Long.valueOf(packKey(Color.getYellow().copy())), Integer.valueOf(2));
        return fdict;
    }
}
