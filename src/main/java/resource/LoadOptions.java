package resource;

import java.awt.Component;
import java.awt.GraphicsConfiguration;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * How a loaded image is prepared: for the screen of the component it is shown on, when one is
 * given and shown, else as read.
 */
public final class LoadOptions {

    private final Component component;

    private LoadOptions(Component component) {
        this.component = component;
    }

    /** The options for a target: a component the image is drawn on, or anything else for none. */
    public static LoadOptions from(Object target) {
        if (target instanceof LoadOptions) {
            return (LoadOptions) target;
        }
        return new LoadOptions(target instanceof Component ? (Component) target : null);
    }

    /** The image as the options want it: a copy compatible with the component's screen, or itself. */
    BufferedImage apply(BufferedImage image) {
        GraphicsConfiguration configuration = component == null ? null : component.getGraphicsConfiguration();
        if (image == null || configuration == null) {
            return image;
        }
        BufferedImage compatible = configuration.createCompatibleImage(image.getWidth(), image.getHeight(), image.getTransparency());
        Graphics2D g = compatible.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return compatible;
    }
}
