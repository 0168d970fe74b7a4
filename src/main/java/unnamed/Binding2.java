package unnamed;

/**
 * Joins a group of fields to the values they edit: {@link #load()} shows the values, {@link #save()}
 * stores what the fields hold.
 */
public class Binding2 {

    private final Runnable loader;
    private final Runnable saver;

    public Binding2(Runnable loader, Runnable saver) {
        this.loader = loader;
        this.saver = saver;
    }

    public void load() {
        loader.run();
    }

    public void save() {
        saver.run();
    }
}
