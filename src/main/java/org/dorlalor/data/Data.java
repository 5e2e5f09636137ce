/*
 * Moves table-shaped string data between two in-memory forms and several storage formats. One form
 * is a list of row maps from column name to value; the other is a "vertical" map from column name
 * to an array of values indexed by row. Readers for JDBC queries, comma-separated text, XML
 * (dom4j) and the first sheet of an .xls workbook (POI HSSF) return a DataBean that holds the data
 * together with its column names. Writers take the data plus an optional key array that fixes
 * column order. Without that array they use the key iteration order of the first row map or of the
 * vertical map. Every method is static and no state is shared between calls.
 */
package org.dorlalor.data;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.dorlalor.javabean.DataBean;
import org.dorlalor.util.Arithmetic;
import org.dorlalor.util.ExcelEditor;
import org.xml.sax.SAXException;

public class Data {
	
	/**
	 * A private constructor keeps the class from being instantiated, since every member is static.
	 */
	private Data(){}
	
	/**
	 * 将List<Map<String,String>>结构的数据转换为Map<String,String[]>结构
	 * @param mapList
	 * @return
	 */
	public static Map changeMapListToVerticalMap(List mapList){
		// Keys come only from the first row map, so a key seen only in later rows is dropped, and
		// a row lacking a key leaves null in its slot. Example: [{a=1,b=2},{a=3}] gives a=[1,3]
		// and b=[2,null].
		Map verticalMap = new HashMap();
		
		int length = mapList.size();
		// An empty list falls through to the else branch, which returns the same empty map.
		if (length > 0) {
			String[] keys = getMapKeys((Map)mapList.get(0));
			for (int i = 0; i < keys.length; i++){
				String[] values = new String[length];
				for (int j = 0; j < length; j++){
					Map map = (Map) mapList.get(j);
					values[j] = (String) map.get(keys[i]);
				}
				verticalMap.put(keys[i], values);
			}
			return verticalMap;
		} else {
			return verticalMap;
		}
	}
	
	/**
	 * 将Map<String,String[]>结构数据转换为List<Map<String,String>>结构
	 * @param verticalMap
	 * @return
	 */
	public static List changeVerticalMapToMapList(Map verticalMap){
		// The row count comes from the array of whichever key getMapKeys lists first. Every other
		// array must be at least that long or values[i] throws ArrayIndexOutOfBoundsException, and
		// any extra tail is ignored. Example: {a=[1,3], b=[2,4]} gives [{a=1,b=2},{a=3,b=4}].
		List mapList = new ArrayList();
		
		String[] keys = getMapKeys(verticalMap);
		if (keys.length > 0){
		  int length = ((String[])verticalMap.get(keys[0])).length;
		  
		  for (int i = 0; i < length; i++){
			  Map map = new HashMap();
			  for (int j = 0; j < keys.length; j++){
				  String[] values = (String[]) verticalMap.get(keys[j]);
				  map.put(keys[j], values[i]);
			  }
				  mapList.add(map);
		  }
		  return mapList;
		} else {
			return mapList;
		}

	}
	
	/**
	 * 将List<Map<String,String>>结构的数据转换为Map<String,String[]>结构，且该Map的key为keys数组
	 * @param mapList
	 * @param keys
	 * @return
	 */
	public static Map changeMapListToVerticalMap(List mapList, String[] keys){
		// The result has an entry for every given key, even one no row contains (all nulls). An
		// empty list yields a zero-length array per key.
		Map verticalMap = new HashMap();
		int length = mapList.size();

		for (int i = 0; i < keys.length; i++){
			String[] values = new String[length];
			for (int j = 0; j < length; j++){
				Map map = (Map) mapList.get(j);
				values[j] = (String) map.get(keys[i]);
			}
			verticalMap.put(keys[i], values);
		}
		return verticalMap;
	}
	
	/**
	 * Only the listed keys are copied, and the row count comes from keys[0]. A listed key absent
	 * from the map makes values null, so reading values[i] throws NullPointerException.
	 */
	public static List verticalMapToMapList(Map verticalMap, String[] keys){
		List mapList = new ArrayList();
		if (keys.length > 0){
		  int length = ((String[])verticalMap.get(keys[0])).length;
		  for (int i = 0; i < length; i++){
			  Map map = new HashMap();
			  for (int j = 0; j < keys.length; j++){
				  String[] values = (String[]) verticalMap.get(keys[j]);
				  map.put(keys[j], values[i]);
			  }
				  mapList.add(map);
		  }
		  return mapList;
		} else {
			return mapList;
		}

	}
	
	/**
	 * 获得MAP的key列表
	 * @param map
	 * @return
	 */
	public static String[] getMapKeys(Map map){
		// The array is sized to the map, and the iterator supplies keys in the map's own order,
		// which for a HashMap follows hashing rather than insertion. Callers that need a fixed
		// column order must pass keys explicitly. A non-String key throws ClassCastException.
		String[] keys = new String[map.size()];
		
		Iterator iterator = map.keySet().iterator();
		for (int i = 0; i < keys.length; i++){
			keys[i] = (String) iterator.next();
		}
		return keys;
	}
	//数据库
	/**
	 * 将指定数据库的数据转换为List<Map<String,String>>结构
	 * @param conn
	 * @param sql
	 * @return
	 * @throws SQLException
	 */
	public static DataBean getMapListByDB(Connection conn, String sql) throws SQLException{
		// The statement runs once. Column names come from metadata, whose 1-based indices explain
		// i + 1. Every column is read as a string into a fresh HashMap per row. The keys array
		// keeps metadata order, which the row maps themselves do not keep.
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		List mapList = new ArrayList();
		DataBean databean = new DataBean();
		try{
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			ResultSetMetaData rsmd = rs.getMetaData();
			int columnCount = rsmd.getColumnCount();
			
			String[] mapKeys = new String[columnCount];
			for(int i = 0; i < columnCount; i++){
				mapKeys[i] = rsmd.getColumnName(i + 1);
			}
			
			while(rs != null && rs.next()){
				Map map = new HashMap();
	
				for (int i = 0; i < columnCount; i++){
					// Values are fetched by column label, and two columns with the same name share
					// one map entry.
					map.put(mapKeys[i], rs.getString(mapKeys[i]));
				}
				mapList.add(map);			
			}
			databean.setKeys(mapKeys);
			databean.setData(mapList);
		} finally{
			// The result set is closed before its statement. The connection is left open because
			// the caller owns it.
			if (rs != null) {rs.close();}
			if (ps != null) {ps.close();}
		}
		return databean;
	}
	
	/**
	 * 将指定数据库的数据转换为Map<String,String[]>结构
	 * @param conn
	 * @param sql
	 * @return
	 * @throws SQLException
	 */
	public static DataBean getVerticalMapByDB(Connection conn, String sql) throws SQLException{
		// Two statements run in turn: a count query sizes the arrays, then the query itself fills
		// them. Slots past the last row actually read stay null.
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		Map verticalMap = new HashMap();
		DataBean databean = new DataBean();
		try{
			//get total numbers.
			String selectCountSQL = new StringBuffer("select count(1) from (").append(sql).append(") alias_for_gettotalrows").toString();
			ps = conn.prepareStatement(selectCountSQL);
			rs = ps.executeQuery();
			rs.next();
			int rows = rs.getInt(1);
			// The count pair is closed here because ps and rs are reused next, and the finally
			// block only sees the second pair.
			rs.close();
			ps.close();
			
			ps = conn.prepareStatement(sql);
			rs = ps.executeQuery();
			ResultSetMetaData rsmd = rs.getMetaData();
			int columnCount = rsmd.getColumnCount();
			
			String[] mapKeys = new String[columnCount];
			for(int i = 0; i < columnCount; i++){
				mapKeys[i] = rsmd.getColumnName(i + 1);
			}
			// One array per column is allocated up front, each holding exactly rows slots.
			for (int i = 0; i < columnCount; i++){
				String[] arrVerticalValue = new String[rows];
				verticalMap.put(mapKeys[i], arrVerticalValue);
			}

			// point is the current row index, and each column's array is written at that same
			// slot.
			int point = 0;
			while(rs != null && rs.next()){	
				for (int i=0; i<mapKeys.length; i++){
					((String[])verticalMap.get(mapKeys[i]))[point] = rs.getString(mapKeys[i]);
				}
				point++;
			}
			databean.setKeys(mapKeys);
			databean.setData(verticalMap);
		} finally{
			if (rs != null) {rs.close();}
			if (ps != null) {ps.close();}
		}
		return databean;
	}

	/**
	 * 将List<Map<String,String>>结构的数据保存到数据库
	 * @param conn
	 * @param mapList
	 * @param tablename
	 * @param datekeys
	 * @throws SQLException
	 */
	public static void saveMapListToDB(Connection conn, List mapList, String tablename, String[] datekeys) throws SQLException{
		// One INSERT is built from the first row's keys, with one placeholder per key. Each row's
		// values are then bound as strings and sent in a single batch. An empty list, or a first
		// row with no keys, does nothing.
		int size = mapList.size();
		if (size > 0){
			String[] keys = getMapKeys((Map)mapList.get(0));
			if (keys.length > 0){
				PreparedStatement ps = null;
				try {
					StringBuffer sb = new StringBuffer();
					// Table and column names go into the SQL text as given; only the values are
					// bound as parameters.
					sb.append("insert into ").append(tablename).append("(");
					for (int i=0; i<keys.length; i++){
						sb.append(keys[i]).append(",");
					}
					// deleteCharAt drops the trailing comma. Example: keys [id,name] with table t
					// give "insert into t(id,name) values(?,?)".
					sb.deleteCharAt(sb.length()-1).append(") values(");
					for (int i=0; i<keys.length; i++){
						// A key found in datekeys by Arithmetic.isIn gets a to_date placeholder.
						// Its bound string must then match the pattern 'yyyy-mm-dd hh24:mi:ss'.
						// When datekeys is null, every column binds plainly.
						if (datekeys != null && Arithmetic.isIn(keys[i], datekeys, false)){
							sb.append("to_date(?,'yyyy-mm-dd hh24:mi:ss'),");
						}else{
							sb.append("?,");
						}
					}
					sb.deleteCharAt(sb.length()-1).append(")");
					ps = conn.prepareStatement(sb.toString(),ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_UPDATABLE);
					for (int i=0;  i<size; i++){
						Map map = (Map)mapList.get(i);
						for (int j=0; j<keys.length; j++){
		                    // Later rows are bound with the first row's keys, so a key missing
		                    // from a row passes null to setString.
		                    ps.setString(j+1, (String)map.get(keys[j]));
						}
						ps.addBatch();
					}
					// The batch is executed without a commit here, so whether the rows persist
					// depends on the caller's connection settings.
					ps.executeBatch();
				}finally{
					if (ps != null){ps.close();}
				}
			}
		}
	}

	/**
	 * 将Map<String,String[]>结构的数据保存到数据库
	 * @param conn
	 * @param verticalMap
	 * @param tablename
	 * @param datekeys
	 * @throws SQLException
	 */
	public static void saveVerticalMapToDB(Connection conn, Map verticalMap, String tablename, String[] datekeys) throws SQLException{
		// The data is converted to rows first, so column choice and the date handling follow
		// saveMapListToDB.
		saveMapListToDB(conn, changeVerticalMapToMapList(verticalMap), tablename, datekeys);
	}
	//TXT
	/**
	 * 从TXT中读数据，转换为List<Map<String,String>>结构
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public static DataBean getMapListByTxt(File file) throws IOException{
		// With null keys, column names are generated as field_0, field_1 and so on, one per value
		// on the first line.
		return getMapListByTxt(file, null);
	}
	
	public static DataBean getMapListByTxt(File file, String[] keys) throws IOException{
		// The FileInputStream opened here is closed when the stream overload closes its reader.
		return getMapListByTxt(new FileInputStream(file),keys);	
	}
	
	public static DataBean getMapListByTxt(InputStream is) throws IOException{
		return getMapListByTxt(is, null);
	}

	public static DataBean getMapListByTxt(InputStream is, String[] keys) throws IOException{
		BufferedReader br = null;	
		List mapList = new ArrayList();
		DataBean databean = new DataBean();
		try{
			// InputStreamReader is given no charset, so bytes are decoded with the platform
			// default.
			br = new BufferedReader(new InputStreamReader(is));
			String rowValue = null;
			int row = 1;
			while((rowValue = br.readLine()) != null){
				Map map = new HashMap();

				// Each line becomes one row, split by Arithmetic.split with a comma separator.
				String[] arrValues = Arithmetic.split(rowValue, ",");
				// Names are generated only when the caller passed none, and the first line fixes
				// their count. Example: a first line "a,b,c" gives field_0, field_1 and field_2.
				if (row == 1 && keys == null){
					keys = new String[arrValues.length];
					for (int i = 0; i < keys.length; i++){
						keys[i] = new StringBuffer("field_").append(i).toString();
					}
				}
				// A line with fewer values than keys throws an IOException naming its 1-based line
				// number. Extra values past the key count are ignored.
				if (arrValues.length < keys.length){
					throw new IOException(new StringBuffer("第").append(row).append("行: 字段数据个数不够!").toString());
				}
				for (int i=0; i< keys.length; i++){
					map.put(keys[i], Arithmetic.replace(arrValues[i], "\"", ""));
				}
				mapList.add(map);	
				row++;
			}
			// An empty input with no keys given leaves keys null and the list empty.
			databean.setKeys(keys);
			databean.setData(mapList);
		} finally{
			if (br != null) { br.close(); }
		}
		return databean;
	}
	
	/**
	 * 从TXT中读数据，转换为Map<String,String[]>结构
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public static DataBean getVerticalMapByTxt(File file) throws IOException{
		return getVerticalMapByTxt(file, null);
	}
	
	public static DataBean getVerticalMapByTxt(File file, String[] keys) throws IOException{
	  return getVerticalMapByTxt(new FileInputStream(file), keys);	
	}
	
	public static DataBean getVerticalMapByTxt(InputStream is) throws IOException{
		return getVerticalMapByTxt(is, null);
	}
	
	/**
	 * Every line is read into memory before any value is stored, because each column array needs
	 * the total line count as its size.
	 */
	public static DataBean getVerticalMapByTxt(InputStream is, String[] keys) throws IOException{
		BufferedReader br = null;
		Map verticalMap = new HashMap();
		DataBean databean = new DataBean();
		try{
			br = new BufferedReader(new InputStreamReader(is));
			String rowValue = null;
			List valueList = new ArrayList();
			// row stays one ahead of i and is used only for the 1-based line number in the error
			// message.
			int row = 1;
			while((rowValue = br.readLine()) != null){
				valueList.add(Arithmetic.split(rowValue, ","));
			}
			
			int length = valueList.size();
			for (int i = 0;  i < length; i++){
				String[] arrRowValues = (String[])valueList.get(i);
				if (i == 0 && keys == null){
					keys = new String[arrRowValues.length];
					for (int j = 0; j < keys.length; j++){
						keys[j] = new StringBuffer("field_").append(j).toString();
					}
				}
				if (arrRowValues.length < keys.length){
					throw new IOException(new StringBuffer("第").append(row).append("行: 字段数据个数不够!").toString());
				}
				for (int j = 0; j < keys.length; j++){
					// The first line creates each key's array. Later lines write into those
					// existing arrays at index i.
					if (i == 0) {
						String[] arrValues = new String[length];
						verticalMap.put(keys[j], arrValues);
					}
					((String[])verticalMap.get(keys[j]))[i] = Arithmetic.replace(arrRowValues[j], "\"", "");
				}
				row++;
			}	
			// As in the row-map reader, empty input with no keys leaves keys null and the map
			// empty.
			databean.setKeys(keys);
			databean.setData(verticalMap);
		} finally{
			if (br != null){br.close();}
		}
		return databean;
	}
	
	/**
	 * 将List<Map<String,String>>结构数据写入到TXT
	 * @param mapList
	 * @param file
	 * @throws IOException
	 */
	public static void writeMapListToTxt(List mapList, File file) throws IOException{
		writeMapListToTxt(mapList, new FileOutputStream(file));
	}
	
	/**
	 * 将List<Map<String,String>>结构数据写入到TXT,且按第一行的mapKeys顺序写入各列
	 * @param os
	 * @param mapList
	 * @throws IOException
	 */
	public static void writeMapListToTxt(List mapList, OutputStream os) throws IOException{
		// Keys follow the first row map's iteration order. An empty list passes null keys, so
		// nothing is written but the stream is still closed.
		String[] keys = mapList.size() > 0 ? Data.getMapKeys((Map) mapList.get(0)) : null;
		writeMapListToTxt(mapList, os, keys);
	}
	
	/**
	 * 将List<Map<String,String>>结构数据写入到TXT,且按keys顺序写入各列
	 * @param mapList
	 * @param file
	 * @param keys
	 * @throws IOException
	 */
	public static void writeMapListToTxt(List mapList, File file, String[] keys) throws IOException{
		writeMapListToTxt(mapList, new FileOutputStream(file), keys);
	}
	
	
	/**
	 * 将List<Map<String,String>>结构数据写入到TXT,且按keys顺序写入各列
	 * @param os
	 * @param mapList
	 * @param keys
	 * @throws IOException
	 */
	public static void writeMapListToTxt(List mapList, OutputStream os, String[] keys) throws IOException{
		BufferedWriter bw = null;
		try{
			// OutputStreamWriter is given no charset, so text is encoded with the platform
			// default.
			bw = new BufferedWriter(new OutputStreamWriter(os));
			if (keys != null){
				int size = mapList.size();
				// Each row becomes one line, with values in keys order and separated by commas; no
				// header line is written. Example: keys [a,b] and the row {a=1} write "1,".
				for (int i = 0; i < size; i++){
					Map map = (Map) mapList.get(i);
					for (int j = 0; j < keys.length; j++){
					    // Values are written unquoted, so a value holding a comma reads back as
					    // extra columns. A null value is written as an empty one.
					    String value = (String) map.get(keys[j]);
					    if (value == null) value = "";
					    bw.write(value);
					    if (j < keys.length - 1){
					    	bw.write(",");
					    }
					}	
				  bw.newLine();
				}
			}
		} finally {
			// Closing the BufferedWriter also closes the caller's stream, so os cannot be used
			// after this call.
			if (bw != null) {bw.close();}
		}
	}
	//vertical
	/**
	 * 将Map<String,String[]>结构数据写入到TXT
	 * @param verticalMap
	 * @param file
	 * @throws IOException
	 */
	public static void writeVerticalMapToTxt(Map verticalMap, File file) throws IOException{
		writeVerticalMapToTxt(verticalMap, new FileOutputStream(file));
	}
	
	/**
	 * 将Map<String,String[]>结构数据写入到TXT
	 * @param os
	 * @param verticalMap
	 * @throws IOException
	 */
	public static void writeVerticalMapToTxt(Map verticalMap, OutputStream os) throws IOException{
		// Column order here is the vertical map's key iteration order.
		writeVerticalMapToTxt(verticalMap, os, Data.getMapKeys(verticalMap));
	}
	
	/**
	 * 将Map<String,String[]>结构数据写入到TXT,且按keys顺序写入各列
	 * @param verticalMap
	 * @param file
	 * @param keys
	 * @throws IOException
	 */
	public static void writeVerticalMapToTxt(Map verticalMap, File file, String[] keys) throws IOException{
		writeVerticalMapToTxt(verticalMap, new FileOutputStream(file), keys);
	}
	
	/**
	 * 将Map<String,String[]>结构数据写入到TXT
	 * @param os
	 * @param verticalMap
	 * @param keys
	 * @throws IOException
	 */
	public static void writeVerticalMapToTxt(Map verticalMap, OutputStream os, String[] keys) throws IOException{
		
		BufferedWriter bw = null;
		try{
			bw = new BufferedWriter(new OutputStreamWriter(os));
			// The row count comes from keys[0]'s array, and every other listed array must be at
			// least that long. Null or empty keys write nothing, but the stream is still closed.
			if (keys != null && keys.length > 0){
				int rows = ((String[])verticalMap.get(keys[0])).length;
				for (int i = 0; i < rows; i++){
					for (int j = 0; j < keys.length; j++){
					    String value = ((String[])verticalMap.get(keys[j]))[i];
					    if (value == null) value = "";
					    bw.write(value);
					    if (j < keys.length - 1){
					    	bw.write(",");
					    }
					}
					bw.newLine();
				}
			}
		} finally {
			if (bw != null) {bw.close();}
		}	
	}
	
	//XML
	/**
	 * 创建不解析外部实体的SAXReader
	 * @return
	 * @throws DocumentException
	 */
	private static SAXReader createSAXReader() throws DocumentException{
		// The three features turn off external general entities, external parameter entities and
		// loading of external DTDs. A parser that rejects any of them surfaces as a
		// DocumentException.
		SAXReader saxr = new SAXReader();
		try{
			saxr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e){
			throw new DocumentException(e.getMessage(), e);
		}
		return saxr;
	}
	
	public static DataBean getMapListByXml(File file) throws IOException, DocumentException{
		return getMapListByXml(file,null);
	}
	
	public static DataBean getMapListByXml(File file, String[] superNodes) throws IOException, DocumentException{
	   SAXReader saxr = createSAXReader();
	   Document doc = saxr.read(file);
	   
	   // Null superNodes makes the root element's children the rows.
	   return getMapList(doc, superNodes);
	}
	
	public static DataBean getMapListByXml(InputStream is) throws IOException, DocumentException{
		return getMapListByXml(is,null);
	}
	
	public static DataBean getMapListByXml(InputStream is, String[] superNodes) throws IOException, DocumentException{
	   SAXReader saxr = createSAXReader();
	   Document doc = saxr.read(is);
	   
	   return getMapList(doc, superNodes);
	}
	
	public static DataBean getVerticalMapByXml(File file) throws IOException, DocumentException{
		return getVerticalMapByXml(file,null);
	}
	
	public static DataBean getVerticalMapByXml(File file, String[] superNodes) throws IOException, DocumentException{
	   SAXReader saxr = createSAXReader();
	   Document doc = saxr.read(file);
	   
	   return getVerticalMap(doc, superNodes);
	}
	
	public static DataBean getVerticalMapByXml(InputStream is) throws IOException, DocumentException{
		return getVerticalMapByXml(is,null);
	}
	
	public static DataBean getVerticalMapByXml(InputStream is, String[] superNodes) throws IOException, DocumentException{
	   SAXReader saxr = createSAXReader();
	   Document doc = saxr.read(is);
	   
	   return getVerticalMap(doc, superNodes);
	}
	
	/**
	 * Rows are either the elements matched by a path built from superNodes, or the root's content.
	 * Each child element of a row becomes a key whose value is that child's text.
	 */
	private static DataBean getMapList(Document doc, String[] superNodes) throws DocumentException{
		List mapList = new ArrayList();
		DataBean databean = new DataBean();
		List content = null;
		if (superNodes != null){
		  StringBuffer sb = new StringBuffer();
			for (int i = 0; i < superNodes.length; i++){
				// Names are joined into an absolute path, so {"root","row"} gives "/root/row".
				sb.append("/").append(superNodes[i]);
			}
		  content = doc.selectNodes(sb.toString());
		}else{
			Element rootElement = doc.getRootElement();
			content = rootElement.content();
		}
		List keyList = new ArrayList();
		int point = 0;
		for (int i = 0; i < content.size(); i++) {
			Object obj = content.get(i);
			// The root's content can include text and comment nodes such as whitespace, and these
			// are skipped.
			if (obj instanceof Element){
				Element rowElement = (Element)content.get(i);
				List rowList = rowElement.content();
				Map map = new HashMap();
				for (int j = 0; j < rowList.size(); j++){
					obj = rowList.get(j);
					if (obj instanceof Element){
						Element colElement = (Element) obj;
						String key = colElement.getName();
						map.put(key, colElement.getText());
						// Keys are recorded only from the first element row. A child name first
						// seen later still lands in that row's map but not in keys. A repeated
						// child name inside one row keeps the last text in the map.
						if (point == 0){
							keyList.add(key);
						}
					}
				}
				mapList.add(map);
				// point only marks that the first row has been handled.
				if (point == 0){point++;}
			}
		}
		String[] keys = new String[keyList.size()];
		databean.setKeys((String[])keyList.toArray(keys));
		databean.setData(mapList);
		return databean;
	}
	
	/**
	 * Rows are chosen as in getMapList, except that without superNodes only element children of
	 * the root are taken. Each row's child texts are written into column arrays at that row's
	 * index.
	 */
	private static DataBean getVerticalMap(Document doc, String[] superNodes) throws DocumentException{
		DataBean databean = new DataBean();
		Map verticalMap = new HashMap();
		List keyList = new ArrayList();
		List content = null;
		if (superNodes != null){
		  StringBuffer sb = new StringBuffer();
			for (int i = 0; i < superNodes.length; i++){
				sb.append("/").append(superNodes[i]);
				content = doc.selectNodes(sb.toString());
			}

		}else{
			Element rootElement = doc.getRootElement();
			// elements() returns element children only, so every position in content is a row.
			content = rootElement.elements();
		}
		// Arrays are sized by the row count, and slot i matches row i.
		int rowlength = content.size();
		int point = 0;
		for (int i = 0; i < rowlength; i++) {
			
			Object obj = content.get(i);
			if (obj instanceof Element){
				Element rowElement = (Element)content.get(i);
				List rowList = rowElement.content();
				for (int j = 0; j < rowList.size(); j++){
					obj = rowList.get(j);
					
					if (obj instanceof Element){
						Element colElement = (Element) obj;
						String key = colElement.getName();
						
						// The first row element creates the arrays and fills keyList, and a child
						// name first seen in a later row adds its own; earlier rows hold null.
						if (point == 0 || verticalMap.get(key) == null){

					    	String[] values = new String[rowlength];
					    	verticalMap.put(key, values);
							keyList.add(key);
						}
						((String[])verticalMap.get(key))[i] = colElement.getText();
					}
				}
				if (point == 0){point++;}
			}
		}
		// keys lists column names in order of first appearance across rows.
		String[] keys = new String[keyList.size()];
		databean.setKeys((String[])keyList.toArray(keys));
		databean.setData(verticalMap);
		return databean;
	}
	
	public static void writeMapListToXml(List mapList, File file, String[] superNodes) throws IOException{
		// The FileOutputStream opened here is closed by the stream overload.
		writeMapListToXml(mapList, new FileOutputStream(file), superNodes);
	}
	
	public static void writeMapListToXml(List mapList, OutputStream os, String[] superNodes) throws IOException{
		// Keys come from the first row map. With an empty list the row loop never runs, so only
		// the parent elements are written.
		String[] keys = mapList.size() > 0 ? Data.getMapKeys((Map) mapList.get(0)) : null;
		writeMapListToXml(mapList, os, superNodes, keys);
	}
	
	public static void writeMapListToXml(List mapList, File file, String[] superNodes, String[] keys) throws IOException{
		writeMapListToXml(mapList, new FileOutputStream(file), superNodes, keys);
	}
	
	//keys is child node name
	/**
	 * 将List<Map<String,String>>结构数据写入到XML,且以keys为XML子节点数据
	 * @param mapList
	 * @param os
	 * @param superNodes
	 * @param keys
	 * @throws IOException
	 */
	public static void writeMapListToXml(List mapList, OutputStream os, String[] superNodes, String[] keys) throws IOException{
		OutputFormat of = null;
		XMLWriter xw = null;
		try{
			Document doc = DocumentHelper.createDocument();
			Element element = null;
			// Every name except the last forms a chain of nested parent elements, and the last
			// names each row element. Example: {"a","b","c"} puts each row as a c element under
			// a/b. With a single name the loop adds no parent, so element stays null.
			if (superNodes == null) superNodes = new String[]{"root", "row"};
			for (int i = 0; i < superNodes.length - 1; i++){
				if (element == null) {
					element = doc.addElement(superNodes[i]);
				} else {
					element = element.addElement(superNodes[i]);
				}
			}
			int size = mapList.size();
			for (int i = 0; i < size; i++){
				Map map = (Map) mapList.get(i);	
				Element rowElement = element.addElement(superNodes[superNodes.length - 1]);
				// Children follow keys order, and a null value becomes empty text, so every row
				// gets every listed child element.
				for (int j = 0; j < keys.length; j++){
					Element colElement = rowElement.addElement(keys[j]); 
					String value = (String) map.get(keys[j]);
					if (value == null) value = "";
					colElement.setText(value);
				}
			}
			of = OutputFormat.createPrettyPrint();
			xw = new XMLWriter(os, of);
			xw.write(doc);
		} finally{
			// Both the writer and the caller's stream are closed here.
			if (xw != null) {xw.close();}
			if (os != null) {os.close();}
		}
	}
	//vertical
	/**
	 * 将Map<String,String[]>结构数据写入到XML
	 * @param verticalMap
	 * @param file
	 * @param superNodes
	 * @throws IOException
	 */
	public static void writeVerticalMapToXml(Map verticalMap, File file, String[] superNodes) throws IOException{
		writeVerticalMapToXml(verticalMap, new FileOutputStream(file), superNodes);
	}
	
	/**
	 * 将Map<String,String[]>结构数据写入到XML
	 * @param verticalMap
	 * @param os
	 * @param superNodes
	 * @throws IOException
	 */
	public static void writeVerticalMapToXml(Map verticalMap, OutputStream os, String[] superNodes) throws IOException{
		// Child element order here is the vertical map's key iteration order.
		writeVerticalMapToXml(verticalMap, os, superNodes,getMapKeys(verticalMap));
	}
	
	public static void writeVerticalMapToXml(Map verticalMap, File file, String[] superNodes, String[] keys) throws IOException{
		writeVerticalMapToXml(verticalMap, new FileOutputStream(file),superNodes,keys);
	}
	/**
	 * 将Map<String,String[]>结构数据写入XML,且以keys数组为XML子节点数据
	 * @param verticalMap
	 * @param os
	 * @param superNodes
	 * @param keys
	 * @throws IOException
	 */
	public static void writeVerticalMapToXml(Map verticalMap, OutputStream os, String[] superNodes, String[] keys) throws IOException{
		OutputFormat of = null;
		XMLWriter xw = null;
		try{
			Document doc = DocumentHelper.createDocument();
			Element element = null;
			if (superNodes == null) superNodes = new String[]{"root", "row"};
			for (int i = 0; i < superNodes.length - 1; i++){
				if (element == null) {
					element = doc.addElement(superNodes[i]);
				} else {
					element = element.addElement(superNodes[i]);
				}
			}
			
			// With null or empty keys, only the parent elements are written.
			if (keys != null && keys.length > 0){
				// The row count is taken from keys[0]'s array, so every listed array must be at
				// least that long.
				int rows = ((String[])verticalMap.get(keys[0])).length;
				for (int i = 0; i < rows; i++){
					Element rowElement = element.addElement(superNodes[superNodes.length - 1]);
					for (int j = 0; j < keys.length; j++){
						Element colElement = rowElement.addElement(keys[j]);
						String value = ((String[])verticalMap.get(keys[j]))[i];
						if (value == null) value = "";
						colElement.setText(value);
					}
				}
			}
			of = OutputFormat.createPrettyPrint();
			xw = new XMLWriter(os, of);
			xw.write(doc);
		} finally{
			if (xw != null) {xw.close();}
			if (os != null) {os.close();}
		}
	}
	
	public static DataBean getMapListByExcel(File file) throws IOException{
		return getMapListByExcel(new FileInputStream(file));
	}
	
	public static DataBean getMapListByExcel(InputStream is) throws IOException{
		// Only the first sheet of an .xls workbook is read. Its first row supplies the column
		// names, and each later row becomes a map.
		POIFSFileSystem pfs = new POIFSFileSystem(is);  
		HSSFWorkbook workbook = new HSSFWorkbook(pfs);  
		HSSFSheet sheet = workbook.getSheetAt(0);  

		// Cells read as their shown text, with formulas evaluated.
		DataFormatter formatter = new DataFormatter();
		FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
		Iterator rowiterator = sheet.iterator();  
		int index = 0;
		List mapList = new ArrayList();
		List keysList = new ArrayList();
		while (rowiterator.hasNext()) {
			HSSFRow row = (HSSFRow) rowiterator.next();  
			Iterator celliterator = row.iterator(); 
			Map map = null;
			// The header row at index 0 fills keysList. Its map stays null, so the header is not
			// added as a data row.
			if (index != 0){
				map = new HashMap(); 
			}
			int i = 0;
			while (celliterator.hasNext()) {  
				HSSFCell cell = (HSSFCell) celliterator.next();  
				String value = formatter.formatCellValue(cell, evaluator);
				if (index == 0){
					keysList.add(value);
				}else{
					// Cells are matched to headers by their position among the cells the row
					// iterator returns. That iterator skips cells that were never created, so such
					// a gap moves later values one header to the left. A row with more cells than
					// headers throws IndexOutOfBoundsException.
					map.put(keysList.get(i), value);
				}
				i++;
			} 
			if (map != null){
				mapList.add(map);
			}
			index++; 
		}
		String[] keys = new String[keysList.size()];
		return new DataBean(mapList,(String[])keysList.toArray(keys));
	}
	
	public static DataBean getVerticalMapByExcel(File file) throws IOException{
		return getVerticalMapByExcel(new FileInputStream(file));
	}
	
	public static DataBean getVerticalMapByExcel(InputStream is) throws IOException{
		DataBean databean = getMapListByExcel(is);
		List mapList = (List)databean.getData();
		// The conversion uses the header array, so every header gets a column even if no data row
		// holds it.
		Map verticalMap = changeMapListToVerticalMap(mapList, databean.getKeys());
		databean.setData(verticalMap);
		return databean;
	}
	
	public static void writeMapListToExcel(List mapList, File file) throws IOException{
		writeMapListToExcel(mapList, new FileOutputStream(file));
	}
	
	public static void writeMapListToExcel(List mapList, OutputStream os) throws IOException{
		String[] keys = mapList.size() > 0 ? Data.getMapKeys((Map) mapList.get(0)) : null;
		writeMapListToExcel(mapList, os, keys);
	}
	
	public static void writeMapListToExcel(List mapList,File file,String[] keys) throws IOException{
		writeMapListToExcel(mapList, new FileOutputStream(file), keys);
	}
	
	public static void writeMapListToExcel(List mapList, OutputStream os, String[] keys) throws IOException{
		ExcelEditor ee = new ExcelEditor();
		// The first row written holds the keys as a header. keys must be non-null, because its
		// length is read before any row is added.
		ee.addRow();
		for (int i = 0; i < keys.length; i++){
			ee.addCell(i, keys[i]);		
		}
		for (int i = 0; i < mapList.size(); i++){
			ee.addRow();
			Map map = (Map)mapList.get(i);
			// Cells in each row follow keys order, with column index j matching the header
			// position.
			for (int j = 0; j < keys.length; j++) {
				ee.addCell(j, (String)map.get(keys[j]));
			}
		}
		ee.write(os);
	}
	
	/**
	 * 将Map<String,String[]>结构数据写入到Excel
	 * @param verticalMap
	 * @param file
	 * @throws IOException
	 */
	
	public static void writeVerticalMapToExcel(Map verticalMap, File file) throws IOException{
		writeVerticalMapToExcel(verticalMap, new FileOutputStream(file));
	}
	
	/**
	 * 将Map<String,String[]>结构数据写入到Excel
	 * @param verticalMap
	 * @param os
	 * @throws IOException
	 */
	public static void writeVerticalMapToExcel(Map verticalMap, OutputStream os) throws IOException{
		writeVerticalMapToExcel(verticalMap, os, Data.getMapKeys(verticalMap));
	}
	
	/**
	 * 将Map<String,String[]>结构数据写入到Excel
	 * @param verticalMap
	 * @param file
	 * @param keys
	 * @throws IOException
	 */
	public static void writeVerticalMapToExcel(Map verticalMap, File file, String[] keys) throws IOException{
		writeVerticalMapToExcel(verticalMap, new FileOutputStream(file), keys);
	}
	
	public static void writeVerticalMapToExcel(Map verticalMap, OutputStream os, String[] keys) throws IOException{
		// The data is converted to rows, so the header and cell order follow keys.
		writeMapListToExcel(changeVerticalMapToMapList(verticalMap), os, keys);
	}
	
	public static void main(String[] args) throws Exception{
	}

}
