/*
 * Validates a 15- or 18-character identity number string. isValidIdCard checks the characters and
 * the two-digit prefix against the keys of PROVINCE_CODES. It then checks a birth year, month and
 * day read from fixed positions. For 18 characters it also checks a weighted check character built
 * from CHECK_WEIGHTS and CHECK_CODES. The tables are filled once in the static block and only read
 * afterwards.
 */
package com.brarevia.mobilehospital.utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public final class IdCardUtil
{

    /**
     * Keyed by the two-digit numeric prefix. Only the key set is used by the check; the values are
     * never read here.
     */
    static final Map PROVINCE_CODES = new HashMap();
    /**
     * Indexed by the weighted sum modulo 11. The selected entry is compared, as a char, with the
     * last character of an 18-character input.
     */
    static final int CHECK_CODES[] = {
        49, 48, 88, 57, 56, 55, 54, 53, 52, 51, 
        50
    };
    /**
     * One weight for each of the first 17 positions. A 15-character input uses only the first 14.
     */
    static final int CHECK_WEIGHTS[] = {
        7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 
        7, 9, 10, 5, 8, 4, 2
    };
    
    static 
    {
        PROVINCE_CODES.put(Integer.valueOf(11), "\u5317\u4EAC");
        PROVINCE_CODES.put(Integer.valueOf(12), "\u5929\u6D25");
        PROVINCE_CODES.put(Integer.valueOf(13), "\u6CB3\u5317");
        PROVINCE_CODES.put(Integer.valueOf(14), "\u5C71\u897F");
        PROVINCE_CODES.put(Integer.valueOf(15), "\u5185\u8499\u53E4");
        PROVINCE_CODES.put(Integer.valueOf(21), "\u8FBD\u5B81");
        PROVINCE_CODES.put(Integer.valueOf(22), "\u5409\u6797");
        PROVINCE_CODES.put(Integer.valueOf(23), "\u9ED1\u9F99\u6C5F");
        PROVINCE_CODES.put(Integer.valueOf(31), "\u4E0A\u6D77");
        PROVINCE_CODES.put(Integer.valueOf(32), "\u6C5F\u82CF");
        PROVINCE_CODES.put(Integer.valueOf(33), "\u6D59\u6C5F");
        PROVINCE_CODES.put(Integer.valueOf(34), "\u5B89\u5FBD");
        PROVINCE_CODES.put(Integer.valueOf(35), "\u798F\u5EFA");
        PROVINCE_CODES.put(Integer.valueOf(36), "\u6C5F\u897F");
        PROVINCE_CODES.put(Integer.valueOf(37), "\u5C71\u4E1C");
        PROVINCE_CODES.put(Integer.valueOf(41), "\u6CB3\u5357");
        PROVINCE_CODES.put(Integer.valueOf(42), "\u6E56\u5317");
        PROVINCE_CODES.put(Integer.valueOf(43), "\u6E56\u5357");
        PROVINCE_CODES.put(Integer.valueOf(44), "\u5E7F\u4E1C");
        PROVINCE_CODES.put(Integer.valueOf(45), "\u5E7F\u897F");
        PROVINCE_CODES.put(Integer.valueOf(46), "\u6D77\u5357");
        PROVINCE_CODES.put(Integer.valueOf(50), "\u91CD\u5E86");
        PROVINCE_CODES.put(Integer.valueOf(51), "\u56DB\u5DDD");
        PROVINCE_CODES.put(Integer.valueOf(52), "\u8D35\u5DDE");
        PROVINCE_CODES.put(Integer.valueOf(53), "\u4E91\u5357");
        PROVINCE_CODES.put(Integer.valueOf(54), "\u897F\u85CF");
        PROVINCE_CODES.put(Integer.valueOf(61), "\u9655\u897F");
        PROVINCE_CODES.put(Integer.valueOf(62), "\u7518\u8083");
        PROVINCE_CODES.put(Integer.valueOf(63), "\u9752\u6D77");
        PROVINCE_CODES.put(Integer.valueOf(64), "\u5B81\u590F");
        PROVINCE_CODES.put(Integer.valueOf(65), "\u65B0\u7586");
        PROVINCE_CODES.put(Integer.valueOf(71), "\u53F0\u6E7E");
        PROVINCE_CODES.put(Integer.valueOf(81), "\u9999\u6E2F");
        PROVINCE_CODES.put(Integer.valueOf(82), "\u6FB3\u95E8");
        PROVINCE_CODES.put(Integer.valueOf(91), "\u5916\u56FD");
    }
    
    public static boolean isValidIdCard(String s)
    {
        boolean flag = false;
        if(s != null)
        {
            // Null and any other length return false.
            if(s.length() == 15 || s.length() == 18)
            {
                Calendar calendar = Calendar.getInstance();
                // Upper-casing lets a lowercase trailing x pass as 'X'.
                char ac[] = s.toUpperCase().toCharArray();
                int j = 0;
                // a trailing 'X' is the only non-digit allowed; it ends the weighted sum
                for(int i = 0; i < ac.length && (i != ac.length - 1 || ac[i] != 'X'); i++)
                {
                    if(ac[i] < '0' || ac[i] > '9')
                        return false;
                    // The last character is left out of the sum, because for 18 characters it is
                    // the check character compared below.
                    if(i < ac.length - 1)
                        j += (ac[i] - 48) * CHECK_WEIGHTS[i];
                }

                // The first two digits are parsed as an integer, so "32" becomes the key 32, and
                // that key must be in PROVINCE_CODES.
                if(!PROVINCE_CODES.containsKey(Integer.valueOf(s.substring(0, 2))))
                    return false;
                // For 18 characters the year is digits 6-9. For 15 characters, digits 6-7 get "19"
                // in front, so "85" becomes 1985 and every 15-character input gives a 19xx year.
                int i = Integer.parseInt(s.length() != 15 ? s.substring(6, 10) : (new StringBuilder("19")).append(s.substring(6, 8)).toString());
                // calendar.get(Calendar.YEAR) is the current year, so a birth year in the future is rejected.
                if(i < 1900 || i > calendar.get(Calendar.YEAR))
                    return false;
                // The month comes from positions 10-11 (18 characters) or 8-9 (15 characters) and
                // must be 1 to 12.
                i = Integer.parseInt(s.length() != 15 ? s.substring(10, 12) : s.substring(8, 10));
                if(i <= 0 || i > 12)
                    return false;
                // The day comes from positions 12-13 or 10-11 and must be 1 to 31.
                i = Integer.parseInt(s.length() != 15 ? s.substring(12, 14) : s.substring(10, 12));
                if(i <= 0 || i > 31)
                    return false;
                if(s.length() != 15)
                {
                    // For example, a weighted sum of 100 gives 100 % 11 = 1, so the last character
                    // must equal CHECK_CODES[1] as a char.
                    if(ac[ac.length - 1] == CHECK_CODES[j % 11])
                        flag = true;
                } else
                {
                    // 15-character inputs have no check character and pass once the date checks
                    // succeed.
                    flag = true;
                }
            }
        }
        return flag;
    }
}
