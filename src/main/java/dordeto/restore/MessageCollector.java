/*
 * Collects validation results for a form and shows them together in one dialog. Callers add
 * messages directly, or through checkDate and checkAmount. Those two inspect a text field and file
 * an error or a warning under the given group text. hasMessages tells whether anything was added,
 * and buildMessage or showDialog turn the three lists into one text.
 */
package dordeto.restore;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import dordeto.Controller;
import dordeto.dto.TmBetrag;
import dordeto.fromTemplate.DateParser2;

public final class MessageCollector {

   /**
    * Counts every message added through the three add methods; hasMessages looks only at this
    * counter.
    */
   private int count = 0;

   private List errors = new ArrayList();
   private List warnings = new ArrayList();
   private List infos = new ArrayList();

   /**
    * Always uses the error icon, even when only warnings or infos were collected.
    */
   public final void showDialog(Controller controller) {
      String message = this.buildMessage(controller);
      JOptionPane.showMessageDialog(controller.getMainFrame(), message, controller.getText(29),
                                    JOptionPane.ERROR_MESSAGE);
   }

   /**
    * Errors and warnings each get a localized heading, followed by one line per entry; infos get
    * no heading. A blank line separates non-empty sections. Example: one error and one warning
    * give heading, error, blank line, heading, warning. Each info line is prefixed with a newline.
    */
   public final String buildMessage(Controller controller) {
      String message = "";
      if (!this.errors.isEmpty()) {
         message = message + controller.getText(61) + ":";
         for (String error : (List<String>) this.errors) {
            message = message + "\n" + error;
         }
      }
      if (!this.warnings.isEmpty()) {
         if (!message.isEmpty()) {
            message = message + "\n\n";
         }
         message = message + controller.getText(62) + ":";
         for (String warning : (List<String>) this.warnings) {
            message = message + "\n" + warning;
         }
      }
      if (!this.infos.isEmpty()) {
         if (!message.isEmpty()) {
            message = message + "\n\n";
         }
         for (String info : (List<String>) this.infos) {
            message = message + "\n" + info;
         }
      }
      return message;
   }

   public final boolean hasMessages() {
      if (this.count == 0) {
         return false;
      }
      return true;
   }

   public final void addError(String error) {
      this.count++;
      this.errors.add(error);
   }

   public final void addWarning(String warning) {
      this.count++;
      this.warnings.add(warning);
   }

   public final void addInfo(String info) {
      this.count++;
      this.infos.add(info);
   }

   public final void checkDate(Controller controller, JTextField field, String dateGroup) {
      this.checkDate(controller, field, dateGroup, false);
   }

   /**
    * The flag decides whether an empty field counts as an error; without it an empty field passes.
    * Non-empty text for which DateParser2 returns null counts only as a warning.
    */
   public final void checkDate(Controller controller, JTextField field, String dateGroup, boolean empty) {
      String checkedDate;
      if ((checkedDate = field.getText()).isEmpty()) {
         if (empty) {
            this.addError(dateGroup);
         }
      } else if (DateParser2.parse(controller, checkedDate) == null) {
         this.addWarning(dateGroup);
      }
   }

   public final void checkAmount(Controller controller, JTextField field, String amountGroup) {
      this.checkAmount(controller, field, amountGroup, false);
   }

   /**
    * Any exception from the TmBetrag conversion marks the amount as a warning. The converted value
    * is discarded, so this only checks the text. An empty field counts as an error only when the
    * flag is set.
    */
   public final void checkAmount(Controller controller, JTextField field, String amountGroup, boolean empty) {
      String checkedAmount;
      if (!(checkedAmount = field.getText()).isEmpty()) {
         try {
            TmBetrag.getGuiToTmbetrag(controller, checkedAmount);
         } catch (Exception e) {
            this.addWarning(amountGroup);
         }
      } else if (empty) {
         this.addError(amountGroup);
      }
   }
}
