package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.swing.JToolBar;

/**
 * An interactive tool: once started it takes events (clicks in a view, picked items) one by one,
 * each checked against the input it stands for ({@link #getProperties()}), until it holds
 * {@link #maxItems} of them; then it makes its result ({@link #createShape()}) and hands it to the
 * callback it was started with.
 */
public abstract class ToolHandler {

    /** The events taken so far, in order. */
    protected final List<ToolEvent> items = new ArrayList<>();

    /** How many events the tool takes. */
    protected int maxItems;

    private final JToolBar toolBar;
    private boolean enabled = true;
    private boolean running;
    private Function<Object, ToolResult> callback;

    /** A tool of one input. */
    protected ToolHandler() {
        this(null, null, null, 1);
    }

    /** A tool offered by menu choices. */
    public ToolHandler(List<Choice> choices, int maxItems) {
        this(choices, null, null, maxItems);
    }

    /** A tool whose buttons are in a tool bar. */
    public ToolHandler(JToolBar parent, int maxItems) {
        this(null, parent, null, maxItems);
    }

    /** A tool with its own buttons. */
    public ToolHandler(int maxItems, List<ButtonFactory> buttons) {
        this(null, null, buttons, maxItems);
    }

    private ToolHandler(List<Choice> choices, JToolBar toolBar, List<ButtonFactory> buttons, int maxItems) {
        this.toolBar = toolBar;
        this.maxItems = maxItems;
    }

    /** The inputs the tool asks for, in order. */
    public abstract List<PropertyDef> getProperties();

    /** The tool's name. */
    public abstract Messages getTitle();

    /** What the tool does. */
    public abstract String getDescription();

    /** The tool's result, made from the events it took. */
    public abstract Object createShape();

    /** Whether a value can be the next input: the tool runs, is not full and the value fits the input. */
    public boolean isValid(Object value) {
        if (!enabled || items.size() >= maxItems) {
            return false;
        }
        List<PropertyDef> properties = getProperties();
        if (properties == null || properties.isEmpty()) {
            return value != null;
        }
        PropertyDef next = properties.get(Math.min(items.size(), properties.size() - 1));
        return next.accepts(value);
    }

    /** Whether an event can be kept: there is one. */
    protected boolean isValidItem(ToolEvent event) {
        return event != null;
    }

    /** Whether the tool may finish without any event. */
    protected boolean allowsEmpty() {
        return false;
    }

    /**
     * Starts the tool on a target: it forgets earlier events and, when full, hands its result to the callback.
     */
    public void start(Object target, Function<Object, ToolResult> callback) {
        this.callback = callback;
        items.clear();
        running = true;
        setEnabled(true);
    }

    /** Stops the tool: it takes no more events. */
    protected void stop() {
        running = false;
        items.clear();
    }

    /** Takes an event: it is collected, or else added as the next input. */
    public void handleEvent(ClickEvent click) {
        if (!running || click == null || collect(click)) {
            return;
        }
        addEvent(click);
    }

    /** Adds a click as the next input when it fits; returns whether it was taken. */
    protected boolean addEvent(ClickEvent click) {
        if (click instanceof ToolEvent && isValid(click)) {
            add((ToolEvent) click);
            return true;
        }
        return false;
    }

    /** Collects a click without making it an input (tools that gather points); false when it does not. */
    protected boolean collect(ClickEvent click) {
        return false;
    }

    /** Adds an event; when the tool is full it makes its result and hands it on. */
    protected void add(ToolEvent event) {
        if (!isValidItem(event)) {
            return;
        }
        items.add(event);
        if (isComplete()) {
            complete();
        }
    }

    /** Makes the result (when the tool holds its events, or may be empty) and hands it to the callback. */
    private ToolResult complete() {
        if (items.isEmpty() && !allowsEmpty()) {
            stop();
            return ToolResult.FAILED;
        }
        Object shape = createShape();
        ToolResult result = callback != null ? callback.apply(shape) : ToolResult.SUCCESS;
        stop();
        return result == null ? ToolResult.FAILED : result;
    }

    /** Whether the tool holds all the events it takes. */
    public boolean isComplete() {
        return items.size() >= maxItems;
    }

    /** How many events the tool holds. */
    public int getCount() {
        return items.size();
    }

    /** Enables or disables the tool (and its tool bar). */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (toolBar != null) {
            toolBar.setEnabled(enabled);
        }
    }
}
