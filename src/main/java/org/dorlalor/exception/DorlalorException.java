/*
 * Unchecked exception used throughout the library. getThrowable, the Nestable method, just returns
 * the cause, so it is null when the exception was built from a message alone.
 */
package org.dorlalor.exception;

/**
 * 组件库的运行时异常, 支持嵌套.
 */
public class DorlalorException extends RuntimeException implements Nestable {

    private static final long serialVersionUID = 1L;

    public DorlalorException(String message) {
        super(message);
    }

    public DorlalorException(Throwable cause) {
        super(cause);
    }

    public DorlalorException(String message, Throwable cause) {
        super(message, cause);
    }

    public Throwable getThrowable() {
        return getCause();
    }
}
