/*
 * Compiles a regex, finds its first match anywhere in the input and maps the caller's names, in
 * order, to its capturing groups.
 */
package com.sys.common.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pattern(正则表达式)工具类
 */
public class PatternUtils {

    private PatternUtils() {
    }

    /**
     * ＠方法名称：[根据正则表达式和用户传入的组的名称，捕获组的匹配数据]
     *
     * @param regex    正则表达式字符串
     * @param input    需要匹配的文本
     * @param userkeys 按照出现的顺序给匹配的组起的名字
     * @return Map<String, String> key--指定的key值, value--与key关联的组的匹配内容
     */
    public static Map<String, String> capture(String regex, String input,
                                              String... userkeys) {
        Map<String, String> resultMap = new HashMap<String, String>();
        // With no names the result is an empty map and the regex is never compiled.
        if (userkeys == null || userkeys.length == 0) {
            return resultMap;
        }
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            for (int i = 0; i < matcher.groupCount(); i++) {
                int groupIndex = i + 1;
                // Names pair with groups 1, 2, ... in order; e.g. three groups and two names fill
                // only two keys. A group that did not take part maps to null, and a repeated name
                // keeps the later group.
                if (userkeys.length >= groupIndex) {
                    resultMap.put(userkeys[i], matcher.group(groupIndex));
                }
            }
            return resultMap;
        } else {
            return resultMap;
        }
    }

}
