package dordeto;

import dordeto.premium.PremiumState;

/**
 * Hides the main frame's banner once premium access is confirmed.
 */
final class PremiumRefreshTask2 implements Runnable {
    /**
     * Either field may be null; run() checks the frame before use.
     */
    private MainFrame frame;
    private Controller controller;
    
    /**
     * Creates the task.
     *
     * @param arg_frame the main frame
     * @param arg_controller the controller
     */
    PremiumRefreshTask2(MainFrame arg_frame, Controller arg_controller) {
        this.frame = arg_frame;
        this.controller = arg_controller;
    }

    @Override
    public final void run() {
        // The banner is hidden only after access has been confirmed again at run time.
        if (frame != null && PremiumState.hasAccess(controller)) {
            this.frame.hideBanner();
        }
    }
}
