/*
 * Example caller of the report library: defines the report EXEMPLE from the sample report ROOMS,
 * writes its HTML, shows its table and its drawn page, prints it, exports it to CSV and reads it
 * back, then removes it. Server and database come from log.txt, as for I_Robot.
 */
package printa;

import java.io.File;
import java.nio.file.Files;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;

/**
 * The class declaration is preceded by the steps below, which follow one order: each step reads
 * rows that an earlier step wrote under the mode EXEMPLE.
 */
public class ReportExample {

    public static void main(String[] args) throws Exception {
        // Line indices 1 and 2 of log.txt give the server and the database name, in the order the
        // constructor takes them.
        Db_Connection db = new Db_Connection(Db_Connection.getLineFromFile("log.txt", 1), Db_Connection.getLineFromFile("log.txt", 2));
        db.read();
        // The statement is fetched only after read(), and every static call below goes through it.
        Statement s = db.s;
        // Each row of the sample report ROOMS is copied under the mode EXEMPLE by changing only
        // MODE before the insert; the empty last argument adds no extra condition.
        for (I_Report ir : Db_Connection.getIreport(null, s, "ROOMS", "")) {
            ir.MODE = "EXEMPLE";
            db.insertIreport(ir);
        }
        // The third argument is a SET fragment, so only the VALUE of HEADER_1 in the copy changes.
        db.updateIreportOne("EXEMPLE", "HEADER_1", "VALUE='EXEMPLE: ACTIVE ROOMS'");
        Query q = Db_Connection.getQuery(null, s, "ROOMS");
        q.QUERY_NAME = "EXEMPLE";
        q.QUERY_MODE = "EXEMPLE";
        // The ROOMS query is stored under the new name and mode first, and then its WHERE is
        // replaced with updateIQuery; the &…& markers are written as they stand.
        db.insertQuery(q);
        q.QUERY_WHERE = "WHERE ETAT=&ACTIF& AND STATUT=&OCCUPIED&";
        db.updateIQuery(q);
        System.out.println("MODES " + db.getMode());
        // This list is kept for the CSV export further down, so the export holds the rows as they
        // were before the page was built.
        LinkedList<I_Report> report = Db_Connection.getIreport(null, s, "EXEMPLE", "");
        System.out.println("REPORT " + report + "\nQUERY " + Db_Connection.getQuery(null, s, "EXEMPLE").getCVS());

        String html = Db_Connection.htmlIr(null, s, "EXEMPLE", "EXEMPLE", "");
        Files.writeString(new File("exemple.html").toPath(), html);
        System.out.println("HTML " + new File("exemple.html").getAbsolutePath() + "\n" + html);

        JTable table = new JTable();
        Db_Connection.tableIr(null, s, table, "EXEMPLE", "EXEMPLE");
        // The page is built by hand from the header rows, the tier lines and the query lines, each
        // selected by a VARIABLE pattern. Empty lists and a null fill the slots this report does
        // not use, in the same argument order as ReportTest.layout.
        LinkedList<I_Report> page = Db_Connection.getIreport(null, s, "EXEMPLE", " and VARIABLE like '%HEADER%'");
        page.addAll(Db_Connection.getOutPutTier(null, s, Db_Connection.getQuery(null, s, "EXEMPLE").getQueryTier(""),
                Db_Connection.getIreport(null, s, "EXEMPLE", " and VARIABLE like '%CLIENT%'")));
        page.addAll(Db_Connection.getOutPutQuery(null, s, Db_Connection.getQuery(null, s, "EXEMPLE").getQueryCondition(""),
                Db_Connection.getIreport(null, s, "EXEMPLE", " and VARIABLE like '%PAGE1_DATA%'"),
                Db_Connection.getIreport(null, s, "EXEMPLE", " and VARIABLE like '%PAGE2_DATA%'"),
                Db_Connection.getIreport(null, s, "EXEMPLE", " and VARIABLE like '%TOTAL%'"),
                Db_Connection.getIreport(null, s, "EXEMPLE", " and VARIABLE like '%PAGE1_ENTETE%'"), new LinkedList<>(),
                Db_Connection.getIreport(null, s, "EXEMPLE", " and VARIABLE like '%PAGE1F%'"), new LinkedList<>(),
                Db_Connection.getIreport(null, s, "EXEMPLE", " and VARIABLE like '%PAGE2C%'"), new LinkedList<>(),
                Db_Connection.getIreport(null, s, "EXEMPLE", " and VARIABLE ='PAGE_NUM'").getFirst(), null,
                Db_Connection.getIreport(null, s, "EXEMPLE", " and VARIABLE ='CADRE_LIMIT'").getFirst()));
        OutPutGraphic graphic = new OutPutGraphic(page, table);
        graphic.setPreferredSize(new java.awt.Dimension(600, 200));
        JFrame frame = new JFrame("EXEMPLE");
        // Closing the window ends the whole program.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(new showJTable(table, graphic));
        frame.pack();
        frame.setVisible(true);

        // Prints on a 600 by 800 page; the boolean is false when the format choice is cancelled.
        System.out.println("PRINTED " + Db_Connection.printIr(null, s, "EXEMPLE", "EXEMPLE", "", 600, 800));

        List<String> csv = new LinkedList<>();
        for (I_Report ir : report) {
            csv.add(ir.getCVSir());
        }
        // The query line is written last, and the read-back loop depends on that order: every line
        // before it is a report row.
        csv.add(Db_Connection.getQuery(null, s, "EXEMPLE").getCVS());
        Files.write(new File("exemple.csv").toPath(), csv);
        List<String> lines = Files.readAllLines(new File("exemple.csv").toPath());
        for (int i = 0; i < lines.size() - 1; i++) {
            System.out.println("CSV REPORT " + I_Report.makeCVSir(lines.get(i)).getCVSir());
        }
        // makeCVSquery is an instance method, so it is called on the existing q.
        System.out.println("CSV QUERY " + q.makeCVSquery(lines.get(lines.size() - 1)).getCVS());

        // Both the query and every report row of mode EXEMPLE are removed; getMode is printed
        // again to show that the mode is gone.
        db.removeQuery("EXEMPLE");
        db.removeIreport("EXEMPLE", "");
        System.out.println("REMOVED, MODES " + db.getMode());
    }
}
