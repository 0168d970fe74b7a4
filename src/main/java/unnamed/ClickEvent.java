package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.util.Objects;
import geom.Host;
import java.awt.Point;

/**
 * A click of the user on an {@link ActionContext} at some location.
 */
public class ClickEvent implements ToolEvent {
   /** The object which was clicked on */
   @NotNull
   public ActionContext source;
   /**
    * The component of the clicked object. This value might be <code>null</code>
    * if it is not known, which component exactly was the source.
    */
   @Nullable2
   public java.awt.Component component;
   /** The location in <code>component</code> where the user clicked */
   @NotNull
   public java.awt.Point location;
   public boolean pinned;
   /**
    * The point of the scene that was clicked on, when the click picked one;
    * otherwise <code>null</code>.
    */
   @Nullable2
   public Host position;

   /**
    * Creates a new event, the {@link #component} will be set to <code>null</code>.
    * @param source the object which originated this event
    * @param location the location of the user's click, can always be interpreted
    * as a point in {@link #source}, maybe in {@link #component}
    */
   public ClickEvent(@NotNull ActionContext source, java.awt.Point location) {
      Guard[] guards = getGuardCache();
      this.source = Objects.requireNonNull(source);
      this.location = Objects.requireNonNull(location);
      if (guards != null) {
         Guard.setCache(new Guard[2]);
      }
   }

   /**
    * Creates a new event.
    * @param component the component of the clicked object, may be <code>null</code>
    * @param source the object which originated this event
    * @param location the location of the user's click, can always be interpreted
    * as a point in {@link #source}, maybe in {@link #component}
    */
   public ClickEvent(@Nullable2 java.awt.Component component, @NotNull ActionContext source,
         java.awt.Point location) {
      this(source, location);
      this.component = component;
   }

   /**
    * Creates a new event.
    * @param component the component of the clicked object, may be <code>null</code>
    * @param source the object which originated this event
    * @param locationX x-position of the event in {@link #source}, maybe in {@link #component}
    * @param locationY y-position of the event in {@link #source}, maybe in {@link #component}
    */
   public ClickEvent(@Nullable2 java.awt.Component component, @NotNull ActionContext source,
         int locationX, int locationY) {
      this(component, source, new java.awt.Point(locationX, locationY));
   }

   /**
    * Creates a copy of an event.
    * @param other the event to copy
    */
   public ClickEvent(@NotNull ClickEvent other) {
      this(other.component, other.source, new Point(other.location));
      this.pinned = other.pinned;
      this.position = other.position;
   }

   /**
    * @return the point of the scene that was clicked on, or <code>null</code>
    */
   @Nullable2
   public Host getPosition() {
      return position;
   }

   /**
    * Shows the popup for this event.
    */
   public void show() {
      PopupMenuController popup = new PopupMenuController(this);
      popup.show();
      if (Guard.getCurrent() != null) {
         setGuardCache(new Guard[3]);
      }
   }

    private static Guard[] guardCache;

    public static void setGuardCache( Guard[] guards )
    {
        ClickEvent.guardCache = guards;
    }

    public static Guard[] getGuardCache()
    {
        return ClickEvent.guardCache;
    }

    static {
        if (getGuardCache() != null) {
            setGuardCache(new Guard[2]);
        }
    }

   /** The shape the click was made for (redrawn as points are collected), or null. */
   public BaseShape target;

   /** The picked point as a constraint of a fit, or null when the click picked none. */
   public Constraint getConstraint() {
      return position == null ? null : new Vertex(position);
   }
}
