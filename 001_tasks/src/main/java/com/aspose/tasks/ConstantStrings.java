package com.aspose.tasks;

class ConstantStrings {
    public static final String textFirst = StringHelper.decode(new byte[] {});

    public static final String textSecond = StringHelper.decode(new byte[] {});

    public static final String textThird = StringHelper.decode(new byte[] {});

    public static final String textFourth = StringHelper.decode(new byte[] {});

    public static final String textFifth = StringHelper.decode(new byte[] {});

    public static final String textSixth = StringHelper.decode(new byte[] {});

    public static final String textSeventh = StringHelper.decode(new byte[] {});

    public static final String textEighth = StringHelper.decode(new byte[] {});

    public static final String textNinth = StringHelper.decode(new byte[] {});

    public static final String textTenth = StringHelper.decode(new byte[] {});
}
