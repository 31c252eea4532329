/*
 * Stand-in for the jTDS SQL Server driver: the shop's SQL Server cannot be had here. It accepts
 * jdbc:jtds:sqlserver://host:port/db;... and hands every statement to H2 in MSSQLServer mode, one
 * in-memory database per host:port/db on this machine (kept while the process runs).
 * The first connection to a host:port/db creates its database: its user and password become the
 * database's login (as H2 does on creation), then the schema that ships with the main code
 * (src/main/resources/schema.sql) is run. Later connections are checked by H2 against that login,
 * so a wrong password is refused as a server refuses it.
 * It translates only what the app's SQL needs and H2 lacks: CONVERT(varchar(n), GETDATE(), 20),
 * the server time as yyyy-MM-dd HH:mm:ss, and tempdb.INFORMATION_SCHEMA, where SQL Server lists the ##
 * tables (here they stand in the database itself). It holds the one stored procedure the app calls,
 * p_LoginClear(@U_Name, @day), as an H2 alias: it clears the operator's open draft lines.
 * A global temporary table (##name) goes when the connection that created it closes, as on SQL Server.
 */
package net.sourceforge.jtds.jdbc;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Properties;
import java.util.Scanner;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Driver implements java.sql.Driver {
    private static final Pattern URL = Pattern.compile(
            "jdbc:jtds:sqlserver://([^:/;]+)(?::(\\d+))?(?:/([^;]*))?(?:;.*)?", Pattern.CASE_INSENSITIVE);
    private static final Pattern SERVER_TIME = Pattern.compile(
            "CONVERT\\s*\\(\\s*varchar\\s*\\(\\s*\\d+\\s*\\)\\s*,\\s*GETDATE\\s*\\(\\s*\\)\\s*,\\s*20\\s*\\)",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern TEMP_CATALOGUE = Pattern.compile("\\btempdb\\.(?=INFORMATION_SCHEMA\\.)",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern GLOBAL_TEMP = Pattern.compile("CREATE\\s+TABLE\\s+(\\[##[^\\]]+\\]|##\\w+)",
            Pattern.CASE_INSENSITIVE);
    private static final Set<String> created = new HashSet<>();

    static {
        try {
            DriverManager.registerDriver(new Driver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Properties written into the URL after ';' are matched but dropped, though jTDS reads user,
     * password and others there; only info reaches H2.
     */
    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        Matcher m = URL.matcher(url);
        if (!m.matches()) {
            return null;
        }
        String name = (m.group(1) + "_" + (m.group(2) == null ? "1433" : m.group(2)) + "_"
                + (m.group(3) == null ? "" : m.group(3))).replaceAll("[^A-Za-z0-9_]", "_");
        String h2 = "jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1;MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;"
                + "CASE_INSENSITIVE_IDENTIFIERS=TRUE";
        synchronized (created) {
            Connection con = new org.h2.Driver().connect(h2, info);
            if (created.add(name)) {
                createSchema(con);
            }
            return translating(con);
        }
    }

    private static void createSchema(Connection con) throws SQLException {
        String script;
        try (InputStream in = Driver.class.getResourceAsStream("/schema.sql")) {
            script = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new SQLException(e);
        }
        try (Statement st = con.createStatement()) {
            for (String sql : script.split(";\\s*(\\r?\\n|$)")) {
                if (!sql.replaceAll("(?m)^\\s*--.*$", "").trim().isEmpty()) {
                    st.execute(sql);
                }
            }
            st.execute("CREATE ALIAS p_LoginClear FOR 'net.sourceforge.jtds.jdbc.Driver.loginClear'");
        }
    }

    /** p_LoginClear(@U_Name, @day): the operator's open draft lines are cleared at login. */
    public static void loginClear(Connection con, String user, String day) throws SQLException {
        try (PreparedStatement ps = con.prepareStatement("DELETE FROM TBYdxm WHERE U_Name = ? AND zt = 0")) {
            ps.setString(1, user);
            ps.executeUpdate();
        }
    }

    /**
     * Rewrites are plain text matches, so the same words inside a string literal or a comment are
     * rewritten too, which SQL Server would leave alone.
     */
    static String translate(String sql) {
        return sql == null ? null : TEMP_CATALOGUE.matcher(
                SERVER_TIME.matcher(sql).replaceAll("FORMATDATETIME(GETDATE(), 'yyyy-MM-dd HH:mm:ss')")).replaceAll("");
    }

    /** Wraps a connection (and the statements it makes) so that SQL text passes through translate. */
    private static Connection translating(Connection con) {
        // Only the Connection and the Statements it makes are wrapped: ResultSets, metadata and
        // Statement.getConnection() hand back H2's own objects, so SQL sent through those skips
        // translate and the ## cleanup.
        return (Connection) wrap(con, Connection.class, new HashSet<>());
    }

    /** As translating; a ## table created through it is noted in temps and dropped when the connection closes. */
    private static Object wrap(final Object target, Class<?> type, Set<String> temps) {
        InvocationHandler handler = (proxy, method, args) -> {
            if (args != null && args.length > 0 && args[0] instanceof String) {
                args[0] = translate((String) args[0]);
                Matcher temp = GLOBAL_TEMP.matcher((String) args[0]);
                if (temp.find()) {
                    temps.add(temp.group(1));
                }
            }
            if (type == Connection.class && method.getName().equals("close") && !((Connection) target).isClosed()) {
                try (Statement st = ((Connection) target).createStatement()) {
                    for (String table : temps) {
                        st.execute("DROP TABLE IF EXISTS " + table);
                    }
                }
            }
            try {
                Object result = method.invoke(target, args);
                Class<?> returned = method.getReturnType();
                if (type == Connection.class && Statement.class.isAssignableFrom(returned)) {
                    return wrap(result, returned, temps);
                }
                return result;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        };
        return Proxy.newProxyInstance(Driver.class.getClassLoader(), new Class<?>[]{type}, handler);
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && URL.matcher(url).matches();
    }

    /**
     * Returns no properties, where jTDS lists the connection properties it understands.
     */
    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 3;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
