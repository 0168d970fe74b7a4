package unnamed;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * The database items of the main frame's Tools menu: import an XLSX workbook into the documents
 * table ({@link SqlHelper}) and list the stored documents, on the server that
 * {@code database.properties} names ({@code db.server}, {@code db.user}, {@code db.password}).
 */
public final class DatabaseTool {

    /** The name the connector keeps the connection under. */
    public static final String CONNECTION = "documents";

    private DatabaseTool() {
    }

    /**
     * Opens the connection of the settings (auto-commit off), makes its plain statement and
     * creates the documents table when it is missing.
     *
     * @return the connector, or null when the server cannot be reached (logged)
     */
    public static DbConnector connect(Config config) {
        Properties settings = new Properties();
        try (InputStream in = DatabaseTool.class.getResourceAsStream("/database.properties")) {
            settings.load(in);
        } catch (IOException | NullPointerException e) {
            Log.logger.error("Could not read database.properties: " + e);
            return null;
        }
        Properties login = new Properties();
        login.setProperty("user", settings.getProperty("db.user", ""));
        login.setProperty("password", settings.getProperty("db.password", ""));
        DbConnector connector = new DbConnector(config, CONNECTION, "Tools");
        connector.settings.put(CONNECTION, settings.getProperty("db.server"));
        connector.properties.put(CONNECTION, login);
        Connection connection = connector.connect(CONNECTION, false);
        if (connection == null) {
            return null;
        }
        connector.connections.put(CONNECTION, connection);
        connector.createStatement(CONNECTION, StatementMode.SIMPLE);
        SqlHelper.initSchema(connector, CONNECTION);
        return connector;
    }

    /** Commits what the connector did and closes its connection. */
    public static void close(DbConnector connector) {
        connector.closeAll();
        connector.release(CONNECTION);
    }

    /** Asks for an XLSX workbook and imports its first sheet into the documents table. */
    public static void importWorkbook(Component parent) {
        JFileChooser chooser = new ChooserDialog();
        chooser.setFileFilter(new FileNameExtensionFilter(Messages.get("database.workbooks"), "xlsx"));
        if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        DbConnector connector = connect(null);
        if (connector == null) {
            JOptionPane.showMessageDialog(parent, Messages.get("database.unreachable"), Messages.get("database.title"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        boolean imported;
        try (XSSFWorkbook workbook = new XSSFWorkbook(file)) {
            imported = SqlHelper.importWorkbook(connector, CONNECTION, workbook);
        } catch (Exception e) {
            Log.logger.error("Could not read " + file + ": " + e.getMessage());
            imported = false;
        }
        close(connector);
        JOptionPane.showMessageDialog(parent, Messages.get(imported ? "database.imported" : "database.notimported", file.getName()),
                Messages.get("database.title"), imported ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE);
    }

    /** Lists the documents stored under the code of the open project's owner (0 without a project). */
    public static void listRows(Component parent) {
        DbConnector connector = connect(null);
        if (connector == null) {
            JOptionPane.showMessageDialog(parent, Messages.get("database.unreachable"), Messages.get("database.title"),
                    JOptionPane.ERROR_MESSAGE);
            return;
        }
        Project2 project = AppContext3.getInstance().getActiveProject();
        int code = project == null ? 0 : project.getOwner().getCode();
        List<Settings2> records = SqlHelper.loadRecords(connector, CONNECTION, code);
        close(connector);
        List<String[]> rows = new ArrayList<>();
        for (Settings2 record : records == null ? new ArrayList<Settings2>() : records) {
            Document2 document = (Document2) record.get("document");
            rows.add(new String[] { String.valueOf(document.getNumber()), document.getName(),
                    document.getTitle() == null ? "" : document.getTitle(),
                    Messages.get("database.parent", record.get("parent")) });
        }
        AppContext3.getInstance().showResult(new Messages("database.title"), new Messages("database.rows", rows.size(), code), rows);
    }
}
