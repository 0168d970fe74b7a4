package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The documents table on the MariaDB server of database.properties (.ci/run starts it). */
class DatabaseTest {

    private static final String DB = DatabaseTool.CONNECTION;
    private static final int OWNER = 716;

    private DbConnector connector;
    private Map<Class<?>, Object> session;
    private Object previous;

    @SuppressWarnings("unchecked")
    @BeforeEach
    void connect() throws Exception {
        connector = DatabaseTool.connect(null);
        assertNotNull(connector, "the server of database.properties answers");
        SqlHelper.clearTable(connector, DB);
        Field components = AppContext3.class.getDeclaredField("components");
        components.setAccessible(true);
        session = (Map<Class<?>, Object>) components.get(AppContext3.getInstance());
        Project2 project = new Project2("Plant", Path.of("."));
        project.setOwner(new ProjectOwner(OWNER));
        previous = session.put(Project2.class, project);
    }

    @AfterEach
    void close() {
        session.remove(Project2.class);
        if (previous != null) {
            session.put(Project2.class, previous);
        }
        DatabaseTool.close(connector);
    }

    private static Document2 document(long number, String name) {
        Document2 document = new Document2();
        document.setId(number);
        document.setName(name);
        document.setColor(new Color(10, 20, 30));
        document.setCreated(new Date(1_700_000_000_000L));
        document.setCategory(new DocumentCategory("drawing"));
        return document;
    }

    private List<Document2> stored() {
        List<Document2> documents = new ArrayList<>();
        for (Settings2 record : SqlHelper.loadRecords(connector, DB, OWNER)) {
            documents.add((Document2) record.get("document"));
        }
        return documents;
    }

    @Test
    void documentsAreInsertedUpdatedListedAndDeletedByIdAndByIds() {
        Document2 pump = document(11, "pump");
        pump.setTitle("Feed pump");
        assertTrue(SqlHelper.insertEntity(connector, DB, pump));
        assertTrue(SqlHelper.insertEntity(connector, DB, document(12, "valve")));
        assertTrue(SqlHelper.insertEntity(connector, DB, document(13, "pipe")));
        pump.setTitle("Main pump");
        pump.setPriority(3);
        assertTrue(SqlHelper.updateEntity(connector, DB, pump));

        List<Document2> documents = stored();
        assertEquals(List.of("pump", "valve", "pipe"), documents.stream().map(Document2::getName).toList());
        Document2 read = documents.get(0);
        assertEquals("Main pump", read.getTitle());
        assertEquals(3, read.getPriority());
        assertEquals(new Color(10, 20, 30), read.getColor());
        assertEquals("drawing", read.getCategory().getLabel());
        assertEquals(1_700_000_000_000L, read.getCreationDate().getTime());

        assertEquals(1, SqlHelper.deleteById(connector, DB, 11, new Context3()));
        assertEquals(2, SqlHelper.deleteByIds(connector, DB, List.of(12, 13), new Context3()));
        assertTrue(stored().isEmpty());
    }

    @Test
    void aWorkbookIsImportedAndAMissingIdDeletesNothing(@TempDir Path dir) throws Exception {
        File file = dir.resolve("documents.xlsx").toFile();
        try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = workbook.createSheet("Documents");
            CellStyle date = workbook.createCellStyle();
            date.setDataFormat(workbook.getCreationHelper().createDataFormat().getFormat("yyyy-mm-dd"));
            Object[][] rows = { { "id", "Name", "OWNER", "IDFATHER", "CREATED", "Remark" },
                    { 21, "tank", OWNER, 0, new Date(1_600_000_000_000L), "left out" },
                    { 22, "nozzle", OWNER, 21, null, "left out" } };
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    Object value = rows[r][c];
                    if (value instanceof Number) {
                        row.createCell(c).setCellValue(((Number) value).doubleValue());
                    } else if (value instanceof Date) {
                        row.createCell(c).setCellValue((Date) value);
                        row.getCell(c).setCellStyle(date);
                    } else if (value != null) {
                        row.createCell(c).setCellValue((String) value);
                    }
                }
            }
            workbook.write(out);
        }
        try (XSSFWorkbook workbook = new XSSFWorkbook(file)) {
            assertTrue(SqlHelper.importWorkbook(connector, DB, workbook));
        }
        List<Settings2> records = SqlHelper.loadRecords(connector, DB, OWNER);
        assertEquals(List.of("tank", "nozzle"), records.stream().map(r -> ((Document2) r.get("document")).getName()).toList());
        assertEquals(21, records.get(1).get("parent"));
        assertNotNull(((Document2) records.get(0).get("document")).getCreationDate());

        assertEquals(0, SqlHelper.deleteById(connector, DB, 99, new Context3()), "no row has that id");
        assertEquals(2, stored().size());
    }

    @Test
    void aWorkbookRowThatCannotBeStoredFailsTheImportButNotTheOtherRows() throws Exception {
        try (XSSFWorkbook workbook = new XSSFWorkbook()) {
            Sheet sheet = workbook.createSheet();
            String[][] rows = { { "ID", "NAME", "OWNER", "IDFATHER" }, { "31", "a", "716", "0" }, { "31", "b", "716", "0" },
                    { "32", "c", "716", "0" } };
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < 4; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            assertFalse(SqlHelper.importWorkbook(connector, DB, workbook), "the second row repeats the key");
        }
        assertEquals(List.of("a", "c"), stored().stream().map(Document2::getName).toList());
    }

    @Test
    void deletingTheCurrentDocumentClearsItAndOthersKeepIt() {
        Document2 current = document(41, "current");
        assertTrue(SqlHelper.insertEntity(connector, DB, current));
        Context3 context = new Context3();
        context.setCurrent(current, true);
        SqlHelper.deleteByIds(connector, DB, List.of(40), context);
        assertSame(current, context.getCurrent(false));
        assertEquals(1, SqlHelper.deleteByIds(connector, DB, List.of(40, 41), context));
        assertNull(context.getCurrent(false));
    }

    @Test
    void aDocumentOfNoProjectOrOfNoRowIsNotWritten() {
        assertFalse(SqlHelper.updateEntity(connector, DB, document(51, "nowhere")), "no row 51");
        session.remove(Project2.class);
        assertFalse(SqlHelper.insertEntity(connector, DB, document(52, "orphan")), "no owner code");
        assertFalse(SqlHelper.insertEntity(connector, DB, null));
    }

    @Test
    void aServerThatDoesNotAnswerGivesNoConnectionAndAClosedOneCannotBeFinished() throws Exception {
        Properties login = new Properties();
        login.setProperty("user", "viewer");
        login.setProperty("password", "viewer");
        assertNull(DbConnector.openConnection("jdbc:mariadb://", "127.0.0.1:1/viewer", login, false));
        Connection connection = DbConnector.openConnection("jdbc:mariadb://", "127.0.0.1:3306/viewer", login, false);
        assertTrue(DbConnector.closeQuietly(connection));
        assertFalse(DbConnector.finishConnection(connection, true));
        Connection open = connector.getConnection(DB);
        connector.closeAll();
        assertTrue(open.isClosed(), "closing the connector's connections closes them");
        assertNull(connector.getConnection(DB));
    }
}
