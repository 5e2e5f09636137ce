package org.dorlalor.exception;

import java.io.Serializable;

/**
 * 异常支持嵌套     
 */
public interface Nestable extends Serializable{

    /**
     * 返回问题描述    
     */
    public String getMessage();
    /**
     * 返回导致异常发生的嵌套 Throwable,如果不存在则返回 null.
     * @return  Throwable   
     */
    public Throwable getThrowable();
}
