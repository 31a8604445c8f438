/*
 * Holds one column's metadata row and compares it with the same column read from another database.
 * equals checks nullability, auto-increment, type code, size, decimal digits and NULLABLE in that
 * order. It returns text for the first mismatch only, or an empty string when nothing differs or
 * the table names differ.
 */
package database;

public class TABLE{

 
   String TABLE_NAME ;
  String COLUMN_NAME ;
   String TYPE_NAME;
   String IS_NULLABLE ;
   String IS_AUTOINCREMENT ;
   int DATA_TYPE ;
	int COLUMN_SIZE ;
   int DECIMAL_DIGITS;
   int NULLABLE;
  
   /**
    * Set only by equals on a COLUMN_SIZE mismatch and read by the caller afterwards; it starts
    * empty and keeps its value once set.
    */
   String toDo = "";
   TABLE( String TABLE_NAME   ,String COLUMN_NAME ,String TYPE_NAME ,String IS_NULLABLE ,String IS_AUTOINCREMENT ,int DATA_TYPE ,int COLUMN_SIZE ,int DECIMAL_DIGITS ,int NULLABLE){

   this.TABLE_NAME=TABLE_NAME;
   this.COLUMN_NAME=COLUMN_NAME;
   this.TYPE_NAME=TYPE_NAME;
   this.IS_NULLABLE=IS_NULLABLE ;
   this.IS_AUTOINCREMENT=IS_AUTOINCREMENT;
   this.DATA_TYPE=DATA_TYPE;
	this.COLUMN_SIZE=COLUMN_SIZE;
   this.DECIMAL_DIGITS=DECIMAL_DIGITS;
   this.NULLABLE=NULLABLE;
  
  }
 
 @Override 
  public String toString (){
    
    return TABLE_NAME+ " "+ COLUMN_NAME +"  "+   TYPE_NAME ;
  
  }

 String equals (TABLE tab){
 
  if(this.TABLE_NAME.equals(tab.TABLE_NAME) ){
      if(!IS_NULLABLE.equals(tab.IS_NULLABLE)){   
      return COLUMN_NAME+"          IS_NULLABLE  " +IS_NULLABLE + " ! "+ tab.IS_NULLABLE  ;  
    } }
 
 if(this.TABLE_NAME.equals(tab.TABLE_NAME) ){
      if(!IS_AUTOINCREMENT.equals(tab.IS_AUTOINCREMENT)){ 
   return COLUMN_NAME +"          IS_AUTOINCREMENT  " +IS_AUTOINCREMENT + " ! "+ tab.IS_AUTOINCREMENT   ;  
 } }
    
  if(this.TABLE_NAME.equals(tab.TABLE_NAME) ){
      if( DATA_TYPE!=tab.DATA_TYPE){ 
   return COLUMN_NAME +"          DATA_TYPE  " +DATA_TYPE + " ! "+ tab.DATA_TYPE   ;  
 } }
   
  if(this.TABLE_NAME.equals(tab.TABLE_NAME) ){
      if( COLUMN_SIZE!=tab.COLUMN_SIZE  ){ 
    // Keeps the column's type, widened to the larger of the two sizes: VARCHAR 20 here against 50
    // in tab gives VARCHAR(50), and DECIMAL or NUMERIC keep the larger scale, as DECIMAL(12,2).
    // This line is reached only when the three earlier checks found no difference.
    toDo= "ALTER TABLE "+TABLE_NAME+" ALTER "+COLUMN_NAME+" SET DATA TYPE "+TYPE_NAME+"("+ Math.max(tab.COLUMN_SIZE, COLUMN_SIZE)
        +(DATA_TYPE==java.sql.Types.DECIMAL || DATA_TYPE==java.sql.Types.NUMERIC ? ","+ Math.max(tab.DECIMAL_DIGITS, DECIMAL_DIGITS) : "") +")" ;
      return COLUMN_NAME +"          COLUMN_SIZE  " +COLUMN_SIZE + " ! "+ tab.COLUMN_SIZE   ;  
 } }
  
  if(this.TABLE_NAME.equals(tab.TABLE_NAME) ){
      if( DECIMAL_DIGITS!=tab.DECIMAL_DIGITS ){ 
   return COLUMN_NAME +"          DECIMAL_DIGITS  " +DECIMAL_DIGITS + " ! "+ tab.DECIMAL_DIGITS   ;  
 } }
 
if(this.TABLE_NAME.equals(tab.TABLE_NAME) ){
      if( NULLABLE!=tab.NULLABLE ){ 
   return COLUMN_NAME +"          NULLABLE  " +NULLABLE + " ! "+ tab.NULLABLE   ;  
 } }

   return "" ;  
  }
  
  }
