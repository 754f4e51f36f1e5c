package dordeto.util;

/**
 * Compares strings in natural order, so embedded numbers sort by value instead of character by
 * character. Each string is cut into alternating runs of digits and non-digits, the runs are
 * compared pairwise, and the first difference decides.
 */
public final class NaturalOrder {

    /**
     * Returns 0 whenever either argument is not a String.
     */
    public static int compare(Object o1, Object o2) {
        String s1;
        String s2;
        String tka;
        String tkb;
        int cnta;
        int cntb;
        int result;
        int i;
        int pos1;
        int pos2;
        int len1;
        int len2;
        if ((o1 instanceof String) && (o2 instanceof String)) {
            s1 = (String) o1;
            s2 = (String) o2;
            pos1 = 0;
            pos2 = 0;
            len1 = s1.length();
            len2 = s2.length();
            while ((pos1 < len1) && (pos2 < len2)) {
                tka = nextToken(s1, len1, pos1);
                pos1 += tka.length();
                tkb = nextToken(s2, len2, pos2);
                pos2 += tkb.length();
                // Two digit runs compare first by length and then digit by digit, so 'file9' sorts
                // before 'file10' (1 digit against 2). Leading zeros count, so '010' sorts after
                // '9'.
                if ((isDigit(tka.charAt(0))) && (isDigit(tkb.charAt(0)))) {
                    result = 0;
                    cnta = tka.length();
                    cntb = tkb.length();
                    result = cnta - cntb;
                    if (result == 0) {
                        for (i = 0; i < cnta; i++) {
                            result = ((int) tka.charAt(i)) - ((int) tkb.charAt(i));
                            if (result != 0) {
                                break;
                            }
                        }
                    }
                } else {
                    // When only one run is numeric, plain String order applies; for example, '1'
                    // sorts before 'a'.
                    result = tka.compareTo(tkb);
                }
                if (result != 0) {
                    return result;
                }
            }
            // When every compared run matches, the shorter string comes first; 'a1' against 'a1b'
            // gives -1.
            return len1 - len2;
        }
        return 0;
    }

    /**
     * Returns the longest run starting at pos whose characters are all the same kind as the first
     * one; pos must lie inside the string.
     */
    private static String nextToken(String s, int len, int pos) {
        char ch;
        StringBuilder token = new StringBuilder();
        ch = s.charAt(pos);
        token.append(ch);
        pos++;
        if (isDigit(ch)) { // erst check ob token eine zahl ist
            while ((pos < len) && (isDigit(ch = s.charAt(pos)))) {
                token.append(ch);
                pos++;
            }
        } else  {// token ist kein int
            while ((pos < len) && (!isDigit(ch = s.charAt(pos)))) {
                token.append(ch);
                pos++;
            }
        }
        return token.toString();
    }

    /**
     *
     * @return calculated if character is a digit between 0 to 9
     */
    private static boolean isDigit(final char ch) {
        return '0' <= ch && ch <= '9';
    }
    
}
