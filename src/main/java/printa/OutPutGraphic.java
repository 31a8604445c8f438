/*
 * Paints a list of I_Report items onto a Swing panel in list order, using their coordinates as
 * pixels. GERNE chooses how each item is drawn: INTEGER and DOUBLE values are formatted through
 * Calibrate_Print, STRING is drawn as text, IMG loads an image file, and CADRE draws a box with an
 * optional label. An empty list instead adds the table to the panel.
 */
package printa;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.io.File;
import java.util.LinkedList;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.JTable;

public class OutPutGraphic extends JPanel {

    LinkedList<I_Report> listToDraw;
    JTable table;

    OutPutGraphic(LinkedList<I_Report> listToDraw, JTable table){
        this.listToDraw=listToDraw;
        this.table=table;
    }
    @Override
    public void paintComponent(Graphics g) {
               super.paintComponent(g);
        if (listToDraw.size() > 0) {

            for (int i = 0; i < listToDraw.size(); i++) {
                I_Report ir = listToDraw.get(i);
                Font f = new Font(ir.FONT_CARACTERE, ir.STYLE, ir.TAILLE_CARACTERE);

                g.setFont(f);
                // Offset added to X for INTEGER and DOUBLE only: 0 for LEFT, half of DIMENSION_X
                // for CENTER and DIMENSION_X/1.5 for RIGTH, so width 90 gives 45 or 60; any other
                // CENTRAGE leaves 0.
                int centrage=0;
               if(ir.CENTRAGE .equals("LEFT"))       centrage=0;
                else if(ir.CENTRAGE.equals("CENTER"))  centrage=ir.DIMENSION_X/2;
                else if(ir.CENTRAGE.equals("RIGTH"))   centrage=(int)(ir.DIMENSION_X/1.5);

                if (ir.GERNE .equals("INTEGER")  )
                     Calibrate_Print.printBackward(g,f,Calibrate_Print.setVirgule(ir.VALUE,","),ir.X+centrage,ir.Y);
                 else  if (ir.GERNE .equals("DOUBLE")  )
                     Calibrate_Print.printBackward(g,f,Calibrate_Print.setVirguleD(ir.VALUE,",","."),ir.X+centrage,ir.Y);
                 else if (ir.GERNE.equals("STRING"))    {
                    // STRING ignores that offset; CENTER draws a short vertical line at the centre
                    // and splits the text there, so "ABCDE" sends "AB" to printBackward and draws
                    // "CDE" from the centre.
                    int leCentre = 0;
                    if(ir.CENTRAGE .equals("LEFT"))  g.drawString(ir.VALUE, ir.X, ir.Y);
                    else if(ir.CENTRAGE.equals("CENTER")) {
                     leCentre = ir.X+ir.DIMENSION_X / 2;
                    g.drawLine(leCentre, ir.Y - 10, leCentre, ir.Y + 10);
                    int size = ir.VALUE.length();
                    if (size > 2) {
                        int hagati = size/2;
                       Calibrate_Print.printBackward(g, f, ir.VALUE.substring(0, hagati), leCentre, ir.Y);
                        g.drawString(ir.VALUE.substring(hagati, ir.VALUE.length()), leCentre, ir.Y);
                    } else {g.drawString(ir.VALUE, leCentre, ir.Y);}
                    } else if (ir.CENTRAGE.equals("RIGTH"))
                         g.drawString(ir.VALUE, ir.X,   ir.Y);
                } else if (ir.GERNE.equals("IMG")) {
                try {
                    // The file named by VALUE is read again on every repaint; a missing or
                    // unreadable file is only printed, and the other items still draw.
                    Image image = ImageIO.read(new File(ir.VALUE));
                    if (image != null)
                        g.drawImage(image,  ir.X, ir.Y, ir.DIMENSION_X, ir.DIMENSION_Y, this);
                }catch(Throwable e){
                System.out.println(e+"errrr to  " +ir.VALUE);
                }
            }
                else if (ir.GERNE .equals("CADRE")  ) { g.drawRect(ir.X , ir.Y,ir.DIMENSION_X , ir.DIMENSION_Y);
                    // The label starts a quarter of the way in, moved left one pixel per
                    // character, at half the box height.
                    if(ir.VALUE!=null && ir.VALUE.length()>0)
                        g.drawString(ir.VALUE, ir.X +ir.DIMENSION_X / 4-ir.VALUE .length(),   ir.Y+ir.DIMENSION_Y/ 2);
                }

            } }  else {  System.out.println(" c   iuhjojo  ");
        if (table.getParent() != this)
        add(table);
        }
    }
}
