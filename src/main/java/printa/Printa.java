/*
 * Declares a static main entry point whose body performs no work.
 */
package printa;

public class Printa {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
    }
}
