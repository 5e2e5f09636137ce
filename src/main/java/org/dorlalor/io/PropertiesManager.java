/*
 * Reads values from java.util.Properties files, found either as class path resources through the
 * class loader or as file system paths. Each call returns either one value or a map of several.
 * Every public method is static synchronized, so all four share the class lock and run one at a
 * time. Failures, including a missing resource, reach the caller as a PropertiesReadException. A
 * stream that was opened is closed in a finally block.
 */
package org.dorlalor.io;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.dorlalor.exception.PropertiesReadException;

/**
 * 文件properties读取类
 */
public class PropertiesManager {

    /**
     * Only static methods are offered, and no instances are made.
     */
    private PropertiesManager(){
        super();
    }   
    
    /**
     * Looks properFileName up as a resource relative to the class loader's root. Returns "" when
     * propsName is null or empty, and null when the key is absent.
     */
    @SuppressWarnings("deprecation")
    public static final synchronized String readProperty(final String propsName, final String properFileName) throws PropertiesReadException {
        
        InputStream is = null;
        String value = "";
        try{
            is = PropertiesManager.class.getClassLoader().getResourceAsStream(properFileName);
            if(is==null){
                // The message pairs each class path entry with the file name, splitting the class
                // path on ";". It is thrown inside the try, so the catch below wraps it as the
                // cause of a second PropertiesReadException.
                String[] classPaths = System.getProperty("java.class.path").split(";");
                StringBuffer sb = new StringBuffer();
                sb.append("没有找到属性文件");
                String space = "   或   ";
                for(int i = 0;i<classPaths.length;i++){
                     sb.append(classPaths[i]).append(File.separator).append(properFileName).append("!!!").append(space);
                }
                throw new PropertiesReadException(sb.delete(sb.length()-space.length(),sb.length()).toString());
            }
            java.util.Properties props = new java.util.Properties();
            props.load(is);
            if(propsName != null&&propsName.length() > 0){
                value = props.getProperty(propsName);
            }
        }
        catch(Exception e){
            throw new PropertiesReadException(e);
        }
        finally{
            // A failure to close throws a new PropertiesReadException, which replaces any
            // exception already leaving the method.
            if(is != null){
                try{
                    is.close();
                }
                catch(IOException e){
                    throw new PropertiesReadException(e);
                }
            }
        }
        return value;
    }
   
    /**
     * 直接读取属性文件
     * @param  propsName:属性名
     * @param  properFilePath:属性文件(包含路径)
     * @exception PropertiesReadException:PropertiesReadException:属性读取异常
     * @return return 默认返回的是属性值
     */
    public static final synchronized String readRealProperty(final String propsName, final String properFilePath) throws PropertiesReadException {
        
        // Works like readProperty but opens properFilePath on the file system, so a missing file
        // arrives as a wrapped FileNotFoundException.
        InputStream is = null;
        String value = "";
        try{ 
            is = new BufferedInputStream(new FileInputStream(properFilePath));
            java.util.Properties props = new java.util.Properties();
            props.load(is);
            if(propsName != null&&propsName.length() > 0){
                value = props.getProperty(propsName);
            }
        }
        catch(Exception e){
            throw new PropertiesReadException(e);
        }
        finally{
            if(is != null){
                try{
                    is.close();
                }
                catch(IOException e){
                    throw new PropertiesReadException(e);
                }
            }
        }
        return value;
    }
    
    @SuppressWarnings("unchecked")
    public static final synchronized Map readProperties(final String[] propsName, final String properFileName) throws PropertiesReadException {
        
        // Maps each requested name to its value, with null for an absent key; duplicate names
        // collapse into one entry. A null array fails inside the try and is wrapped like any other
        // error.
        Map map = new HashMap();
        InputStream is = null;
        try{
            is = PropertiesManager.class.getClassLoader().getResourceAsStream(properFileName);
            if(is!=null){
                java.util.Properties props = new java.util.Properties();
                props.load(is);
                for(int i = 0;i < propsName.length;i++){
                    map.put(propsName[i],props.getProperty(propsName[i]));
                }
                // Returning inside the try still runs the finally block, which closes the stream.
                return map;
            }
            // Reached only when the resource is missing; the message is built as in readProperty
            // and then wrapped by the catch below.
            String[] classPaths = System.getProperty("java.class.path").split(";");
            StringBuffer sb = new StringBuffer();
            sb.append("没有找到属性文件");
            String space = "   或   ";
            for(int i = 0;i<classPaths.length;i++){
                 sb.append(classPaths[i]).append(File.separator).append(properFileName).append("!!!").append(space);
            }
            throw new PropertiesReadException(sb.delete(sb.length()-space.length(),sb.length()).toString());
        }
        catch(Exception e){
            throw new PropertiesReadException(e);
        }
        finally{
            if(is != null){
                try{
                    is.close();
                }
                catch(IOException e){
                    throw new PropertiesReadException(e);
                }
            }
        }
    }
    
    /**
     * 直接读取属性文件
     * @param  propsName:属性名称列表
     * @param  properFilePath:属性文件(包含路径)
     * @exception PropertiesReadException:PropertiesReadException:属性读取异常
     * @return return Map:返回类型为map,属性名称为键name,属性值为值value
     */
    @SuppressWarnings({"deprecation","unchecked"})
    public static final synchronized Map readRealProperties(final String[] propsName, final String properFilePath) throws PropertiesReadException {
        // File-system counterpart of readProperties, with the same rules for absent keys and
        // duplicate names.
        Map map = new HashMap();
        InputStream is = null;
        try{
            is = new BufferedInputStream(new FileInputStream(properFilePath));
            java.util.Properties props = new java.util.Properties();
            props.load(is);
            for(int i = 0;i < propsName.length;i++){
                map.put(propsName[i],props.getProperty(propsName[i]));
            }
        }
        catch(Exception e){
            throw new PropertiesReadException(e);
        }
        finally{
            if(is != null){
                try{
                    is.close();
                }
                catch(IOException e){
                    throw new PropertiesReadException(e);
                }
            }
        }
        return map;
    }
    
    @SuppressWarnings("unchecked")
    public static void main(String[] args)throws Exception{
        // Demo: reads one value and then three values from a file path.
        String path = "C:/Documents and Settings/user/桌面/dorlalor.properties";
        System.out.println(readRealProperty("driver",path));
        Map map = readRealProperties(new String[]{"JdbcOrJndi","jndiname","driver"},path);
        System.out.println(map.get("JdbcOrJndi"));
        System.out.println(map.get("jndiname"));
        System.out.println(map.get("driver"));
    }

}
