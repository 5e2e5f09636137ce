/*
 * Extends HashMap with primitive-keyed put and get overloads, string getters that return null for
 * missing values, and conversions from a Map or from toString text. Primitive keys are autoboxed,
 * so a key must be read with the type it was written with: put(1, v) stores an Integer that
 * get(1L) does not find. valueOf(String) reverses the '{k=v, k=v}' format and returns every key
 * and value as a String.
 */
package org.dorlalor.javabean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dorlalor.exception.DorlalorException;

/**
 * 表达的是: Map对象的完全替换对象, 在原始的Map对象的基础上补充了很多方法.<br />
 */
public class Store extends HashMap
{
	private static final long serialVersionUID = 1L;
    ///////////////////////////CONSTRUCTOR////////////////////////////////
	public Store()
    {
        super();
    }

    public Store(int initialCapacity)
    {
        super(initialCapacity);
    }

    public Store(int initialCapacity, float loadFactor)
    {
        super(initialCapacity, loadFactor);
    }

    public Store(Map paraMap)
    {
        super(paraMap);
    }
    ///////////////////////////PUBLIC METHODS/////////////////////////////
    public void put(char key, Object value){super.put(key,value);}
    public void put(byte key, Object value){super.put(key,value);}
    public void put(short key, Object value){super.put(key,value);}
    public void put(int key, Object value){super.put(key,value);}
    public void put(long key, Object value){super.put(key,value);}
    public void put(boolean key, Object value){super.put(key,value);}
    public void put(float key, Object value){super.put(key,value);}
    public void put(double key, Object value){super.put(key,value);}

    public Object get(char key){return super.get(key);}
    public Object get(byte key){return super.get(key);}
    public Object get(short key){return super.get(key);}
    public Object get(int key){return super.get(key);}
    public Object get(long key){return super.get(key);}
    public Object get(boolean key){return super.get(key);}
    public Object get(float key){return super.get(key);}
    public Object get(double key){return super.get(key);}

    /**
     * Each getString overload returns the value's toString, or null both when the key is absent
     * and when it maps to null.
     */
    public String getString(char key)
    {
        Object obj = get(key);
        return obj != null?obj.toString():null;
    }

    public String getString(byte key)
    {
        Object obj = get(key);
        return obj != null?obj.toString():null;
    }

    public String getString(short key)
    {
        Object obj = get(key);
        return obj != null?obj.toString():null;
    }

    public String getString(int key)
    {
        Object obj = get(key);
        return obj != null?obj.toString():null;
    }

    public String getString(long key)
    {
        Object obj = get(key);
        return obj != null?obj.toString():null;
    }

    public String getString(boolean key)
    {
        Object obj = get(key);
        return obj != null?obj.toString():null;
    }

    public String getString(float key)
    {
        Object obj = get(key);
        return obj != null?obj.toString():null;
    }

    public String getString(double key)
    {
        Object obj = get(key);
        return obj != null?obj.toString():null;
    }

    /**
     * String keys reach this overload, since a String fits none of the primitive ones; getStrings
     * relies on it.
     */
    public String getString(Object key)
    {
        Object obj = get(key);
        return obj != null?obj.toString():null;
    }
    
    public String[] getStrings(String []keys)
    {
    	return getStrings(keys, null);
    }
    
    /**
     * 得到字段的字符串表达, 在trimkeys中的字段会去掉首尾空白
     */
    public String[] getStrings(String []keys,String []trimkeys)
    {
    	// Values line up with keys by index, with null where a key is missing. Example: keys
    	// {"a","b"} and trimkeys {"b"}, with a mapped to " x " and b to " y ", give {" x ", "y"}.
    	String values[] = new String[keys.length];
    	for(int i = 0; i < keys.length; i++)
    	{
    		values[i] = getString(keys[i]);
    		// The trimkeys scan is skipped for a null value or a null trimkeys, and it stops at
    		// the first equal key.
    		if(values[i]!= null&&trimkeys != null)
    		{
    			for(int j = 0; j < trimkeys.length; j++)
    			{
    				if(keys[i].equals(trimkeys[j]))
    				{
    					if(values[i] != null)
    					values[i] = values[i].trim();
    					break;
    				}
    			}
    		}
    	
    	}
    	return values;
    }
    
    /**
     * 沿用HashMap的toString的方法
     */
    public String toString()
    {
    	return super.toString();
    }
    
    /**
     * 将Map转换为Store, 已经是Store时直接返回
     */
    public static Store valueOf(Map map)
    {
    	// A null map is reported as DorlalorException, not NullPointerException.
    	if(map==null) throw new DorlalorException("Null 'map' argument.");
        // An existing Store is returned as is, not copied, so changes through either reference
        // reach the same map.
        if(map instanceof  Store) return  (Store)map;
    	Store thisMap = new Store();
    	for(Iterator iterator = map.keySet().iterator();iterator.hasNext();)
    	{
    		Object obj = iterator.next();
    		thisMap.put(obj,map.get(obj));
    	}
    	return thisMap;
    }
    
    /**
     * 将toString得到的字符串 "{k=v, k=v}" 解析回Store.<br />
     * The '=' is not Store 's element be allow.
     */
    public static Store valueOf(String mapString)
    {
    	if(mapString==null) throw new DorlalorException("Null 'map' argument.");
    	Store map = new Store();
    	// Text of two characters or fewer, such as "{}", yields an empty Store without parsing.
    	if(mapString.length() <= 2) return map;
    	try
    	{
    		// Keeps the text between the first '{' and the last '}'; a missing '}' makes substring
    		// throw.
    		mapString = mapString.substring(mapString.indexOf("{")+1,mapString.lastIndexOf("}"));
    		// Entries split on ", " and then on "=", so keys and values come back as Strings, and
    		// a value holding "=" is cut: "{a=x=y}" gives a mapped to x. Any parse failure, such
    		// as an entry with no "=", is rethrown as DorlalorException.
    		String[]arrMap = mapString.split(", ");
    		for(int i =0; i < arrMap.length; i++)
    		{
    			String[] arr = arrMap[i].split("=");
    			map.put(arr[0],arr[1]);
    		}
    		return map;
    	}
    	catch(Exception e)
    	{
    		throw new DorlalorException("is wrong mapString="+mapString,e);
    	}
    }

    public static void main(String []args)
    {
    	Map map = new HashMap();
    	map.put("1", new Point());
    	map.put("2", "bbb");
    	map.put("3", "ccc");
    	System.out.println(valueOf(map));
    	// Commas not followed by a space stay inside a value, so key 1 parses to the String
    	// "0.0,0.0".
    	System.out.println(valueOf("{3=ccc, 2=bbb, 1=0.0,0.0}"));
    }
}
