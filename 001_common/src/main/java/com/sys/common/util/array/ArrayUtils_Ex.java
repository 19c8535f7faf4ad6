/*
 * Joins array elements into one string with a separator. Null elements appear as "null", and an
 * empty array gives "".
 */
package com.sys.common.util.array;

import com.sys.common.util.Assert;

import org.apache.log4j.Logger;

/**
 * 扩展(自定义)数组辅助工具类
 * <p/>
 * 
 */
public class ArrayUtils_Ex {

    private Logger log = Logger.getLogger(getClass());

    /**
     * 使用conn连接字符串将array数组元素连接成字符串<br/>
     * 例如:<b>a,b,c<b>
     * @param array
     * @param conn
     * @return
     */
    public static <T> String join(T[] array, String conn) {
        Assert.notNull(array, "要拼接的数组不能为null!");
        Assert.notNull(conn, "连接字符不能为null!");

        StringBuilder sb = new StringBuilder();
        // The separator goes before every element except the first, so ["a","b","c"] with ","
        // gives "a,b,c".
        boolean flag = false;
        for (T t : array) {
            if (flag) {
                sb.append(conn);
            }
            sb.append(t);
            flag = true;
        }
        return sb.toString();
    }
}
