/*
 * Holds only int constants whose names end in their own value, with NEG standing for a minus sign;
 * the class has no methods or state, and nothing here says what any value means.
 */
package com.ixvavel.sixninexiu.common.util;

public class StatusCodes {
    /**
     * Declaration order is not numeric, so find a constant by its name rather than by its
     * position. Because each name carries its value, changing a number without renaming the
     * constant leaves a name that no longer matches its value.
     */
    public static final int CODE_19 = 19;
    public static final int CODE_80 = 80;
    public static final int CODE_20 = 20;
    public static final int CODE_81 = 81;
    public static final int CODE_21 = 21;
    /**
     * These are compile-time constants, so the Java compiler copies each value into the classes
     * that use it; after changing a value, every class that reads it must be recompiled or it
     * keeps the old number.
     */
    public static final int CODE_1007 = 1007;
    public static final int CODE_22 = 22;
    public static final int CODE_212 = 212;
    public static final int CODE_23 = 23;
    public static final int CODE_210 = 210;
    public static final int CODE_24 = 24;
    public static final int CODE_74 = 74;
    public static final int CODE_25 = 25;
    public static final int CODE_86 = 86;
    public static final int CODE_26 = 26;
    public static final int CODE_135 = 135;
    public static final int CODE_78 = 78;
    public static final int CODE_221 = 221;
    public static final int CODE_27 = 27;
    public static final int CODE_222 = 222;
    public static final int CODE_31 = 31;
    public static final int CODE_132 = 132;
    public static final int CODE_34 = 34;
    public static final int CODE_240 = 240;
    public static final int CODE_35 = 35;
    public static final int CODE_335 = 335;
    public static final int CODE_36 = 36;
    public static final int CODE_421 = 421;
    public static final int CODE_201 = 201;
    public static final int CODE_501 = 501;
    public static final int CODE_38 = 38;
    public static final int CODE_336 = 336;
    public static final int CODE_39 = 39;
    public static final int CODE_505 = 505;
    public static final int CODE_40 = 40;
    public static final int CODE_508 = 508;
    public static final int CODE_41 = 41;
    public static final int CODE_510 = 510;
    public static final int CODE_42 = 42;
    public static final int CODE_511 = 511;
    public static final int CODE_49 = 49;
    public static final int CODE_406 = 406;
    public static final int CODE_48 = 48;
    public static final int CODE_407 = 407;
    public static final int CODE_45 = 45;
    public static final int CODE_410 = 410;
    public static final int CODE_46 = 46;
    public static final int CODE_408 = 408;
    public static final int CODE_47 = 47;
    public static final int CODE_452 = 452;
    public static final int CODE_51 = 51;
    public static final int CODE_450 = 450;
    public static final int CODE_451 = 451;
    /**
     * Since field names must be unique and each value matches its name, no two constants share a
     * value, so a switch using several of them as cases cannot fail with duplicate labels.
     */
    public static final int CODE_1 = 1;
    public static final int CODE_56 = 56;
    public static final int CODE_516 = 516;
    public static final int CODE_1000 = 1000;
    public static final int CODE_50 = 50;
    public static final int CODE_515 = 515;
    public static final int CODE_1001 = 1001;
    public static final int CODE_57 = 57;
    public static final int CODE_500 = 500;
    public static final int CODE_1100 = 1100;
    public static final int CODE_59 = 59;
    public static final int CODE_518 = 518;
    public static final int CODE_1101 = 1101;
    public static final int CODE_61 = 61;
    public static final int CODE_520 = 520;
    public static final int CODE_2 = 2;
    public static final int CODE_62 = 62;
    public static final int CODE_1013 = 1013;
    public static final int CODE_1002 = 1002;
    public static final int CODE_63 = 63;
    public static final int CODE_521 = 521;
    public static final int CODE_3 = 3;
    public static final int CODE_219 = 219;
    /**
     * CODE_NEG34 and CODE_NEG33 are the only values below zero, at -34 and -33.
     */
    public static final int CODE_NEG34 = -34;
    public static final int CODE_NEG33 = -33;
    public static final int CODE_71 = 71;
    public static final int CODE_4310 = 4310;
    public static final int CODE_3001 = 3001;
    public static final int CODE_79 = 79;
    public static final int CODE_4 = 4;
    public static final int CODE_82 = 82;
    public static final int CODE_4001 = 4001;
    public static final int CODE_90 = 90;
    public static final int CODE_5 = 5;
    public static final int CODE_94 = 94;
    public static final int CODE_6 = 6;
    public static final int CODE_200 = 200;
    public static final int CODE_7 = 7;
    public static final int CODE_95 = 95;
    public static final int CODE_8 = 8;
    public static final int CODE_96 = 96;
    public static final int CODE_9 = 9;
    public static final int CODE_97 = 97;
    public static final int CODE_10 = 10;
    public static final int CODE_92 = 92;
    public static final int CODE_11 = 11;
    public static final int CODE_93 = 93;
    public static final int CODE_12 = 12;
    public static final int CODE_98 = 98;
    public static final int CODE_13 = 13;
    public static final int CODE_99 = 99;
    public static final int CODE_14 = 14;
    public static final int CODE_1008 = 1008;
    public static final int CODE_15 = 15;
    public static final int CODE_1010 = 1010;
    public static final int CODE_16 = 16;
    public static final int CODE_1011 = 1011;
    public static final int CODE_17 = 17;
    public static final int CODE_1009 = 1009;
    public static final int CODE_18 = 18;
    public static final int CODE_1006 = 1006;
    
    /**
     * The public constructor allows instances, but an instance holds nothing; read the constants
     * through the class name.
     */
    public StatusCodes() {
    }
}
