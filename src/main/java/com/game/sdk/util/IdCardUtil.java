/*
 * Checks whether a 15- or 18-character ID number is well-formed. validate requires digits
 * everywhere except an optional trailing X, looks up the first two digits in CITY_CODES, and
 * range-checks birth year, month and day. For 18 characters it also compares the last character
 * with CHECK_CODES indexed by the POWER-weighted digit sum modulo 11. validateIdCard is a
 * pattern-only check.
 */
package com.game.sdk.util;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 身份证校验工具类
 */
public class IdCardUtil {

    // 省、直辖市代码
    final static Map<Integer, String> CITY_CODES = new HashMap<>();

    // 校验码
    final static char[] CHECK_CODES;

    // 每位加权因子
    final static int POWER[];

    // 最低年限
    final static int MIN_YEAR = 1900;

    static {
        CITY_CODES.put(11, "\u5317\u4eac");
        CITY_CODES.put(12, "\u5929\u6d25");
        CITY_CODES.put(13, "\u6cb3\u5317");
        CITY_CODES.put(14, "\u5c71\u897f");
        CITY_CODES.put(15, "\u5185\u8499\u53e4");
        CITY_CODES.put(21, "\u8fbd\u5b81");
        CITY_CODES.put(22, "\u5409\u6797");
        CITY_CODES.put(23, "\u9ed1\u9f99\u6c5f");
        CITY_CODES.put(31, "\u4e0a\u6d77");
        CITY_CODES.put(32, "\u6c5f\u82cf");
        CITY_CODES.put(33, "\u6d59\u6c5f");
        CITY_CODES.put(34, "\u5b89\u5fbd");
        CITY_CODES.put(35, "\u798f\u5efa");
        CITY_CODES.put(36, "\u6c5f\u897f");
        CITY_CODES.put(37, "\u5c71\u4e1c");
        CITY_CODES.put(41, "\u6cb3\u5357");
        CITY_CODES.put(42, "\u6e56\u5317");
        CITY_CODES.put(43, "\u6e56\u5357");
        CITY_CODES.put(44, "\u5e7f\u4e1c");
        CITY_CODES.put(45, "\u5e7f\u897f");
        CITY_CODES.put(46, "\u6d77\u5357");
        CITY_CODES.put(50, "\u91cd\u5e86");
        CITY_CODES.put(51, "\u56db\u5ddd");
        CITY_CODES.put(52, "\u8d35\u5dde");
        CITY_CODES.put(53, "\u4e91\u5357");
        CITY_CODES.put(54, "\u897f\u85cf");
        CITY_CODES.put(61, "\u9655\u897f");
        CITY_CODES.put(62, "\u7518\u8083");
        CITY_CODES.put(63, "\u9752\u6d77");
        CITY_CODES.put(64, "\u65b0\u7586");
        CITY_CODES.put(71, "\u53f0\u6e7e");
        CITY_CODES.put(81, "\u9999\u6e2f");
        CITY_CODES.put(82, "\u6fb3\u95e8");
        CITY_CODES.put(91, "\u5916\u56fd");
        // Indexed by sum % 11: remainder 0 expects '1', 2 expects 'X', 10 expects '2'.
        CHECK_CODES = new char[] { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };
        // Only positions 0 to 16 are ever weighted, so 17 entries suffice for both lengths.
        POWER = new int[] { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
    }

    /**
     * 校验15或18位身份证号码（区域、出生日期、18位校验码）
     */
    public static boolean validate(String idcard) {
        boolean identifyResult = false;
        // Null or any other length returns false at once.
        if (idcard != null && (idcard.length() == 15 || idcard.length() == 18)) {
            char[] chars = idcard.toUpperCase().toCharArray();
            int sum = 0;
            // 除末位的 X 外，每位都必须是数字；前面各位按加权因子求和
            for (int i = 0; i < chars.length && (i != chars.length - 1 || chars[i] != 'X'); i++) {
                if (chars[i] < '0' || chars[i] > '9') {
                    return identifyResult;
                }
                if (i < chars.length - 1) {
                    // The last character is left out because it is the check character.
                    sum += (chars[i] - '0') * POWER[i];
                }
            }

            // 验证 区域, 前2位。
            if (CITY_CODES.containsKey(Integer.valueOf(idcard.substring(0, 2)))) {
                // |年（15位号码只有两位年份，均为19xx年）
                Integer year = Integer.parseInt(idcard.length() == 15 ? "19" + idcard.substring(6, 8) : idcard.substring(6, 10));
                // The first two characters are known digits here, so parsing the area code cannot
                // throw; a 15-character number gets "19" prefixed, so "85" becomes 1985, and years
                // outside 1900 to the current year fail.
                if (year >= MIN_YEAR && year <= Calendar.getInstance().get(Calendar.YEAR)) {
                    // |月
                    Integer month = Integer.parseInt(idcard.length() == 15 ? idcard.substring(8, 10) : idcard.substring(10, 12));
                    if (month >= 1 && month <= 12) {
                        // |日
                        Integer day = Integer.parseInt(idcard.length() == 15 ? idcard.substring(10, 12) : idcard.substring(12, 14));
                        // Days 1 to 31 are accepted for every month.
                        if (day >= 1 && day <= 31) {
                            // 15位的直接放过、不校验 最后一位
                            if (idcard.length() == 15) {
                                // Fifteen-character numbers carry no check character, so the date
                                // checks decide.
                                return true;
                            }
                            // 校验码
                            if (chars[chars.length - 1] == CHECK_CODES[sum % 11]) {
                                // With a weighted sum of 189, 189 % 11 = 2, so the last character
                                // must be 'X'.
                                identifyResult = true;
                            }
                        }
                    }
                }
            }
        }
        return identifyResult;
    }

    /**
     * 校验15或18位
     */
    public static boolean validateIdCard(String idcard) {
        // 15位 和 18位
        String regex = "^(\\d{6})(18|19|20)?(\\d{2})([01]\\d)([0123]\\d)(\\d{3})(\\d|X|x)?$";
        // The optional century and final character let lengths 15 to 18 match; area code and check
        // character are not examined.
        return Pattern.compile(regex).matcher(idcard).matches();
    }

}
