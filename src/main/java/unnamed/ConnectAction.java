/*
 * Responds to an action event by converting the owner's task geometry through FormUtils.asPolyline
 * and passing the result, with the owner's target, to the session's switchLink.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectAction implements ActionListener {
final ActionOwner owner;
    ConnectAction(ActionOwner owner) {this.owner = owner;}

    @Override
    public void actionPerformed(ActionEvent e) {
        Element2 elm = owner.task.getGeometry();
        DocumentHandle srf = null;

        srf = FormUtils.asPolyline(elm);

        // Hand the selected element to the owner's handler
        owner.schedule.getSession().switchLink(srf, ActionOwner.targetOf(owner));
    }
}
