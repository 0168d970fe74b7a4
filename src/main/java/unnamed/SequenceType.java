package unnamed;

/**
 * Which sequencer plays a sequence of the 4D schedule: the standard one, or the camera sequencer
 * (the camera follows the sequence).
 */
public enum SequenceType {
    Sequenceur_Standard,
    Sequenceur_Camera
}
