package dordeto.contracttype.ui;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Base of the picker contents: a list of master-data entries shown by name, the current entry
 * preselected; a double click or Enter activates the picker.
 */
public abstract class ChooserPanel extends JPanel implements TabContent {

    private String title;
    private int type;
    private List entries = new ArrayList();
    JList<String> list = new JList<>(new DefaultListModel<>());
    ActivationListener listener;

    protected ChooserPanel(String title, int type, List items, String current) {
        this.title = title;
        this.type = type;
        DefaultListModel<String> model = (DefaultListModel<String>) list.getModel();
        if (items != null) {
            for (Object it : items) {
                entries.add(it);
                model.addElement(nameOf(it));
            }
        }
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setSelectedValue(current, true);
        list.addMouseListener(new ChooserMouseListener(this));
        list.addKeyListener(new ChooserKeyListener(this));
        setLayout(new BorderLayout());
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    /** The text the list shows for one entry. */
    protected abstract String nameOf(Object entry);

    static void activate(ChooserPanel panel) {
        if (panel.listener != null && panel.list.getSelectedIndex() >= 0) {
            panel.listener.activate();
        }
    }

    @Override
    public Object getSelectedObject() {
        int i = list.getSelectedIndex();
        return i < 0 ? null : entries.get(i);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setActivationListener(ActivationListener listener) {
        this.listener = listener;
    }
}
