package unnamed;

/**
 * Gives the POV view ({@link PovPanel}) a window shows, or null.
 */
public interface PovPanelProvider {

    PovPanel getModel();
}
