package dordeto.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileCopier {

    /**
     * Failures are only logged. The caller cannot tell whether the copy succeeded.
     */
    public static void copyFile(File inputFile, File outputFile) {
        try {
            copyFileChannels(inputFile, outputFile);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(FileCopier.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(FileCopier.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public static void copyFileChannels(final File inputFile, final File outputFile) throws IOException {

        // The output file is created or truncated, and the whole input is transferred in a single
        // call.
        FileChannel in = new FileInputStream(inputFile).getChannel();
        FileChannel out = new FileOutputStream(outputFile).getChannel();

        in.transferTo(0, in.size(), out);

        if (in != null) {
            in.close();
        }

        if (out != null) {
            out.close();
        }

    }
    
}
