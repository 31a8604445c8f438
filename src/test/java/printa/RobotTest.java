/*
 * Starts I_Robot.main on a daemon thread against the sample database printa, after setting the
 * BACKUP query's last sent time far in the past, and waits for the robot's frame. Tests then check
 * the robot's login row, the backup folder written and its next send time recorded, NextTime's
 * step for each period, the dialogs refusing a wrong card or a low level, and that a failing query
 * adds a row to APP.ERROR. s, started and robot are shared by all tests.
 */
package printa;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RobotTest {

    static Statement s;
    /**
     * Taken 2 seconds before loading so that a file time with coarse resolution still counts as
     * written after the start.
     */
    static long started = System.currentTimeMillis() - 2000;
    static I_Robot robot;

    @BeforeAll
    static void start() throws Throwable {
        s = Derby.open("printa", "schema.sql", "sample.sql");
        // The old last sent time lets the test expect a BACKUP on the robot's first pass.
        s.executeUpdate("update APP.I_REPORT_QUERY set QUERY_LAST_SENT_TIME='2026-01-01 00:00:00' where QUERY_NAME='BACKUP'");
        // main runs on a daemon thread so start can go on to look for the frame and the JVM can
        // exit afterwards.
        Thread start = new Thread(() -> I_Robot.main(null));
        start.setDaemon(true);
        start.start();
        robot = findRobot();
    }

    static int count(String sql) throws Exception {
        ResultSet r = s.executeQuery(sql);
        r.next();
        return r.getInt(1);
    }

    /**
     * Polls for up to 20 seconds (200 passes of 100 ms) for a showing I_Robot frame, returning
     * null if none appears.
     */
    static I_Robot findRobot() throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Frame f : Frame.getFrames()) {
                if (f instanceof I_Robot && f.isShowing()) {
                    return (I_Robot) f;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    void startLogsInOpensTheRobotAndBacksUp() throws Exception {
        assertNotNull(robot);
        // One LOGIN row for ROBOT, with IN_OUT in and LOG equal to robot.today, is expected.
        PreparedStatement login = s.getConnection().prepareStatement(
                "select count(*) from APP.LOGIN where ID_EMPLOYE='ROBOT' and IN_OUT='in' and LOG=?");
        login.setString(1, robot.today);
        ResultSet r = login.executeQuery();
        r.next();
        assertEquals(1, r.getInt(1));
        // Waits up to 30 seconds for " back up" in the trace, then requires BACKUP there.
        for (int i = 0; i < 300 && !robot.trace.getText().contains(" back up"); i++) {
            Thread.sleep(100);
        }
        assertTrue(robot.trace.getText().contains("BACKUP"));
        // A backup counts when a folder in the directory named by log.txt was modified since
        // started and holds printa/service.properties.
        File backups = new File(Db_Connection.getLineFromFile("log.txt", 0));
        boolean written = false;
        for (int i = 0; i < 300 && !written; i++) {
            Thread.sleep(100);
            for (File f : backups.listFiles() == null ? new File[0] : backups.listFiles()) {
                written |= f.lastModified() >= started && new File(f, "printa/service.properties").exists();
            }
        }
        assertTrue(written);
        // the backup is recorded as sent up to the next day, so the next pass does not repeat it
        String next = robot.new NextTime(robot.today, "PAR JOUR").nextTime;
        PreparedStatement sent = s.getConnection().prepareStatement(
                "select count(*) from APP.I_REPORT_QUERY where QUERY_NAME='BACKUP' and QUERY_LAST_SENT_TIME=?");
        sent.setString(1, next);
        int recorded = 0;
        for (int i = 0; i < 100 && recorded == 0; i++) {
            Thread.sleep(100);
            r = sent.executeQuery();
            r.next();
            recorded = r.getInt(1);
        }
        assertEquals(1, recorded);
        // With the last sent time moved to the next day, no report is due at that time for PAR
        // JOUR.
        assertTrue(robot.db.getIreportRobot(next, "PAR JOUR").isEmpty());
    }

    @Test
    void nextTimeMovesEachPeriod() throws Exception {
        // PAR JOUR adds one day, rolling over month and year ends; PAR QUINZAINE, from the 3rd of
        // a month, gives the 15th of the month after, into the next year from December; PAR MOIS
        // gives the 1st of the next month.
        assertEquals("2026-12-08 10:00:00.0", robot.new NextTime("2026-12-07 10:00:00.0", "PAR JOUR").nextTime);
        assertEquals("2026-12-21 10:00:00.0", robot.new NextTime("2026-12-20 10:00:00.0", "PAR JOUR").nextTime);
        assertEquals("2026-12-29 10:00:00.0", robot.new NextTime("2026-12-28 10:00:00.0", "PAR JOUR").nextTime);
        assertEquals("2026-10-31 10:00:00.0", robot.new NextTime("2026-10-30 10:00:00.0", "PAR JOUR").nextTime);
        assertEquals("2026-11-01 10:00:00.0", robot.new NextTime("2026-10-31 10:00:00.0", "PAR JOUR").nextTime);
        assertEquals("2026-03-01 10:00:00.0", robot.new NextTime("2026-02-28 10:00:00.0", "PAR JOUR").nextTime);
        assertEquals("2027-01-01 10:00:00.0", robot.new NextTime("2026-12-31 10:00:00.0", "PAR JOUR").nextTime);
        assertEquals("2026-10-15 10:00:00.0", robot.new NextTime("2026-09-03 10:00:00.0", "PAR QUINZAINE").nextTime);
        assertEquals("2027-01-15 10:00:00.0", robot.new NextTime("2026-12-03 10:00:00.0", "PAR QUINZAINE").nextTime);
        assertEquals("2026-04-01 10:00:00.0", robot.new NextTime("2026-03-20 10:00:00.0", "PAR MOIS").nextTime);
        assertEquals("2027-01-01 10:00:00.0", robot.new NextTime("2026-12-20 10:00:00.0", "PAR MOIS").nextTime);
    }

    @Test
    void wrongCardOrLowLevelIsRefused() throws Exception {
        try {
            // A card value of 2 is expected to bring MOT DE PASSE INCORRECT, and a level of 5 the
            // other message; finally restores card 1 and level 20 so later logins still succeed.
            s.executeUpdate("update APP.EMPLOYE set CATRE_INDETITE=2 where ID_EMPLOYE=1");
            Derby.dialogs.clear();
            I_Robot.main(null);
            assertTrue(Derby.dialogs.toString().contains("MOT DE PASSE INCORRECT"), Derby.dialogs.toString());
            s.executeUpdate("update APP.EMPLOYE set CATRE_INDETITE=1, LEVEL_EMPLOYE=5 where ID_EMPLOYE=1");
            Derby.dialogs.clear();
            I_Robot.main(null);
            assertTrue(Derby.dialogs.toString().contains("ISAHA YANYU IRI INYUMA YA SERVEUR"), Derby.dialogs.toString());
        } finally {
            s.executeUpdate("update APP.EMPLOYE set CATRE_INDETITE=1, LEVEL_EMPLOYE=20 where ID_EMPLOYE=1");
        }
    }

    @Test
    void failureIsRecordedInError() throws Exception {
        int errors = count("select count(*) from APP.ERROR");
        Db_Connection db = new Db_Connection(Derby.host(), "printa");
        db.read();
        // Closing db's own statement makes getEmp fail; the test expects null and one more
        // APP.ERROR row, counted through the shared statement s.
        db.s.close();
        assertNull(db.getEmp(1, 1));
        assertEquals(errors + 1, count("select count(*) from APP.ERROR"));
    }
}
