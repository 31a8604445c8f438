/*
 * Holds one client record in package-visible fields that the constructor copies unchanged:
 * affiliation number, client names, ln2 and ln3, ASSURANCE, EMPLOYEUR, SECTEUR, VISA, CODE,
 * devise, and the int fields PERCENTAGE, DATE_EXP and DELAIS.
 */
package printa;

public class Frss {

        int  DATE_EXP,PERCENTAGE,DELAIS;
        String NUM_AFFILIATION,NOM_CLIENT,PRENOM_CLIENT,ln2,ln3,ASSURANCE,EMPLOYEUR,SECTEUR,VISA,CODE,devise;

        public Frss(String  NUM_AFFILIATION,String NOM_CLIENT,String PRENOM_CLIENT,String ln2,String ln3 ,int PERCENTAGE,int DATE_EXP,String ASSURANCE,String EMPLOYEUR, String SECTEUR,String VISA,String CODE, String devise, int DELAIS){

    	this.NUM_AFFILIATION=NUM_AFFILIATION;
        this.NOM_CLIENT=NOM_CLIENT;
        this.PRENOM_CLIENT=PRENOM_CLIENT;
        this.ln2=ln2;
        this.ln3=ln3;
        this.PERCENTAGE=PERCENTAGE;
        this.DATE_EXP=DATE_EXP;
        this.ASSURANCE=ASSURANCE;
        this.EMPLOYEUR=EMPLOYEUR;
        this.SECTEUR=SECTEUR;
        this.VISA=VISA;
        this.CODE=CODE;
        this.devise=devise;
        this.DELAIS=DELAIS;
       }
    /**
     * Returns NOM_CLIENT alone, so any list or combo box that renders items with toString shows
     * only that field.
     */
    public String toString(){
    return NOM_CLIENT;
    }

}
