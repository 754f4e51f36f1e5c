package dordeto.article;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import dordeto.Controller;
import dordeto.artikel.ArtikelListPanel;
import dordeto.artikel.ArtikelTabbedPanel;
import dordeto.artikel.ClosableTab;
import dordeto.artikel.TabCloseHeader;
import dordeto.delivery.DeliveryListPanel;
import dordeto.delivery.FormContext;
import dordeto.dto.ArtikelDto;
import dordeto.dto.LieferungDto;
import dordeto.lagerbewegung.table.MovementPanel;
import dordeto.stock.StockPanel;
import dordeto.supplier.SupplierListPanel;

/**
 * The articles / suppliers / deliveries / stock tab of the main frame. Sub-tabs: articles (list and
 * article tabs), suppliers, deliveries, stock, stock movements; each opened delivery gets its own
 * closable tab. Save and Close of the menu act on the selected article or delivery tab. The
 * sort groups 8-12 of the SortDialog reach the lists through the getGroup* methods.
 */
public final class ArticleTab extends JPanel {
   /**
    * Static but set in the constructor: it holds the text of the most recently built ArticleTab
    * and is null before the first one.
    */
   public static String TITLE;
   private final Controller app;
   private final JTabbedPane tabs = new JTabbedPane();
   private final ArtikelTabbedPanel articles;
   private final SupplierListPanel suppliers;
   private final DeliveryListPanel deliveries;
   private final StockPanel stock;
   private final MovementPanel movements;

   public ArticleTab(Controller app) {
      this.app = app;
      TITLE = app.getText(1370);
      articles = new ArtikelTabbedPanel(app);
      suppliers = new SupplierListPanel(app);
      deliveries = new DeliveryListPanel(app, this);
      stock = new StockPanel(app);
      movements = new MovementPanel(app);
      // This order fixes the sub-tabs at indices 0 to 4; delivery tabs are appended after them,
      // from index 5 on.
      tabs.addTab(ArtikelTabbedPanel.title, articles);
      tabs.addTab(app.getText(1374), suppliers);
      tabs.addTab(app.getText(1377), deliveries);
      tabs.addTab(app.getText(1378), stock);
      tabs.addTab(app.getText(1395), movements);
      // Registered after the tabs are added, so selecting the first tab during construction
      // triggers no reload.
      tabs.addChangeListener(new ArticleTabListener(this));
      setLayout(new BorderLayout());
      add(tabs, BorderLayout.CENTER);
   }

   /** F5: a new delivery in its own tab. */
   public final void newDelivery() {
      // A null delivery is never looked up among open tabs, so each call adds another blank
      // delivery tab.
      openDelivery(null);
   }

   public final void showArticle(ArtikelDto artikel) {
      tabs.setSelectedComponent(articles);
      articles.openArtikel("edit", artikel);
   }

   /** Opens the delivery in its tab, or selects the tab where it is open already. */
   public final void showDelivery(LieferungDto delivery) {
      for (int i = 0; i < tabs.getTabCount(); i++) {
         Component c = tabs.getComponentAt(i);
         // Matched by identity, not equals: a different object for the same delivery opens a
         // second tab.
         if (c instanceof FormContext && ((FormContext) c).getDelivery() == delivery) {
            tabs.setSelectedIndex(i);
            return;
         }
      }
      openDelivery(delivery);
   }

   private void openDelivery(LieferungDto delivery) {
      FormContext editor = new FormContext(app, delivery, new DeliverySavedTask(this));
      tabs.addTab(editor.getDisplayName(), editor);
      // The header goes on the last index, which is the tab just added.
      tabs.setTabComponentAt(tabs.getTabCount() - 1, new TabCloseHeader(app, tabs, editor));
      tabs.setSelectedComponent(editor);
   }

   /** After a delivery was saved: new titles for the delivery tabs, reload of the lists. */
   static void deliverySaved(ArticleTab tab) {
      // Every delivery tab is retitled because this method is not told which one was saved.
      for (int i = 0; i < tab.tabs.getTabCount(); i++) {
         if (tab.tabs.getComponentAt(i) instanceof FormContext) {
            tab.tabs.setTitleAt(i, ((FormContext) tab.tabs.getComponentAt(i)).getDisplayName());
         }
      }
      tab.tabs.repaint();
      // Only the delivery, stock and movement lists are reloaded; the article and supplier lists
      // are left as they are.
      tab.deliveries.refreshTable();
      tab.stock.refreshTable();
      tab.movements.refreshTable();
   }

   /** Menu Save: the selected article or delivery tab. */
   public final void save() {
      Component c = tabs.getSelectedComponent();
      // The articles panel is checked first; any other tab that is not a ClosableTab, such as the
      // lists, ignores Save.
      if (c == articles) {
         articles.saveSelectedTab();
      } else if (c instanceof ClosableTab) {
         ((ClosableTab) c).save();
      }
   }

   /** Menu Close: the selected article or delivery tab (asks when unsaved). */
   public final void close() {
      Component c = tabs.getSelectedComponent();
      // The lists and any component that is not a ClosableTab stay open on Close.
      if (c == articles) {
         articles.closeSelectedTab();
      } else if (c instanceof ClosableTab) {
         TabCloseHeader.closeTab(app, tabs, c);
      }
   }

   /** A sub-tab was selected: its list is reloaded, as bookings may have changed it. */
   static void tabSelected(ArticleTab tab) {
      Component c = tab.tabs.getSelectedComponent();
      // A selected component that is not a ListPanel is shown without a reload.
      if (c instanceof ListPanel) {
         ((ListPanel) c).refreshTable();
      }
   }

   public final StockPanel getGroup8Panel() {
      return stock;
   }

   /**
    * Groups 9 and 10 use this tab as their container; their lists come from getGroup9Panel and
    * getGroup10Panel.
    */
   public final ArticleTab getGroup9And10Panel() {
      return this;
   }

   public final SupplierListPanel getGroup9Panel() {
      return suppliers;
   }

   public final DeliveryListPanel getGroup10Panel() {
      return deliveries;
   }

   /**
    * This tab itself serves as the container of group 11; its list is the article list tab.
    */
   public final ArticleTab getGroup11Container() {
      return this;
   }

   public final ArtikelListPanel getGroup11Panel() {
      return articles.getListTab();
   }

   public final MovementPanel getGroup12Panel() {
      return movements;
   }
}
