/*
 * Turns a plain select statement into a paged query for Oracle, DB2, SQL Server or MySQL, and
 * holds the paging numbers it is built from. getPageSQL stores the type and statement.
 * buildPageSQL then normalises the from keyword, splits the statement into select and from parts,
 * gives every column an alias and records its name in sqlFields. Finally buildPageSQLByDB picks
 * the builder that writes finalSql. The steps pass results through instance fields, so they must
 * run in that order and a Page builds one statement at a time. When validate is set, the
 * constructors and setters run validatePageinfo, which checks pageSize and totalRows, derives
 * totalPages and clamps currentPage.
 */
package org.dorlalor.data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.dorlalor.exception.DorlalorException;
import org.dorlalor.util.Arithmetic;

/**
 * <p>
 * This class only transacts and returns a Page object containing the current
 * page information which can not produce multiple pages. According to the
 * various objects that you need, you can set or get any property of the Page.
 * </p>
 *
 */
public class Page implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    public static final int DBTYPE_ORACLE = 0;

    public static final int DBTYPE_DB2 = 1;

    public static final int DBTYPE_MSSQL = 2;

    public static final int DBTYPE_MYSQL = 3;

    // subSQL 截取的位置
    private static final int SUB_SELECT_START_INDEX = 6;

    // Page 属性
    private int currentPage; // 当前页

    /**
     * Must be at least 1 whenever validation runs, since validatePageinfo divides totalRows by it.
     */
    private int pageSize; // 每页行数

    /**
     * Derived rather than set: validatePageinfo recomputes it from totalRows and pageSize, and
     * valueOf is the only other writer.
     */
    private int totalPages; // 总页数

    /**
     * Zero means the row count is unknown; the SQL Server builder then returns a full page, and
     * validation does not cap currentPage.
     */
    private int totalRows; // 总行数

    private int dbtype; // 数据库类型

    private List mapList; // 结果列表

    private Map verticalMap;

    private Object obj; // 其他Object 对象

    /**
     * Holds the caller's statement until buildPageSQL replaces it with the normalised version that
     * has an alias on every column, which is the text the Oracle, MySQL and SQL Server builders
     * wrap.
     */
    private String sql;

    /**
     * Result of the last getPageSQL call, written by whichever database builder ran.
     */
    private String finalSql; // 输出 SQL

    /**
     * Names the outer query uses for each column, in select order: the alias where one is given,
     * else the part after the last dot, else the column itself; 'b.lbdm ztlbdm' gives ztlbdm and
     * 'a.ztdm' gives ztdm.
     */
    private String[] sqlFields; // SQL 的域，即 select 后，from 前

    /**
     * Starts as the text before from, then setAliasBySql rewrites it so each column carries the
     * name stored in sqlFields.
     */
    private String subSelectSql; // 截取最后一个 select from

    /**
     * Everything from the from keyword to the end, so it also holds any where and order by
     * clauses.
     */
    private String subFromSql; // 截取最后一个 select from

    /**
     * Last element of Arithmetic.getInBracketSubStrings on the rebuilt sql; the DB2 and SQL Server
     * builders look in it, not in the full sql, for union and order.
     */
    private String outBracketSql; // 保存不在最外层括号内的SQL语句

    /**
     * The other elements of that list, in order; the DB2 union branch writes them back after each
     * opening bracket, using one running index across all union parts.
     */
    private String[] inBracketSubSql; // 保存SQL语句内括号内的子串

    /**
     * 一个判断总行数是否符合条件的 标志位
     */
    private boolean validate;

    /**
     * 生成一个默认 Page 对象
     */
    public Page() {
        // Page 1 of size 1 with no rows and validation on, so totalPages becomes 0.
        this(1, 1, 0);
    }

    /**
     * 生成一个新的 Page 对象
     *
     * @param currentPage
     * @param pageSize
     */
    public Page(int currentPage, int pageSize) {
        // Row count starts at 0 and validation is on, so a pageSize below 1 throws and a
        // currentPage below 1 becomes 1.
        this(currentPage, pageSize, 0);
    }

    /**
     * 是否验证分页数据
     *
     * @param currentPage
     * @param pageSize
     * @param validate
     */
    public Page(int currentPage, int pageSize, boolean validate) {
        // With validate false nothing is checked or derived: totalPages stays 0 and currentPage is
        // kept as given.
        this(currentPage, pageSize, 0, validate);
    }

    /**
     * 生成一个新的 Page 对象
     *
     * @param currentPage
     * @param pageSize
     * @param totalRows
     */
    public Page(int currentPage, int pageSize, int totalRows) {
        // Validation is always on here: with 1000 rows of 10, totalPages becomes 100 and a
        // currentPage of 150 is pulled back to 100.
        this(currentPage, pageSize, totalRows, true);
    }

    public Page(int currentPage, int pageSize, int totalRows, boolean validate) {
        this.currentPage = currentPage;
        this.pageSize = pageSize;
        this.totalRows = totalRows;
        this.validate = validate;
        // validatePageinfo reads the fields just assigned, so it must come after them; it may
        // throw, and it may rewrite currentPage.
        if (validate)
            validatePageinfo();
    }

    /**
     * Clone Object
     */
    public Object clone() {
        try {
            // Object.clone copies field by field, so the copy shares mapList, verticalMap, obj and
            // the sqlFields array with this Page.
            return super.clone();
        } catch (CloneNotSupportedException cnse) {
            // Page implements Cloneable, so this is not expected; it is rethrown as a
            // DorlalorException, which needs no throws clause.
            throw new DorlalorException(cnse);
        }
    }

    /**
     * 向页面的SQL中添加域
     *
     * @param dbtype
     *            数据库类型
     * @param sql
     *            传入的sql
     * @return 返回 sql
     */
    public String getPageSQL(int dbtype, String sql) {
        // Uses this Page's currentPage and pageSize as they stand; each call overwrites sql,
        // sqlFields and the other build fields.
        this.dbtype = dbtype;
        this.sql = sql;
        buildPageSQL();
        return this.finalSql;
    }

    /**
     * 向页面的SQL中添加域 （直接获取分页SQL）
     *
     * @param dbtype 数据库类型
     * @param currentPage 当前页
     * @param pageSize 每页数
     * @param sql 要添加域的SQL
     * @return
     */
    public static String getPageSQL(int dbtype, int currentPage, int pageSize,
            String sql) {
        // Validation is off, so the page numbers are used exactly as passed, even when no row
        // count is known.
        return getPageSQL(dbtype, currentPage, pageSize, sql, false);
    }

    /**
     * 向页面的SQL中添加域 （直接获取分页SQL）
     *
     * @param dbtype 数据库类型
     * @param currentPage 当前页
     * @param pageSize 每页数
     * @param sql 要添加域的SQL
     * @param validate 是否验证分页字段
     * @return
     */
    public static String getPageSQL(int dbtype, int currentPage, int pageSize,
            String sql, boolean validate) {
        // A new Page for each call, so no build state carries over between statements.
        Page page = new Page(currentPage, pageSize, validate);
        return page.getPageSQL(dbtype, sql);
    }

    /**
     * Checking validity of parameter of page
     */
    private void validatePageinfo() {
        // Checking the PageSize and TotalRows arguments
        if (this.pageSize < 1)
            throw new DorlalorException("is wrong PageSize < 1");
        // pageSize is checked first, so the division below is never by zero. totalPages is the
        // ceiling of totalRows/pageSize: 1000 rows of 10 give 100 pages, and 1001 give 101. A
        // currentPage below 1 becomes 1, and, once there are pages, one above totalPages becomes
        // totalPages.
        if (this.totalRows < 0)
            throw new DorlalorException("is wrong PageSize < 0");
        // Checking the TotalPages arguments
        totalPages = this.totalRows % this.pageSize == 0 ? this.totalRows
                / this.pageSize : this.totalRows / this.pageSize + 1;
        // Checking the CurrentPage arguments
        if (this.currentPage <= 0)
            this.currentPage = 1;
        else if (this.totalPages > 0 && this.currentPage > this.totalPages)
            this.currentPage = this.totalPages;
    }

    /**
     * Builds the paging SQL for the current database type.
     */
    private void buildPageSQL() {
        // Every later search looks for lowercase from, so any capitalisation of the word between
        // single spaces is rewritten: 'select a FROM t' becomes 'select a from t'.
        sql = sql.trim().replaceAll("[ ][f|F][r|R][o|O][m|M][ ]", " from ");

        // Fills subSelectSql and subFromSql, and throws if no from is found.
        setSubSelectFromSql(this.sql);

        // Drops the six-letter select keyword, leaving the column list: 'select ctdm,ctmc,ctsj'
        // gives 'ctdm,ctmc,ctsj'.
        String subFieldsSql = subSelectSql.substring(SUB_SELECT_START_INDEX)
                .trim();

        // get inside bracket substrings
        int leftBraFrequence = Arithmetic.getSubFrequence(subFieldsSql, "(");
        if (leftBraFrequence != 0) {
            // The code treats the list's last element as the column text outside brackets and the
            // earlier elements as the bracket contents.
            List list = Arithmetic.getInBracketSubStrings(subFieldsSql);
            int length = list.size() - 1;
            String[] inBracketSubStrings = new String[length];

            for (int i = 0; i < length; i++) {
                inBracketSubStrings[i] = (String) list.get(i);
            }

            String outBraSubFieldsSQL = ((String) list.get(length)).trim();

            // set field's alias
            setAliasBySql(2, outBraSubFieldsSQL, inBracketSubStrings);
        } else if (subFieldsSql != null && subFieldsSql.indexOf(",") < 0) {
            // only one sql field
            setAliasBySql(1, subFieldsSql, null);
        } else {
            // Several columns and no brackets, so there is nothing to put back inside brackets.
            setAliasBySql(2, subFieldsSql, null);
        }

        // Rebuilds sql from the aliased select part, so the wrapped query exposes the names in
        // sqlFields.
        this.sql = new StringBuffer(subSelectSql).append(" ").append(
                this.subFromSql).toString();

        // Splits again, now on the whole statement, for the DB2 and SQL Server builders that read
        // outBracketSql and inBracketSubSql.
        List list = Arithmetic.getInBracketSubStrings(this.sql);
        int arrLength = list.size() - 1;
        this.inBracketSubSql = new String[arrLength];

        for (int i = 0; i < arrLength; i++) {
            this.inBracketSubSql[i] = (String) list.get(i);
        }
        this.outBracketSql = (String) list.get(arrLength);

        this.buildPageSQLByDB();
    }

    /**
     * 按数据库类型设置页面SQL
     *
     */
    private void buildPageSQLByDB() {
        // A dbtype outside the four constants matches no case, and finalSql is left as it was,
        // null on a fresh Page.
        switch (this.dbtype) {
        case DBTYPE_ORACLE:
            this.buildOraclePageSQL();
            break;
        case DBTYPE_DB2:
            this.buildDB2PageSQL();
            break;
        case DBTYPE_MSSQL:
            this.buildMssqlPageSQL();
            break;
        case DBTYPE_MYSQL:
            this.buildMysqlPageSQL();
            break;
        }

    }

    /**
     * Splits the SQL into its select part (subSelectSql) and its from part
     * (subFromSql).
     *
     * @param sql
     */
    private void setSubSelectFromSql(String sql) {
        int frequence = Arithmetic.getSubFrequence(sql, " from ");

        // One ' from ' means a flat query; more than one means subqueries, which need a split at a
        // from outside brackets.
        if (frequence == 1) {
            // The cut is at the first 'from': 'select ctdm,ctmc,ctsj from table' gives 'select
            // ctdm,ctmc,ctsj' and 'from table'.
            this.subSelectSql = sql.substring(0, sql.indexOf("from"))
                    .trim();
            this.subFromSql = sql.substring(sql.indexOf("from")).trim();
        } else if (frequence > 1) {
            // Element 0 of the split is taken as the select side and element 1 as the rest.
            String[] arrSql = Arithmetic.getOutBracketSubString(sql, " from ");
            this.subSelectSql = arrSql[0].trim();
            this.subFromSql = arrSql[1].trim();

            // The select side is then cut at its last from, and the from side gets the keyword
            // back in front.
            this.subSelectSql = this.subSelectSql.substring(0,
                    this.subSelectSql.lastIndexOf("from")).trim();
            this.subFromSql = new StringBuffer("from ").append(this.subFromSql)
                    .toString();
        } else {
            // A statement with no ' from ' at all is rejected.
            throw new DorlalorException("无效SQL：" + sql);
        }
    }

    /**
     * 为字段设置别名
     *
     * @param type
     *            SQL类型
     * @param subFieldsSQL
     *            select 与from 之间的SQL
     * @param inBracketSubStrings
     *            SQL内部括号中的字串
     */
    private void setAliasBySql(int type, String subFieldsSQL,
            String[] inBracketSubStrings) {

        String[] subFields = null;
        String sqlField = null;
        int k = -1;
        int length = 0;

        switch (type) {
        case 1: // only one sql field
            // One column containing a space already has an alias, its last word, and subSelectSql
            // is kept as it is.
            if (subFieldsSQL.indexOf(" ") > 0) {
                sqlField = subFieldsSQL
                        .substring(subFieldsSQL.lastIndexOf(" ") + 1).trim();
                sqlFields = new String[] { sqlField };
            } else if (subFieldsSQL.indexOf(".") > 0) {
                // 'a.x' takes x as its name and becomes 'select a.x x'.
                sqlField = subFieldsSQL.substring(subFieldsSQL.lastIndexOf(".") + 1);
                sqlFields = new String[] { sqlField.trim() };

                subSelectSql = new StringBuffer("select ")
                                    .append(subFieldsSQL).append(" ").append(sqlField)
                                    .toString();
            } else {
                // A bare column is aliased with itself: 'ctdm' becomes 'select ctdm ctdm'.
                sqlFields = new String[] { subFieldsSQL.trim() };

                subSelectSql = new StringBuffer("select ")
                .append(subFieldsSQL).append(" ").append(subFieldsSQL)
                .toString();
            }
            break;
        case 2:
            // Splits on commas; in the bracketed case the text comes from outside the brackets and
            // their contents wait in inBracketSubStrings.
            subFields = subFieldsSQL.split(",");
            length = subFields.length;
            sqlFields = new String[length];

            for (int i = 0; i < length; i++) {
                sqlField = (subFields[i]).trim();

                // Check sql field format.
                // Bracketed expressions must be given an alias.
                if (sqlField.indexOf(")") > 0)
                    k++;
                // k indexes the bracket text for the message: the third column holding ')' names
                // inBracketSubStrings[2].
                if ((sqlField.substring(sqlField.length() - 1)).equals(")"))
                    throw new DorlalorException("请为\"("
                            + inBracketSubStrings[k] + ")\"起别名!!!");

                if ((sqlField.indexOf(" ") > 0)) // have alias
                    sqlFields[i] = sqlField.substring(sqlField.lastIndexOf(" ") + 1)
                            .trim();
                else if (sqlField.indexOf(".") > 0) {
                    // 'b.lbdm' is named lbdm and rewritten to 'b.lbdm lbdm'.
                    sqlFields[i] = sqlField.substring(sqlField.lastIndexOf(".") + 1)
                            .trim();
                    subFields[i] = new StringBuffer(sqlField).append(" ")
                            .append(sqlFields[i]).toString();
                } else {
                    // A bare column is aliased with itself, so 'ztdm' becomes 'ztdm ztdm'.
                    sqlFields[i] = sqlField.trim();
                    subFields[i] = new StringBuffer(sqlField).append(" ")
                            .append(sqlField).toString();
                }
            }

            StringBuffer sb = new StringBuffer();
            sb.append("select ");
            for (int i = 0; i < length; i++) {
                sb.append(subFields[i]).append(", ");
            }
            // Removes the trailing ', ' left by the loop.
            subSelectSql = sb.delete(sb.length() - 2, sb.length()).toString();

            if (inBracketSubStrings != null) // set back the String in the
                                                // inside of the bracket.
                subSelectSql = Arithmetic.setBracketsValue(subSelectSql,
                        inBracketSubStrings);

            break;
        default:
            break;
        }
    }

    /**
     * 获取Oracle的分页SQL（由Oracle方言，拼装分页SQL）
     */
    private void buildOraclePageSQL() {
        StringBuffer sb = new StringBuffer();

        // 新sql的selectfields.
        sb.append("select ");
        // Builds 'select f1, f2' from the names in sqlFields, which the inner query exposes.
        for (int i = 0; i < sqlFields.length; i++) {
            sb.append(sqlFields[i]).append(", ");
        }
        String baseSelect = sb.substring(0, sb.length() - 2);

        // Page 6 of 12 gives startRow 61 and endRow 73, so rows 61 to 72 are returned.
        int startRow = (currentPage - 1) * pageSize + 1;
        int endRow = startRow + pageSize;
        sb.delete(0, sb.length());

        // Oracle numbers rows as they pass the where clause, so the inner rownum<73 keeps rows 1
        // to 72 and labels them num, and the outer num>=61 keeps 61 to 72.
        finalSql = sb.append(baseSelect).append(" from (").append(baseSelect)
                .append(", rownum num from (").append(sql).append(") where rownum<").append(endRow)
                .append(") where num>=").append(startRow).toString();
    }

    /**
     * 获取DB2的分页SQL（由DB2方言，拼装分页SQL）
     */
    private void buildDB2PageSQL() {

        StringBuffer sb = new StringBuffer();

        // 新sql的selectfields.
        sb.append("select ");
        for (int i = 0; i < sqlFields.length; i++) {
            sb.append(sqlFields[i]).append(", ");
        }
        // Drops the trailing ', '.
        sb.delete(sb.length() - 2, sb.length());

        int startRow = (currentPage - 1) * pageSize + 1;
        // The between clause uses endRow - 1, so page 6 of 12 asks for rows 61 to 72.
        int endRow = startRow + pageSize;

        // With a union outside brackets, each branch gets its own row number column and the joined
        // result is filtered as a whole.
        if (this.outBracketSql.indexOf("union") > 0) {
            sb.append(" from (");
            String[] arrSql = this.outBracketSql.split("union");
            String subSelectSql, subFromSql, orderBySubSql;
            int inBracketCount = 0;
            StringBuffer sb_temp = new StringBuffer();

            for (int i = 0; i < arrSql.length; i++) {
                // 分离子SQL中的Select From子句
                subSelectSql = arrSql[i].substring(0, arrSql[i].indexOf(" from"));
                subFromSql = arrSql[i].substring(arrSql[i].indexOf(" from"));

                // 分离orderBy子句

                if (subFromSql.indexOf("order") > 0) {
                    orderBySubSql = subFromSql
                            .substring(subFromSql.indexOf("order")).trim();
                } else {
                    // A branch without order by is numbered in the order of the first column name.
                    orderBySubSql = new StringBuffer("order by ").append(
                            sqlFields[0]).toString();
                }

                // 将子SQL内部的( *****)的值填进去
                if (subSelectSql.indexOf("(") > 0) {
                    // outBracketSql holds the brackets empty, so after each '(' the next stored
                    // bracket content is written back; inBracketCount runs across all branches and
                    // both parts, so contents are used strictly left to right.
                    sb_temp.delete(0, sb_temp.length());
                    String[] arr_temp = subSelectSql.split("[(]");

                    for (int j = 0; j < arr_temp.length - 1; j++) {
                        sb_temp.append(arr_temp[j]).append("(").append(
                                inBracketSubSql[inBracketCount]);
                        inBracketCount++;
                    }
                    sb_temp.append(arr_temp[arr_temp.length - 1]);
                    subSelectSql = sb_temp.toString();
                }

                if (subFromSql.indexOf("(") > 0) {
                    sb_temp.delete(0, sb_temp.length());
                    String[] arr_temp = subFromSql.split("[(]");

                    for (int j = 0; j < arr_temp.length - 1; j++) {
                        sb_temp.append(arr_temp[j]).append("(").append(
                                inBracketSubSql[inBracketCount]);
                        inBracketCount++;
                    }
                    sb_temp.append(arr_temp[arr_temp.length - 1]);
                    subFromSql = sb_temp.toString();
                }

                sb_temp.delete(0, sb_temp.length());
                // Inserts rownumber() over(...) pagination_field between the select and from parts
                // of the branch.
                arrSql[i] = sb_temp.append(subSelectSql).append(
                        ", rownumber() over(").append(orderBySubSql).append(
                        ") pagination_field ").append(subFromSql).toString();

                sb.append(arrSql[i]).append(" union ");
            }
            // Deleting six characters removes the last 'union ' and keeps the space before it.
            finalSql = sb.delete(sb.length() - 6, sb.length())
                    .append(
                            ") pagination_subsql where pagination_subsql.pagination_field between ")
                    .append(startRow).append(" and ").append(endRow - 1)
                    .toString();
        } else {
            String orderBySubSql = null;
            // Without a union the whole statement is numbered once, ordered by its own order by or
            // else by the first column.
            if (this.outBracketSql.indexOf("order") > 0) {
                orderBySubSql = this.outBracketSql
                        .substring(this.outBracketSql.indexOf("order")).trim();
            } else {
                orderBySubSql = new StringBuffer("order by ").append(
                        sqlFields[0]).toString();
            }

            // For the statement in main this gives 'select ... from (select ..., rownumber()
            // over(order by ztdm) pagination_field from ...) pagination_subsql where
            // pagination_subsql.pagination_field between 1 and 10'.
            finalSql = sb.append(" from (").append(subSelectSql).append(
                    ", rownumber() over(").append(orderBySubSql).append(
                    ") pagination_field ").append(subFromSql).append(
                    ") pagination_subsql where pagination_subsql.pagination_field between ")
                    .append(startRow).append(" and ").append(endRow - 1)
                    .toString();
        }
    }

    /**
     * 获取Microsoft SQLServer的分页SQL（由SQLServermicroSoft方言，拼装分页SQL）
     */
    private void buildMssqlPageSQL() {

        // Uses the top/top-desc pattern. The innermost query takes the first pageSize*currentPage
        // rows, the middle one keeps the last pageSize of those by sorting the other way, and the
        // outer one restores the query's order. Page 6 of 12 gives top 72, then top 12. Once
        // totalRows is known, the last page keeps only its own rows: page 10 of 95 gives top 5.
        int lastRows = totalRows > 0 ? Math.min(pageSize, totalRows - pageSize * (currentPage - 1)) : pageSize;
        // Defaults: the middle query sorts descending and the outer query uses the plain order.
        String middleOrder = " desc ", outerOrder = "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sqlFields.length; i++) {
            sb.append(sqlFields[i]).append(", ");
        }
        // Column names joined with ', ' for the two outer selects.
        String fieldsSql = sb.substring(0, sb.length() - 2);

        String orderBySubSql = null;
        if (this.outBracketSql.indexOf("order") > 0) {
            orderBySubSql = this.outBracketSql
                    .substring(this.outBracketSql.indexOf("order")).trim();

            // A trailing asc or desc is removed because the wrappers append their own: desc
            // turns the middle sort ascending and the outer one descending.
            if ((orderBySubSql.substring(orderBySubSql.length() - 3)
                    .equals("asc"))) {
                orderBySubSql = orderBySubSql.substring(0,
                        orderBySubSql.length() - 3).trim();
            }

            if ((orderBySubSql.substring(orderBySubSql.length() - 4)
                    .equals("desc"))) {
                orderBySubSql = orderBySubSql.substring(0,
                        orderBySubSql.length() - 4).trim();
                middleOrder = " ";
                outerOrder = " desc";
            }

            // Needs at least 'order', 'by' and one column.
            String[] arr_temp = orderBySubSql.split(" ");
            StringBuffer sb_temp = new StringBuffer();

            if(arr_temp.length < 3)
                throw new DorlalorException("无效SQL:" + orderBySubSql);

            sb_temp.append(arr_temp[0]).append(" ").append(arr_temp[1]);

            // Table prefixes are dropped because the outer queries see only the aliased names:
            // 'order by a.ztdm,b.lbdm' becomes 'order by ztdm, lbdm'.
            for (int i = 2; i < arr_temp.length; i++) {
                String[] arr_1 = arr_temp[i].split(",");
                for (int j = 0; j < arr_1.length; j++) {
                    String[] arr_2 = arr_1[j].split("[.]");
                    sb_temp.append(" ").append(
                            arr_2.length == 1 ? arr_2[0] : arr_2[1]).append(",");
                }

            }
            // Removes the comma after the last column.
            orderBySubSql = sb_temp.delete(sb_temp.length() - 1,
                    sb_temp.length()).toString();
        } else {
            // With no order by, the first column sets the order.
            orderBySubSql = new StringBuffer("order by ").append(sqlFields[0])
                    .toString();
        }

        sb.delete(0, sb.length());

        // Page 6 of 12 on 'select ctdm,ctmc,ctsj from table' gives 'select ctdm, ctmc, ctsj from
        // (select top 12 ctdm, ctmc, ctsj from (select top 72 ctdm ctdm, ctmc ctmc, ctsj ctsj from
        // table) pagination_subsql_1 order by ctdm desc ) pagination_subsql_2 order by ctdm'.
        sb.append("select ").append(fieldsSql).append(" from (")
                .append("select top ").append(lastRows).append(" ").append(
                        fieldsSql).append(" from (").append("select top ")
                .append(pageSize * currentPage).append(
                        this.sql.substring(SUB_SELECT_START_INDEX)).append(
                        ") pagination_subsql_1 ").append(orderBySubSql)
                .append(middleOrder).append(") pagination_subsql_2 ").append(
                        orderBySubSql).append(outerOrder);

        finalSql = sb.toString();
    }

    /**
     *   获取Mysql的分页SQL（由Mysql方言，拼装分页SQL）
     */
    private void buildMysqlPageSQL() {

        StringBuffer sb = new StringBuffer();
        // limit takes a zero-based offset, so page 6 of 12 becomes 'limit 60,12'.
        int startRow = (currentPage - 1) * pageSize + 1;

        finalSql = sb.append(sql).append(" limit ").append(startRow - 1)
                .append(",").append(pageSize).append(" ").toString();
    }

    /**
     * 返回Page的字符串表示
     */
    public String toString() {
        // Writes the 'name=value;' form that valueOf reads, such as
        // 'currentPage=6;pageSize=12;totalPages=0;totalRows=0'.
        return new StringBuffer("currentPage=").append(currentPage).append(
                ";pageSize=").append(pageSize).append(";totalPages=").append(
                totalPages).append(";totalRows=").append(totalRows).toString();
    }

    /**
     * 返回一个Page
     *
     * @param pageString
     * @return a new Page object.
     */
    public static Page valueOf(String pageString) {
        if (pageString == null || (pageString = pageString.trim()).length() == 0)
            throw new DorlalorException("Null 'pageString' argument.");
        String[] proparr = pageString.split(";");
        // Starts from the default Page, so absent keys keep page 1, size 1 and no rows.
        Page page = new Page();
        String[] arr = null;

        int i;
        for (i = 0; i < proparr.length; i++) {
            arr = proparr[i].trim().split("[=]");
            // Entries without '=' or with an empty value are skipped, so 'pageSize=' leaves the
            // default 1.
            if (arr.length < 2 || ((arr[1] = arr[1].trim()).length() == 0))
                continue;
            arr[0] = arr[0].trim();

            // Fields are written directly, so values are not validated and totalPages is not
            // recomputed; unknown keys are ignored and a non-number makes Integer.parseInt throw
            // NumberFormatException.
            if (arr[0].equals("currentPage"))
                page.currentPage = Integer.parseInt(arr[1]);
            else if (arr[0].equals("pageSize"))
                page.pageSize = Integer.parseInt(arr[1]);
            else if (arr[0].equals("totalPages"))
                page.totalPages = Integer.parseInt(arr[1]);
            else if (arr[0].equals("totalRows"))
                page.totalRows = Integer.parseInt(arr[1]);
        }
        return page;
    }

    /**
     * get current page
     *
     * @return return currentPage
     */
    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * 改变当前页码及验证
     *
     * @param currentPage
     */
    public void setCurrentPage(int currentPage) {
        // An unchanged value returns early and skips validation.
        if (this.currentPage == currentPage)
            return;
        this.currentPage = currentPage;
        // With validation on, a page past the end is pulled back: 95 rows of 10 give 10 pages, so
        // 20 becomes 10, and 0 or less becomes 1.
        if (validate)
            validatePageinfo();
    }

    /**
     * get page size.
     *
     * @return pageSize
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 改变每页记录数及验证
     *
     * @param pageSize
     */
    public void setPageSize(int pageSize) {
        if (this.pageSize == pageSize)
            return;
        this.pageSize = pageSize;
        // Validation recomputes totalPages for the new size and throws if it is below 1.
        if (validate)
            validatePageinfo();
    }

    /**
     * get total page's number.
     *
     * @return totalPages
     */
    public int getTotalPages() {
        return totalPages;
    }

    /**
     * get total rows
     *
     * @return totalRows
     */
    public int getTotalRows() {
        return totalRows;
    }

    /**
     * 设置总行数
     *
     * @param totalRows
     */
    public void setTotalRows(int totalRows) {
        if (this.totalRows == totalRows)
            return;
        this.totalRows = totalRows;
        // totalPages follows totalRows only when validating; otherwise it keeps its old value.
        if (validate)
            validatePageinfo();
    }

    /**
     *  是否验证页码的标志位
     * @return
     */
    public boolean isValidate() {
        return validate;
    }

    /**
     *  设置页码验证标志位
     * @param validate
     */
    public void setValidate(boolean validate) {
        this.validate = validate;
        // Switching on runs the checks at once, which may throw or change currentPage; switching
        // off changes nothing else.
        if (!validate)
            return;
        validatePageinfo();
    }

    /**
     *  获取转换后的SQL域
     * @return
     */
    public String[] getSqlFields() {
        // Null until getPageSQL has run on this Page.
        return sqlFields;
    }

    /**
     * 获取列表结果对象
     * @return
     */
    public List getMapList() {
        return mapList;
    }

    /**
     * 设置返回结果列表
     * @param mapList
     */
    public void setMapList(List mapList) {
        this.mapList = mapList;
    }

    /**
     * 获取一个 Object 对象
     * @return
     */
    public Object getObj() {
        return obj;
    }

    /**
     * 设置一个 Object 对象
     * @param obj
     */
    public void setObj(Object obj) {
        this.obj = obj;
    }

    public Map getVerticalMap() {
        return verticalMap;
    }

    public void setVerticalMap(Map verticalMap) {
        this.verticalMap = verticalMap;
    }

    /**
     * Test Launcher
     *
     * @param args
     */
    public static void main(String[] args) {


        // Validated: 1000 rows of 10 give 100 pages.
        Page page = new Page(1,10,1000);

        // The bracketed columns carry aliases, scsj and zhycgxsj, as setAliasBySql requires.
        String sql = "select ztdm,ztmc,b.lbdm ztlbdm, b.lbmc ztlbmc,sql,wjlr,to_char(scsj,'yyyy-mm-dd hh24:mi:ss') scsj,to_char(zhycgxsj,'yyyy-mm-dd hh24:mi:ss') zhycgxsj,scr,zhycscr,sjydx from ztdxb a, ztlbb b where a.ztlb=b.lbdm";

        // The statement has no union, so DB2 numbers the whole query ordered by ztdm and keeps
        // rows 1 to 10.
        System.out.println(page.getPageSQL(Page.DBTYPE_DB2, sql));
    }

}
