package unnamed;

import bibliothek.gui.dock.title.DockTitleFactory;
import bibliothek.gui.dock.title.DockTitleRequest;

import javax.swing.event.EventListenerList;

/**
 * Creates {@link TitleRenderer}s and keeps a list of {@link TitleListener}s.
 */
public class DockTitleHandler implements DockTitleFactory {
   /** List of observers */
   private final EventListenerList listeners = new EventListenerList();

   /**
    * Creates a new handler.
    */
   public DockTitleHandler() {

   }

   @Override
   public void install(DockTitleRequest request) {

   }

   @Override
   public void uninstall(DockTitleRequest request) {
   }

   @Override
   public void request(DockTitleRequest request) {
      request.answer(new TitleRenderer(request.getTarget(), request.getVersion(), DockTitleHandler.this));
   }

   /**
    * Add a new listener to this handler, unless it is already registered.
    * @param listener listener to add
    */
   public void addListener(TitleListener listener) {
      int flag = DockTitleHandler.getInitFlag();
      TitleListener[] listeners = this.listeners.getListeners(TitleListener.class);
      int i = 0;
      boolean checkEnd = flag == 0;

      while (true) {
         if (checkEnd) {
            if (i >= listeners.length) {
               this.listeners.add(TitleListener.class, listener);
               if (Guard.getCurrent() != null) {
                  flag++;
                  DockTitleHandler.setState(flag);
               }
               return;
            }
            checkEnd = false;
            continue;
         }
         if (listeners[i] == listener) {
            return;
         }
         i++;
         checkEnd = true;
      }
   }

   /**
    * Remove a listener from this handler.
    * @param listener listener to remove
    */
   public void removeListener(TitleListener listener) {
      listeners.remove(TitleListener.class, listener);
   }

   /**
    * Get all listeners of this handler.
    * @return listeners added to this handler, might be empty
    */
   public TitleListener[] getListeners() {
      return listeners.getListeners(TitleListener.class);
   }

   private static int state;

   public static void setState(int value) {
      state = value;
   }

   public static int getState() {
      return state;
   }

   public static int getInitFlag() {
      return getState() == 0 ? 110 : 0;
   }

   static {
      if (getInitFlag() != 0) {
         setState(52);
      }
   }
}
