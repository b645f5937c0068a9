package com.aspose.tasks;

class SqlFragments {

    public static final String SQL_FRAGMENT_01 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_02 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_03 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_04 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_05 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_06 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_07 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_08 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_09 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_10 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_11 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_12 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_13 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_14 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_15 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_16 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_17 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_18 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_19 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_20 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_21 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_22 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_23 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_24 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_25 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_26 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_27 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_28 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_29 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_30 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_31 = StringHelper.decode(new byte[] {});
    public static final String SQL_FRAGMENT_32 = StringHelper.decode(new byte[] {});
}
