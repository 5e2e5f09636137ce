package org.dorlalor.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PageTest {

    private static final String SQL = "select ctdm,ctmc,ctsj from table";

    @Test
    public void pageSixOfTwelveForEachDatabase() {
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
        Page page = new Page(20, 12, false);
        page.setTotalRows(100);
        assertEquals(20, page.getCurrentPage());
        page.setValidate(true);
        assertEquals(9, page.getTotalPages());
        assertEquals(9, page.getCurrentPage());

        Page empty = new Page(5, 10, false);
        empty.setValidate(false);
        assertEquals(5, empty.getCurrentPage());
    }
}
