package unnamed;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class SqlHelper {
    private static String[] COLUMN_NAMES;
    private static final String[] STRINGS;

    static {
        // decodes the string table: two blocks of length-prefixed, XOR-masked entries
        String[] decoded = new String[52];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = 8;
        int index = -1;
        int key = 88;
        boolean lastBlock = false;
        while (true) {
            index++;
            char[] chars = data.substring(index, index + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 22;
                        break;
                    case 1:
                        mask = 73;
                        break;
                    case 2:
                        mask = 4;
                        break;
                    case 3:
                        mask = 31;
                        break;
                    case 4:
                        mask = 90;
                        break;
                    case 5:
                        mask = 38;
                        break;
                    default:
                        mask = 125;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((index += chunkLength) < dataLength) {
                chunkLength = data.charAt(index);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = 7;
            index = -1;
            key = 65;
            lastBlock = true;
        }
        STRINGS = decoded;
        COLUMN_NAMES = new String[]{
                STRINGS[49], STRINGS[47], STRINGS[26], STRINGS[25], STRINGS[8], STRINGS[25],
                STRINGS[31], STRINGS[28], STRINGS[29], STRINGS[37], STRINGS[39], STRINGS[1],
                STRINGS[51], STRINGS[33], STRINGS[32], STRINGS[6], STRINGS[2], STRINGS[23],
                STRINGS[38], STRINGS[20], STRINGS[15], STRINGS[21], STRINGS[34], STRINGS[42],
                STRINGS[27], STRINGS[23]
        };
    }

    public static boolean initSchema(DbConnector connector, String database) {
        QueryHelper.createTable(connector, database, STRINGS[19], STRINGS[11], COLUMN_NAMES, new String[]{STRINGS[30]});
        QueryHelper.ensureColumn(connector, database, STRINGS[10], STRINGS[50], COLUMN_NAMES, STRINGS[0]);
        QueryHelper.ensureColumn(connector, database, STRINGS[10], STRINGS[50], COLUMN_NAMES, STRINGS[5]);
        QueryHelper.ensureColumn(connector, database, STRINGS[10], STRINGS[50], COLUMN_NAMES, STRINGS[36]);
        QueryHelper.ensureColumn(connector, database, STRINGS[10], STRINGS[50], COLUMN_NAMES, STRINGS[16]);
        QueryHelper.ensureColumn(connector, database, STRINGS[10], STRINGS[50], COLUMN_NAMES, STRINGS[3]);
        QueryHelper.ensureColumn(connector, database, STRINGS[10], STRINGS[50], COLUMN_NAMES, STRINGS[4]);
        QueryHelper.ensureColumn(connector, database, STRINGS[10], STRINGS[50], COLUMN_NAMES, STRINGS[17]);
        return QueryHelper.ensureColumn(connector, database, STRINGS[10], STRINGS[50], COLUMN_NAMES, STRINGS[35]);
    }

    public static void clearTable(DbConnector connector, String database) {
        QueryHelper.clear(connector, database, STRINGS[10], STRINGS[50], COLUMN_NAMES, STRINGS[30]);
    }

    public static boolean insertRecord(DbConnector connector, String database, Settings2 record) {
        return QueryHelper.insert(connector, database, STRINGS[50], COLUMN_NAMES, record);
    }

    public static boolean insertEntity(DbConnector connector, String database, Document2 document) {
        return document == null ? false : QueryHelper.insert(connector, database, STRINGS[50], COLUMN_NAMES, document.toRecord());
    }

    public static int deleteById(DbConnector connector, String database, int id, Context3 context) {
        return deleteByIds(connector, database, CollectionUtil.asList(new Integer[]{Integer.valueOf(id)}), context);
    }

    public static int deleteByIds(DbConnector connector, String database, List<Integer> ids, Context3 context) {
        DbConnector.getGuard();
        int currentId = -1;
        if (context.getCurrent(false) != null) {
            currentId = (int) context.getCurrent(false).getId();
        }
        StringBuilder sql = new StringBuilder(STRINGS[40]);
        boolean first = true;
        Iterator<Integer> iterator = ids.iterator();
        while (iterator.hasNext()) {
            Integer id = iterator.next();
            if (first) {
                first = false;
                sql.append(String.valueOf(id));
            } else {
                sql.append("").append(String.valueOf(id));
            }
            if (id.intValue() == currentId) {
                // the current document is among the deleted ones
                context.setCurrent((Document2) null, true);
            }
        }
        String query = sql.append("").toString();

        int count = 0;
        try {
            count = connector.createStatement(database, StatementMode.SIMPLE).executeUpdate(query);
        } catch (Exception e) {
            LogWriter.LOG.fatal(STRINGS[13] + e.getMessage() + STRINGS[24] + query);
        }
        LogWriter.LOG.debug(STRINGS[22] + ids.size() + STRINGS[7]);
        return count;
    }

    public static boolean updateRecord(DbConnector connector, String database, Settings2 record) {
        return QueryHelper.update(connector, database, STRINGS[50], COLUMN_NAMES, STRINGS[30], record);
    }

    public static boolean updateEntity(DbConnector connector, String database, Document2 document) {
        if (document == null) {
            return false;
        }
        assert document.getId() != 1L;
        if (document.getId() == 1L) {}
        if (document.getId() == 1L) {
            assert Boolean.TRUE;
        }
        return updateRecord(connector, database, document.toRecord());
    }

    public static ResultSet queryRows(DbConnector connector, String database, int id, boolean readOnly) {
        return QueryHelper.select(connector, database, STRINGS[10], STRINGS[50], COLUMN_NAMES, STRINGS[14], Integer.valueOf(id), SqlType.INT, readOnly, STRINGS[30]);
    }

    public static List<Settings2> loadRecords(DbConnector connector, String database, int id) {
        ArrayList<Settings2> records = null;
        Environment.check();
        ResultSet resultSet = queryRows(connector, database, id, true);
        if (resultSet != null) {
            records = new ArrayList<>();
            try {
                while (resultSet.next()) {
                    Settings2 row = mapRow(resultSet);
                    Document2 document = Document2.fromRecord(row);
                    if (document.isActive()) ;
                    Settings2 record = new Settings2();
                    record.put(STRINGS[44], document);
                    record.put(STRINGS[48], Integer.valueOf(((Integer) row.get(STRINGS[0])).intValue()));
                    records.add(record);
                }
            } catch (Exception e) {
                LogWriter.LOG.fatal(STRINGS[46] + e.getMessage());
            }
            try {
                resultSet.close();
            } catch (Exception e) {
                LogWriter.LOG.fatal(STRINGS[41] + e.getMessage());
            }
        }
        return records;
    }

    public static Settings2 mapRow(ResultSet resultSet) {
        return QueryHelper.readRow(resultSet, COLUMN_NAMES);
    }

    public static String getColumnValue(Document2 document, String column) {
        DbConnector.getGuard();
        Project2 project = AppContext3.projectOf(document);
        if (project == null) {
            LogWriter.LOG.error(STRINGS[43] + document.getName() + STRINGS[9]);
            return null;
        }
        String str = null;
        switch (column.hashCode()) {
            case -1528310836:
                if (column.equals(STRINGS[3])) {
                    str = new Timestamp(document.getCreationDate().getTime()).toString();
                }
                break;
            case 64304963:
                if (column.equals(STRINGS[45])) {
                    str = new StringBuilder(String.valueOf(document.getColor().getRed())).append(" ").append(document.getColor().getGreen()).append(" ").append(document.getColor().getBlue()).toString();
                }
                break;
            case 2242268:
                if (column.equals(STRINGS[14])) {
                    str = String.valueOf(project.getOwner().getCode());
                }
                break;
            case 663487031:
                if (column.equals(STRINGS[0])) {
                    str = String.valueOf(document.getParent() != null ? document.getParent().getId() : 0L);
                }
                break;
            case 180211188:
                if (column.equals(STRINGS[5])) {
                    str = document.getTitle();
                    if (str == null) str = "";
                }
                break;
            case 1223038284:
                if (column.equals(STRINGS[17])) {
                    str = new Timestamp(document.getModificationDate() == null ? document.getCreationDate().getTime() : document.getModificationDate().getTime()).toString();
                }
                break;
            case 332622639:
                if (column.equals(STRINGS[4])) {
                    str = document.getCategory().getLabel();
                }
                break;
            case 2086966711:
                if (column.equals(STRINGS[12])) {
                    str = String.valueOf(document.isActive() ? 1 : 0);
                }
                break;
            case -909688281:
                if (column.equals(STRINGS[16])) {
                    str = String.valueOf(document.getLevel());
                }
                break;
            case -757077946:
                if (column.equals(STRINGS[36])) {
                    str = document.getDescription();
                    if (str == null) str = "";
                }
                break;
            case 2331:
                if (column.equals(STRINGS[30])) {
                    str = String.valueOf(document.getId());
                }
                break;
            case 2388619:
                if (column.equals(STRINGS[18])) {
                    str = document.getName();
                    if (str == null) {
                        str = "";
                    }
                }
                break;
            case 1485465561:
                if (column.equals(STRINGS[35])) {
                    str = String.valueOf(document.getPriority());
                }
                break;
        }
        return str;
    }

    public static boolean insertBatch(DbConnector connector, String database, List<Document2> documents, Settings2 values) {
        DbConnector.getGuard();
        if ((documents == null) || (documents.size() == 0))
            return false;
        String[] keys = new String[values.size()];
        String[] texts = new String[values.size()];
        int i = 0;
        Iterator iterator = values.entries().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String text = String.valueOf(entry.getValue());
            keys[i] = key;
            texts[i] = text;
            i++;
        }
        String[] ids = new String[documents.size()];
        i = 0;
        Iterator documentIterator = documents.iterator();
        while (documentIterator.hasNext()) {
            Document2 document = (Document2) documentIterator.next();
            ids[i] = String.valueOf(document.getId());
            i++;
        }
        return QueryHelper.updateWhereIn(connector, database, STRINGS[10], STRINGS[50], COLUMN_NAMES, keys, texts, STRINGS[30], ids);
    }

    public static boolean insertSingle(DbConnector connector, String database, Document2 document, Settings2 values) {
        List<Document2> documents = new ArrayList<>();
        documents.add(document);
        return insertBatch(connector, database, documents, values);
    }

    public static boolean importWorkbook(DbConnector connector, String database, XSSFWorkbook workbook) {
        return QueryHelper.importWorkbook(connector, database, STRINGS[10], STRINGS[50], COLUMN_NAMES, workbook);
    }
}
