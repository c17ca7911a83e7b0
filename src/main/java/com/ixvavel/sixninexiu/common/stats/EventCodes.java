/*
 * Holds the statistics event codes as public compile-time constants. Most are digit strings whose
 * field name repeats the value, two are int, and two are text prefixes. Because they are static
 * final literals, the compiler copies each value into every class that reads it, so changing a
 * value takes effect only after those callers are rebuilt.
 */
package com.ixvavel.sixninexiu.common.stats;

/**
 * 统计事件code
 */
public class EventCodes {

    /**
     * code
     */
    public static final String CODE_90021 = "90021";
    /**
     * The fields are not sorted: values of different lengths and ranges sit side by side. Find a
     * code by searching for its digits rather than by its position in the list.
     */
    public static final String CODE_930021 = "930021";
    public static final String CODE_94004 = "94004";
    public static final String CODE_97002 = "97002";
    public static final String CODE_9011 = "9011";

    /**
     * StatisticsUtil.onEvent receives only the string, never the field name. Two fields holding
     * the same digits therefore count as one event to whatever receives them.
     */
    public static final String CODE_51009 = "51009";
    public static final String CODE_999018 = "999018";
    public static final String CODE_999068 = "999068";
    public static final String CODE_999122 = "999122";
    public static final String CODE_999185 = "999185";
    /**
     * For example, CODE_90022 holds "90022", the same digits its name carries. Keeping that match
     * when adding a field lets a search for either the name or the value find the other.
     */
    public static final String CODE_90022 = "90022";
    public static final String CODE_930022 = "930022";
    public static final String CODE_94005 = "94005";
    public static final String CODE_97003 = "97003";
    /**
     * Four-digit and five-digit values share one namespace. "9012" and "90012" would be different
     * codes that differ only in a zero.
     */
    public static final String CODE_9012 = "9012";



    /**
     * 发送广告点击成功
     */
    public static final String AD_CLICK_SUCCESS_CODE = "6661";

    /**
     * 广告点击失败
     */
    public static final String AD_CLICK_FAILURE_CODE = "6662";

    /**
     * Like the ad-click codes above, these are plain Strings. Compare them with equals, or rely on
     * the fact that identical literals are interned, which makes == work only for constants and
     * not for strings built at run time.
     */
    public static final String CODE_999019 = "999019";
    public static final String CODE_999069 = "999069";
    public static final String CODE_999123 = "999123";
    public static final String CODE_999177 = "999177";
    /**
     * A code's length carries no meaning that this class enforces. "90024" and "930023" sit in the
     * same group simply as separate strings.
     */
    public static final String CODE_90024 = "90024";
    public static final String CODE_930023 = "930023";
    public static final String CODE_94006 = "94006";
    public static final String CODE_94017 = "94017";
    public static final String CODE_9013 = "9013";

    /**
     * Each group of declarations is only a visual grouping in the source. Nothing in the class
     * ties the fields of one group together.
     */
    public static final String CODE_999020 = "999020";
    public static final String CODE_999070 = "999070";
    public static final String CODE_999124 = "999124";
    public static final String CODE_999169 = "999169";
    public static final String CODE_90025 = "90025";
    public static final String CODE_930024 = "930024";
    public static final String CODE_94007 = "94007";
    public static final String CODE_94018 = "94018";
    public static final String CODE_9014 = "9014";
    /**
     * CODE_67771, CODE_67772 and CODE_67773 form a run whose members are spread over three
     * consecutive groups. They are found together only by searching on the shared digits.
     */
    public static final String CODE_67771 = "67771";

    public static final String CODE_999021 = "999021";
    public static final String CODE_999071 = "999071";
    public static final String CODE_999125 = "999125";
    public static final String CODE_999170 = "999170";
    public static final String CODE_90026 = "90026";
    public static final String CODE_930025 = "930025";
    public static final String CODE_94008 = "94008";
    public static final String CODE_94019 = "94019";
    public static final String CODE_9015 = "9015";
    public static final String CODE_67772 = "67772";

    /**
     * Values here mix six-digit codes starting with 999 and five-digit ones. A parser that assumed
     * a fixed width would split them wrongly.
     */
    public static final String CODE_999022 = "999022";
    public static final String CODE_999072 = "999072";
    public static final String CODE_999127 = "999127";
    public static final String CODE_999171 = "999171";
    public static final String CODE_90027 = "90027";
    public static final String CODE_93003 = "93003";
    public static final String CODE_94009 = "94009";
    /**
     * "910011" has six digits and is a different code from "91001" in CODE_91001, though they look
     * alike. Check the whole value when picking one.
     */
    public static final String CODE_910011 = "910011";
    public static final String CODE_9016 = "9016";
    public static final String CODE_67773 = "67773";

    public static final String CODE_999023 = "999023";
    public static final String CODE_999073 = "999073";
    public static final String CODE_999128 = "999128";
    public static final String CODE_999172 = "999172";
    public static final String CODE_90028 = "90028";
    public static final String CODE_93004 = "93004";
    public static final String CODE_94010 = "94010";
    public static final String CODE_910012 = "910012";
    public static final String CODE_9017 = "9017";
    /**
     * CODE_92006, CODE_92008 and CODE_92007 appear in that order further down. The declaration
     * order follows no numeric sequence.
     */
    public static final String CODE_92006 = "92006";

    public static final String CODE_999056 = "999056";
    public static final String CODE_999074 = "999074";
    public static final String CODE_999129 = "999129";

    public static final String CODE_90029 = "90029";
    public static final String CODE_93005 = "93005";

    public static final String CODE_94011 = "94011";

    /**
     * "920001" is not "92001": CODE_920001 and CODE_92001 are separate constants whose values
     * differ by one digit.
     */
    public static final String CODE_920001 = "920001";
    public static final String CODE_9018 = "9018";
    public static final String CODE_92008 = "92008";

    public static final String CODE_999024 = "999024";
    public static final String CODE_999075 = "999075";
    public static final String CODE_999130 = "999130";

    public static final String CODE_90030 = "90030";

    public static final String CODE_93006 = "93006";
    public static final String CODE_94012 = "94012";

    public static final String CODE_920002 = "920002";
    /**
     * The CODE_929xx values run from "92900" to "92909", one per group, down through the following
     * blocks.
     */
    public static final String CODE_92900 = "92900";
    public static final String CODE_92007 = "92007";

    public static final String CODE_999025 = "999025";
    public static final String CODE_999076 = "999076";
    public static final String CODE_999131 = "999131";


    public static final String CODE_90031 = "90031";
    public static final String CODE_91001 = "91001";
    public static final String CODE_94013 = "94013";

    public static final String CODE_920003 = "920003";
    public static final String CODE_92901 = "92901";
    /**
     * "81550" and "81551" are declared in successive groups.
     */
    public static final String CODE_81550 = "81550";

    public static final String CODE_999026 = "999026";
    public static final String CODE_999077 = "999077";
    public static final String CODE_999132 = "999132";

    public static final String CODE_90032 = "90032";
    public static final String CODE_91002 = "91002";
    public static final String CODE_94014 = "94014";

    public static final String CODE_920004 = "920004";
    public static final String CODE_92902 = "92902";
    public static final String CODE_81551 = "81551";

    public static final String CODE_999027 = "999027";
    public static final String CODE_999078 = "999078";
    public static final String CODE_999133 = "999133";

    public static final String CODE_90033 = "90033";
    public static final String CODE_91003 = "91003";
    public static final String CODE_94015 = "94015";

    public static final String CODE_920005 = "920005";
    public static final String CODE_92903 = "92903";
    /**
     * The "98xxx" codes continue in later groups through "98015", with some values in that range
     * not declared.
     */
    public static final String CODE_98001 = "98001";

    public static final String CODE_999028 = "999028";
    public static final String CODE_999079 = "999079";
    public static final String CODE_999134 = "999134";

    public static final String CODE_90034 = "90034";
    public static final String CODE_91004 = "91004";
    public static final String CODE_94016 = "94016";

    public static final String CODE_921000 = "921000";
    public static final String CODE_92904 = "92904";
    public static final String CODE_98002 = "98002";

    /**
     * "999083" appears here, while "999080" to "999082" follow in the next groups. The order
     * inside the 999 range is not ascending.
     */
    public static final String CODE_999029 = "999029";
    public static final String CODE_999083 = "999083";
    public static final String CODE_999135 = "999135";

    public static final String CODE_90035 = "90035";
    public static final String CODE_91005 = "91005";
    public static final String CODE_94200 = "94200";

    public static final String CODE_921001 = "921001";
    public static final String CODE_92905 = "92905";
    public static final String CODE_98004 = "98004";

    public static final String CODE_999030 = "999030";
    public static final String CODE_999080 = "999080";
    public static final String CODE_999136 = "999136";

    /**
     * Each of these is a separate String field. Adding one changes nothing else in the class,
     * because no table or count is built from the fields.
     */
    public static final String CODE_90037 = "90037";
    public static final String CODE_91006 = "91006";
    public static final String CODE_94201 = "94201";

    public static final String CODE_921002 = "921002";
    public static final String CODE_92906 = "92906";
    public static final String CODE_98005 = "98005";

    public static final String CODE_999031 = "999031";
    public static final String CODE_999081 = "999081";
    public static final String CODE_999137 = "999137";

    public static final String CODE_90038 = "90038";
    public static final String CODE_91100 = "91100";
    public static final String CODE_94202 = "94202";

    public static final String CODE_921003 = "921003";
    public static final String CODE_92907 = "92907";
    public static final String CODE_98006 = "98006";

    public static final String CODE_999032 = "999032";
    public static final String CODE_999082 = "999082";
    public static final String CODE_999138 = "999138";

    public static final String CODE_90039 = "90039";
    public static final String CODE_91101 = "91101";
    public static final String CODE_94203 = "94203";

    /**
     * CODE_9284 is a four-digit value declared among five- and six-digit neighbours.
     */
    public static final String CODE_9284 = "9284";
    public static final String CODE_92908 = "92908";
    public static final String CODE_98007 = "98007";

    public static final String CODE_999033 = "999033";
    public static final String CODE_999084 = "999084";
    public static final String CODE_999139 = "999139";

    public static final String CODE_90040 = "90040";
    public static final String CODE_91110 = "91110";
    public static final String CODE_94204 = "94204";

    /**
     * Values in the "922000" range are six digits and are separate from "92200"-style five-digit
     * strings.
     */
    public static final String CODE_922000 = "922000";
    public static final String CODE_92909 = "92909";
    public static final String CODE_98008 = "98008";

    public static final String CODE_999034 = "999034";
    public static final String CODE_999085 = "999085";
    public static final String CODE_999140 = "999140";

    public static final String CODE_90041 = "90041";
    public static final String CODE_91111 = "91111";
    public static final String CODE_94205 = "94205";

    public static final String CODE_922001 = "922001";
    public static final String CODE_93201 = "93201";
    public static final String CODE_98009 = "98009";

    public static final String CODE_999035 = "999035";
    public static final String CODE_999086 = "999086";
    public static final String CODE_999141 = "999141";

    public static final String CODE_90042 = "90042";
    public static final String CODE_91112 = "91112";
    public static final String CODE_94206 = "94206";

    public static final String CODE_922002 = "922002";
    public static final String CODE_93202 = "93202";
    public static final String CODE_98010 = "98010";

    public static final String CODE_999036 = "999036";
    public static final String CODE_999087 = "999087";
    public static final String CODE_999142 = "999142";

    public static final String CODE_90043 = "90043";
    public static final String CODE_91113 = "91113";
    public static final String CODE_94207 = "94207";

    /**
     * "901081" and "901082" are six-digit codes distinct from the five-digit "90108" in
     * CODE_90108.
     */
    public static final String CODE_901081 = "901081";
    public static final String CODE_93203 = "93203";
    public static final String CODE_98012 = "98012";

    public static final String CODE_999037 = "999037";
    public static final String CODE_999088 = "999088";
    public static final String CODE_999143 = "999143";

    public static final String CODE_90044 = "90044";
    public static final String CODE_91114 = "91114";
    public static final String CODE_94208 = "94208";

    public static final String CODE_901082 = "901082";
    public static final String CODE_93204 = "93204";
    public static final String CODE_98013 = "98013";

    public static final String CODE_999038 = "999038";
    public static final String CODE_999089 = "999089";
    public static final String CODE_999144 = "999144";

    public static final String CODE_90045 = "90045";
    public static final String CODE_91115 = "91115";
    public static final String CODE_94209 = "94209";

    /**
     * "930000" is not "93000". The six-digit 930xxx run declared here is separate from the
     * five-digit 930xx codes such as CODE_93001.
     */
    public static final String CODE_930000 = "930000";
    public static final String CODE_93205 = "93205";
    public static final String CODE_98014 = "98014";


    /**
     * "999008" and "999006" are declared here, after codes in the 999030s, and are found only by
     * searching, not by numeric order.
     */
    public static final String CODE_999008 = "999008";
    public static final String CODE_999090 = "999090";
    public static final String CODE_999145 = "999145";

    public static final String CODE_90046 = "90046";
    public static final String CODE_91116 = "91116";
    public static final String CODE_94210 = "94210";

    public static final String CODE_930001 = "930001";
    public static final String CODE_93206 = "93206";
    public static final String CODE_98015 = "98015";

    public static final String CODE_999006 = "999006";
    public static final String CODE_999091 = "999091";
    public static final String CODE_999146 = "999146";

    public static final String CODE_90047 = "90047";
    public static final String CODE_91117 = "91117";
    public static final String CODE_94211 = "94211";

    public static final String CODE_930002 = "930002";
    /**
     * The "14xxx" codes run from "14001" to "14005" across the next groups.
     */
    public static final String CODE_14001 = "14001";
    public static final String CODE_99001 = "99001";

    public static final String CODE_999039 = "999039";
    public static final String CODE_999092 = "999092";
    public static final String CODE_999147 = "999147";

    public static final String CODE_90050 = "90050";
    public static final String CODE_91118 = "91118";
    public static final String CODE_94212 = "94212";

    public static final String CODE_930003 = "930003";
    public static final String CODE_14002 = "14002";
    public static final String CODE_99002 = "99002";

    public static final String CODE_999040 = "999040";
    public static final String CODE_999093 = "999093";
    public static final String CODE_999148 = "999148";

    public static final String CODE_91119 = "91119";
    public static final String CODE_94213 = "94213";
    public static final String CODE_930004 = "930004";

    public static final String CODE_14003 = "14003";
    public static final String CODE_99003 = "99003";
    public static final String CODE_999041 = "999041";

    public static final String CODE_999094 = "999094";
    public static final String CODE_999149 = "999149";
    /**
     * The four-digit 7xxx codes ("7100", "7104", "7108", "7200", "7204") are scattered through the
     * following groups.
     */
    public static final String CODE_7100 = "7100";

    public static final String CODE_90051 = "90051";
    public static final String CODE_91120 = "91120";
    public static final String CODE_94214 = "94214";

    public static final String CODE_930005 = "930005";
    public static final String CODE_14004 = "14004";
    public static final String CODE_99004 = "99004";

    public static final String CODE_999042 = "999042";
    public static final String CODE_999095 = "999095";
    public static final String CODE_999154 = "999154";

    public static final String CODE_7104 = "7104";
    public static final String CODE_90052 = "90052";
    public static final String CODE_91121 = "91121";

    public static final String CODE_94215 = "94215";
    public static final String CODE_930006 = "930006";
    public static final String CODE_14005 = "14005";

    public static final String CODE_99005 = "99005";
    public static final String CODE_999043 = "999043";
    public static final String CODE_999096 = "999096";

    public static final String CODE_999155 = "999155";
    public static final String CODE_7108 = "7108";
    public static final String CODE_90053 = "90053";

    public static final String CODE_91122 = "91122";
    public static final String CODE_94216 = "94216";
    public static final String CODE_930007 = "930007";

    /**
     * Unlike its neighbours this field is an int, so it cannot be passed where a String is
     * expected. String.valueOf(CODE_90721) gives "90721", and a switch on it needs int case
     * labels.
     */
    public static final int    CODE_90721 = 90721;
    public static final String CODE_99006 = "99006";
    public static final String CODE_999044 = "999044";

    public static final String CODE_999097 = "999097";
    public static final String CODE_999156 = "999156";
    public static final String CODE_7200 = "7200";

    public static final String CODE_90060 = "90060";
    public static final String CODE_91123 = "91123";
    public static final String CODE_94217 = "94217";

    public static final String CODE_930008 = "930008";
    /**
     * Also an int. CODE_90721 and CODE_90722 are the only numeric-typed constants in the class.
     */
    public static final int    CODE_90722 = 90722;
    public static final String CODE_99007 = "99007";

    /**
     * Holds the same "999043" as CODE_999043. As identical literals they are the same interned
     * String, so equals and == both treat them as one code, and an event sent under either name is
     * identical.
     */
    public static final String CODE_999043_2 = "999043";
    public static final String CODE_999098 = "999098";
    public static final String CODE_999157 = "999157";

    public static final String CODE_7204 = "7204";
    public static final String CODE_90061 = "90061";
    public static final String CODE_91124 = "91124";

    public static final String CODE_94218 = "94218";
    public static final String CODE_930009 = "930009";
    public static final String CODE_50001 = "50001";

    public static final String CODE_99008 = "99008";
    /**
     * Holds the same "999044" as CODE_999044. As with CODE_999043_2, the two names send an
     * identical string.
     */
    public static final String CODE_999044_2 = "999044";
    public static final String CODE_999099 = "999099";

    public static final String CODE_999158 = "999158";
    /**
     * "90000" begins the 900xx run that continues through "90019" in later groups.
     */
    public static final String CODE_90000 = "90000";
    public static final String CODE_90062 = "90062";

    public static final String CODE_91125 = "91125";
    public static final String CODE_91203 = "91203";
    public static final String CODE_930010 = "930010";

    /**
     * "50001" to "50004" are five-digit codes. The "5000xx" values further down, such as "500010",
     * are separate six-digit strings.
     */
    public static final String CODE_50002 = "50002";
    /**
     * prefix
     */
    public static final String SUB_TAB_PREFIX = "sub_tab_";

    public static final String CODE_999045 = "999045";
    public static final String CODE_999100 = "999100";
    public static final String CODE_999159 = "999159";
    /**
     * "90901" and "90902" are declared in successive groups.
     */
    public static final String CODE_90001 = "90001";
    public static final String CODE_90901 = "90901";

    public static final String CODE_91126 = "91126";
    public static final String CODE_95000 = "95000";
    public static final String CODE_930011 = "930011";
    public static final String CODE_50003 = "50003";

    /**
     * A text prefix, not a numeric code. Concatenating a suffix, as in ZEGO_JOIN_ROOM_PREFIX +
     * "42", gives "zego_join_room_42". The trailing underscore separates the prefix from the
     * appended part.
     */
    public static final String ZEGO_JOIN_ROOM_PREFIX = "zego_join_room_";
    public static final String CODE_999046 = "999046";
    public static final String CODE_999101 = "999101";
    public static final String CODE_999160 = "999160";

    public static final String CODE_90002 = "90002";
    public static final String CODE_90902 = "90902";
    public static final String CODE_91127 = "91127";

    public static final String CODE_95001 = "95001";
    public static final String CODE_930012 = "930012";
    public static final String CODE_50004 = "50004";

    /**
     * "92001" to "92004" follow one per group. They are distinct from the six-digit "920001" to
     * "920005".
     */
    public static final String CODE_92001 = "92001";
    public static final String CODE_999047 = "999047";
    public static final String CODE_999102 = "999102";

    public static final String CODE_999161 = "999161";
    public static final String CODE_90003 = "90003";
    public static final String CODE_90100 = "90100";

    public static final String CODE_91138 = "91138";
    public static final String CODE_95002 = "95002";
    public static final String CODE_930013 = "930013";

    /**
     * "500010" sits beside "50001" only by name. The 5000xx six-digit codes are declared as
     * 500010, 500011, 500014, 500012, 500013, out of numeric order.
     */
    public static final String CODE_500010 = "500010";
    public static final String CODE_92002 = "92002";
    public static final String CODE_999048 = "999048";

    public static final String CODE_999103 = "999103";
    public static final String CODE_999162 = "999162";
    public static final String CODE_90004 = "90004";

    public static final String CODE_90101 = "90101";
    public static final String CODE_91128 = "91128";
    public static final String CODE_95003 = "95003";

    public static final String CODE_930014 = "930014";
    public static final String CODE_500011 = "500011";
    public static final String CODE_92003 = "92003";

    public static final String CODE_999049 = "999049";
    public static final String CODE_999104 = "999104";
    public static final String CODE_999163 = "999163";

    public static final String CODE_90005 = "90005";
    public static final String CODE_90102 = "90102";
    public static final String CODE_91129 = "91129";

    public static final String CODE_95004 = "95004";
    /**
     * "93301" and "94301"/"94302" are separate five-digit codes in the same block.
     */
    public static final String CODE_93301 = "93301";
    public static final String CODE_500014 = "500014";

    public static final String CODE_92004 = "92004";
    public static final String CODE_999050 = "999050";
    public static final String CODE_999105 = "999105";

    public static final String CODE_999164 = "999164";
    public static final String CODE_90006 = "90006";
    public static final String CODE_90103 = "90103";

    public static final String CODE_91130 = "91130";
    public static final String CODE_95005 = "95005";
    public static final String CODE_94301 = "94301";

    public static final String CODE_500012 = "500012";
    public static final String CODE_999001 = "999001";
    public static final String CODE_999051 = "999051";

    public static final String CODE_999106 = "999106";
    public static final String CODE_999165 = "999165";
    public static final String CODE_90007 = "90007";

    public static final String CODE_90104 = "90104";
    public static final String CODE_91131 = "91131";
    public static final String CODE_95006 = "95006";

    public static final String CODE_94302 = "94302";
    public static final String CODE_500013 = "500013";
    public static final String CODE_999002 = "999002";

    public static final String CODE_999052 = "999052";
    public static final String CODE_999107 = "999107";
    public static final String CODE_999166 = "999166";

    public static final String CODE_90008 = "90008";
    public static final String CODE_90105 = "90105";
    public static final String CODE_91132 = "91132";

    public static final String CODE_95007 = "95007";
    /**
     * The "88xx" four-digit codes run from "8801" to "8806", one per following group.
     */
    public static final String CODE_8801 = "8801";
    public static final String CODE_500030 = "500030";

    public static final String CODE_999003 = "999003";
    public static final String CODE_999053 = "999053";
    public static final String CODE_999108 = "999108";

    public static final String CODE_999167 = "999167";
    public static final String CODE_90009 = "90009";
    public static final String CODE_90106 = "90106";

    public static final String CODE_91133 = "91133";
    public static final String CODE_95008 = "95008";
    public static final String CODE_8802 = "8802";

    public static final String CODE_500031 = "500031";
    public static final String CODE_999004 = "999004";
    public static final String CODE_999054 = "999054";

    public static final String CODE_999109 = "999109";
    public static final String CODE_999168 = "999168";
    public static final String CODE_90010 = "90010";

    public static final String CODE_90108 = "90108";
    public static final String CODE_91134 = "91134";
    public static final String CODE_95101 = "95101";

    public static final String CODE_8803 = "8803";
    public static final String CODE_500032 = "500032";
    public static final String CODE_999005 = "999005";

    public static final String CODE_999055 = "999055";
    public static final String CODE_999110 = "999110";
    public static final String CODE_999173 = "999173";

    public static final String CODE_90011 = "90011";
    public static final String CODE_90109 = "90109";
    public static final String CODE_91135 = "91135";

    public static final String CODE_95102 = "95102";
    public static final String CODE_8804 = "8804";
    /**
     * "500034" ends the 50003x run begun with CODE_500030. It is declared after "500032" with no
     * "500033" field.
     */
    public static final String CODE_500034 = "500034";

    public static final String CODE_999007 = "999007";
    public static final String CODE_999058 = "999058";
    public static final String CODE_999111 = "999111";

    public static final String CODE_999174 = "999174";
    public static final String CODE_90012 = "90012";
    public static final String CODE_90110 = "90110";

    public static final String CODE_91136 = "91136";
    public static final String CODE_95103 = "95103";
    public static final String CODE_8805 = "8805";

    /**
     * "51000" starts the 510xx codes, which continue through "51008" below, plus "51009" near the
     * top of the class.
     */
    public static final String CODE_51000 = "51000";
    public static final String CODE_999009 = "999009";
    public static final String CODE_999059 = "999059";

    public static final String CODE_999112 = "999112";
    public static final String CODE_999175 = "999175";
    public static final String CODE_90013 = "90013";

    public static final String CODE_90111 = "90111";
    public static final String CODE_91137 = "91137";
    public static final String CODE_95104 = "95104";

    public static final String CODE_8806 = "8806";
    public static final String CODE_51001 = "51001";
    public static final String CODE_999010 = "999010";

    public static final String CODE_999060 = "999060";
    public static final String CODE_999113 = "999113";
    public static final String CODE_999176 = "999176";

    public static final String CODE_90014 = "90014";
    public static final String CODE_90112 = "90112";
    public static final String CODE_80001 = "80001";

    public static final String CODE_95110 = "95110";
    /**
     * CODE_601 holds just three digits. Code lengths here range from three to six, so a receiver
     * cannot rely on a fixed width.
     */
    public static final String CODE_601 = "601";
    public static final String CODE_51002 = "51002";

    public static final String CODE_999011 = "999011";
    public static final String CODE_999061 = "999061";
    public static final String CODE_999114 = "999114";

    public static final String CODE_999178 = "999178";
    public static final String CODE_90015 = "90015";
    public static final String CODE_90113 = "90113";

    public static final String CODE_80002 = "80002";
    public static final String CODE_95111 = "95111";
    public static final String CODE_602 = "602";

    public static final String CODE_51003 = "51003";
    public static final String CODE_999012 = "999012";
    public static final String CODE_999062 = "999062";

    public static final String CODE_999115 = "999115";
    public static final String CODE_999179 = "999179";
    public static final String CODE_90016 = "90016";

    public static final String CODE_90114 = "90114";
    public static final String CODE_80003 = "80003";
    public static final String CODE_95112 = "95112";

    public static final String CODE_603 = "603";
    public static final String CODE_51004 = "51004";
    public static final String CODE_999013 = "999013";

    public static final String CODE_999063 = "999063";
    public static final String CODE_999116 = "999116";
    public static final String CODE_999180 = "999180";

    public static final String CODE_90017 = "90017";
    /**
     * "90200" and "90201" are declared in successive groups, separate from the 900xx and 901xx
     * runs.
     */
    public static final String CODE_90200 = "90200";
    public static final String CODE_94000 = "94000";

    public static final String CODE_95200 = "95200";
    public static final String CODE_604 = "604";
    public static final String CODE_51005 = "51005";

    public static final String CODE_999014 = "999014";
    public static final String CODE_999064 = "999064";
    public static final String CODE_999117 = "999117";

    public static final String CODE_999181 = "999181";
    public static final String CODE_90018 = "90018";
    public static final String CODE_90201 = "90201";

    public static final String CODE_94001 = "94001";
    /**
     * "96001" is declared before "96000", another case where declaration order is not numeric
     * order.
     */
    public static final String CODE_96001 = "96001";
    public static final String CODE_97000 = "97000";

    public static final String CODE_51006 = "51006";
    public static final String CODE_999015 = "999015";
    public static final String CODE_999065 = "999065";

    public static final String CODE_999118 = "999118";
    public static final String CODE_999182 = "999182";
    public static final String CODE_90019 = "90019";

    public static final String CODE_93001 = "93001";
    public static final String CODE_94002 = "94002";
    public static final String CODE_96000 = "96000";

    /**
     * "97100" sits among the "9700x" codes but is a separate value.
     */
    public static final String CODE_97100 = "97100";
    public static final String CODE_51007 = "51007";
    public static final String CODE_999016 = "999016";

    public static final String CODE_999066 = "999066";
    public static final String CODE_999119 = "999119";
    public static final String CODE_999183 = "999183";

    public static final String CODE_90020 = "90020";
    public static final String CODE_93002 = "93002";
    public static final String CODE_94003 = "94003";

    public static final String CODE_97001 = "97001";
    /**
     * CODE_901 is a three-digit value. It is not a prefix of the 901xx codes in any way the class
     * uses; each constant is compared as a whole string.
     */
    public static final String CODE_901 = "901";
    public static final String CODE_51008 = "51008";

    public static final String CODE_999017 = "999017";
    public static final String CODE_999067 = "999067";
    public static final String CODE_999121 = "999121";

    /**
     * The last field of the class. A new code can be added anywhere, since nothing depends on
     * field order.
     */
    public static final String CODE_999184 = "999184";

}
