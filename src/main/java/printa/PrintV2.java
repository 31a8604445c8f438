/*
 * Prints a list of I_Report items on paper. The constructor opens an AWT print job straight away
 * and scales each item's coordinates from a calX by calY design space to the page size. It then
 * draws the items in list order much as OutPutGraphic does on screen, and a DISPOSE item ends the
 * current page and continues on a new one.
 */
package printa;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.PrintJob;
import java.io.File;
import java.util.LinkedList;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

public class PrintV2 extends JFrame {

    private Properties properties = new Properties();
    double  coefX,coefY;
    LinkedList<I_Report> listToDraw;
     /**
      * Printing happens inside the constructor, so creating the object is enough; the frame is not
      * made visible.
      */
     PrintV2(LinkedList<I_Report> listToDraw,double calX,double calY) {
             this.listToDraw=listToDraw;

       PrintCommand(calX,calY);
    }


    private boolean PrintCommand(double calX,double calY) {

        // Shows the platform print dialog; on cancel the job is null and the method returns false
        // without drawing.
        PrintJob pjob = getToolkit().getPrintJob(this, "", properties);

        if (pjob != null) {
            Graphics g = pjob.getGraphics();
             // Scale factors from design units to page units: a 612-wide page with calX 204 gives
             // coefX 3.0, so X 50 prints at 150.
             coefX=  pjob.getPageDimension().width / calX ;
             coefY=    pjob.getPageDimension().height/ calY;

            if (g != null) {
                 // disposes the Graphics of the last page, which may follow page breaks
                 paintComponent(g,pjob).dispose(); // code to print page
            }
            pjob.end();
            return true;
        }
        return false;
    }
    /** Returns the Graphics of the page drawn last, still to be disposed. */
    public Graphics paintComponent(Graphics g,PrintJob pjob) {

            for (int i = 0; i < listToDraw.size(); i++) {
                I_Report ir = listToDraw.get(i);
                Font f = new Font(ir.FONT_CARACTERE, ir.STYLE, ir.TAILLE_CARACTERE);
                Color color = new Color(ir.COULEUR_R,ir.COULEUR_G,ir.COULEUR_B);
                g.setFont(f);
                g.setColor(color);

                int centrage=0;
                if(ir.CENTRAGE .equals("LEFT"))       centrage=0;
                else if(ir.CENTRAGE.equals("CENTER"))  centrage=ir.DIMENSION_X/2;
                else if(ir.CENTRAGE.equals("RIGTH"))   centrage=(int)(ir.DIMENSION_X/1.5);

                // DISPOSE acts as a page break: disposing the job's Graphics sends the page, and
                // getGraphics then returns one for the next page.
                if (ir.GERNE.equals("DISPOSE")){
                    g.dispose();
                    g=  pjob.getGraphics();
                }
                else if (ir.GERNE .equals("INTEGER")  )
                    Calibrate_Print.printBackward(g,f,Calibrate_Print.setVirgule(ir.VALUE,","),aX(ir.X+centrage),sY(ir.Y));
                else  if (ir.GERNE .equals("DOUBLE")  )
                    Calibrate_Print.printBackward(g,f,Calibrate_Print.setVirguleD(ir.VALUE,",","."),aX(ir.X+centrage),sY(ir.Y));
                else if (ir.GERNE.equals("STRING"))    {
                    int leCentre = 0;
                    if(ir.CENTRAGE .equals("LEFT"))  g.drawString(ir.VALUE,aX( ir.X), sY(ir.Y));
                    else if(ir.CENTRAGE.equals("CENTER")) {
                        // Unlike the screen version, no centre line is drawn; the text is still
                        // split at half its length.
                        leCentre =aX(ir.X+ir.DIMENSION_X / 2);
                        int size = ir.VALUE.length();
                        if (size > 2) {
                            int hagati = size/2;
                            Calibrate_Print.printBackward(g, f, ir.VALUE.substring(0, hagati), leCentre, sY(ir.Y));
                            g.drawString(ir.VALUE.substring(hagati, ir.VALUE.length()), leCentre, sY(ir.Y));
                        } else {g.drawString(ir.VALUE, leCentre, sY(ir.Y));}
                    } else if (ir.CENTRAGE.equals("RIGTH"))
                        g.drawString(ir.VALUE, aX(ir.X),   sY(ir.Y));
                } else if (ir.GERNE.equals("IMG")) {
                    try {
                        Image image = ImageIO.read(new File(ir.VALUE));
                        // Image width and height go through the same scaling as positions, so the
                        // image keeps its place and proportion on the page.
                        if (image != null)
                            g.drawImage(image,  aX(ir.X),  sY(ir.Y),  aX( ir.DIMENSION_X), sY(ir.DIMENSION_Y), this);
                    }catch(Throwable e){
                        System.err.println(e+"  IMG print  " +ir.VALUE);
                    }
                }  else  if (ir.GERNE .equals("CADRE")  ) { g.drawRect(aX(ir.X) , sY(ir.Y),aX(ir.DIMENSION_X) , sY(ir.DIMENSION_Y));
                    if(ir.VALUE!=null && ir.VALUE.length()>0)
                        g.drawString(ir.VALUE, aX( ir.X + ir.DIMENSION_X / 4-ir.VALUE .length()),  sY( ir.Y+(int)(ir.DIMENSION_Y/ 1.3)));
                }  else if (ir.GERNE.contains("DATE")||ir.GERNE.contains("HEURE") ) {
                   g.drawString(ir.VALUE,  aX( ir.X + ir.DIMENSION_X / 4-ir.VALUE .length()),  sY( ir.Y+(int)(ir.DIMENSION_Y/ 1.3)));
                }

            }
            return g;
    }
    /**
     * Both casts truncate toward zero, so 50 with coefX 2.95 gives 147.
     */
    int aX(int X){  return (int) (X*coefX) ;}
    int sY(int Y){  return (int)(Y*coefY);}



}
