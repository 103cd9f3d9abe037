/*
 * getInitial gives the index letter used by the A–Z bar. A Chinese first char yields its pinyin's
 * first letter, an ASCII letter yields itself in uppercase, and anything else yields "#". cache is
 * a KeyedListMap that groups strings by that initial.
 */
package com.meltelio.location;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Turns a string into the uppercase index letter of its first char. text must be non-empty.
 */
public class PinyinInitials {
    private KeyedListMap<String, String> cache;

    public PinyinInitials() {
        cache = new KeyedListMap<String, String>(new PinyinKeyExtractor(this));
    }

    public String getInitial(String text) {
        String initial = null;
        int c = text.charAt(0);
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray((char) c);
        if (pinyins == null) {
            //比较常用的单个的英文字母的ASCII码值范围则是：大写 65－90，小写 97－122
            if (c >= 'a' && c <= 'z') {
                // Shifts lowercase ASCII to uppercase: 'b' (98) becomes 'B' (66).
                c+= ('A' - 'a');
            }
            if (c >= 'A' && c <= 'Z')
                initial = String.valueOf((char) c);
            else
                initial = "#";
        } else {
            // Pinyin readings are lowercase, so subtracting 32 uppercases the first letter:
            // "shang…" gives "S".
            initial = String.valueOf((char) (pinyins[0].charAt(0) - 32));
        }
        return initial != null ? initial : "?";
    }

    public KeyedListMap<String, String> getCache() {
        return cache;
    }
}
