package dordeto.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class FocusAdvanceListener implements DocumentListener{

private InputDialog owner;

FocusAdvanceListener(InputDialog owner) {
	this.owner = owner;
}

@Override
public final void changedUpdate(DocumentEvent e) {
      moveFocus();  
      
}

@Override
public final void removeUpdate(DocumentEvent e) {
      moveFocus();  
	
}

@Override
public final void insertUpdate(DocumentEvent e) {
      moveFocus();  
	
}
 
 // jumps to the next field once more than two characters were entered
 private void moveFocus(){
       // Reacts only once the owner has finished setting up, and only when the input field holds
       // three or more characters; every insert, removal or attribute change triggers the check.
       if(owner.initialized)
         if(owner.inputField.getText().length() > 2)
          owner.nextField.requestFocus();
 }
 
// End of DocumentListener 
}
