package com.aspose.tasks;

import com.aspose.tasks.private_.Collections.Generic.Dictionary;
import com.aspose.tasks.private_.Exceptions.ComparerFactory;

class CustomFieldValues {

    // Builds the lookup from decoded names to their numeric ids.
    private static Dictionary<String, Integer> buildNameToIdMap() {
        Dictionary<String, Integer> fieldIds = new Dictionary<String, Integer>(ComparerFactory
                .getComparer());

        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188743800);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188744959);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743687);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743708);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743722);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188743849);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188743844);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743721);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743682);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188744046);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188744047);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188743691);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188743692);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188744927);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}), 188744926);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744270);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744273);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744269);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744268);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744271);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744864);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744863);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744164);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744167);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744163);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744162);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744165);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744871);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744870);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744175);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744178);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744174);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744173);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744176);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744878);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744877);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744186);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744189);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744185);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744184);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744187);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744885);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744884);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744197);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744200);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744196);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744195);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744198);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744892);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744891);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744208);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744211);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744207);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744209);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744899);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744898);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744226);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744229);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744225);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744224);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744227);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744906);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744905);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744237);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744240);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744236);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744235);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744238);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744913);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744912);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744248);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744251);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744247);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744246);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744249);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744920);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744919);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744259);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744262);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744258);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744257);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744260);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744857);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744856);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743686);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743707);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743724);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743724);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743723);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743681);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744852);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744851);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744082);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744824);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744217);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743763);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744219);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744833);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744826);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744832);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744827);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743790);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743698);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743697);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743792);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743685);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743786);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743787);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743788);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743938);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743939);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743940);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743941);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743942);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743943);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743944);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744048);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743689);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743773);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743699);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743945);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743946);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743947);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743948);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743949);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743950);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743951);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743952);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743953);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743954);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744117);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743700);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744967);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743783);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743784);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743785);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743955);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743956);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743957);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743958);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743959);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743960);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743961);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743710);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744221);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743718);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743717);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744802);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743812);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744076);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743912);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743716);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743716);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743733);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743736);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743739);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743742);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743745);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743963);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743965);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743967);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743969);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743971);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743752);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743753);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743754);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743755);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743756);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743757);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743758);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743759);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743760);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743761);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743972);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743973);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743974);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743975);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743976);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743977);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743978);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743979);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743980);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743981);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744119);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743726);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743688);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743880);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743714);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743701);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744126);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743789);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743897);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743898);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743900);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743899);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743703);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744079);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743904);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744845);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743720);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743719);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743933);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743932);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744960);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743751);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743704);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743694);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743694);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743695);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743767);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743768);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743769);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743770);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743771);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743982);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743983);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743984);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743985);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743986);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743987);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743988);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743989);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743990);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743991);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743992);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743993);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743994);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743995);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743996);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743731);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743734);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743737);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743740);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743743);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743746);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743747);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743748);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743749);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743750);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743997);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743998);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743999);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744000);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744001);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744002);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744003);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744004);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744005);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744006);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744007);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744008);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744009);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744010);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744011);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744012);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744013);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744014);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744015);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744016);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743782);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743765);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743905);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743848);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743843);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744096);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744098);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744100);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744102);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744104);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744106);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744108);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744110);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744112);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744114);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743712);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743713);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744799);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743727);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744050);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744049);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743705);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743764);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743809);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743846);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743690);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743711);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743850);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743845);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743684);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743793);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743730);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743729);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744029);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744131);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743930);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743779);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743781);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743762);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744218);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743693);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744220);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743715);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743715);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743732);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743735);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743738);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743741);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743744);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743962);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743964);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743966);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743968);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743970);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744118);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743725);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744223);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744846);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743780);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743706);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743926);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743728);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743772);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744222);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744823);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743702);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743808);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743766);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743775);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743776);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743791);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744121);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743696);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744129);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188744130);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743680);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743936);
        fieldIds.addItem(
                StringDecoder.decode(new byte[] {}),
                188743683);
        return fieldIds;
    }

}
