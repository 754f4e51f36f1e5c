/*
 * Holds a list of name/value entries for template fields; initialize must run before lookup, which
 * would otherwise iterate a null list.
 */
package dordeto.restore;

import dordeto.Controller;
import dordeto.fromTemplate.Message2;

public final class TemplateValues
{

    private Controller config;
    private java.util.List<Message2> entries;

    public final void initialize(Controller config, java.util.List<Message2> entries)
    {
        this.config = config;
        this.entries = entries;
    }

    /**
     * @return den Wert des Feldes oder einen leeren String
     */
    public final String lookup(String fieldName)
    {
        // Linear scan in list order; when names repeat, the first entry wins.
        for (final Message2 entry : entries)
        {
            if (entry.getName().equals(fieldName))
            {
                return entry.getValue();
            }
        }
        return "";
    }
}
