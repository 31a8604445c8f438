/*
 * Wraps a JTable in a scroll pane inside a 900 by 600 panel that is added to this panel; the
 * two-argument constructor also places a given panel beside the table.
 */
package printa;

import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class showJTable extends JPanel {

    showJTable(JTable j) {
        westPane(this, j);
    }

    showJTable(JTable j, JPanel pane) {
        eastPane(this, j, pane);
    }

    public void westPane(Container content, JTable j) {
        JPanel productPane = new JPanel();
        productPane.setPreferredSize(new Dimension(900, 600));
        JScrollPane jTableList = new JScrollPane(j);
        jTableList.setPreferredSize(new Dimension(890, 590));
        productPane.add(jTableList);
        content.add(productPane);
    }

    /**
     * Adds pane before the scroll pane, so the panel's default FlowLayout places it first. The
     * scroll area is 390 pixels high instead of 590, which leaves room for pane in the 600-pixel
     * panel.
     */
    public void eastPane(Container content, JTable j, JPanel pane) {
        JPanel productPane = new JPanel();
        productPane.setPreferredSize(new Dimension(900, 600));
        JScrollPane jTableList = new JScrollPane(j);
        jTableList.setPreferredSize(new Dimension(890, 390));
        productPane.add(pane);
        productPane.add(jTableList);
        content.add(productPane);
    }
}
