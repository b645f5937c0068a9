/*
 * Builds a single table of name-to-number pairs and hands it to EnumHelper.register when the JVM
 * initializes this class. The static initializer creates an anonymous SimpleEnum keyed by
 * NumericIdRegistry.class, with Integer.class given as the value type. That object's instance
 * initializer calls three private helpers in a fixed order. Each helper makes a long series of add
 * calls, and every name comes from StringDecoder.decode. The filled object reaches register only
 * after all three helpers return, and the class keeps no fields of its own, so the registered
 * table is the only state it leaves behind.
 */
package com.aspose.tasks;

import com.aspose.tasks.private_.Exceptions.EnumHelper;

/**
 Registers the name/value pairs of this enum type.
 */
final class NumericIdRegistry extends EnumHelper {
	static {
		// Java evaluates the whole new SimpleEnum(...){...} expression, including the instance
		// initializer below, before calling register, so register receives an object on which
		// every add call has already run. If StringDecoder.decode or add throws an unchecked
		// exception here, it escapes the static initializer and the JVM wraps it in
		// ExceptionInInitializerError. Later uses of the class then fail with
		// NoClassDefFoundError, and register is never reached. The second constructor argument
		// names Integer.class as the value type, although each add call below passes a long
		// literal.
		EnumHelper.register(new SimpleEnum(NumericIdRegistry.class, Integer.class) {
			{
				// This instance initializer runs after the SimpleEnum constructor has returned, so
				// add operates on a superclass already set up with the owning class and the value
				// type. The helpers run in the written order, first, second, third, and their add
				// calls happen in that same order. Reordering these three lines changes the
				// sequence in which add sees every entry, but not the set of pairs.
				addFirstGroup();
				// addSecondGroup runs between the other two even though its values are far above
				// both of theirs. Call order follows the helpers, not numeric ranges.
				addSecondGroup();
				// Every long literal across the three helpers is below Integer.MAX_VALUE
				// (2147483647). The largest, 205521581 in addSecondGroup, leaves a wide margin, so
				// a new value above 2147483647 would be the first that the Integer.class value
				// type named above cannot hold.
				addThirdGroup();
			}

			// Adds 180 pairs, one per line, with values from 188744529 to 188744768. Each call
			// first evaluates StringDecoder.decode on a freshly allocated byte array, then passes
			// that result and a long literal to add. The decode work therefore runs once per
			// entry, during class initialization. The lowest value here sits just above the
			// highest value in addThirdGroup (188744518), so the two helpers' ranges do not
			// overlap even though both start with 18874.
			private void addFirstGroup() {
				// Values are listed in blocks, not in ascending order. This block begins
				// 188744529, then 188744538 (nine above it), then 188744530 through 188744537. The
				// ninth-higher value is therefore added second. The position of a line, not the
				// size of its value, fixes when add sees it.
				add(StringDecoder.decode(new byte[]{}), 188744529L);
				add(StringDecoder.decode(new byte[]{}), 188744538L);
				add(StringDecoder.decode(new byte[]{}), 188744530L);
				add(StringDecoder.decode(new byte[]{}), 188744531L);
				add(StringDecoder.decode(new byte[]{}), 188744532L);
				add(StringDecoder.decode(new byte[]{}), 188744533L);
				add(StringDecoder.decode(new byte[]{}), 188744534L);
				add(StringDecoder.decode(new byte[]{}), 188744535L);
				add(StringDecoder.decode(new byte[]{}), 188744536L);
				add(StringDecoder.decode(new byte[]{}), 188744537L);
				// After 188744539 and 188744548 the listing climbs one at a time to 188744557,
				// then drops back to 188744540 before climbing again from 188744558. The low
				// values 188744540 to 188744547 are spread singly between the runs of ten, so
				// neighbouring lines do not differ by a fixed step.
				add(StringDecoder.decode(new byte[]{}), 188744539L);
				add(StringDecoder.decode(new byte[]{}), 188744548L);
				add(StringDecoder.decode(new byte[]{}), 188744549L);
				add(StringDecoder.decode(new byte[]{}), 188744550L);
				add(StringDecoder.decode(new byte[]{}), 188744551L);
				add(StringDecoder.decode(new byte[]{}), 188744552L);
				add(StringDecoder.decode(new byte[]{}), 188744553L);
				add(StringDecoder.decode(new byte[]{}), 188744554L);
				add(StringDecoder.decode(new byte[]{}), 188744555L);
				add(StringDecoder.decode(new byte[]{}), 188744556L);
				add(StringDecoder.decode(new byte[]{}), 188744557L);
				add(StringDecoder.decode(new byte[]{}), 188744540L);
				add(StringDecoder.decode(new byte[]{}), 188744558L);
				add(StringDecoder.decode(new byte[]{}), 188744559L);
				add(StringDecoder.decode(new byte[]{}), 188744560L);
				add(StringDecoder.decode(new byte[]{}), 188744561L);
				add(StringDecoder.decode(new byte[]{}), 188744562L);
				add(StringDecoder.decode(new byte[]{}), 188744563L);
				add(StringDecoder.decode(new byte[]{}), 188744564L);
				add(StringDecoder.decode(new byte[]{}), 188744565L);
				add(StringDecoder.decode(new byte[]{}), 188744566L);
				add(StringDecoder.decode(new byte[]{}), 188744567L);
				add(StringDecoder.decode(new byte[]{}), 188744541L);
				add(StringDecoder.decode(new byte[]{}), 188744568L);
				add(StringDecoder.decode(new byte[]{}), 188744542L);
				add(StringDecoder.decode(new byte[]{}), 188744543L);
				add(StringDecoder.decode(new byte[]{}), 188744544L);
				add(StringDecoder.decode(new byte[]{}), 188744545L);
				add(StringDecoder.decode(new byte[]{}), 188744546L);
				add(StringDecoder.decode(new byte[]{}), 188744547L);
				add(StringDecoder.decode(new byte[]{}), 188744569L);
				add(StringDecoder.decode(new byte[]{}), 188744578L);
				add(StringDecoder.decode(new byte[]{}), 188744570L);
				add(StringDecoder.decode(new byte[]{}), 188744571L);
				add(StringDecoder.decode(new byte[]{}), 188744572L);
				add(StringDecoder.decode(new byte[]{}), 188744573L);
				add(StringDecoder.decode(new byte[]{}), 188744574L);
				add(StringDecoder.decode(new byte[]{}), 188744575L);
				add(StringDecoder.decode(new byte[]{}), 188744576L);
				add(StringDecoder.decode(new byte[]{}), 188744577L);
				// The listing jumps here from 188744577 to 188744649. The values 188744589 to
				// 188744618 appear later in this helper, starting at the line that adds 188744589,
				// so a number missing from one run may still be added further down.
				add(StringDecoder.decode(new byte[]{}), 188744649L);
				add(StringDecoder.decode(new byte[]{}), 188744658L);
				add(StringDecoder.decode(new byte[]{}), 188744659L);
				add(StringDecoder.decode(new byte[]{}), 188744660L);
				add(StringDecoder.decode(new byte[]{}), 188744661L);
				add(StringDecoder.decode(new byte[]{}), 188744662L);
				add(StringDecoder.decode(new byte[]{}), 188744663L);
				add(StringDecoder.decode(new byte[]{}), 188744664L);
				add(StringDecoder.decode(new byte[]{}), 188744665L);
				add(StringDecoder.decode(new byte[]{}), 188744666L);
				add(StringDecoder.decode(new byte[]{}), 188744667L);
				add(StringDecoder.decode(new byte[]{}), 188744650L);
				add(StringDecoder.decode(new byte[]{}), 188744668L);
				add(StringDecoder.decode(new byte[]{}), 188744651L);
				add(StringDecoder.decode(new byte[]{}), 188744652L);
				add(StringDecoder.decode(new byte[]{}), 188744653L);
				add(StringDecoder.decode(new byte[]{}), 188744654L);
				add(StringDecoder.decode(new byte[]{}), 188744655L);
				add(StringDecoder.decode(new byte[]{}), 188744656L);
				add(StringDecoder.decode(new byte[]{}), 188744657L);
				// The same shape repeats for 188744689 to 188744728. After 188744689 and 188744698
				// the values climb to 188744707, drop back to 188744690, and climb again from
				// 188744708. The values 188744690 to 188744697 are interleaved singly, and the
				// last five close the block.
				add(StringDecoder.decode(new byte[]{}), 188744689L);
				add(StringDecoder.decode(new byte[]{}), 188744698L);
				add(StringDecoder.decode(new byte[]{}), 188744699L);
				add(StringDecoder.decode(new byte[]{}), 188744700L);
				add(StringDecoder.decode(new byte[]{}), 188744701L);
				add(StringDecoder.decode(new byte[]{}), 188744702L);
				add(StringDecoder.decode(new byte[]{}), 188744703L);
				add(StringDecoder.decode(new byte[]{}), 188744704L);
				add(StringDecoder.decode(new byte[]{}), 188744705L);
				add(StringDecoder.decode(new byte[]{}), 188744706L);
				add(StringDecoder.decode(new byte[]{}), 188744707L);
				add(StringDecoder.decode(new byte[]{}), 188744690L);
				add(StringDecoder.decode(new byte[]{}), 188744708L);
				add(StringDecoder.decode(new byte[]{}), 188744709L);
				add(StringDecoder.decode(new byte[]{}), 188744710L);
				add(StringDecoder.decode(new byte[]{}), 188744711L);
				add(StringDecoder.decode(new byte[]{}), 188744712L);
				add(StringDecoder.decode(new byte[]{}), 188744713L);
				add(StringDecoder.decode(new byte[]{}), 188744714L);
				add(StringDecoder.decode(new byte[]{}), 188744715L);
				add(StringDecoder.decode(new byte[]{}), 188744716L);
				add(StringDecoder.decode(new byte[]{}), 188744717L);
				add(StringDecoder.decode(new byte[]{}), 188744691L);
				add(StringDecoder.decode(new byte[]{}), 188744718L);
				add(StringDecoder.decode(new byte[]{}), 188744719L);
				add(StringDecoder.decode(new byte[]{}), 188744720L);
				add(StringDecoder.decode(new byte[]{}), 188744721L);
				add(StringDecoder.decode(new byte[]{}), 188744722L);
				add(StringDecoder.decode(new byte[]{}), 188744723L);
				add(StringDecoder.decode(new byte[]{}), 188744724L);
				add(StringDecoder.decode(new byte[]{}), 188744725L);
				add(StringDecoder.decode(new byte[]{}), 188744726L);
				add(StringDecoder.decode(new byte[]{}), 188744727L);
				add(StringDecoder.decode(new byte[]{}), 188744692L);
				add(StringDecoder.decode(new byte[]{}), 188744728L);
				add(StringDecoder.decode(new byte[]{}), 188744693L);
				add(StringDecoder.decode(new byte[]{}), 188744694L);
				add(StringDecoder.decode(new byte[]{}), 188744695L);
				add(StringDecoder.decode(new byte[]{}), 188744696L);
				add(StringDecoder.decode(new byte[]{}), 188744697L);
				// The listing returns to a lower range here: 188744589 follows 188744697, so this
				// helper is not ordered by value even between blocks. Inside the block, 188744590,
				// 188744591 and 188744592 to 188744597 are interleaved among the higher runs, as
				// in the blocks above.
				add(StringDecoder.decode(new byte[]{}), 188744589L);
				add(StringDecoder.decode(new byte[]{}), 188744598L);
				add(StringDecoder.decode(new byte[]{}), 188744599L);
				add(StringDecoder.decode(new byte[]{}), 188744600L);
				add(StringDecoder.decode(new byte[]{}), 188744601L);
				add(StringDecoder.decode(new byte[]{}), 188744602L);
				add(StringDecoder.decode(new byte[]{}), 188744603L);
				add(StringDecoder.decode(new byte[]{}), 188744604L);
				add(StringDecoder.decode(new byte[]{}), 188744605L);
				add(StringDecoder.decode(new byte[]{}), 188744606L);
				add(StringDecoder.decode(new byte[]{}), 188744607L);
				add(StringDecoder.decode(new byte[]{}), 188744590L);
				add(StringDecoder.decode(new byte[]{}), 188744608L);
				add(StringDecoder.decode(new byte[]{}), 188744609L);
				add(StringDecoder.decode(new byte[]{}), 188744610L);
				add(StringDecoder.decode(new byte[]{}), 188744611L);
				add(StringDecoder.decode(new byte[]{}), 188744612L);
				add(StringDecoder.decode(new byte[]{}), 188744613L);
				add(StringDecoder.decode(new byte[]{}), 188744614L);
				add(StringDecoder.decode(new byte[]{}), 188744615L);
				add(StringDecoder.decode(new byte[]{}), 188744616L);
				add(StringDecoder.decode(new byte[]{}), 188744617L);
				add(StringDecoder.decode(new byte[]{}), 188744591L);
				add(StringDecoder.decode(new byte[]{}), 188744618L);
				add(StringDecoder.decode(new byte[]{}), 188744592L);
				add(StringDecoder.decode(new byte[]{}), 188744593L);
				add(StringDecoder.decode(new byte[]{}), 188744594L);
				add(StringDecoder.decode(new byte[]{}), 188744595L);
				add(StringDecoder.decode(new byte[]{}), 188744596L);
				add(StringDecoder.decode(new byte[]{}), 188744597L);
				// The final block covers 188744729 to 188744768 and ends with 188744733 to
				// 188744737. The helper's largest value, 188744768, is therefore added five calls
				// before its last one.
				add(StringDecoder.decode(new byte[]{}), 188744729L);
				add(StringDecoder.decode(new byte[]{}), 188744738L);
				add(StringDecoder.decode(new byte[]{}), 188744739L);
				add(StringDecoder.decode(new byte[]{}), 188744740L);
				add(StringDecoder.decode(new byte[]{}), 188744741L);
				add(StringDecoder.decode(new byte[]{}), 188744742L);
				add(StringDecoder.decode(new byte[]{}), 188744743L);
				add(StringDecoder.decode(new byte[]{}), 188744744L);
				add(StringDecoder.decode(new byte[]{}), 188744745L);
				add(StringDecoder.decode(new byte[]{}), 188744746L);
				add(StringDecoder.decode(new byte[]{}), 188744747L);
				add(StringDecoder.decode(new byte[]{}), 188744730L);
				add(StringDecoder.decode(new byte[]{}), 188744748L);
				add(StringDecoder.decode(new byte[]{}), 188744749L);
				add(StringDecoder.decode(new byte[]{}), 188744750L);
				add(StringDecoder.decode(new byte[]{}), 188744751L);
				add(StringDecoder.decode(new byte[]{}), 188744752L);
				add(StringDecoder.decode(new byte[]{}), 188744753L);
				add(StringDecoder.decode(new byte[]{}), 188744754L);
				add(StringDecoder.decode(new byte[]{}), 188744755L);
				add(StringDecoder.decode(new byte[]{}), 188744756L);
				add(StringDecoder.decode(new byte[]{}), 188744757L);
				add(StringDecoder.decode(new byte[]{}), 188744731L);
				add(StringDecoder.decode(new byte[]{}), 188744758L);
				add(StringDecoder.decode(new byte[]{}), 188744759L);
				add(StringDecoder.decode(new byte[]{}), 188744760L);
				add(StringDecoder.decode(new byte[]{}), 188744761L);
				add(StringDecoder.decode(new byte[]{}), 188744762L);
				add(StringDecoder.decode(new byte[]{}), 188744763L);
				add(StringDecoder.decode(new byte[]{}), 188744764L);
				add(StringDecoder.decode(new byte[]{}), 188744765L);
				add(StringDecoder.decode(new byte[]{}), 188744766L);
				add(StringDecoder.decode(new byte[]{}), 188744767L);
				add(StringDecoder.decode(new byte[]{}), 188744732L);
				add(StringDecoder.decode(new byte[]{}), 188744768L);
				add(StringDecoder.decode(new byte[]{}), 188744733L);
				add(StringDecoder.decode(new byte[]{}), 188744734L);
				add(StringDecoder.decode(new byte[]{}), 188744735L);
				add(StringDecoder.decode(new byte[]{}), 188744736L);
				add(StringDecoder.decode(new byte[]{}), 188744737L);
			}

			// Adds 310 pairs with values from 205520904 to 205521581, a range separate from both
			// other helpers. Some calls are split over two lines; the value on the second line
			// belongs to the add call above it, and the split does not change behaviour. As in the
			// first helper, ascending runs alternate with values that step back, for example
			// 205521078 followed by 205521013 and then 205521085.
			private void addSecondGroup() {
				// The first nine calls add 205521069 to 205521077 in strict ascending order, one
				// value per two-line call, before the single-line calls resume at 205521078.
				add(StringDecoder.decode(new byte[]{}),
						205521069L);
				add(StringDecoder.decode(new byte[]{}),
						205521070L);
				add(StringDecoder.decode(new byte[]{}),
						205521071L);
				add(StringDecoder.decode(new byte[]{}),
						205521072L);
				add(StringDecoder.decode(new byte[]{}),
						205521073L);
				add(StringDecoder.decode(new byte[]{}),
						205521074L);
				add(StringDecoder.decode(new byte[]{}),
						205521075L);
				add(StringDecoder.decode(new byte[]{}),
						205521076L);
				add(StringDecoder.decode(new byte[]{}),
						205521077L);
				add(StringDecoder.decode(new byte[]{}), 205521078L);
				add(StringDecoder.decode(new byte[]{}), 205521013L);
				add(StringDecoder.decode(new byte[]{}), 205521085L);
				add(StringDecoder.decode(new byte[]{}), 205521014L);
				add(StringDecoder.decode(new byte[]{}), 205521015L);
				add(StringDecoder.decode(new byte[]{}), 205521079L);
				add(StringDecoder.decode(new byte[]{}), 205521080L);
				add(StringDecoder.decode(new byte[]{}), 205521081L);
				add(StringDecoder.decode(new byte[]{}), 205521082L);
				add(StringDecoder.decode(new byte[]{}), 205521083L);
				add(StringDecoder.decode(new byte[]{}), 205521084L);
				// The values move into the 2055213xx range here with the same second-position
				// pattern: 205521342, then 205521351 (nine above it), then 205521343 to 205521350.
				// Interleaved runs of ten from 205521352 upwards follow.
				add(StringDecoder.decode(new byte[]{}), 205521342L);
				add(StringDecoder.decode(new byte[]{}), 205521351L);
				add(StringDecoder.decode(new byte[]{}), 205521343L);
				add(StringDecoder.decode(new byte[]{}), 205521344L);
				add(StringDecoder.decode(new byte[]{}), 205521345L);
				add(StringDecoder.decode(new byte[]{}), 205521346L);
				add(StringDecoder.decode(new byte[]{}), 205521347L);
				add(StringDecoder.decode(new byte[]{}), 205521348L);
				add(StringDecoder.decode(new byte[]{}), 205521349L);
				add(StringDecoder.decode(new byte[]{}), 205521350L);
				add(StringDecoder.decode(new byte[]{}), 205521352L);
				add(StringDecoder.decode(new byte[]{}), 205521361L);
				add(StringDecoder.decode(new byte[]{}), 205521362L);
				add(StringDecoder.decode(new byte[]{}), 205521363L);
				add(StringDecoder.decode(new byte[]{}), 205521364L);
				add(StringDecoder.decode(new byte[]{}), 205521365L);
				add(StringDecoder.decode(new byte[]{}), 205521366L);
				add(StringDecoder.decode(new byte[]{}), 205521367L);
				add(StringDecoder.decode(new byte[]{}), 205521368L);
				add(StringDecoder.decode(new byte[]{}), 205521369L);
				add(StringDecoder.decode(new byte[]{}), 205521370L);
				add(StringDecoder.decode(new byte[]{}), 205521353L);
				add(StringDecoder.decode(new byte[]{}), 205521371L);
				add(StringDecoder.decode(new byte[]{}), 205521372L);
				add(StringDecoder.decode(new byte[]{}), 205521373L);
				add(StringDecoder.decode(new byte[]{}), 205521374L);
				add(StringDecoder.decode(new byte[]{}), 205521375L);
				add(StringDecoder.decode(new byte[]{}), 205521376L);
				add(StringDecoder.decode(new byte[]{}), 205521377L);
				add(StringDecoder.decode(new byte[]{}), 205521378L);
				add(StringDecoder.decode(new byte[]{}), 205521379L);
				add(StringDecoder.decode(new byte[]{}), 205521380L);
				add(StringDecoder.decode(new byte[]{}), 205521354L);
				add(StringDecoder.decode(new byte[]{}), 205521381L);
				add(StringDecoder.decode(new byte[]{}), 205521355L);
				add(StringDecoder.decode(new byte[]{}), 205521356L);
				add(StringDecoder.decode(new byte[]{}), 205521357L);
				add(StringDecoder.decode(new byte[]{}), 205521358L);
				add(StringDecoder.decode(new byte[]{}), 205521359L);
				add(StringDecoder.decode(new byte[]{}), 205521360L);
				// 205521382 to 205521391 form a plain ascending run of ten. The next call jumps to
				// 205521402, so 205521392 to 205521401 are not added in this part of the listing.
				add(StringDecoder.decode(new byte[]{}), 205521382L);
				add(StringDecoder.decode(new byte[]{}), 205521383L);
				add(StringDecoder.decode(new byte[]{}), 205521384L);
				add(StringDecoder.decode(new byte[]{}), 205521385L);
				add(StringDecoder.decode(new byte[]{}), 205521386L);
				add(StringDecoder.decode(new byte[]{}), 205521387L);
				add(StringDecoder.decode(new byte[]{}), 205521388L);
				add(StringDecoder.decode(new byte[]{}), 205521389L);
				add(StringDecoder.decode(new byte[]{}), 205521390L);
				add(StringDecoder.decode(new byte[]{}), 205521391L);
				add(StringDecoder.decode(new byte[]{}), 205521402L);
				add(StringDecoder.decode(new byte[]{}), 205521411L);
				add(StringDecoder.decode(new byte[]{}), 205521412L);
				add(StringDecoder.decode(new byte[]{}), 205521413L);
				add(StringDecoder.decode(new byte[]{}), 205521414L);
				add(StringDecoder.decode(new byte[]{}), 205521415L);
				add(StringDecoder.decode(new byte[]{}), 205521416L);
				add(StringDecoder.decode(new byte[]{}), 205521417L);
				add(StringDecoder.decode(new byte[]{}), 205521418L);
				add(StringDecoder.decode(new byte[]{}), 205521419L);
				add(StringDecoder.decode(new byte[]{}), 205521420L);
				add(StringDecoder.decode(new byte[]{}), 205521403L);
				add(StringDecoder.decode(new byte[]{}), 205521421L);
				add(StringDecoder.decode(new byte[]{}), 205521404L);
				add(StringDecoder.decode(new byte[]{}), 205521405L);
				add(StringDecoder.decode(new byte[]{}), 205521406L);
				add(StringDecoder.decode(new byte[]{}), 205521407L);
				add(StringDecoder.decode(new byte[]{}), 205521408L);
				add(StringDecoder.decode(new byte[]{}), 205521409L);
				add(StringDecoder.decode(new byte[]{}), 205521410L);
				add(StringDecoder.decode(new byte[]{}), 205521442L);
				add(StringDecoder.decode(new byte[]{}), 205521451L);
				add(StringDecoder.decode(new byte[]{}), 205521452L);
				add(StringDecoder.decode(new byte[]{}), 205521453L);
				add(StringDecoder.decode(new byte[]{}), 205521454L);
				add(StringDecoder.decode(new byte[]{}), 205521455L);
				add(StringDecoder.decode(new byte[]{}), 205521456L);
				add(StringDecoder.decode(new byte[]{}), 205521457L);
				add(StringDecoder.decode(new byte[]{}), 205521458L);
				add(StringDecoder.decode(new byte[]{}), 205521459L);
				add(StringDecoder.decode(new byte[]{}), 205521460L);
				add(StringDecoder.decode(new byte[]{}), 205521443L);
				add(StringDecoder.decode(new byte[]{}), 205521461L);
				add(StringDecoder.decode(new byte[]{}), 205521462L);
				add(StringDecoder.decode(new byte[]{}), 205521463L);
				add(StringDecoder.decode(new byte[]{}), 205521464L);
				add(StringDecoder.decode(new byte[]{}), 205521465L);
				add(StringDecoder.decode(new byte[]{}), 205521466L);
				add(StringDecoder.decode(new byte[]{}), 205521467L);
				add(StringDecoder.decode(new byte[]{}), 205521468L);
				add(StringDecoder.decode(new byte[]{}), 205521469L);
				add(StringDecoder.decode(new byte[]{}), 205521470L);
				add(StringDecoder.decode(new byte[]{}), 205521444L);
				add(StringDecoder.decode(new byte[]{}), 205521471L);
				add(StringDecoder.decode(new byte[]{}), 205521472L);
				add(StringDecoder.decode(new byte[]{}), 205521473L);
				add(StringDecoder.decode(new byte[]{}), 205521474L);
				add(StringDecoder.decode(new byte[]{}), 205521475L);
				add(StringDecoder.decode(new byte[]{}), 205521476L);
				add(StringDecoder.decode(new byte[]{}), 205521477L);
				add(StringDecoder.decode(new byte[]{}), 205521478L);
				add(StringDecoder.decode(new byte[]{}), 205521479L);
				add(StringDecoder.decode(new byte[]{}), 205521480L);
				add(StringDecoder.decode(new byte[]{}), 205521445L);
				add(StringDecoder.decode(new byte[]{}), 205521481L);
				add(StringDecoder.decode(new byte[]{}), 205521446L);
				add(StringDecoder.decode(new byte[]{}), 205521447L);
				add(StringDecoder.decode(new byte[]{}), 205521448L);
				add(StringDecoder.decode(new byte[]{}), 205521449L);
				add(StringDecoder.decode(new byte[]{}), 205521450L);
				// The step becomes two here: 205521482, then 205521500 to 205521538 by twos, with
				// 205521484 to 205521498 placed between them, all even. Odd values in this span do
				// not appear in this run, so a value cannot be inferred by adding one to a
				// neighbour.
				add(StringDecoder.decode(new byte[]{}), 205521482L);
				add(StringDecoder.decode(new byte[]{}), 205521500L);
				add(StringDecoder.decode(new byte[]{}), 205521502L);
				add(StringDecoder.decode(new byte[]{}), 205521504L);
				add(StringDecoder.decode(new byte[]{}), 205521506L);
				add(StringDecoder.decode(new byte[]{}), 205521508L);
				add(StringDecoder.decode(new byte[]{}), 205521510L);
				add(StringDecoder.decode(new byte[]{}), 205521512L);
				add(StringDecoder.decode(new byte[]{}), 205521514L);
				add(StringDecoder.decode(new byte[]{}), 205521516L);
				add(StringDecoder.decode(new byte[]{}), 205521518L);
				add(StringDecoder.decode(new byte[]{}), 205521484L);
				add(StringDecoder.decode(new byte[]{}), 205521520L);
				add(StringDecoder.decode(new byte[]{}), 205521522L);
				add(StringDecoder.decode(new byte[]{}), 205521524L);
				add(StringDecoder.decode(new byte[]{}), 205521526L);
				add(StringDecoder.decode(new byte[]{}), 205521528L);
				add(StringDecoder.decode(new byte[]{}), 205521530L);
				add(StringDecoder.decode(new byte[]{}), 205521532L);
				add(StringDecoder.decode(new byte[]{}), 205521534L);
				add(StringDecoder.decode(new byte[]{}), 205521536L);
				add(StringDecoder.decode(new byte[]{}), 205521538L);
				add(StringDecoder.decode(new byte[]{}), 205521486L);
				add(StringDecoder.decode(new byte[]{}), 205521488L);
				add(StringDecoder.decode(new byte[]{}), 205521490L);
				add(StringDecoder.decode(new byte[]{}), 205521492L);
				add(StringDecoder.decode(new byte[]{}), 205521494L);
				add(StringDecoder.decode(new byte[]{}), 205521496L);
				add(StringDecoder.decode(new byte[]{}), 205521498L);
				// After 205521540 and 205521542 the step returns to one. 205521551 to 205521581
				// follow in the interleaved order seen earlier, with 205521543 to 205521550 spread
				// among them.
				add(StringDecoder.decode(new byte[]{}), 205521540L);
				add(StringDecoder.decode(new byte[]{}), 205521542L);
				add(StringDecoder.decode(new byte[]{}), 205521551L);
				add(StringDecoder.decode(new byte[]{}), 205521552L);
				add(StringDecoder.decode(new byte[]{}), 205521553L);
				add(StringDecoder.decode(new byte[]{}), 205521554L);
				add(StringDecoder.decode(new byte[]{}), 205521555L);
				add(StringDecoder.decode(new byte[]{}), 205521556L);
				add(StringDecoder.decode(new byte[]{}), 205521557L);
				add(StringDecoder.decode(new byte[]{}), 205521558L);
				add(StringDecoder.decode(new byte[]{}), 205521559L);
				add(StringDecoder.decode(new byte[]{}), 205521560L);
				add(StringDecoder.decode(new byte[]{}), 205521543L);
				add(StringDecoder.decode(new byte[]{}), 205521561L);
				add(StringDecoder.decode(new byte[]{}), 205521562L);
				add(StringDecoder.decode(new byte[]{}), 205521563L);
				add(StringDecoder.decode(new byte[]{}), 205521564L);
				add(StringDecoder.decode(new byte[]{}), 205521565L);
				add(StringDecoder.decode(new byte[]{}), 205521566L);
				add(StringDecoder.decode(new byte[]{}), 205521567L);
				add(StringDecoder.decode(new byte[]{}), 205521568L);
				add(StringDecoder.decode(new byte[]{}), 205521569L);
				add(StringDecoder.decode(new byte[]{}), 205521570L);
				add(StringDecoder.decode(new byte[]{}), 205521544L);
				add(StringDecoder.decode(new byte[]{}), 205521571L);
				add(StringDecoder.decode(new byte[]{}), 205521572L);
				add(StringDecoder.decode(new byte[]{}), 205521573L);
				add(StringDecoder.decode(new byte[]{}), 205521574L);
				add(StringDecoder.decode(new byte[]{}), 205521575L);
				add(StringDecoder.decode(new byte[]{}), 205521576L);
				add(StringDecoder.decode(new byte[]{}), 205521577L);
				add(StringDecoder.decode(new byte[]{}), 205521578L);
				add(StringDecoder.decode(new byte[]{}), 205521579L);
				add(StringDecoder.decode(new byte[]{}), 205521580L);
				add(StringDecoder.decode(new byte[]{}), 205521545L);
				add(StringDecoder.decode(new byte[]{}), 205521581L);
				add(StringDecoder.decode(new byte[]{}), 205521546L);
				add(StringDecoder.decode(new byte[]{}), 205521547L);
				add(StringDecoder.decode(new byte[]{}), 205521548L);
				add(StringDecoder.decode(new byte[]{}), 205521549L);
				add(StringDecoder.decode(new byte[]{}), 205521550L);
				// After 205521550 the listing drops back to 205521003. From here to the end of the
				// helper, values between 205520904 and 205521192 are interleaved with no single
				// order. For example, 205521023 is added before 205521022, and 205521008 comes
				// only after 205521031.
				add(StringDecoder.decode(new byte[]{}), 205521003L);
				add(StringDecoder.decode(new byte[]{}), 205521090L);
				add(StringDecoder.decode(new byte[]{}), 205521004L);
				add(StringDecoder.decode(new byte[]{}), 205521005L);
				add(StringDecoder.decode(new byte[]{}), 205521006L);
				add(StringDecoder.decode(new byte[]{}), 205521007L);
				add(StringDecoder.decode(new byte[]{}), 205521086L);
				add(StringDecoder.decode(new byte[]{}), 205521087L);
				add(StringDecoder.decode(new byte[]{}), 205521088L);
				add(StringDecoder.decode(new byte[]{}), 205521089L);
				add(StringDecoder.decode(new byte[]{}),
						205521023L);
				add(StringDecoder.decode(new byte[]{}), 205521022L);
				add(StringDecoder.decode(new byte[]{}), 205521091L);
				add(StringDecoder.decode(new byte[]{}), 205521092L);
				add(StringDecoder.decode(new byte[]{}), 205521093L);
				add(StringDecoder.decode(new byte[]{}), 205521094L);
				add(StringDecoder.decode(new byte[]{}), 205521095L);
				add(StringDecoder.decode(new byte[]{}), 205521096L);
				add(StringDecoder.decode(new byte[]{}), 205521097L);
				add(StringDecoder.decode(new byte[]{}), 205521098L);
				add(StringDecoder.decode(new byte[]{}), 205521099L);
				add(StringDecoder.decode(new byte[]{}),
						205521024L);
				add(StringDecoder.decode(new byte[]{}), 205521100L);
				add(StringDecoder.decode(new byte[]{}),
						205521025L);
				add(StringDecoder.decode(new byte[]{}),
						205521026L);
				add(StringDecoder.decode(new byte[]{}),
						205521027L);
				add(StringDecoder.decode(new byte[]{}),
						205521028L);
				add(StringDecoder.decode(new byte[]{}),
						205521029L);
				add(StringDecoder.decode(new byte[]{}),
						205521030L);
				add(StringDecoder.decode(new byte[]{}),
						205521031L);
				add(StringDecoder.decode(new byte[]{}), 205521008L);
				add(StringDecoder.decode(new byte[]{}), 205521105L);
				add(StringDecoder.decode(new byte[]{}), 205521106L);
				add(StringDecoder.decode(new byte[]{}), 205521107L);
				add(StringDecoder.decode(new byte[]{}), 205521108L);
				add(StringDecoder.decode(new byte[]{}), 205521109L);
				add(StringDecoder.decode(new byte[]{}), 205521110L);
				add(StringDecoder.decode(new byte[]{}), 205521111L);
				add(StringDecoder.decode(new byte[]{}), 205521112L);
				add(StringDecoder.decode(new byte[]{}), 205521113L);
				add(StringDecoder.decode(new byte[]{}), 205521114L);
				add(StringDecoder.decode(new byte[]{}), 205521009L);
				add(StringDecoder.decode(new byte[]{}), 205521115L);
				add(StringDecoder.decode(new byte[]{}), 205521010L);
				add(StringDecoder.decode(new byte[]{}), 205521011L);
				add(StringDecoder.decode(new byte[]{}), 205521012L);
				add(StringDecoder.decode(new byte[]{}), 205521101L);
				add(StringDecoder.decode(new byte[]{}), 205521102L);
				add(StringDecoder.decode(new byte[]{}), 205521103L);
				add(StringDecoder.decode(new byte[]{}), 205521104L);
				add(StringDecoder.decode(new byte[]{}),
						205521019L);
				add(StringDecoder.decode(new byte[]{}),
						205521020L);
				add(StringDecoder.decode(new byte[]{}),
						205521021L);
				add(StringDecoder.decode(new byte[]{}),
						205521062L);
				add(StringDecoder.decode(new byte[]{}),
						205521063L);
				add(StringDecoder.decode(new byte[]{}),
						205521064L);
				add(StringDecoder.decode(new byte[]{}),
						205521065L);
				add(StringDecoder.decode(new byte[]{}),
						205521066L);
				add(StringDecoder.decode(new byte[]{}),
						205521067L);
				add(StringDecoder.decode(new byte[]{}), 205521068L);
				// A ten-value run that steps by two: 205521174, then 205521192, then 205521176 to
				// 205521190. The largest of the ten is therefore added second.
				add(StringDecoder.decode(new byte[]{}), 205521174L);
				add(StringDecoder.decode(new byte[]{}), 205521192L);
				add(StringDecoder.decode(new byte[]{}), 205521176L);
				add(StringDecoder.decode(new byte[]{}), 205521178L);
				add(StringDecoder.decode(new byte[]{}), 205521180L);
				add(StringDecoder.decode(new byte[]{}), 205521182L);
				add(StringDecoder.decode(new byte[]{}), 205521184L);
				add(StringDecoder.decode(new byte[]{}), 205521186L);
				add(StringDecoder.decode(new byte[]{}), 205521188L);
				add(StringDecoder.decode(new byte[]{}), 205521190L);
				add(StringDecoder.decode(new byte[]{}), 205520998L);
				add(StringDecoder.decode(new byte[]{}), 205521120L);
				add(StringDecoder.decode(new byte[]{}), 205520999L);
				add(StringDecoder.decode(new byte[]{}), 205521000L);
				add(StringDecoder.decode(new byte[]{}), 205521001L);
				add(StringDecoder.decode(new byte[]{}), 205521002L);
				add(StringDecoder.decode(new byte[]{}), 205521116L);
				add(StringDecoder.decode(new byte[]{}), 205521117L);
				add(StringDecoder.decode(new byte[]{}), 205521118L);
				add(StringDecoder.decode(new byte[]{}), 205521119L);
				// 205520904, the smallest value in this helper, is added here after 280 earlier
				// calls whose values are all larger. No step in this code sorts the values, so
				// position alone decides where an entry falls in the add sequence.
				add(StringDecoder.decode(new byte[]{}),
						205520904L);
				add(StringDecoder.decode(new byte[]{}), 205520997L);
				add(StringDecoder.decode(new byte[]{}), 205521121L);
				add(StringDecoder.decode(new byte[]{}), 205521122L);
				add(StringDecoder.decode(new byte[]{}), 205521123L);
				add(StringDecoder.decode(new byte[]{}), 205521124L);
				add(StringDecoder.decode(new byte[]{}), 205521125L);
				add(StringDecoder.decode(new byte[]{}), 205521126L);
				add(StringDecoder.decode(new byte[]{}), 205521127L);
				add(StringDecoder.decode(new byte[]{}), 205521128L);
				add(StringDecoder.decode(new byte[]{}), 205521129L);
				add(StringDecoder.decode(new byte[]{}),
						205520905L);
				add(StringDecoder.decode(new byte[]{}), 205521130L);
				add(StringDecoder.decode(new byte[]{}), 205521131L);
				add(StringDecoder.decode(new byte[]{}), 205521132L);
				add(StringDecoder.decode(new byte[]{}), 205521133L);
				add(StringDecoder.decode(new byte[]{}), 205521134L);
				add(StringDecoder.decode(new byte[]{}), 205521135L);
				add(StringDecoder.decode(new byte[]{}), 205521136L);
				add(StringDecoder.decode(new byte[]{}), 205521137L);
				add(StringDecoder.decode(new byte[]{}), 205521138L);
				add(StringDecoder.decode(new byte[]{}), 205521139L);
				// The helper ends by alternating two-line and single-line calls: 205520926,
				// 205521140, 205520927, 205520928, and finally 205520993 to 205520996. Its last
				// value is therefore neither its largest nor its smallest.
				add(StringDecoder.decode(new byte[]{}),
						205520926L);
				add(StringDecoder.decode(new byte[]{}), 205521140L);
				add(StringDecoder.decode(new byte[]{}),
						205520927L);
				add(StringDecoder.decode(new byte[]{}),
						205520928L);
				add(StringDecoder.decode(new byte[]{}),
						205520993L);
				add(StringDecoder.decode(new byte[]{}),
						205520994L);
				add(StringDecoder.decode(new byte[]{}),
						205520995L);
				add(StringDecoder.decode(new byte[]{}),
						205520996L);
			}

			// Adds 320 pairs with values from 188743731 to 188744518. The upper end sits just
			// below addFirstGroup's lowest value, 188744529, so the two helpers divide the 18874
			// values between them without sharing any. It is called last from the instance
			// initializer, so its pairs are the final ones added before the object is passed to
			// register.
			private void addThirdGroup() {
				// Values from the 1887437xx and 1887439xx ranges alternate in short runs:
				// 188743786, then 188743944, then 188743787 and 188743788, then 188743938 to
				// 188743943. The same mix appears again from 188743783 a few lines down.
				add(StringDecoder.decode(new byte[]{}), 188743786L);
				add(StringDecoder.decode(new byte[]{}), 188743944L);
				add(StringDecoder.decode(new byte[]{}), 188743787L);
				add(StringDecoder.decode(new byte[]{}), 188743788L);
				add(StringDecoder.decode(new byte[]{}), 188743938L);
				add(StringDecoder.decode(new byte[]{}), 188743939L);
				add(StringDecoder.decode(new byte[]{}), 188743940L);
				add(StringDecoder.decode(new byte[]{}), 188743941L);
				add(StringDecoder.decode(new byte[]{}), 188743942L);
				add(StringDecoder.decode(new byte[]{}), 188743943L);
				add(StringDecoder.decode(new byte[]{}), 188743945L);
				add(StringDecoder.decode(new byte[]{}), 188743954L);
				add(StringDecoder.decode(new byte[]{}), 188743946L);
				add(StringDecoder.decode(new byte[]{}), 188743947L);
				add(StringDecoder.decode(new byte[]{}), 188743948L);
				add(StringDecoder.decode(new byte[]{}), 188743949L);
				add(StringDecoder.decode(new byte[]{}), 188743950L);
				add(StringDecoder.decode(new byte[]{}), 188743951L);
				add(StringDecoder.decode(new byte[]{}), 188743952L);
				add(StringDecoder.decode(new byte[]{}), 188743953L);
				add(StringDecoder.decode(new byte[]{}), 188743783L);
				add(StringDecoder.decode(new byte[]{}), 188743961L);
				add(StringDecoder.decode(new byte[]{}), 188743784L);
				add(StringDecoder.decode(new byte[]{}), 188743785L);
				add(StringDecoder.decode(new byte[]{}), 188743955L);
				add(StringDecoder.decode(new byte[]{}), 188743956L);
				add(StringDecoder.decode(new byte[]{}), 188743957L);
				add(StringDecoder.decode(new byte[]{}), 188743958L);
				add(StringDecoder.decode(new byte[]{}), 188743959L);
				add(StringDecoder.decode(new byte[]{}), 188743960L);
				// From here the values move to 188744279 and above, in ten-value blocks like those
				// in addFirstGroup. Each block starts with its low value followed by the value
				// nine above it, for example 188744279 and then 188744288.
				add(StringDecoder.decode(new byte[]{}), 188744279L);
				add(StringDecoder.decode(new byte[]{}), 188744288L);
				add(StringDecoder.decode(new byte[]{}), 188744280L);
				add(StringDecoder.decode(new byte[]{}), 188744281L);
				add(StringDecoder.decode(new byte[]{}), 188744282L);
				add(StringDecoder.decode(new byte[]{}), 188744283L);
				add(StringDecoder.decode(new byte[]{}), 188744284L);
				add(StringDecoder.decode(new byte[]{}), 188744285L);
				add(StringDecoder.decode(new byte[]{}), 188744286L);
				add(StringDecoder.decode(new byte[]{}), 188744287L);
				add(StringDecoder.decode(new byte[]{}), 188744289L);
				add(StringDecoder.decode(new byte[]{}), 188744298L);
				add(StringDecoder.decode(new byte[]{}), 188744299L);
				add(StringDecoder.decode(new byte[]{}), 188744300L);
				add(StringDecoder.decode(new byte[]{}), 188744301L);
				add(StringDecoder.decode(new byte[]{}), 188744302L);
				add(StringDecoder.decode(new byte[]{}), 188744303L);
				add(StringDecoder.decode(new byte[]{}), 188744304L);
				add(StringDecoder.decode(new byte[]{}), 188744305L);
				add(StringDecoder.decode(new byte[]{}), 188744306L);
				add(StringDecoder.decode(new byte[]{}), 188744307L);
				add(StringDecoder.decode(new byte[]{}), 188744290L);
				add(StringDecoder.decode(new byte[]{}), 188744308L);
				add(StringDecoder.decode(new byte[]{}), 188744309L);
				add(StringDecoder.decode(new byte[]{}), 188744310L);
				add(StringDecoder.decode(new byte[]{}), 188744311L);
				add(StringDecoder.decode(new byte[]{}), 188744312L);
				add(StringDecoder.decode(new byte[]{}), 188744313L);
				add(StringDecoder.decode(new byte[]{}), 188744314L);
				add(StringDecoder.decode(new byte[]{}), 188744315L);
				add(StringDecoder.decode(new byte[]{}), 188744316L);
				add(StringDecoder.decode(new byte[]{}), 188744317L);
				add(StringDecoder.decode(new byte[]{}), 188744291L);
				add(StringDecoder.decode(new byte[]{}), 188744318L);
				add(StringDecoder.decode(new byte[]{}), 188744292L);
				add(StringDecoder.decode(new byte[]{}), 188744293L);
				add(StringDecoder.decode(new byte[]{}), 188744294L);
				add(StringDecoder.decode(new byte[]{}), 188744295L);
				add(StringDecoder.decode(new byte[]{}), 188744296L);
				add(StringDecoder.decode(new byte[]{}), 188744297L);
				// The block 188744319 to 188744328 is followed directly by 188744339, so 188744329
				// to 188744338 are skipped in this run.
				add(StringDecoder.decode(new byte[]{}), 188744319L);
				add(StringDecoder.decode(new byte[]{}), 188744328L);
				add(StringDecoder.decode(new byte[]{}), 188744320L);
				add(StringDecoder.decode(new byte[]{}), 188744321L);
				add(StringDecoder.decode(new byte[]{}), 188744322L);
				add(StringDecoder.decode(new byte[]{}), 188744323L);
				add(StringDecoder.decode(new byte[]{}), 188744324L);
				add(StringDecoder.decode(new byte[]{}), 188744325L);
				add(StringDecoder.decode(new byte[]{}), 188744326L);
				add(StringDecoder.decode(new byte[]{}), 188744327L);
				add(StringDecoder.decode(new byte[]{}), 188744339L);
				add(StringDecoder.decode(new byte[]{}), 188744348L);
				add(StringDecoder.decode(new byte[]{}), 188744349L);
				add(StringDecoder.decode(new byte[]{}), 188744350L);
				add(StringDecoder.decode(new byte[]{}), 188744351L);
				add(StringDecoder.decode(new byte[]{}), 188744352L);
				add(StringDecoder.decode(new byte[]{}), 188744353L);
				add(StringDecoder.decode(new byte[]{}), 188744354L);
				add(StringDecoder.decode(new byte[]{}), 188744355L);
				add(StringDecoder.decode(new byte[]{}), 188744356L);
				add(StringDecoder.decode(new byte[]{}), 188744357L);
				add(StringDecoder.decode(new byte[]{}), 188744340L);
				add(StringDecoder.decode(new byte[]{}), 188744358L);
				add(StringDecoder.decode(new byte[]{}), 188744341L);
				add(StringDecoder.decode(new byte[]{}), 188744342L);
				add(StringDecoder.decode(new byte[]{}), 188744343L);
				add(StringDecoder.decode(new byte[]{}), 188744344L);
				add(StringDecoder.decode(new byte[]{}), 188744345L);
				add(StringDecoder.decode(new byte[]{}), 188744346L);
				add(StringDecoder.decode(new byte[]{}), 188744347L);
				add(StringDecoder.decode(new byte[]{}), 188744379L);
				add(StringDecoder.decode(new byte[]{}), 188744388L);
				add(StringDecoder.decode(new byte[]{}), 188744389L);
				add(StringDecoder.decode(new byte[]{}), 188744390L);
				add(StringDecoder.decode(new byte[]{}), 188744391L);
				add(StringDecoder.decode(new byte[]{}), 188744392L);
				add(StringDecoder.decode(new byte[]{}), 188744393L);
				add(StringDecoder.decode(new byte[]{}), 188744394L);
				add(StringDecoder.decode(new byte[]{}), 188744395L);
				add(StringDecoder.decode(new byte[]{}), 188744396L);
				add(StringDecoder.decode(new byte[]{}), 188744397L);
				add(StringDecoder.decode(new byte[]{}), 188744380L);
				add(StringDecoder.decode(new byte[]{}), 188744398L);
				add(StringDecoder.decode(new byte[]{}), 188744399L);
				add(StringDecoder.decode(new byte[]{}), 188744400L);
				add(StringDecoder.decode(new byte[]{}), 188744401L);
				add(StringDecoder.decode(new byte[]{}), 188744402L);
				add(StringDecoder.decode(new byte[]{}), 188744403L);
				add(StringDecoder.decode(new byte[]{}), 188744404L);
				add(StringDecoder.decode(new byte[]{}), 188744405L);
				add(StringDecoder.decode(new byte[]{}), 188744406L);
				add(StringDecoder.decode(new byte[]{}), 188744407L);
				add(StringDecoder.decode(new byte[]{}), 188744381L);
				add(StringDecoder.decode(new byte[]{}), 188744408L);
				add(StringDecoder.decode(new byte[]{}), 188744409L);
				add(StringDecoder.decode(new byte[]{}), 188744410L);
				add(StringDecoder.decode(new byte[]{}), 188744411L);
				add(StringDecoder.decode(new byte[]{}), 188744412L);
				add(StringDecoder.decode(new byte[]{}), 188744413L);
				add(StringDecoder.decode(new byte[]{}), 188744414L);
				add(StringDecoder.decode(new byte[]{}), 188744415L);
				add(StringDecoder.decode(new byte[]{}), 188744416L);
				add(StringDecoder.decode(new byte[]{}), 188744417L);
				add(StringDecoder.decode(new byte[]{}), 188744382L);
				add(StringDecoder.decode(new byte[]{}), 188744418L);
				add(StringDecoder.decode(new byte[]{}), 188744383L);
				add(StringDecoder.decode(new byte[]{}), 188744384L);
				add(StringDecoder.decode(new byte[]{}), 188744385L);
				add(StringDecoder.decode(new byte[]{}), 188744386L);
				add(StringDecoder.decode(new byte[]{}), 188744387L);
				// Another run that steps by two: 188744419, then 188744437 to 188744477 by twos,
				// with 188744421 to 188744435 slotted between them. All of these values are odd,
				// whereas the comparable run in addSecondGroup is all even.
				add(StringDecoder.decode(new byte[]{}), 188744419L);
				add(StringDecoder.decode(new byte[]{}), 188744437L);
				add(StringDecoder.decode(new byte[]{}), 188744439L);
				add(StringDecoder.decode(new byte[]{}), 188744441L);
				add(StringDecoder.decode(new byte[]{}), 188744443L);
				add(StringDecoder.decode(new byte[]{}), 188744445L);
				add(StringDecoder.decode(new byte[]{}), 188744447L);
				add(StringDecoder.decode(new byte[]{}), 188744449L);
				add(StringDecoder.decode(new byte[]{}), 188744451L);
				add(StringDecoder.decode(new byte[]{}), 188744453L);
				add(StringDecoder.decode(new byte[]{}), 188744455L);
				add(StringDecoder.decode(new byte[]{}), 188744421L);
				add(StringDecoder.decode(new byte[]{}), 188744457L);
				add(StringDecoder.decode(new byte[]{}), 188744459L);
				add(StringDecoder.decode(new byte[]{}), 188744461L);
				add(StringDecoder.decode(new byte[]{}), 188744463L);
				add(StringDecoder.decode(new byte[]{}), 188744465L);
				add(StringDecoder.decode(new byte[]{}), 188744467L);
				add(StringDecoder.decode(new byte[]{}), 188744469L);
				add(StringDecoder.decode(new byte[]{}), 188744471L);
				add(StringDecoder.decode(new byte[]{}), 188744473L);
				add(StringDecoder.decode(new byte[]{}), 188744475L);
				add(StringDecoder.decode(new byte[]{}), 188744423L);
				add(StringDecoder.decode(new byte[]{}), 188744477L);
				add(StringDecoder.decode(new byte[]{}), 188744425L);
				add(StringDecoder.decode(new byte[]{}), 188744427L);
				add(StringDecoder.decode(new byte[]{}), 188744429L);
				add(StringDecoder.decode(new byte[]{}), 188744431L);
				add(StringDecoder.decode(new byte[]{}), 188744433L);
				add(StringDecoder.decode(new byte[]{}), 188744435L);
				add(StringDecoder.decode(new byte[]{}), 188744479L);
				add(StringDecoder.decode(new byte[]{}), 188744488L);
				add(StringDecoder.decode(new byte[]{}), 188744489L);
				add(StringDecoder.decode(new byte[]{}), 188744490L);
				add(StringDecoder.decode(new byte[]{}), 188744491L);
				add(StringDecoder.decode(new byte[]{}), 188744492L);
				add(StringDecoder.decode(new byte[]{}), 188744493L);
				add(StringDecoder.decode(new byte[]{}), 188744494L);
				add(StringDecoder.decode(new byte[]{}), 188744495L);
				add(StringDecoder.decode(new byte[]{}), 188744496L);
				add(StringDecoder.decode(new byte[]{}), 188744497L);
				add(StringDecoder.decode(new byte[]{}), 188744480L);
				add(StringDecoder.decode(new byte[]{}), 188744498L);
				add(StringDecoder.decode(new byte[]{}), 188744499L);
				add(StringDecoder.decode(new byte[]{}), 188744500L);
				add(StringDecoder.decode(new byte[]{}), 188744501L);
				add(StringDecoder.decode(new byte[]{}), 188744502L);
				add(StringDecoder.decode(new byte[]{}), 188744503L);
				add(StringDecoder.decode(new byte[]{}), 188744504L);
				add(StringDecoder.decode(new byte[]{}), 188744505L);
				add(StringDecoder.decode(new byte[]{}), 188744506L);
				add(StringDecoder.decode(new byte[]{}), 188744507L);
				add(StringDecoder.decode(new byte[]{}), 188744481L);
				add(StringDecoder.decode(new byte[]{}), 188744508L);
				add(StringDecoder.decode(new byte[]{}), 188744509L);
				add(StringDecoder.decode(new byte[]{}), 188744510L);
				add(StringDecoder.decode(new byte[]{}), 188744511L);
				add(StringDecoder.decode(new byte[]{}), 188744512L);
				add(StringDecoder.decode(new byte[]{}), 188744513L);
				add(StringDecoder.decode(new byte[]{}), 188744514L);
				add(StringDecoder.decode(new byte[]{}), 188744515L);
				add(StringDecoder.decode(new byte[]{}), 188744516L);
				add(StringDecoder.decode(new byte[]{}), 188744517L);
				add(StringDecoder.decode(new byte[]{}), 188744482L);
				add(StringDecoder.decode(new byte[]{}), 188744518L);
				add(StringDecoder.decode(new byte[]{}), 188744483L);
				add(StringDecoder.decode(new byte[]{}), 188744484L);
				add(StringDecoder.decode(new byte[]{}), 188744485L);
				add(StringDecoder.decode(new byte[]{}), 188744486L);
				add(StringDecoder.decode(new byte[]{}), 188744487L);
				// The two-line calls starting here interleave 188743733 to 188743745, stepping by
				// three, with 188743963 to 188743971, stepping by two. Splitting a call across
				// lines is layout only.
				add(StringDecoder.decode(new byte[]{}),
						188743733L);
				add(StringDecoder.decode(new byte[]{}),
						188743971L);
				add(StringDecoder.decode(new byte[]{}),
						188743736L);
				add(StringDecoder.decode(new byte[]{}),
						188743739L);
				add(StringDecoder.decode(new byte[]{}),
						188743742L);
				add(StringDecoder.decode(new byte[]{}),
						188743745L);
				add(StringDecoder.decode(new byte[]{}),
						188743963L);
				add(StringDecoder.decode(new byte[]{}),
						188743965L);
				add(StringDecoder.decode(new byte[]{}),
						188743967L);
				add(StringDecoder.decode(new byte[]{}),
						188743969L);
				// 188743752 and 188743761 open the next block, then 188743972 to 188743981 are
				// interleaved with 188743753 to 188743760. The two-line calls that follow repeat
				// this mix with 188743767 to 188743771 and 188743982 to 188743996.
				add(StringDecoder.decode(new byte[]{}), 188743752L);
				add(StringDecoder.decode(new byte[]{}), 188743761L);
				add(StringDecoder.decode(new byte[]{}), 188743972L);
				add(StringDecoder.decode(new byte[]{}), 188743973L);
				add(StringDecoder.decode(new byte[]{}), 188743974L);
				add(StringDecoder.decode(new byte[]{}), 188743975L);
				add(StringDecoder.decode(new byte[]{}), 188743976L);
				add(StringDecoder.decode(new byte[]{}), 188743977L);
				add(StringDecoder.decode(new byte[]{}), 188743978L);
				add(StringDecoder.decode(new byte[]{}), 188743979L);
				add(StringDecoder.decode(new byte[]{}), 188743980L);
				add(StringDecoder.decode(new byte[]{}), 188743753L);
				add(StringDecoder.decode(new byte[]{}), 188743981L);
				add(StringDecoder.decode(new byte[]{}), 188743754L);
				add(StringDecoder.decode(new byte[]{}), 188743755L);
				add(StringDecoder.decode(new byte[]{}), 188743756L);
				add(StringDecoder.decode(new byte[]{}), 188743757L);
				add(StringDecoder.decode(new byte[]{}), 188743758L);
				add(StringDecoder.decode(new byte[]{}), 188743759L);
				add(StringDecoder.decode(new byte[]{}), 188743760L);
				add(StringDecoder.decode(new byte[]{}),
						188743767L);
				add(StringDecoder.decode(new byte[]{}),
						188743986L);
				add(StringDecoder.decode(new byte[]{}),
						188743987L);
				add(StringDecoder.decode(new byte[]{}),
						188743988L);
				add(StringDecoder.decode(new byte[]{}),
						188743989L);
				add(StringDecoder.decode(new byte[]{}),
						188743990L);
				add(StringDecoder.decode(new byte[]{}),
						188743991L);
				add(StringDecoder.decode(new byte[]{}),
						188743992L);
				add(StringDecoder.decode(new byte[]{}),
						188743993L);
				add(StringDecoder.decode(new byte[]{}),
						188743994L);
				add(StringDecoder.decode(new byte[]{}),
						188743995L);
				add(StringDecoder.decode(new byte[]{}),
						188743768L);
				add(StringDecoder.decode(new byte[]{}),
						188743996L);
				add(StringDecoder.decode(new byte[]{}),
						188743769L);
				add(StringDecoder.decode(new byte[]{}),
						188743770L);
				add(StringDecoder.decode(new byte[]{}),
						188743771L);
				add(StringDecoder.decode(new byte[]{}),
						188743982L);
				add(StringDecoder.decode(new byte[]{}),
						188743983L);
				add(StringDecoder.decode(new byte[]{}),
						188743984L);
				add(StringDecoder.decode(new byte[]{}),
						188743985L);
				// 188744096 to 188744115 is nearly ascending: only 188744114 and 188744115 are
				// moved forward to the third and fourth positions.
				add(StringDecoder.decode(new byte[]{}), 188744096L);
				add(StringDecoder.decode(new byte[]{}), 188744097L);
				add(StringDecoder.decode(new byte[]{}), 188744114L);
				add(StringDecoder.decode(new byte[]{}), 188744115L);
				add(StringDecoder.decode(new byte[]{}), 188744098L);
				add(StringDecoder.decode(new byte[]{}), 188744099L);
				add(StringDecoder.decode(new byte[]{}), 188744100L);
				add(StringDecoder.decode(new byte[]{}), 188744101L);
				add(StringDecoder.decode(new byte[]{}), 188744102L);
				add(StringDecoder.decode(new byte[]{}), 188744103L);
				add(StringDecoder.decode(new byte[]{}), 188744104L);
				add(StringDecoder.decode(new byte[]{}), 188744105L);
				add(StringDecoder.decode(new byte[]{}), 188744106L);
				add(StringDecoder.decode(new byte[]{}), 188744107L);
				add(StringDecoder.decode(new byte[]{}), 188744108L);
				add(StringDecoder.decode(new byte[]{}), 188744109L);
				add(StringDecoder.decode(new byte[]{}), 188744110L);
				add(StringDecoder.decode(new byte[]{}), 188744111L);
				add(StringDecoder.decode(new byte[]{}), 188744112L);
				add(StringDecoder.decode(new byte[]{}), 188744113L);
				// The closing stretch repeats the step-three and step-two pattern of the two-line
				// calls above, each value one lower: 188743732, 188743970, 188743735, and so on.
				// Later come 188743731, 188743734, 188743737, 188743740, 188743743, 188743746 and
				// then 188743747 to 188743749. The last call of this helper, and so of the whole
				// table, adds 188743749.
				add(StringDecoder.decode(new byte[]{}), 188743732L);
				add(StringDecoder.decode(new byte[]{}),
						188743970L);
				add(StringDecoder.decode(new byte[]{}), 188743735L);
				add(StringDecoder.decode(new byte[]{}), 188743738L);
				add(StringDecoder.decode(new byte[]{}), 188743741L);
				add(StringDecoder.decode(new byte[]{}), 188743744L);
				add(StringDecoder.decode(new byte[]{}), 188743962L);
				add(StringDecoder.decode(new byte[]{}), 188743964L);
				add(StringDecoder.decode(new byte[]{}), 188743966L);
				add(StringDecoder.decode(new byte[]{}), 188743968L);
				add(StringDecoder.decode(new byte[]{}), 188743731L);
				add(StringDecoder.decode(new byte[]{}), 188743750L);
				add(StringDecoder.decode(new byte[]{}), 188743997L);
				add(StringDecoder.decode(new byte[]{}), 188743998L);
				add(StringDecoder.decode(new byte[]{}), 188743999L);
				add(StringDecoder.decode(new byte[]{}), 188744000L);
				add(StringDecoder.decode(new byte[]{}), 188744001L);
				add(StringDecoder.decode(new byte[]{}), 188744002L);
				add(StringDecoder.decode(new byte[]{}), 188744003L);
				add(StringDecoder.decode(new byte[]{}), 188744004L);
				add(StringDecoder.decode(new byte[]{}), 188744005L);
				add(StringDecoder.decode(new byte[]{}), 188743734L);
				add(StringDecoder.decode(new byte[]{}), 188744006L);
				add(StringDecoder.decode(new byte[]{}), 188744007L);
				add(StringDecoder.decode(new byte[]{}), 188744008L);
				add(StringDecoder.decode(new byte[]{}), 188744009L);
				add(StringDecoder.decode(new byte[]{}), 188744010L);
				add(StringDecoder.decode(new byte[]{}), 188744011L);
				add(StringDecoder.decode(new byte[]{}), 188744012L);
				add(StringDecoder.decode(new byte[]{}), 188744013L);
				add(StringDecoder.decode(new byte[]{}), 188744014L);
				add(StringDecoder.decode(new byte[]{}), 188744015L);
				add(StringDecoder.decode(new byte[]{}), 188743737L);
				add(StringDecoder.decode(new byte[]{}), 188744016L);
				add(StringDecoder.decode(new byte[]{}), 188743740L);
				add(StringDecoder.decode(new byte[]{}), 188743743L);
				add(StringDecoder.decode(new byte[]{}), 188743746L);
				add(StringDecoder.decode(new byte[]{}), 188743747L);
				add(StringDecoder.decode(new byte[]{}), 188743748L);
				add(StringDecoder.decode(new byte[]{}), 188743749L);
			}
		});
	}

	/**
	 * The constructor is private and nothing here calls it, so no instance of NumericIdRegistry is
	 * created. Its effect comes only from the static initializer, which the JVM runs at most once
	 * per class loader when the class is first initialized.
	 */
	private NumericIdRegistry() {}
}
