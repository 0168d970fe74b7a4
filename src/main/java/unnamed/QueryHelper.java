package unnamed;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import java.util.Arrays;
import java.util.Collections;

/**
 * Writes and runs the SQL of a table on a {@link DbConnector}'s connection. A table is described by
 * its columns as pairs of texts: name, SQL type, name, SQL type, ... The connection is the one the
 * connector keeps under the name given as {@code database}; plain SQL runs on its
 * {@link StatementMode#SIMPLE} statement.
 */
public final class QueryHelper {

    private QueryHelper() {
    }

    /** The names of the columns. */
    private static List<String> names(String[] columns) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i + 1 < columns.length; i += 2) {
            names.add(columns[i]);
        }
        return names;
    }

    /** The SQL type of a column (name compared case ignored), or null when the table has no such column. */
    private static String typeOf(String[] columns, String column) {
        for (int i = 0; i + 1 < columns.length; i += 2) {
            if (columns[i].equalsIgnoreCase(column)) {
                return columns[i + 1];
            }
        }
        return null;
    }

    private static String qualified(String schema, String table) {
        return schema == null || schema.isEmpty() ? table : schema + "." + table;
    }

    /** Runs plain SQL on the connection's simple statement; false (logged) when it fails. */
    private static boolean execute(DbConnector connector, String database, String sql) {
        Statement statement = connector.getStatement(database, StatementMode.SIMPLE);
        if (statement == null) {
            Log.logger.error("No connection " + database + " for: " + sql);
            return false;
        }
        try {
            statement.execute(sql);
            return true;
        } catch (SQLException e) {
            Log.logger.error(e.getMessage() + " in: " + sql);
            return false;
        }
    }

    /** Binds the values in their order, each as the value itself (the server converts text). */
    private static int update(DbConnector connector, String database, String sql, List<Object> values) throws SQLException {
        Connection connection = connector.getConnection(database);
        if (connection == null) {
            throw new SQLException("No connection " + database);
        }
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.size(); i++) {
                statement.setObject(i + 1, values.get(i));
            }
            return statement.executeUpdate();
        }
    }

    /** Creates the table when it does not exist, with the key columns as its primary key. */
    public static boolean createTable(DbConnector connector, String database, String schema, String table,
            String[] columns, String[] keys) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(qualified(schema, table)).append(" (");
        for (int i = 0; i + 1 < columns.length; i += 2) {
            sql.append(columns[i]).append(' ').append(columns[i + 1]).append(", ");
        }
        sql.append("PRIMARY KEY (").append(String.join(", ", keys)).append("))");
        return execute(connector, database, sql.toString());
    }

    /** Adds the column, with its type in the columns, to the table when the table lacks it. */
    public static boolean ensureColumn(DbConnector connector, String database, String schema, String table,
            String[] columns, String column) {
        Connection connection = connector.getConnection(database);
        if (connection == null) {
            return false;
        }
        try {
            DatabaseMetaData metaData = connection.getMetaData();
            try (ResultSet found = metaData.getColumns(schema, null, table, column)) {
                if (found.next()) {
                    return true;
                }
            }
        } catch (SQLException e) {
            Log.logger.error("Could not read the columns of " + table + ": " + e.getMessage());
            return false;
        }
        return execute(connector, database,
                "ALTER TABLE " + qualified(schema, table) + " ADD COLUMN " + column + " " + typeOf(columns, column));
    }

    /** Deletes every row of the table (every row has a key). */
    public static boolean clear(DbConnector connector, String database, String schema, String table, String[] columns,
            String key) {
        return execute(connector, database, "DELETE FROM " + qualified(schema, table) + " WHERE " + key + " IS NOT NULL");
    }

    /** Inserts a row: the record's values of the table's columns. */
    public static boolean insert(DbConnector connector, String database, String table, String[] columns, Settings2 record) {
        List<String> names = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (String name : names(columns)) {
            if (record.containsKey(name)) {
                names.add(name);
                values.add(record.get(name));
            }
        }
        if (names.isEmpty()) {
            Log.logger.error("No column of " + table + " in the record");
            return false;
        }
        String sql = "INSERT INTO " + table + " (" + String.join(", ", names) + ") VALUES ("
                + String.join(", ", Collections.nCopies(names.size(), "?")) + ")";
        try {
            return update(connector, database, sql, values) == 1;
        } catch (SQLException e) {
            Log.logger.error("Could not insert into " + table + ": " + e.getMessage());
            return false;
        }
    }

    /** Updates the row whose key is the record's: sets the record's other values of the table's columns. */
    public static boolean update(DbConnector connector, String database, String table, String[] columns, String key,
            Settings2 record) {
        List<String> sets = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (String name : names(columns)) {
            if (record.containsKey(name) && !name.equalsIgnoreCase(key)) {
                sets.add(name + " = ?");
                values.add(record.get(name));
            }
        }
        if (sets.isEmpty() || !record.containsKey(key)) {
            Log.logger.error("No key or no value of " + table + " in the record");
            return false;
        }
        values.add(record.get(key));
        String sql = "UPDATE " + table + " SET " + String.join(", ", sets) + " WHERE " + key + " = ?";
        try {
            return update(connector, database, sql, values) > 0;
        } catch (SQLException e) {
            Log.logger.error("Could not update " + table + ": " + e.getMessage());
            return false;
        }
    }

    /**
     * The rows whose column holds the value, in the order of the order column; the result set's
     * statement closes with it.
     *
     * @param readOnly whether the rows are only read (otherwise they can be updated through the result set)
     * @return the rows, or null when the query fails
     */
    public static ResultSet select(DbConnector connector, String database, String schema, String table, String[] columns,
            String column, Object value, SqlType type, boolean readOnly, String order) {
        Connection connection = connector.getConnection(database);
        if (connection == null) {
            Log.logger.error("No connection " + database);
            return null;
        }
        String sql = "SELECT " + String.join(", ", names(columns)) + " FROM " + qualified(schema, table) + " WHERE "
                + column + " = ? ORDER BY " + order;
        try {
            PreparedStatement statement = connection.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY,
                    readOnly ? ResultSet.CONCUR_READ_ONLY : ResultSet.CONCUR_UPDATABLE);
            switch (type) {
                case INT:
                    statement.setInt(1, ((Number) value).intValue());
                    break;
            }
            statement.closeOnCompletion();
            return statement.executeQuery();
        } catch (SQLException e) {
            Log.logger.error("Could not read " + table + ": " + e.getMessage());
            return null;
        }
    }

    /** The current row of the result set: each column's value (integer, timestamp or text), null when SQL NULL. */
    public static Settings2 readRow(ResultSet resultSet, String[] columns) {
        Settings2 row = new Settings2();
        try {
            for (int i = 0; i + 1 < columns.length; i += 2) {
                String type = columns[i + 1].toUpperCase(Locale.ROOT);
                Object value;
                if (type.startsWith("INT") || type.startsWith("SMALLINT")) {
                    int number = resultSet.getInt(columns[i]);
                    value = resultSet.wasNull() ? null : Integer.valueOf(number);
                } else if (type.startsWith("DATETIME") || type.startsWith("TIMESTAMP")) {
                    value = resultSet.getTimestamp(columns[i]);
                } else {
                    value = resultSet.getString(columns[i]);
                }
                row.put(columns[i], value);
            }
        } catch (SQLException e) {
            Log.logger.error("Could not read a row: " + e.getMessage());
        }
        return row;
    }

    /** Sets the columns (keys) to the texts in the rows whose key column is one of the ids. */
    public static boolean updateWhereIn(DbConnector connector, String database, String schema, String table,
            String[] columns, String[] keys, String[] texts, String key, String[] ids) {
        List<String> sets = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            if (typeOf(columns, keys[i]) != null) {
                sets.add(keys[i] + " = ?");
                values.add(texts[i]);
            }
        }
        if (sets.isEmpty() || ids.length == 0) {
            return false;
        }
        values.addAll(Arrays.asList(ids));
        String sql = "UPDATE " + qualified(schema, table) + " SET " + String.join(", ", sets) + " WHERE " + key + " IN ("
                + String.join(", ", Collections.nCopies(ids.length, "?")) + ")";
        try {
            return update(connector, database, sql, values) > 0;
        } catch (SQLException e) {
            Log.logger.error("Could not update " + table + ": " + e.getMessage());
            return false;
        }
    }

    /**
     * Inserts the rows of the workbook's first sheet: its first row names the columns (those the
     * table lacks are left out), each further row is a row of the table; blank cells are NULL, date
     * cells timestamps, other cells their text.
     *
     * @return whether every row was inserted
     */
    public static boolean importWorkbook(DbConnector connector, String database, String schema, String table,
            String[] columns, XSSFWorkbook workbook) {
        Sheet sheet = workbook.getNumberOfSheets() == 0 ? null : workbook.getSheetAt(0);
        Row header = sheet == null ? null : sheet.getRow(sheet.getFirstRowNum());
        if (header == null) {
            Log.logger.error("The workbook has no header row");
            return false;
        }
        DataFormatter formatter = new DataFormatter(Locale.ROOT);
        List<Integer> cells = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Cell cell : header) {
            String name = formatter.formatCellValue(cell).trim();
            for (String column : names(columns)) {
                if (column.equalsIgnoreCase(name)) {
                    cells.add(cell.getColumnIndex());
                    names.add(column);
                }
            }
        }
        boolean all = true;
        int count = 0;
        for (int r = header.getRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
            Row row = sheet.getRow(r);
            if (row == null) {
                continue;
            }
            Settings2 record = new Settings2();
            for (int i = 0; i < cells.size(); i++) {
                Cell cell = row.getCell(cells.get(i));
                Object value = null;
                if (cell != null && cell.getCellType() == CellType.NUMERIC && DateUtil.isCellDateFormatted(cell)) {
                    value = new Timestamp(cell.getDateCellValue().getTime());
                } else if (cell != null && !formatter.formatCellValue(cell).isBlank()) {
                    value = formatter.formatCellValue(cell).trim();
                }
                record.put(names.get(i), value);
            }
            if (insert(connector, database, qualified(schema, table), columns, record)) {
                count++;
            } else {
                all = false;
            }
        }
        Log.logger.info("Imported " + count + " rows into " + table);
        return all;
    }
}
