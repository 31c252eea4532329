/*
 * Static JDBC helpers that run plain SQL, parameterised calls and stored procedures on a given
 * Connection, then map result rows onto JavaBeans by reflection. Every statement these methods
 * create is recorded in the shared static fields and in openStatements, so the usual order is
 * query or call, read or convert the ResultSet, then closeAll() to release everything at once. The
 * toList variants and queryFirst match each column name against the bean's declared field names;
 * the toList variants first pass the name through mapColumnName, and queryFirst does not.
 */
package com.ralbelix.db2;

import android.util.Log;

import com.ralbelix.SQLClient.entity.ColumnIndex;
import com.ralbelix.SQLClient.entity.QueryInfo;
import com.ralbelix.util.DateTimeUtil;
import com.ralbelix.util.MoneyFormat;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用于获取、操作数据的基础类，主要将ResultSet和List以及JavaBean做映射
 */
@SuppressWarnings("all")
public class SqlHelper {
    /**
     * Only the most recent statement and result set are kept in these fields; each call below
     * overwrites them, but every statement opened is also tracked so closeAll() releases them all.
     */
    public static Statement lastStatement;
    /**
     * The list is synchronized, and closeAll also locks it while it iterates, so statements added
     * from other threads cannot disturb the close loop.
     */
    private static final List<Statement> openStatements = Collections.synchronizedList(new ArrayList<Statement>());
    public static ResultSet lastResultSet;
    public static CallableStatement lastCallableStatement;

    private static final String TAG = "com.ralbelix.h.h";

    /**
     * 获取数据库服务器端时间
     */
    public static java.util.Date getServerTime(Connection con)
            throws SQLException {
        // This statement is local and is not added to openStatements; it is closed here before the
        // method returns.
        Statement st = con.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE,
                ResultSet.CONCUR_READ_ONLY);
        // SQL Server syntax: CONVERT style 20 turns GETDATE() into text of the form yyyy-mm-dd
        // hh:mi:ss, which is then handed to DateTimeUtil.parseDateTime.
        String sql = "Select CONVERT(varchar(100), GETDATE(), 20)";
        ResultSet rs = st.executeQuery(sql);
        // A SELECT with no FROM yields exactly one row, so the return value of next() is not
        // checked.
        rs.next();
        java.util.Date date = DateTimeUtil.parseDateTime(rs.getString(1));
        rs.close();
        st.close();
        return date;
    }

    /**
     * 执行查询返回结果集
     *
     * @param sql 查询语句
     */
    public static ResultSet query(Connection con, String sql)
            throws SQLException {
        Log.i(TAG, "开始查询:" + sql);
        // A scroll-sensitive statement is required so that countRows and queryFirst can later call
        // last(), beforeFirst() and first() on the returned set.
        lastStatement = con.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE,
                ResultSet.CONCUR_READ_ONLY);
        openStatements.add(lastStatement);
        // In JDBC, a timeout of 0 means the query may run without any time limit.
        lastStatement.setQueryTimeout(0);
        lastResultSet = lastStatement.executeQuery(sql);
        return lastResultSet;
    }

    /**
     * 直接执行sql语句（delete，insert、update或alter语句）
     *
     * @param sql 更新语句
     * @return 是否有受影响的行
     */
    public static boolean executeUpdate(Connection con, String sql)
            throws SQLException {
        Log.i(TAG, "开始更新:" + sql);
        lastStatement = con.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE,
                ResultSet.CONCUR_UPDATABLE);
        openStatements.add(lastStatement);
        // Returns true only when the update count is nonzero, so DDL such as ALTER, which reports
        // 0, yields false.
        return lastStatement.executeUpdate(sql) != 0;
    }

    public static boolean executeUpdate(Connection con, QueryInfo stm)
            throws SQLException {
        // The arguments are bound in order to the 1-based ? placeholders, and they are also joined
        // with commas for the log line.
        lastCallableStatement = con.prepareCall(stm.getSql());
        openStatements.add(lastCallableStatement);
        Object[] params = stm.getArgs();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < params.length; i++) {
            lastCallableStatement.setObject(i + 1, params[i]);
            sb.append(params[i] + ",");
        }
        Log.i(TAG, "开始执行更新过程:" + stm.getSql() + sb.toString());
        return lastCallableStatement.executeUpdate() != 0;
    }

    /**
     * 加载存储过程并执行，设置了输出参数索引时注册输出参数
     */
    public static CallableStatement callProcedure(Connection con, QueryInfo stm)
            throws SQLException {
        // After binding, output parameters are registered from ColumnIndex. Keys and values are
        // read at the same position, so the values array must be at least as long as the keys
        // array. The caller reads the outputs from the returned statement.
        lastCallableStatement = con.prepareCall(stm.getSql(),
                ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
        openStatements.add(lastCallableStatement);
        Object[] params = stm.getArgs();
        for (int i = 0; i < params.length; i++) {
            lastCallableStatement.setObject(i + 1, params[i]);
        }
        if (stm.getIndexes() != null) {
            ColumnIndex ci = stm.getIndexes();
            for (int i = 0; i < ci.getKeys().length; i++) {
                lastCallableStatement.registerOutParameter(ci.getKeys()[i], ci
                        .getValues()[i]);
            }
        }
        lastCallableStatement.execute();
        return lastCallableStatement;
    }

    /**
     * executeUpdate的别名
     */
    public static boolean update(Connection con, String sql) throws SQLException {
        return executeUpdate(con, sql);
    }

    /**
     * 执行带参数的查询（QueryInfo：带?的语句及其参数）
     */
    public static ResultSet query(Connection con, QueryInfo stm) throws SQLException {
        // Delegates to executeQuery and also records the result in lastResultSet, so closeAll can
        // close it.
        lastResultSet = executeQuery(con, stm);
        return lastResultSet;
    }

    /**
     * 执行带参数的更新（QueryInfo：带?的语句及其参数）
     */
    public static boolean update(Connection con, QueryInfo stm) throws SQLException {
        return executeUpdate(con, stm);
    }

    /**
     * 功能同query，与executeUpdate函数的区别是这里是对存储过程做查询
     */
    public static ResultSet executeQuery(Connection con, QueryInfo stm)
            throws SQLException {
        lastCallableStatement = con.prepareCall(stm.getSql(),
                ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);
        openStatements.add(lastCallableStatement);
        Object[] params = stm.getArgs();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < params.length; i++) {
            lastCallableStatement.setObject(i + 1, params[i]);
            sb.append(params[i] + ",");
        }
        Log.i(TAG, "开始执行查询过程:" + stm.getSql() + sb.toString());
        return lastCallableStatement.executeQuery();
    }


    /**
     * 带小数位数数据表转换为JavaBean
     *
     * @param resultset  结果集
     * @param returnType 返回对象类型
     */
    public static <T> List<T> toListWithDecimals(ResultSet resultset, Class<?> returnType) throws SQLException {
        // Same as toList, except that BigDecimal values are first rounded half-up to 2 places and
        // then formatted. For example, 12.345 becomes 12.35 before it reaches MoneyFormat.format,
        // so the matching bean field must accept the formatted value.
        ResultSetMetaData rsmd = resultset.getMetaData();
        int numberOfColumns = rsmd.getColumnCount();
        List<T> list = new ArrayList<>();
        try {
            Field[] fields = returnType.getDeclaredFields();
            while (resultset.next()) {
                Object bean = returnType.newInstance();
                for (int i = 1; i <= numberOfColumns; i++) {
                    String name; // 表字段名
                    name = mapColumnName(rsmd.getColumnName(i)); // 数字在字段头部时需要替换
                    Object ooo = resultset.getObject(i);
                    if (ooo instanceof BigDecimal) {
                        ooo = MoneyFormat.format(((BigDecimal) ooo).setScale(2, BigDecimal.ROUND_HALF_UP));
                    }
                    for (Field field : fields) {
                        if (field.getName().equals(name)) {
                            boolean fla = field.isAccessible();
                            field.setAccessible(true);
                            field.set(bean, ooo);
                            field.setAccessible(fla);
                            break;
                        }
                    }
                }
                list.add((T) bean);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            // If the bean cannot be instantiated or a field cannot be set, the method returns
            // null, and the result set is not closed on this path.
            return null;
        }
        resultset.close();
        return list;
    }

    /**
     * Runs every SQL string except the last with execute(), then runs the last one as a query. An
     * empty list fails at get(-1). The statement uses the default type, which is forward-only, so
     * the returned set cannot be passed to countRows.
     */
    public static ResultSet queryBatch(Connection con, ArrayList<String> sqls) throws SQLException {
        lastStatement = con.createStatement();
        openStatements.add(lastStatement);
        String sql = sqls.get(sqls.size() - 1);
        for (int i = 0; i < sqls.size(); i++) {
            if (i != sqls.size() - 1) {
                lastStatement.execute(sqls.get(i));
            }
        }
        lastResultSet = lastStatement.executeQuery(sql);
        return lastResultSet;
    }

    /**
     * 将结果集转换为JavaBean
     *
     * @param resultset  结果集
     * @param returnType 返回对象类型
     */
    public static <T> List<T> toList(ResultSet resultset, Class<?> returnType) throws SQLException {
        // Creates one bean per row. Each column's mapped name is compared against the fields
        // declared directly on returnType, and the first field with that name receives getObject's
        // value. Columns with no matching field are skipped. A value whose type does not fit its
        // field throws IllegalArgumentException, which is not caught here.
        ResultSetMetaData rsmd = resultset.getMetaData();
        int numberOfColumns = rsmd.getColumnCount();
        List<T> list = new ArrayList<>();
        try {
            Field[] fields = returnType.getDeclaredFields();
            while (resultset.next()) {
                Object bean = returnType.newInstance();
                for (int i = 1; i <= numberOfColumns; i++) {
                    String name; // 表字段名
                    name = mapColumnName(rsmd.getColumnName(i)); // 数字在字段头部时需要替换
                    Object ooo = resultset.getObject(i);
                    for (Field field : fields) {
                        if (field.getName().equals(name)) {
                            boolean fla = field.isAccessible();
                            field.setAccessible(true);
                            field.set(bean, ooo);
                            field.setAccessible(fla);
                            break;
                        }
                    }
                }
                list.add((T) bean);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            return null;
        }
        resultset.close();
        return list;
    }

    /**
     * 统计ResultSet里面记录的数量
     */
    public static int countRows(ResultSet resultSet) throws SQLException {
        // Needs a scrollable set: last() moves to the final row and getRow() gives its number,
        // which is 0 for an empty set. beforeFirst() then rewinds, so the caller can still iterate
        // from the start.
        resultSet.last();
        int count = resultSet.getRow();
        resultSet.beforeFirst();
        Log.v(TAG, "记录数量:" + count);
        return count;
    }

    /**
     * 关闭
     */
    public synchronized static void closeAll() {
        try {
            // An exception in this block skips the remaining lastX closes, but the
            // tracked-statement loop below still runs. Every statement stored in lastStatement or
            // lastCallableStatement is also in openStatements.
            if (lastResultSet != null && !lastResultSet.isClosed()) {
                lastResultSet.close();
            }
            if (lastStatement != null && !lastStatement.isClosed()) {
                lastStatement.close();
            }
            if (lastCallableStatement != null
                    && !lastCallableStatement.isClosed()) {
                lastCallableStatement.close();
            }

        } catch (SQLException e) {
            Log.v(TAG, "SQL引用关闭时异常");
        }
        synchronized (openStatements) {
            for (Statement s : openStatements) {
                try {
                    if (!s.isClosed()) {
                        s.close();
                    }
                } catch (SQLException e) {
                    Log.v(TAG, "SQL引用关闭时异常");
                }
            }
            // Clearing the list after closing keeps closed statements from piling up across calls.
            openStatements.clear();
        }
    }

    /**
     * 直接返回ResultSet里第一条数据
     */
    public static <T> T queryFirst(ResultSet rs, Class<T> returnType) {
        try {
            ResultSetMetaData t = rs.getMetaData();
            int numberOfColumns = t.getColumnCount();
            // first() needs a scrollable set, such as the one from query(). Every column is read
            // with getString, so the matching bean fields must be String. Column names are used as
            // they are, without mapColumnName.
            if (rs.first()) {
                Object bean = returnType.newInstance();
                String value = "";
                Field[] fields = bean.getClass().getDeclaredFields();
                for (int i = 1; i <= numberOfColumns; i++) {
                    String name;
                    value = rs.getString(i);
                    name = t.getColumnName(i);
                    for (Field field : fields) {
                        if (field.getName().equals(name)) {
                            boolean flag = field.isAccessible();
                            field.setAccessible(true);
                            field.set(bean, value);
                            field.setAccessible(flag);
                            break;
                        }
                    }
                }
                rs.close();
                return (T) bean;
            } else {
                rs.close();
                return null;
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Any instantiation, access or SQL failure is printed and produces null, the same result
        // as an empty set.
        return null;
    }

    /**
     * Replaces only a leading digit with a letter (0→a … 9→j), because a Java field name cannot
     * start with a digit. For example, "1月" becomes "b月". An empty string or a name that does not
     * start with a digit is returned unchanged.
     */
    private static String mapColumnName(String oldColumnStr) {
        if (oldColumnStr.startsWith("0")) {
            return "a" + oldColumnStr.substring(1);
        } else if (oldColumnStr.startsWith("1")) {
            return "b" + oldColumnStr.substring(1);
        } else if (oldColumnStr.startsWith("2")) {
            return "c" + oldColumnStr.substring(1);
        } else if (oldColumnStr.startsWith("3")) {
            return "d" + oldColumnStr.substring(1);
        } else if (oldColumnStr.startsWith("4")) {
            return "e" + oldColumnStr.substring(1);
        } else if (oldColumnStr.startsWith("5")) {
            return "f" + oldColumnStr.substring(1);
        } else if (oldColumnStr.startsWith("6")) {
            return "g" + oldColumnStr.substring(1);
        } else if (oldColumnStr.startsWith("7")) {
            return "h" + oldColumnStr.substring(1);
        } else if (oldColumnStr.startsWith("8")) {
            return "i" + oldColumnStr.substring(1);
        } else if (oldColumnStr.startsWith("9")) {
            return "j" + oldColumnStr.substring(1);
        }
        return oldColumnStr;
    }
}
