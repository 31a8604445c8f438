/*
 * Reads report layout rows from APP.I_REPORT and named queries from APP.I_REPORT_QUERY in a Derby
 * database, runs those queries, and turns the result rows into positioned I_Report items for
 * PrintV2, into JTable rows, or into an HTML table. A print run picks a layout mode in a dialog,
 * loads that mode's layout groups by VARIABLE pattern, fills the tier and data templates from the
 * results while moving the templates down the page and summing totals, and then adds page headers,
 * footers, page numbers and page breaks. The static methods take the caller's ResultSet and
 * Statement and prepare their own statements on that statement's connection. The instance methods
 * use conn and the Statement made by read(), so read() must run first; they insert, update and
 * delete layout rows, queries, errors and logins, and one static method backs up the database.
 */
package printa;

import java.awt.Font;
import java.awt.FontMetrics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

/**
CETTE CLASSE REPRESENTE UNE CONNECTION CONNECTION A UNE BASE DE DONNEE DERBY
 */
public class Db_Connection {

    String driver = "org.apache.derby.jdbc.ClientDriver";
    String dbName; // the name of the database
    String server;
    String connectionURL; // the JDBC URL of the database
    // define the ResultSet variable
    ResultSet outResult, outResult1;
    /**
     * Set by read(). Until read() has succeeded it is null, so every instance method that prepares
     * a statement on it ends in its catch block.
     */
    Connection conn = null;
    Statement s;
    /**
     * Shared by insertIreport, insertQuery, insertError and insertLogin; each prepares a new
     * statement into it and then closes it.
     */
    PreparedStatement psInsert;
    /**
     * Filled by the instance getMode(), which replaces it with a new list on every call.
     */
    LinkedList<String> listMode;
    String devise = "";
    LinkedList< I_Report> pied;

    /**
     * CETTE CLASSE REPRESENTE UNE CONNECTION CONNECTION A UNE BASE DE DONNEE
     * DERBY
     *
     *
     * @param server ADRESS DU SERVEUR DB
     * @param dbName NOM DE LA BASE DE DONEE
     */
    Db_Connection(String server, String dbName) {
        this.dbName = dbName;
       connectionURL = "jdbc:derby://" + server + ":1527/" + dbName + ";create=true";
    }

    public void read() {
        // Any failure, including a missing driver or an unreachable server, is printed and
        // rethrown as IllegalStateException carrying the URL, so callers learn at once that conn
        // and the statement are unusable.
        try {
            // Get a connection
            conn = DriverManager.getConnection(connectionURL);
            // The Statement kept here serves the instance getQuery(), getMode(), getEmp() and
            // insertLogin().
            s = conn.createStatement();
            System.out.println(connectionURL + "  success");
        } catch (Throwable e) {
            System.err.println(e + " READ");
            throw new IllegalStateException(connectionURL + " READ", e);
        }
    }

    /**
     * RETOURNE UN TABLEAU HTML CONSTRUIT A PARTIR DE LA REQUETTE
     *
     * @param outResult VARIABLE DE MANIPULATIONS DES DATA
     * @param statement Le parametre rélié à la base de données
     * @param MODE LE MODE DE L'IMPRESSION
     * @param QUERY_NAME LE NOM DE LA REQUETTE OU FACTURE
     * @param condition LA CONDITION QUI PRECISE LA FACUTURE
     */
    public static String htmlIr(ResultSet outResult, Statement statement, String MODE, String QUERY_NAME, String condition) {
        // Returns "" when no query row has this name or the lookup failed, so the caller gets an
        // empty body rather than a partial table.
        Query q = getQuery(outResult, statement, QUERY_NAME);
        if (q == null) {
            return "";
        }
        // The CLIENT rows are templates whose VALUE receives the tier query's columns. Here the
        // tier query always runs, whatever q.getQueryTier returns.
        LinkedList< I_Report> tier = getIreport(outResult, statement, MODE, " and VARIABLE like '%CLIENT%'");
        // getOutPutTier returns one set of tier items per result row of the tier query.
        tier = getOutPutTier(outResult, statement, q.getQueryTier(condition), tier);
        LinkedList< I_Report> total = getIreport(outResult, statement, MODE, " and VARIABLE like '%TOTAL%'");
        LinkedList< I_Report> data = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE1_DATA%'");
        LinkedList< I_Report> page1e = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE1_ENTETE%'");
        System.out.println("ddd");
        System.out.println(q.getQueryCondition(condition));
        // getHtml consumes the totals list. It adds each numeric cell into the TOTAL item with the
        // same INDEX and prints the sums as the last table row.
        return getHtml(outResult, statement, q.getQueryCondition(condition), data, page1e, total, tier);
    }

    /**
     * RETURN UN TAPLEAU STRING[][RESGISTRE][DATA] QUI PERMET DE FAIRE PAR LA FU
     * PRINT IR
     *
     * @param outResult VARIABLE DE MANIPULATIONS DES DATA
     * @param statement Le parametre rélié à la base de données
     * @param MODE LE MODE DE L'IMPRESSION
     * @param QUERY_NAME LE NOM DE LA REQUETTE OU FACTURE
     */
    public static String[][] tableIr(ResultSet outResult, Statement statement, JTable table, String MODE, String QUERY_NAME) {
        // An unknown QUERY_NAME yields an empty 0×0 array and leaves the table untouched.
        Query q = getQuery(outResult, statement, QUERY_NAME);
        if (q == null) {
            return new String[0][0];
        }
        LinkedList< I_Report> header = getIreport(outResult, statement, MODE, " and VARIABLE like '%HEADER%'");
        LinkedList< I_Report> total = getIreport(outResult, statement, MODE, " and VARIABLE like '%TOTAL%'");
        LinkedList< I_Report> data = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE1_DATA%'");
        LinkedList< I_Report> page1e = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE1_ENTETE%'");
        // Passes coefX 1.0 and coefY 1, so the CENTER and RIGTH offsets come straight from each
        // column's DIMENSION_X. q.getQuery() is run without any condition.
        return getJTable(outResult, statement, table, q.getQuery(), data, page1e, total, 1.0, 1);
    }

    /**
     *
     * METOD POUR IMPRIMER AVEC DES PARAMMETRE IREPORT
     *
     * @param outResult VARIABLE DE MANIPULATIONS DES DATA
     * @param statement Le parametre rélié à la base de données
     * @param MODE LE MODE DE L'IMPRESSION
     * @param QUERY_NAME LE NOM DE LA REQUETTE OU FACTURE
     * @param condition LA CONDITION QUI PRECISE LA FACUTURE
     * @param resW LA RESOLUTION SUR AXE X
     * @param resH LA RESOLUTION SUR AXE Y
     */
    public static boolean printIr(ResultSet outResult, Statement statement, String MODE, String QUERY_NAME, String condition, int resW, int resH) {
        // getMode shows a choice dialog of the modes whose name contains QUERY_NAME, with MODE
        // preselected. sqlLiteral doubles quotes so a name such as A'B stays inside the LIKE
        // literal. Cancelling the dialog yields null, and printIr then returns false before
        // anything is printed.
        MODE = getMode(outResult, statement, "WHERE MODE like '%" + sqlLiteral(QUERY_NAME) + "%'", MODE);
        Query q = getQuery(outResult, statement, QUERY_NAME);
        if (MODE == null || q == null) {
            return false;
        }
        // Each group is fetched by a substring match on VARIABLE, so a layout row named for
        // example PAGE1_DATA_3 joins the PAGE1_DATA group. getIreport returns each group sorted by
        // VARIABLE.
        LinkedList< I_Report> header = getIreport(outResult, statement, MODE, " and VARIABLE like '%HEADER%'");
        LinkedList< I_Report> total = getIreport(outResult, statement, MODE, " and VARIABLE like '%TOTAL%'");
        LinkedList< I_Report> tier = getIreport(outResult, statement, MODE, " and VARIABLE like '%CLIENT%'");
        String sqlTier = q.getQueryTier(condition);
        // The tier templates are filled only when the tier text holds SELECT in any letter case.
        // Otherwise the CLIENT rows print with their stored VALUE.
        if (sqlTier.toUpperCase().contains("SELECT")) {
            tier = getOutPutTier(outResult, statement, sqlTier, tier);
        }
        // FOOTER items are placed once, after the whole body.
        LinkedList< I_Report> footer = getIreport(outResult, statement, MODE, " and VARIABLE like '%FOOTER%'");
        LinkedList< I_Report> data = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE1_DATA%'");
        LinkedList< I_Report> data2 = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE2_DATA%'");
        LinkedList< I_Report> page1e = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE1_ENTETE%'");
        LinkedList< I_Report> page2e = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE2_ENTETE%'");
        LinkedList< I_Report> page1f = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE1F%'");
        LinkedList< I_Report> page1c = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE1C%'");
        LinkedList< I_Report> page2f = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE2F%'");
        LinkedList< I_Report> page2c = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE2C%'");
        // PAGE_NUM, PAGE2_REFERENCE and CADRE_LIMIT must exist for the chosen mode. getFirst
        // throws NoSuchElementException on an empty list, and this method does not catch it.
        I_Report pageNum = getIreport(outResult, statement, MODE, " and VARIABLE ='PAGE_NUM'").getFirst();
        I_Report ref2 = getIreport(outResult, statement, MODE, " and VARIABLE ='PAGE2_REFERENCE'").getFirst();
        I_Report cadre_limit = getIreport(outResult, statement, MODE, " and VARIABLE ='CADRE_LIMIT'").getFirst();
        // getOutPutQuery runs the filtered query, lays out the data rows page by page, and returns
        // them together with the page decorations and the totals.
        LinkedList< I_Report> dataBase = getOutPutQuery(outResult, statement, q.getQueryCondition(condition), data, data2, total, page1e, page2e, page1f, page1c, page2c, page2f, pageNum, ref2, cadre_limit);
        // Items are collected in the order header, tier, body, footer, and then handed with the
        // resolution to PrintV2. A return of true only means this hand-off happened.
        LinkedList< I_Report> vars = new LinkedList< I_Report>();
        vars.addAll(header);
        vars.addAll(tier);
        vars.addAll(dataBase);
        vars.addAll(footer);
        new PrintV2(vars, resW, resH);
        return true;
    }

    /**
     *
     * METOD POUR IMPRIMER AVEC DES PARAMMETRE IREPORT
     *
     * @param outResult VARIABLE DE MANIPULATIONS DES DATA
     * @param statement Le parametre rélié à la base de données
     * @param MODE LE MODE DE L'IMPRESSION
     * @param QUERY_NAME LE NOM DE LA REQUETTE OU FACTURE
     * @param condition LA CONDITION QUI PRECISE LA FACUTURE
     * @param resW LA RESOLUTION SUR AXE X
     * @param resH LA RESOLUTION SUR AXE Y
     */
    public static boolean printIrArray(ResultSet outResult, Statement statement, String MODE, String QUERY_NAME, String[][] rows, String condition, String reference, int resW, int resH) {
        // Works like printIr, except that the body comes from the caller's rows array instead of a
        // query and the reference text is extended.
        MODE = getMode(outResult, statement, "WHERE MODE like '%" + sqlLiteral(QUERY_NAME) + "%'", MODE);
        Query q = getQuery(outResult, statement, QUERY_NAME);
        if (MODE == null || q == null) {
            return false;
        }
        LinkedList< I_Report> header = getIreport(outResult, statement, MODE, " and VARIABLE like '%HEADER%'");
        LinkedList< I_Report> total = getIreport(outResult, statement, MODE, " and VARIABLE like '%TOTAL%'");
        LinkedList< I_Report> tier = getIreport(outResult, statement, MODE, " and VARIABLE like '%CLIENT%'");
        String sqlTier = q.getQueryTier(condition);
        if (sqlTier.toUpperCase().contains("SELECT")) {
            tier = getOutPutTier(outResult, statement, sqlTier, tier);
        }
        LinkedList< I_Report> footer = getIreport(outResult, statement, MODE, " and VARIABLE like '%FOOTER%'");
        LinkedList< I_Report> prix = getIreport(outResult, statement, MODE, " and VARIABLE like '%PRIX%'");
        LinkedList< I_Report> data = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE1_DATA%'");
        LinkedList< I_Report> data2 = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE2_DATA%'");
        LinkedList< I_Report> page1e = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE1_ENTETE%'");
        LinkedList< I_Report> page2e = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE2_ENTETE%'");
        LinkedList< I_Report> page1f = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE1F%'");
        LinkedList< I_Report> page1c = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE1C%'");
        LinkedList< I_Report> page2f = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE2F%'");
        LinkedList< I_Report> page2c = getIreport(outResult, statement, MODE, " and VARIABLE like '%PAGE2C%'");
        I_Report pageNum = getIreport(outResult, statement, MODE, " and VARIABLE ='PAGE_NUM'").getFirst();
        I_Report ref2 = getIreport(outResult, statement, MODE, " and VARIABLE ='PAGE2_REFERENCE'").getFirst();
        I_Report ref1 = getIreport(outResult, statement, MODE, " and VARIABLE ='REFERENCE'").getFirst();
        // The caller's reference is appended after a space to both the page-2 reference and the
        // first-page REFERENCE. For example, stored "Ref:" with reference "F-12" gives "Ref:
        // F-12". ref1 is then placed once with the header.
        ref2.VALUE += " " + reference;
        ref1.VALUE += " " + reference;
        I_Report cadre_limit = getIreport(outResult, statement, MODE, " and VARIABLE ='CADRE_LIMIT'").getFirst();
        // getOutPutArray reads cell INDEX - 1 of each row instead of a JDBC column.
        LinkedList< I_Report> dataBase = getOutPutArray(rows, data, data2, total, page1e, page2e, page1f, page1c, page2c, page2f, pageNum, ref2, cadre_limit);
        LinkedList< I_Report> vars = new LinkedList< I_Report>();
        header.add(ref1);
        vars.addAll(header);
        vars.addAll(tier);
        vars.addAll(dataBase);
        vars.addAll(footer);
        // The PRIX group is added last, after the footer.
        vars.addAll(prix);
        new PrintV2(vars, resW, resH);
        return true;
    }

    /**
     * RETOURNE UNE LISTE DE IREPORT
     *
     * @param statement LA CONNECTION OUVERTE DE LA BASE DE DONEE
     * @param outResult VARIABLE DE MANIPULATIONS DES DATA
     * @param mode MODE DE L'IMPRESSION
     * @param variable CONDITION UTILE COMME  where VARIABLE like '%TOTAL%' OU BIEN  and VARIABLE like '%PAGE1_DATA%' 
     */
    public static LinkedList< I_Report> getIreport(ResultSet outResult, Statement statement, String mode, String variable) {
        // The variable argument is raw SQL placed after the bound MODE parameter, so it must begin
        // with "and" or another operator, for example " and VARIABLE like '%TOTAL%'". Only the
        // mode is bound. Any failure is printed and the rows read so far are returned, so a caller
        // sees a short or empty list rather than an exception.
        LinkedList<  I_Report> listReport = new LinkedList< I_Report>();
        try {
            System.out.println("select * from APP.I_REPORT where MODE='" + mode + "' " + variable + " order by VARIABLE");
            // Reassigning the outResult parameter below changes only this method's local copy; the
            // caller's ResultSet variable stays as it was.
            PreparedStatement ps = statement.getConnection().prepareStatement("select * from APP.I_REPORT where MODE=? " + variable + " order by VARIABLE");
            ps.setString(1, mode);
            outResult = ps.executeQuery();
            while (outResult.next()) {
                String var = outResult.getString("VARIABLE");
                String val = outResult.getString("VALUE");
                // Arguments follow the table columns MODE, VARIABLE, VALUE, font, size, R, G, B,
                // X, Y, DIMENSION_X, DIMENSION_Y, NOMBRE_CARACTERE, INDEX, UBWOKO, CENTRAGE,
                // STYLE. insertIreport and updateIreport store ir.GERNE in that UBWOKO column.
                listReport.add(new  I_Report(outResult.getString("MODE"), var, val, outResult.getString("FONT_CARACTERE"), outResult.getInt("TAILLE_CARACTERE"), outResult.getInt("COULEUR_R"), outResult.getInt("COULEUR_G"), outResult.getInt("COULEUR_B"), outResult.getInt("X"), outResult.getInt("Y"), outResult.getInt("DIMENSION_X"), outResult.getInt("DIMENSION_Y"), outResult.getInt("NOMBRE_CARACTERE"), outResult.getInt("INDEX"), outResult.getString("UBWOKO"), outResult.getString("CENTRAGE"), outResult.getInt("STYLE")));
                
            }
            outResult.close();
            ps.close();
        } catch (Throwable e) {
            System.err.println(e + "getFrss");
        }
        return listReport;
    }

    /**
     * RETOURNE UNE LISTE DE REQUETE
     *
     * @param QUERY_LAST_SENT_TIME CONDITION QUI DETERMINE LE TEMPS MAX DE LA
     * DERNIER MISE A JOUR
     * @param QUERY_CALENDAR CONDITION QUI DETERMINE LE TYPE DU CALANDRIER
     */
    public LinkedList< Query> getIreportRobot(String QUERY_LAST_SENT_TIME, String QUERY_CALENDAR) {
        // Selects the queries whose QUERY_LAST_SENT_TIME is earlier than the given value and whose
        // QUERY_CALENDAR matches exactly, oldest first; the database does the comparison on the
        // bound string. updateQueryLastSentTime writes that time. The method uses the instance
        // conn, overwrites the shared outResult field, and on failure returns the queries read so
        // far.
        LinkedList< Query> listQuery = new LinkedList< Query>();
        try {
            System.out.println("select * from APP.I_REPORT_QUERY where"
                + " QUERY_LAST_SENT_TIME<'" + QUERY_LAST_SENT_TIME + "' AND "
                + "QUERY_CALENDAR='" + QUERY_CALENDAR + "'  order by QUERY_LAST_SENT_TIME");
            PreparedStatement ps = conn.prepareStatement("select * from APP.I_REPORT_QUERY where"
                + " QUERY_LAST_SENT_TIME<? AND "
                + "QUERY_CALENDAR=?  order by QUERY_LAST_SENT_TIME");
            ps.setString(1, QUERY_LAST_SENT_TIME);
            ps.setString(2, QUERY_CALENDAR);
            outResult = ps.executeQuery();
            while (outResult.next()) {
                // A null QUERY_LAST_SENT_TIME becomes the text "null" through string
                // concatenation.
                listQuery.add(new Query(outResult.getString("QUERY_NAME"), outResult.getString("QUERY_MODE"), outResult.getString("QUERY_VARIABLE"), outResult.getString("QUERY_FROM"), outResult.getString("QUERY_WHERE"), outResult.getString("QUERY_ORDER"), outResult.getString("QUERY_TIERS"), outResult.getString("QUERY_EMPLOYE"), outResult.getString("QUERY_CALENDAR"), outResult.getTimestamp("QUERY_LAST_SENT_TIME") + "", outResult.getString("QUERY_ACTION"), outResult.getString("QUERY_ACTION_FONCTION"), outResult.getString("QUERY_ACTION_VARIABLE"), outResult.getString("QUERY_ACTION_OPERANT")));
            }
            outResult.close();
            ps.close();
        } catch (Throwable e) {
            System.err.println(e + "Query");
        }
        return listQuery;
    }

    /**
     * RETOURNE LA REQUETE
     *
     * @param statement LA CONNECTION OUVERTE DE LA BASE DE DONEE
     * @param outResult VARIABLE DE MANIPULATIONS DES DATA
     * @param QUERY_NAME LE NOM DE LA REQUETTE
     */
    public static Query getQuery(ResultSet outResult, Statement statement, String QUERY_NAME) {
        // Only the first matching row is used. null is returned when QUERY_NAME has no row or any
        // step fails, which the print, table and HTML callers treat as nothing to do.
        Query q = null;
        try {
            PreparedStatement ps = statement.getConnection().prepareStatement("select * from APP.I_REPORT_QUERY where QUERY_NAME=? ");
            ps.setString(1, QUERY_NAME);
            outResult = ps.executeQuery();

            if (outResult.next()) {
                q = new Query(outResult.getString("QUERY_NAME"), outResult.getString("QUERY_MODE"), outResult.getString("QUERY_VARIABLE"), outResult.getString("QUERY_FROM"), outResult.getString("QUERY_WHERE"), outResult.getString("QUERY_ORDER"), outResult.getString("QUERY_TIERS"), outResult.getString("QUERY_EMPLOYE"), outResult.getString("QUERY_CALENDAR"), outResult.getTimestamp("QUERY_LAST_SENT_TIME") + "", outResult.getString("QUERY_ACTION"), outResult.getString("QUERY_ACTION_FONCTION"), outResult.getString("QUERY_ACTION_VARIABLE"), outResult.getString("QUERY_ACTION_OPERANT"));
            }
            outResult.close();
            ps.close();
        } catch (Throwable e) {
            System.err.println(e + "Query");
        }
        return q;
    }

    private static String sqlLiteral(String value) {
        // Doubles every single quote so the text can sit inside a quoted SQL literal; for example,
        // A'B becomes A''B. null passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    static LinkedList< I_Report> getCloneIrList(LinkedList< I_Report> toClone) {
        // Builds a new list holding cloneIt() of each element, in the same order. The page-break
        // code calls it on data2 so each new page starts from the stored PAGE2_DATA positions
        // instead of where the previous page stopped.
        LinkedList< I_Report> getCloneIrList = new LinkedList< I_Report>();
        for (int i = 0; i < toClone.size(); i++) {
            getCloneIrList.add(toClone.get(i).cloneIt());
        }
        return getCloneIrList;
    }

    /**
     * RETOURNE LA SELECTION DES TIERS
     *
     * @param outResult VARIABLE DE MANIPULATIONS DES DATA
     * @param tier LES CLIENTS IREPORT
     * @param statement LA CONNECTION OUVERTE DE LA BASE DE DONEE
     * @param query LA REQUETE DE LA SELECTION
     *
     */
    public static LinkedList< I_Report> getOutPutTier(ResultSet outResult, Statement statement, String query, LinkedList< I_Report> tier) {
        // The passed tier templates are changed in place: each result row appends its column to
        // ir.VALUE, so values pile up across rows. With one template of VALUE "Client: " and two
        // rows X and Y, the list receives "Client: X" and then "Client: XY". The returned list has
        // tier.size() entries per result row.
        LinkedList< I_Report> listReportB = new LinkedList< I_Report>();
        try {
            I_Report ir = null;
            outResult = statement.executeQuery(query);
            while (outResult.next()) {
                for (int i = 0; i < tier.size(); i++) {
                    ir = tier.get(i);
                    // GERNE is matched by substring and in this order, so a kind containing both
                    // HEURE and DATE is read as a timestamp. A kind matching none keeps its VALUE
                    // but is still added. ir.INDEX is the 1-based JDBC column number.
                    if (ir.GERNE.contains("STRING")) {
                        ir.VALUE += "" + outResult.getString(ir.INDEX);
                    } else if (ir.GERNE.contains("HEURE")) {
                        // The whole GERNE text is passed to Calibrate_Print.getDateFormated
                        // together with the timestamp's string form.
                        ir.VALUE += Calibrate_Print.getDateFormated(ir.GERNE, outResult.getTimestamp(ir.INDEX) + "");
                    } else if (ir.GERNE.contains("DATE")) {
                        ir.VALUE += Calibrate_Print.getDateFormated(ir.GERNE, outResult.getString(ir.INDEX) + "");
                    }
                    listReportB.add(ir.cloneIt());
                }
            }
            outResult.close();
        } catch (Throwable e) {
            // Any failure shows a dialog and returns the entries built so far.
            JOptionPane.showMessageDialog(null, e + "    ", " SELECT TIER ", JOptionPane.PLAIN_MESSAGE);
            System.err.println(e + "  TIERS  ");
        }
        return listReportB;
    }

    /**
     * RETOURNE LA SELECTION COTEML MODE IREPORT
     *
     * @param data LES INFO APRES SELECTION
     * @param statement LA CONNECTION OUVERTE DE LA BASE DE DONEE
     * @param outResult VARIABLE DE MANIPULATIONS DES DATA
     * @param query LA REQUETE DE LA SELECTION
     *
     */
    public static LinkedList< I_Report> getOutPutQuery(ResultSet outResult, Statement statement, String query, LinkedList< I_Report> data, LinkedList< I_Report> data2, LinkedList< I_Report> total, LinkedList< I_Report> page1e, LinkedList< I_Report> page2e, LinkedList< I_Report> page1f, LinkedList< I_Report> page1c, LinkedList< I_Report> page2c, LinkedList< I_Report> page2f, I_Report pageNum, I_Report ref2, I_Report cadre_limit) {
        // Pages the query result. Every result row fills the data templates, which move down by
        // their own height on each row. When the last placed item passes the page-2 content
        // bottom, the page is closed with its header and content decorations, the page number and
        // a DISPOSE marker, and the next page starts from fresh PAGE2_DATA clones. After the rows,
        // one of four endings adds the footer group, sometimes on an extra page. The totals always
        // come last.
        LinkedList< I_Report> listReportB = new LinkedList< I_Report>();
        int currentPage = 1;
        String pageR = pageNum.VALUE;
        // pageR keeps the stored PAGE_NUM text so that every page label is rebuilt from it; for
        // example, "Page" gives "Page 1", then "Page 2".
        pageNum.VALUE = pageR + " " + currentPage;
        String errorTracking = "";
        // The break threshold is the bottom edge of the first PAGE2C item, and page 1 uses it too.
        // For example, Y 700 with DIMENSION_Y 50 gives 750. page2c must not be empty.
        int sizeNtarengwa = page2c.getFirst().Y + page2c.getFirst().DIMENSION_Y;
        // The DISPOSE item is cloneIt() of CADRE_LIMIT with its GERNE changed; one is added at
        // every page change.
        I_Report dispose = cadre_limit.cloneIt();
        dispose.GERNE = "DISPOSE";
        // ir always refers to the last data template placed. Its bottom edge drives both the
        // page-break test and the final footer choice.
        I_Report ir = data.getFirst();
        try {
            int footerLimit = 400;
            if (cadre_limit != null) {
                // footerLimit is the limit item's Y minus its height; for example, Y 650 and
                // DIMENSION_Y 100 give 550.
                footerLimit = cadre_limit.Y - cadre_limit.DIMENSION_Y;
            }
            // errorTracking records the last step reached, so the error dialog in the catch block
            // shows where a failure happened.
            errorTracking = "s.executeQuery(query)";
            outResult = statement.executeQuery(query);
            while (outResult.next()) {
                errorTracking = "while ";
                // The test runs before a row is written, so a row whose predecessor ended past the
                // threshold goes onto the new page. Page 1 is closed with PAGE1_ENTETE and PAGE1C,
                // later pages with PAGE2_ENTETE, PAGE2C and the page-2 reference.
                if (ir.Y + ir.DIMENSION_Y > sizeNtarengwa) {
                    if (currentPage == 1) {
                        listReportB.addAll(page1e);
                        listReportB.addAll(page1c);
                    } else if (currentPage > 1) {
                        listReportB.addAll(page2e);
                        listReportB.addAll(page2c);
                        listReportB.add(ref2);
                    }
                    errorTracking += " next page ";
                    listReportB.add(pageNum);
                    // From here on, data is a fresh set of PAGE2_DATA clones, so rows on page 2
                    // and later start at the PAGE2_DATA positions and the first-page templates are
                    // no longer moved.
                    data = getCloneIrList(data2);
                    listReportB.add(dispose);
                    currentPage++;
                    // The label for the next page is set on pageNum.cloneIt(), not on the item
                    // already added for the closed page.
                    pageNum = pageNum.cloneIt();
                    pageNum.VALUE = pageR + " " + currentPage;
                }
                String nextLine = "";
                int arriveIndex = 0;
                errorTracking += " for ";
                for (int i = 0; i < data.size(); i++) {
                    // Each template moves down by its own DIMENSION_Y before it is filled, so the
                    // first row prints one row-height below the stored Y. For example, Y 200 with
                    // DIMENSION_Y 15 gives 215, then 230, then 245.
                    data.get(i).Y += data.get(i).DIMENSION_Y;
                    ir = data.get(i);
                    errorTracking += "   " + i + "  ir  " + ir.VARIABLE;
                    if (ir.GERNE.equals("INTEGER")) {
                        // The value is added to the first TOTAL item with the same INDEX. That
                        // item's VALUE must already hold an integer such as "0"; otherwise
                        // Integer.parseInt throws and the catch ends the whole run.
                        int valeur = outResult.getInt(ir.INDEX);
                        ir.VALUE = valeur + "";
                        for (int j = 0; j < total.size(); j++) {
                            I_Report irT = total.get(j);
                            if (irT.INDEX == ir.INDEX) {
                                int currentTotal = Integer.parseInt(irT.VALUE);
                                currentTotal += valeur;
                                total.get(j).VALUE = currentTotal + "";
                                break;
                            }
                        }
                    } else if (ir.GERNE.equals("DOUBLE")) {
                        // The value is truncated, not rounded, to two decimals. For example,
                        // 12.347 becomes 1234.7, then 1234, then 12.34; -12.347 becomes -12.34
                        // because the cast to long drops the fraction toward zero.
                        double valeur = ((long) (outResult.getDouble(ir.INDEX) * 100)) / 100.0;
                        ir.VALUE = valeur + "";
                        for (int j = 0; j < total.size(); j++) {
                            I_Report irT = total.get(j);
                            if (irT.INDEX == ir.INDEX) {
                                double currentTotal = Double.parseDouble(total.get(j).VALUE);
                                currentTotal += valeur;
                                total.get(j).VALUE = currentTotal + "";
                                break;
                            }
                        }
                    } else if (ir.GERNE.equals("STRING")) {
                        // A null string prints as empty text.
                        String arrive = outResult.getString(ir.INDEX);
                        if (arrive == null) {
                            arrive = "";
                        }
                        // Text longer than NOMBRE_CARACTERE + 1 is split. With NOMBRE_CARACTERE
                        // 10, a 25-character text puts characters 0 to 9 here and 10 to 19 on a
                        // second line, and the last 5 are not printed; an 11-character text still
                        // prints whole. Only the last split column of a row keeps its second line,
                        // because arriveIndex and nextLine are overwritten.
                        if (arrive.length() > ir.NOMBRE_CARACTERE + 1) {
                            ir.VALUE = arrive.substring(0, ir.NOMBRE_CARACTERE);
                            nextLine = arrive.substring(ir.NOMBRE_CARACTERE, Math.min(arrive.length(), ir.NOMBRE_CARACTERE * 2));
                            arriveIndex = i;
                        } else {
                            ir.VALUE = arrive;
                        }
                    }
                    // The list receives ir.cloneIt(), while ir itself keeps moving down and is
                    // refilled for the next row.
                    listReportB.add(ir.cloneIt());
                }
                // The second line moves every template down one more step so that the following
                // rows stay level, but only the split column is printed on it.
                if (nextLine != null && nextLine.length() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).Y += data.get(i).DIMENSION_Y;
                        if (i == arriveIndex) {
                            ir = data.get(i);
                            ir.VALUE = nextLine;
                            listReportB.add(ir.cloneIt());
                        }
                    }
                }
            }
            // The closing page label is set on a new clone that carries the current page number.
            pageNum = pageNum.cloneIt();
            pageNum.VALUE = pageR + " " + currentPage;
            errorTracking = "  TURARANGIJE ir  ";
            // There are four endings. On page 1 with room above footerLimit, the code adds
            // PAGE1_ENTETE, PAGE1F and the number (A). On page 1 without room, it closes the page
            // with PAGE1C and adds a page 2 holding only PAGE2_ENTETE, PAGE2F and the reference
            // (B). Later pages test Y minus height against the limit: either PAGE2F goes on the
            // same page (C), or the page is closed with PAGE2C and one more page is added for
            // PAGE2F (D).
            if (currentPage == 1 && ir.Y + ir.DIMENSION_Y < footerLimit) {
                listReportB.addAll(page1e);
                listReportB.addAll(page1f);
                listReportB.add(pageNum);
                System.out.println(" A ");
            } else if (currentPage == 1 && ir.Y + ir.DIMENSION_Y > footerLimit) {
                listReportB.addAll(page1e);
                listReportB.addAll(page1c);
                listReportB.add(pageNum);
                currentPage++;
                pageNum.VALUE = pageR + " " + currentPage;
                listReportB.add(dispose);
                listReportB.addAll(page2e);
                listReportB.addAll(page2f);
                listReportB.add(ref2);
                listReportB.add(pageNum);
                System.out.println(" B ");
            } else if (currentPage > 1 && ir.Y - ir.DIMENSION_Y < footerLimit) {
                listReportB.addAll(page2e);
                listReportB.addAll(page2f);
                listReportB.add(ref2);
                listReportB.add(pageNum);
                System.out.println(" C ");
            } else if (currentPage > 1 && ir.Y - ir.DIMENSION_Y > footerLimit) {
                listReportB.addAll(page2e);
                listReportB.addAll(page2c);
                listReportB.add(pageNum);
                listReportB.add(ref2);
                currentPage++;
                pageNum.VALUE = pageR + " " + currentPage;
                listReportB.add(dispose);
                listReportB.addAll(page2e);
                listReportB.addAll(page2f);
                listReportB.add(ref2);
                listReportB.add(pageNum);
                System.out.println(" D ");
            }
            errorTracking = "  TURARANGIJE cadre  ";
            outResult.close();
        } catch (Throwable e) {
            // A failure shows a dialog with the exception and errorTracking; the items built so
            // far are still returned.
            JOptionPane.showMessageDialog(null, e + "    " + errorTracking, " SELECT MODE OR QUERY ", JOptionPane.PLAIN_MESSAGE);
            System.err.println(e + "    " + errorTracking);
        }

        // Totals are appended after the catch, so they are printed with whatever sums were reached
        // even when the run stopped early.
        listReportB.addAll(total);
        return listReportB;
    }

    /**
     * RETOURNE LA SELECTION MODE IREPORT
     *
     * @param rows LES LIGNES A IMPRIMER
     * @param data LES INFO APRES SELECTION
     *
     */
    public static LinkedList< I_Report> getOutPutArray(String[][] rows, LinkedList< I_Report> data, LinkedList< I_Report> data2, LinkedList< I_Report> total, LinkedList< I_Report> page1e, LinkedList< I_Report> page2e, LinkedList< I_Report> page1f, LinkedList< I_Report> page1c, LinkedList< I_Report> page2c, LinkedList< I_Report> page2f, I_Report pageNum, I_Report ref2, I_Report cadre_limit) {
        // Lays out caller-supplied rows with the same paging, splitting, totalling and four
        // endings as getOutPutQuery. The differences: a cell is read as rows[k][INDEX - 1], empty
        // or null cells are skipped so the template is neither moved nor printed, numbers come
        // from BigDecimal, and a page breaks when the bottom edge reaches the threshold (>=)
        // instead of passing it.
        LinkedList< I_Report> listReportB = new LinkedList< I_Report>();
        int currentPage = 1;
        String pageR = pageNum.VALUE;
        pageNum.VALUE = pageR + " " + currentPage;
        String errorTracking = "";
        int sizeNtarengwa = page2c.getFirst().Y + page2c.getFirst().DIMENSION_Y;
        I_Report dispose = cadre_limit.cloneIt();
        dispose.GERNE = "DISPOSE";
        I_Report ir = data.getFirst();
        try {
            int footerLimit = 400;
            if (cadre_limit != null) {
                footerLimit = cadre_limit.Y - cadre_limit.DIMENSION_Y;
            }
            System.out.println(footerLimit + " F  S  " + sizeNtarengwa);
            errorTracking = " for (int k=0;k<s1.length;k++) ";
            for (int k = 0; k < rows.length; k++) {
                String[] igezweho = rows[k];
                errorTracking = "while ";
                if (ir.Y + ir.DIMENSION_Y >= sizeNtarengwa) {
                    if (currentPage == 1) {
                        listReportB.addAll(page1e);
                        listReportB.addAll(page1c);
                    } else if (currentPage > 1) {
                        listReportB.addAll(page2e);
                        listReportB.addAll(page2c);
                        listReportB.add(ref2);
                    }
                    errorTracking += " next page ";
                    listReportB.add(pageNum);
                    data = getCloneIrList(data2);
                    listReportB.add(dispose);
                    currentPage++;
                    pageNum = pageNum.cloneIt();
                    pageNum.VALUE = pageR + " " + currentPage;
                }
                String nextLine = "";
                int arriveIndex = 0;
                errorTracking += " for ";
                for (int i = 0; i < data.size(); i++) {
                    // empty cells are skipped
                    if (igezweho[data.get(i).INDEX - 1] != null && igezweho[data.get(i).INDEX - 1].length() > 0) {
                        data.get(i).Y += data.get(i).DIMENSION_Y;
                        ir = data.get(i);
                        errorTracking += "   " + i + "  ir  " + ir.VARIABLE;

                        if (ir.GERNE.equals("INTEGER")) {
                            // BigDecimal accepts plain decimal text such as "1234.56", and
                            // intValue then gives 1234 by dropping the fraction. It rejects
                            // grouped text such as "1,234", which throws and ends the run.
                            BigDecimal myNumber = new BigDecimal(igezweho[ir.INDEX - 1]);
                            int valeur = myNumber.intValue();
                            ir.VALUE = valeur + "";
                            for (int j = 0; j < total.size(); j++) {
                                I_Report irT = total.get(j);
                                if (irT.INDEX == ir.INDEX) {
                                    int currentTotal = Integer.parseInt(irT.VALUE);
                                    currentTotal += valeur;
                                    total.get(j).VALUE = currentTotal + "";
                                    break;
                                }
                            }
                        } else if (ir.GERNE.equals("DOUBLE")) {
                            BigDecimal myNumber = new BigDecimal(igezweho[ir.INDEX - 1]);
                            // There is no two-decimal truncation here, so "12.347" prints as
                            // 12.347.
                            double valeur = myNumber.doubleValue();
                            ir.VALUE = valeur + "";
                            for (int j = 0; j < total.size(); j++) {
                                I_Report irT = total.get(j);
                                if (irT.INDEX == ir.INDEX) {
                                    double currentTotal = Double.parseDouble(total.get(j).VALUE);
                                    currentTotal += valeur;
                                    total.get(j).VALUE = currentTotal + "";
                                    break;
                                }
                            }
                        } else if (ir.GERNE.equals("STRING")) {
                            String arrive = igezweho[ir.INDEX - 1];
                            // Same split rule as in getOutPutQuery. The cell is already known to
                            // be non-empty, so no null check is needed.
                            if (arrive.length() > ir.NOMBRE_CARACTERE + 1) {
                                ir.VALUE = arrive.substring(0, ir.NOMBRE_CARACTERE);
                                nextLine = arrive.substring(ir.NOMBRE_CARACTERE, Math.min(arrive.length(), ir.NOMBRE_CARACTERE * 2));
                                arriveIndex = i;
                            } else {
                                ir.VALUE = arrive;
                            }
                        }
                        listReportB.add(ir.cloneIt());
                    }
                }
                if (nextLine != null && nextLine.length() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).Y += data.get(i).DIMENSION_Y;
                        if (i == arriveIndex) {
                            ir = data.get(i);
                            ir.VALUE = nextLine;
                            listReportB.add(ir.cloneIt());
                        }
                    }
                }
            }
            pageNum = pageNum.cloneIt();
            pageNum.VALUE = pageR + " " + currentPage;
            errorTracking = "  TURARANGIJE ir  ";
            if (currentPage == 1 && ir.Y + ir.DIMENSION_Y < footerLimit) {
                listReportB.addAll(page1e);
                listReportB.addAll(page1f);
                listReportB.add(pageNum);
                System.out.println(" A ");
            } else if (currentPage == 1 && ir.Y + ir.DIMENSION_Y > footerLimit) {
                listReportB.addAll(page1e);
                listReportB.addAll(page1c);
                listReportB.add(pageNum);
                currentPage++;
                pageNum.VALUE = pageR + " " + currentPage;
                listReportB.add(dispose);
                listReportB.addAll(page2e);
                listReportB.addAll(page2f);
                listReportB.add(ref2);
                listReportB.add(pageNum);
                System.out.println(" B ");
            } else if (currentPage > 1 && ir.Y - ir.DIMENSION_Y < footerLimit) {
                listReportB.addAll(page2e);
                listReportB.addAll(page2f);
                listReportB.add(ref2);
                listReportB.add(pageNum);
                System.out.println(" C ");
            } else if (currentPage > 1 && ir.Y - ir.DIMENSION_Y > footerLimit) {
                listReportB.addAll(page2e);
                listReportB.addAll(page2c);
                listReportB.add(pageNum);
                listReportB.add(ref2);
                currentPage++;
                pageNum.VALUE = pageR + " " + currentPage;
                listReportB.add(dispose);
                listReportB.addAll(page2e);
                listReportB.addAll(page2f);
                listReportB.add(ref2);
                listReportB.add(pageNum);
                System.out.println(" D ");
            }
            errorTracking = "  TURARANGIJE cadre  ";
        } catch (Throwable e) {
            JOptionPane.showMessageDialog(null, e + "    " + errorTracking, " ", JOptionPane.PLAIN_MESSAGE);
            System.err.println(e + "    " + errorTracking);
        }
        // As in getOutPutQuery, the totals come last even after a failure.
        listReportB.addAll(total);
        return listReportB;
    }

    /**
     *
     * REMPLIT LE JTable AVEC LE RESULTAT DE LA REQUETTE ET RETOURNE LES LIGNES
     *
     * @param outResult VARIABLE DE MANIPULATIONS DES DATA
     * @param statement Le parametre rélié à la base de données
     * @param table L'objet qui sera modifier
     * @param query LA REQUETTE DE LA SELECTION
     */
    public static String[][] getJTable(ResultSet outResult, Statement statement, JTable table, String query, LinkedList< I_Report> data, LinkedList< I_Report> entetev, LinkedList< I_Report> total, double coefX, int coefY) {
        String errorTracking = "";
        // Rows are gathered into a fixed buffer of 100000 rows, each with one slot per data column
        // plus one. The result is cut down to the rows actually used.
        String[][] rows = new String[100000][data.size() + 1];
        I_Report ir;
        int compteur = 0;
        try {
            errorTracking = "s.executeQuery(query)";
            outResult = statement.executeQuery(query);

            while (outResult.next()) {
                errorTracking = "while ";
                errorTracking += " for ";
                for (int i = 0; i < data.size(); i++) {
                    ir = data.get(i);
                    // The alignment offset is scaled by coefX. With DIMENSION_X 120 and coefX 1.0,
                    // CENTER gives 60 and RIGTH, spelled so in the stored CENTRAGE, gives 80. LEFT
                    // and any other text give 0.
                    int centrage = 0;
                    if (ir.CENTRAGE.equals("LEFT")) {
                        centrage = 0;

                    } else if (ir.CENTRAGE.equals("CENTER")) {
                        centrage = (int) ((coefX * ir.DIMENSION_X) / 2.0);
                    } else if (ir.CENTRAGE.equals("RIGTH")) {
                        centrage = (int) ((coefX * ir.DIMENSION_X) / 1.5);
                    }
                    // The font is built from the column's stored name, style and size.
                    // printBackwardBlanc receives the table's FontMetrics for that font together
                    // with the offset, and its result is put in front of the formatted value.
                    Font font = new Font(ir.FONT_CARACTERE, ir.STYLE, ir.TAILLE_CARACTERE);
                    FontMetrics fm = table.getFontMetrics(font);
                    errorTracking += "   " + i + "  ir  " + data.get(i).VARIABLE;
                    if (ir.GERNE.equals("INTEGER")) {
                        int valeur = outResult.getInt(ir.INDEX);
                        String toAdd = Calibrate_Print.setVirgule(valeur + "", ",");
                        // The cell goes into slot INDEX - 1, so INDEX is 1-based, like the JDBC
                        // column it reads.
                        rows[compteur][ir.INDEX - 1] = Calibrate_Print.printBackwardBlanc(fm, toAdd, centrage) + toAdd;

                        for (int j = 0; j < total.size(); j++) {
                            I_Report irT = total.get(j);
                            if (irT.INDEX == ir.INDEX) {
                                int currentTotal = Integer.parseInt(irT.VALUE);
                                currentTotal += valeur;
                                total.get(j).VALUE = currentTotal + "";
                                break;
                            }
                        }
                    } else if (ir.GERNE.equals("DOUBLE")) {
                        // Same two-decimal truncation as in the printed layout: 12.347 is shown as
                        // 12.34.
                        double valeur = ((long) (outResult.getDouble(ir.INDEX) * 100)) / 100.0;

                        String toAdd = Calibrate_Print.setVirguleD(valeur + "", ",", ".");

                        rows[compteur][ir.INDEX - 1] = Calibrate_Print.printBackwardBlanc(fm, toAdd, centrage) + toAdd;
                        for (int j = 0; j < total.size(); j++) {
                            I_Report irT = total.get(j);
                            if (irT.INDEX == ir.INDEX) {
                                double currentTotal = Double.parseDouble(total.get(j).VALUE);
                                currentTotal += valeur;
                                total.get(j).VALUE = currentTotal + "";
                                break;
                            }
                        }
                    } else if (ir.GERNE.equals("STRING")) {
                        String arrive = outResult.getString(ir.INDEX);
                        // A null string becomes the text "null" here.
                        rows[compteur][ir.INDEX - 1] = arrive + "";
                    }
                }
                compteur++;
            }
        } catch (Throwable e) {
            JOptionPane.showMessageDialog(null, e + "    " + errorTracking, " SELECT MODE OR QUERY JTABLE ", JOptionPane.PLAIN_MESSAGE);
            System.err.println(e + "    " + errorTracking);
        }

        // After the rows, one extra row holds the totals, each formatted by kind and aligned like
        // the data cells. A total whose GERNE is neither DOUBLE nor INTEGER gets empty text.
        for (int j = 0; j < total.size(); j++) {
            I_Report ir1 = total.get(j);
            String toAdd = "";
            if (ir1.GERNE.equals("DOUBLE")) {
                toAdd = Calibrate_Print.setVirguleD(ir1.VALUE + "", ",", ".");
            } else if (ir1.GERNE.equals("INTEGER")) {
                toAdd = Calibrate_Print.setVirgule(ir1.VALUE + "", ",");
            }
            int centrage = 0;
            if (ir1.CENTRAGE.equals("LEFT")) {
                centrage = 0;

            } else if (ir1.CENTRAGE.equals("CENTER")) {
                centrage = (int) ((coefX * ir1.DIMENSION_X) / 2.0);
            } else if (ir1.CENTRAGE.equals("RIGTH")) {
                centrage = (int) ((coefX * ir1.DIMENSION_X) / 1.5);
            }
            Font font = new Font(ir1.FONT_CARACTERE, ir1.STYLE, ir1.TAILLE_CARACTERE);
            FontMetrics fm = table.getFontMetrics(font);
            rows[compteur][ir1.INDEX - 1] = Calibrate_Print.printBackwardBlanc(fm, toAdd, centrage) + toAdd;
        }
        // compteur is raised so that the totals row is included; an empty result still gives a
        // one-row table holding only the totals.
        compteur++;
        String[][] good = new String[compteur][data.size()];
        // System.arraycopy copies row references. Each row of good is therefore one of the buffer
        // rows, with data.size() + 1 cells, and not one of the arrays allocated on the line above.
        System.arraycopy(rows, 0, good, 0, compteur);
        // The header names and column widths are then set from the PAGE1_ENTETE items.
        entete(table, good, entetev);
        return good;
    }

    /**
     * CETTE METHOD CONTRUIS L'ENTETE DU JTable AVEC LA LIST DES EN TETE ENVOYE
     * EN ENTRER DANS LA METHOD
     *
     * @param table L'objet qui sera modifier
     * @param good LES LIGNES DU TABLEAU
     * @param entetev LES EN TETE
     */
    public static void entete(JTable table, String[][] good, LinkedList< I_Report> entetev) {
        // Column names come from each header item's VALUE in list order, so the n-th header names
        // the n-th cell of each row.
        String entete[] = new String[entetev.size()];
        for (int i = 0; i < entetev.size(); i++) {
            I_Report ir = entetev.get(i);
            entete[i] = ir.VALUE;
        }
        // Replacing the model discards any earlier rows. The preferred widths set below are
        // DIMENSION_X values, which AUTO_RESIZE_ALL_COLUMNS then scales to fit the table width.
        table.setModel(new DefaultTableModel(good, entete));
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        for (int i = 0; i < entetev.size(); i++) {
            I_Report ir = entetev.get(i);
            // getColumn(i) needs the model to have at least as many columns as headers. That holds
            // here because the model was built from the same array.
            table.getColumnModel().getColumn(i).setPreferredWidth(ir.DIMENSION_X);
        }
        table.doLayout();
        table.validate();
    }

    /**
     * RETOURNE LA LINE D'UN FICHIER TEXT
     *
     * @param endroitPaylo LE CHEMIN DU FICHIER
     * @param line LE NUMERO DE LA LIGNE
     */
    public static String getLineFromFile(String endroitPaylo, int line) {
        LinkedList<String> give = new LinkedList<String>();

        BufferedReader entree = null;
        try {
            final File productFile = new File(endroitPaylo);

            String ligne = null;
            entree = new BufferedReader(new FileReader(productFile));
            try {
                ligne = entree.readLine();
            } catch (IOException e) {
                System.out.println(e);
            }
            while (ligne != null) {
                // la fin de fichier n'est pas lue
                give.add(ligne);
                try {
                    ligne = entree.readLine();
                } catch (IOException e) {
                    JOptionPane.showMessageDialog(null, e + " ERROR", " log ", JOptionPane.PLAIN_MESSAGE);
                }
            }

            entree.close(); //fermeture du fichier en lecture

            return give.get(line);
        } catch (IOException ex) {
            Logger.getLogger(Db_Connection.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                if (entree != null) {
                    entree.close(); //fermeture du fichier en lecture
                }
            } catch (IOException ex) {
                Logger.getLogger(Db_Connection.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return "";
    }

    public static boolean backUpDatabase() throws SQLException {
        SwingWorker<String, String> worker;
        worker = new SwingWorker< String, String>() {

            @Override
            protected String doInBackground() throws Exception {
                // suffix is 0 to 9 because Math.random() is below 1.0, so repeated backups use at
                // most ten directory names per database.
                int suffix = (int) (Math.random() * 10);

                String connectionURL = "";
                try {
                    System.out.println(" ------------------- Starting " + new Date());
                    String server = Db_Connection.getLineFromFile("log.txt", 1);
                    String dbName = Db_Connection.getLineFromFile("log.txt", 2); // the name of the database
                    // create=false makes the connection fail, instead of creating an empty
                    // database, when the name is wrong.
                    connectionURL = "jdbc:derby://" + server + ":1527/" + dbName + ";create=false";
                    // This backup uses its own connection, which it closes afterwards; no instance
                    // connection is involved.
                    Connection conn = DriverManager.getConnection(connectionURL);
                    System.out.println(connectionURL);
                    String backupdirectory = Db_Connection.getLineFromFile("log.txt", 0) + dbName + suffix;
                    System.out.println(backupdirectory);
                    // SYSCS_UTIL.SYSCS_BACKUP_DATABASE is Derby's built-in procedure that copies
                    // the running database into the given directory.
                    CallableStatement cs = conn.prepareCall("CALL SYSCS_UTIL.SYSCS_BACKUP_DATABASE(?)");
                    cs.setString(1, backupdirectory);
                    cs.execute();
                    cs.close();
                    conn.close();

                    System.out.println(" ---------------------  success" + new Date());
                } catch (Throwable e) {
                    System.out.println(connectionURL + "  Echec " + e);
                    // An empty string means success. Any failure returns the URL and the error
                    // text, which backUpDatabase turns into false.
                    return connectionURL + "  Echec " + e;
                }
                return "";
            }

            @Override
            protected void done() {
                System.out.println("get()  ");
            }

            @Override
            protected void process(List<String> chunks) {
                System.out.println("  processing");
            }

        };
        worker.execute();
        worker.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName().equals("progress")) {
                }
            }
        });
        // true once the backup has been written, false when it failed
        try {
            // worker.get() blocks until doInBackground ends, so the caller waits for the whole
            // backup despite the SwingWorker.
            return worker.get().isEmpty();
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * The first keyword found, checked in the order listed, picks the HTML BGCOLOR attribute; text
     * with none of them gets the same attribute as YELLOW. Matching is by substring, so text such
     * as BANANA falls into the NA branch unless an earlier keyword matched. value must not be
     * null.
     */
    public static String getColor(String value) {
        String couleur = "BGCOLOR=\"#FFFF00\"";
        if (value.contains("RED")) {
            couleur = "BGCOLOR=\"#FF0000\"";
        } else if (value.contains("ORANGE")) {
            couleur = "BGCOLOR=\"#FFA500\"";
        } else if (value.contains("YELLOW")) {
            couleur = "BGCOLOR=\"#FFFF00\"";
        } else if (value.contains("GREEN")) {
            couleur = "BGCOLOR=\"#00FF00\"";
        } else if (value.contains("BLEU")) {
            couleur = "BGCOLOR=\"#87CEEB\"";
        } else if (value.contains("AZURE")) {
            couleur = "BGCOLOR=\"#F0FFFF\"";
        } else if (value.contains("VIOLET")) {
            couleur = "BGCOLOR=\"#EE82EE\"";
        } else if (value.contains("NA")) {
            couleur = "BGCOLOR=\"#000000\"";
        }
        return couleur;
    }

    /**
     * RETOURNE HTML POUR EMEL
     *
     * @param data LES INFO APRES SELECTION
     * @param tier LES CLIENTS IREPORT
     * @param statement LA CONNECTION OUVERTE DE LA BASE DE DONEE
     * @param outResult VARIABLE DE MANIPULATIONS DES DATA
     * @param query LA REQUETE DE LA SELECTION
     *
     */
    public static String getHtml(ResultSet outResult, Statement statement, String query, LinkedList< I_Report> data, LinkedList< I_Report> entetev, LinkedList< I_Report> total, LinkedList< I_Report> tier) {
        // Builds the HTML as one string. A first cell spanning four columns lists each tier VALUE
        // on its own line. Then come a header row from the PAGE1_ENTETE values, one row per result
        // row, and a final row of bold totals.
        String html = " <table BORDER=\"7\" CELLPADDING=\"7\" CELLSPACING=\"10\"><td colspan=\"4\"><b> ";
        for (int i = 0; i < tier.size(); i++) {
            I_Report ir = tier.get(i);
            html += "     " + ir.VALUE + " <br>   ";
        }
        html += " </b></td> <TR >";
        for (int i = 0; i < entetev.size(); i++) {
            I_Report ir = entetev.get(i);
            html += "<TD  > <b>  " + ir.VALUE + " </b>  </TD> ";
        }
        html += "</TR>";
        String errorTracking = "";
        try {
            errorTracking = "s.executeQuery(query)";
            System.err.println(query);
            outResult = statement.executeQuery(query);
            while (outResult.next()) {
                errorTracking += " for ";
                html += "<TR>";
                for (int i = 0; i < data.size(); i++) {
                    I_Report ir = data.get(i);
                    errorTracking += "   " + i + "  ir  " + data.get(i).VARIABLE;
                    // Each cell gets the column's CENTRAGE as its align value and its R, G, B
                    // values as the text colour. Numbers are added to the TOTAL item with the same
                    // INDEX, as in the other layouts.
                    if (ir.GERNE.equals("INTEGER")) {
                        System.err.println(ir.INDEX);
                        System.out.println(ir.INDEX + " INDEX  " + outResult.getInt(ir.INDEX));
                        int valeur = outResult.getInt(ir.INDEX);
                        String toAdd = Calibrate_Print.setVirgule(valeur + "", ",");
                        html += " <TD align=\"" + ir.CENTRAGE + "\" style=\"color: rgb(" + ir.COULEUR_R + ", " + ir.COULEUR_G + ", " + ir.COULEUR_B + ");\"> " + toAdd + " </TD> ";
                        for (int j = 0; j < total.size(); j++) {
                            I_Report irT = total.get(j);
                            if (irT.INDEX == ir.INDEX) {
                                System.out.println(valeur + "-INT--" + irT.VALUE);
                                int currentTotal = Integer.parseInt(irT.VALUE);
                                currentTotal += valeur;
                                total.get(j).VALUE = currentTotal + "";
                                break;
                            }
                        }
                    } else if (ir.GERNE.equals("DOUBLE")) {
                        double valeur = ((long) (outResult.getDouble(ir.INDEX) * 100)) / 100.0;
                        String toAdd = Calibrate_Print.setVirguleD(valeur + "", ",", ".");
                        html += " <TD align=\"" + ir.CENTRAGE + "\" style=\"color: rgb(" + ir.COULEUR_R + ", " + ir.COULEUR_G + ", " + ir.COULEUR_B + ");\"> " + toAdd + " </TD> ";
                        for (int j = 0; j < total.size(); j++) {
                            I_Report irT = total.get(j);
                            if (irT.INDEX == ir.INDEX) {
                                double currentTotal = Double.parseDouble(total.get(j).VALUE);
                                currentTotal += valeur;
                                total.get(j).VALUE = currentTotal + "";
                                break;
                            }
                        }
                    } else if (ir.GERNE.equals("STRINGCOLOR")) {
                        // STRINGCOLOR cells take a background from getColor applied to the cell
                        // text instead of a text colour. A null cell makes getColor throw, which
                        // ends the rows in the catch block.
                        String toAdd = outResult.getString(ir.INDEX);
                        html += " <TD align=\"" + ir.CENTRAGE + "\"  " + getColor(toAdd) + "> " + toAdd + " </TD> ";
                    } else if (ir.GERNE.equals("STRING")) {
                        String toAdd = outResult.getString(ir.INDEX);
                        html += " <TD align=\"" + ir.CENTRAGE + "\" style=\"color: rgb(" + ir.COULEUR_R + ", " + ir.COULEUR_G + ", " + ir.COULEUR_B + ");\"> " + toAdd + " </TD> ";
                    }
                }
                html += "</TR>";
            }
        } catch (Throwable e) {
            JOptionPane.showMessageDialog(null, e + "    " + errorTracking, " SELECT MODE OR QUERY JTABLE ", JOptionPane.PLAIN_MESSAGE);
            System.err.println(e + "    " + errorTracking);
        }
        // The totals row pairs data column i with the TOTAL item whose INDEX is i + 1, that is, by
        // position in data rather than by the column's own INDEX. It writes the formatted sum into
        // that data template's VALUE; columns without a total print their template VALUE.
        for (int i = 0; i < data.size(); i++) {
            I_Report ir = data.get(i);
            for (int j = 0; j < total.size(); j++) {
                I_Report irt = total.get(j);
                if (irt.INDEX == i + 1) {
                    if (ir.GERNE.equals("DOUBLE")) {
                        ir.VALUE = Calibrate_Print.setVirguleD(irt.VALUE + "", ",", ".");
                    } else if (ir.GERNE.equals("INTEGER")) {
                        ir.VALUE = Calibrate_Print.setVirgule(irt.VALUE + "", ",");
                    }
                }
            }
            // Each closing cell is bold and keeps the data column's alignment and colour.
            html += " <TD align=\"" + ir.CENTRAGE + "\" style=\"color: rgb(" + ir.COULEUR_R + ", " + ir.COULEUR_G + ", " + ir.COULEUR_B + ");\"> <b>  " + ir.VALUE + " </b>  </TD> ";
        }
        html += "</tbody> </table>";
        return html;
    }

    public void insertIreport(I_Report ir) {
        try {
            // Stores the item as a new I_REPORT row, writing GERNE into the UBWOKO column. Errors
            // are only printed, so the caller is not told whether the row was written.
            psInsert = conn.prepareStatement("insert into APP.I_REPORT(MODE,VARIABLE,VALUE,FONT_CARACTERE,UBWOKO, CENTRAGE,TAILLE_CARACTERE,COULEUR_R,COULEUR_G,COULEUR_B,X,Y,DIMENSION_X,DIMENSION_Y,NOMBRE_CARACTERE,INDEX,STYLE)  values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            psInsert.setString(1, ir.MODE);
            psInsert.setString(2, ir.VARIABLE);
            psInsert.setString(3, ir.VALUE);
            psInsert.setString(4, ir.FONT_CARACTERE);
            psInsert.setString(5, ir.GERNE);
            psInsert.setString(6, ir.CENTRAGE);
            psInsert.setInt(7, ir.TAILLE_CARACTERE);
            psInsert.setInt(8, ir.COULEUR_R);
            psInsert.setInt(9, ir.COULEUR_G);
            psInsert.setInt(10, ir.COULEUR_B);
            psInsert.setInt(11, ir.X);
            psInsert.setInt(12, ir.Y);
            psInsert.setInt(13, ir.DIMENSION_X);
            psInsert.setInt(14, ir.DIMENSION_Y);
            psInsert.setInt(15, ir.NOMBRE_CARACTERE);
            psInsert.setInt(16, ir.INDEX);
            psInsert.setInt(17, ir.STYLE);
            psInsert.executeUpdate();
            psInsert.close();
        } catch (Throwable e) {
            System.err.println(e + " insert ir");
        }
    }

    public void updateIreportOne(String mode, String varible, String sql) {
        try {
            System.out.println(" update APP.I_REPORT set  " + sql + " " + " where mode='" + mode + "' and VARIABLE='" + varible + "'");
            // sql is spliced in as the SET clause, for example "X=10, Y=20", while mode and
            // VARIABLE are bound. Every row with that mode and VARIABLE is updated.
            PreparedStatement psUpdate = conn.prepareStatement(" update APP.I_REPORT set  " + sql + " " + " where mode=? and VARIABLE=?");
            psUpdate.setString(1, mode);
            psUpdate.setString(2, varible);
            psUpdate.execute();
            psUpdate.close();
        } catch (Throwable e) {
            System.err.println(e + " UPDATE ir one");
        }
    }

    /**
     * IL SERA UTILISE POUR METTRE A JOUR UN IREPORT
     *
     * @param ir SE QUI SERA MODIFIER LA BASE DE DONEE
     */
    public void updateIreport(I_Report ir) {
        try {
            // Rewrites every layout column of the row keyed by MODE and VARIABLE; the two keys
            // themselves are not changed. The placeholders follow the SET order R, B, G, which is
            // why parameter 7 takes COULEUR_B and parameter 8 takes COULEUR_G.
            PreparedStatement psUpdate = conn.prepareStatement(" update APP.I_REPORT set VALUE =?, FONT_CARACTERE=?,"
                + " UBWOKO=?, CENTRAGE =?,"
                + " TAILLE_CARACTERE=?, COULEUR_R=?, COULEUR_B=?,"
                + " COULEUR_G=?,X =?,Y =?,"
                + "DIMENSION_X =?,DIMENSION_Y =?,"
                + "NOMBRE_CARACTERE =?,INDEX =?,STYLE =? "
                + " where mode=? and VARIABLE=?");
            psUpdate.setString(1, ir.VALUE);
            psUpdate.setString(2, ir.FONT_CARACTERE);
            psUpdate.setString(3, ir.GERNE);
            psUpdate.setString(4, ir.CENTRAGE);
            psUpdate.setInt(5, ir.TAILLE_CARACTERE);
            psUpdate.setInt(6, ir.COULEUR_R);
            psUpdate.setInt(7, ir.COULEUR_B);
            psUpdate.setInt(8, ir.COULEUR_G);
            psUpdate.setInt(9, ir.X);
            psUpdate.setInt(10, ir.Y);
            psUpdate.setInt(11, ir.DIMENSION_X);
            psUpdate.setInt(12, ir.DIMENSION_Y);
            psUpdate.setInt(13, ir.NOMBRE_CARACTERE);
            psUpdate.setInt(14, ir.INDEX);
            psUpdate.setInt(15, ir.STYLE);
            psUpdate.setString(16, ir.MODE);
            psUpdate.setString(17, ir.VARIABLE);
            psUpdate.execute();
            psUpdate.close();
        } catch (Throwable e) {
            System.err.println(e + " UPDATE ir");
        }
    }

    public void removeIreport(String mode, String variable) {
        try {
            // variable is raw SQL placed after the bound mode, for example " and
            // VARIABLE='PAGE_NUM'"; an empty string removes every row of that mode.
            PreparedStatement psDelete = conn.prepareStatement(" delete from APP.I_REPORT where mode=? " + variable + "");
            psDelete.setString(1, mode);
            psDelete.execute();
            psDelete.close();
        } catch (Throwable e) {
            System.err.println(e + " remove ir");
        }
    }

    /**
     * OUVRE PAR E CONNECTION UN LISTE DE REQUETTE
     *
     * @return LISTE DE REQUETTE EN SQL
     */
    public LinkedList< Query> getQuery() {
        // Unlike the static getQuery, this reads every stored query with the Statement from read()
        // and sets the last-sent time of each to "".
        LinkedList< Query> listQuery = new LinkedList< Query>();
        try {
            outResult = s.executeQuery("select * from APP.I_REPORT_QUERY ");
            while (outResult.next()) {
                listQuery.add(new Query(outResult.getString("QUERY_NAME"), outResult.getString("QUERY_MODE"), outResult.getString("QUERY_VARIABLE"), outResult.getString("QUERY_FROM"), outResult.getString("QUERY_WHERE"), outResult.getString("QUERY_ORDER"), outResult.getString("QUERY_TIERS"), outResult.getString("QUERY_EMPLOYE"), outResult.getString("QUERY_CALENDAR"), "", outResult.getString("QUERY_ACTION"), outResult.getString("QUERY_ACTION_FONCTION"), outResult.getString("QUERY_ACTION_VARIABLE"), outResult.getString("QUERY_ACTION_OPERANT")));
            }
            outResult.close();
        } catch (Throwable e) {
            System.err.println(e + "Query");
        }
        return listQuery;
    }

    public void insertQuery(Query q) {
        try {
            // Writes only the nine definition columns; QUERY_LAST_SENT_TIME and the QUERY_ACTION
            // columns are left to the table's defaults.
            psInsert = conn.prepareStatement("insert into APP.I_REPORT_QUERY(QUERY_NAME,QUERY_MODE,QUERY_VARIABLE,QUERY_FROM,QUERY_WHERE, QUERY_ORDER, QUERY_TIERS,QUERY_EMPLOYE,QUERY_CALENDAR)  values (?,?,?,?,?,?,?,?,? )");
            psInsert.setString(1, q.QUERY_NAME);
            psInsert.setString(2, q.QUERY_MODE);
            psInsert.setString(3, q.QUERY_VARIABLE);
            psInsert.setString(4, q.QUERY_FROM);
            psInsert.setString(5, q.QUERY_WHERE);
            psInsert.setString(6, q.QUERY_ORDER);
            psInsert.setString(7, q.QUERY_TIERS);
            psInsert.setString(8, q.QUERY_EMPLOYE);
            psInsert.setString(9, q.QUERY_CALENDAR);
            psInsert.executeUpdate();
            psInsert.close();
        } catch (Throwable e) {
            System.err.println(e + " insert q");
        }
    }

    /**
     * IL SERA UTILISE POUR METTRE A JOUR UNE REQUETTE
     *
     * @param q SE QUI SERA MODIFIER LA BASE DE DONEE
     */
    public void updateIQuery(Query q) {
        try {
            // Keyed by QUERY_NAME. The last-sent time and the action columns are not touched; the
            // time changes only through updateQueryLastSentTime.
            PreparedStatement psUpdate = conn.prepareStatement(" update APP.I_REPORT_QUERY set QUERY_MODE =?, QUERY_VARIABLE=?,"
                + " QUERY_FROM=?, QUERY_WHERE =?,"
                + "QUERY_ORDER =?,"
                + " QUERY_TIERS=?, QUERY_EMPLOYE =?,"
                + "QUERY_CALENDAR =?"
                + " where QUERY_NAME=? ");
            psUpdate.setString(1, q.QUERY_MODE);
            psUpdate.setString(2, q.QUERY_VARIABLE);
            psUpdate.setString(3, q.QUERY_FROM);
            psUpdate.setString(4, q.QUERY_WHERE);
            psUpdate.setString(5, q.QUERY_ORDER);
            psUpdate.setString(6, q.QUERY_TIERS);
            psUpdate.setString(7, q.QUERY_EMPLOYE);
            psUpdate.setString(8, q.QUERY_CALENDAR);
            psUpdate.setString(9, q.QUERY_NAME);
            psUpdate.execute();
            psUpdate.close();
        } catch (Throwable e) {
            System.err.println(e + " UPDATE Q");
        }
    }

    /**
     * RECORDS THE TIME UP TO WHICH A QUERY HAS BEEN SENT
     *
     * @param QUERY_NAME LE NOM DE LA REQUETTE
     * @param QUERY_LAST_SENT_TIME LE TEMPS
     */
    public void updateQueryLastSentTime(String QUERY_NAME, String QUERY_LAST_SENT_TIME) {
        try {
            // The time is bound as a string and is read back elsewhere with getTimestamp, so it
            // must be text the database accepts for that column.
            PreparedStatement psUpdate = conn.prepareStatement(" update APP.I_REPORT_QUERY set QUERY_LAST_SENT_TIME=? where QUERY_NAME=?");
            psUpdate.setString(1, QUERY_LAST_SENT_TIME);
            psUpdate.setString(2, QUERY_NAME);
            psUpdate.execute();
            psUpdate.close();
        } catch (Throwable e) {
            System.err.println(e + " UPDATE Q SENT");
        }
    }

    public void removeQuery(String name) {
        try {
            // Deletes the named query only; layout rows in I_REPORT are left in place.
            PreparedStatement psDelete = conn.prepareStatement(" delete from APP.I_REPORT_QUERY where QUERY_NAME=?");
            psDelete.setString(1, name);
            psDelete.execute();
            psDelete.close();
        } catch (Throwable e) {
            System.err.println(e + " remove q");
        }
    }

    /**
     * OUVRE PAR E CONNECTION UN LISTE DE MODE
     *
     * @param condition CONDITION DE SQL
     *
     */
    public static String getMode(ResultSet outResult, Statement statement, String condition, String preference) {
        // condition is full SQL text placed between the table name and ORDER BY, for example
        // "WHERE MODE like '%X%'". The dialog lists the distinct modes found, preselects
        // preference, and returns the chosen mode, or null if cancelled. It still opens when the
        // list is empty or the query failed.
        LinkedList<String> listMode = new LinkedList<String>();
        try {
            System.err.println("select distinct mode from  APP.I_REPORT " + condition + "ORDER BY MODE");
            outResult = statement.executeQuery("select distinct mode from  APP.I_REPORT " + condition + "ORDER BY MODE");
            while (outResult.next()) {
                listMode.add(outResult.getString(1));
            }
            outResult.close();
        } catch (Throwable e) {
            System.err.println(e + "modeList");
        }
        String choix = (String) JOptionPane.showInputDialog(null, "Fait votre choix", "FORMAT IMPRESSION", JOptionPane.QUESTION_MESSAGE, null, listMode.toArray(), preference);

        return choix;

    }

    /**
     * OUVRE PAR E CONNECTION UN LISTE DE MODE
     *
     *
     */
    public LinkedList<String> getMode() {
        // Replaces the listMode field with a fresh list of distinct modes in sorted order and
        // returns that same list.
        listMode = new LinkedList<String>();
        try {
            outResult = s.executeQuery("select distinct mode from APP.I_REPORT ORDER BY MODE");
            while (outResult.next()) {
                listMode.add(outResult.getString(1));
            }
            outResult.close();
        } catch (Throwable e) {
            System.err.println(e + "modeList");
        }
        return listMode;
    }

    void insertError(String desi, String ERR) {
        try {
            psInsert = conn.prepareStatement("insert into APP.ERROR(DESI,USERNAME)  values (?,?)");
            // Texts longer than 160 characters are cut to their first 155; for example, 200
            // characters become 155, while exactly 160 stay whole. After a successful insert the
            // description is also shown in a dialog; on failure the exception is shown instead.
            if (desi.length() > 160) {
                desi = desi.substring(0, 155);
            }
            if (ERR.length() > 160) {
                ERR = ERR.substring(0, 155);
            }
            psInsert.setString(1, desi);
            psInsert.setString(2, ERR);
            psInsert.executeUpdate();
            psInsert.close();
            JOptionPane.showMessageDialog(null, "  " + desi, " Ikibazo ", JOptionPane.PLAIN_MESSAGE);
        } catch (Throwable ex) {
            JOptionPane.showMessageDialog(null, "  " + ex, " Ikibazo ", JOptionPane.PLAIN_MESSAGE);
        }
    }

    public Employe getEmp(int id, int pwd) {
        try {
            // id and pwd are ints, so only digits and a sign reach the SQL text. The result is the
            // first EMPLOYE row whose ID_EMPLOYE and CATRE_INDETITE match; columns 1, 5, 6 and 9
            // are read as ints and the rest as strings, by position, in the order the Employe
            // constructor takes them. null means no match or a logged failure.
            outResult = s.executeQuery("select * from APP.EMPLOYE where ID_EMPLOYE=" + id + " and CATRE_INDETITE=" + pwd);
            if (outResult.next()) {
                return new Employe(outResult.getInt(1), outResult.getInt(5), outResult.getInt(6), outResult.getInt(9), outResult.getString(2), outResult.getString(3), outResult.getString(4), outResult.getString(7), outResult.getString(8), outResult.getString(10), outResult.getString(11));
            }
            outResult.close();
        } catch (Throwable e) {

            insertError(e + "", "employe");
        }
        return null;
    }

    public String insertLogin(String id, String in_out, int frw, String packages) {
        // Returns the LOG timestamp text of the newest login row, found with max(id_login) right
        // after the insert. It returns "" when that lookup finds nothing or any step fails; a
        // failure is also recorded through insertError.
        String heure = "";
        try {
            psInsert = conn.prepareStatement("insert into APP.LOGIN (ID_EMPLOYE,IN_OUT,ARGENT,PACKAGES )  values (?,?,?,?)");
            psInsert.setString(1, id);
            psInsert.setString(2, in_out);
            psInsert.setInt(3, frw);
            psInsert.setString(4, packages);
            psInsert.executeUpdate();
            psInsert.close();
            int id_login = 0;
            outResult = s.executeQuery("select max(id_login) from login ");
            while (outResult.next()) {
                id_login = outResult.getInt(1);
            }
            outResult = s.executeQuery("select LOG  from login where id_login= " + id_login);
            if (outResult.next()) {
                return outResult.getTimestamp(1) + "";
            }
        } catch (Throwable e) {
            insertError(e + "", "insertLogin");

        }
        return heure;
    }
}
