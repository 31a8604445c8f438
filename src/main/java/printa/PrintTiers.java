/*
 * Holds contact details for one party: intitule1, intitule2, adresse, tel, email and divers, all
 * set once by the constructor.
 */
package printa;

public class PrintTiers {

        String intitule1,intitule2,adresse,tel,email,divers;

     public PrintTiers(String intitule1,String intitule2,String adresse,String tel,String email,String divers) {
            this.intitule1=intitule1;
            this.intitule2=intitule2;
            this.adresse=adresse;
            this.tel=tel;
            this.email=email;
            this.divers=divers;

    }
}
