package unnamed;

import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Map;

/**
 * Reaches the instance of the program that already runs on this machine (Java RMI on 127.0.0.1, port
 * -Drmi.port, 1099 by default), so that a second start hands its arguments over instead of starting again.
 */
public class RemoteClient {

    private static final String NAME = "viewer";
    private static final String HOST = "127.0.0.1";
    private static final int PORT = Integer.getInteger("rmi.port", Registry.REGISTRY_PORT);

    /** The running instance, as other starts reach it. */
    public interface Instance extends Remote {

        /** Takes over a start's arguments; false when it cannot. */
        boolean open(Map<String, String> args) throws RemoteException;
    }

    private Registry registry;
    private Instance exported;

    /** Whether an instance runs on this machine. */
    public boolean isRunning() throws RemoteException {
        try {
            LocateRegistry.getRegistry(HOST, PORT).lookup(NAME);
            return true;
        } catch (NotBoundException e) {
            return false;
        }
    }

    /** Hands the arguments to the running instance; true when it took them over. */
    public boolean call(Map<String, String> args) throws RemoteException {
        try {
            return ((Instance) LocateRegistry.getRegistry(HOST, PORT).lookup(NAME)).open(args);
        } catch (NotBoundException e) {
            return false;
        }
    }

    /** Makes this instance reachable for later starts, for the project it opened. */
    public void register(Object projectId) {
        try {
            exported = args -> {
                Log.logger.info("Arguments of another start for project " + projectId + ": " + args);
                if (Context2.current() != null && Context2.current().getFrame() != null) {
                    ToolFrame.refreshWindow(Context2.current().getFrame());
                }
                return true;
            };
            Remote stub = UnicastRemoteObject.exportObject(exported, 0);
            try {
                registry = LocateRegistry.createRegistry(PORT);
            } catch (RemoteException e) {
                registry = LocateRegistry.getRegistry(HOST, PORT);
            }
            registry.rebind(NAME, stub);
        } catch (RemoteException e) {
            Log.logger.warn("This instance cannot be reached by other starts: " + e.getMessage());
        }
    }

    /** Makes this instance unreachable again. */
    public void close() {
        if (exported == null) {
            return;
        }
        try {
            registry.unbind(NAME);
            UnicastRemoteObject.unexportObject(exported, true);
        } catch (RemoteException | NotBoundException e) {
            Log.logger.debug(e.getMessage());
        }
        exported = null;
    }
}
