package com.aspose.tasks;

import com.aspose.tasks.private_.collection.GenericDictionary;
import com.aspose.tasks.private_.collection.ItemMap;

class FieldNameFormatter {


    /**
     * Built once when the class is initialised and shared by every use of the class afterwards, so
     * it must not be changed after construction. All keys lie between 205520896 and 205521697, a
     * span of 801 ids, but many ids in that span have no entry. The codes in use are 1 to 9, 14,
     * 16, 17, 19, 22 and 25, so a code of 0 or a missing entry is not produced by this table.
     */
    private static final ItemMap<Integer, Integer> codeMap = buildFieldIdMap();

    // Registers the code for each field id.
    private static void fillCodeMap(GenericDictionary<Integer, Integer> CodeMap) {
        // Each addItem pairs one id with one code. Keep every id to a single line, because a
        // repeated id would leave the result to whatever GenericDictionary does on a second add.
        // Several ids may share a code, and most codes here are shared by long runs of ids.
        CodeMap.addItem(Integer.valueOf(205520949), Integer.valueOf(5));
        // 205520915 is the only id mapped to 9.
        CodeMap.addItem(Integer.valueOf(205520915), Integer.valueOf(9));
        CodeMap.addItem(Integer.valueOf(205520907), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205520944), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205520935), Integer.valueOf(16));
        CodeMap.addItem(Integer.valueOf(205521617), Integer.valueOf(16));
        CodeMap.addItem(Integer.valueOf(205520910), Integer.valueOf(16));
        // 205521153 maps to 22. The only other id with code 22 is 205521159 at 388.
        CodeMap.addItem(Integer.valueOf(205521153), Integer.valueOf(22));
        CodeMap.addItem(Integer.valueOf(205521154), Integer.valueOf(7));
        CodeMap.addItem(Integer.valueOf(205520953), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205520954), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205520948), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205520947), Integer.valueOf(5));
        // Code 17 is shared by only a few scattered ids: this one and those at 342, 382, 383, 414
        // and 487.
        CodeMap.addItem(Integer.valueOf(205520901), Integer.valueOf(17));
        // Lines from here through 93 form eleven blocks of six entries with the same code pattern
        // 5, 5, 3, 2, 2, 16. Each block starts with an id pair n+1, n that both map to 5. The next
        // four ids are base+1, base+7, base+6 and base. In the blocks at 34 to 87 the pair steps
        // by 4 (657/656 up to 689/688) and the base steps by 10 (238 up to 318). For example, the
        // block at 40 has 205521661 and 205521660 mapped to 5, 205521249 (248+1) mapped to 3,
        // 205521255 and 205521254 (248+7, 248+6) mapped to 2, and 205521248 mapped to 16. The
        // first block, at 28, uses pair 693/692 and base 328, which sit outside that run. The last
        // block, at 88, keeps the code pattern but its four ids are not base-offset. A block added
        // to this series should keep both the code order and the offsets.
        CodeMap.addItem(Integer.valueOf(205521693), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521692), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521329), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521335), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521334), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521328), Integer.valueOf(16));
        CodeMap.addItem(Integer.valueOf(205521657), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521656), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521239), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521245), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521244), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521238), Integer.valueOf(16));
        CodeMap.addItem(Integer.valueOf(205521661), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521660), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521249), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521255), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521254), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521248), Integer.valueOf(16));
        CodeMap.addItem(Integer.valueOf(205521665), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521664), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521259), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521265), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521264), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521258), Integer.valueOf(16));
        CodeMap.addItem(Integer.valueOf(205521669), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521668), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521269), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521275), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521274), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521268), Integer.valueOf(16));
        CodeMap.addItem(Integer.valueOf(205521673), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521672), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521279), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521285), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521284), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521278), Integer.valueOf(16));
        CodeMap.addItem(Integer.valueOf(205521677), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521676), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521289), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521295), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521294), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521288), Integer.valueOf(16));
        CodeMap.addItem(Integer.valueOf(205521681), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521680), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521299), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521305), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521304), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521298), Integer.valueOf(16));
        CodeMap.addItem(Integer.valueOf(205521685), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521684), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521309), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521315), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521314), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521308), Integer.valueOf(16));
        CodeMap.addItem(Integer.valueOf(205521689), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521688), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521319), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521325), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521324), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521318), Integer.valueOf(16));
        CodeMap.addItem(Integer.valueOf(205521653), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521652), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205520913), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521156), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521155), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205520911), Integer.valueOf(16));
        // 205521595 maps to 19. This is one of only five ids given that code, the others being at
        // 116, 384 and 493.
        CodeMap.addItem(Integer.valueOf(205521595), Integer.valueOf(19));
        CodeMap.addItem(Integer.valueOf(205521648), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521650), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521649), Integer.valueOf(16));
        CodeMap.addItem(Integer.valueOf(205521164), Integer.valueOf(5));
        // 205521625 maps to 25. The only other id with code 25 is 205521624 at 438. They sit in
        // different places in the listing, so keep both if either is edited.
        CodeMap.addItem(Integer.valueOf(205521625), Integer.valueOf(25));
        CodeMap.addItem(Integer.valueOf(205521059), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205520906), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521157), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205520908), Integer.valueOf(3));
        // Ten ids mapped to 3, listed out of numeric order: 205521019, 205521068, 205521020 and
        // 205521021, then 205521062 to 205521067. The same mixed layout, two low ids with one high
        // id between them and then a high run, repeats for codes 2 at 119 and 6 at 131.
        CodeMap.addItem(Integer.valueOf(205521019), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521068), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521020), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521021), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521062), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521063), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521064), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521065), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521066), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521067), Integer.valueOf(3));
        // 205521697 is the largest key in the table.
        CodeMap.addItem(Integer.valueOf(205521697), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205520914), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521165), Integer.valueOf(19));
        CodeMap.addItem(Integer.valueOf(205520920), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521622), Integer.valueOf(2));
        // Ten ids mapped to 2: 205521069, 205521078, then 205521070 to 205521077. This is the same
        // layout as the group at 104, with the second id out of sequence.
        CodeMap.addItem(Integer.valueOf(205521069), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521078), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521070), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521071), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521072), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521073), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521074), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521075), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521076), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521077), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521636), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521586), Integer.valueOf(4));
        // Ten ids mapped to 6: 205521013, 205521085, 205521014, 205521015, then 205521079 to
        // 205521084. Same layout as the groups at 104 and 119.
        CodeMap.addItem(Integer.valueOf(205521013), Integer.valueOf(6));
        CodeMap.addItem(Integer.valueOf(205521085), Integer.valueOf(6));
        CodeMap.addItem(Integer.valueOf(205521014), Integer.valueOf(6));
        CodeMap.addItem(Integer.valueOf(205521015), Integer.valueOf(6));
        CodeMap.addItem(Integer.valueOf(205521079), Integer.valueOf(6));
        CodeMap.addItem(Integer.valueOf(205521080), Integer.valueOf(6));
        CodeMap.addItem(Integer.valueOf(205521081), Integer.valueOf(6));
        CodeMap.addItem(Integer.valueOf(205521082), Integer.valueOf(6));
        CodeMap.addItem(Integer.valueOf(205521083), Integer.valueOf(6));
        CodeMap.addItem(Integer.valueOf(205521084), Integer.valueOf(6));
        CodeMap.addItem(Integer.valueOf(205520931), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521587), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521583), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521589), Integer.valueOf(1));
        // Consecutive ids 205521342 to 205521351, ten entries, all map to 3. 205521351 is listed
        // second rather than last. That ordering is the same as the groups at 104, 119 and 131,
        // and it does not change the mapping.
        CodeMap.addItem(Integer.valueOf(205521342), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521351), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521343), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521344), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521345), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521346), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521347), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521348), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521349), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521350), Integer.valueOf(3));
        // Thirty consecutive ids, 205521352 to 205521381, all map to 2. 205521361 appears second,
        // out of sequence.
        CodeMap.addItem(Integer.valueOf(205521352), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521361), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521353), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521354), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521355), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521356), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521357), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521358), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521359), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521360), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521362), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521363), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521364), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521365), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521366), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521367), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521368), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521369), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521370), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521371), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521372), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521373), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521374), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521375), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521376), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521377), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521378), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521379), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521380), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521381), Integer.valueOf(2));
        // Ten consecutive ids, 205521382 to 205521391, all map to 6. 205521391 appears second, out
        // of sequence.
        CodeMap.addItem(Integer.valueOf(205521382), Integer.valueOf(6));
        CodeMap.addItem(Integer.valueOf(205521391), Integer.valueOf(6));
        CodeMap.addItem(Integer.valueOf(205521383), Integer.valueOf(6));
        CodeMap.addItem(Integer.valueOf(205521384), Integer.valueOf(6));
        CodeMap.addItem(Integer.valueOf(205521385), Integer.valueOf(6));
        CodeMap.addItem(Integer.valueOf(205521386), Integer.valueOf(6));
        CodeMap.addItem(Integer.valueOf(205521387), Integer.valueOf(6));
        CodeMap.addItem(Integer.valueOf(205521388), Integer.valueOf(6));
        CodeMap.addItem(Integer.valueOf(205521389), Integer.valueOf(6));
        CodeMap.addItem(Integer.valueOf(205521390), Integer.valueOf(6));
        // Twenty consecutive ids, 205521402 to 205521421, all map to 4. The ids 205521392 to
        // 205521401 just before this run are not listed.
        CodeMap.addItem(Integer.valueOf(205521402), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521403), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521404), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521405), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521406), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521407), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521408), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521409), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521410), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521411), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521412), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521413), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521414), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521415), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521416), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521417), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521418), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521419), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521420), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521421), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521582), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521592), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521588), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521590), Integer.valueOf(2));
        // Only even ids from 205521596 to 205521614 are listed here, ten entries mapped to 1. The
        // odd ids between them are not in this table, so a lookup on one of those finds no code
        // from this method.
        CodeMap.addItem(Integer.valueOf(205521596), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521598), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521600), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521602), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521604), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521606), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521608), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521610), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521612), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521614), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521585), Integer.valueOf(1));
        // Forty consecutive ids, 205521442 to 205521481, all map to 5. The ids 205521422 to
        // 205521441 before this run are not in the table.
        CodeMap.addItem(Integer.valueOf(205521442), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521443), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521444), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521445), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521446), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521447), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521448), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521449), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521450), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521451), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521452), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521453), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521454), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521455), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521456), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521457), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521458), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521459), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521460), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521461), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521462), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521463), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521464), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521465), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521466), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521467), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521468), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521469), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521470), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521471), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521472), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521473), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521474), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521475), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521476), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521477), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521478), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521479), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521480), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521481), Integer.valueOf(5));
        // Even ids only, 205521482 through 205521540, thirty entries mapped to 1. The odd ids in
        // that span are not registered here. 205521542 onward, at 302, switches to consecutive
        // ids.
        CodeMap.addItem(Integer.valueOf(205521482), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521484), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521486), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521488), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521490), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521492), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521494), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521496), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521498), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521500), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521502), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521504), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521506), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521508), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521510), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521512), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521514), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521516), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521518), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521520), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521522), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521524), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521526), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521528), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521530), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521532), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521534), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521536), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521538), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521540), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521584), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521591), Integer.valueOf(4));
        // Forty consecutive ids, 205521542 to 205521581, all map to 1. Unlike the even-only run at
        // 270, every id in this range is present.
        CodeMap.addItem(Integer.valueOf(205521542), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521543), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521544), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521545), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521546), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521547), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521548), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521549), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521550), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521551), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521552), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521553), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521554), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521555), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521556), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521557), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521558), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521559), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521560), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521561), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521562), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521563), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521564), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521565), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521566), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521567), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521568), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521569), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521570), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521571), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521572), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521573), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521574), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521575), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521576), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521577), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521578), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521579), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521580), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521581), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521339), Integer.valueOf(17));
        CodeMap.addItem(Integer.valueOf(205521634), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521158), Integer.valueOf(2));
        // Ten ids map to 2: 205521003 to 205521007 here, then 205521086 to 205521090. The two runs
        // are five apart at the low end and are listed back to back.
        CodeMap.addItem(Integer.valueOf(205521003), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521004), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521005), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521006), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521007), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521086), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521087), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521088), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521089), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521090), Integer.valueOf(2));
        // Twenty ids map to 4: 205521023 to 205521031, then 205521022 at 364, then 205521091 to
        // 205521100. The low run's first id is placed last.
        CodeMap.addItem(Integer.valueOf(205521023), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521024), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521025), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521026), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521027), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521028), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521029), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521030), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521031), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521022), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521091), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521092), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521093), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521094), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521095), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521096), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521097), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521098), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521099), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521100), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205520899), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521202), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521034), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521035), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521037), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521208), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521036), Integer.valueOf(1));
        // 205520896 is the smallest key in the table.
        CodeMap.addItem(Integer.valueOf(205520896), Integer.valueOf(17));
        CodeMap.addItem(Integer.valueOf(205521149), Integer.valueOf(17));
        CodeMap.addItem(Integer.valueOf(205520982), Integer.valueOf(19));
        CodeMap.addItem(Integer.valueOf(205520898), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521040), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521696), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521159), Integer.valueOf(22));
        CodeMap.addItem(Integer.valueOf(205520930), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521195), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205520900), Integer.valueOf(7));
        CodeMap.addItem(Integer.valueOf(205520897), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205520916), Integer.valueOf(1));
        // Twenty ids map to 5: 205521008 to 205521012, then 205521101 to 205521115.
        CodeMap.addItem(Integer.valueOf(205521008), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521009), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521010), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521011), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521012), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521101), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521102), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521103), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521104), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521105), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521106), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521107), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521108), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521109), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521110), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521111), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521112), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521113), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521114), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521115), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205520929), Integer.valueOf(17));
        // Even ids only, 205521174 through 205521192, ten entries mapped to 1. The odd ids between
        // them are absent from this table.
        CodeMap.addItem(Integer.valueOf(205521174), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521176), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521178), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521180), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521182), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521184), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521186), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521188), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521190), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521192), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205520921), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205520943), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205520903), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205520912), Integer.valueOf(16));
        CodeMap.addItem(Integer.valueOf(205520922), Integer.valueOf(7));
        // 205520925 is the only id mapped to 8.
        CodeMap.addItem(Integer.valueOf(205520925), Integer.valueOf(8));
        CodeMap.addItem(Integer.valueOf(205521148), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521169), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205520934), Integer.valueOf(16));
        CodeMap.addItem(Integer.valueOf(205520917), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205520945), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205520936), Integer.valueOf(16));
        CodeMap.addItem(Integer.valueOf(205520918), Integer.valueOf(16));
        CodeMap.addItem(Integer.valueOf(205521624), Integer.valueOf(25));
        CodeMap.addItem(Integer.valueOf(205521160), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205520924), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205520902), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521161), Integer.valueOf(2));
        // Ten ids map to 2: 205520998 to 205521002, then 205521116 to 205521120. The low run
        // crosses from 205520999 to 205521000, so its ids are consecutive even though the digit
        // count of the tail changes.
        CodeMap.addItem(Integer.valueOf(205520998), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205520999), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521000), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521001), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521002), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521116), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521117), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521118), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521119), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205521120), Integer.valueOf(2));
        CodeMap.addItem(Integer.valueOf(205520950), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521055), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521162), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205520904), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205520905), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205520926), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205520927), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205520928), Integer.valueOf(1));
        // Twenty-five ids map to 1: 205520993 to 205520997, then 205521121 to 205521140.
        CodeMap.addItem(Integer.valueOf(205520993), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205520994), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205520995), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205520996), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205520997), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521121), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521122), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521123), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521124), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521125), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521126), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521127), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521128), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521129), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521130), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521131), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521132), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521133), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521134), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521135), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521136), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521137), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521138), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521139), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521140), Integer.valueOf(1));
        // 205521196 is the only id mapped to 14.
        CodeMap.addItem(Integer.valueOf(205521196), Integer.valueOf(14));
        CodeMap.addItem(Integer.valueOf(205520923), Integer.valueOf(17));
        CodeMap.addItem(Integer.valueOf(205521163), Integer.valueOf(4));
        CodeMap.addItem(Integer.valueOf(205521197), Integer.valueOf(3));
        CodeMap.addItem(Integer.valueOf(205521236), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205521207), Integer.valueOf(1));
        CodeMap.addItem(Integer.valueOf(205520909), Integer.valueOf(16));
        CodeMap.addItem(Integer.valueOf(205521060), Integer.valueOf(19));
        CodeMap.addItem(Integer.valueOf(205520919), Integer.valueOf(5));
        CodeMap.addItem(Integer.valueOf(205521168), Integer.valueOf(1));
    }
}
