package unnamed;

import java.awt.Component;
import java.awt.event.ItemEvent;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicSplitPaneUI;

class DividerToggleListener extends BaseItemListener {
    private final Messages offLabel;
    private final Messages offTooltip;
    final ViewToolbar host;
    private static final String[] labels;

    DividerToggleListener(ViewToolbar host, Object value, String text, Component component, Messages offLabel, Messages offTooltip) {
        super(value, text, component);
        this.host = host;
        this.offLabel = offLabel;
        this.offTooltip = offTooltip;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        Guard[] guards = BasePanel.guards();
        try {
            if (this.host.modeToggle.isSelected()) {
                // first one-touch button of the split pane divider
                JButton firstButton = (JButton) ((BasicSplitPaneUI) this.host.getSplitPane().getUI()).getDivider().getComponent(0);
                Messages label = Messages.DEFAULT_LABEL;
                Messages tooltip = new Messages(labels[0]);
                if (Feature.TOUCH_SCREEN.isEnabled()) {
                    label = new Messages(labels[1]);
                    tooltip = label;
                }

                this.host.modeToggle.setText(label.toString());
                this.host.modeToggle.setToolTipText(tooltip.toString());
                firstButton.doClick();
                if (guards == null) {
                    return;
                }
            }

            // second one-touch button of the split pane divider
            JButton secondButton = (JButton) ((BasicSplitPaneUI) this.host.getSplitPane().getUI()).getDivider().getComponent(1);
            this.host.modeToggle.setText(this.offLabel.toString());
            this.host.modeToggle.setToolTipText(DividerToggleListener.this.offTooltip.toString());
            secondButton.doClick();
        } catch (Exception e) {
            Log.logger.error(e.getLocalizedMessage());
        }
    }

    static {
        // decodes the XOR-encoded string table; each chunk's length precedes it
        String[] decoded = new String[2];
        int count = 0;
        String encoded = "\"\u001eVjvp_8\u0015Ro,r_0\u0012\u001doglD;\u0005V\u001d\"\u001eVjvp_8\u0015Ro,r_0\u0012\u001doglD;\u0005V3vzH ";
        int encodedLength = "\"\u001eVjvp_8\u0015Ro,r_0\u0012\u001doglD;\u0005V\u001d\"\u001eVjvp_8\u0015Ro,r_0\u0012\u001doglD;\u0005V3vzH ".length();
        char chunkLength = '\u0018';
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = encoded.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 51;
                        break;
                    case 1:
                        mask = 16;
                        break;
                    case 2:
                        mask = 84;
                        break;
                    case 3:
                        mask = 122;
                        break;
                    case 4:
                        mask = 101;
                        break;
                    case 5:
                        mask = 120;
                        break;
                    default:
                        mask = 87;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (103 ^ mask));
            } while (++index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((pos += chunkLength) < encodedLength) {
                chunkLength = encoded.charAt(pos);
                continue;
            }
            break;
        }
        labels = decoded;
    }
}
