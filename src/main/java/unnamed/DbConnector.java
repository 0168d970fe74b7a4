package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Supplier;

public class DbConnector {

	public static boolean initialized;
	public static boolean transactional;
	public static final String defaultCatalog;
	public static final String defaultSchema;
	protected String name;
	protected String suffix;
	
	public String getName() { return name; }

	public String getSuffix() { return suffix; }

	protected Settings2 settings = new Settings2();
	protected Map<String, Map<StatementType, CachedStatement<Statement>>> statements
	= new HashMap<>();
	protected @NotNull Map<String, Connection> connections = new HashMap<>();
	protected Settings2 properties = new Settings2();

	protected Config config;
	private static int[] guard;
	public Config getConfig() { return config; }
	
	public DbConnector(Config cfg, String name, String suffix) {
		this.name = name;
		this.suffix = suffix;
		this.config = cfg;
	}
	
	// The loops below check their condition only after the first pass while a guard is set.

	public boolean isTableEmpty(String database, String table) {
		int[] arrn = getGuard();
		boolean bl = false;
		try {
			Statement sx = getStatement(getName()
					, StatementMode.SIMPLE);
			sx.execute(new StringBuilder
					(strings[24])
					.append(table).toString());
			ResultSet srs = sx.getResultSet();
			if (srs.next()) {
				if (srs.getInt(1) == 0) {
					bl = true;
					if (arrn == null)
						return bl;
				}
				bl = false;
				if (arrn == null)
					return bl;
			}
			bl = true;
		} catch (Exception ex) {
			Log.logger.fatal(strings[27] + ex.getMessage());
		}
		return bl;
	}
	
	public List<String> getColumnNames(String database) {
		int[] arrn = getGuard();
		Connection conn = getConnection(getName());
		int[] arrn2 = arrn;
		List<String> columnNames = new ArrayList<>();
		getStatement(getName(), StatementMode.SIMPLE);
		String metaDataSql = new StringBuilder
				(strings[20])
				.append(database).toString();
		try {
			PreparedStatement metaDataStatement = conn.prepareStatement(metaDataSql);
			ResultSetMetaData md = metaDataStatement.getMetaData();
			int columnCount = md.getColumnCount();
			int i = 1;
			if (arrn2 != null) {
				columnNames.add(md.getColumnName(i));
				++i;
			}
			for (; i <= columnCount; ++i) {
				columnNames.add(md.getColumnName(i));
			}
		}
		catch (Exception e) {
			Log.logger.fatal(
					new StringBuilder(strings[5])
					.append(e.getMessage()).toString());
			Log.logger.fatal(
					new StringBuilder(
							strings[12])
					.append(metaDataSql).toString());
		}
		return columnNames;
	}

	@Nullable2
	public boolean createStatement(String serverName, StatementMode mode) {
		return createStatement(serverName, mode, true);
	}
	
	@Nullable2
	public boolean createStatement(String serverName, StatementMode mode, boolean log) {
		int[] nArray = getGuard();
		Connection conn = getConnection(serverName);
		int[] nArray2 = nArray;
		if (conn == null) {
			return false;
		}
		try {
			if (conn.isClosed())
				return false;
			CachedStatement<Statement> stmt = statements.computeIfAbsent(serverName, k -> new HashMap<>())
			.put(mode, new CachedStatement<Statement>
			(() -> {
						try {
							return conn.createStatement();
						}
						catch (Exception ex) {
							Log.logger.fatal(strings[7], ex.getMessage());
							return null;
						}
					}
					));
			if (stmt != null) {
				// a replaced entry has its statements closed
				Iterator<Statement> iterator = stmt.all().iterator();
				boolean checkNext = nArray2 == null;
				while (true) {
					if (checkNext && !iterator.hasNext()) {
						break;
					}
					iterator.next().close();
					checkNext = true;
				}
				if (log) {
					Log.logger.warn(strings[16], serverName, mode);
				}
			}
			return true;
		}
		catch (Exception ex) {
			Log.logger.fatal(strings[19], ex.getMessage());

			return false;
		}
	}
	
	@Nullable2
	public Connection getConnection(String serverName) {
		return connections.get(serverName);
	}
	
	@Nullable2
	public Statement getStatement(String serverName, StatementType mode) {
		Map<StatementType, CachedStatement<Statement>> server = statements.get(serverName);
		if (server == null) {
			return null;
		}
		CachedStatement<Statement> stmt = server.get(mode);
		if (stmt == null) {
			return null;
		}
		return stmt.get();
	}

	public boolean prepareStatement(String serverName, StatementType mode, String sql) {

		int[] nArray = getGuard();
		Connection conn = getConnection(serverName);
		int[] nArray2 = nArray;
		if (conn == null) {
			return false;
		}

		Map<StatementType, CachedStatement<Statement>> server
		= statements.computeIfAbsent(serverName
				, k -> new HashMap<>());
		Supplier<Statement> cachedStatement = () -> {
			try {
				return conn.prepareStatement(sql);
			}
			catch (Exception ex) {
				Log.logger.fatal(strings[13], ex.getMessage());
				return null;
			}
		};
		
		CachedStatement<Statement> stmt = server.put(mode, new CachedStatement<Statement>(cachedStatement));
		if (stmt != null) {
			Log.logger.warn(strings[8], serverName, mode);

			try {
				Iterator<Statement> iterator = stmt.all().iterator();
				boolean checkNext = nArray2 == null;
				while (true) {
					if (checkNext && !iterator.hasNext()) {
						return true;
					}
					iterator.next().close();
					checkNext = true;
				}
			}
			catch (SQLException ex) {
				Log.logger.error(
						strings[25]
						, ex.getMessage());

				ex.printStackTrace();
			}
		}

		return true;
	}
	
	public void closeAll() {
		int[] nArray = getGuard();
		Iterator<Connection> iterator = connections.values().iterator();
		boolean checkNext = nArray == null;
		while (true) {
			if (checkNext && !iterator.hasNext()) {
				return;
			}
			DbConnector.closeConnection(iterator.next());
			iterator.remove();
			checkNext = true;
		}
	}

	public static boolean closeConnection(Connection conn) {

		boolean finished = DbConnector.finishConnection(conn, false);
		if (conn != null) {
			DbConnector.closeQuietly(conn);
		}
		return finished;
	}

	public static boolean finishConnection(Connection conn, boolean mustCommit) {

		int[] nArray = getGuard();
		if (conn == null) {
			return false;
		}
		boolean closed;
		try {
			closed = conn.isClosed();
		}
		catch (Exception ex) {
			Log.logger.error(
					new StringBuilder
					(
							strings[17])
					.append(Log.stackTraceOf(ex)).toString());
			return false;
		}
		if (closed) {
			Log.logger.error(
					strings[6]);
			return false;
		}

		if (mustCommit || DbConnector.transactional) {
			try {
				conn.commit();
				return true;
			}
			catch (Exception ex) {
				Log.logger.error(
						new StringBuilder(
								strings[26])
						.append(Log.stackTraceOf(ex)).toString());
				if (nArray == null)
					return false;
			}
		}
		Context2.rollback(conn);
		return true;
	}
	
	public boolean release(String serverName) {
		int[] statementLoop = getGuard();

		boolean result = true;
		if (strings[4].equals(
				strings[32])) {

			try {
				if (serverName == null || CollectionUtil.isEmpty(
						((String) settings.get(serverName)))) {
					// release every server
					Iterator<Map<StatementType, CachedStatement<Statement>>> iterator
					= statements.values().iterator();
					boolean checkServer = statementLoop == null;
					while (true) {
						if (checkServer && !iterator.hasNext()) {
							break;
						}
						Iterator<CachedStatement<Statement>> iterator2 = iterator.next()
								.values().iterator();
						boolean checkStatement = statementLoop == null;
						while (true) {
							if (checkStatement && !iterator2.hasNext()) {
								break;
							}
							final CachedStatement<Statement> cachedStatement = iterator2.next();
							try {
								if (cachedStatement != null) {
									Iterator<Statement> iterator3 = cachedStatement
											.all().iterator();
									boolean checkClose = statementLoop == null;
									while (true) {
										if (checkClose && !iterator3.hasNext()) {
											break;
										}
										Statement st = iterator3.next();
										if (st != null) {
											st.close();
										}
										checkClose = true;
									}
								}
							}
							catch (SQLException ex) {
								Log.logger.debug(
										Log.stackTraceOf(ex));
							}
							checkStatement = true;
						}
						checkServer = true;
					}

					Iterator<Connection> connectionIterator = connections.values().iterator();
					boolean checkConnection = statementLoop == null;
					while (true) {
						if (checkConnection && !connectionIterator.hasNext()) {
							break;
						}
						DbConnector.closeQuietly(connectionIterator.next());
						checkConnection = true;
					}
					connections.clear();
					if (statementLoop == null) {
						return result;
					}
				}

				Iterator<CachedStatement<Statement>> iterator = statements.get(serverName).values()
						.iterator();
				boolean checkServer = statementLoop == null;
				while (true) {
					if (checkServer && !iterator.hasNext()) {
						break;
					}
					Iterator<Statement> iterator2 = iterator.next().all().iterator();
					boolean checkClose = statementLoop == null;
					while (true) {
						if (checkClose && !iterator2.hasNext()) {
							break;
						}
						Statement st = iterator2.next();
						if (st != null) {
							st.close();
						}
						checkClose = true;
					}
					checkServer = true;
				}
				Connection conn = getConnection(serverName);
				if (conn != null) {
					DbConnector.closeQuietly(conn);
					connections.remove(serverName);
				}
				return result;

			} catch (SQLException ex) {
				String prefix = suffix != null ? suffix : "";
				prefix += (new StringBuilder
						(strings[21]))
						.append(name != null ? name : "").toString();
				if (ex.getErrorCode() == 50000
						&& strings[15]
						.equals(ex.getSQLState())) {
					Log.logger.debug(
							new StringBuilder(strings[18])
							.append(prefix).toString());
					Log.logger.debug(strings[9]);
					if (statementLoop == null) {
						return result;
					}
				}
				
				Log.logger.fatal(
						new StringBuilder(
								strings[14])
						.append(prefix).toString());
				Log.logger.fatal(
						new StringBuilder(
								strings[1])
						.append(Log.stackTraceOf(ex))
						.toString());
				result = false;
			} catch (Exception ex) {
				Log.logger.error(Log.stackTraceOf(ex));
			}
		}
		return result;
	}
	

	public static boolean closeQuietly(@NotNull Connection conn) {
		try {
			conn.close();
		}
		catch (Exception ex) {
			Log.logger.fatal(
					strings[28]
							, ex.getMessage());
			
		}
		try {
			if (conn.isClosed())
				return true;
			return false;
		}
		catch (Exception ex) {
			Log.logger.debug(Log.stackTraceOf(ex));
			return false;
		}
	}
	
	public Connection connect(String serverName, boolean autoCommit) {
		String url = (String) settings.get(serverName);
		Properties props = (Properties) properties.get(serverName);
		Connection conn =
				openConnection(strings[2], url
						, props, autoCommit);
		return conn;
	}
	
	public static Connection openConnection(String method, String host, Properties props,
			boolean autoCommit) {
		
		boolean canConnect = DbConnector.canConnect(method, host, props);
		int[] nArray = getGuard();
		String url = new StringBuilder(String.valueOf(method)).append(host).toString();
		if (!canConnect) {
			url = new StringBuilder(String.valueOf(url))
					.append(strings[0]).toString();
		}
		Connection mainConn = null;
		try {
			mainConn = DbConnector.rawConnect(url, props);
			mainConn.setAutoCommit(autoCommit);
		}
		catch (SQLException ex) {
			SQLException iterator = ex;
			boolean checkNext = nArray == null;
			while (true) {
				if (checkNext && iterator == null) {
					DbConnector.logSqlException(iterator);
					
					return mainConn;
				}

				Log.logger.fatal(
						strings[29]
						+ iterator.getMessage());
				iterator = iterator.getNextException();
				checkNext = true;
			}
		}
		catch (Exception ex) {
			Log.logger.error(Log.stackTraceOf(ex));
		}
		return mainConn;
	}
	
	private static Connection rawConnect(String server, Properties props) throws SQLException {
		Connection mainConn = DriverManager.getConnection(server, props);
		return mainConn;
	}
	
	private static boolean canConnect(String method, String host, Properties props) {
		boolean canConnect = true;
		Connection mainConn = null;
		try {
			mainConn = DbConnector.rawConnect(
					new StringBuilder(String.valueOf(method))
					.append(host)
					.append(strings[30])
					.toString(), props);
		}
		catch (Exception ex) {
			canConnect = false;
		}
		try {
			if (mainConn != null) {
				mainConn.close();
				mainConn = null;
			}
		}
		catch (Exception ex) {
			Log.logger.fatal(strings[11] + ex.getMessage());
		}
		return canConnect;
	}
	
	public static void logSqlException(SQLException e) {
		SQLException iterator = e;
		boolean checkNext = getGuard() == null;
		while (true) {
			if (checkNext && iterator == null) {
				return;
			}
			
			Log.logger.error(strings[31]);

			Log.logger.error(strings[23]
							+ iterator.getSQLState());
			Log.logger.error(strings[22]
					+ iterator.getErrorCode());
			Log.logger.error(strings[3]
					+ iterator.getMessage());
			iterator = iterator.getNextException();
			checkNext = true;
		}
	}
	
	public static void setGuard(int[] guard) {
		DbConnector.guard = guard;
	}

	public static int[] getGuard() {
		return guard;
	}

	private static final String[] strings;

	// Decodes the string table: two blocks of length-prefixed segments, each XORed with its own key.
	static {
		String[] decoded = new String[33];
		int fill = 0;
		String string = "T\u0019k:N1Q/\u001bm>M$G\u000e3\u007f\u0011@1q\u0013\u0013j+\u00121F\u001e\u001f\u0007(\u001bl,J\u007f\u0014\u000f\u0001\u001e{<\u0015(U\u0019\u0013x;M\u007f\u001bD\u0009&\u001fj,N\"QQZ\u0006\u001d\u0013|(J7\u001c(\u0015l3KeZ\u0004\u000e9-J$PK\u000eq:\u000f&[\u0007\u000ft1\\\u007f\u0014 ?\u0012|\u007fL*Z\u0005\u001fz+F*ZK\u0013j\u007fN)F\u000e\u001b}&\u000f&X\u0004\u0009|; (\u0015l3KeZ\u0004\u000e9<] U\u001f\u001f9>\u000f6@\n\u000e|2J+@QZb\"(9\u001fi3N&Q\u000fZm7JeD\u0019\u001fi>] PK\u0009m>[ Y\u000e\u0014m\u007f@#\u0014\u0010\u00079$R\u0019?\u0012|\u007fK$@\n\u0018x,Je]\u0018Zj7Z1\u0014\u000f\u0015n1\u0006\u001d\u0013|(J7%(\u0015l3KeZ\u0004\u000e9<C*G\u000eZm7Je@\u000e\u0009m\u007fL*Z\u0005\u001fz+F*ZQZ\u0007:\u000f|-V\u007f\u0014!(\u0015l3KeZ\u0004\u000e9/] D\n\u0008|\u007fNeG\u001f\u001bm:B Z\u001f@9$R\"(\u0015l3KeZ\u0004\u000e9-J)Q\n\u0009|\u007f[-QK\u001ex+N'U\u0018\u001f90Ie\u000530)n\u001a";
		int length = "T\u0019k:N1Q/\u001bm>M$G\u000e3\u007f\u0011@1q\u0013\u0013j+\u00121F\u001e\u001f\u0007(\u001bl,J\u007f\u0014\u000f\u0001\u001e{<\u0015(U\u0019\u0013x;M\u007f\u001bD\u0009&\u001fj,N\"QQZ\u0006\u001d\u0013|(J7\u001c(\u0015l3KeZ\u0004\u000e9-J$PK\u000eq:\u000f&[\u0007\u000ft1\\\u007f\u0014 ?\u0012|\u007fL*Z\u0005\u001fz+F*ZK\u0013j\u007fN)F\u000e\u001b}&\u000f&X\u0004\u0009|; (\u0015l3KeZ\u0004\u000e9<] U\u001f\u001f9>\u000f6@\n\u000e|2J+@QZb\"(9\u001fi3N&Q\u000fZm7JeD\u0019\u001fi>] PK\u0009m>[ Y\u000e\u0014m\u007f@#\u0014\u0010\u00079$R\u0019?\u0012|\u007fK$@\n\u0018x,Je]\u0018Zj7Z1\u0014\u000f\u0015n1\u0006\u001d\u0013|(J7%(\u0015l3KeZ\u0004\u000e9<C*G\u000eZm7Je@\u000e\u0009m\u007fL*Z\u0005\u001fz+F*ZQZ\u0007:\u000f|-V\u007f\u0014!(\u0015l3KeZ\u0004\u000e9/] D\n\u0008|\u007fNeG\u001f\u001bm:B Z\u001f@9$R\"(\u0015l3KeZ\u0004\u000e9-J)Q\n\u0009|\u007f[-QK\u001ex+N'U\u0018\u001f90Ie\u000530)n\u001a".length();

		DbConnector.setGuard((int[]) null);

		char i = '\u001e';
		int i2 = -1;
		int j = 77;
		boolean secondBlock = false;
		while (true) {
			i2++;
			char[] stuff = string.substring(i2, i2 + i).toCharArray();
			decoded[fill++] = stuffMethodkin(j, stuff).intern();
			i2 += i;
			if (i2 < length) {
				i = string.charAt(i2);
				continue;
			}
			if (secondBlock) {
				break;
			}
			string = "]{\rW*B5k>\u0009S.\u0001#{\u007f\u0009^&D>{>\u0012]kZ-/e\u0000 Lq\u0008W/\u0001>`j]X#D3d>\u0009S.\u00013`p\u0013^(U9`pG\u001b\u0019]{\u0011^*R5k>\u0009S.\u00014nj\u001cY*R5/q\u001b\u001b2Lq\u0008W/\u0001>`j]X9D1{{]ZkR$nj\u0018V.O$/q\u001b\u001b?I5/}\u0012U%D3{w\u0012Uq\u0001+r\u000e\\[1~\u0008up%>;i\u0004lp\u000c/}\u0012U%D3{w\u0012Uk\u000cJl\u000fT9\u00013`z\u0018\u0001k\u000b\\O1\u001b8U1{{G\u001b\u0015\\[1~\u0008upLQ(u\u001f\u0009z&>;i\u0004lp(Lq\u0008W/\u0001>`j]X'N#j>\u001c\u001b9D c\u007f\u001e^/\u0001#{\u007f\u0009^&D>{$]@6\u0012Lq\u0008W/\u0001>`j]X$L=fjG\u001b\u001aLq\u0008W/\u0001>`j]X$T>{>\u0009S.\u0001\"`i\u000e\u0001k\"Lq\u0008W/\u0001>`j]X'N#j>\u0009S.\u00013`p\u0013^(U9`pG\u001b0\\\u0013Lq\u0008W/\u0001>`j]X$O>j}\u0009\u0001k\u00140}\u0012U%D3{J\u0014V.N%{#H\u000b{\u0011\n\\O1\u001b.S\"`lG\u0006yw\u0018L.S";
			length = "]{\rW*B5k>\u0009S.\u0001#{\u007f\u0009^&D>{>\u0012]kZ-/e\u0000 Lq\u0008W/\u0001>`j]X#D3d>\u0009S.\u00013`p\u0013^(U9`pG\u001b\u0019]{\u0011^*R5k>\u0009S.\u00014nj\u001cY*R5/q\u001b\u001b2Lq\u0008W/\u0001>`j]X9D1{{]ZkR$nj\u0018V.O$/q\u001b\u001b?I5/}\u0012U%D3{w\u0012Uq\u0001+r\u000e\\[1~\u0008up%>;i\u0004lp\u000c/}\u0012U%D3{w\u0012Uk\u000cJl\u000fT9\u00013`z\u0018\u0001k\u000b\\O1\u001b8U1{{G\u001b\u0015\\[1~\u0008upLQ(u\u001f\u0009z&>;i\u0004lp(Lq\u0008W/\u0001>`j]X'N#j>\u001c\u001b9D c\u007f\u001e^/\u0001#{\u007f\u0009^&D>{$]@6\u0012Lq\u0008W/\u0001>`j]X$L=fjG\u001b\u001aLq\u0008W/\u0001>`j]X$T>{>\u0009S.\u0001\"`i\u000e\u0001k\"Lq\u0008W/\u0001>`j]X'N#j>\u0009S.\u00013`p\u0013^(U9`pG\u001b0\\\u0013Lq\u0008W/\u0001>`j]X$O>j}\u0009\u0001k\u00140}\u0012U%D3{J\u0014V.N%{#H\u000b{\u0011\n\\O1\u001b.S\"`lG\u0006yw\u0018L.S".length();
			i = '\u001f';
			i2 = -1;
			j = 41;
			secondBlock = true;
		}

		strings = decoded;
		defaultCatalog = strings[32];
		defaultSchema = strings[10];
		initialized = true;
		transactional = true;
	}
	
	private static String stuffMethodkin(int flip, char[] stuff) {
		int index = 0;
		do {
			int n6;
			switch (index % 7) {
			
			case 0: n6 = 38;
			break;
			
			case 1: n6 = 55;
			break;
			
			case 2: n6 = 84;
			break;
			
			case 3: n6 = 18;
			break;
			
			case 4: n6 = 98;
			break;
			
			case 5: n6 = 8;
			break;
			
			default: n6 = 121;
			break;
  
			}
			
			stuff[index] = (char) (stuff[index] ^ (flip ^ n6));
			
			index++;
		} while (index < stuff.length);
		return new String(stuff);
	}
}
