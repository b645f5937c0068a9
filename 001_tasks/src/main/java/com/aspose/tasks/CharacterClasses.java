/*
 * Classifies an int code against one of four fixed sets of codes, with the set chosen by a
 * selector. isInSet first accepts any code whose low 16 bits are 32768 or more, without looking at
 * a table. Any other code goes, along with its selector, to RangeTables.matchTable, which sends it
 * to exactly one switch-based lookup. Only the lookup used for selectors other than 1, 2 and 4
 * normalizes the code first, by clearing bit 21, so that codes differing only in that bit match
 * alike there. Every member is static and no state is kept, so calls need no particular order.
 */
package com.aspose.tasks;

/**
 * Package-private holder of static predicates with no fields, so every answer depends only on the
 * arguments passed in.
 */
class CharacterClasses {
    /**
     * Returns true exactly when bit 15 of i is set. Only the low 16 bits count, so the sign and
     * upper bits are ignored. For example, 32768 gives true, and -1 (low half 65535) gives true.
     * 98303 gives false, because its low half is 32767.
     */
    static boolean isHighHalf(int i) {
        // The chained masks reduce to i & 65535, a value in 0..65535, so the upper bound always
        // holds and the result rests on the lower bound alone.
        return (((i & -1) & 65535) & 65535) >= 32768 && (((i & -1) & 65535) & 65535) <= 65535;
    }

    /**
     * Tests code i2 against the set picked by selector i. The two steps read the arguments
     * differently: the high-half check looks only at i2, while matchTable takes the selector first
     * and the code second.
     */
    static boolean isInSet(int i, int i2) {
        // The short-circuit order matters. A code with bit 15 set returns true for every selector
        // and never reaches a table. None of the four tables lists a code whose low half reaches
        // 32768, so those codes are accepted only here. Because of this check, every code that
        // reaches matchTable has a low half below 32768, so on this path stripFlag always clears
        // bit 21.
        return isHighHalf(i2) || RangeTables.matchTable(i, i2);
    }

    /**
     * Groups four fixed lookups and the dispatcher that picks one of them. Each lookup is a switch
     * over literal codes, so membership is settled by one switch per call, and nothing is cached
     * or kept between calls.
     */
    private static class RangeTables {
        // Clears bit 21 when the low 16 bits are below 0x8000.
        private static int stripFlag(int i) {
            // The mask -2097153 is the complement of 2097152 (1 << 21), so only that bit is
            // dropped. A value whose low half is 32768 or more comes back unchanged, even if bit
            // 21 is set.
            return (((i & -1) & 65535) & 65535) < 32768 ? i & -2097153 : i;
        }

        /**
         * Converter 1 picks the third table, 2 the second and 4 the fourth. Every other selector,
         * including 0, 3 and negatives, falls through to the first table.
         */
        public static boolean matchTable(int i, int i2) {
            // Each branch returns at once, so exactly one table is consulted per call and no
            // result ever combines two tables.
            if (i == 1) {
                return inThirdTable(i2);
            }
            if (i == 2) {
                return inSecondTable(i2);
            }
            // This switch has a single explicit case, so any selector besides 1, 2 and 4 lands in
            // default; a new selector needs its own case placed before default.
            switch (i) {
                case 4:
                    return inFourthTable(i2);
                default:
                    // This is the only branch where bit 21 of the code is ignored, because
                    // inFirstTable passes its input through stripFlag. No code listed in any table
                    // has bit 21 set, so a code with that bit set can match only under this
                    // default branch.
                    return inFirstTable(i2);
            }
        }

        /**
         * Membership test for selector 4, comparing the code as given with no stripFlag step. Its
         * 190 codes form three runs of consecutive codes and a final run of every second code.
         * Anything else returns false, including 0 and negative inputs.
         */
        private static boolean inFourthTable(int i) {
            switch (i) {
                // First run: 50 consecutive codes, 255852925 through 255852974.
                case 255852925:
                case 255852926:
                case 255852927:
                case 255852928:
                case 255852929:
                case 255852930:
                case 255852931:
                case 255852932:
                case 255852933:
                case 255852934:
                case 255852935:
                case 255852936:
                case 255852937:
                case 255852938:
                case 255852939:
                case 255852940:
                case 255852941:
                case 255852942:
                case 255852943:
                case 255852944:
                case 255852945:
                case 255852946:
                case 255852947:
                case 255852948:
                case 255852949:
                case 255852950:
                case 255852951:
                case 255852952:
                case 255852953:
                case 255852954:
                case 255852955:
                case 255852956:
                case 255852957:
                case 255852958:
                case 255852959:
                case 255852960:
                case 255852961:
                case 255852962:
                case 255852963:
                case 255852964:
                case 255852965:
                case 255852966:
                case 255852967:
                case 255852968:
                case 255852969:
                case 255852970:
                case 255852971:
                case 255852972:
                case 255852973:
                case 255852974:
                // After a gap of ten codes (255852975 to 255852984), 100 consecutive codes from
                // 255852985 through 255853084.
                case 255852985:
                case 255852986:
                case 255852987:
                case 255852988:
                case 255852989:
                case 255852990:
                case 255852991:
                case 255852992:
                case 255852993:
                case 255852994:
                case 255852995:
                case 255852996:
                case 255852997:
                case 255852998:
                case 255852999:
                case 255853000:
                case 255853001:
                case 255853002:
                case 255853003:
                case 255853004:
                case 255853005:
                case 255853006:
                case 255853007:
                case 255853008:
                case 255853009:
                case 255853010:
                case 255853011:
                case 255853012:
                case 255853013:
                case 255853014:
                case 255853015:
                case 255853016:
                case 255853017:
                case 255853018:
                case 255853019:
                case 255853020:
                case 255853021:
                case 255853022:
                case 255853023:
                case 255853024:
                case 255853025:
                case 255853026:
                case 255853027:
                case 255853028:
                case 255853029:
                case 255853030:
                case 255853031:
                case 255853032:
                case 255853033:
                case 255853034:
                case 255853035:
                case 255853036:
                case 255853037:
                case 255853038:
                case 255853039:
                case 255853040:
                case 255853041:
                case 255853042:
                case 255853043:
                case 255853044:
                case 255853045:
                case 255853046:
                case 255853047:
                case 255853048:
                case 255853049:
                case 255853050:
                case 255853051:
                case 255853052:
                case 255853053:
                case 255853054:
                case 255853055:
                case 255853056:
                case 255853057:
                case 255853058:
                case 255853059:
                case 255853060:
                case 255853061:
                case 255853062:
                case 255853063:
                case 255853064:
                case 255853065:
                case 255853066:
                case 255853067:
                case 255853068:
                case 255853069:
                case 255853070:
                case 255853071:
                case 255853072:
                case 255853073:
                case 255853074:
                case 255853075:
                case 255853076:
                case 255853077:
                case 255853078:
                case 255853079:
                case 255853080:
                case 255853081:
                case 255853082:
                case 255853083:
                case 255853084:
                // After a gap of four codes (255853085 to 255853088), 30 consecutive codes from
                // 255853089 through 255853118.
                case 255853089:
                case 255853090:
                case 255853091:
                case 255853092:
                case 255853093:
                case 255853094:
                case 255853095:
                case 255853096:
                case 255853097:
                case 255853098:
                case 255853099:
                case 255853100:
                case 255853101:
                case 255853102:
                case 255853103:
                case 255853104:
                case 255853105:
                case 255853106:
                case 255853107:
                case 255853108:
                case 255853109:
                case 255853110:
                case 255853111:
                case 255853112:
                case 255853113:
                case 255853114:
                case 255853115:
                case 255853116:
                case 255853117:
                case 255853118:
                // Only even codes from 255853154 to 255853172 match, ten in all; odd codes between
                // them, such as 255853155, return false.
                case 255853154:
                case 255853156:
                case 255853158:
                case 255853160:
                case 255853162:
                case 255853164:
                case 255853166:
                case 255853168:
                case 255853170:
                case 255853172:
                    // Every listed label falls through to this single return, so adding a code to
                    // the set means adding one more case label above it.
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Membership test for selector 2, comparing the code as given. With no stripFlag step, a
         * code that differs from a listed one only in bit 21 returns false here.
         */
        private static boolean inSecondTable(int i) {
            switch (i) {
                // First run: 50 consecutive codes, 205521342 through 205521391.
                case 205521342:
                case 205521343:
                case 205521344:
                case 205521345:
                case 205521346:
                case 205521347:
                case 205521348:
                case 205521349:
                case 205521350:
                case 205521351:
                case 205521352:
                case 205521353:
                case 205521354:
                case 205521355:
                case 205521356:
                case 205521357:
                case 205521358:
                case 205521359:
                case 205521360:
                case 205521361:
                case 205521362:
                case 205521363:
                case 205521364:
                case 205521365:
                case 205521366:
                case 205521367:
                case 205521368:
                case 205521369:
                case 205521370:
                case 205521371:
                case 205521372:
                case 205521373:
                case 205521374:
                case 205521375:
                case 205521376:
                case 205521377:
                case 205521378:
                case 205521379:
                case 205521380:
                case 205521381:
                case 205521382:
                case 205521383:
                case 205521384:
                case 205521385:
                case 205521386:
                case 205521387:
                case 205521388:
                case 205521389:
                case 205521390:
                case 205521391:
                // After a gap of ten codes, 20 consecutive codes from 205521402 through 205521421.
                case 205521402:
                case 205521403:
                case 205521404:
                case 205521405:
                case 205521406:
                case 205521407:
                case 205521408:
                case 205521409:
                case 205521410:
                case 205521411:
                case 205521412:
                case 205521413:
                case 205521414:
                case 205521415:
                case 205521416:
                case 205521417:
                case 205521418:
                case 205521419:
                case 205521420:
                case 205521421:
                // After a gap of 20 codes, 41 consecutive codes from 205521442 through 205521482.
                case 205521442:
                case 205521443:
                case 205521444:
                case 205521445:
                case 205521446:
                case 205521447:
                case 205521448:
                case 205521449:
                case 205521450:
                case 205521451:
                case 205521452:
                case 205521453:
                case 205521454:
                case 205521455:
                case 205521456:
                case 205521457:
                case 205521458:
                case 205521459:
                case 205521460:
                case 205521461:
                case 205521462:
                case 205521463:
                case 205521464:
                case 205521465:
                case 205521466:
                case 205521467:
                case 205521468:
                case 205521469:
                case 205521470:
                case 205521471:
                case 205521472:
                case 205521473:
                case 205521474:
                case 205521475:
                case 205521476:
                case 205521477:
                case 205521478:
                case 205521479:
                case 205521480:
                case 205521481:
                case 205521482:
                // From 205521484 to 205521542 only even codes match, 30 in all, so 205521483 and
                // 205521485 both return false.
                case 205521484:
                case 205521486:
                case 205521488:
                case 205521490:
                case 205521492:
                case 205521494:
                case 205521496:
                case 205521498:
                case 205521500:
                case 205521502:
                case 205521504:
                case 205521506:
                case 205521508:
                case 205521510:
                case 205521512:
                case 205521514:
                case 205521516:
                case 205521518:
                case 205521520:
                case 205521522:
                case 205521524:
                case 205521526:
                case 205521528:
                case 205521530:
                case 205521532:
                case 205521534:
                case 205521536:
                case 205521538:
                case 205521540:
                case 205521542:
                // Consecutive again from 205521543 through 205521581, 39 codes, which run straight
                // on from the even code 205521542.
                case 205521543:
                case 205521544:
                case 205521545:
                case 205521546:
                case 205521547:
                case 205521548:
                case 205521549:
                case 205521550:
                case 205521551:
                case 205521552:
                case 205521553:
                case 205521554:
                case 205521555:
                case 205521556:
                case 205521557:
                case 205521558:
                case 205521559:
                case 205521560:
                case 205521561:
                case 205521562:
                case 205521563:
                case 205521564:
                case 205521565:
                case 205521566:
                case 205521567:
                case 205521568:
                case 205521569:
                case 205521570:
                case 205521571:
                case 205521572:
                case 205521573:
                case 205521574:
                case 205521575:
                case 205521576:
                case 205521577:
                case 205521578:
                case 205521579:
                case 205521580:
                case 205521581:
                // Last run: the even codes 205521596 through 205521614, ten in all. Anything above
                // 205521614 returns false.
                case 205521596:
                case 205521598:
                case 205521600:
                case 205521602:
                case 205521604:
                case 205521606:
                case 205521608:
                case 205521610:
                case 205521612:
                case 205521614:
                    // All the labels above share this return; a code not listed falls to default
                    // and yields false.
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Membership test for selector 1, also comparing the code as given with no stripFlag step.
         * Its codes end at 188744518 and the default table's codes begin at 188744529, so the two
         * sets do not overlap. The ten codes between them belong to neither set.
         */
        private static boolean inThirdTable(int i) {
            switch (i) {
                // First run: 50 consecutive codes, 188744279 through 188744328.
                case 188744279:
                case 188744280:
                case 188744281:
                case 188744282:
                case 188744283:
                case 188744284:
                case 188744285:
                case 188744286:
                case 188744287:
                case 188744288:
                case 188744289:
                case 188744290:
                case 188744291:
                case 188744292:
                case 188744293:
                case 188744294:
                case 188744295:
                case 188744296:
                case 188744297:
                case 188744298:
                case 188744299:
                case 188744300:
                case 188744301:
                case 188744302:
                case 188744303:
                case 188744304:
                case 188744305:
                case 188744306:
                case 188744307:
                case 188744308:
                case 188744309:
                case 188744310:
                case 188744311:
                case 188744312:
                case 188744313:
                case 188744314:
                case 188744315:
                case 188744316:
                case 188744317:
                case 188744318:
                case 188744319:
                case 188744320:
                case 188744321:
                case 188744322:
                case 188744323:
                case 188744324:
                case 188744325:
                case 188744326:
                case 188744327:
                case 188744328:
                // After a gap of ten codes, 20 consecutive codes from 188744339 through 188744358.
                case 188744339:
                case 188744340:
                case 188744341:
                case 188744342:
                case 188744343:
                case 188744344:
                case 188744345:
                case 188744346:
                case 188744347:
                case 188744348:
                case 188744349:
                case 188744350:
                case 188744351:
                case 188744352:
                case 188744353:
                case 188744354:
                case 188744355:
                case 188744356:
                case 188744357:
                case 188744358:
                // After a gap of 20 codes, 41 consecutive codes from 188744379 through 188744419.
                case 188744379:
                case 188744380:
                case 188744381:
                case 188744382:
                case 188744383:
                case 188744384:
                case 188744385:
                case 188744386:
                case 188744387:
                case 188744388:
                case 188744389:
                case 188744390:
                case 188744391:
                case 188744392:
                case 188744393:
                case 188744394:
                case 188744395:
                case 188744396:
                case 188744397:
                case 188744398:
                case 188744399:
                case 188744400:
                case 188744401:
                case 188744402:
                case 188744403:
                case 188744404:
                case 188744405:
                case 188744406:
                case 188744407:
                case 188744408:
                case 188744409:
                case 188744410:
                case 188744411:
                case 188744412:
                case 188744413:
                case 188744414:
                case 188744415:
                case 188744416:
                case 188744417:
                case 188744418:
                case 188744419:
                // From 188744421 to 188744479 only odd codes match, 30 in all, so 188744420 and
                // 188744422 both return false.
                case 188744421:
                case 188744423:
                case 188744425:
                case 188744427:
                case 188744429:
                case 188744431:
                case 188744433:
                case 188744435:
                case 188744437:
                case 188744439:
                case 188744441:
                case 188744443:
                case 188744445:
                case 188744447:
                case 188744449:
                case 188744451:
                case 188744453:
                case 188744455:
                case 188744457:
                case 188744459:
                case 188744461:
                case 188744463:
                case 188744465:
                case 188744467:
                case 188744469:
                case 188744471:
                case 188744473:
                case 188744475:
                case 188744477:
                case 188744479:
                // Consecutive again from 188744480 through 188744518, 39 codes, which run straight
                // on from the odd code 188744479.
                case 188744480:
                case 188744481:
                case 188744482:
                case 188744483:
                case 188744484:
                case 188744485:
                case 188744486:
                case 188744487:
                case 188744488:
                case 188744489:
                case 188744490:
                case 188744491:
                case 188744492:
                case 188744493:
                case 188744494:
                case 188744495:
                case 188744496:
                case 188744497:
                case 188744498:
                case 188744499:
                case 188744500:
                case 188744501:
                case 188744502:
                case 188744503:
                case 188744504:
                case 188744505:
                case 188744506:
                case 188744507:
                case 188744508:
                case 188744509:
                case 188744510:
                case 188744511:
                case 188744512:
                case 188744513:
                case 188744514:
                case 188744515:
                case 188744516:
                case 188744517:
                case 188744518:
                    // Every case above shares this return; any other code, the values between the
                    // runs included, reaches default and yields false.
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Membership test for every selector that is not 1, 2 or 4. Its four runs are all
         * consecutive codes, with no alternating runs as in the other tables.
         */
        private static boolean inFirstTable(int i) {
            // Only the switch key is normalized, and the caller's value is untouched. For example,
            // 188744529 matches directly. The code 190841681 is 188744529 plus 2097152 and has a
            // low half of 849, so stripFlag reduces it to 188744529 and it matches too.
            switch (stripFlag(i)) {
                // First run: 50 consecutive codes, 188744529 through 188744578.
                case 188744529:
                case 188744530:
                case 188744531:
                case 188744532:
                case 188744533:
                case 188744534:
                case 188744535:
                case 188744536:
                case 188744537:
                case 188744538:
                case 188744539:
                case 188744540:
                case 188744541:
                case 188744542:
                case 188744543:
                case 188744544:
                case 188744545:
                case 188744546:
                case 188744547:
                case 188744548:
                case 188744549:
                case 188744550:
                case 188744551:
                case 188744552:
                case 188744553:
                case 188744554:
                case 188744555:
                case 188744556:
                case 188744557:
                case 188744558:
                case 188744559:
                case 188744560:
                case 188744561:
                case 188744562:
                case 188744563:
                case 188744564:
                case 188744565:
                case 188744566:
                case 188744567:
                case 188744568:
                case 188744569:
                case 188744570:
                case 188744571:
                case 188744572:
                case 188744573:
                case 188744574:
                case 188744575:
                case 188744576:
                case 188744577:
                case 188744578:
                // After a gap of ten codes, 30 consecutive codes from 188744589 through 188744618.
                case 188744589:
                case 188744590:
                case 188744591:
                case 188744592:
                case 188744593:
                case 188744594:
                case 188744595:
                case 188744596:
                case 188744597:
                case 188744598:
                case 188744599:
                case 188744600:
                case 188744601:
                case 188744602:
                case 188744603:
                case 188744604:
                case 188744605:
                case 188744606:
                case 188744607:
                case 188744608:
                case 188744609:
                case 188744610:
                case 188744611:
                case 188744612:
                case 188744613:
                case 188744614:
                case 188744615:
                case 188744616:
                case 188744617:
                case 188744618:
                // After a gap of 30 codes, 20 consecutive codes from 188744649 through 188744668.
                case 188744649:
                case 188744650:
                case 188744651:
                case 188744652:
                case 188744653:
                case 188744654:
                case 188744655:
                case 188744656:
                case 188744657:
                case 188744658:
                case 188744659:
                case 188744660:
                case 188744661:
                case 188744662:
                case 188744663:
                case 188744664:
                case 188744665:
                case 188744666:
                case 188744667:
                case 188744668:
                // After a gap of 20 codes comes the longest run: 80 consecutive codes from
                // 188744689 through 188744768. No code above 188744768 matches.
                case 188744689:
                case 188744690:
                case 188744691:
                case 188744692:
                case 188744693:
                case 188744694:
                case 188744695:
                case 188744696:
                case 188744697:
                case 188744698:
                case 188744699:
                case 188744700:
                case 188744701:
                case 188744702:
                case 188744703:
                case 188744704:
                case 188744705:
                case 188744706:
                case 188744707:
                case 188744708:
                case 188744709:
                case 188744710:
                case 188744711:
                case 188744712:
                case 188744713:
                case 188744714:
                case 188744715:
                case 188744716:
                case 188744717:
                case 188744718:
                case 188744719:
                case 188744720:
                case 188744721:
                case 188744722:
                case 188744723:
                case 188744724:
                case 188744725:
                case 188744726:
                case 188744727:
                case 188744728:
                case 188744729:
                case 188744730:
                case 188744731:
                case 188744732:
                case 188744733:
                case 188744734:
                case 188744735:
                case 188744736:
                case 188744737:
                case 188744738:
                case 188744739:
                case 188744740:
                case 188744741:
                case 188744742:
                case 188744743:
                case 188744744:
                case 188744745:
                case 188744746:
                case 188744747:
                case 188744748:
                case 188744749:
                case 188744750:
                case 188744751:
                case 188744752:
                case 188744753:
                case 188744754:
                case 188744755:
                case 188744756:
                case 188744757:
                case 188744758:
                case 188744759:
                case 188744760:
                case 188744761:
                case 188744762:
                case 188744763:
                case 188744764:
                case 188744765:
                case 188744766:
                case 188744767:
                case 188744768:
                    // The shared return for all the labels above. Matching is against the key
                    // after stripFlag, so a listed code matches whether or not bit 21 was set on
                    // the way in.
                    return true;
                default:
                    return false;
            }
        }
    }
}
