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
        String data = "\u0007U\u001a\u0006V6`\u001c\u0003\u0007_\u0008\u0007\rC\u0019\u0006V;a\u0007\rC\u0019\u0006V;a\u0008\rP\u0008\u0002E1w\u0017\u0005\u001aX\u0008\u000bG\r\u0018P\u000e\u0004J?wf lu6W\u000cnu3$w\u0013@ et4+\u0005\u001aX\u0008\u000bG\u0016ns9+m\u0010B=1((\"\u0010Jna.(h\u001bF:\u00068x90g\u000c\u0009\n^\u001f\u0012O;k\u001aB\u0006\u000fR\u0008\u000eT; \r~)+f^K!e|#g\u0012@:t|3j\u001b\u0005*~?2o\u001bK:bfg\u0005\u0001F\u0012\u0002P\u0008\rP\u0008\u0002E1w\u0017\u0005\u0002T\n\u0002N\u0008\u0003^\u0018\u000eD7`\n\u0004\u0000P\u0011\u0002\u00068x90g\u000c\u0003\u0007_\u0008\u000b\u0018P\u000e\u0004J?wf'hn\u0009\nt0\"v\u0017K)1\u0008\nP\u0008\u0002V7h\u000b\u000bnx2gs\u000b@<hfg\u000c\u0018P\u000e\u0004J?wf#ir+";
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
            data = "\u0019I\u0008\u001b\u0008\u001aG\u0001\u0017].y\u0013\u000b\u0001I\u0017\u001dS&n\u007f;ww\u0006\u0016K\u0011\u0017M\"\u0002\u001eL\u0005\u0014G\u0009\u0011I\u000b\u0013M\u0016\u001dI.l\u0003A\n\u0010\u0003\u001eF\u0011\u0008\u0007Z\u000c\u0011I.h\u000e\u0008\u0007Z\u000c\u0011I.h\u000e\u000b\u0013M\u0016\u001dI.l\u0003A\n\u0010\u0008\u0004E\u0004\u0012W.r\u0003\u0005\u001bM\u0013\u001bW\u0005\u0018_\u000b\u001bI#\u0013M\u0009\u001bO\"\u001c\u0011Z\n\u0013;#s\u0014]\u0008\u001bU3ow_\r\u001bI\"\u001c\u001eLe\u0017UG\u0014\u001f\u0014g02\u007fGR8|e=w\u0008O2(16~GX8k03~\u0009H$2e\u0003\u001eF\u0011\r\u0003` ~\u007f\u0008_\"e 0oG\u00083g&+v\u0002R#\u0005\u0014G\u0009\u0011I\u001e\u0014g02\u007fGR8|e,~\u0006Xw|-;;\u0003S4}(;u\u0013Om(\u000c\u001eF\u0011~U(hwF\u0010\u0012W\u0006'i7;u\u0013\u0002\u001eL\u0009\u0013G\u0006\u000bV\"r\u0003[\u0008\u001eL\u0003\u001fO/y\u0005";
            dataLength = data.length();
            chunkLength = 4;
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
            currentId = (int) context.getCurrent(false).getNumber();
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
                sql.append(", ").append(String.valueOf(id));
            }
            if (id.intValue() == currentId) {
                // the current document is among the deleted ones
                context.setCurrent((Document2) null, true);
            }
        }
        String query = sql.append(")").toString();

        int count = 0;
        try {
            count = connector.getStatement(database, StatementMode.SIMPLE).executeUpdate(query);
        } catch (Exception e) {
            Log.LOG.fatal(STRINGS[13] + e.getMessage() + STRINGS[24] + query);
        }
        Log.LOG.debug(STRINGS[22] + ids.size() + STRINGS[7]);
        return count;
    }

    public static boolean updateRecord(DbConnector connector, String database, Settings2 record) {
        return QueryHelper.update(connector, database, STRINGS[50], COLUMN_NAMES, STRINGS[30], record);
    }

    public static boolean updateEntity(DbConnector connector, String database, Document2 document) {
        if (document == null) {
            return false;
        }
        assert document.getNumber() != 1L;
        if (document.getNumber() == 1L) {}
        if (document.getNumber() == 1L) {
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
                Log.LOG.fatal(STRINGS[46] + e.getMessage());
            }
            try {
                resultSet.close();
            } catch (Exception e) {
                Log.LOG.fatal(STRINGS[41] + e.getMessage());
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
            Log.LOG.error(STRINGS[43] + document.getName() + STRINGS[9]);
            return null;
        }
        String str = null;
        switch (column.hashCode()) {
            case 1746537160:
                if (column.equals(STRINGS[3])) {
                    str = new Timestamp(document.getCreationDate().getTime()).toString();
                }
                break;
            case 64304963:
                if (column.equals(STRINGS[45])) {
                    str = new StringBuilder(String.valueOf(document.getColor().getRed())).append(" ").append(document.getColor().getGreen()).append(" ").append(document.getColor().getBlue()).toString();
                }
                break;
            case 75627155:
                if (column.equals(STRINGS[14])) {
                    str = String.valueOf(project.getOwner().getCode());
                }
                break;
            case 663487031:
                if (column.equals(STRINGS[0])) {
                    str = String.valueOf(document.getParent() != null ? document.getParent().getNumber() : 0L);
                }
                break;
            case 79833656:
                if (column.equals(STRINGS[5])) {
                    str = document.getTitle();
                    if (str == null) str = "";
                }
                break;
            case 167113417:
                if (column.equals(STRINGS[17])) {
                    str = new Timestamp(document.getModificationDate() == null ? document.getCreationDate().getTime() : document.getModificationDate().getTime()).toString();
                }
                break;
            case 833137918:
                if (column.equals(STRINGS[4])) {
                    str = document.getCategory().getLabel();
                }
                break;
            case 1925346054:
                if (column.equals(STRINGS[12])) {
                    str = String.valueOf(document.isActive() ? 1 : 0);
                }
                break;
            case 72328036:
                if (column.equals(STRINGS[16])) {
                    str = String.valueOf(document.getLevel());
                }
                break;
            case 428414940:
                if (column.equals(STRINGS[36])) {
                    str = document.getDescription();
                    if (str == null) str = "";
                }
                break;
            case 2331:
                if (column.equals(STRINGS[30])) {
                    str = String.valueOf(document.getNumber());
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
            case -382834268:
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
            ids[i] = String.valueOf(document.getNumber());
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
