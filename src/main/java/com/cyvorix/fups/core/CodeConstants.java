/*
 * Defines a fixed set of named int constants, each holding exactly the number written in its name,
 * so other code can use a name instead of a bare literal. Every field is static final with a
 * literal initializer, so each is a compile-time constant. javac copies these values into the
 * calling classes, and they can serve as switch case labels. A changed value therefore reaches
 * callers only once those callers are recompiled too.
 */
package com.cyvorix.fups.core;

/**
 * Only static constants are declared here, so nothing depends on an instance. The 113 values are
 * all distinct, which lets any mix of them share one switch without duplicate-label errors. A new
 * constant that reused an existing number would break any switch that names both.
 */
public class CodeConstants {
    /**
     * From here to CODE_174 the lines alternate between two rising runs, one from 38 to 98 and one
     * from 127 to 174. A constant's position therefore says little about its neighbours, so look a
     * value up by name rather than by place.
     */
    public static final int CODE_38 = 38;
    public static final int CODE_127 = 127;
    public static final int CODE_39 = 39;
    public static final int CODE_128 = 128;
    public static final int CODE_40 = 40;
    public static final int CODE_129 = 129;
    public static final int CODE_41 = 41;
    public static final int CODE_131 = 131;
    public static final int CODE_42 = 42;
    public static final int CODE_132 = 132;
    public static final int CODE_44 = 44;
    public static final int CODE_133 = 133;
    public static final int CODE_47 = 47;
    public static final int CODE_134 = 134;
    public static final int CODE_48 = 48;
    public static final int CODE_135 = 135;
    public static final int CODE_49 = 49;
    public static final int CODE_136 = 136;
    public static final int CODE_50 = 50;
    public static final int CODE_137 = 137;
    public static final int CODE_56 = 56;
    public static final int CODE_139 = 139;
    public static final int CODE_58 = 58;
    public static final int CODE_140 = 140;
    public static final int CODE_60 = 60;
    public static final int CODE_143 = 143;
    public static final int CODE_61 = 61;
    public static final int CODE_144 = 144;
    public static final int CODE_63 = 63;
    public static final int CODE_146 = 146;
    public static final int CODE_66 = 66;
    public static final int CODE_148 = 148;
    public static final int CODE_69 = 69;
    public static final int CODE_149 = 149;
    public static final int CODE_70 = 70;
    public static final int CODE_150 = 150;
    public static final int CODE_71 = 71;
    public static final int CODE_151 = 151;
    public static final int CODE_72 = 72;
    public static final int CODE_153 = 153;
    public static final int CODE_73 = 73;
    public static final int CODE_154 = 154;
    public static final int CODE_74 = 74;
    public static final int CODE_155 = 155;
    public static final int CODE_75 = 75;
    public static final int CODE_156 = 156;
    public static final int CODE_76 = 76;
    public static final int CODE_157 = 157;
    public static final int CODE_77 = 77;
    public static final int CODE_158 = 158;
    public static final int CODE_78 = 78;
    public static final int CODE_159 = 159;
    public static final int CODE_79 = 79;
    public static final int CODE_160 = 160;
    public static final int CODE_81 = 81;
    public static final int CODE_161 = 161;
    public static final int CODE_82 = 82;
    public static final int CODE_162 = 162;
    public static final int CODE_83 = 83;
    public static final int CODE_164 = 164;
    public static final int CODE_87 = 87;
    public static final int CODE_167 = 167;
    public static final int CODE_88 = 88;
    public static final int CODE_170 = 170;
    public static final int CODE_89 = 89;
    public static final int CODE_171 = 171;
    public static final int CODE_97 = 97;
    public static final int CODE_172 = 172;
    public static final int CODE_98 = 98;
    public static final int CODE_174 = 174;
    /**
     * From CODE_99 through CODE_126 the values rise one per line, though the range has gaps such
     * as 108, 111 and 114.
     */
    public static final int CODE_99 = 99;
    public static final int CODE_100 = 100;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_105 = 105;
    public static final int CODE_106 = 106;
    public static final int CODE_107 = 107;
    public static final int CODE_109 = 109;
    public static final int CODE_110 = 110;
    public static final int CODE_112 = 112;
    public static final int CODE_113 = 113;
    public static final int CODE_116 = 116;
    public static final int CODE_123 = 123;
    public static final int CODE_125 = 125;
    public static final int CODE_126 = 126;
    /**
     * The last block covers 0 to 37 in rising order with gaps; for example, 11 to 14 are absent.
     * The whole set spans 0 to 174 but is not one contiguous range.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_15 = 15;
    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;
    public static final int CODE_19 = 19;
    public static final int CODE_20 = 20;
    public static final int CODE_25 = 25;
    public static final int CODE_27 = 27;
    public static final int CODE_28 = 28;
    public static final int CODE_29 = 29;
    public static final int CODE_30 = 30;
    public static final int CODE_32 = 32;
    public static final int CODE_33 = 33;
    public static final int CODE_34 = 34;
    public static final int CODE_36 = 36;
    /**
     * CODE_37 is followed in value by CODE_38 at the top of the class, so the values from 36 to 42
     * run without a gap across the two blocks.
     */
    public static final int CODE_37 = 37;
}
