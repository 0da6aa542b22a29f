/*
 * Converts Chinese text to pinyin with pinyin4j in three forms: the full toneless syllables, the
 * initial of each syllable, or only the first character's initial. For characters with several
 * readings, the first element of pinyin4j's array is always taken. The first three methods share
 * one static StringBuffer and clear it at the start of each call, while toPinyinWithTone builds
 * its own string.
 */
package com.valvavia.sly.android.util;

import android.util.Log;

import net.sourceforge.pinyin4j.PinyinHelper;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 作用: 中文转拼音的工具类(用的是pinyin4j开源框架)
 */
public class ChineseToPinyin {

    public static StringBuffer buffer = new StringBuffer();

    /***
     将中文转为拼音
     */
    public static String toPinyin(String chineseStr) {
        // The buffer is shared by several methods, so it is reset before each use.
        buffer.setLength(0);
        char[] charArr = chineseStr.toCharArray();
        // An empty input returns "" here. A null input throws a NullPointerException one line
        // earlier, at toCharArray.
        if (charArr.length == 0) return "";

        //设置汉字拼音输出的格式
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

        for (int i = 0; i < charArr.length; i++) {
            // 如果charArr[i]是汉字，返回其全拼数组，否则返回null
            if (charArr[i] > 128) {
                try {
                    // 转换失败时记录日志并跳过该字符
                    buffer.append(PinyinHelper.toHanyuPinyinStringArray(charArr[i], defaultFormat)[0]);
                } catch (Exception e) {
                    Log.e("Cn2Spell", "error on getPinYin", e);
                }
            } else {
                buffer.append(charArr[i]);
            }
        }
        return buffer.toString();
    }

    /**
     * <p>
     * 获取字符串首个汉字的拼音首字母，非汉字字符不变
     * <p>
     *
     * @param chinese 汉字串
     * @return 汉语拼音首字母
     */
    public static String getFirstPinyinLetter(String chinese) {
        buffer.setLength(0);
        // Only the first character is examined. An empty string throws
        // StringIndexOutOfBoundsException. The no-format overload may add a tone digit, but only
        // the first letter is kept. For example, "中国" gives "z" and "Abc" gives "A".
        char r = chinese.charAt(0);
        //取出该汉字全部的拼音
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(r);
        if (pinyin != null) {
            //获取拼音首字母
            buffer.append(pinyin[0].charAt(0));
        } else {
            buffer.append(r);
        }
        return buffer.toString();
    }

    /**
     * <p>
     * 汉字转换为汉语拼音首字母，英文字符不变
     * <p>
     *
     * @param chinese 汉字
     * @return 汉语拼音首字母
     */
    public static String toPinyinInitials(String chinese) {
        buffer.setLength(0);
        String pinyinName = "";
        char[] nameChar = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            if (nameChar[i] > 128) {
                try {
                    // Takes the first letter of each syllable. For example, "张三" gives "zs" and
                    // "Li明" gives "Lim". Failed characters above 128 are dropped.
                    buffer.append(PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat)[0].charAt(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                buffer.append(nameChar[i]);
            }
        }
        pinyinName = buffer.toString();
        return pinyinName;
    }

    /**
     * 汉字转换为汉语拼音，额外设置了声调的输出格式
     */
    public static String toPinyinWithTone(String ccStr){
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 绿 becomes "lv" instead of using the ü character.
        defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);

        char[] nameChar = ccStr.trim().toCharArray();
        String pyStr = "";
        try {
            for (char c : nameChar) {
                String s = Character.toString(c);
                // Only the CJK range U+4E00 to U+9FA5 is converted, and the input is trimmed
                // first. Other characters, including full-width punctuation, are kept as they are
                // rather than dropped.
                if(s.matches("[\\u4E00-\\u9FA5]+")){  //汉字
                    pyStr += PinyinHelper.toHanyuPinyinStringArray(c, defaultFormat)[0];
                }else{
                    pyStr += Character.toString(c);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            // This exception is caught outside the loop, so it ends the conversion and returns the
            // pinyin built up to that point.
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        }
        return pyStr;
    }
}
