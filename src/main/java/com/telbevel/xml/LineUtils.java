/*
 * Screens text for the keywords listed below or for any run of four ASCII letters, digits,
 * underscores or hyphens: hasLine checks the keyword list first and then slides a four-character
 * window over the text, handing each window to isLine.
 */
package com.telbevel.xml;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class LineUtils {
    public static boolean isConstainLine(String str) {
        if (TextUtils.isEmpty(str))return false;
        List<String> keywords = new ArrayList<>();
        keywords.add("line");
        keywords.add("Line");
        keywords.add("LINE");
        keywords.add("LIne");
        keywords.add("LINe");

        keywords.add("lIne");
        keywords.add("lINe");
        keywords.add("lINE");

        keywords.add("face");
        keywords.add("FACE");
        keywords.add("Face");
        keywords.add("FAce");
        keywords.add("FACe");

        keywords.add("fAce");
        keywords.add("faCe");
        keywords.add("facE");
        keywords.add("fACe");

        keywords.add("臉書");
        keywords.add("FB");
        keywords.add("fb");
        keywords.add("Fb");
        keywords.add("fB");

        keywords.add("赖");
        keywords.add("賴");
        keywords.add("l*i*n*e");
        str=str.trim().replace(" ", "");
        //先判断是否包含关键字，判断速度快
        for (int j = 0; j < keywords.size(); j++) {
            if (str.contains(keywords.get(j))) {
                return false;
            }
        }
        List<String> list=new ArrayList<>();
        String temp=str;
        for (int j = 0; j < str.length()-3; j++) {
            list.add(temp.substring(0,4));
            temp = temp.substring(1);
        }
        for (int k = 0; k < list.size(); k++) {
            if (isLine(list.get(k))) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns true on the first hit; null or empty input returns false before any work is done.
     */
    public static boolean hasLine(String str) {
        if (TextUtils.isEmpty(str))return false;
        List<String> keywords = new ArrayList<>();
        keywords.add("line");
        keywords.add("Line");
        keywords.add("LINE");
        keywords.add("LIne");
        keywords.add("LINe");

        keywords.add("lIne");
        keywords.add("lINe");
        keywords.add("lINE");

        keywords.add("face");
        keywords.add("FACE");
        keywords.add("Face");
        keywords.add("FAce");
        keywords.add("FACe");

        keywords.add("fAce");
        keywords.add("faCe");
        keywords.add("facE");
        keywords.add("fACe");

        keywords.add("臉書");
        keywords.add("FB");
        keywords.add("fb");
        keywords.add("Fb");
        keywords.add("fB");

        keywords.add("赖");
        keywords.add("賴");
        keywords.add("l*i*n*e");
        // Only ordinary spaces are removed, so "l i n e" becomes "line" and matches, while tabs or
        // full-width spaces stay in place.
        str=str.trim().replace(" ", "");
        //先判断是否包含关键字，判断速度快
        for (int j = 0; j < keywords.size(); j++) {
            // contains is a literal, case-sensitive test, so each case variant needs its own
            // entry, and "l*i*n*e" matches only with the asterisks present.
            if (str.contains(keywords.get(j))) {
                return true;
            }
        }
        List<String> list=new ArrayList<>();
        String temp=str;
        // A string of length n yields n-3 windows, and none when n is below 4: "hi abc1" becomes
        // "hiabc1" and gives "hiab", "iabc" and "abc1".
        for (int j = 0; j < str.length()-3; j++) {
            list.add(temp.substring(0,4));
            temp = temp.substring(1);
        }
        for (int k = 0; k < list.size(); k++) {
            // Every window is four characters long, so isLine here matches any four consecutive
            // ASCII letters, digits, underscores or hyphens; in the example "hiab" already returns
            // true.
            if (isLine(list.get(k))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts a whole string of 4 to 19 characters drawn from ASCII letters, digits, underscore
     * and hyphen; the pattern is compiled anew on each call.
     */
    public static boolean isLine(String s) {
        if (TextUtils.isEmpty(s))return false;

        Pattern pattern = Pattern.compile("^[a-zA-Z0-9_-]{4,19}$");
        return pattern.matcher(s).matches();
    }
}
