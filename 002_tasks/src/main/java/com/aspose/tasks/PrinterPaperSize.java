package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 Specifies the paper size of the printer having the name as member name and a numeric value used by the printer driver.*/
public final class PrinterPaperSize extends EnumHelper {
    static {
        register(new SimpleEnum(PrinterPaperSize.class, Integer.class) {
            {
                add(StringDecoder.decode(new byte[]{}),1L);
                add(StringDecoder.decode(new byte[]{}),1L);
                add(StringDecoder.decode(new byte[]{}),2L);
                add(StringDecoder.decode(new byte[]{}),3L);
                add(StringDecoder.decode(new byte[]{}),4L);
                add(StringDecoder.decode(new byte[]{}),5L);
                add(StringDecoder.decode(new byte[]{}),6L);
                add(StringDecoder.decode(new byte[]{}),7L);
                add(StringDecoder.decode(new byte[]{}),8L);
                add(StringDecoder.decode(new byte[]{}),9L);
                add(StringDecoder.decode(new byte[]{}),10L);
                add(StringDecoder.decode(new byte[]{}),11L);
                add(StringDecoder.decode(new byte[]{}),12L);
                add(StringDecoder.decode(new byte[]{}),13L);
                add(StringDecoder.decode(new byte[]{}),14L);
                add(StringDecoder.decode(new byte[]{}),15L);
                add(StringDecoder.decode(new byte[]{}),16L);
                add(StringDecoder.decode(new byte[]{}),17L);
                add(StringDecoder.decode(new byte[]{}),18L);
                add(StringDecoder.decode(new byte[]{}),20L);
                add(StringDecoder.decode(new byte[]{}),24L);
                add(StringDecoder.decode(new byte[]{}),25L);
                add(StringDecoder.decode(new byte[]{}),26L);
                add(StringDecoder.decode(new byte[]{}),37L);
                add(StringDecoder.decode(new byte[]{}),44L);
                add(StringDecoder.decode(new byte[]{}),45L);
                add(StringDecoder.decode(new byte[]{}),46L);
                add(StringDecoder.decode(new byte[]{}),66L);
            }
        });
    }

    private PrinterPaperSize(){
    }

    /**
     Use paper size defined by the user.*/
    public static final int Custom = 1;
    /**
     Letter paper.*/
    public static final int PaperLetter = 1;
    /**
     Letter small paper (8.5 in. x 11 in.).*/
    public static final int PaperLetterSmall = 2;
    /**
     Tabloid paper (11 in. x 17 in.).*/
    public static final int PaperTabloid = 3;
    /**
     Ledger paper (17 in. x 11 in.).*/
    public static final int PaperLedger = 4;
    /**
     Legal paper (8.5 in. x 14 in.).*/
    public static final int PaperLegal = 5;
    /**
     Statement paper (5.5 in. x 8.5 in.).*/
    public static final int PaperStatement = 6;
    /**
     Executive paper (7.25 in. x 10.5 in.).*/
    public static final int PaperExecutive = 7;
    /**
     A3 paper (297 mm x 420 mm).*/
    public static final int PaperA3 = 8;
    /**
     A4 paper (210 mm x 297 mm).*/
    public static final int PaperA4 = 9;
    /**
     A4 small paper (210 mm x 297 mm).*/
    public static final int PaperA4Small = 10;
    /**
     A5 paper (148 mm x 210 mm).*/
    public static final int PaperA5 = 11;
    /**
     B4 paper (250 mm x 353 mm).*/
    public static final int PaperB4 = 12;
    /**
     B5 paper (176 mm x 250 mm).*/
    public static final int PaperB5 = 13;
    /**
     Folio paper (8.5 in. x 13 in.).*/
    public static final int PaperFolio = 14;
    /**
     Quarto paper (215 mm x 275 mm).*/
    public static final int PaperQuarto = 15;
    /**
     Standard paper (10 in. x 14 in.). Ten by Fourteen.*/
    public static final int PaperStandard10x14 = 16;
    /**
     Standard paper (11 in. x 17 in.). Eleven by Seventeen.*/
    public static final int PaperStandard11x17 = 17;
    /**
     Note paper (8.5 in. x 11 in.).*/
    public static final int PaperNote = 18;
    /**
     #10 envelope (4.125 in. x 9.5 in.).*/
    public static final int PaperEnvelope10 = 20;
    /**
     C size sheet.*/
    public static final int PaperCSheet = 24;
    /**
     D size sheet.*/
    public static final int PaperDSheet = 25;
    /**
     E size sheet.*/
    public static final int PaperESheet = 26;
    /**
     Monarch envelope (3.875 in. x 7.5 in.).*/
    public static final int PaperEnvelopeMonarch = 37;
    /**
     Standard paper (9 in. x 11 in.). Nine by Eleven.*/
    public static final int PaperStandard9x11 = 44;
    /**
     Standard paper (10 in. x 11 in.). Ten by Eleven.*/
    public static final int PaperStandard10x11 = 45;
    /**
     Standard paper (15 in. x 11 in.). Fifteen by Eleven.*/
    public static final int PaperStandard15x11 = 46;
    /**
     A2 paper (420 mm x 594 mm).*/
    public static final int PaperA2 = 66;
}
