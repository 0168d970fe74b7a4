package unnamed;

/**
 * The console's main view: its header line.
 */
public class ConsoleSession implements Component3 {

    public ConsoleSession(ConsoleShell shell) {
    }

    @Override
    public void refresh() {
        System.out.println(BuildInfo.getInfo());
    }
}
