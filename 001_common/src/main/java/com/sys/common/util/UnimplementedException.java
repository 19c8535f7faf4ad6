/*
 * Unchecked exception for methods not yet implemented; the no-argument constructor supplies a
 * fixed default message.
 */
package com.sys.common.util;

//等待实现的方法暂时抛出该异常...
public class UnimplementedException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    private static final String msg = "not implement yet!";

    public UnimplementedException()
    {
        super(msg);
    }

    /**
     * @param message
     */
    public UnimplementedException(String message)
    {
        super(message);
    }

}
