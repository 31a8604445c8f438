/*
 * Runs a task-polling window. main reads connection settings from log.txt, logs an employee in
 * and, when their level exceeds 10, builds an I_Robot whose constructor loops without returning.
 * On each pass it asks the database which queries fall due at the next time of each of three
 * schedules (PAR JOUR, PAR MOIS, PAR QUINZAINE). It appends their names to the on-screen trace,
 * runs the database backup for queries whose action is backUpDatabase, records each as sent up to
 * that next time, then sleeps for the chosen milliseconds.
 */
package printa;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class I_Robot extends JFrame  {

    String today;
    LinkedList<NextTime> listQuery;
    JTextArea trace;
    JLabel title;
    int W=400,H=300;
    Db_Connection db;
    Employe umukozi;
    public static String backup="D/ishyiga/",
            fichierBC = "", fichierBL = "";
    LinkedList<Query> tasksToDo;

    /**
     * today must have the layout NextTime parses (year in characters 0 to 3, month 5 to 6, day 8
     * to 9, hour 11 to 12); millisecondes goes straight to Thread.sleep, so a negative value
     * throws IllegalArgumentException out of the constructor.
     */
    I_Robot(String today, int millisecondes, Employe umukozi, Db_Connection db){
        this.today=today;
        this.umukozi=umukozi;
        this.db=db;
        tasksToDo=new LinkedList<>();
        listQuery = new LinkedList<>();
        title =new JLabel("" );
        title.setText("<html>     HELLO MY NAME IS ISHYIGA ROBOT <br>  I STARTED AT " +today+
                " BY "+umukozi.NOM_EMPLOYE+" <br>"+
                "  I WILL BE EXECUTING TASKS EVERY "+millisecondes+" msec </html>");

        // Lets processWindowEvent see the closing event, which ends the program because the loop
        // below does not return on its own.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        setSize(W, H);
        setVisible(true);


        listQuery.add(new NextTime(today,"PAR JOUR"));
        listQuery.add(new NextTime(today,"PAR MOIS"));
        listQuery.add(new NextTime(today,"PAR QUINZAINE"));
        // Must run before the loop: it creates trace, which the loop appends to, and places title
        // and trace in the frame.
        westPane(getContentPane());
        try {
            // A schedule keeps its next time until that time has passed, then moves on a period; a
            // query sent up to the next time is not due again before the schedule moves on.
            while (true) {
                tasksToDo.clear();
                for (int i=0;i< listQuery.size();i++) {
                    NextTime nt=listQuery.get(i);
                    while (nt.nextTime.compareTo(new java.sql.Timestamp(System.currentTimeMillis()) + "") <= 0) {
                        listQuery.set(i, nt = new NextTime(nt.nextTime, nt.periode));
                    }
                    trace.append("  \n"+nt );
                    LinkedList<Query> querys = db.getIreportRobot(nt.nextTime(),nt.periode);
                    for (int j=0;j<querys.size();j++) {
                        Query q= querys.get(j);
                        trace.append("  \n"+q.QUERY_NAME );
                        tasksToDo.add(q);
                    if (q.QUERY_ACTION_FONCTION.equals("backUpDatabase")){
                        trace.append(" back up  \n"+Db_Connection.backUpDatabase());
                        }
                    db.updateQueryLastSentTime(q.QUERY_NAME, nt.nextTime);

                    }

                }

                System.out.println(""+new Date() );
                // An InterruptedException here or an SQLException from backUpDatabase leaves the
                // loop (getIreportRobot reports its own failures and returns an empty list); the
                // error is logged and the constructor returns with the window still open.
                Thread.sleep(millisecondes);
                trace.append("   \n--------------AWAKE-----------"+new Date());
            }
        } catch (SQLException ex) {
            Logger.getLogger(I_Robot.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InterruptedException ex) {
            Logger.getLogger(I_Robot.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

        public void westPane(Container content){
        JPanel pane=new JPanel();
        pane.setPreferredSize(new Dimension( W-15,H-15));
        trace=new JTextArea(30,30);
         pane.add(title);
         pane.add(trace);
        content.add(pane);
    }


    /**
     * Prompts for a number with s pre-filled and retries on an empty or non-numeric entry; i
     * counts tries already used, and prompting stops once it reaches 3. Returns -1 on cancel, on
     * running out of tries or for a negative number. Example with i 0: "abc" sets i to 1 and asks
     * again, then "5000" returns 5000.
     */
    public static int getIntVal(String s, String titre, int i) {

                int entier = -1;
                String in = JOptionPane.showInputDialog(null, s + " ENTRER UN NOMBRE ", s);

                boolean done = true;

                while (in != null && i < 3 && done) {
                    try {

                        if (in.equals("")) {
                            i++;
                            if (i < 3)
                            in = JOptionPane.showInputDialog(null, s + " ENTRER UN NOMBRE ", "EXEMPLE : 1");
                            continue;
                        } else {

                            entier = Integer.parseInt(in);
                            done = false;

                            if (entier < 0) {
                                entier = -1;
                            }

                        }
                    } catch (NumberFormatException e) {
                        i++;
                        if (i < 3)
                        in = JOptionPane.showInputDialog(null, s + " = " + in + " N'EST PAS UN NOMBRE; VEUILLEZ ENTRER UN NOMBRE SVP !");
                        done = true;
                    }
                }
                if (i == 3) {
                    JOptionPane.showMessageDialog(null, "NOMBRE D'ESSAIE TERMIN\u00c9S ", " D\u00c9SOLEZ NOUS DEVONS VOUS QUITTER ! ", JOptionPane.PLAIN_MESSAGE);
                }
                return entier;
            }

        @Override
        protected void processWindowEvent(WindowEvent evt) {
        if (WindowEvent.WINDOW_CLOSING == evt.getID()) {
           System.exit(0);
        }
    }

    /**
     * Any failure, including a missing log.txt or one with fewer than nine lines, reaches the
     * Throwable handler and shows a PAS DE CONNEXION dialog.
     */
    public static void main(String[] arghs) {
        try {
            new StartServer();
           // id and carte are fixed at 1, so the checks against -1 always pass and getEmp is asked
           // for id 1 with carte 1.
           int id=  1;
            if (id!=-1){
           int carte=1;
            LinkedList<String> give=new LinkedList<>();
                File productFile = new File("log.txt");
                String ligne=null;
            BufferedReader entree = new BufferedReader(new FileReader(productFile));
                try {ligne = entree.readLine();}
             catch (IOException e) {System.out.println(e);}

                while(ligne != null){
                give.add(ligne);

                try {ligne = entree.readLine();}
                catch (IOException e) {
                 JOptionPane.showMessageDialog(null," ERROR"," log ",JOptionPane.PLAIN_MESSAGE);
                }
               }

                 entree.close();
                // Entry 0 of log.txt goes to backup, 1 is the server, 2 the database name, 7
                // fichierBC and 8 fichierBL; the other entries are read but not used here.
                String dataBase=give.get(2);
                backup=give.get(0);
                fichierBL=give.get(8);
                fichierBC=give.get(7);
                String serv=give.get(1);
              if (carte!=-1 &&id!=-1){

             Db_Connection db=new Db_Connection(serv,dataBase);
                db.read();
                 Employe umukozi=  null;
                  if (db!=null)
                 umukozi=db.getEmp(id,carte);
                 if (umukozi!=null){
                    // The returned string becomes the robot's start time, so it must have the
                    // layout NextTime parses.
                    String heureIn= db.insertLogin(umukozi.NOM_EMPLOYE,"in",0,"I_ROBORT");
                   // Offers 60000 as the default; a cancel or invalid entry yields -1, and then no
                   // robot starts.
                   int milliseconde=  getIntVal("60000", "MILLISECONDE (ENTIER)",0);
                   if (milliseconde == -1) return;

                   if(umukozi.LEVEL_EMPLOYE>10){
                       new I_Robot( heureIn,milliseconde,umukozi,db);
                       }else  JOptionPane.showMessageDialog(null,"  ISAHA YANYU IRI INYUMA YA SERVEUR "," IKIBAZO ",JOptionPane.PLAIN_MESSAGE);
                  }else JOptionPane.showMessageDialog(null," MOT DE PASSE INCORRECT ! ","ERREUR !   ",JOptionPane.PLAIN_MESSAGE);
               }}


        } catch (Throwable t) {
            JOptionPane.showMessageDialog(null," PAS DE CONNEXION "+t," ERREUR !",JOptionPane.PLAIN_MESSAGE);
        }


    }
    /**
     * Holds one schedule: the start time split into year, month, day and hour, a period name, and
     * the next run time computed once at construction.
     */
    class NextTime{
        String currentTime,nextTime,periode;
        int currentY,currentM,currentD,currentH;
        NextTime(String currentTime,String periode){
            // A parse failure, such as a string shorter than 13 characters, shows a dialog and
            // leaves the unparsed numbers at 0, so nextTime is then built from zeros.
            try {
                currentY=Integer.parseInt(currentTime.substring(0,4));
                currentM=Integer.parseInt(currentTime.substring(5,7));
                currentD=Integer.parseInt(currentTime.substring(8,10));
                currentH = Integer.parseInt(currentTime.substring(11, 13));
            } catch (Throwable t) {

                 JOptionPane.showMessageDialog(null," "+t," ERREUR !",JOptionPane.PLAIN_MESSAGE);
            }
                this.periode=periode;
                this.currentTime=currentTime;

               nextTime=nextTime();

         }

        /**
         * Builds the next date by splicing new digits into currentTime and keeping everything from
         * character 10 on unchanged; an unknown periode returns currentTime as it is.
         */
        String nextTime(){
             if (periode.equals("PAR JOUR")) {
                 // PAR JOUR: day 7 becomes 08 and day 20 becomes 21, while the last day of a month
                 // jumps to day 01 of the next month, so month 4 day 30 gives -05-01.
                 if (currentD + 1 < 10)
                     return currentTime.substring(0, 8) + "0" + (currentD + 1) + currentTime.substring(10, currentTime.length());
                 else
                     if (currentD + 1 <= java.time.YearMonth.of(currentY, currentM).lengthOfMonth())
                     return currentTime.substring(0, 8) + (currentD + 1) + currentTime.substring(10, currentTime.length());
                     else   if (currentD + 1 < 33)
                         return (currentM < 12 ? currentTime.substring(0, 4) : currentY + 1 + "") + String.format("-%02d-01", currentM % 12 + 1) +currentTime.substring(10,currentTime.length() );
                     else   if (currentM + 1 < 12)
                         return currentTime.substring(0, 5) + (currentM+1) +currentTime.substring(8,currentTime.length() );
                     else     return currentY+1+""+currentTime.substring(5,currentTime.length() );

             }
             else if (periode.equals("PAR QUINZAINE") ) {
                 // PAR QUINZAINE moves to day 15 of the next month and PAR MOIS below to day 01;
                 // month 9 gives -10-15, and month 12 rolls to month 01 of the next year.
                 if (currentM + 1 < 10){
                     return currentTime.substring(0, 4) + "-0" + (currentM + 1) + "-15" +currentTime.substring(10,currentTime.length() );}
                 else   if (currentM + 1 < 13)
                     return currentTime.substring(0, 4) + "-" + (currentM+1) + "-15" +currentTime.substring(10,currentTime.length() );
                 else     return currentY+1+"-01"+"-15" +currentTime.substring(10,currentTime.length() );
            }
             else  if (periode.equals("PAR MOIS") ) {
                      if (currentM + 1 < 10)
                          return currentTime.substring(0, 4) + "-0" + (currentM + 1) + "-01" +currentTime.substring(10,currentTime.length() );
                      else   if (currentM + 1 < 13)
                          return currentTime.substring(0, 4) + "-" + (currentM + 1) + "-01" +currentTime.substring(10,currentTime.length() );
                      else     return currentY+1+"-01"+"-01" +currentTime.substring(10,currentTime.length() );
                 }
             else      return currentTime;


             }
        public String toString(){
        return periode+" "+nextTime;
        }

    }
}
