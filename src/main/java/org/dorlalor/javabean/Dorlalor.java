package org.dorlalor.javabean;

/**
 * Whatisjava接口定义了组件的事件监听器.
 */
public interface Dorlalor
{
    /**
     * 核心方法, 事件发生时被调用.
     * 
     * @param dorlalorEvent Whatisjava事件参数
     */
    void java(DorlalorEvent dorlalorEvent);
}
