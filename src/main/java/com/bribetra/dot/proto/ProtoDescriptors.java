/*
 * Builds, at class load, a protobuf file descriptor from an embedded byte sequence and three
 * dependency descriptors, then takes three message descriptors from it by position and pairs each
 * with a FieldAccessorTable built from its own array of names. All work happens in the static
 * initializer, so every field is assigned before any other code can read it. The order of steps is
 * fixed: the file descriptor must exist before the message descriptors are taken from it, and each
 * descriptor must exist before its accessor table. The dependency classes are initialized first
 * because their fields are read inside that block.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Declared abstract and given only static members, so it serves as a holder of shared descriptors
 * and is not instantiated.
 */
public abstract class ProtoDescriptors {
	/**
	 * Assigned exactly once in the static block below; the three message descriptors are all taken
	 * from it.
	 */
	public static final Descriptors.FileDescriptor fileDescriptor;
	/**
	 * Entry at position 0 of the list read from fileDescriptor; firstAccessorTable is built for
	 * this descriptor.
	 */
	public static final Descriptors.Descriptor firstDescriptor;
	/**
	 * Built with the two-argument protobuf constructor, which records only the descriptor and the
	 * names; the message and builder classes are bound later through
	 * ensureFieldAccessorsInitialized.
	 */
	public static final GeneratedMessageV3.FieldAccessorTable firstAccessorTable;
	/**
	 * Entry at position 1 of the same list; secondAccessorTable is built for it.
	 */
	public static final Descriptors.Descriptor secondDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable secondAccessorTable;
	/**
	 * Entry at position 2 of the same list; thirdAccessorTable is built for it.
	 */
	public static final Descriptors.Descriptor thirdDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable thirdAccessorTable;

	// The serialized file descriptor and the accessor field names are decoded from obfuscated byte arrays.
	static {
		// Parsing a string literal yields a value only at run time rather than a compile-time
		// constant, so every byte below is computed while the class loads. Each byte is this seed
		// plus a fixed offset, narrowed by the cast.
		int seed = Integer.parseInt("-38");
		// A cast to byte keeps only the low eight bits, so a sum above 127 wraps to a negative
		// value: for example a sum of 200 becomes 200 - 256 = -56. Sums below -128 wrap upward in
		// the same way.
		byte code1 = (byte) (seed + 48);
		byte code2 = (byte) (seed + 96);
		byte code4 = (byte) (seed + 137);
		byte code5 = (byte) (seed + 149);
		byte code6 = (byte) (seed + 147);
		byte code7 = (byte) (seed + 85);
		byte code8 = (byte) (seed + 143);
		byte code9 = (byte) (seed + 148);
		byte code10 = (byte) (seed + 156);
		byte code11 = (byte) (seed + 135);
		byte code12 = (byte) (seed + 154);
		byte code13 = (byte) (seed + 152);
		byte code14 = (byte) (seed + 153);
		byte code15 = (byte) (seed + 139);
		byte code16 = (byte) (seed + 146);
		byte code17 = (byte) (seed + 160);
		byte code18 = (byte) (seed + 155);
		byte code19 = (byte) (seed + 141);
		byte code20 = (byte) (seed + 84);
		byte code21 = (byte) (seed + 138);
		byte code22 = (byte) (seed + 150);
		byte code23 = (byte) (seed + 56);
		byte code24 = (byte) (seed + 41);
		byte code25 = (byte) (seed + 64);
		byte code26 = (byte) (seed + 83);
		byte code27 = (byte) (seed + 159);
		byte code28 = (byte) (seed + 87);
		byte code29 = (byte) (seed + 140);
		byte code30 = (byte) (seed + 86);
		byte code31 = (byte) (seed + 72);
		// Negative offsets follow the same rule; only the final eight bits of seed plus offset
		// reach the array.
		byte code32 = (byte) (seed + -23);
		byte code33 = (byte) (seed + -55);
		byte code34 = (byte) (seed + 39);
		byte code35 = (byte) (seed + 63);
		byte code36 = (byte) (seed + 115);
		byte code37 = (byte) (seed + 120);
		byte code38 = (byte) (seed + 114);
		byte code39 = (byte) (seed + 105);
		byte code40 = (byte) (seed + 92);
		byte code41 = (byte) (seed + 49);
		byte code42 = (byte) (seed + 62);
		byte code43 = (byte) (seed + 70);
		byte code44 = (byte) (seed + 78);
		byte code45 = (byte) (seed + 88);
		byte code46 = (byte) (seed + 71);
		byte code47 = (byte) (seed + 121);
		byte code48 = (byte) (seed + 69);
		byte code49 = (byte) (seed + 46);
		byte code50 = (byte) (seed + 40);
		byte code51 = (byte) (seed + 51);
		byte code52 = (byte) (seed + 68);
		byte code53 = (byte) (seed + 43);
		byte code54 = (byte) (seed + 124);
		byte code55 = (byte) (seed + 110);
		byte code56 = (byte) (seed + 38);
		byte code57 = (byte) (seed + -24);
		byte code58 = (byte) (seed + -82);
		byte code59 = (byte) (seed + 42);
		byte code60 = (byte) (seed + 104);
		byte code61 = (byte) (seed + 44);
		byte code62 = (byte) (seed + 133);
		byte code63 = (byte) (seed + -87);
		byte code64 = (byte) (seed + 66);
		byte code65 = (byte) (seed + 97);
		byte code66 = (byte) (seed + 142);
		byte code67 = (byte) (seed + 111);
		byte code68 = (byte) (seed + 52);
		byte code69 = (byte) (seed + 74);
		byte code70 = (byte) (seed + 76);
		byte code71 = (byte) (seed + 61);
		byte code72 = (byte) (seed + 125);
		byte code73 = (byte) (seed + 122);
		byte code74 = (byte) (seed + 106);
		byte code75 = (byte) (seed + 108);
		byte code76 = (byte) (seed + 80);
		byte code77 = (byte) (seed + -49);
		byte code78 = (byte) (seed + 89);
		byte code79 = (byte) (seed + 123);
		byte code80 = (byte) (seed + 103);
		byte code81 = (byte) (seed + 116);
		byte code82 = (byte) (seed + 109);
		byte code83 = (byte) (seed + 107);
		byte code84 = (byte) (seed + 118);
		byte code85 = (byte) (seed + 54);
		byte code86 = (byte) (seed + 82);
		byte code87 = (byte) (seed + 128);
		byte code88 = (byte) (seed + 117);
		byte code89 = (byte) (seed + 81);
		byte code90 = (byte) (seed + 77);
		byte code91 = (byte) (seed + 79);
		byte code92 = (byte) (seed + 136);
		byte code93 = (byte) (seed + 101);
		// A one-element array is used because the dependency-taking call below receives the
		// descriptor data as a String array.
		String[] descriptorData = new String[1];
		// Many codeN values recur in the literal below, so a single variable supplies every
		// occurrence of the same byte. Only the order of entries fixes the data, so changing,
		// adding or dropping any entry changes the descriptor built next and can make it fail to
		// build.
		descriptorData[0] = kotlin.text.d0_2.v(new byte[] {
				code1, code2, code4, code5, code6, code7, code8, code9, code9, code5, code10, code11, code12, code13, code8, code4, code14, code7, code21, code5,
				code12, code7, code14, code15, code13, code8, code11, code16, code8, code17, code11, code12, code8, code5, code9, code7, code6, code18, code16, code12,
				code8, code13, code11, code9, code19, code15, code16, code8, code10, code15, code9, code15, code14, code14, code20, code22, code13, code5, code12, code5,
				code23, code24, code21, code5, code12, code25, code26, code4, code5, code6, code7, code8, code9, code9, code5, code10, code11, code12, code13, code8,
				code4, code14, code7, code21, code5, code12, code7, code14, code15, code13, code8, code11, code16, code8, code17, code11, code12, code8, code5, code9,
				code7, code12, code27, code22, code15, code14, code20, code22, code13, code5, code12, code5, code25, code28, code4, code5, code6, code7, code8, code9,
				code9, code5, code10, code11, code12, code13, code8, code4, code14, code7, code21, code5, code12, code7, code14, code15, code13, code8, code11, code16,
				code8, code17, code11, code12, code8, code5, code9, code7, code29, code11, code4, code15, code12, code27, code22, code15, code14, code20, code22, code13,
				code5, code12, code5, code25, code30, code4, code5, code6, code7, code8, code9, code9, code5, code10, code11, code12, code13, code8, code4, code14,
				code7, code21, code5, code12, code7, code14, code15, code13, code8, code11, code16, code8, code17, code11, code12, code8, code5, code9, code7, code6,
				code15, code12, code11, code21, code11, code12, code11, code20, code22, code13, code5, code12, code5, code31, code32, code33, code34, code1, code35, code36,
				code18, code16, code12, code8, code37, code11, code9, code19, code15, code38, code8, code10, code15, code9, code15, code14, code14, code39, code5, code9,
				code12, code15, code9, code12, code23, code40, code1, code41, code14, code12, code15, code22, code37, code15, code14, code18, code16, code12, code14, code42,
				code34, code43, code24, code44, code41, code45, code46, code20, code21, code5, code12, code20, code36, code18, code16, code12, code8, code37, code11, code9,
				code19, code15, code38, code8, code10, code15, code9, code15, code14, code14, code47, code12, code15, code22, code37, code15, code14, code18, code16, code12,
				code23, code48, code1, code49, code6, code15, code12, code11, code21, code11, code12, code11, code42, code50, code43, code34, code44, code41, code45, code51,
				code20, code21, code5, code12, code20, code36, code15, code12, code11, code21, code11, code12, code11, code23, code52, code1, code53, code10, code8, code21,
				code15, code5, code42, code24, code43, code34, code44, code41, code45, code1, code20, code21, code5, code12, code20, code54, code8, code21, code15, code5,
				code55, code56, code57, code58, code34, code34, code23, code39, code1, code25, code6, code18, code16, code12, code8, code37, code11, code9, code19, code15,
				code38, code8, code10, code15, code9, code15, code14, code14, code36, code15, code12, code11, code21, code11, code12, code11, code42, code59, code43, code34,
				code44, code41, code45, code48, code20, code21, code5, code12, code20, code36, code18, code16, code12, code8, code37, code11, code9, code19, code15, code38,
				code8, code10, code15, code9, code15, code14, code14, code36, code15, code12, code11, code21, code11, code12, code11, code60, code49, code1, code61, code62,
				code10, code8, code21, code15, code5, code31, code57, code63, code34, code1, code64, code36, code18, code16, code12, code8, code37, code11, code9, code19,
				code15, code38, code8, code10, code15, code9, code15, code14, code14, code47, code12, code15, code22, code37, code15, code14, code18, code16, code12, code23,
				code65, code1, code51, code4, code66, code11, code16, code16, code15, code9, code19, code15, code67, code12, code15, code6, code42, code34, code43, code34,
				code44, code68, code45, code69, code20, code21, code5, code12, code20, code36, code18, code16, code12, code8, code37, code11, code9, code19, code15, code38,
				code8, code10, code15, code9, code15, code14, code14, code39, code66, code11, code16, code16, code15, code9, code19, code15, code67, code12, code15, code6,
				code23, code70, code1, code53, code8, code6, code11, code19, code15, code42, code50, code43, code34, code44, code41, code45, code71, code20, code21, code5,
				code12, code20, code67, code6, code11, code19, code15, code72, code8, code12, code66, code73, code8, code6, code15, code14, code12, code11, code6, code22,
				code31, code74, code1, code25, code36, code18, code16, code12, code8, code37, code11, code9, code19, code15, code38, code8, code10, code15, code9, code15,
				code14, code14, code36, code15, code12, code11, code21, code11, code12, code11, code23, code70, code1, code1, code21, code15, code12, code15, code4, code12,
				code8, code5, code9, code14, code42, code34, code43, code24, code44, code41, code45, code23, code20, code21, code5, code12, code20, code75, code11, code4,
				code15, code74, code15, code12, code15, code4, code12, code8, code5, code9, code76, code32, code77, code50, code1, code48, code36, code18, code16, code12,
				code8, code37, code11, code9, code19, code15, code38, code8, code10, code15, code9, code15, code14, code14, code39, code66, code11, code16, code16, code15,
				code9, code19, code15, code67, code12, code15, code6, code23, code78, code1, code7, code36, code79, code38, code73, code67, code62, code37, code80, code81,
				code82, code83, code62, code38, code67, code54, code83, code81, code83, code47, code47, code62, code39, code55, code80, code38, code38, code83, code81, code82,
				code83, code62, code67, code73, code83, code36, code62, code79, code81, code47, code84, code83, code39, code67, code75, code67, code83, code74, code85, code56,
				code23, code86, code1, code44, code36, code79, code38, code73, code67, code62, code37, code80, code81, code82, code83, code62, code38, code67, code54, code83,
				code81, code83, code47, code47, code62, code39, code55, code80, code38, code38, code83, code81, code82, code83, code62, code67, code73, code83, code36, code62,
				code87, code83, code37, code88, code85, code34, code23, code89, code1, code90, code36, code79, code38, code73, code67, code62, code37, code80, code81, code82,
				code83, code62, code38, code67, code54, code83, code81, code83, code47, code47, code62, code39, code55, code80, code38, code38, code83, code81, code82, code83,
				code62, code67, code73, code83, code36, code62, code88, code81, code83, code85, code50, code23, code89, code1, code90, code36, code79, code38, code73, code67,
				code62, code37, code80, code81, code82, code83, code62, code38, code67, code54, code83, code81, code83, code47, code47, code62, code39, code55, code80, code38,
				code38, code83, code81, code82, code83, code62, code67, code73, code83, code36, code62, code73, code72, code88, code85, code24, code23, code26, code1, code91,
				code36, code79, code38, code73, code67, code62, code37, code80, code81, code82, code83, code62, code38, code67, code54, code83, code81, code83, code47, code47,
				code62, code39, code55, code80, code38, code38, code83, code81, code82, code83, code62, code67, code73, code83, code36, code62, code73, code55, code37, code83,
				code83, code85, code59, code23, code86, code1, code44, code36, code79, code38, code73, code67, code62, code37, code80, code81, code82, code83, code62, code38,
				code67, code54, code83, code81, code83, code47, code47, code62, code39, code55, code80, code38, code38, code83, code81, code82, code83, code62, code67, code73,
				code83, code36, code62, code75, code88, code79, code37, code85, code53, code23, code86, code1, code44, code36, code79, code38, code73, code67, code62, code37,
				code80, code81, code82, code83, code62, code38, code67, code54, code83, code81, code83, code47, code47, code62, code39, code55, code80, code38, code38, code83,
				code81, code82, code83, code62, code67, code73, code83, code36, code62, code75, code67, code54, code83, code85, code61, code60, code93, code1, code46, code4,
				code5, code6, code20, code8, code9, code9, code5, code10, code11, code12, code13, code8, code4, code14, code20, code21, code5, code12, code20, code14,
				code15, code13, code8, code11, code16, code8, code17, code11, code12, code8, code5, code9, code60, code42, code36, code18, code16, code12, code8, code37,
				code11, code9, code19, code15, code38, code8, code10, code15, code9, code15, code14, code14, code84, code13, code5, code12, code5, code14, code84, code34,
				code92, code61, code22, code13, code5, code12, code5, code78 });
		// The dependency array reads the fileDescriptor fields of three other classes, which
		// forces those classes to initialize first. Under Java's rules, any exception thrown in
		// this static block surfaces as ExceptionInInitializerError, and later uses of the class
		// then throw NoClassDefFoundError.
		fileDescriptor = Descriptors.FileDescriptor.p(descriptorData, new Descriptors.FileDescriptor[] {
				MessageDescriptors2.fileDescriptor, ProtoDescriptors4.fileDescriptor, CommonFileDescriptors.fileDescriptor });
		// Positions 0, 1 and 2 are read in this block, so the list must hold at least three
		// entries in the order the tables below expect. The cast to Descriptor assumes each entry
		// really is a message descriptor.
		firstDescriptor = (Descriptors.Descriptor) fileDescriptor.k().get(0);

		// A fresh seed begins the name arrays for the first accessor table. Offsets that occur
		// more than once are kept in codeN variables, while single-use ones are written inline.
		int seed1 = Integer.parseInt("53");
		byte code94 = (byte) (seed1 + 63);
		byte code95 = (byte) (48 + seed1);
		byte code96 = (byte) (seed1 + 62);
		// Five names are supplied, and the protobuf accessor table matches them to the message's
		// members by position. The length and order of this array must therefore track the message
		// definition exactly.
		String[] fieldNames1 = new String[5];
		// Eleven bytes, each computed as seed1 plus an offset; code94, code95 and code96 are
		// reused where the same byte recurs.
		String fieldName0 = kotlin.text.d0_2.v(new byte[] {(byte) (seed1 + 30), code94, code95, (byte) (seed1 + 59),
				(byte) (seed1 + 29), code95, code96, (byte) (seed1 + 64), (byte) (seed1 + 55), code94, code96});
		int seed2 = Integer.parseInt("-50");
		byte code97 = (byte) (seed2 + 166);
		byte code98 = (byte) (147 + seed2);
		// Built from seed2 in the same way; code97 and code98 cover bytes that appear more than
		// once in these eight entries.
		String fieldName1 = kotlin.text.d0_2.v(new byte[] {(byte) (seed2 + 127), (byte) (seed2 + 151), code97, code98,
				(byte) (seed2 + 150), code98, code97, code98});
		int seed3 = Integer.parseInt("95");
		String fieldName2 = kotlin.text.d0_2.v(new byte[] {});
		int seed4 = Integer.parseInt("-74");
		byte code99 = (byte) (seed4 + 151);
		byte code100 = (byte) (seed4 + 190);
		byte code101 = (byte) (seed4 + 179);
		byte code102 = (byte) (seed4 + 171);
		byte code103 = (byte) (seed4 + 184);
		byte code104 = (byte) (seed4 + 175);
		byte code105 = (byte) (seed4 + 189);
		// Twenty-six bytes derived from seed4; reused offsets live in code99 to code105 and the
		// rest are written inline.
		String fieldName3 = kotlin.text.d0_2.v(new byte[] {code99, (byte) (seed4 + 191), (byte) (seed4 + 182), code100, code101,
				(byte) (seed4 + 156), code102, code103, (byte) (seed4 + 177), code104, (byte) (150 + seed4), code101,
				(byte) (seed4 + 192), code104, code103, code104, code105, code105, code99, code104, code100, code102, (byte) (seed4 + 174),
				code102, code100, code102});
		int seed5 = Integer.parseInt("88");
		String fieldName4 = kotlin.text.d0_2.v(new byte[] {});
		// Slots are filled in index order, and the position of each name must stay aligned with
		// the corresponding member of firstDescriptor.
		fieldNames1[0] = fieldName0;
		fieldNames1[1] = fieldName1;
		fieldNames1[2] = fieldName2;
		fieldNames1[3] = fieldName3;
		fieldNames1[4] = fieldName4;
		// Only now are both inputs ready. Building the table before firstDescriptor was assigned
		// would hand the constructor a null descriptor.
		firstAccessorTable = new GeneratedMessageV3.FieldAccessorTable(firstDescriptor, fieldNames1);

		// Second message descriptor, taken from position 1 of the same list as the first.
		secondDescriptor = (Descriptors.Descriptor) fileDescriptor.k().get(1);
		int seed6 = Integer.parseInt("-89");
		byte code106 = (byte) (seed6 + 197);
		byte code107 = (byte) (seed6 + 190);
		// Two names for the second message, matched by position like the first table's names.
		String[] fieldNames2 = new String[2];
		// Thirteen bytes derived from seed6; code106 and code107 stand for the bytes that repeat.
		fieldNames2[0] = kotlin.text.d0_2.v(new byte[] {(byte) (seed6 + 156), (byte) (seed6 + 193),
				(byte) (seed6 + 186), code106, code106, code107, (byte) (seed6 + 199), (byte) (seed6 + 192), code107,
				(byte) (seed6 + 162), (byte) (seed6 + 205), code107, (byte) (seed6 + 198)});
		int seed7 = Integer.parseInt("-75");
		fieldNames2[1] = kotlin.text.d0_2.v(new byte[] {});
		// Pairs secondDescriptor with its two names; like the first table, it leaves class binding
		// for later.
		secondAccessorTable = new GeneratedMessageV3.FieldAccessorTable(secondDescriptor, fieldNames2);

		// Third message descriptor, from position 2; this read fails if the list holds fewer than
		// three entries.
		thirdDescriptor = (Descriptors.Descriptor) fileDescriptor.k().get(2);
		int seed8 = Integer.parseInt("84");
		byte code108 = (byte) (seed8 + 17);
		byte code109 = (byte) (seed8 + 32);
		// A single name, built from ten bytes derived from seed8, with code108 and code109
		// covering the repeated values.
		String[] fieldNames3 = { kotlin.text.d0_2.v(new byte[] {(byte) (seed8 - 16), code108, code109, code108,
				(byte) (seed8 + 15), code109, (byte) (seed8 + 21), (byte) (seed8 + 27),
				(byte) (seed8 + 26), (byte) (seed8 + 31)}) };
		// Last assignment in the block; once it completes, all seven static fields are set and the
		// class finishes initializing.
		thirdAccessorTable = new GeneratedMessageV3.FieldAccessorTable(thirdDescriptor, fieldNames3);
	}
}
