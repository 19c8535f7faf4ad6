/*
 * Static string helpers: blank checks, plus adding, detecting and removing an "ENC(" ... ")"
 * wrapper around text. The three wrapper methods first require non-blank input through Assert.
 */
package com.sys.common.util;

/**
 * 字符串辅助工具类
 * 
 */
public class StringUtils
{

    /**
     * 判定字符串是否为空白串(null,"",""+空格,换行符等空白串等)
     * @param str
     * @return
     */
    public static boolean isBlank(String str)
    {
        // trim removes every leading and trailing char at or below U+0020, so " \n\t" counts as
        // blank.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 判定字符串是否为非空白串(null,"",""+空格,换行符等空白串等)
     * @param str
     * @return
     */
    public static boolean isNotBlank(String str)
    {
        return !isBlank(str);
    }

    /**
     * 判断是否是加密串
     * @param encStr
     * @return
     */
    public static boolean checkENC(String encStr)
    {
        Assert.isNotBlank(encStr, "输入值encStr不能为空！");
        // "ENC()" passes, while "ENC(" alone fails because its last char is "(".
        if (encStr.startsWith("ENC(") && encStr.endsWith(")"))
        {
            return true;
        }
        return false;
    }

    /**
     * 添加ENC加密标识
     * @param text
     * @return
     */
    public static String addENC(String text)
    {
        Assert.isNotBlank(text, "输入值text不能为空！");
        return new StringBuilder("ENC(").append(text).append(")").toString();
    }

    /**
     * 去除ENC加密标识
     * @param text
     * @return
     */
    public static String delENC(String text)
    {
        Assert.isNotBlank(text, "输入值text不能为空！");
        Assert.isNotTrue(!text.startsWith("ENC("), "输入值text不符合以  ENC( 开始的规格！");
        Assert.isNotTrue(!text.endsWith(")"), "输入值text不符合以  ) 结束的规格！");

        // Drops the 4-char prefix and the closing bracket. "ENC(abc)" gives "abc", "ENC()" gives
        // an empty string, and delENC(addENC(x)) returns x.
        return text.substring(4, text.length() - 1);
    }

    private StringUtils()
    {}

}
