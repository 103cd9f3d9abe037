/*
 * Orders Chinese strings by pinyin. It scans to the first differing char and compares the first
 * pinyin4j readings of the two chars. If either char has no reading it compares char codes, and
 * equal readings keep the scan going. When one string is a prefix of the other, the shorter one
 * sorts first.
 */
package com.meltelio.location;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 中文字符汉语拼音排序的比较器
 */
public class PinyinComparator implements Comparator {

    @Override
    public int compare(Object l, Object r) {
        return comparePinyin((String) l, (String) r);
    }

    public int comparePinyin(String left, String right) {
        int i = 0;
        for (; i < left.length() && i < right.length(); i++) {
            char leftChar = left.charAt(i);
            char rightChar = right.charAt(i);
            if (Character.isSupplementaryCodePoint(leftChar) || Character.isSupplementaryCodePoint(rightChar))
                ++i;
            if (leftChar != rightChar) {
                if (Character.isSupplementaryCodePoint(leftChar)
                        || Character.isSupplementaryCodePoint(rightChar))
                    return leftChar - rightChar;

                String leftPinyin = firstPinyin(leftChar);
                String rightPinyin = firstPinyin(rightChar);
                if (leftPinyin == null || rightPinyin == null)
                    return leftChar - rightChar;
                // For example, "北京" vs "上海" gives readings starting "bei" and "shang", and b < s
                // makes the result negative.
                if (!leftPinyin.equals(rightPinyin))
                    return leftPinyin.compareTo(rightPinyin);
            }
        }
        return left.length() - right.length();
    }

    private String firstPinyin(char ch) {
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(ch);
        // Takes only the first reading, so a char with several readings sorts by it. Returns null
        // for chars pinyin4j has no reading for.
        return (pinyins == null ? null : pinyins[0]);
    }
}
