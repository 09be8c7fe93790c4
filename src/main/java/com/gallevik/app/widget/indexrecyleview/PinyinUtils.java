package com.gallevik.app.widget.indexrecyleview;

import java.text.Collator;
import java.util.Locale;

/**
 * Pinyin initials of Chinese text without a pinyin dictionary. Collator for Locale.CHINA orders
 * the 3755 first-level GB2312 characters by pinyin, so a character's initial is the letter of the
 * last boundary (the first character of each initial in that order) that it does not sort before.
 * Characters that sort after the last first-level character (座), and all other characters, are
 * kept as they are; a polyphonic character gets the initial of the reading it is filed under.
 */
public class PinyinUtils {

    /** Initials that start a pinyin syllable; no syllable starts with I, U or V. */
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /** The first character of each initial above, in collation order. */
    private static final String BOUNDARIES = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String LAST = "座";
    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    /**
     * Full syllables need a dictionary, so this gives the initials in lower case, other
     * characters unchanged: "宝马X" gives "bmX", "#" gives "#".
     */
    public static String getPingYin(String inputString) {
        StringBuilder pinyin = new StringBuilder();
        for (int i = 0; i < inputString.length(); i++) {
            char c = inputString.charAt(i);
            char initial = initialOf(c);
            pinyin.append(initial != c ? Character.toLowerCase(initial) : c);
        }
        return pinyin.toString();
    }

    /**
     * Upper-case initial of each Chinese character, other characters unchanged: "宝马X" gives
     * "BMX".
     */
    public static String getFirstSpell(String chinese) {
        StringBuilder spell = new StringBuilder();
        for (int i = 0; i < chinese.length(); i++) {
            spell.append(initialOf(chinese.charAt(i)));
        }
        return spell.toString();
    }

    private static char initialOf(char c) {
        if (c < '\u4e00' || c > '\u9fa5') {
            return c;
        }
        String s = String.valueOf(c);
        if (COLLATOR.compare(s, LAST) > 0) {
            return c;
        }
        for (int i = BOUNDARIES.length() - 1; i >= 0; i--) {
            if (COLLATOR.compare(s, BOUNDARIES.substring(i, i + 1)) >= 0) {
                return LETTERS.charAt(i);
            }
        }
        return c;
    }
}
