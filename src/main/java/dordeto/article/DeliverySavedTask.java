package dordeto.article;

/** Run by a delivery editor after it saved: ArticleTab.deliverySaved. */
final class DeliverySavedTask implements Runnable {
   private final ArticleTab tab;

   DeliverySavedTask(ArticleTab tab) {
      this.tab = tab;
   }

   @Override
   public void run() {
      // Holds only the tab; the work is done by ArticleTab.deliverySaved.
      ArticleTab.deliverySaved(tab);
   }
}
