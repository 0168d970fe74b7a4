/*
 * Runs the same steps as ConnectAction: the owner's task geometry goes through
 * FormUtils.asPolyline, and the result plus the owner's target go to the session's switchLink.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisconnectAction implements ActionListener {
final ActionOwner owner;
    DisconnectAction(ActionOwner owner) {this.owner = owner;}

    @Override
    public void actionPerformed(ActionEvent e) {
        Element2 elm = owner.task.getGeometry();
        DocumentHandle srf = null;

        srf = FormUtils.asPolyline(elm);

        // Hand the selected element to the owner's handler
        owner.schedule.getSession().switchLink(srf, ActionOwner.targetOf(owner));
    }
}
