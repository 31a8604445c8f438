/*
 * Describes one item placed on a report page: its kind (GERNE), value, font, colour, position, box
 * size and alignment. It converts to and from a semicolon-separated line of 17 fields, and
 * OutPutGraphic and PrintV2 read these fields to draw each item.
 */
package printa;

public class I_Report{
String MODE;
String VARIABLE;
String VALUE;
String FONT_CARACTERE;
String GERNE;
String CENTRAGE;
int TAILLE_CARACTERE,COULEUR_R,COULEUR_G,COULEUR_B,X,Y;
int DIMENSION_X,DIMENSION_Y,NOMBRE_CARACTERE,INDEX,STYLE;

    I_Report(String MODE,String VARIABLE,String VALUE,String FONT_CARACTERE,
            int TAILLE_CARACTERE,int COULEUR_R,int COULEUR_G,int COULEUR_B,int X,int Y,
            int DIMENSION_X,int DIMENSION_Y,int NOMBRE_CARACTERE,int INDEX,String GERNE,
            String CENTRAGE,int STYLE){

            this.MODE=MODE;
            this.VARIABLE=VARIABLE;
            this.VALUE=VALUE;
            this.FONT_CARACTERE=FONT_CARACTERE;
            this.TAILLE_CARACTERE=TAILLE_CARACTERE;
            this.COULEUR_B=COULEUR_B;
            this.COULEUR_G=COULEUR_G;
            this.COULEUR_R=COULEUR_R;
            this.X=X;
            this.Y=Y;
            this.DIMENSION_X=DIMENSION_X;
            this.DIMENSION_Y=DIMENSION_Y;
            this.NOMBRE_CARACTERE=NOMBRE_CARACTERE;
            this.INDEX=INDEX;
            this.CENTRAGE=CENTRAGE;
            this.GERNE=GERNE;
            this.STYLE=STYLE;

    }

     /**
      * Builds a new instance from every field, so reassigning a field on the copy, such as X or
      * VALUE, leaves this instance unchanged.
      */
     I_Report cloneIt(){
     return new I_Report(this.MODE,this.VARIABLE,this.VALUE,this.FONT_CARACTERE,
            this.TAILLE_CARACTERE,this.COULEUR_R,this.COULEUR_G,this.COULEUR_B,this.X,this.Y,
             this.DIMENSION_X,this.DIMENSION_Y,this.NOMBRE_CARACTERE,this.INDEX,this.GERNE,
             this.CENTRAGE,this.STYLE);
     }

      public String toString(){
          return VARIABLE;
      }

      /**
       * Matches on VARIABLE and MODE only, ignoring position, font and value; ir, ir.VARIABLE and
       * ir.MODE must be non-null or a NullPointerException is thrown.
       */
      public boolean equals(I_Report ir) {
          return ir.VARIABLE.equals(VARIABLE) && ir.MODE.equals(MODE);
      }
      /**
       * Writes all 17 fields in the order makeCVSir reads them back (GERNE at index 14, CENTRAGE
       * 15, STYLE 16), so a text field holding a semicolon shifts every later field.
       */
      public String getCVSir() {
          return MODE + ";" + VARIABLE + ";" + VALUE + ";" + FONT_CARACTERE + ";" + TAILLE_CARACTERE + ";" +
                  COULEUR_R + ";" + COULEUR_G +  ";" + COULEUR_B +  ";" +   X +  ";" + Y + ";" +
                  DIMENSION_X + ";" + DIMENSION_Y + ";" + NOMBRE_CARACTERE + ";"  + INDEX + ";" +  GERNE + ";" + CENTRAGE +  ";"+STYLE;
      }

    public String getValueX_Y() {
        return MODE + ";" + VARIABLE + ";" + VALUE + ";"   +   X +  ";" + Y ;
    }

    static int i(String text) {
         return Integer.parseInt(text);
     }
    /**
     * Needs at least 17 parts, with parts 4 to 13 and 16 parseable as ints, or it throws
     * ArrayIndexOutOfBoundsException or NumberFormatException. Example:
     * "T;V;x;Arial;12;0;0;0;10;20;100;15;30;1;STRING;LEFT;0" gives size 12 at X 10, Y 20.
     */
    public static I_Report makeCVSir(String src) {
        String[] srcArray = src.split(";");
       return new I_Report(srcArray[0], srcArray[1], srcArray[2], srcArray[3], i(srcArray[4]), i(srcArray[5]), i(srcArray[6]), i(srcArray[7]),
                i(srcArray[8]), i(srcArray[9]), i(srcArray[10]), i(srcArray[11]), i(srcArray[12]), i(srcArray[13]),srcArray[14],srcArray[15],i(srcArray[16]));

    }
}
