/*
 * Masks personal text for display and copies ByteBuffer contents into arrays. Names keep their
 * first character, and the first and last characters when longer than two, with the rest replaced
 * by asterisks. Phone strings keep a given number of leading and trailing characters. All methods
 * are static and keep no state.
 */
package com.belnofen.communityinfo.utils.data;

import java.nio.ByteBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpecialDataHandler {

    /*对名字进行处理刘**/
    public static String getNameData(String name) {
        String handledName;
        char[] names = name.toCharArray();
        // Lengths count UTF-16 chars; a four-char name gives first char, one asterisk and last
        // char, and an empty name returns null.
        if (names.length == 1) {
            handledName = name;
        } else if (names.length == 2) {
            handledName = name.substring(0, 1) + "*";
        } else if (names.length > 2) {
            handledName = name.substring(0, 1) + "*" + name.substring(names.length - 1);
        } else {
            handledName = null;
        }
        return handledName;
    }


    /*替换掉名字如**型**(***)*/
    public static String replaceNameX(String name) {
        StringBuffer sb = new StringBuffer();
        // The dot matches any char except a line terminator, so "abcd" becomes "a***".
        Matcher m = Pattern.compile(".{1}").matcher(name);
        //Matcher是一个用于匹配正则表达式的工具 ，.{1}意思是从左到右1位1位的匹配，我这里要将第一个字之外的字符以*替换，所以从第2个字符开始替换字符。
        int i = 0;
        while (m.find()) {
            i++;
            if (i == 1) {
                continue;
            }
            m.appendReplacement(sb, "*");//将*添加到字符串末尾，并且将最后一个字符被*代替。
        }
        m.appendTail(sb);//添加字符串到 sb.

        return sb.toString();
    }


    /*对手机号进行处理  **/
    public static String getPhoneData(String original, int firstNum, int lastNum) {

        int length = original.length();

        // Out-of-range counts, or a total of at least the length, return the input unchanged.
        if (firstNum < length && firstNum >= 0 && lastNum < length && lastNum >= 0) {

            if (firstNum + lastNum >= length) {

                return original;
            }

            String subStart = "";
            String subEnd;
            // With 11 chars, firstNum 3 and lastNum 4: 4 asterisks go between the first 3 and the
            // last 4 chars.
            int num = length - firstNum - lastNum;
            for (int i = 0; i < num; i++) {
                subStart += "*";
            }
            subStart = original.substring(0, firstNum) + subStart;
            subEnd = original.substring(original.length() - lastNum, original.length());
            return subStart + subEnd;

        }
        return original;
    }


    /*ByteBuffer转化为byte[]*/
    public static byte[] ByteBufferToByte(ByteBuffer bb) {
        // Copies only the bytes between position and limit, and moves the buffer's position up to
        // its limit.
        byte[] b = new byte[bb.limit() - bb.position()];
        bb.get(b);
        return b;
    }

}
