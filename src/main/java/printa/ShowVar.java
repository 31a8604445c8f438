/*
 * Holds one variable's display settings: id, value, category, a numeric length, a visibility flag
 * and a title; toString joins value, category and length with two spaces.
 */
package printa;

public class ShowVar {

    int ID_FCT;
    double LENGTH_VAR;
    String VALEUR_VAR;
    String CAT_VAR;
    String VISIBLE_VAR;
    String TITLE_VAR;

    public ShowVar(int ID_FCT, String VALEUR_VAR, String CAT_VAR, double LENGTH_VAR, String VISIBLE_VAR,
            String TITLE_VAR) {
        this.ID_FCT = ID_FCT;
        this.VALEUR_VAR = VALEUR_VAR;
        this.CAT_VAR = CAT_VAR;
        this.LENGTH_VAR = LENGTH_VAR;
        this.VISIBLE_VAR = VISIBLE_VAR;
        this.TITLE_VAR = TITLE_VAR;
    }

    @Override
    public String toString() {
        return VALEUR_VAR + "  " + CAT_VAR + "  " + LENGTH_VAR;
    }
}
