/*
 * Test helper: starts the program's own Derby network server once, creates databases from the
 * shipped schema and sample rows, and answers every dialog with its default button (or cancels it
 * while cancel is set) so that no test blocks; the messages of those dialogs are kept in dialogs.
 */
package printa;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.derby.tools.ij;

public class Derby {

    /**
     * A copy-on-write list, because the answerer thread adds while test threads read and clear it.
     */
    public static final List<String> dialogs = new CopyOnWriteArrayList<>();
    /**
     * volatile so that the answerer thread sees a change made by a test thread.
     */
    public static volatile boolean cancel;
    /**
     * Read and set only inside the synchronized open, so the server and the answerer start once.
     */
    static boolean started;

    /** Starts the server and the dialog answerer, and creates database name if it is new. */
    public static synchronized Statement open(String name, String... scripts) throws Throwable {
        // The answerer is a daemon thread, so its endless loop does not keep the JVM alive after
        // the tests.
        if (!started) {
            new StartServer();
            Thread answerer = new Thread(Derby::answerDialogs);
            answerer.setDaemon(true);
            answerer.start();
            started = true;
        }
        String url = "jdbc:derby://" + host() + ":1527/" + name;
        Connection conn;
        // The server may still be starting, so connection is retried every 200 ms for up to 20
        // seconds, and the last failure is rethrown.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            try {
                // create=true makes Derby create the database when it is new and simply connect
                // otherwise.
                conn = DriverManager.getConnection(url + ";create=true");
                break;
            } catch (Exception e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
        // A table APP.EMPLOYE marks a database already loaded; otherwise the scripts run in the
        // order given, so a later one can rely on an earlier one.
        if (!conn.getMetaData().getTables(null, "APP", "EMPLOYE", null).next()) {
            for (String script : scripts) {
                try (InputStream in = Derby.class.getResourceAsStream("/" + script)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // runScript returns the number of failed statements; any failure aborts with
                    // the ij output as message.
                    if (ij.runScript(conn, in, "UTF-8", out, "UTF-8") != 0) {
                        throw new IllegalStateException(out.toString());
                    }
                }
            }
        }
        return conn.createStatement();
    }

    /** The host the server listens on, as StartServer chooses it. */
    public static String host() throws Exception {
        return InetAddress.getLocalHost().getHostName();
    }

    /**
     * Every 150 ms it inspects the windows on the event thread through invokeAndWait, so Swing
     * state is touched only there; cancel applies only to dialogs holding an option pane, other
     * dialogs get their default button or else the first button found, and any exception is
     * printed so the loop keeps running.
     */
    static void answerDialogs() {
        while (true) {
            try {
                Thread.sleep(150);
                SwingUtilities.invokeAndWait(() -> {
                    for (java.awt.Window w : java.awt.Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            JDialog d = (JDialog) w;
                            JOptionPane pane = find(d, JOptionPane.class);
                            // The dialog title is recorded, followed by the option pane's message
                            // when there is one; tests search this text.
                            dialogs.add(pane == null ? d.getTitle() : d.getTitle() + " " + pane.getMessage());
                            JButton b = d.getRootPane().getDefaultButton();
                            if (cancel && pane != null) {
                                pane.setValue(JOptionPane.CANCEL_OPTION);
                            } else {
                                (b != null ? b : find(d, AbstractButton.class)).doClick();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                System.err.println(e);
            }
        }
    }

    /**
     * Depth-first search in component order; returns the first match, or null when no component of
     * that type is inside.
     */
    static <T> T find(java.awt.Container c, Class<T> type) {
        for (java.awt.Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof java.awt.Container) {
                T found = find((java.awt.Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
