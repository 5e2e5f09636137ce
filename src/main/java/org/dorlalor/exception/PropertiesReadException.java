/*
 * Unchecked exception for failures while reading a properties file. It only passes a message or a
 * cause on to DorlalorException.
 */
package org.dorlalor.exception;

/**
 * properties文件读取异常.
 */
public class PropertiesReadException extends DorlalorException {

    private static final long serialVersionUID = 1L;

    public PropertiesReadException(String message) {
        super(message);
    }

    public PropertiesReadException(Throwable cause) {
        super(cause);
    }
}
