package dordeto.qrcode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.EnumMap;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import dordeto.Controller;
import dordeto.dto.RechnungDto;
import dordeto.dto.XmlStorage;
import dordeto.util.ReportLog;

/**
 * The payment QR code of an invoice (!qrcode! in the templates): an EPC "GiroCode" SEPA credit
 * transfer with the invoice's bank data, gross amount and purpose, drawn with ZXing into a PNG.
 * Without an IBAN, or in another currency than EUR, no code is drawn and the path names no file.
 */
public class QrCodeGenerator {

    private Controller controller;
    private RechnungDto invoice;

    public QrCodeGenerator(Controller controller, RechnungDto invoice) {
        this.controller = controller;
        this.invoice = invoice;
    }

    /** The EPC069-12 payload, or null when the invoice has no IBAN or is not in EUR. */
    public final String getPayload() {
        // Spaces are removed, so an IBAN of only spaces also draws no code.
        String iban = invoice.getBankdatenKonto().replace(" ", "");
        if (iban.isEmpty() || !controller.getSettings().getWaehrung().equals("EUR")) {
            return null;
        }
        // Line order: service tag, version, character set 1 (UTF-8), SCT, BIC, name, IBAN, amount,
        // then empty purpose and reference lines before the free purpose text.
        return "BCD\n002\n1\nSCT\n"
                + invoice.getBankdatenBlz().replace(" ", "") + "\n"
                + cut(invoice.getBankdatenInhaber(), 70) + "\n"
                + iban + "\n"
                + "EUR" + invoice.getBetragBrutto().toPunktstring() + "\n"
                + "\n\n"
                + cut(invoice.getVerwendungszweck(), 140);
    }

    /**
     * Cuts by characters, not bytes.
     */
    private static String cut(String s, int max) {
        return s.length() > max ? s.substring(0, max) : s;
    }

    /** Draws the code and returns the PNG's path; "" when no code is drawn. */
    public final String getFilePath() {
        String payload = getPayload();
        if (payload == null) {
            return "";
        }
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
            // Must match character set 1 declared in the payload.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // The image is at least 150 pixels; ZXing enlarges it when the code needs more.
            BitMatrix matrix = new QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, 150, 150, hints);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            // The file is named after the invoice number, so drawing again overwrites it.
            File file = new File(XmlStorage.createTempPath("qrcode"),
                    invoice.getRechnungsNummerOhneSonderzeichen().trim() + ".png");
            ImageIO.write(image, "png", file);
            return file.toString();
        } catch (Exception e) {
            // Any failure is logged and treated like "no code".
            ReportLog.appendLog("Error: QR-Code: " + e);
            return "";
        }
    }
}
