/*
 * Looks up active, occupied reservations whose stay overlaps a requested check-in and check-out
 * period, and lets the user pick one of them in a dialog. reba runs the query through the
 * connection behind the supplied Statement and wraps each row in an AriMucyumba holding the room
 * number and client. getOccupied shows that list and returns the room number of the chosen entry.
 */
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.LinkedList;

import javax.swing.JOptionPane;

public class  CheckRoomStatus {
   ResultSet outResult;
   Statement s;
    
 CheckRoomStatus(String checkin , String checkout , ResultSet outResult , Statement s ){
    this.outResult=outResult;
    this.s=s; 
     
}
 /**
  * Builds the choice list by calling reba with the same period; the cast relies on every option
  * being an AriMucyumba. A cancelled or closed dialog, or an empty list, returns -1.
  */
 int getOccupied(String checkin , String checkout ){
 
     Object choix = JOptionPane.showInputDialog(null, "RES ", " ",
                JOptionPane.QUESTION_MESSAGE, null, reba(checkin,checkout).toArray(), "" );
     return choix == null ? -1 : ((AriMucyumba) choix).room_number;
          
     } 
 public LinkedList<AriMucyumba> reba(String checkin , String checkout ) {
  LinkedList<AriMucyumba > ngaba=new LinkedList<AriMucyumba >();
       try{ 
// reservations whose period overlaps [checkin, checkout]
String sql="  select * from APP.RESERVATION WHERE   "
+"((RESERVATION.CHECKIN <= ? AND RESERVATION.CHECKOUT >= ?) OR "
+" (RESERVATION.CHECKIN >= ? AND RESERVATION.CHECKOUT <= ?) OR "       
+" (RESERVATION.CHECKIN >= ? AND RESERVATION.CHECKIN <= ? AND RESERVATION.CHECKOUT >= ?)"          
+"OR (RESERVATION.CHECKOUT <= ? AND RESERVATION.CHECKOUT >= ? AND RESERVATION.CHECKIN <= ?)) AND ETAT = 'ACTIF' AND STATUT = 'OCCUPIED' order by num_room" ; 
	      
  // The four OR branches match a reservation that covers the whole period, lies inside it, starts
  // inside it, or ends inside it. The bindings below feed checkin and checkout into the ten
  // placeholders in that order, so reordering the SQL means rebinding them.
  PreparedStatement ps=s.getConnection().prepareStatement(sql);
  ps.setString(1, checkin);
  ps.setString(2, checkout);
  ps.setString(3, checkin);
  ps.setString(4, checkout);
  ps.setString(5, checkin);
  ps.setString(6, checkout);
  ps.setString(7, checkout);
  ps.setString(8, checkout);
  ps.setString(9, checkin);
  ps.setString(10, checkin);
  outResult=ps.executeQuery();
       while (outResult.next())
          {
         AriMucyumba reserv=new AriMucyumba(outResult.getInt("NUM_ROOM"),outResult.getString("NUM_CLIENT"),"");
         ngaba.add(reserv);
          }
       outResult.close();
       ps.close();
       } catch(Throwable e){
            // Any failure, including one from the connection, is shown in a dialog, and the rows
            // read so far (possibly none) are still returned.
            JOptionPane.showMessageDialog(null, " SHIDA " + e, " SORRY",
					JOptionPane.PLAIN_MESSAGE);
     
    }  return ngaba;
 }
 
      class AriMucyumba{
  int room_number;
String client_name , status;
    AriMucyumba(int room_number,String client_name , String status ){
        this.room_number =room_number;
        this.client_name =client_name;
        this.status =status;
    
    }
    /** Room number and client name, as the choice dialog shows them: "101 KAMANZI". */
    public String toString(){
    return room_number+" "+client_name;
    }}  
}
