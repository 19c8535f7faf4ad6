/*
 * Reads a string value from the Windows registry by calling, through reflection, the native
 * methods private to the JDK's Windows Preferences class. The static initializers check os.name
 * and look up the open, query and close methods; any failure there stops the class from loading.
 * get converts the subkey to backslash form, opens it with read access, queries the value, closes
 * the handle and decodes the bytes. Every error after the argument checks yields null.
 */
package com.sys.common.util;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.prefs.Preferences;

/**
 * <p>
 * 注册表工具类(目前只支持Windows操作系统)
 * </p>
 * 
 */
public class WinRegistryUtils
{
    
    //主键
    public static enum WinHKEY {
        //用户注册表主键
        HKEY_CURRENT_USER(0x80000001, Preferences.userRoot()),
        //系统注册表主键
        HKEY_LOCAL_MACHINE(0x80000002, Preferences.systemRoot());
        
        /**
         * key is the root handle number passed first to WindowsRegOpenKey; preferences is the root
         * node the reflective calls are invoked on.
         */
        private int key;
        private Preferences preferences;
        
        WinHKEY(int key, Preferences preferences){
            this.key = key;
            this.preferences = preferences;
        }
        public int getKey() {
            return key;
        }
        public Preferences getPreferences() {
            return preferences;
        }
    }
    
    //反射调用的类类型
    private final static Class<? extends Preferences> winPreferencesClass;
    
    static
    {
        // This block must come before the method lookup below, because static initializers run in
        // textual order.
        winPreferencesClass = Preferences.userRoot().getClass();
    }
    
    
    
    //注册表打开键
    private static Method openKey = null;
    //注册表查询
    private static Method queryValueEx = null;
    //注册表关闭键
    private static Method closeKey = null; 
     
    //返回值,恒定为0
    private final static int ERROR_SUCCESS = 0;
    /**
     * These are indexes into the int array that WindowsRegOpenKey returns: slot 0 holds the opened
     * key handle and slot 1 the status code.
     */
    private final static int ERROR_CODE = 1;
    private final static int NATIVE_HANDLE = 0;

    //KEY_READ =  READ_CONTROL || KEY_QUERY_VALUE || KEY_ENUMERATE_SUB_KEYS || KEY_NOTIFY
    private static final int KEY_READ = 0x20019;
    
    
    //验证操作系统类型
    static {
        String currentOS = System.getProperty("os.name");
        // Throwing here makes class initialization fail with ExceptionInInitializerError, so later
        // uses of the class fail as well.
        if(currentOS == null || !currentOS.startsWith("Windows")) {
            throw new RuntimeException("注册表工具类WinRegistryUtils不支持当前操作系统["+currentOS+"]!");
        }
        
        try {
            openKey = winPreferencesClass.getDeclaredMethod("WindowsRegOpenKey", int.class, byte[].class, int.class);
            openKey.setAccessible(true);
            
            queryValueEx = winPreferencesClass.getDeclaredMethod("WindowsRegQueryValueEx", int.class, byte[].class);
            queryValueEx.setAccessible(true);
            
            closeKey = winPreferencesClass.getDeclaredMethod("WindowsRegCloseKey", int.class);
            closeKey.setAccessible(true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * 使用示例:
     * <pre>
     * 文件的默认打开方式:
     * <b>windows7系统</b>查询用户注册表
     * 主键 HKEY_CURRENT_USER
     * 子健 Software/Microsoft/Windows/Shell/Associations/UrlAssociations/http/UserChoice
     * 项    Progid
     * 值    ChromeHTML
     * </pre>
     * @param hkey 注册表主键(不可为空！)
     * @param subKey 注册表子键(不可为空！) 以 \ 或 / 任意符号作分隔符
     * @param valueName 键值项名称(不可为空,空字符串视为非法参数异常！)
     * @return
     */
    public static String get(WinHKEY hkey, String subKey, String valueName) {
        return get(hkey, subKey, valueName, null);
    }  
     
    /**
     * 使用示例:
     * <pre>
     * 文件的默认打开方式:
     * <b>windows7系统</b>查询用户注册表
     * 主键 HKEY_CURRENT_USER
     * 子健 Software/Microsoft/Windows/Shell/Associations/UrlAssociations/http/UserChoice
     * 项    Progid
     * 值    ChromeHTML
     * </pre>
     * @param hkey 注册表主键(不可为空！)
     * @param subKey 注册表子键(不可为空！) 以 \ 或 / 任意符号作分隔符
     * @param valueName 键值项名称(不可为空,空字符串视为非法参数异常！)
     * @param charset  注册表中字符串的编码格式,为空时使用 JVM 默认的字符集
     * @return
     */
    public static String get(WinHKEY hkey, String subKey, String valueName, String charset) {
    	
    	Assert.notNull(hkey, "注册表主键不能为空!");
    	Assert.isNotBlank(subKey, "注册表子键不能为空!");
    	Assert.isNotBlank(valueName, "注册表项名称不能为空!");

        try 
        {
            // The replacement "\\\\" is one literal backslash, so "Software/Microsoft/Windows"
            // becomes "Software\Microsoft\Windows".
            subKey = subKey.replaceAll("/", "\\\\");
        	
            int[] result = (int[])openKey.invoke(
                    hkey.getPreferences(), hkey.getKey(), toBytes(subKey), KEY_READ);//KEY_READ
            
            // A nonzero status means the key did not open, so there is no handle to close.
            if (result[ERROR_CODE] != ERROR_SUCCESS) {
                return null;
            }
           
            byte[] val = null;
            try
            {
                 val = (byte[]) queryValueEx.invoke(hkey.getPreferences(),
                         result[NATIVE_HANDLE], toBytes(valueName));
            }
            //这里注意,如果方法抛异常了,在抛出异常之前,先关闭注册表访问权
            catch(Exception ex){
                closeKey.invoke(hkey.getPreferences(), result[NATIVE_HANDLE]);
                throw ex;
            }
           
            //正常关闭注册表访问权,且返回结果
            closeKey.invoke(hkey.getPreferences(), result[NATIVE_HANDLE]);
            // Otherwise the bytes are decoded and trimmed. trim removes every leading and trailing
            // char at or below U+0020, which includes a terminating NUL.
            if(val == null)
            	return null;
            
            //字符串格式化,默认需要去头尾空白字
            if(charset == null || charset.trim().length() == 0)
            	return new String(val).trim();
            else 
            	return new String(val, Charset.forName(charset)).trim();
            
        } catch(Exception ex){
            // Reflection failures, invocation errors and an unknown charset name all end here, so
            // callers get the same null as for a missing key or value.
            ex.printStackTrace(); 
            return null;
        }
    }
    
    /**
     * 将字符串转成注册表存储的byte数组格式<br/>
     * @param str
     * @return
     */
    private static byte[] toBytes(String str){
        // Builds a zero-terminated byte array keeping the low 8 bits of each char, so "ab" gives
        // {97, 98, 0}.
        int len = str.length();
        byte[] bytes = new byte[len+1];
        for(int i=0; i<len; i++){
            bytes[i] = (byte)str.charAt(i);  
        }
        bytes[len] = 0;
        return bytes;
    }
    
    //屏蔽构造方法
    private WinRegistryUtils(){}
    
}
