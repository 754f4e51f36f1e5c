/*
 * Calls ArticleTab.tabSelected on each selection change of the ArticleTab's sub-tabs, which
 * reloads the selected sub-tab when it is a ListPanel.
 */
package dordeto.article;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Forwards the sub-tab selection of the ArticleTab. */
final class ArticleTabListener implements ChangeListener {
   private final ArticleTab tab;

   ArticleTabListener(ArticleTab tab) {
      this.tab = tab;
   }

   @Override
   public void stateChanged(ChangeEvent e) {
      ArticleTab.tabSelected(tab);
   }
}
