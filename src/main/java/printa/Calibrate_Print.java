/*
 * Formats report values and places text for every report output: dates by the field's GERNE,
 * numbers with a thousands separator, and text aligned so that it ends at a given x.
 */
package printa;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.math.BigDecimal;

public class Calibrate_Print {

    /**
     * value starts with yyyy-MM-dd (a DATE or TIMESTAMP as text); gives dd/MM/yyyy, followed by
     * HH:mm when the GERNE names an HEURE. Shorter text is returned as it is.
     */
    static String getDateFormated(String gerne, String value) {
        if (value.length() < 10) {
            return value;
        }
        String date = value.substring(8, 10) + "/" + value.substring(5, 7) + "/" + value.substring(0, 4);
        if (gerne.contains("HEURE") && value.length() >= 16) {
            return date + " " + value.substring(11, 16);
        }
        return date;
    }

    /**
     * Integer text with separator every three digits: "-1234567" gives "-1,234,567".
     */
    static String setVirgule(String value, String separator) {
        String signe = value.startsWith("-") ? "-" : "";
        String chiffres = value.substring(signe.length());
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < chiffres.length(); i++) {
            if (i > 0 && (chiffres.length() - i) % 3 == 0) {
                out.append(separator);
            }
            out.append(chiffres.charAt(i));
        }
        return signe + out;
    }

    /**
     * Decimal text, also in exponent form, with the integer part separated as in setVirgule and
     * the decimal part kept: "1.2345675E7" gives "12,345,675", "-1234.5" gives "-1,234.5".
     */
    static String setVirguleD(String value, String separator, String decimalPoint) {
        String plain = new BigDecimal(value).toPlainString();
        int point = plain.indexOf('.');
        if (point < 0) {
            return setVirgule(plain, separator);
        }
        return setVirgule(plain.substring(0, point), separator) + decimalPoint + plain.substring(point + 1);
    }

    /**
     * The blanks that, put before text in the font of fm, make it end at centrage pixels.
     */
    static String printBackwardBlanc(FontMetrics fm, String text, int centrage) {
        int blancs = (centrage - fm.stringWidth(text)) / fm.charWidth(' ');
        return " ".repeat(Math.max(0, blancs));
    }

    /**
     * Draws text in font f so that it ends at x on baseline y.
     */
    static void printBackward(Graphics g, Font f, String text, int x, int y) {
        g.setFont(f);
        g.drawString(text, x - g.getFontMetrics(f).stringWidth(text), y);
    }
}
