/*
 * Example caller of CheckRoomStatus: lists the rooms occupied between two dates and prints the
 * one the user picks. Arguments (all optional): server, database, checkin, checkout.
 */
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.LinkedList;

public class RoomExample {

    public static void main(String[] args) throws Exception {
        String[] a = args.length == 4 ? args : new String[] {"localhost", "printa", "2026-12-23", "2026-12-25"};
        Statement s = DriverManager.getConnection("jdbc:derby://" + a[0] + ":1527/" + a[1]).createStatement();
        CheckRoomStatus status = new CheckRoomStatus(a[2], a[3], null, s);
        LinkedList<CheckRoomStatus.AriMucyumba> rooms = status.reba(a[2], a[3]);
        for (CheckRoomStatus.AriMucyumba room : rooms) {
            System.out.println("OCCUPIED " + room.room_number + " " + room.client_name);
        }
        if (rooms.isEmpty()) {
            System.out.println("NO ROOM OCCUPIED FROM " + a[2] + " TO " + a[3]);
        } else {
            System.out.println("CHOSEN ROOM " + status.getOccupied(a[2], a[3]));
        }
        System.exit(0);
    }
}
