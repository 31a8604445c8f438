/*
 * Carries the values for one printout (date, reference, mode, modality, numero, devise, 2D barcode
 * text and taux); the one constructor overwrites the " RWF", " " and 1 defaults.
 */
package printa;

public class PrintVars {

    String date;
    String reference;
    String mode;
    String modality;
    String numero;
    String devise = " RWF";
    String codeBar2D = " ";
    double taux = 1;

    public PrintVars(String date, String reference, String mode, String modality, String numero, String devise,
            String codeBar2D, double taux) {
        this.date = date;
        this.reference = reference;
        this.mode = mode;
        this.modality = modality;
        this.numero = numero;
        this.devise = devise;
        this.codeBar2D = codeBar2D;
        this.taux = taux;
    }
}
