/*
 * Checks Calibrate_Print: thousands separation keeping the sign and decimals, including input in
 * exponent form, date reformatting that keeps the time only for an HEURE field, and right
 * alignment both when text is drawn on an image and when it is padded with blanks.
 */
package printa;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class CalibratePrintTest {

    @Test
    void separatesThousandsKeepingSignAndDecimals() {
        assertEquals("1,234,567", Calibrate_Print.setVirgule("1234567", ","));
        assertEquals("-123,456", Calibrate_Print.setVirgule("-123456", ","));
        assertEquals("-1,234.5", Calibrate_Print.setVirguleD("-1234.5", ",", "."));
        // BigDecimal turns 1.23456789E7 into 12345678.9 first, so only the integer part 12345678
        // is separated.
        assertEquals("12,345,678.9", Calibrate_Print.setVirguleD("1.23456789E7", ",", "."));
    }

    @Test
    void datesKeepTheTimeOnlyForHeure() {
        assertEquals("24/12/2026", Calibrate_Print.getDateFormated("DATE", "2026-12-24"));
        // From "2026-12-24 18:45:50.0" characters 11 to 16 give 18:45; the seconds are dropped.
        assertEquals("24/12/2026 18:45", Calibrate_Print.getDateFormated("HEURE", "2026-12-24 18:45:50.0"));
    }

    @Test
    void textEndsAtTheGivenX() {
        BufferedImage image = new BufferedImage(300, 40, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        Font f = new Font("Dialog", Font.PLAIN, 20);
        Calibrate_Print.printBackward(g, f, "8888", 200, 30);
        // left starts at the image width and right at 0, so any pixel unlike the background at
        // (0,0) narrows them to the drawn text.
        int left = 300, right = 0;
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 40; y++) {
                if (image.getRGB(x, y) != image.getRGB(0, 0)) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        // The right edge must lie just left of x 200, since glyphs carry a small side bearing, and
        // left below 170 shows four digits were drawn.
        assertTrue(right < 200 && right > 190 && left < 170, left + " " + right);
        String blancs = Calibrate_Print.printBackwardBlanc(g.getFontMetrics(f), "8888", 200);
        // The blank count is floored by integer division, so the padded text may fall short of 200
        // by up to one space width, the allowed delta.
        assertEquals(200, g.getFontMetrics(f).stringWidth(blancs + "8888"), g.getFontMetrics(f).charWidth(' '));
    }
}
