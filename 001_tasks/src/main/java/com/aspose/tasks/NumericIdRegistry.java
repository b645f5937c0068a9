package com.aspose.tasks;

import com.aspose.tasks.private_.runtime.EnumUtil;

/**
 Registers the name/value pairs of this enum type.
 */
final class NumericIdRegistry extends EnumUtil {
	static {
		EnumUtil.register(new EnumEntry(NumericIdRegistry.class, Integer.class) {
			{
				addFirstGroup();
				addSecondGroup();
				addThirdGroup();
			}

			private void addFirstGroup() {
				add(StringHelper.decode(new byte[]{}), 188744529L);
				add(StringHelper.decode(new byte[]{}), 188744538L);
				add(StringHelper.decode(new byte[]{}), 188744530L);
				add(StringHelper.decode(new byte[]{}), 188744531L);
				add(StringHelper.decode(new byte[]{}), 188744532L);
				add(StringHelper.decode(new byte[]{}), 188744533L);
				add(StringHelper.decode(new byte[]{}), 188744534L);
				add(StringHelper.decode(new byte[]{}), 188744535L);
				add(StringHelper.decode(new byte[]{}), 188744536L);
				add(StringHelper.decode(new byte[]{}), 188744537L);
				add(StringHelper.decode(new byte[]{}), 188744539L);
				add(StringHelper.decode(new byte[]{}), 188744548L);
				add(StringHelper.decode(new byte[]{}), 188744549L);
				add(StringHelper.decode(new byte[]{}), 188744550L);
				add(StringHelper.decode(new byte[]{}), 188744551L);
				add(StringHelper.decode(new byte[]{}), 188744552L);
				add(StringHelper.decode(new byte[]{}), 188744553L);
				add(StringHelper.decode(new byte[]{}), 188744554L);
				add(StringHelper.decode(new byte[]{}), 188744555L);
				add(StringHelper.decode(new byte[]{}), 188744556L);
				add(StringHelper.decode(new byte[]{}), 188744557L);
				add(StringHelper.decode(new byte[]{}), 188744540L);
				add(StringHelper.decode(new byte[]{}), 188744558L);
				add(StringHelper.decode(new byte[]{}), 188744559L);
				add(StringHelper.decode(new byte[]{}), 188744560L);
				add(StringHelper.decode(new byte[]{}), 188744561L);
				add(StringHelper.decode(new byte[]{}), 188744562L);
				add(StringHelper.decode(new byte[]{}), 188744563L);
				add(StringHelper.decode(new byte[]{}), 188744564L);
				add(StringHelper.decode(new byte[]{}), 188744565L);
				add(StringHelper.decode(new byte[]{}), 188744566L);
				add(StringHelper.decode(new byte[]{}), 188744567L);
				add(StringHelper.decode(new byte[]{}), 188744541L);
				add(StringHelper.decode(new byte[]{}), 188744568L);
				add(StringHelper.decode(new byte[]{}), 188744542L);
				add(StringHelper.decode(new byte[]{}), 188744543L);
				add(StringHelper.decode(new byte[]{}), 188744544L);
				add(StringHelper.decode(new byte[]{}), 188744545L);
				add(StringHelper.decode(new byte[]{}), 188744546L);
				add(StringHelper.decode(new byte[]{}), 188744547L);
				add(StringHelper.decode(new byte[]{}), 188744569L);
				add(StringHelper.decode(new byte[]{}), 188744578L);
				add(StringHelper.decode(new byte[]{}), 188744570L);
				add(StringHelper.decode(new byte[]{}), 188744571L);
				add(StringHelper.decode(new byte[]{}), 188744572L);
				add(StringHelper.decode(new byte[]{}), 188744573L);
				add(StringHelper.decode(new byte[]{}), 188744574L);
				add(StringHelper.decode(new byte[]{}), 188744575L);
				add(StringHelper.decode(new byte[]{}), 188744576L);
				add(StringHelper.decode(new byte[]{}), 188744577L);
				add(StringHelper.decode(new byte[]{}), 188744649L);
				add(StringHelper.decode(new byte[]{}), 188744658L);
				add(StringHelper.decode(new byte[]{}), 188744659L);
				add(StringHelper.decode(new byte[]{}), 188744660L);
				add(StringHelper.decode(new byte[]{}), 188744661L);
				add(StringHelper.decode(new byte[]{}), 188744662L);
				add(StringHelper.decode(new byte[]{}), 188744663L);
				add(StringHelper.decode(new byte[]{}), 188744664L);
				add(StringHelper.decode(new byte[]{}), 188744665L);
				add(StringHelper.decode(new byte[]{}), 188744666L);
				add(StringHelper.decode(new byte[]{}), 188744667L);
				add(StringHelper.decode(new byte[]{}), 188744650L);
				add(StringHelper.decode(new byte[]{}), 188744668L);
				add(StringHelper.decode(new byte[]{}), 188744651L);
				add(StringHelper.decode(new byte[]{}), 188744652L);
				add(StringHelper.decode(new byte[]{}), 188744653L);
				add(StringHelper.decode(new byte[]{}), 188744654L);
				add(StringHelper.decode(new byte[]{}), 188744655L);
				add(StringHelper.decode(new byte[]{}), 188744656L);
				add(StringHelper.decode(new byte[]{}), 188744657L);
				add(StringHelper.decode(new byte[]{}), 188744689L);
				add(StringHelper.decode(new byte[]{}), 188744698L);
				add(StringHelper.decode(new byte[]{}), 188744699L);
				add(StringHelper.decode(new byte[]{}), 188744700L);
				add(StringHelper.decode(new byte[]{}), 188744701L);
				add(StringHelper.decode(new byte[]{}), 188744702L);
				add(StringHelper.decode(new byte[]{}), 188744703L);
				add(StringHelper.decode(new byte[]{}), 188744704L);
				add(StringHelper.decode(new byte[]{}), 188744705L);
				add(StringHelper.decode(new byte[]{}), 188744706L);
				add(StringHelper.decode(new byte[]{}), 188744707L);
				add(StringHelper.decode(new byte[]{}), 188744690L);
				add(StringHelper.decode(new byte[]{}), 188744708L);
				add(StringHelper.decode(new byte[]{}), 188744709L);
				add(StringHelper.decode(new byte[]{}), 188744710L);
				add(StringHelper.decode(new byte[]{}), 188744711L);
				add(StringHelper.decode(new byte[]{}), 188744712L);
				add(StringHelper.decode(new byte[]{}), 188744713L);
				add(StringHelper.decode(new byte[]{}), 188744714L);
				add(StringHelper.decode(new byte[]{}), 188744715L);
				add(StringHelper.decode(new byte[]{}), 188744716L);
				add(StringHelper.decode(new byte[]{}), 188744717L);
				add(StringHelper.decode(new byte[]{}), 188744691L);
				add(StringHelper.decode(new byte[]{}), 188744718L);
				add(StringHelper.decode(new byte[]{}), 188744719L);
				add(StringHelper.decode(new byte[]{}), 188744720L);
				add(StringHelper.decode(new byte[]{}), 188744721L);
				add(StringHelper.decode(new byte[]{}), 188744722L);
				add(StringHelper.decode(new byte[]{}), 188744723L);
				add(StringHelper.decode(new byte[]{}), 188744724L);
				add(StringHelper.decode(new byte[]{}), 188744725L);
				add(StringHelper.decode(new byte[]{}), 188744726L);
				add(StringHelper.decode(new byte[]{}), 188744727L);
				add(StringHelper.decode(new byte[]{}), 188744692L);
				add(StringHelper.decode(new byte[]{}), 188744728L);
				add(StringHelper.decode(new byte[]{}), 188744693L);
				add(StringHelper.decode(new byte[]{}), 188744694L);
				add(StringHelper.decode(new byte[]{}), 188744695L);
				add(StringHelper.decode(new byte[]{}), 188744696L);
				add(StringHelper.decode(new byte[]{}), 188744697L);
				add(StringHelper.decode(new byte[]{}), 188744589L);
				add(StringHelper.decode(new byte[]{}), 188744598L);
				add(StringHelper.decode(new byte[]{}), 188744599L);
				add(StringHelper.decode(new byte[]{}), 188744600L);
				add(StringHelper.decode(new byte[]{}), 188744601L);
				add(StringHelper.decode(new byte[]{}), 188744602L);
				add(StringHelper.decode(new byte[]{}), 188744603L);
				add(StringHelper.decode(new byte[]{}), 188744604L);
				add(StringHelper.decode(new byte[]{}), 188744605L);
				add(StringHelper.decode(new byte[]{}), 188744606L);
				add(StringHelper.decode(new byte[]{}), 188744607L);
				add(StringHelper.decode(new byte[]{}), 188744590L);
				add(StringHelper.decode(new byte[]{}), 188744608L);
				add(StringHelper.decode(new byte[]{}), 188744609L);
				add(StringHelper.decode(new byte[]{}), 188744610L);
				add(StringHelper.decode(new byte[]{}), 188744611L);
				add(StringHelper.decode(new byte[]{}), 188744612L);
				add(StringHelper.decode(new byte[]{}), 188744613L);
				add(StringHelper.decode(new byte[]{}), 188744614L);
				add(StringHelper.decode(new byte[]{}), 188744615L);
				add(StringHelper.decode(new byte[]{}), 188744616L);
				add(StringHelper.decode(new byte[]{}), 188744617L);
				add(StringHelper.decode(new byte[]{}), 188744591L);
				add(StringHelper.decode(new byte[]{}), 188744618L);
				add(StringHelper.decode(new byte[]{}), 188744592L);
				add(StringHelper.decode(new byte[]{}), 188744593L);
				add(StringHelper.decode(new byte[]{}), 188744594L);
				add(StringHelper.decode(new byte[]{}), 188744595L);
				add(StringHelper.decode(new byte[]{}), 188744596L);
				add(StringHelper.decode(new byte[]{}), 188744597L);
				add(StringHelper.decode(new byte[]{}), 188744729L);
				add(StringHelper.decode(new byte[]{}), 188744738L);
				add(StringHelper.decode(new byte[]{}), 188744739L);
				add(StringHelper.decode(new byte[]{}), 188744740L);
				add(StringHelper.decode(new byte[]{}), 188744741L);
				add(StringHelper.decode(new byte[]{}), 188744742L);
				add(StringHelper.decode(new byte[]{}), 188744743L);
				add(StringHelper.decode(new byte[]{}), 188744744L);
				add(StringHelper.decode(new byte[]{}), 188744745L);
				add(StringHelper.decode(new byte[]{}), 188744746L);
				add(StringHelper.decode(new byte[]{}), 188744747L);
				add(StringHelper.decode(new byte[]{}), 188744730L);
				add(StringHelper.decode(new byte[]{}), 188744748L);
				add(StringHelper.decode(new byte[]{}), 188744749L);
				add(StringHelper.decode(new byte[]{}), 188744750L);
				add(StringHelper.decode(new byte[]{}), 188744751L);
				add(StringHelper.decode(new byte[]{}), 188744752L);
				add(StringHelper.decode(new byte[]{}), 188744753L);
				add(StringHelper.decode(new byte[]{}), 188744754L);
				add(StringHelper.decode(new byte[]{}), 188744755L);
				add(StringHelper.decode(new byte[]{}), 188744756L);
				add(StringHelper.decode(new byte[]{}), 188744757L);
				add(StringHelper.decode(new byte[]{}), 188744731L);
				add(StringHelper.decode(new byte[]{}), 188744758L);
				add(StringHelper.decode(new byte[]{}), 188744759L);
				add(StringHelper.decode(new byte[]{}), 188744760L);
				add(StringHelper.decode(new byte[]{}), 188744761L);
				add(StringHelper.decode(new byte[]{}), 188744762L);
				add(StringHelper.decode(new byte[]{}), 188744763L);
				add(StringHelper.decode(new byte[]{}), 188744764L);
				add(StringHelper.decode(new byte[]{}), 188744765L);
				add(StringHelper.decode(new byte[]{}), 188744766L);
				add(StringHelper.decode(new byte[]{}), 188744767L);
				add(StringHelper.decode(new byte[]{}), 188744732L);
				add(StringHelper.decode(new byte[]{}), 188744768L);
				add(StringHelper.decode(new byte[]{}), 188744733L);
				add(StringHelper.decode(new byte[]{}), 188744734L);
				add(StringHelper.decode(new byte[]{}), 188744735L);
				add(StringHelper.decode(new byte[]{}), 188744736L);
				add(StringHelper.decode(new byte[]{}), 188744737L);
			}

			private void addSecondGroup() {
				add(StringHelper.decode(new byte[]{}),
						205521069L);
				add(StringHelper.decode(new byte[]{}),
						205521070L);
				add(StringHelper.decode(new byte[]{}),
						205521071L);
				add(StringHelper.decode(new byte[]{}),
						205521072L);
				add(StringHelper.decode(new byte[]{}),
						205521073L);
				add(StringHelper.decode(new byte[]{}),
						205521074L);
				add(StringHelper.decode(new byte[]{}),
						205521075L);
				add(StringHelper.decode(new byte[]{}),
						205521076L);
				add(StringHelper.decode(new byte[]{}),
						205521077L);
				add(StringHelper.decode(new byte[]{}), 205521078L);
				add(StringHelper.decode(new byte[]{}), 205521013L);
				add(StringHelper.decode(new byte[]{}), 205521085L);
				add(StringHelper.decode(new byte[]{}), 205521014L);
				add(StringHelper.decode(new byte[]{}), 205521015L);
				add(StringHelper.decode(new byte[]{}), 205521079L);
				add(StringHelper.decode(new byte[]{}), 205521080L);
				add(StringHelper.decode(new byte[]{}), 205521081L);
				add(StringHelper.decode(new byte[]{}), 205521082L);
				add(StringHelper.decode(new byte[]{}), 205521083L);
				add(StringHelper.decode(new byte[]{}), 205521084L);
				add(StringHelper.decode(new byte[]{}), 205521342L);
				add(StringHelper.decode(new byte[]{}), 205521351L);
				add(StringHelper.decode(new byte[]{}), 205521343L);
				add(StringHelper.decode(new byte[]{}), 205521344L);
				add(StringHelper.decode(new byte[]{}), 205521345L);
				add(StringHelper.decode(new byte[]{}), 205521346L);
				add(StringHelper.decode(new byte[]{}), 205521347L);
				add(StringHelper.decode(new byte[]{}), 205521348L);
				add(StringHelper.decode(new byte[]{}), 205521349L);
				add(StringHelper.decode(new byte[]{}), 205521350L);
				add(StringHelper.decode(new byte[]{}), 205521352L);
				add(StringHelper.decode(new byte[]{}), 205521361L);
				add(StringHelper.decode(new byte[]{}), 205521362L);
				add(StringHelper.decode(new byte[]{}), 205521363L);
				add(StringHelper.decode(new byte[]{}), 205521364L);
				add(StringHelper.decode(new byte[]{}), 205521365L);
				add(StringHelper.decode(new byte[]{}), 205521366L);
				add(StringHelper.decode(new byte[]{}), 205521367L);
				add(StringHelper.decode(new byte[]{}), 205521368L);
				add(StringHelper.decode(new byte[]{}), 205521369L);
				add(StringHelper.decode(new byte[]{}), 205521370L);
				add(StringHelper.decode(new byte[]{}), 205521353L);
				add(StringHelper.decode(new byte[]{}), 205521371L);
				add(StringHelper.decode(new byte[]{}), 205521372L);
				add(StringHelper.decode(new byte[]{}), 205521373L);
				add(StringHelper.decode(new byte[]{}), 205521374L);
				add(StringHelper.decode(new byte[]{}), 205521375L);
				add(StringHelper.decode(new byte[]{}), 205521376L);
				add(StringHelper.decode(new byte[]{}), 205521377L);
				add(StringHelper.decode(new byte[]{}), 205521378L);
				add(StringHelper.decode(new byte[]{}), 205521379L);
				add(StringHelper.decode(new byte[]{}), 205521380L);
				add(StringHelper.decode(new byte[]{}), 205521354L);
				add(StringHelper.decode(new byte[]{}), 205521381L);
				add(StringHelper.decode(new byte[]{}), 205521355L);
				add(StringHelper.decode(new byte[]{}), 205521356L);
				add(StringHelper.decode(new byte[]{}), 205521357L);
				add(StringHelper.decode(new byte[]{}), 205521358L);
				add(StringHelper.decode(new byte[]{}), 205521359L);
				add(StringHelper.decode(new byte[]{}), 205521360L);
				add(StringHelper.decode(new byte[]{}), 205521382L);
				add(StringHelper.decode(new byte[]{}), 205521383L);
				add(StringHelper.decode(new byte[]{}), 205521384L);
				add(StringHelper.decode(new byte[]{}), 205521385L);
				add(StringHelper.decode(new byte[]{}), 205521386L);
				add(StringHelper.decode(new byte[]{}), 205521387L);
				add(StringHelper.decode(new byte[]{}), 205521388L);
				add(StringHelper.decode(new byte[]{}), 205521389L);
				add(StringHelper.decode(new byte[]{}), 205521390L);
				add(StringHelper.decode(new byte[]{}), 205521391L);
				add(StringHelper.decode(new byte[]{}), 205521402L);
				add(StringHelper.decode(new byte[]{}), 205521411L);
				add(StringHelper.decode(new byte[]{}), 205521412L);
				add(StringHelper.decode(new byte[]{}), 205521413L);
				add(StringHelper.decode(new byte[]{}), 205521414L);
				add(StringHelper.decode(new byte[]{}), 205521415L);
				add(StringHelper.decode(new byte[]{}), 205521416L);
				add(StringHelper.decode(new byte[]{}), 205521417L);
				add(StringHelper.decode(new byte[]{}), 205521418L);
				add(StringHelper.decode(new byte[]{}), 205521419L);
				add(StringHelper.decode(new byte[]{}), 205521420L);
				add(StringHelper.decode(new byte[]{}), 205521403L);
				add(StringHelper.decode(new byte[]{}), 205521421L);
				add(StringHelper.decode(new byte[]{}), 205521404L);
				add(StringHelper.decode(new byte[]{}), 205521405L);
				add(StringHelper.decode(new byte[]{}), 205521406L);
				add(StringHelper.decode(new byte[]{}), 205521407L);
				add(StringHelper.decode(new byte[]{}), 205521408L);
				add(StringHelper.decode(new byte[]{}), 205521409L);
				add(StringHelper.decode(new byte[]{}), 205521410L);
				add(StringHelper.decode(new byte[]{}), 205521442L);
				add(StringHelper.decode(new byte[]{}), 205521451L);
				add(StringHelper.decode(new byte[]{}), 205521452L);
				add(StringHelper.decode(new byte[]{}), 205521453L);
				add(StringHelper.decode(new byte[]{}), 205521454L);
				add(StringHelper.decode(new byte[]{}), 205521455L);
				add(StringHelper.decode(new byte[]{}), 205521456L);
				add(StringHelper.decode(new byte[]{}), 205521457L);
				add(StringHelper.decode(new byte[]{}), 205521458L);
				add(StringHelper.decode(new byte[]{}), 205521459L);
				add(StringHelper.decode(new byte[]{}), 205521460L);
				add(StringHelper.decode(new byte[]{}), 205521443L);
				add(StringHelper.decode(new byte[]{}), 205521461L);
				add(StringHelper.decode(new byte[]{}), 205521462L);
				add(StringHelper.decode(new byte[]{}), 205521463L);
				add(StringHelper.decode(new byte[]{}), 205521464L);
				add(StringHelper.decode(new byte[]{}), 205521465L);
				add(StringHelper.decode(new byte[]{}), 205521466L);
				add(StringHelper.decode(new byte[]{}), 205521467L);
				add(StringHelper.decode(new byte[]{}), 205521468L);
				add(StringHelper.decode(new byte[]{}), 205521469L);
				add(StringHelper.decode(new byte[]{}), 205521470L);
				add(StringHelper.decode(new byte[]{}), 205521444L);
				add(StringHelper.decode(new byte[]{}), 205521471L);
				add(StringHelper.decode(new byte[]{}), 205521472L);
				add(StringHelper.decode(new byte[]{}), 205521473L);
				add(StringHelper.decode(new byte[]{}), 205521474L);
				add(StringHelper.decode(new byte[]{}), 205521475L);
				add(StringHelper.decode(new byte[]{}), 205521476L);
				add(StringHelper.decode(new byte[]{}), 205521477L);
				add(StringHelper.decode(new byte[]{}), 205521478L);
				add(StringHelper.decode(new byte[]{}), 205521479L);
				add(StringHelper.decode(new byte[]{}), 205521480L);
				add(StringHelper.decode(new byte[]{}), 205521445L);
				add(StringHelper.decode(new byte[]{}), 205521481L);
				add(StringHelper.decode(new byte[]{}), 205521446L);
				add(StringHelper.decode(new byte[]{}), 205521447L);
				add(StringHelper.decode(new byte[]{}), 205521448L);
				add(StringHelper.decode(new byte[]{}), 205521449L);
				add(StringHelper.decode(new byte[]{}), 205521450L);
				add(StringHelper.decode(new byte[]{}), 205521482L);
				add(StringHelper.decode(new byte[]{}), 205521500L);
				add(StringHelper.decode(new byte[]{}), 205521502L);
				add(StringHelper.decode(new byte[]{}), 205521504L);
				add(StringHelper.decode(new byte[]{}), 205521506L);
				add(StringHelper.decode(new byte[]{}), 205521508L);
				add(StringHelper.decode(new byte[]{}), 205521510L);
				add(StringHelper.decode(new byte[]{}), 205521512L);
				add(StringHelper.decode(new byte[]{}), 205521514L);
				add(StringHelper.decode(new byte[]{}), 205521516L);
				add(StringHelper.decode(new byte[]{}), 205521518L);
				add(StringHelper.decode(new byte[]{}), 205521484L);
				add(StringHelper.decode(new byte[]{}), 205521520L);
				add(StringHelper.decode(new byte[]{}), 205521522L);
				add(StringHelper.decode(new byte[]{}), 205521524L);
				add(StringHelper.decode(new byte[]{}), 205521526L);
				add(StringHelper.decode(new byte[]{}), 205521528L);
				add(StringHelper.decode(new byte[]{}), 205521530L);
				add(StringHelper.decode(new byte[]{}), 205521532L);
				add(StringHelper.decode(new byte[]{}), 205521534L);
				add(StringHelper.decode(new byte[]{}), 205521536L);
				add(StringHelper.decode(new byte[]{}), 205521538L);
				add(StringHelper.decode(new byte[]{}), 205521486L);
				add(StringHelper.decode(new byte[]{}), 205521488L);
				add(StringHelper.decode(new byte[]{}), 205521490L);
				add(StringHelper.decode(new byte[]{}), 205521492L);
				add(StringHelper.decode(new byte[]{}), 205521494L);
				add(StringHelper.decode(new byte[]{}), 205521496L);
				add(StringHelper.decode(new byte[]{}), 205521498L);
				add(StringHelper.decode(new byte[]{}), 205521540L);
				add(StringHelper.decode(new byte[]{}), 205521542L);
				add(StringHelper.decode(new byte[]{}), 205521551L);
				add(StringHelper.decode(new byte[]{}), 205521552L);
				add(StringHelper.decode(new byte[]{}), 205521553L);
				add(StringHelper.decode(new byte[]{}), 205521554L);
				add(StringHelper.decode(new byte[]{}), 205521555L);
				add(StringHelper.decode(new byte[]{}), 205521556L);
				add(StringHelper.decode(new byte[]{}), 205521557L);
				add(StringHelper.decode(new byte[]{}), 205521558L);
				add(StringHelper.decode(new byte[]{}), 205521559L);
				add(StringHelper.decode(new byte[]{}), 205521560L);
				add(StringHelper.decode(new byte[]{}), 205521543L);
				add(StringHelper.decode(new byte[]{}), 205521561L);
				add(StringHelper.decode(new byte[]{}), 205521562L);
				add(StringHelper.decode(new byte[]{}), 205521563L);
				add(StringHelper.decode(new byte[]{}), 205521564L);
				add(StringHelper.decode(new byte[]{}), 205521565L);
				add(StringHelper.decode(new byte[]{}), 205521566L);
				add(StringHelper.decode(new byte[]{}), 205521567L);
				add(StringHelper.decode(new byte[]{}), 205521568L);
				add(StringHelper.decode(new byte[]{}), 205521569L);
				add(StringHelper.decode(new byte[]{}), 205521570L);
				add(StringHelper.decode(new byte[]{}), 205521544L);
				add(StringHelper.decode(new byte[]{}), 205521571L);
				add(StringHelper.decode(new byte[]{}), 205521572L);
				add(StringHelper.decode(new byte[]{}), 205521573L);
				add(StringHelper.decode(new byte[]{}), 205521574L);
				add(StringHelper.decode(new byte[]{}), 205521575L);
				add(StringHelper.decode(new byte[]{}), 205521576L);
				add(StringHelper.decode(new byte[]{}), 205521577L);
				add(StringHelper.decode(new byte[]{}), 205521578L);
				add(StringHelper.decode(new byte[]{}), 205521579L);
				add(StringHelper.decode(new byte[]{}), 205521580L);
				add(StringHelper.decode(new byte[]{}), 205521545L);
				add(StringHelper.decode(new byte[]{}), 205521581L);
				add(StringHelper.decode(new byte[]{}), 205521546L);
				add(StringHelper.decode(new byte[]{}), 205521547L);
				add(StringHelper.decode(new byte[]{}), 205521548L);
				add(StringHelper.decode(new byte[]{}), 205521549L);
				add(StringHelper.decode(new byte[]{}), 205521550L);
				add(StringHelper.decode(new byte[]{}), 205521003L);
				add(StringHelper.decode(new byte[]{}), 205521090L);
				add(StringHelper.decode(new byte[]{}), 205521004L);
				add(StringHelper.decode(new byte[]{}), 205521005L);
				add(StringHelper.decode(new byte[]{}), 205521006L);
				add(StringHelper.decode(new byte[]{}), 205521007L);
				add(StringHelper.decode(new byte[]{}), 205521086L);
				add(StringHelper.decode(new byte[]{}), 205521087L);
				add(StringHelper.decode(new byte[]{}), 205521088L);
				add(StringHelper.decode(new byte[]{}), 205521089L);
				add(StringHelper.decode(new byte[]{}),
						205521023L);
				add(StringHelper.decode(new byte[]{}), 205521022L);
				add(StringHelper.decode(new byte[]{}), 205521091L);
				add(StringHelper.decode(new byte[]{}), 205521092L);
				add(StringHelper.decode(new byte[]{}), 205521093L);
				add(StringHelper.decode(new byte[]{}), 205521094L);
				add(StringHelper.decode(new byte[]{}), 205521095L);
				add(StringHelper.decode(new byte[]{}), 205521096L);
				add(StringHelper.decode(new byte[]{}), 205521097L);
				add(StringHelper.decode(new byte[]{}), 205521098L);
				add(StringHelper.decode(new byte[]{}), 205521099L);
				add(StringHelper.decode(new byte[]{}),
						205521024L);
				add(StringHelper.decode(new byte[]{}), 205521100L);
				add(StringHelper.decode(new byte[]{}),
						205521025L);
				add(StringHelper.decode(new byte[]{}),
						205521026L);
				add(StringHelper.decode(new byte[]{}),
						205521027L);
				add(StringHelper.decode(new byte[]{}),
						205521028L);
				add(StringHelper.decode(new byte[]{}),
						205521029L);
				add(StringHelper.decode(new byte[]{}),
						205521030L);
				add(StringHelper.decode(new byte[]{}),
						205521031L);
				add(StringHelper.decode(new byte[]{}), 205521008L);
				add(StringHelper.decode(new byte[]{}), 205521105L);
				add(StringHelper.decode(new byte[]{}), 205521106L);
				add(StringHelper.decode(new byte[]{}), 205521107L);
				add(StringHelper.decode(new byte[]{}), 205521108L);
				add(StringHelper.decode(new byte[]{}), 205521109L);
				add(StringHelper.decode(new byte[]{}), 205521110L);
				add(StringHelper.decode(new byte[]{}), 205521111L);
				add(StringHelper.decode(new byte[]{}), 205521112L);
				add(StringHelper.decode(new byte[]{}), 205521113L);
				add(StringHelper.decode(new byte[]{}), 205521114L);
				add(StringHelper.decode(new byte[]{}), 205521009L);
				add(StringHelper.decode(new byte[]{}), 205521115L);
				add(StringHelper.decode(new byte[]{}), 205521010L);
				add(StringHelper.decode(new byte[]{}), 205521011L);
				add(StringHelper.decode(new byte[]{}), 205521012L);
				add(StringHelper.decode(new byte[]{}), 205521101L);
				add(StringHelper.decode(new byte[]{}), 205521102L);
				add(StringHelper.decode(new byte[]{}), 205521103L);
				add(StringHelper.decode(new byte[]{}), 205521104L);
				add(StringHelper.decode(new byte[]{}),
						205521019L);
				add(StringHelper.decode(new byte[]{}),
						205521020L);
				add(StringHelper.decode(new byte[]{}),
						205521021L);
				add(StringHelper.decode(new byte[]{}),
						205521062L);
				add(StringHelper.decode(new byte[]{}),
						205521063L);
				add(StringHelper.decode(new byte[]{}),
						205521064L);
				add(StringHelper.decode(new byte[]{}),
						205521065L);
				add(StringHelper.decode(new byte[]{}),
						205521066L);
				add(StringHelper.decode(new byte[]{}),
						205521067L);
				add(StringHelper.decode(new byte[]{}), 205521068L);
				add(StringHelper.decode(new byte[]{}), 205521174L);
				add(StringHelper.decode(new byte[]{}), 205521192L);
				add(StringHelper.decode(new byte[]{}), 205521176L);
				add(StringHelper.decode(new byte[]{}), 205521178L);
				add(StringHelper.decode(new byte[]{}), 205521180L);
				add(StringHelper.decode(new byte[]{}), 205521182L);
				add(StringHelper.decode(new byte[]{}), 205521184L);
				add(StringHelper.decode(new byte[]{}), 205521186L);
				add(StringHelper.decode(new byte[]{}), 205521188L);
				add(StringHelper.decode(new byte[]{}), 205521190L);
				add(StringHelper.decode(new byte[]{}), 205520998L);
				add(StringHelper.decode(new byte[]{}), 205521120L);
				add(StringHelper.decode(new byte[]{}), 205520999L);
				add(StringHelper.decode(new byte[]{}), 205521000L);
				add(StringHelper.decode(new byte[]{}), 205521001L);
				add(StringHelper.decode(new byte[]{}), 205521002L);
				add(StringHelper.decode(new byte[]{}), 205521116L);
				add(StringHelper.decode(new byte[]{}), 205521117L);
				add(StringHelper.decode(new byte[]{}), 205521118L);
				add(StringHelper.decode(new byte[]{}), 205521119L);
				add(StringHelper.decode(new byte[]{}),
						205520904L);
				add(StringHelper.decode(new byte[]{}), 205520997L);
				add(StringHelper.decode(new byte[]{}), 205521121L);
				add(StringHelper.decode(new byte[]{}), 205521122L);
				add(StringHelper.decode(new byte[]{}), 205521123L);
				add(StringHelper.decode(new byte[]{}), 205521124L);
				add(StringHelper.decode(new byte[]{}), 205521125L);
				add(StringHelper.decode(new byte[]{}), 205521126L);
				add(StringHelper.decode(new byte[]{}), 205521127L);
				add(StringHelper.decode(new byte[]{}), 205521128L);
				add(StringHelper.decode(new byte[]{}), 205521129L);
				add(StringHelper.decode(new byte[]{}),
						205520905L);
				add(StringHelper.decode(new byte[]{}), 205521130L);
				add(StringHelper.decode(new byte[]{}), 205521131L);
				add(StringHelper.decode(new byte[]{}), 205521132L);
				add(StringHelper.decode(new byte[]{}), 205521133L);
				add(StringHelper.decode(new byte[]{}), 205521134L);
				add(StringHelper.decode(new byte[]{}), 205521135L);
				add(StringHelper.decode(new byte[]{}), 205521136L);
				add(StringHelper.decode(new byte[]{}), 205521137L);
				add(StringHelper.decode(new byte[]{}), 205521138L);
				add(StringHelper.decode(new byte[]{}), 205521139L);
				add(StringHelper.decode(new byte[]{}),
						205520926L);
				add(StringHelper.decode(new byte[]{}), 205521140L);
				add(StringHelper.decode(new byte[]{}),
						205520927L);
				add(StringHelper.decode(new byte[]{}),
						205520928L);
				add(StringHelper.decode(new byte[]{}),
						205520993L);
				add(StringHelper.decode(new byte[]{}),
						205520994L);
				add(StringHelper.decode(new byte[]{}),
						205520995L);
				add(StringHelper.decode(new byte[]{}),
						205520996L);
			}

			private void addThirdGroup() {
				add(StringHelper.decode(new byte[]{}), 188743786L);
				add(StringHelper.decode(new byte[]{}), 188743944L);
				add(StringHelper.decode(new byte[]{}), 188743787L);
				add(StringHelper.decode(new byte[]{}), 188743788L);
				add(StringHelper.decode(new byte[]{}), 188743938L);
				add(StringHelper.decode(new byte[]{}), 188743939L);
				add(StringHelper.decode(new byte[]{}), 188743940L);
				add(StringHelper.decode(new byte[]{}), 188743941L);
				add(StringHelper.decode(new byte[]{}), 188743942L);
				add(StringHelper.decode(new byte[]{}), 188743943L);
				add(StringHelper.decode(new byte[]{}), 188743945L);
				add(StringHelper.decode(new byte[]{}), 188743954L);
				add(StringHelper.decode(new byte[]{}), 188743946L);
				add(StringHelper.decode(new byte[]{}), 188743947L);
				add(StringHelper.decode(new byte[]{}), 188743948L);
				add(StringHelper.decode(new byte[]{}), 188743949L);
				add(StringHelper.decode(new byte[]{}), 188743950L);
				add(StringHelper.decode(new byte[]{}), 188743951L);
				add(StringHelper.decode(new byte[]{}), 188743952L);
				add(StringHelper.decode(new byte[]{}), 188743953L);
				add(StringHelper.decode(new byte[]{}), 188743783L);
				add(StringHelper.decode(new byte[]{}), 188743961L);
				add(StringHelper.decode(new byte[]{}), 188743784L);
				add(StringHelper.decode(new byte[]{}), 188743785L);
				add(StringHelper.decode(new byte[]{}), 188743955L);
				add(StringHelper.decode(new byte[]{}), 188743956L);
				add(StringHelper.decode(new byte[]{}), 188743957L);
				add(StringHelper.decode(new byte[]{}), 188743958L);
				add(StringHelper.decode(new byte[]{}), 188743959L);
				add(StringHelper.decode(new byte[]{}), 188743960L);
				add(StringHelper.decode(new byte[]{}), 188744279L);
				add(StringHelper.decode(new byte[]{}), 188744288L);
				add(StringHelper.decode(new byte[]{}), 188744280L);
				add(StringHelper.decode(new byte[]{}), 188744281L);
				add(StringHelper.decode(new byte[]{}), 188744282L);
				add(StringHelper.decode(new byte[]{}), 188744283L);
				add(StringHelper.decode(new byte[]{}), 188744284L);
				add(StringHelper.decode(new byte[]{}), 188744285L);
				add(StringHelper.decode(new byte[]{}), 188744286L);
				add(StringHelper.decode(new byte[]{}), 188744287L);
				add(StringHelper.decode(new byte[]{}), 188744289L);
				add(StringHelper.decode(new byte[]{}), 188744298L);
				add(StringHelper.decode(new byte[]{}), 188744299L);
				add(StringHelper.decode(new byte[]{}), 188744300L);
				add(StringHelper.decode(new byte[]{}), 188744301L);
				add(StringHelper.decode(new byte[]{}), 188744302L);
				add(StringHelper.decode(new byte[]{}), 188744303L);
				add(StringHelper.decode(new byte[]{}), 188744304L);
				add(StringHelper.decode(new byte[]{}), 188744305L);
				add(StringHelper.decode(new byte[]{}), 188744306L);
				add(StringHelper.decode(new byte[]{}), 188744307L);
				add(StringHelper.decode(new byte[]{}), 188744290L);
				add(StringHelper.decode(new byte[]{}), 188744308L);
				add(StringHelper.decode(new byte[]{}), 188744309L);
				add(StringHelper.decode(new byte[]{}), 188744310L);
				add(StringHelper.decode(new byte[]{}), 188744311L);
				add(StringHelper.decode(new byte[]{}), 188744312L);
				add(StringHelper.decode(new byte[]{}), 188744313L);
				add(StringHelper.decode(new byte[]{}), 188744314L);
				add(StringHelper.decode(new byte[]{}), 188744315L);
				add(StringHelper.decode(new byte[]{}), 188744316L);
				add(StringHelper.decode(new byte[]{}), 188744317L);
				add(StringHelper.decode(new byte[]{}), 188744291L);
				add(StringHelper.decode(new byte[]{}), 188744318L);
				add(StringHelper.decode(new byte[]{}), 188744292L);
				add(StringHelper.decode(new byte[]{}), 188744293L);
				add(StringHelper.decode(new byte[]{}), 188744294L);
				add(StringHelper.decode(new byte[]{}), 188744295L);
				add(StringHelper.decode(new byte[]{}), 188744296L);
				add(StringHelper.decode(new byte[]{}), 188744297L);
				add(StringHelper.decode(new byte[]{}), 188744319L);
				add(StringHelper.decode(new byte[]{}), 188744328L);
				add(StringHelper.decode(new byte[]{}), 188744320L);
				add(StringHelper.decode(new byte[]{}), 188744321L);
				add(StringHelper.decode(new byte[]{}), 188744322L);
				add(StringHelper.decode(new byte[]{}), 188744323L);
				add(StringHelper.decode(new byte[]{}), 188744324L);
				add(StringHelper.decode(new byte[]{}), 188744325L);
				add(StringHelper.decode(new byte[]{}), 188744326L);
				add(StringHelper.decode(new byte[]{}), 188744327L);
				add(StringHelper.decode(new byte[]{}), 188744339L);
				add(StringHelper.decode(new byte[]{}), 188744348L);
				add(StringHelper.decode(new byte[]{}), 188744349L);
				add(StringHelper.decode(new byte[]{}), 188744350L);
				add(StringHelper.decode(new byte[]{}), 188744351L);
				add(StringHelper.decode(new byte[]{}), 188744352L);
				add(StringHelper.decode(new byte[]{}), 188744353L);
				add(StringHelper.decode(new byte[]{}), 188744354L);
				add(StringHelper.decode(new byte[]{}), 188744355L);
				add(StringHelper.decode(new byte[]{}), 188744356L);
				add(StringHelper.decode(new byte[]{}), 188744357L);
				add(StringHelper.decode(new byte[]{}), 188744340L);
				add(StringHelper.decode(new byte[]{}), 188744358L);
				add(StringHelper.decode(new byte[]{}), 188744341L);
				add(StringHelper.decode(new byte[]{}), 188744342L);
				add(StringHelper.decode(new byte[]{}), 188744343L);
				add(StringHelper.decode(new byte[]{}), 188744344L);
				add(StringHelper.decode(new byte[]{}), 188744345L);
				add(StringHelper.decode(new byte[]{}), 188744346L);
				add(StringHelper.decode(new byte[]{}), 188744347L);
				add(StringHelper.decode(new byte[]{}), 188744379L);
				add(StringHelper.decode(new byte[]{}), 188744388L);
				add(StringHelper.decode(new byte[]{}), 188744389L);
				add(StringHelper.decode(new byte[]{}), 188744390L);
				add(StringHelper.decode(new byte[]{}), 188744391L);
				add(StringHelper.decode(new byte[]{}), 188744392L);
				add(StringHelper.decode(new byte[]{}), 188744393L);
				add(StringHelper.decode(new byte[]{}), 188744394L);
				add(StringHelper.decode(new byte[]{}), 188744395L);
				add(StringHelper.decode(new byte[]{}), 188744396L);
				add(StringHelper.decode(new byte[]{}), 188744397L);
				add(StringHelper.decode(new byte[]{}), 188744380L);
				add(StringHelper.decode(new byte[]{}), 188744398L);
				add(StringHelper.decode(new byte[]{}), 188744399L);
				add(StringHelper.decode(new byte[]{}), 188744400L);
				add(StringHelper.decode(new byte[]{}), 188744401L);
				add(StringHelper.decode(new byte[]{}), 188744402L);
				add(StringHelper.decode(new byte[]{}), 188744403L);
				add(StringHelper.decode(new byte[]{}), 188744404L);
				add(StringHelper.decode(new byte[]{}), 188744405L);
				add(StringHelper.decode(new byte[]{}), 188744406L);
				add(StringHelper.decode(new byte[]{}), 188744407L);
				add(StringHelper.decode(new byte[]{}), 188744381L);
				add(StringHelper.decode(new byte[]{}), 188744408L);
				add(StringHelper.decode(new byte[]{}), 188744409L);
				add(StringHelper.decode(new byte[]{}), 188744410L);
				add(StringHelper.decode(new byte[]{}), 188744411L);
				add(StringHelper.decode(new byte[]{}), 188744412L);
				add(StringHelper.decode(new byte[]{}), 188744413L);
				add(StringHelper.decode(new byte[]{}), 188744414L);
				add(StringHelper.decode(new byte[]{}), 188744415L);
				add(StringHelper.decode(new byte[]{}), 188744416L);
				add(StringHelper.decode(new byte[]{}), 188744417L);
				add(StringHelper.decode(new byte[]{}), 188744382L);
				add(StringHelper.decode(new byte[]{}), 188744418L);
				add(StringHelper.decode(new byte[]{}), 188744383L);
				add(StringHelper.decode(new byte[]{}), 188744384L);
				add(StringHelper.decode(new byte[]{}), 188744385L);
				add(StringHelper.decode(new byte[]{}), 188744386L);
				add(StringHelper.decode(new byte[]{}), 188744387L);
				add(StringHelper.decode(new byte[]{}), 188744419L);
				add(StringHelper.decode(new byte[]{}), 188744437L);
				add(StringHelper.decode(new byte[]{}), 188744439L);
				add(StringHelper.decode(new byte[]{}), 188744441L);
				add(StringHelper.decode(new byte[]{}), 188744443L);
				add(StringHelper.decode(new byte[]{}), 188744445L);
				add(StringHelper.decode(new byte[]{}), 188744447L);
				add(StringHelper.decode(new byte[]{}), 188744449L);
				add(StringHelper.decode(new byte[]{}), 188744451L);
				add(StringHelper.decode(new byte[]{}), 188744453L);
				add(StringHelper.decode(new byte[]{}), 188744455L);
				add(StringHelper.decode(new byte[]{}), 188744421L);
				add(StringHelper.decode(new byte[]{}), 188744457L);
				add(StringHelper.decode(new byte[]{}), 188744459L);
				add(StringHelper.decode(new byte[]{}), 188744461L);
				add(StringHelper.decode(new byte[]{}), 188744463L);
				add(StringHelper.decode(new byte[]{}), 188744465L);
				add(StringHelper.decode(new byte[]{}), 188744467L);
				add(StringHelper.decode(new byte[]{}), 188744469L);
				add(StringHelper.decode(new byte[]{}), 188744471L);
				add(StringHelper.decode(new byte[]{}), 188744473L);
				add(StringHelper.decode(new byte[]{}), 188744475L);
				add(StringHelper.decode(new byte[]{}), 188744423L);
				add(StringHelper.decode(new byte[]{}), 188744477L);
				add(StringHelper.decode(new byte[]{}), 188744425L);
				add(StringHelper.decode(new byte[]{}), 188744427L);
				add(StringHelper.decode(new byte[]{}), 188744429L);
				add(StringHelper.decode(new byte[]{}), 188744431L);
				add(StringHelper.decode(new byte[]{}), 188744433L);
				add(StringHelper.decode(new byte[]{}), 188744435L);
				add(StringHelper.decode(new byte[]{}), 188744479L);
				add(StringHelper.decode(new byte[]{}), 188744488L);
				add(StringHelper.decode(new byte[]{}), 188744489L);
				add(StringHelper.decode(new byte[]{}), 188744490L);
				add(StringHelper.decode(new byte[]{}), 188744491L);
				add(StringHelper.decode(new byte[]{}), 188744492L);
				add(StringHelper.decode(new byte[]{}), 188744493L);
				add(StringHelper.decode(new byte[]{}), 188744494L);
				add(StringHelper.decode(new byte[]{}), 188744495L);
				add(StringHelper.decode(new byte[]{}), 188744496L);
				add(StringHelper.decode(new byte[]{}), 188744497L);
				add(StringHelper.decode(new byte[]{}), 188744480L);
				add(StringHelper.decode(new byte[]{}), 188744498L);
				add(StringHelper.decode(new byte[]{}), 188744499L);
				add(StringHelper.decode(new byte[]{}), 188744500L);
				add(StringHelper.decode(new byte[]{}), 188744501L);
				add(StringHelper.decode(new byte[]{}), 188744502L);
				add(StringHelper.decode(new byte[]{}), 188744503L);
				add(StringHelper.decode(new byte[]{}), 188744504L);
				add(StringHelper.decode(new byte[]{}), 188744505L);
				add(StringHelper.decode(new byte[]{}), 188744506L);
				add(StringHelper.decode(new byte[]{}), 188744507L);
				add(StringHelper.decode(new byte[]{}), 188744481L);
				add(StringHelper.decode(new byte[]{}), 188744508L);
				add(StringHelper.decode(new byte[]{}), 188744509L);
				add(StringHelper.decode(new byte[]{}), 188744510L);
				add(StringHelper.decode(new byte[]{}), 188744511L);
				add(StringHelper.decode(new byte[]{}), 188744512L);
				add(StringHelper.decode(new byte[]{}), 188744513L);
				add(StringHelper.decode(new byte[]{}), 188744514L);
				add(StringHelper.decode(new byte[]{}), 188744515L);
				add(StringHelper.decode(new byte[]{}), 188744516L);
				add(StringHelper.decode(new byte[]{}), 188744517L);
				add(StringHelper.decode(new byte[]{}), 188744482L);
				add(StringHelper.decode(new byte[]{}), 188744518L);
				add(StringHelper.decode(new byte[]{}), 188744483L);
				add(StringHelper.decode(new byte[]{}), 188744484L);
				add(StringHelper.decode(new byte[]{}), 188744485L);
				add(StringHelper.decode(new byte[]{}), 188744486L);
				add(StringHelper.decode(new byte[]{}), 188744487L);
				add(StringHelper.decode(new byte[]{}),
						188743733L);
				add(StringHelper.decode(new byte[]{}),
						188743971L);
				add(StringHelper.decode(new byte[]{}),
						188743736L);
				add(StringHelper.decode(new byte[]{}),
						188743739L);
				add(StringHelper.decode(new byte[]{}),
						188743742L);
				add(StringHelper.decode(new byte[]{}),
						188743745L);
				add(StringHelper.decode(new byte[]{}),
						188743963L);
				add(StringHelper.decode(new byte[]{}),
						188743965L);
				add(StringHelper.decode(new byte[]{}),
						188743967L);
				add(StringHelper.decode(new byte[]{}),
						188743969L);
				add(StringHelper.decode(new byte[]{}), 188743752L);
				add(StringHelper.decode(new byte[]{}), 188743761L);
				add(StringHelper.decode(new byte[]{}), 188743972L);
				add(StringHelper.decode(new byte[]{}), 188743973L);
				add(StringHelper.decode(new byte[]{}), 188743974L);
				add(StringHelper.decode(new byte[]{}), 188743975L);
				add(StringHelper.decode(new byte[]{}), 188743976L);
				add(StringHelper.decode(new byte[]{}), 188743977L);
				add(StringHelper.decode(new byte[]{}), 188743978L);
				add(StringHelper.decode(new byte[]{}), 188743979L);
				add(StringHelper.decode(new byte[]{}), 188743980L);
				add(StringHelper.decode(new byte[]{}), 188743753L);
				add(StringHelper.decode(new byte[]{}), 188743981L);
				add(StringHelper.decode(new byte[]{}), 188743754L);
				add(StringHelper.decode(new byte[]{}), 188743755L);
				add(StringHelper.decode(new byte[]{}), 188743756L);
				add(StringHelper.decode(new byte[]{}), 188743757L);
				add(StringHelper.decode(new byte[]{}), 188743758L);
				add(StringHelper.decode(new byte[]{}), 188743759L);
				add(StringHelper.decode(new byte[]{}), 188743760L);
				add(StringHelper.decode(new byte[]{}),
						188743767L);
				add(StringHelper.decode(new byte[]{}),
						188743986L);
				add(StringHelper.decode(new byte[]{}),
						188743987L);
				add(StringHelper.decode(new byte[]{}),
						188743988L);
				add(StringHelper.decode(new byte[]{}),
						188743989L);
				add(StringHelper.decode(new byte[]{}),
						188743990L);
				add(StringHelper.decode(new byte[]{}),
						188743991L);
				add(StringHelper.decode(new byte[]{}),
						188743992L);
				add(StringHelper.decode(new byte[]{}),
						188743993L);
				add(StringHelper.decode(new byte[]{}),
						188743994L);
				add(StringHelper.decode(new byte[]{}),
						188743995L);
				add(StringHelper.decode(new byte[]{}),
						188743768L);
				add(StringHelper.decode(new byte[]{}),
						188743996L);
				add(StringHelper.decode(new byte[]{}),
						188743769L);
				add(StringHelper.decode(new byte[]{}),
						188743770L);
				add(StringHelper.decode(new byte[]{}),
						188743771L);
				add(StringHelper.decode(new byte[]{}),
						188743982L);
				add(StringHelper.decode(new byte[]{}),
						188743983L);
				add(StringHelper.decode(new byte[]{}),
						188743984L);
				add(StringHelper.decode(new byte[]{}),
						188743985L);
				add(StringHelper.decode(new byte[]{}), 188744096L);
				add(StringHelper.decode(new byte[]{}), 188744097L);
				add(StringHelper.decode(new byte[]{}), 188744114L);
				add(StringHelper.decode(new byte[]{}), 188744115L);
				add(StringHelper.decode(new byte[]{}), 188744098L);
				add(StringHelper.decode(new byte[]{}), 188744099L);
				add(StringHelper.decode(new byte[]{}), 188744100L);
				add(StringHelper.decode(new byte[]{}), 188744101L);
				add(StringHelper.decode(new byte[]{}), 188744102L);
				add(StringHelper.decode(new byte[]{}), 188744103L);
				add(StringHelper.decode(new byte[]{}), 188744104L);
				add(StringHelper.decode(new byte[]{}), 188744105L);
				add(StringHelper.decode(new byte[]{}), 188744106L);
				add(StringHelper.decode(new byte[]{}), 188744107L);
				add(StringHelper.decode(new byte[]{}), 188744108L);
				add(StringHelper.decode(new byte[]{}), 188744109L);
				add(StringHelper.decode(new byte[]{}), 188744110L);
				add(StringHelper.decode(new byte[]{}), 188744111L);
				add(StringHelper.decode(new byte[]{}), 188744112L);
				add(StringHelper.decode(new byte[]{}), 188744113L);
				add(StringHelper.decode(new byte[]{}), 188743732L);
				add(StringHelper.decode(new byte[]{}),
						188743970L);
				add(StringHelper.decode(new byte[]{}), 188743735L);
				add(StringHelper.decode(new byte[]{}), 188743738L);
				add(StringHelper.decode(new byte[]{}), 188743741L);
				add(StringHelper.decode(new byte[]{}), 188743744L);
				add(StringHelper.decode(new byte[]{}), 188743962L);
				add(StringHelper.decode(new byte[]{}), 188743964L);
				add(StringHelper.decode(new byte[]{}), 188743966L);
				add(StringHelper.decode(new byte[]{}), 188743968L);
				add(StringHelper.decode(new byte[]{}), 188743731L);
				add(StringHelper.decode(new byte[]{}), 188743750L);
				add(StringHelper.decode(new byte[]{}), 188743997L);
				add(StringHelper.decode(new byte[]{}), 188743998L);
				add(StringHelper.decode(new byte[]{}), 188743999L);
				add(StringHelper.decode(new byte[]{}), 188744000L);
				add(StringHelper.decode(new byte[]{}), 188744001L);
				add(StringHelper.decode(new byte[]{}), 188744002L);
				add(StringHelper.decode(new byte[]{}), 188744003L);
				add(StringHelper.decode(new byte[]{}), 188744004L);
				add(StringHelper.decode(new byte[]{}), 188744005L);
				add(StringHelper.decode(new byte[]{}), 188743734L);
				add(StringHelper.decode(new byte[]{}), 188744006L);
				add(StringHelper.decode(new byte[]{}), 188744007L);
				add(StringHelper.decode(new byte[]{}), 188744008L);
				add(StringHelper.decode(new byte[]{}), 188744009L);
				add(StringHelper.decode(new byte[]{}), 188744010L);
				add(StringHelper.decode(new byte[]{}), 188744011L);
				add(StringHelper.decode(new byte[]{}), 188744012L);
				add(StringHelper.decode(new byte[]{}), 188744013L);
				add(StringHelper.decode(new byte[]{}), 188744014L);
				add(StringHelper.decode(new byte[]{}), 188744015L);
				add(StringHelper.decode(new byte[]{}), 188743737L);
				add(StringHelper.decode(new byte[]{}), 188744016L);
				add(StringHelper.decode(new byte[]{}), 188743740L);
				add(StringHelper.decode(new byte[]{}), 188743743L);
				add(StringHelper.decode(new byte[]{}), 188743746L);
				add(StringHelper.decode(new byte[]{}), 188743747L);
				add(StringHelper.decode(new byte[]{}), 188743748L);
				add(StringHelper.decode(new byte[]{}), 188743749L);
			}
		});
	}

	private NumericIdRegistry() {}
}
