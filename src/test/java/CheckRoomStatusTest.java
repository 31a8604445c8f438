/*
 * Checks, against the sample database printa, which rooms reba lists for four date ranges (the
 * room number and client name for the first, the room numbers alone for the next two, none for the
 * last) and what getOccupied returns, first with the dialog answered normally and then with it
 * cancelled.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.sql.Statement;

import org.junit.jupiter.api.Test;

import printa.Derby;

class CheckRoomStatusTest {

    @Test
    void listsActiveOccupiedRoomsOverlappingThePeriod() throws Throwable {
        Statement s = Derby.open("printa", "schema.sql", "sample.sql");
        CheckRoomStatus status = new CheckRoomStatus("2026-12-23", "2026-12-25", null, s);
        assertEquals("[101 KAMANZI, 102 UWASE]", status.reba("2026-12-23", "2026-12-25").toString());
        // Only the room numbers are compared here, mapped out of each listed entry.
        assertEquals("[105]", status.reba("2027-01-01", "2027-01-07").stream().map(r -> r.room_number).toList().toString());
        assertEquals("[101]", status.reba("2026-12-20", "2026-12-21").stream().map(r -> r.room_number).toList().toString());
        assertTrue(status.reba("2026-11-01", "2026-11-05").isEmpty());
        assertEquals(101, status.getOccupied("2026-12-23", "2026-12-25"));
        // While cancel is set, Derby's dialog answerer cancels option panes, and the test expects
        // -1; finally resets the flag so that later tests get their dialogs answered again.
        Derby.cancel = true;
        try {
            assertEquals(-1, status.getOccupied("2026-12-23", "2026-12-25"));
        } finally {
            Derby.cancel = false;
        }
    }
}
