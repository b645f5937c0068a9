package com.aspose.tasks;

/**
 * Specifies resource extended attributes.
 */
public final class ExtendedAttributeResource extends com.aspose.tasks.private_.Exceptions.EnumHelper {

	/**
	 * Represents the 1st cost extended attribute.
	 */
	public static final int Cost1 = 205521019;

	/**
	 * Represents the 2nd cost extended attribute.
	 */
	public static final int Cost2 = 205521020;

	/**
	 * Represents the 3rd cost extended attribute.
	 */
	public static final int Cost3 = 205521021;

	/**
	 * Represents the 4th cost extended attribute.
	 */
	public static final int Cost4 = 205521062;

	/**
	 * Represents the 5th cost extended attribute.
	 */
	public static final int Cost5 = 205521063;

	/**
	 * Represents the 6th cost extended attribute.
	 */
	public static final int Cost6 = 205521064;

	/**
	 * Represents the 7th cost extended attribute.
	 */
	public static final int Cost7 = 205521065;

	/**
	 * Represents the 8th cost extended attribute.
	 */
	public static final int Cost8 = 205521066;

	/**
	 * Represents the 9th cost extended attribute.
	 */
	public static final int Cost9 = 205521067;

	/**
	 * Represents the 10th cost extended attribute.
	 */
	public static final int Cost10 = 205521068;

	/**
	 * Represents the 1st date extended attribute.
	 */
	public static final int Date1 = 205521069;

	/**
	 * Represents the 2nd date extended attribute.
	 */
	public static final int Date2 = 205521070;

	/**
	 * Represents the 3rd date extended attribute.
	 */
	public static final int Date3 = 205521071;

	/**
	 * Represents the 4th date extended attribute.
	 */
	public static final int Date4 = 205521072;

	/**
	 * Represents the 5th date extended attribute.
	 */
	public static final int Date5 = 205521073;

	/**
	 * Represents the 6th date extended attribute.
	 */
	public static final int Date6 = 205521074;

	/**
	 * Represents the 7th date extended attribute.
	 */
	public static final int Date7 = 205521075;

	/**
	 * Represents the 8th date extended attribute.
	 */
	public static final int Date8 = 205521076;

	/**
	 * Represents the 9th date extended attribute.
	 */
	public static final int Date9 = 205521077;

	/**
	 * Represents the 10th date extended attribute.
	 */
	public static final int Date10 = 205521078;

	/**
	 * Represents the duration extended attribute.
	 */
	public static final int Duration1 = 205521013;

	/**
	 * Represents the 2nd duration extended attribute.
	 */
	public static final int Duration2 = 205521014;

	/**
	 * Represents the 3rd duration extended attribute.
	 */
	public static final int Duration3 = 205521015;

	/**
	 * Represents the 4th duration extended attribute.
	 */
	public static final int Duration4 = 205521079;

	/**
	 * Represents the 5th duration extended attribute.
	 */
	public static final int Duration5 = 205521080;

	/**
	 * Represents the 6th duration extended attribute.
	 */
	public static final int Duration6 = 205521081;

	/**
	 * Represents the 7th duration extended attribute.
	 */
	public static final int Duration7 = 205521082;

	/**
	 * Represents the 8th duration extended attribute.
	 */
	public static final int Duration8 = 205521083;

	/**
	 * Represents the 9th duration extended attribute.
	 */
	public static final int Duration9 = 205521084;

	/**
	 * Represents the 10th duration extended attribute.
	 */
	public static final int Duration10 = 205521085;

	/**
	 * Represents the 1st finish extended attribute.
	 */
	public static final int Finish1 = 205521003;

	/**
	 * Represents the 2nd finish extended attribute.
	 */
	public static final int Finish2 = 205521004;

	/**
	 * Represents the 3rd finish extended attribute.
	 */
	public static final int Finish3 = 205521005;

	/**
	 * Represents the 4th finish extended attribute.
	 */
	public static final int Finish4 = 205521006;

	/**
	 * Represents the 5th finish extended attribute.
	 */
	public static final int Finish5 = 205521007;

	/**
	 * Represents the 6th finish extended attribute.
	 */
	public static final int Finish6 = 205521086;

	/**
	 * Represents the 7th finish extended attribute.
	 */
	public static final int Finish7 = 205521087;

	/**
	 * Represents the 8th finish extended attribute.
	 */
	public static final int Finish8 = 205521088;

	/**
	 * Represents the 9th finish extended attribute.
	 */
	public static final int Finish9 = 205521089;

	/**
	 * Represents the 10th finish extended attribute.
	 */
	public static final int Finish10 = 205521090;

	/**
	 * Represents the yes/no extended attribute.
	 */
	public static final int Flag1 = 205521023;

	/**
	 * Represents the 2nd yes/no extended attribute.
	 */
	public static final int Flag2 = 205521024;

	/**
	 * Represents the 3rd yes/no extended attribute.
	 */
	public static final int Flag3 = 205521025;

	/**
	 * Represents the 4th yes/no extended attribute.
	 */
	public static final int Flag4 = 205521026;

	/**
	 * Represents the 5th yes/no extended attribute.
	 */
	public static final int Flag5 = 205521027;

	/**
	 * Represents the 6th yes/no extended attribute.
	 */
	public static final int Flag6 = 205521028;

	/**
	 * Represents the 7th yes/no extended attribute.
	 */
	public static final int Flag7 = 205521029;

	/**
	 * Represents the 8th yes/no extended attribute.
	 */
	public static final int Flag8 = 205521030;

	/**
	 * Represents the 9th yes/no extended attribute.
	 */
	public static final int Flag9 = 205521031;

	/**
	 * Represents the 10th yes/no extended attribute.
	 */
	public static final int Flag10 = 205521022;

	/**
	 * Represents the 11th yes/no extended attribute.
	 */
	public static final int Flag11 = 205521091;

	/**
	 * Represents the 12th yes/no extended attribute.
	 */
	public static final int Flag12 = 205521092;

	/**
	 * Represents the 13th yes/no extended attribute.
	 */
	public static final int Flag13 = 205521093;

	/**
	 * Represents the 14th yes/no extended attribute.
	 */
	public static final int Flag14 = 205521094;

	/**
	 * Represents the 15th yes/no extended attribute.
	 */
	public static final int Flag15 = 205521095;

	/**
	 * Represents the 16th yes/no extended attribute.
	 */
	public static final int Flag16 = 205521096;

	/**
	 * Represents the 17th yes/no extended attribute.
	 */
	public static final int Flag17 = 205521097;

	/**
	 * Represents the 18th yes/no extended attribute.
	 */
	public static final int Flag18 = 205521098;

	/**
	 * Represents the 19th yes/no extended attribute.
	 */
	public static final int Flag19 = 205521099;

	/**
	 * Represents the 20th yes/no extended attribute.
	 */
	public static final int Flag20 = 205521100;

	/**
	 * Represents the 1st number extended attribute.
	 */
	public static final int Number1 = 205521008;

	/**
	 * Represents the 2nd number extended attribute.
	 */
	public static final int Number2 = 205521009;

	/**
	 * Represents the 3rd number extended attribute.
	 */
	public static final int Number3 = 205521010;

	/**
	 * Represents the 4th number extended attribute.
	 */
	public static final int Number4 = 205521011;

	/**
	 * Represents the 5th number extended attribute.
	 */
	public static final int Number5 = 205521012;

	/**
	 * Represents the 6th number extended attribute.
	 */
	public static final int Number6 = 205521101;

	/**
	 * Represents the 7th number extended attribute.
	 */
	public static final int Number7 = 205521102;

	/**
	 * Represents the 8th number extended attribute.
	 */
	public static final int Number8 = 205521103;

	/**
	 * Represents the 9th number extended attribute.
	 */
	public static final int Number9 = 205521104;

	/**
	 * Represents the 10th number extended attribute.
	 */
	public static final int Number10 = 205521105;

	/**
	 * Represents the 11th number extended attribute.
	 */
	public static final int Number11 = 205521106;

	/**
	 * Represents the 12th number extended attribute.
	 */
	public static final int Number12 = 205521107;

	/**
	 * Represents the 13th number extended attribute.
	 */
	public static final int Number13 = 205521108;

	/**
	 * Represents the 14th number extended attribute.
	 */
	public static final int Number14 = 205521109;

	/**
	 * Represents the 15th number extended attribute.
	 */
	public static final int Number15 = 205521110;

	/**
	 * Represents the 16th number extended attribute.
	 */
	public static final int Number16 = 205521111;

	/**
	 * Represents the 17th number extended attribute.
	 */
	public static final int Number17 = 205521112;

	/**
	 * Represents the 18th number extended attribute.
	 */
	public static final int Number18 = 205521113;

	/**
	 * Represents the 19th number extended attribute.
	 */
	public static final int Number19 = 205521114;

	/**
	 * Represents the 20th number extended attribute.
	 */
	public static final int Number20 = 205521115;

	/**
	 * Represents the 1st Start extended attribute.
	 */
	public static final int Start1 = 205520998;

	/**
	 * Represents the 2nd Start extended attribute.
	 */
	public static final int Start2 = 205520999;

	/**
	 * Represents the 3rd Start extended attribute.
	 */
	public static final int Start3 = 205521000;

	/**
	 * Represents the 4th Start extended attribute.
	 */
	public static final int Start4 = 205521001;

	/**
	 * Represents the 5th Start extended attribute.
	 */
	public static final int Start5 = 205521002;

	/**
	 * Represents the 6th Start extended attribute.
	 */
	public static final int Start6 = 205521116;

	/**
	 * Represents the 7th Start extended attribute.
	 */
	public static final int Start7 = 205521117;

	/**
	 * Represents the 8th Start extended attribute.
	 */
	public static final int Start8 = 205521118;

	/**
	 * Represents the 9th Start extended attribute.
	 */
	public static final int Start9 = 205521119;

	/**
	 * Represents the 10th Start extended attribute.
	 */
	public static final int Start10 = 205521120;

	/**
	 * Represents the 1st text extended attribute.
	 */
	public static final int Text1 = 205520904;

	/**
	 * Represents the 2nd text extended attribute.
	 */
	public static final int Text2 = 205520905;

	/**
	 * Represents the 3rd text extended attribute.
	 */
	public static final int Text3 = 205520926;

	/**
	 * Represents the 4th text extended attribute.
	 */
	public static final int Text4 = 205520927;

	/**
	 * Represents the 5th text extended attribute.
	 */
	public static final int Text5 = 205520928;

	/**
	 * Represents the 6th text extended attribute.
	 */
	public static final int Text6 = 205520993;

	/**
	 * Represents the 7th text extended attribute.
	 */
	public static final int Text7 = 205520994;

	/**
	 * Represents the 8th text extended attribute.
	 */
	public static final int Text8 = 205520995;

	/**
	 * Represents the 9th text extended attribute.
	 */
	public static final int Text9 = 205520996;

	/**
	 * Represents the 10th text extended attribute.
	 */
	public static final int Text10 = 205520997;

	/**
	 * Represents the 11th Text extended attribute.
	 */
	public static final int Text11 = 205521121;

	/**
	 * Represents the 12th Text extended attribute.
	 */
	public static final int Text12 = 205521122;

	/**
	 * Represents the 13th Text extended attribute.
	 */
	public static final int Text13 = 205521123;

	/**
	 * Represents the 14th Text extended attribute.
	 */
	public static final int Text14 = 205521124;

	/**
	 * Represents the 15th Text extended attribute.
	 */
	public static final int Text15 = 205521125;

	/**
	 * Represents the 16th Text extended attribute.
	 */
	public static final int Text16 = 205521126;

	/**
	 * Represents the 17th Text extended attribute.
	 */
	public static final int Text17 = 205521127;

	/**
	 * Represents the 18th Text extended attribute.
	 */
	public static final int Text18 = 205521128;

	/**
	 * Represents the 19th Text extended attribute.
	 */
	public static final int Text19 = 205521129;

	/**
	 * Represents the 20th Text extended attribute.
	 */
	public static final int Text20 = 205521130;

	/**
	 * Represents the 21st Text extended attribute.
	 */
	public static final int Text21 = 205521131;

	/**
	 * Represents the 22nd Text extended attribute.
	 */
	public static final int Text22 = 205521132;

	/**
	 * Represents the 23rd Text extended attribute.
	 */
	public static final int Text23 = 205521133;

	/**
	 * Represents the 24th Text extended attribute.
	 */
	public static final int Text24 = 205521134;

	/**
	 * Represents the 25th Text extended attribute.
	 */
	public static final int Text25 = 205521135;

	/**
	 * Represents the 26th Text extended attribute.
	 */
	public static final int Text26 = 205521136;

	/**
	 * Represents the 27th Text extended attribute.
	 */
	public static final int Text27 = 205521137;

	/**
	 * Represents the 28th Text extended attribute.
	 */
	public static final int Text28 = 205521138;

	/**
	 * Represents the 29th Text extended attribute.
	 */
	public static final int Text29 = 205521139;

	/**
	 * Represents the 30th Text extended attribute.
	 */
	public static final int Text30 = 205521140;

	/**
	 * Represents the 1st Outline Code extended attribute.
	 */
	public static final int OutlineCode1 = 205521174;

	/**
	 * Represents the 2nd Outline Code extended attribute.
	 */
	public static final int OutlineCode2 = 205521176;

	/**
	 * Represents the 3rd Outline Code extended attribute.
	 */
	public static final int OutlineCode3 = 205521178;

	/**
	 * Represents the 4th Outline Code extended attribute.
	 */
	public static final int OutlineCode4 = 205521180;

	/**
	 * Represents the 5th Outline Code extended attribute.
	 */
	public static final int OutlineCode5 = 205521182;

	/**
	 * Represents the 6th OutlineCode extended attribute.
	 */
	public static final int OutlineCode6 = 205521184;

	/**
	 * Represents the 7th Outline Code extended attribute.
	 */
	public static final int OutlineCode7 = 205521186;

	/**
	 * Represents the 8th Outline Code extended attribute.
	 */
	public static final int OutlineCode8 = 205521188;

	/**
	 * Represents the 9th Outline Code extended attribute.
	 */
	public static final int OutlineCode9 = 205521190;

	/**
	 * Represents the 10th Outline Code extended attribute.
	 */
	public static final int OutlineCode10 = 205521192;
	static {
		register(new com.aspose.tasks.private_.Exceptions.EnumHelper.SimpleEnum(ExtendedAttributeResource.class, Integer.class) {

			{
				add(StringDecoder.decode(new byte[] {}), 205521019L);
				add(StringDecoder.decode(new byte[] {}), 205521020L);
				add(StringDecoder.decode(new byte[] {}), 205521021L);
				add(StringDecoder.decode(new byte[] {}), 205521062L);
				add(StringDecoder.decode(new byte[] {}), 205521063L);
				add(StringDecoder.decode(new byte[] {}), 205521064L);
				add(StringDecoder.decode(new byte[] {}), 205521065L);
				add(StringDecoder.decode(new byte[] {}), 205521066L);
				add(StringDecoder.decode(new byte[] {}), 205521067L);
				add(StringDecoder.decode(new byte[] {}), 205521068L);
				add(StringDecoder.decode(new byte[] {}), 205521069L);
				add(StringDecoder.decode(new byte[] {}), 205521070L);
				add(StringDecoder.decode(new byte[] {}), 205521071L);
				add(StringDecoder.decode(new byte[] {}), 205521072L);
				add(StringDecoder.decode(new byte[] {}), 205521073L);
				add(StringDecoder.decode(new byte[] {}), 205521074L);
				add(StringDecoder.decode(new byte[] {}), 205521075L);
				add(StringDecoder.decode(new byte[] {}), 205521076L);
				add(StringDecoder.decode(new byte[] {}), 205521077L);
				add(StringDecoder.decode(new byte[] {}), 205521078L);
				add(StringDecoder.decode(new byte[] {}), 205521013L);
				add(StringDecoder.decode(new byte[] {}), 205521014L);
				add(StringDecoder.decode(new byte[] {}), 205521015L);
				add(StringDecoder.decode(new byte[] {}), 205521079L);
				add(StringDecoder.decode(new byte[] {}), 205521080L);
				add(StringDecoder.decode(new byte[] {}), 205521081L);
				add(StringDecoder.decode(new byte[] {}), 205521082L);
				add(StringDecoder.decode(new byte[] {}), 205521083L);
				add(StringDecoder.decode(new byte[] {}), 205521084L);
				add(StringDecoder.decode(new byte[] {}), 205521085L);
				add(StringDecoder.decode(new byte[] {}), 205521003L);
				add(StringDecoder.decode(new byte[] {}), 205521004L);
				add(StringDecoder.decode(new byte[] {}), 205521005L);
				add(StringDecoder.decode(new byte[] {}), 205521006L);
				add(StringDecoder.decode(new byte[] {}), 205521007L);
				add(StringDecoder.decode(new byte[] {}), 205521086L);
				add(StringDecoder.decode(new byte[] {}), 205521087L);
				add(StringDecoder.decode(new byte[] {}), 205521088L);
				add(StringDecoder.decode(new byte[] {}), 205521089L);
				add(StringDecoder.decode(new byte[] {}), 205521090L);
				add(StringDecoder.decode(new byte[] {}), 205521023L);
				add(StringDecoder.decode(new byte[] {}), 205521024L);
				add(StringDecoder.decode(new byte[] {}), 205521025L);
				add(StringDecoder.decode(new byte[] {}), 205521026L);
				add(StringDecoder.decode(new byte[] {}), 205521027L);
				add(StringDecoder.decode(new byte[] {}), 205521028L);
				add(StringDecoder.decode(new byte[] {}), 205521029L);
				add(StringDecoder.decode(new byte[] {}), 205521030L);
				add(StringDecoder.decode(new byte[] {}), 205521031L);
				add(StringDecoder.decode(new byte[] {}), 205521022L);
				add(StringDecoder.decode(new byte[] {}), 205521091L);
				add(StringDecoder.decode(new byte[] {}), 205521092L);
				add(StringDecoder.decode(new byte[] {}), 205521093L);
				add(StringDecoder.decode(new byte[] {}), 205521094L);
				add(StringDecoder.decode(new byte[] {}), 205521095L);
				add(StringDecoder.decode(new byte[] {}), 205521096L);
				add(StringDecoder.decode(new byte[] {}), 205521097L);
				add(StringDecoder.decode(new byte[] {}), 205521098L);
				add(StringDecoder.decode(new byte[] {}), 205521099L);
				add(StringDecoder.decode(new byte[] {}), 205521100L);
				add(StringDecoder.decode(new byte[] {}), 205521008L);
				add(StringDecoder.decode(new byte[] {}), 205521009L);
				add(StringDecoder.decode(new byte[] {}), 205521010L);
				add(StringDecoder.decode(new byte[] {}), 205521011L);
				add(StringDecoder.decode(new byte[] {}), 205521012L);
				add(StringDecoder.decode(new byte[] {}), 205521101L);
				add(StringDecoder.decode(new byte[] {}), 205521102L);
				add(StringDecoder.decode(new byte[] {}), 205521103L);
				add(StringDecoder.decode(new byte[] {}), 205521104L);
				add(StringDecoder.decode(new byte[] {}), 205521105L);
				add(StringDecoder.decode(new byte[] {}), 205521106L);
				add(StringDecoder.decode(new byte[] {}), 205521107L);
				add(StringDecoder.decode(new byte[] {}), 205521108L);
				add(StringDecoder.decode(new byte[] {}), 205521109L);
				add(StringDecoder.decode(new byte[] {}), 205521110L);
				add(StringDecoder.decode(new byte[] {}), 205521111L);
				add(StringDecoder.decode(new byte[] {}), 205521112L);
				add(StringDecoder.decode(new byte[] {}), 205521113L);
				add(StringDecoder.decode(new byte[] {}), 205521114L);
				add(StringDecoder.decode(new byte[] {}), 205521115L);
				add(StringDecoder.decode(new byte[] {}), 205520998L);
				add(StringDecoder.decode(new byte[] {}), 205520999L);
				add(StringDecoder.decode(new byte[] {}), 205521000L);
				add(StringDecoder.decode(new byte[] {}), 205521001L);
				add(StringDecoder.decode(new byte[] {}), 205521002L);
				add(StringDecoder.decode(new byte[] {}), 205521116L);
				add(StringDecoder.decode(new byte[] {}), 205521117L);
				add(StringDecoder.decode(new byte[] {}), 205521118L);
				add(StringDecoder.decode(new byte[] {}), 205521119L);
				add(StringDecoder.decode(new byte[] {}), 205521120L);
				add(StringDecoder.decode(new byte[] {}), 205520904L);
				add(StringDecoder.decode(new byte[] {}), 205520905L);
				add(StringDecoder.decode(new byte[] {}), 205520926L);
				add(StringDecoder.decode(new byte[] {}), 205520927L);
				add(StringDecoder.decode(new byte[] {}), 205520928L);
				add(StringDecoder.decode(new byte[] {}), 205520993L);
				add(StringDecoder.decode(new byte[] {}), 205520994L);
				add(StringDecoder.decode(new byte[] {}), 205520995L);
				add(StringDecoder.decode(new byte[] {}), 205520996L);
				add(StringDecoder.decode(new byte[] {}), 205520997L);
				add(StringDecoder.decode(new byte[] {}), 205521121L);
				add(StringDecoder.decode(new byte[] {}), 205521122L);
				add(StringDecoder.decode(new byte[] {}), 205521123L);
				add(StringDecoder.decode(new byte[] {}), 205521124L);
				add(StringDecoder.decode(new byte[] {}), 205521125L);
				add(StringDecoder.decode(new byte[] {}), 205521126L);
				add(StringDecoder.decode(new byte[] {}), 205521127L);
				add(StringDecoder.decode(new byte[] {}), 205521128L);
				add(StringDecoder.decode(new byte[] {}), 205521129L);
				add(StringDecoder.decode(new byte[] {}), 205521130L);
				add(StringDecoder.decode(new byte[] {}), 205521131L);
				add(StringDecoder.decode(new byte[] {}), 205521132L);
				add(StringDecoder.decode(new byte[] {}), 205521133L);
				add(StringDecoder.decode(new byte[] {}), 205521134L);
				add(StringDecoder.decode(new byte[] {}), 205521135L);
				add(StringDecoder.decode(new byte[] {}), 205521136L);
				add(StringDecoder.decode(new byte[] {}), 205521137L);
				add(StringDecoder.decode(new byte[] {}), 205521138L);
				add(StringDecoder.decode(new byte[] {}), 205521139L);
				add(StringDecoder.decode(new byte[] {}), 205521140L);
				add(StringDecoder.decode(new byte[] {}), 205521174L);
				add(StringDecoder.decode(new byte[] {}), 205521176L);
				add(StringDecoder.decode(new byte[] {}), 205521178L);
				add(StringDecoder.decode(new byte[] {}), 205521180L);
				add(StringDecoder.decode(new byte[] {}), 205521182L);
				add(StringDecoder.decode(new byte[] {}), 205521184L);
				add(StringDecoder.decode(new byte[] {}), 205521186L);
				add(StringDecoder.decode(new byte[] {}), 205521188L);
				add(StringDecoder.decode(new byte[] {}), 205521190L);
				add(StringDecoder.decode(new byte[] {}), 205521192L);
			}
		});
	}

	private ExtendedAttributeResource() {
	}
}
