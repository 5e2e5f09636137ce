/*
 * Writes one object to a file with Java serialization and reads it back. Each method closes its
 * stream in a finally block, even when the call throws.
 */
package org.dorlalor.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象序列化到文件, 以及从文件读回.
 */
public class SerialObject {

    private SerialObject() {
        super();
    }

    /**
     * Any existing content of the file is replaced. obj, and every object it references, must be
     * Serializable, or writeObject throws NotSerializableException.
     */
    public static void writeObject(Object obj, File file) throws IOException {
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
        try {
            oos.writeObject(obj);
        } finally {
            oos.close();
        }
    }

    /**
     * Returns only the first object stored in the file, and the caller must cast it.
     */
    public static Object readObject(File file) throws IOException, ClassNotFoundException {
        ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file));
        try {
            return ois.readObject();
        } finally {
            ois.close();
        }
    }
}
