/*
 * Holds the parts of one stored SQL-style query and builds query text from them. getQuery,
 * getQueryCondition and getQueryTier each rewrite a stored field in place, so later calls see
 * earlier changes. getCVS and makeCVSquery convert a query to and from a semicolon-separated line
 * of its fourteen fields.
 */
package printa;

public class Query {

    String QUERY_NAME;
    String QUERY_MODE;
    String QUERY_VARIABLE;
    String QUERY_FROM;
    String QUERY_WHERE;
    String QUERY_ORDER;
    String QUERY_TIERS;
    String QUERY_EMPLOYE;
    String QUERY_CALENDAR;
    String QUERY_LAST_SENT_TIME;
    String QUERY_ACTION;
    String QUERY_ACTION_FONCTION;
    String QUERY_ACTION_VARIABLE;
    String QUERY_ACTION_OPERANT;

    Query(String QUERY_NAME, String QUERY_MODE, String QUERY_VARIABLE, String QUERY_FROM, String QUERY_WHERE,
            String QUERY_ORDER, String QUERY_TIERS, String QUERY_EMPLOYE, String QUERY_CALENDAR,
            String QUERY_LAST_SENT_TIME, String QUERY_ACTION, String QUERY_ACTION_FONCTION,
            String QUERY_ACTION_VARIABLE, String QUERY_ACTION_OPERANT) {
        this.QUERY_FROM = QUERY_FROM;
        this.QUERY_MODE = QUERY_MODE;
        this.QUERY_NAME = QUERY_NAME;
        this.QUERY_ORDER = QUERY_ORDER;
        this.QUERY_VARIABLE = QUERY_VARIABLE;
        this.QUERY_WHERE = QUERY_WHERE;
        this.QUERY_TIERS = QUERY_TIERS;
        this.QUERY_EMPLOYE = QUERY_EMPLOYE;
        this.QUERY_CALENDAR = QUERY_CALENDAR;
        this.QUERY_LAST_SENT_TIME = QUERY_LAST_SENT_TIME;
        this.QUERY_ACTION = QUERY_ACTION;
        this.QUERY_ACTION_FONCTION = QUERY_ACTION_FONCTION;
        this.QUERY_ACTION_VARIABLE = QUERY_ACTION_VARIABLE;
        this.QUERY_ACTION_OPERANT = QUERY_ACTION_OPERANT;
    }

    @Override
    public String toString() {
        return QUERY_NAME;
    }

    public String getQuery() {
        QUERY_WHERE = QUERY_WHERE.replaceAll("&", "'"); //correspond au ' de surrogate
        return " " + QUERY_VARIABLE + " " + QUERY_FROM + " " + QUERY_WHERE + "  " + QUERY_ORDER;
    }

    /**
     * A null condition, or one of three characters or fewer, is ignored. A QUERY_WHERE under four
     * characters counts as empty and is replaced, not extended. Example: with QUERY_WHERE "" and
     * condition "ID=12" the result holds " WHERE ID=12"; a second call with "X=1" gives " WHERE
     * ID=12 AND X=1".
     */
    public String getQueryCondition(String condition) {
        if (condition != null && condition.length() > 3) {
            if (QUERY_WHERE.length() < 4) {
                QUERY_WHERE = " WHERE " + condition;
            } else {
                QUERY_WHERE = QUERY_WHERE + " AND " + condition; //correspond aux AND 
            }
        }
        QUERY_WHERE = QUERY_WHERE.replaceAll("&", "'"); //correspond au ' de surrogate
        return " " + QUERY_VARIABLE + " " + QUERY_FROM + " " + QUERY_WHERE + "  " + QUERY_ORDER;
    }

    /**
     * The '&' substitution runs before the condition is appended, so an '&' inside the condition
     * is kept; the condition is joined with AND only if the stored tiers text already contains "
     * AND ", otherwise with a single space.
     */
    public String getQueryTier(String condition) {
        QUERY_TIERS = QUERY_TIERS.replaceAll("&", "'"); //correspond au ' de surrogate
        if (condition != null && condition.length() > 3) {
            if (QUERY_TIERS.contains(" AND ")) {
                QUERY_TIERS = QUERY_TIERS + " AND " + condition; //correspond aux AND 
            } else {
                QUERY_TIERS = QUERY_TIERS + " " + condition;
            }
        }
        System.err.println(QUERY_TIERS);
        return " " + QUERY_TIERS;
    }

    /**
     * Null fields are written as "null", and a field containing ';' would shift every later field
     * when the line is read back by makeCVSquery.
     */
    public String getCVS() {
        return QUERY_NAME + ";" + QUERY_MODE + ";" + QUERY_VARIABLE + ";" + QUERY_FROM + ";"
                + QUERY_WHERE + ";" + QUERY_ORDER + ";" + QUERY_TIERS
                + ";" + QUERY_EMPLOYE + ";" + QUERY_CALENDAR + ";"
                + QUERY_LAST_SENT_TIME + ";" + QUERY_ACTION + ";"
                + QUERY_ACTION_FONCTION + ";" + QUERY_ACTION_VARIABLE + ";" + QUERY_ACTION_OPERANT;
    }

    /**
     * Needs at least fourteen fields; String.split drops trailing empty strings, so a line ending
     * in empty fields throws ArrayIndexOutOfBoundsException. The receiver's own fields are not
     * used.
     */
    public Query makeCVSquery(String src) {
        String srcArray[] = src.split(";");
        return new Query(srcArray[0], srcArray[1], srcArray[2], srcArray[3], srcArray[4], srcArray[5], srcArray[6],
                srcArray[7], srcArray[8], srcArray[9], srcArray[10], srcArray[11], srcArray[12], srcArray[13]);
    }
}
