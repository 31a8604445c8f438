/*
 * Holds one record in package-visible fields that the constructor fills once: an id, an R, G, B
 * colour triple, DIMINUTION_FCT, and the name, FROM, WHERE, ORDER and colour strings.
 */
package printa;

public class FonctionView {

    int ID_FCT,R_FCT,G_FCT,B_FCT,DIMINUTION_FCT;
    String NAME_FCT,FROM_FCT,WHERE_FCT,ORDER_FCT,COLOR_FCT;

    FonctionView(int ID_FCT,int R_FCT,int  G_FCT,int B_FCT,int DIMINUTION_FCT,String NAME_FCT,String FROM_FCT,String WHERE_FCT,String  ORDER_FCT,String COLOR_FCT){
        this.ID_FCT=ID_FCT;
        this.R_FCT=R_FCT;
        this.G_FCT=G_FCT;
        this.B_FCT=B_FCT;
        this.DIMINUTION_FCT=DIMINUTION_FCT;
        this.NAME_FCT=NAME_FCT;
        this.FROM_FCT=FROM_FCT;
        this.WHERE_FCT=WHERE_FCT;
        this.ORDER_FCT=ORDER_FCT;
        this.COLOR_FCT=COLOR_FCT;
    }


}
