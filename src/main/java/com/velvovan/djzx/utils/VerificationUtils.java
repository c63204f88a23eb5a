/*
 * Regex checks for input formats; each returns false for null instead of throwing.
 */
package com.velvovan.djzx.utils;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class VerificationUtils {

    /**
     * 11位手机号
     */
    public static boolean matcherPhoneNum(String phone) {
        // Eleven digits in all, beginning with 1 and then a digit from 3 to 9.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 6-12位，不能是纯数字或纯英文
     */
    public static boolean matcherPassword(String password) {
        // The lookaheads reject input that is all digits or all letters; any other characters
        // count, so abc12! passes.
        return password != null && Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$).{6,12}$", password);
    }

    public static boolean matcherEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[a-zA-Z]{2,}$", email);
    }
}
