/*
 * Reads the whole file as text, removes byte order marks and splits it into lines. The header
 * cells are matched, case-insensitively, against the bean's writable properties found through
 * Introspector. Each later non-blank line becomes a new instance built with the no-argument
 * constructor, and each matching cell is converted and passed to the setter. The beans come back
 * in file order.
 */
package dordeto.restore;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dordeto.dto.TmBetrag;
import dordeto.util.DialogUtils;

/**
 * Reads a semicolon separated file whose first line names bean properties (case does not matter)
 * into one bean per further line. Text, whole-number, yes/no and amount (TmBetrag, written with a
 * decimal point) properties are filled; columns without a matching property are skipped.
 */
public final class CsvBeanReader {

    public static List read(File file, Class beanClass) throws Exception {
        // Lines are split on \n only; the \r of CRLF files is removed per line further down.
        String[] lines = DialogUtils.readTextFile(file.toString()).replace("\uFEFF", "").split("\n");
        List result = new ArrayList();
        // A blank header yields an empty list, since no column can then be matched.
        if (lines.length == 0 || lines[0].trim().isEmpty()) {
            return result;
        }
        BeanInfo info = Introspector.getBeanInfo(beanClass);
        Map byName = new HashMap();
        for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
            if (pd.getWriteMethod() != null) {
                // Keys are lower-cased, so the headers "Name" and "NAME" both match the property
                // name.
                byName.put(pd.getName().toLowerCase(), pd);
            }
        }
        // The limit of -1 keeps trailing empty cells, so "a;b;" gives three columns and the
        // positions stay aligned with the values.
        String[] header = lines[0].replace("\r", "").split(";", -1);
        for (int row = 1; row < lines.length; row++) {
            String line = lines[row].replace("\r", "");
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] values = line.split(";", -1);
            Object bean = beanClass.getDeclaredConstructor().newInstance();
            // A short row leaves its remaining properties at the bean's defaults, and cells beyond
            // the header are ignored.
            for (int col = 0; col < header.length && col < values.length; col++) {
                PropertyDescriptor pd = (PropertyDescriptor) byName.get(header[col].trim().toLowerCase());
                if (pd != null) {
                    Object value = convert(pd.getPropertyType(), values[col].trim());
                    // convert gives null for unsupported property types, and then the setter is
                    // not called.
                    if (value != null) {
                        pd.getWriteMethod().invoke(bean, value);
                    }
                }
            }
            result.add(bean);
        }
        return result;
    }

    private static Object convert(Class type, String text) {
        if (type == String.class) {
            return text;
        }
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(DialogUtils.parseIntOr(text, 0));
        }
        if (type == boolean.class || type == Boolean.class) {
            // Only "1" or "true" in any case gives true; "yes", "" and everything else give false.
            return Boolean.valueOf(text.equals("1") || text.equalsIgnoreCase("true"));
        }
        if (type == TmBetrag.class) {
            // The decimal comma is turned into a point, so "12,50" is parsed as "12.50".
            return TmBetrag.parseDbToTmbetrag_OhneException(text.replace(",", "."));
        }
        return null;
    }
}
