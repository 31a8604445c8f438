/*
 * Exercises the report functions of Db_Connection against the sample database printa: a definition
 * and query are inserted, updated, read and removed, the ROOMS report is turned into HTML, a
 * JTable and a drawn page, it is printed with the dialogs answered by Derby, and definitions and
 * queries are round-tripped through CSV. The statement s and the connection db are opened once
 * before all tests and shared by them; layout builds the ROOMS page for any query text.
 */
package printa;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.sql.Statement;
import java.util.LinkedList;

import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ReportTest {

    static Statement s;
    static Db_Connection db;

    @BeforeAll
    static void database() throws Throwable {
        // Derby.open fills printa from the scripts only when it is new; db then connects to the
        // same database, and read is called before its own statement is used.
        s = Derby.open("printa", "schema.sql", "sample.sql");
        db = new Db_Connection(Derby.host(), "printa");
        db.read();
    }

    @Test
    void definitionIsInsertedUpdatedListedAndRemoved() {
        // Built under mode ESSAI; only VALUE, COULEUR_B and then X are changed below, and the
        // assertion further down reads them back beside the untouched COULEUR_G.
        I_Report ir = new I_Report("ESSAI", "PAGE1_DATA_1", "A", "Dialog", 10, 1, 2, 3, 4, 5, 6, 7, 8, 1, "STRING", "LEFT", 0);
        db.insertIreport(ir);
        ir.VALUE = "B";
        ir.COULEUR_B = 9;
        db.updateIreport(ir);
        // updateIreportOne takes a SET fragment as text, here X=40, for the row of that mode and
        // variable.
        db.updateIreportOne("ESSAI", "PAGE1_DATA_1", "X=40");
        Query q = new Query("ESSAI", "ESSAI", "SELECT NUM_ROOM", "FROM APP.RESERVATION", "", "", "", "ROBOT", "PAR JOUR", "", "", "", "", "");
        db.insertQuery(q);
        q.QUERY_WHERE = "WHERE NUM_ROOM=101";
        db.updateIQuery(q);
        // Once inserted, the new mode appears in the list getMode gives.
        assertTrue(db.getMode().contains("ESSAI"));
        I_Report back = Db_Connection.getIreport(null, s, "ESSAI", "").getFirst();
        assertEquals("B 2 9 40 STRING", back.VALUE + " " + back.COULEUR_G + " " + back.COULEUR_B + " " + back.X + " " + back.GERNE);
        assertEquals("WHERE NUM_ROOM=101", Db_Connection.getQuery(null, s, "ESSAI").QUERY_WHERE);
        // After removal the query reads back as null and the mode disappears from getMode; an
        // empty condition in removeIreport is enough for that here.
        db.removeQuery("ESSAI");
        db.removeIreport("ESSAI", "");
        assertNull(Db_Connection.getQuery(null, s, "ESSAI"));
        assertFalse(db.getMode().contains("ESSAI"));
    }

    @Test
    void htmlHoldsTierRowsAndTotals() {
        // The ROOMS HTML must hold the BY ROBOT text, the PRICE heading and a client row, prices
        // with a thousands separator, no HABIMANA row, and the bold totals 411 and 5,137.5.
        String html = Db_Connection.htmlIr(null, s, "ROOMS", "ROOMS", "");
        assertTrue(html.contains("BY ROBOT"));
        assertTrue(html.contains("<b>  PRICE </b>"));
        assertTrue(html.contains("> KAMANZI </TD>"));
        assertTrue(html.contains("> 1,262.5 </TD>"));
        assertFalse(html.contains("HABIMANA"));
        assertTrue(html.contains("<b>  411 </b>") && html.contains("<b>  5,137.5 </b>"), html);
        // A constant third column of 30000000.5 must come out separated as 30,000,000.5, not in
        // exponent form.
        html = Db_Connection.getHtml(null, s, "SELECT NUM_CLIENT, NUM_ROOM, 30000000.5 FROM APP.RESERVATION WHERE NUM_ROOM=101",
                Db_Connection.getIreport(null, s, "ROOMS", " and VARIABLE like '%PAGE1_DATA%'"), new LinkedList<>(),
                Db_Connection.getIreport(null, s, "ROOMS", " and VARIABLE like '%TOTAL%'"), new LinkedList<>());
        assertTrue(html.contains("> 30,000,000.5 </TD>"), html);
    }

    @Test
    void tableHoldsRightAlignedRowsAndTotals() {
        JTable table = new JTable();
        // Expects five rows, the last holding the totals; the room column is padded with leading
        // blanks so it reads right aligned.
        String[][] rows = Db_Connection.tableIr(null, s, table, "ROOMS", "ROOMS");
        assertEquals(5, table.getRowCount());
        assertEquals("PRICE", table.getColumnName(2));
        assertEquals("KAMANZI", rows[0][0]);
        assertTrue(rows[0][1].startsWith(" ") && rows[0][1].endsWith("101"));
        assertEquals("411", rows[4][1].trim());
        assertEquals("5,137.5", table.getValueAt(4, 2).toString().trim());
    }

    /**
     * Passes the ROOMS definition rows grouped by VARIABLE pattern, empty lists for the unused
     * groups, and single PAGE_NUM and CADRE_LIMIT rows; getFirst throws if either row is missing.
     */
    static LinkedList<I_Report> layout(String query) {
        return Db_Connection.getOutPutQuery(null, s, query,
                Db_Connection.getIreport(null, s, "ROOMS", " and VARIABLE like '%PAGE1_DATA%'"), Db_Connection.getIreport(null, s, "ROOMS", " and VARIABLE like '%PAGE2_DATA%'"),
                Db_Connection.getIreport(null, s, "ROOMS", " and VARIABLE like '%TOTAL%'"), Db_Connection.getIreport(null, s, "ROOMS", " and VARIABLE like '%PAGE1_ENTETE%'"),
                new LinkedList<>(), Db_Connection.getIreport(null, s, "ROOMS", " and VARIABLE like '%PAGE1F%'"), new LinkedList<>(),
                Db_Connection.getIreport(null, s, "ROOMS", " and VARIABLE like '%PAGE2C%'"), new LinkedList<>(),
                Db_Connection.getIreport(null, s, "ROOMS", " and VARIABLE ='PAGE_NUM'").getFirst(), null,
                Db_Connection.getIreport(null, s, "ROOMS", " and VARIABLE ='CADRE_LIMIT'").getFirst());
    }

    @Test
    void pagesAreLaidOutAndDrawn() {
        LinkedList<I_Report> page = layout(Db_Connection.getQuery(null, s, "ROOMS").getQueryCondition(""));
        // reduce keeps the last PAGE1_DATA_2 entry, expected to be room 105 at Y 180.
        I_Report last = page.stream().filter(ir -> ir.VARIABLE.equals("PAGE1_DATA_2")).reduce((a, b) -> b).get();
        assertEquals("105 180", last.VALUE + " " + last.Y);
        assertTrue(page.stream().anyMatch(ir -> ir.VALUE.equals("PAGE 1")));
        // The second entry from the end is expected to hold the total 411.
        assertEquals("411", page.get(page.size() - 2).VALUE);

        OutPutGraphic graphic = new OutPutGraphic(page, new JTable());
        showJTable frame = new showJTable(new JTable(), graphic);
        // Size is set before painting; ink is then counted in the box x 250 to 350, y 165 to 180,
        // against the background at (5,5).
        graphic.setSize(600, 800);
        BufferedImage image = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
        graphic.paint(image.getGraphics());
        int ink = 0;
        for (int x = 250; x < 350; x++) {
            for (int y = 165; y < 180; y++) {
                ink += image.getRGB(x, y) == image.getRGB(5, 5) ? 0 : 1;
            }
        }
        assertTrue(ink > 0 && frame.getComponentCount() == 1);
        // a NULL text column is laid out as an empty cell, and the page is finished
        page = layout("SELECT CAST(NULL AS VARCHAR(50)), NUM_ROOM, NUM_ROOM * 12.5 FROM APP.RESERVATION WHERE ETAT='ACTIF' ORDER BY NUM_ROOM");
        assertTrue(page.stream().anyMatch(ir -> ir.VARIABLE.equals("PAGE1_DATA_1") && ir.VALUE.isEmpty()));
        assertTrue(page.stream().anyMatch(ir -> ir.VALUE.equals("PAGE 1")));
    }

    @Test
    void printSendsTheReportToThePrinter() throws Exception {
        // Files in the PDF folder of the user's home are counted before printing, and the test
        // waits up to 30 seconds for exactly one more.
        File pdfs = new File(System.getProperty("user.home"), "PDF");
        int before = pdfs.list() == null ? 0 : pdfs.list().length;
        Derby.dialogs.clear();
        assertTrue(Db_Connection.printIr(null, s, "ROOMS", "ROOMS", "", 600, 800));
        // The FORMAT IMPRESSION dialog is answered by Derby, and its message is found in dialogs.
        assertTrue(Derby.dialogs.toString().contains("FORMAT IMPRESSION"));
        for (int i = 0; i < 300 && (pdfs.list() == null || pdfs.list().length == before); i++) {
            Thread.sleep(100);
        }
        assertEquals(before + 1, pdfs.list().length);
        // a cancelled format choice prints nothing
        Derby.cancel = true;
        try {
            assertFalse(Db_Connection.printIr(null, s, "ROOMS", "ROOMS", "", 600, 800));
        } finally {
            Derby.cancel = false;
        }
    }

    @Test
    void reportAndQueryRoundTripThroughCsv() {
        I_Report ir = Db_Connection.getIreport(null, s, "ROOMS", " and VARIABLE ='PAGE1_DATA_3'").getFirst();
        I_Report back = I_Report.makeCVSir(ir.getCVSir());
        // The row read back from CSV must be equal and give the same CSV text; the query is
        // checked by its CSV text only.
        assertTrue(back.equals(ir));
        assertEquals(ir.getCVSir(), back.getCVSir());
        Query q = Db_Connection.getQuery(null, s, "ROOMS");
        assertEquals(q.getCVS(), q.makeCVSquery(q.getCVS()).getCVS());
    }
}
