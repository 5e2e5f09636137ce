/*
 * Prints the paging SQL that Page builds for one statement under each of the four database types,
 * always for page 6 with 12 rows.
 */
package org.dorlalor;

import org.dorlalor.data.Page;

public class Test {


	public void test()
	{
		String sql = "select ctdm,ctmc,ctsj from table";
		
		// The static call skips validation, so page 6 stands without any row count and rows 61 to
		// 72 are asked for.
		String oraclePageSQL = Page.getPageSQL(Page.DBTYPE_ORACLE, 6, 12, sql);
		String db2PageSQL = Page.getPageSQL(Page.DBTYPE_DB2, 6, 12, sql);
		String mssqlPageSQL = Page.getPageSQL(Page.DBTYPE_MSSQL, 6, 12, sql);
		String mysqlPageSQL = Page.getPageSQL(Page.DBTYPE_MYSQL, 6, 12, sql);
		
		System.out.println(oraclePageSQL);
		System.out.println(db2PageSQL);
		System.out.println(mssqlPageSQL);
		System.out.println(mysqlPageSQL);
		
	}
	
	public static void main(String[] args) {
		Test t = new Test();
		t.test();
	}

}
