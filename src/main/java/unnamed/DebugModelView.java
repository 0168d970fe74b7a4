package unnamed;

import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The file dock's view of the workspace's state ({@link DebugModel}), one "name = value" line each.
 */
public class DebugModelView extends ModelView<DebugModel> {

    public DebugModelView(DebugModel model, AppContext4 context) {
        super(model, context);
    }

    @Override
    public String getTitle() {
        return Messages.get("filedock.view.debug");
    }

    @Override
    public JComponent createComponent() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : model.getState().entrySet()) {
            text.append(entry.getKey()).append(" = ").append(entry.getValue()).append('\n');
        }
        JTextArea area = new JTextArea(text.toString());
        area.setEditable(false);
        return new JScrollPane(area);
    }
}
