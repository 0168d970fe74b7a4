package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The view adjustment presets known to a panel: the built-in ones and those registered (the
 * adjustment in force when the panel opened).
 */
public class PresetRegistry {

    private final List<Preset> presets = new ArrayList<>(List.of(StandardPreset.values()));

    /** Adds a preset unless it is known already. */
    public void register(Preset preset) {
        if (preset != null && !presets.contains(preset)) {
            presets.add(preset);
        }
    }
}
