/*
 * Tests for Page, which rewrites a plain select into a paged query for Oracle, DB2, SQL Server and
 * MySQL and keeps the current page, page size and row counts. The expected strings fix the exact
 * text, spacing included, that each dialect's rewrite produces. The remaining tests cover page
 * clamping, the "key=value;" text form and rejected input.
 */
package org.dorlalor.data;

import static org.junit.Assert.assertEquals;

import org.dorlalor.exception.DorlalorException;
import org.junit.Test;

public class PageTest {

    private static final String SQL = "select ctdm,ctmc,ctsj from table";

    @Test
    public void pageSixOfTwelveForEachDatabase() {
        // Page 6 with 12 rows per page covers rows 61 to 72. Oracle keeps rownum below 73 and num
        // from 61, and DB2 uses between 61 and 72. SQL Server takes the top 72, then the last 12
        // by the first field. MySQL skips 60 rows.
        assertEquals("select ctdm, ctmc, ctsj from (select ctdm, ctmc, ctsj, rownum num from (select ctdm ctdm, ctmc ctmc, ctsj ctsj from table) where rownum<73) where num>=61",
                Page.getPageSQL(Page.DBTYPE_ORACLE, 6, 12, SQL));
        assertEquals("select ctdm, ctmc, ctsj from (select ctdm ctdm, ctmc ctmc, ctsj ctsj, rownumber() over(order by ctdm) pagination_field from table) pagination_subsql where pagination_subsql.pagination_field between 61 and 72",
                Page.getPageSQL(Page.DBTYPE_DB2, 6, 12, SQL));
        assertEquals("select ctdm, ctmc, ctsj from (select top 12 ctdm, ctmc, ctsj from (select top 72 ctdm ctdm, ctmc ctmc, ctsj ctsj from table) pagination_subsql_1 order by ctdm desc ) pagination_subsql_2 order by ctdm",
                Page.getPageSQL(Page.DBTYPE_MSSQL, 6, 12, SQL));
        assertEquals("select ctdm ctdm, ctmc ctmc, ctsj ctsj from table limit 60,12",
                Page.getPageSQL(Page.DBTYPE_MYSQL, 6, 12, SQL).trim());
    }

    @Test
    public void setValidateClampsOnlyWhenSwitchedOn() {
        // The third argument false leaves clamping off, so page 20 survives 100 rows until
        // setValidate(true) clamps it to ceil(100/12) = 9.
        Page page = new Page(20, 12, false);
        page.setTotalRows(100);
        assertEquals(20, page.getCurrentPage());
        page.setValidate(true);
        assertEquals(9, page.getTotalPages());
        assertEquals(9, page.getCurrentPage());

        // With no rows set, turning validation off keeps page 5.
        Page empty = new Page(5, 10, false);
        empty.setValidate(false);
        assertEquals(5, empty.getCurrentPage());
    }

    @Test
    public void pageKeptUntilRowsAreKnown() {
        assertEquals(1, new Page().getCurrentPage());
        Page page = new Page(3, 10);
        assertEquals("select a a, b b from t limit 20,10", page.getPageSQL(Page.DBTYPE_MYSQL, "select a,b from t").trim());
        // 95 rows make 10 pages, so page 3 stays.
        page.setTotalRows(95);
        assertEquals(3, page.getCurrentPage());
        assertEquals("select ctdm ctdm, ctmc ctmc, ctsj ctsj from table limit 60,12",
                Page.getPageSQL(Page.DBTYPE_MYSQL, 6, 12, SQL, true).trim());
    }

    @Test
    public void bracketedFieldNeedsAnAlias() {
        try {
            Page.getPageSQL(Page.DBTYPE_ORACLE, 1, 10, "select id, count(*) from t");
            throw new AssertionError("unaliased bracket accepted");
        } catch (DorlalorException e) {
            // A bracketed field such as count(*) must have an alias, since the rewritten outer
            // query refers to each field by name.
            assertEquals("请为\"(*)\"起别名!!!", e.getMessage());
        }
    }

    @Test(expected = DorlalorException.class)
    public void selectWithoutFromIsInvalid() {
        Page.getPageSQL(Page.DBTYPE_MYSQL, 1, 10, "select id");
    }

    @Test
    public void db2NumbersEachUnionBranch() {
        // Each branch of the union gets its own rownumber column. Page 2 with 10 rows per page is
        // rows 11 to 20.
        assertEquals("select id, name from (select a.id id, b.name name, rownumber() over(order by id) pagination_field  from ta a  union "
                + " select c.id, d.name, rownumber() over(order by id) pagination_field  from tb c ) pagination_subsql"
                + " where pagination_subsql.pagination_field between 11 and 20",
                Page.getPageSQL(Page.DBTYPE_DB2, 2, 10, "select a.id, b.name from ta a union select c.id, d.name from tb c"));
    }

    @Test
    public void mssqlOrderByDropsPrefixAndDirection() {
        // The inner query keeps the original order by. The middle query reverses it and the outer
        // one restores it, both without the a. prefix. On the last page of 95 rows, the top 100 is
        // trimmed to the 5 rows left.
        assertEquals("select id, y from (select top 10 id, y from (select top 20 a.id id,  to_char(a.d,'yyyy') y from ta a order by a.id desc)"
                + " pagination_subsql_1 order by id ) pagination_subsql_2 order by id desc",
                Page.getPageSQL(Page.DBTYPE_MSSQL, 2, 10, "select a.id, to_char(a.d,'yyyy') y from ta a order by a.id desc"));
        // The last of 95 rows' pages holds five rows.
        assertEquals("select ctdm, ctmc, ctsj from (select top 5 ctdm, ctmc, ctsj from (select top 100 ctdm ctdm, ctmc ctmc, ctsj ctsj from table)"
                + " pagination_subsql_1 order by ctdm desc ) pagination_subsql_2 order by ctdm",
                new Page(10, 10, 95).getPageSQL(Page.DBTYPE_MSSQL, SQL));
    }

    @Test
    public void validationAndTextForm() {
        // Page 0 is raised to 1, and 95 rows of 10 per page give 10 pages.
        Page page = new Page(0, 10, 95);
        assertEquals("currentPage=1;pageSize=10;totalPages=10;totalRows=95", page.toString());
        // Page 20 is clamped to the last page, 10.
        page.setCurrentPage(20);
        assertEquals(10, page.getCurrentPage());
        // Unknown keys in the text form are ignored.
        Page back = Page.valueOf(page.toString() + ";unknown=1");
        assertEquals(page.toString(), back.toString());
        try {
            page.setPageSize(0);
            throw new AssertionError("page size 0 accepted");
        } catch (DorlalorException expected) {
        }
    }
}
