package unnamed;

/**
 * The source of the notes of the schedule's items (the Notes tab) in the 4D schedule window.
 */
public class NoteSource extends BundleSource {
}
