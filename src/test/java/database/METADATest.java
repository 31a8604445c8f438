package database;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

import printa.Derby;

class METADATest {

    @Test
    void printsAlterScriptAndMissingRows() throws Throwable {
        Derby.open("kipharmavi", "schema.sql", "sample.sql");
        Derby.open("agrotechGrosUnifiedJJ", "schema.sql", "sample.sql", "slave.sql");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes everything printed reach the buffer; the finally restores System.out
        // even if main throws.
        System.setOut(new PrintStream(printed, true));
        try {
            METADA.main(null);
        } finally {
            System.setOut(out);
        }
        String text = printed.toString();
        // If the marker is not printed, indexOf gives -1 and substring throws, failing the test.
        String script = text.substring(text.indexOf("SQL TO RUN"));
        assertTrue(script.contains(" ALTER TABLE LANGUE ADD ENGLISH VARCHAR(200) "), text);
        // Splitting on the phrase and subtracting one counts its occurrences: "x ALTER TABLE y"
        // splits into 2 pieces, giving 1.
        assertEquals(1, script.split("ALTER TABLE").length - 1);
        // The surrounding newlines make each name match only as a whole line.
        assertTrue(text.contains("\nHUYE\n") && text.contains("\nTVA\n"), text);
        assertFalse(text.contains("\nKIGALI\n") || text.contains("\nTAUX\n"));
    }

    @Test
    void equalsReportsTheFirstDifferenceAndWidensSize() {
        TABLE master = new TABLE("DEPOT", "NOM", "VARCHAR", "YES", "NO", 12, 20, 0, 1);
        // Nullability and size both differ, yet only IS_NULLABLE is reported, and the next
        // assertion shows no ALTER is set for it.
        assertEquals("NOM          IS_NULLABLE  YES ! NO", master.equals(new TABLE("DEPOT", "NOM", "VARCHAR", "NO", "NO", 12, 50, 0, 0)));
        assertEquals("", master.toDo);
        assertEquals("", master.equals(new TABLE("LANGUE", "NOM", "VARCHAR", "NO", "NO", 4, 50, 0, 0)));
        assertEquals("NOM          COLUMN_SIZE  20 ! 50", master.equals(new TABLE("DEPOT", "NOM", "VARCHAR", "YES", "NO", 12, 50, 0, 1)));
        assertEquals("ALTER TABLE DEPOT ALTER NOM SET DATA TYPE VARCHAR(50)", master.toDo);
        assertEquals("", master.equals(new TABLE("DEPOT", "NOM", "VARCHAR", "YES", "NO", 12, 20, 0, 1)));
        // For DECIMAL the scale is kept: widening 10 to 12 with scale 2 gives DECIMAL(12,2).
        TABLE taux = new TABLE("VARIABLES", "TAUX", "DECIMAL", "YES", "NO", 3, 10, 2, 1);
        taux.equals(new TABLE("VARIABLES", "TAUX", "DECIMAL", "YES", "NO", 3, 12, 2, 1));
        assertEquals("ALTER TABLE VARIABLES ALTER TAUX SET DATA TYPE DECIMAL(12,2)", taux.toDo);
    }
}
