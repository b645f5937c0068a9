/*
 * Holds a fixed table from string names to int codes, built once during class initialization and
 * reached through one shared instance. Callers get the instance with getInstance and then call
 * getCode, which reads the static table and returns -1 for names that are not in it. The table is
 * filled by buildCodes from the static initializer, and no method in this class changes it
 * afterwards, so every lookup sees the same contents.
 */
package com.aspose.tasks;

class CodeLookup
{
	/**
	 * Created during class initialization before the static block that fills codes, because static
	 * initializers run in textual order. The constructor must therefore not read codes, which is
	 * still null at that moment.
	 */
	private static final CodeLookup instance = new CodeLookup();
	
	/**
	 * Assigned once by the static initializer below; no method here adds or removes entries
	 * afterwards, so the mapping stays fixed for the life of the class.
	 */
	private static final com.aspose.tasks.private_.collection.GenericDictionary<String, Integer> codes;


	/**
	 * Private, so the shared instance is the only one. It keeps no state of its own because the
	 * table lives in a static field.
	 */
	private CodeLookup()
	{
	}

	/**
	 * Calling this forces class initialization, which finishes buildCodes before the instance is
	 * returned, so the table is already filled when getCode is called on the result.
	 */
	public static CodeLookup getInstance()
	{
		return instance;
	}

	// Returns -1 when the name has no mapped code.
	public final int getCode(String code)
	{
		// Checks containsKey first so a missing name gives the sentinel instead of reaching
		// get_Item, whose Integer result is unboxed by the int cast. The sentinel cannot be
		// mistaken for a real code because every value stored by buildCodes is positive, between
		// 188743731 and 188744016.
		return codes.containsKey(code) ? (int)codes.get_Item(code) : -1;
	}

	/**
	 * If building the table throws, class initialization fails, and later uses of this class fail
	 * with it instead of seeing a partial table.
	 */
	static
	{
		codes = buildCodes();
	}

	/**
	 * The declared type is the GenericDictionary interface, but the object is a Dictionary from a
	 * separate collections package. This class uses only addItem, containsKey and get_Item on it.
	 */
	private static com.aspose.tasks.private_.collection.GenericDictionary<String, Integer> buildCodes()
	{
		com.aspose.tasks.private_.collection.GenericDictionary<String, Integer> res =
				new com.aspose.tasks.private_.collections.Dictionary<String, Integer>();
		// Each entry pairs a name from StringDecoder.decode with an int code. To add a mapping,
		// append another addItem call; getCode finds it once the class has been initialized. This
		// first group holds 188743783 to 188743788, 188743938 to 188743961, 188743733 to 188743745
		// in steps of three, and 188743963 to 188743967 in steps of two.
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743786);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743787);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743788);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743938);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743939);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743940);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743941);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743942);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743943);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743944);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743945);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743946);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743947);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743948);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743949);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743950);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743951);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743952);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743953);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743954);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743783);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743784);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743785);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743955);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743956);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743957);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743958);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743959);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743960);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743961);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743733);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743736);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743739);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743742);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743745);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743963);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743965);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743967);
		
		// This group holds 188743969, 188743971, the run 188743767 to 188743771, the run 188743982
		// to 188743996, and 188743732. The blank lines only separate groups and have no effect on
		// the table.
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743969);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743971);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743767);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743768);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743769);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743770);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743771);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743982);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743983);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743984);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743985);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743986);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743987);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743988);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743989);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743990);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743991);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743992);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743993);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743994);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743995);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743996);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743732);


		// Codes here step by three (188743735 to 188743744, then 188743731 to 188743746) or by two
		// (188743962 to 188743970). They then run consecutively from 188743747 to 188743750 and
		// from 188743997 to 188744001.
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743735);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743738);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743741);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743744);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743962);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743964);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743966);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743968);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743970);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743731);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743734);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743737);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743740);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743743);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743746);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743747);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743748);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743749);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743750);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743997);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743998);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743999);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188744000);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188744001);

		
		// Consecutive codes 188744002 through 188744016, the highest values in the table.
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188744002);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188744003);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188744004);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188744005);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188744006);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188744007);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188744008);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188744009);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188744010);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188744011);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188744012);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188744013);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188744014);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188744015);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188744016);
		
		
		// Two consecutive runs, 188743752 to 188743761 and 188743972 to 188743981.
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743752);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743753);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743754);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743755);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743756);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743757);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743758);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743759);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743760);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743761);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743972);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743973);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743974);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743975);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743976);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743977);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743978);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743979);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)	188743980);
		res.addItem(StringDecoder.decode(new byte[]{}), (int)188743981);
		// Handed back to the static initializer, which stores it in codes; this method keeps no
		// other reference to the dictionary.
		return res;
	}
}
