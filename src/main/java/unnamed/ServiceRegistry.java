package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The metadata rules: they read an item's properties and hand what they find to a handler as
 * events. Under the rule set named by the setting {@code meta.rules} (by default {@code meta}), an
 * item whose property {@code <set>.assembly} is true is an assembly ({@link EventType#ASSEMBLY}), and
 * each {@code keyword=source} of its property {@code <set>.import} (';' separated) is a metadata
 * import ({@link EventType#ADD_META_IMPORT}). The setting {@code meta.verbosity} sets how much is logged.
 */
public final class ServiceRegistry {

    private static final ServiceRegistry instance = new ServiceRegistry();

    private ServiceRegistry() {
    }

    public static ServiceRegistry getInstance() {
        return instance;
    }

    /** The name of the rule set chosen in the settings, or null for the default one. */
    public String getCurrentName() {
        String name = ScriptParser.resolveName("meta.rules");
        return name == null || name.isBlank() ? null : name.trim();
    }

    /** How much the rules log: 0 (least) and up. */
    public int getVerbosity() {
        String value = ScriptParser.resolveName("meta.verbosity");
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Applies the rules to an item and hands each event found to the handler.
     *
     * @return whether any event was found
     */
    public boolean dispatch(Consumer<GraphEvent> handler, BaseItem item) {
        if (item == null) {
            return false;
        }
        String set = getCurrentName() != null ? getCurrentName() : "meta";
        List<MetaEvent> events = new ArrayList<>();
        Object assembly = item.getProperty(set + ".assembly");
        if (assembly != null && Boolean.parseBoolean(assembly.toString().trim())) {
            events.add(new MetaEvent(EventType.ASSEMBLY, item, List.of()));
        }
        Object imports = item.getProperty(set + ".import");
        if (imports != null) {
            for (String entry : imports.toString().split(";")) {
                if (entry.isBlank()) {
                    continue;
                }
                List<MetaValue> values = new ArrayList<>();
                for (String part : entry.split("=", 2)) {
                    values.add(new Literal(part));
                }
                events.add(new MetaEvent(EventType.ADD_META_IMPORT, item, values));
            }
        }
        events.forEach(handler);
        return !events.isEmpty();
    }

    /** Whether the rules can be applied: always, the rules being item properties. */
    public boolean isReady() {
        return true;
    }

    /** The number of rule sets known: the default one, and the one chosen in the settings. */
    public int count() {
        return getCurrentName() == null ? 1 : 2;
    }

    /**
     * Hands the handler a {@link PropertyEvent} for each property that the rules show on the
     * target's sheet: the names listed (separated by ";") in its property {@code <set>.show}.
     *
     * @return whether any event was found
     */
    public boolean dispatch(Consumer<MetaEvent> handler, Target target) {
        if (!(target instanceof BaseItem)) {
            return false;
        }
        String set = getCurrentName() != null ? getCurrentName() : "meta";
        Object shown = target.getProperty(set + ".show");
        boolean found = false;
        if (shown != null) {
            for (String name : shown.toString().split(";")) {
                if (!name.isBlank()) {
                    handler.accept(new PropertyEvent((BaseItem) target, name.trim()));
                    found = true;
                }
            }
        }
        return found;
    }

    /** The property an event names, when the target holds it. */
    public static PropertyMatch find(PropertyEvent event, Target target) {
        String name = event.getProperty();
        if (target == null || target.getProperty(name) == null) {
            return new PropertyMatch(null);
        }
        return new PropertyMatch(new PropertyKey() {
            @Override
            public String name() {
                return name;
            }

            @Override
            public Messages getLabel() {
                return new Messages(name);
            }

            @Override
            public String toString() {
                return name;
            }
        });
    }

    /** Whether the rules run: the verbosity is not negative. */
    public boolean isActive() {
        return getVerbosity() >= 0;
    }

    /** The number of handlers the rules are given to: as many as the rule sets. */
    public int getHandlerCount() {
        return count();
    }

    /**
     * Hands the handler a SUBLIST_COLUMN event for each column name listed (separated by ";") in the
     * document's property {@code <set>.columns}.
     *
     * @return whether any event was found
     */
    public boolean processEvents(Consumer<GraphEvent> handler, Document2 document) {
        String set = getCurrentName() != null ? getCurrentName() : "meta";
        Object columns = document.getProperty(set + ".columns");
        boolean found = false;
        if (columns != null) {
            for (String name : columns.toString().split(";")) {
                if (!name.isBlank()) {
                    handler.accept(new MetaEvent(EventType.SUBLIST_COLUMN, document, List.of(new Literal(name.trim()))));
                    found = true;
                }
            }
        }
        return found;
    }

    /** The property key a rule names: a named option's, or else a key of that name; null for no name. */
    public PropertyKey resolveKey(Object name, Document2 document) {
        if (name == null || name.toString().isBlank()) {
            return null;
        }
        ConfigOption option = ConfigOption.findByName(name.toString().trim());
        if (option != null) {
            return option;
        }
        String key = name.toString().trim();
        return () -> key;
    }

    private static final ServiceSettings settings = new ServiceSettings();

    /** The registry's settings: whether the choices of an import are kept for the next. */
    public static ServiceSettings getSettings() {
        return settings;
    }
}
