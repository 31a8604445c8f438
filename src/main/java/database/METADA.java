/*
 * Compares the schemas of two Derby databases and prints what differs. The constructor opens the
 * first connection into conn and s and the second into conn2 and s2. rebaStructure then reads
 * every column of every table from each side into master and slave lists of TABLE, and compare
 * walks master to print attribute differences and build ALTER statements, which are printed as one
 * script. compare also picks out a few named tables; rebaVariable pulls the values of one column
 * of each from both databases, and compareTwoStringList diffs them. read and read2 must run first,
 * since every later step uses the connections they set; when either fails nothing is compared.
 */
package database;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class METADA {
  
   
  Connection conn = null;
  Statement s;
 
   Connection conn2 = null;
   Statement s2;
  ResultSet outResult;

  String devise = "";
  
  METADA(){
    
     read();
     read2();
  if (conn != null && conn2 != null)
  rebaStructure();
    }
  
  void  rebaStructure(){
  
   LinkedList<TABLE> master =  new LinkedList<TABLE>();
   LinkedList<TABLE> slave =  new LinkedList<TABLE>();
 
   try {
       DatabaseMetaData meta = conn.getMetaData();
    ResultSet   res = meta.getTables(null, null, null, 
                new String[] { "TABLE" });
            System.out.println("List of tables: ");
        while (res.next()) {
            System.out.println(
                "   "  + res.getString("TABLE_CAT")  
            + ", "  + res.getString("TABLE_SCHEM")
            + ", "  + res.getString("TABLE_NAME") 
            + ", "  + res.getString("TABLE_TYPE") 
            + ", "  + res.getString("REMARKS"));
            
           // getColumns is queried per table with the catalog, schema and name just read, so each
           // TABLE entry is one column of one table.
           ResultSet res2 = meta.getColumns(res.getString("TABLE_CAT"),
                   res.getString("TABLE_SCHEM"), res.getString("TABLE_NAME"), null);
            while (res2.next()) 
            {
           master.add(new TABLE( res2.getString("TABLE_NAME") ,res2.getString("COLUMN_NAME") ,res2.getString("TYPE_NAME") ,res2.getString("IS_NULLABLE"),res2.getString("IS_AUTOINCREMENT"),res2.getInt("DATA_TYPE"),res2.getInt("COLUMN_SIZE"),res2.getInt("DECIMAL_DIGITS"),res2.getInt("NULLABLE"))   );
             }
            res2.close();
           }
        res.close();
      System.out.println("-------------------------------------------------");
        DatabaseMetaData meta2 = conn2.getMetaData();
         res = meta2.getTables(null, null, null, 
                new String[] { "TABLE" });
    
            System.out.println("List of tables: ");
        while (res.next()) {
            System.out.println(
                "   "  + res.getString("TABLE_CAT")  
            + ", "  + res.getString("TABLE_SCHEM")
            + ", "  + res.getString("TABLE_NAME") 
            + ", "  + res.getString("TABLE_TYPE") 
            + ", "  + res.getString("REMARKS"));
            
           ResultSet res2 = meta2.getColumns(res.getString("TABLE_CAT"),
                   res.getString("TABLE_SCHEM"), res.getString("TABLE_NAME"), null);
            while (res2.next()) {
           
            slave.add(new TABLE( res2.getString("TABLE_NAME") ,res2.getString("COLUMN_NAME") ,res2.getString("TYPE_NAME") ,res2.getString("IS_NULLABLE"),res2.getString("IS_AUTOINCREMENT"),res2.getInt("DATA_TYPE"),res2.getInt("COLUMN_SIZE"),res2.getInt("DECIMAL_DIGITS"),res2.getInt("NULLABLE"))   );
              }
            res2.close();
            
           }
           
        
        res.close();
        
        } catch (SQLException ex) {
            Logger.getLogger(METADA.class.getName()).log(Level.SEVERE, null, ex);
        }
         
      String sqlToRun =  compare(master,slave);
      System.out.println("  ----------------------SQL TO RUN--------------------------------   " );  
      System.out.println(sqlToRun   );
  }
  
    public void read()
    {
       
        String connectionURL = "jdbc:derby://localhost:1527/kipharmavi";
 
        try {
        // A failure is only printed, leaving conn and s null, so the constructor compares nothing.
        conn = DriverManager.getConnection(connectionURL);
      
         s= conn.createStatement();
   
              System.out.println( connectionURL +"  success");
          
        } catch (Throwable e) {
            System.err.println( connectionURL +"  failed");
         
        }
    }
    
     public void read2()
    {
       
        String connectionURL = "jdbc:derby://localhost:1527/agrotechGrosUnifiedJJ";
 
        try {
        conn2 = DriverManager.getConnection(connectionURL);
      
         s2= conn2.createStatement();
   
              System.out.println( connectionURL +"  success");
          
        } catch (Throwable e) {
            System.err.println( connectionURL +"  failed");
         
        }
    }
    
  String compare(  LinkedList<TABLE> master ,  LinkedList<TABLE> slave){
  
  LinkedList<TABLE> tables =  new LinkedList<TABLE>();
  
  // tabChecked runs parallel to tabToCheck, so each listed table is added to tables once, with the
  // first of its columns that master reaches.
  String tabToCheck[] ={"DEPOT" , "VARIABLES" , "LANGUE","I_REPORT" ,"I_REPORT_QUERY" };
  boolean tabChecked[] ={false,false,false,false,false};  
  String sqlToRun = "";
    System.out.println(master.size() +" T1s  T2s " + slave.size());   
    for(int i = 0 ; i < master.size(); i++ ){
      TABLE t1 = master.get(i); 
     
      for(int t = 0 ; t < tabToCheck.length ; t++){
     if(tabChecked[t] == false && tabToCheck[t].equals(t1.TABLE_NAME) ){
      tabChecked[t] = true ;  
      tables.add(t1);
       }
      }
      boolean irimo = false;
      // Pairs the master column with the slave column of the same table and column name. The match
      // is removed so it cannot pair with a later master entry; this also shrinks the caller's
      // slave list.
      for(int j = 0 ; j < slave.size(); j++ ){ 
      TABLE t2 = slave.get(j);    
      // same table and column in both databases: compare their definitions
      if( t1.TABLE_NAME.equals(t2.TABLE_NAME) && 
        t1.COLUMN_NAME.equals(t2.COLUMN_NAME)   ){
      irimo = true ;
      
      String eq = t1.equals(t2);
      if( eq.length() > 2){
        System.out.println( eq  );
      }
      
      if(t1.toDo.length() > 1){
       sqlToRun=sqlToRun+"\n"+t1.toDo;
      
      }
      
       slave.remove(j);
      break;
      }    
      }
      
      // A master column with no slave counterpart becomes an ADD statement built from its name and
      // its TYPE_NAME, with COLUMN_SIZE in parentheses for CHAR and VARCHAR.
      if(!irimo){
       
      sqlToRun= sqlToRun+  "\n"+ " ALTER TABLE " +t1.TABLE_NAME  +" ADD "+ t1.COLUMN_NAME +" "+ t1.TYPE_NAME +(t1.DATA_TYPE==java.sql.Types.CHAR || t1.DATA_TYPE==java.sql.Types.VARCHAR ? "("+ t1.COLUMN_SIZE +")" : "") +" "; 

        System.out.println(t1.TABLE_NAME +"  "+ t1.COLUMN_NAME +" ----------------- NTIRIMO "  );
      }
      
      }
    // rebaVariable reports by printing; compare itself returns only the ALTER script.
    rebaVariable(tables); 
return   sqlToRun;
  }
  
 
 String rebaVariable(LinkedList<TABLE> tables){

LinkedList<String> master =  new LinkedList<String>();
   LinkedList<String> slave =  new LinkedList<String>();

  // Values from all picked tables go into the same two lists, so compareTwoStringList diffs them
  // as one pool rather than table by table.
  for(int i = 0 ; i < tables.size(); i++){
   TABLE tab =  tables.get(i);
    try {
   // The same SQL runs on s and then on s2, so the column must exist under that name in both
   // databases. A failure for one table is printed and the loop moves on to the next.
   String sql = "select distinct "+ tab.COLUMN_NAME +"  from  "+ tab.TABLE_NAME+"   ORDER BY "+ tab.COLUMN_NAME ;
  
   outResult=s.executeQuery(sql);
           
         while (outResult.next()){
         master.add(outResult.getString(1));
      }
         
          outResult.close();
           outResult=s2.executeQuery(sql);
           
         while (outResult.next()){
         slave.add(outResult.getString(1));
      }
        
          outResult.close();
      
      }
   catch(Throwable e){
        System.out.println( e +" rebaContents");
    }
  }
  compareTwoStringList(master,slave);    
    return "";
  }
  
  void compareTwoStringList(LinkedList< String> master ,  LinkedList<String> slave){
  
 // Each master value is paired with at most one equal slave value, which is removed on a match, so
 // duplicates count: master [A, A] against slave [A] prints the second A. Values found only in
 // slave are never printed.
 for(int i = 0 ; i < master.size(); i++ ){
   
  boolean wayibonye = false ;
  String masterItem =  master.get(i);
    
   for(int j = 0 ;  j < slave.size(); j++ ){ 
    String slaveItem = slave.get(j);
  if( java.util.Objects.equals(masterItem, slaveItem )){   
     wayibonye = true ;
      
      slave.remove(j);
      break;
      }     
     }
   if(wayibonye == false){
   System.out.println( masterItem );      
      }
    
    }
  
  }
  
  
   public static void main(String arghs[]){
     new METADA();
   
   }
}
