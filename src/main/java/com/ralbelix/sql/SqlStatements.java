package com.ralbelix.sql;

import com.ralbelix.SQLClient.entity.QueryInfo;

import java.math.BigDecimal;

/**
 * 数据库语句。Every member returns a QueryInfo: the SQL text with ? for each value, and the values
 * as its args, which SqlHelper binds (query, update, executeQuery, executeUpdate take a QueryInfo).
 * Table and column names follow src/main/resources/schema.sql.
 */
public class SqlStatements {

    // ---- 登录、主页与快捷功能 ----


    // ---- 查询：进货、销售、应收应付与库存 ----


    // ---- 查询：库存报警、会员消费、排行与营业报表 ----


    // ---- 进货单与进货退货 ----

    /** SQL with ? and its values, as the statements below hand them to SqlHelper. */
    private static QueryInfo withArgs(String sql, Object... args) {
        QueryInfo info = new QueryInfo();
        info.setSql(sql);
        info.setArgs(args);
        return info;
    }

    /** Product columns of the goods pickers, with the stock in warehouse ? as Part_SL. */
    private static final String PICK_COLUMNS = "s.P_ID, s.P_Name, ISNULL(f.NoteName, '') AS cx, s.P_Unit, s.P_A_Unit,"
            + " s.Unit_Connec_BZ, s.P_Type, s.P_Tm, s.P_Brand, s.P_NameShort, s.P_Address, s.P_BZ, s.P_Useful_Life,"
            + " s.P_StockUp, s.P_StockDown, s.P_PurchasePrice1, s.P_PurchasePrice2, s.P_PurchasePrice3,"
            + " ISNULL((SELECT SUM(k.Part_SL) FROM TBSpkc k WHERE k.P_ID = s.P_ID AND (? = '' OR k.W_Name = ?)), 0) AS Part_SL"
            + " FROM TBSpxx s LEFT JOIN TBSpfl f ON f.Child_Num = s.Child_Num"
            + " WHERE (? = '' OR s.Child_Num = ?)"
            + " AND (? = '' OR s.P_ID LIKE ? OR s.P_Name LIKE ? OR s.P_Tm LIKE ? OR s.P_NameShort LIKE ?)"
            + " ORDER BY s.P_ID OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

    private static QueryInfo pickProducts(int offset, int pageSize, String warehouse, String category, String keyword) {
        String w = warehouse == null ? "" : warehouse;
        String c = category == null ? "" : category;
        String k = keyword == null ? "" : keyword.trim();
        String like = "%" + k + "%";
        return withArgs("SELECT " + PICK_COLUMNS, w, w, c, c, k, like, like, like, like, offset, pageSize);
    }

    /** Draft lines of bill ?, with the product, the last purchase price and the stock in warehouse ?. */
    private static final String LINE_COLUMNS = "SELECT y.Auto_ID, y.P_ID, s.P_Name, s.P_Type, s.P_Unit, y.T_P_Unit,"
            + " ISNULL(y.T_P_Tm, s.P_Tm) AS P_Tm, s.P_Brand, y.DJ, y.SL, y.dzl, y.ZE AS zje, y.bz, s.P_MinimumPrice,"
            + " ISNULL((SELECT MAX(j.dj) FROM TBJgjl j WHERE j.P_ID = y.P_ID AND j.lx = 'CGJH'), s.Lately_PurchasePrice)"
            + " AS Lately_PurchasePrice,"
            + " ISNULL((SELECT SUM(k.Part_SL) FROM TBSpkc k WHERE k.P_ID = y.P_ID AND k.W_Name = ?), 0) AS SpkcslForCk"
            + " FROM TBYdxm y JOIN TBSpxx s ON s.P_ID = y.P_ID WHERE y.id = ? AND y.zt = 0 ORDER BY y.Auto_ID";

    /** Purchase prices of product ?; Lately_PurchasePrice is the last one a purchase-in bill paid. */
    private static QueryInfo purchasePrices(String productId) {
        return withArgs("SELECT s.P_PurchasePrice1, s.P_PurchasePrice2, s.P_PurchasePrice3,"
                + " ISNULL((SELECT MAX(j.dj) FROM TBJgjl j WHERE j.P_ID = s.P_ID AND j.lx = 'CGJH'), s.Lately_PurchasePrice)"
                + " AS Lately_PurchasePrice FROM TBSpxx s WHERE s.P_ID = ?", productId);
    }

    /** Adds a draft line (product, bill, price, operator, unit, barcode, expiry, rate, quantity, remark). */
    private static QueryInfo addLine(String productId, String billNo, BigDecimal price, String user, String unit,
                                     String barcode, String usefulLife, String rate, BigDecimal quantity, String remark) {
        BigDecimal dzl = new BigDecimal(rate);
        return withArgs("INSERT INTO TBYdxm (id, zt, U_Name, P_ID, T_P_Unit, T_P_Tm, Useful_Life, DJ, SL, dzl, ZE, bz)"
                        + " VALUES (?, 0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", billNo, user, productId, unit, barcode, usefulLife,
                price, quantity, dzl, price.multiply(quantity).multiply(dzl).setScale(2, BigDecimal.ROUND_HALF_UP), remark);
    }

    /** Recomputes the amounts of bill ?'s draft lines; true when the bill has lines. */
    private static QueryInfo checkLines(String billNo) {
        return withArgs("UPDATE TBYdxm SET ZE = CAST(DJ * SL * dzl AS DECIMAL(18,2)) WHERE id = ? AND zt = 0", billNo);
    }

    private static QueryInfo updateLine(String autoId, BigDecimal price, BigDecimal quantity) {
        return withArgs("UPDATE TBYdxm SET DJ = ?, SL = ?, ZE = CAST(? * dzl AS DECIMAL(18,2)) WHERE Auto_ID = ?",
                price, quantity, price.multiply(quantity), autoId);
    }

    private static QueryInfo deleteLine(String autoId) {
        return withArgs("DELETE FROM TBYdxm WHERE Auto_ID = ?", autoId);
    }

    /** The day's last bill of a type: id, time and its 4-digit serial (NULL when there is none). */
    private static QueryInfo lastBill(String day, Integer type) {
        return withArgs("SELECT MAX(id), MAX(Date_Time), CAST(MAX(CAST(RIGHT(id, 4) AS INT)) AS VARCHAR(10))"
                + " FROM TBDj WHERE zt = ? AND LEFT(Date_Time, 10) = ?", type, day);
    }

    private static final String SUPPLIER_COLUMNS = "SELECT Provide_id, Provide_Name, Provide_NameShort, Provide_Linkman,"
            + " Provide_Address, Provide_Tel, Provide_Money, Provide_BZ, Provide_Stop, Provide_Qcje FROM TBGhsxx";

    /** Stock of product ? in warehouse ?. */
    private static QueryInfo stockOf(String productId, String warehouse) {
        return withArgs("SELECT id, P_ID, W_Name, Part_SL, Part_CB, Begin_SL FROM TBSpkc WHERE P_ID = ? AND W_Name = ?",
                productId, warehouse);
    }

    /**
     * A bill header; the supplier owes or is owed its balance: payable - paid - discount + other fee,
     * added to the supplier's Provide_Money. Arguments in the order the purchase presenters pass them.
     */
    private static QueryInfo billHeader(String billNo, String billTime, String supplierCode, String supplierName,
                                        String warehouse, String remark, BigDecimal payable, BigDecimal paid,
                                        BigDecimal discount, String handler, String payMethod, String status,
                                        String settlement, String memo, String operator, BigDecimal otherFee,
                                        int type, String typeName) {
        BigDecimal owed = payable.subtract(paid).subtract(discount).add(otherFee);
        return withArgs("INSERT INTO TBDj (id, zt, ztsm, Date_Time, DW_ID, W_Name, InvoiceNO, Settlement,"
                        + " Personnel_Name, U_Name, YS_je, SS_je, YH_je, qk, Other_je, sm, bz, Dj_zt, Chain_ID)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 1, ?);"
                        + " UPDATE TBGhsxx SET Provide_Money = Provide_Money + ? WHERE Provide_id = ?",
                billNo, type, typeName, billTime, supplierCode, warehouse, supplierName, payMethod,
                handler, operator, payable, paid, discount, owed, otherFee, memo, remark, status, owed, supplierCode);
    }

    /** A saved bill line: the product's movement with the stock after it. */
    private static QueryInfo billLine(String billNo, Integer type, String typeName, String productId, BigDecimal price,
                                      BigDecimal quantity, String billTime, String operator, String warehouse,
                                      String supplierCode, String handler, BigDecimal stockAfter, String unit,
                                      String remark, BigDecimal rate) {
        return withArgs("INSERT INTO TBDjmx (id, zt, ztsm, P_ID, dj, sl, dzl, zje, Cb, KC_sl, Date_Time, W_Name, DW_ID,"
                        + " U_Name, Personnel_Name, T_P_Unit, bz) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                billNo, type, typeName, productId, price, quantity, rate,
                price.multiply(quantity).multiply(rate).setScale(2, BigDecimal.ROUND_HALF_UP), price, stockAfter,
                billTime, warehouse, supplierCode, operator, handler, unit, remark);
    }

    public static QueryInfo queryWarehouses() {
        return withArgs("SELECT W_Name FROM TBCk ORDER BY id");
    }

    public static QueryInfo selectWarehouses() {
        return queryWarehouses();
    }

    public static QueryInfo queryPersonnel() {
        return withArgs("SELECT Personnel_Name FROM TBJbr ORDER BY Personnel_Name");
    }

    public static QueryInfo selectPersonnel() {
        return queryPersonnel();
    }

    public static QueryInfo querySettlements() {
        return withArgs("SELECT Settlement FROM TBSettlement ORDER BY Settlement");
    }

    public static QueryInfo selectSettlements() {
        return querySettlements();
    }

    public static QueryInfo querySysSet() {
        return withArgs("SELECT * FROM TBSysSet");
    }

    public static QueryInfo selectSysSet() {
        return querySysSet();
    }

    public static QueryInfo querySupplier(String supplierCode) {
        return withArgs(SUPPLIER_COLUMNS + " WHERE Provide_id = ?", supplierCode);
    }

    public static QueryInfo selectSupplier(String supplierCode) {
        return querySupplier(supplierCode);
    }

    /** Suppliers whose code, name, short name or contact holds the keyword, a page at a time. */
    public static QueryInfo selectSuppliers(int offset, int pageSize, String keyword) {
        String k = keyword == null ? "" : keyword.trim();
        String like = "%" + k + "%";
        return withArgs(SUPPLIER_COLUMNS + " WHERE ? = '' OR Provide_id LIKE ? OR Provide_Name LIKE ?"
                + " OR Provide_NameShort LIKE ? OR Provide_Linkman LIKE ?"
                + " ORDER BY Provide_id OFFSET ? ROWS FETCH NEXT ? ROWS ONLY", k, like, like, like, like, offset, pageSize);
    }

    public static QueryInfo queryMaxProviderId() {
        return withArgs("SELECT MAX(Provide_id) AS Provide_id FROM TBGhsxx");
    }

    public static QueryInfo queryProviderById(String code) {
        return withArgs("SELECT Provide_id FROM TBGhsxx WHERE Provide_id = ?", code);
    }

    /** A new supplier: code, name, initials, contact, phone, address, opening amount, remark, stopped. */
    public static QueryInfo insertProvider(String code, String name, String initials, String contact, String phone,
                                           String address, String openingAmount, String remark, Boolean stopped) {
        return withArgs("INSERT INTO TBGhsxx (Provide_id, Provide_Name, Provide_NameShort, Provide_Linkman, Provide_Tel,"
                        + " Provide_Address, Provide_Qcje, Provide_BZ, Provide_Stop) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                code, name, initials, contact, phone, address, new BigDecimal(openingAmount), remark,
                stopped != null && stopped ? 1 : 0);
    }

    /**
     * The opening amount of a new supplier as a payment bill (zt 6, its kind in Dj_zt): what the shop
     * owes, added to the supplier's Provide_Money.
     */
    public static QueryInfo insertPaymentRecord(String billNo, String dateTime, String code, String name, String warehouse,
                                                String amount, String paid, String discount, String handler, String kind,
                                                String settlement, String prepaid, String memo, String other1,
                                                String other2, String operator) {
        BigDecimal owed = new BigDecimal(amount).subtract(new BigDecimal(paid)).subtract(new BigDecimal(discount));
        return withArgs("INSERT INTO TBDj (id, zt, ztsm, Date_Time, DW_ID, W_Name, Settlement, Personnel_Name, U_Name,"
                        + " YS_je, SS_je, YH_je, qk, sm, bz, Dj_zt) VALUES (?, 6, '付款', ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);"
                        + " UPDATE TBGhsxx SET Provide_Money = Provide_Money + ? WHERE Provide_id = ?",
                billNo, dateTime, code, warehouse, settlement, handler, operator, new BigDecimal(amount),
                new BigDecimal(paid), new BigDecimal(discount), owed, memo, "", Integer.valueOf(kind), owed, code);
    }

    public static QueryInfo queryMaxBillNo(String day, Integer type) {
        return lastBill(day, type);
    }

    public static QueryInfo selectMaxBillNo(String day, Integer type) {
        return lastBill(day, type);
    }

    public static QueryInfo queryBillItems(String billNo) {
        return withArgs(LINE_COLUMNS, "", billNo);
    }

    public static QueryInfo selectBillItems(String billNo, String warehouse) {
        return withArgs(LINE_COLUMNS, warehouse, billNo);
    }

    /** Sets a draft line's price, quantity and rate. */
    public static QueryInfo updateBillItem(String autoId, BigDecimal price, BigDecimal quantity, BigDecimal rate) {
        return withArgs("UPDATE TBYdxm SET DJ = ?, SL = ?, dzl = ?, ZE = ? WHERE Auto_ID = ?", price, quantity, rate,
                price.multiply(quantity).multiply(rate).setScale(2, BigDecimal.ROUND_HALF_UP), autoId);
    }

    public static QueryInfo deleteBillItem(String autoId) {
        return deleteLine(autoId);
    }

    /** Clears the draft lines of bill ? (the bill's rate is not needed to clear them). */
    public static QueryInfo updateBillItems(String rate, String billNo) {
        return withArgs("DELETE FROM TBYdxm WHERE id = ? AND zt = 0", billNo);
    }

    public static QueryInfo deleteBill(String rate, String billNo) {
        return updateBillItems(rate, billNo);
    }

    public static QueryInfo queryPart(String productId) {
        return purchasePrices(productId);
    }

    public static QueryInfo selectPurchasePrices(String productId) {
        return purchasePrices(productId);
    }

    public static QueryInfo queryProductPrices(String productId) {
        return purchasePrices(productId);
    }

    public static QueryInfo queryStock(String productId, String warehouse) {
        return stockOf(productId, warehouse);
    }

    public static QueryInfo selectStock(String productId, String warehouse) {
        return stockOf(productId, warehouse);
    }

    /** Adds quantity ? to the stock of product ? in warehouse ?, at the price ? as its unit cost. */
    public static QueryInfo updateStock(String warehouse, String productId, BigDecimal quantity, BigDecimal price) {
        return withArgs("UPDATE TBSpkc SET Part_SL = Part_SL + ?, Part_CB = ? WHERE P_ID = ? AND W_Name = ?",
                quantity, price, productId, warehouse);
    }

    public static QueryInfo insertStock(String warehouse, String productId, BigDecimal quantity, BigDecimal price) {
        return withArgs("INSERT INTO TBSpkc (P_ID, W_Name, Part_SL, Part_CB) VALUES (?, ?, ?, ?)",
                productId, warehouse, quantity, price);
    }

    /** The last price of a product and kind (the warehouse does not key it). */
    public static QueryInfo queryPartPrice(String productId, String warehouse, String kind) {
        return withArgs("SELECT P_ID, DW_ID, lx, dj FROM TBJgjl WHERE P_ID = ? AND lx = ?", productId, kind);
    }

    public static QueryInfo updatePartPrice(String productId, String supplierCode, String kind, BigDecimal price) {
        return withArgs("UPDATE TBJgjl SET DW_ID = ?, dj = ? WHERE P_ID = ? AND lx = ?", supplierCode, price, productId,
                kind);
    }

    public static QueryInfo insertPartPrice(String productId, String supplierCode, String kind, BigDecimal price) {
        return withArgs("INSERT INTO TBJgjl (P_ID, DW_ID, lx, dj) VALUES (?, ?, ?, ?)", productId, supplierCode, kind,
                price);
    }

    /** A purchase-in line (StockInPresenter.saveBill). */
    public static QueryInfo insertStockChange(String billNo, Integer type, String typeName, String productId,
                                              BigDecimal price, BigDecimal quantity, BigDecimal cost, String billTime,
                                              String operator, String warehouse, String supplierName, String remark,
                                              String payMethod, String supplierCode, String handler,
                                              BigDecimal stockAfter, String billRemark, String unit, String spec,
                                              String color, BigDecimal inQuantity, BigDecimal unitQuantity,
                                              String status, BigDecimal salePrice, BigDecimal tax, BigDecimal rate) {
        return billLine(billNo, type, typeName, productId, price, quantity, billTime, operator, warehouse, supplierCode,
                handler, stockAfter, unit, remark, rate);
    }

    /** A purchase-return line (StockReturnPresenter.saveBill); the quantity comes negative. */
    public static QueryInfo insertBillDetail(String billNo, Integer type, String typeName, String productId,
                                             BigDecimal price, BigDecimal quantity, BigDecimal cost, String billDate,
                                             String operator, String warehouse, String supplierName, String remark,
                                             String payMethod, String supplierCode, String handler,
                                             BigDecimal stockAfter, String account, String unit, String spec,
                                             String color, BigDecimal outQuantity, BigDecimal unitQuantity,
                                             String status, BigDecimal salePrice, BigDecimal tax, BigDecimal rate) {
        return billLine(billNo, type, typeName, productId, price, quantity, billDate, operator, warehouse, supplierCode,
                handler, stockAfter, unit, remark, rate);
    }

    /** A purchase-in bill header (type 2). */
    public static QueryInfo insertPurchaseBill(String billNo, String billTime, String supplierCode, String supplierName,
                                               String warehouse, String remark, BigDecimal payable, BigDecimal paid,
                                               BigDecimal discount, String handler, String payMethod, String kind,
                                               String settlement, BigDecimal cash, String memo, BigDecimal rebate,
                                               String operator, String status, String extra, BigDecimal otherFee) {
        return billHeader(billNo, billTime, supplierCode, supplierName, warehouse, remark, payable, paid, discount,
                handler, payMethod, status, settlement, memo, operator, otherFee, 2, "采购入库");
    }

    /** A purchase-return bill header (type 3); the amounts come negative. */
    public static QueryInfo insertFinance(String billNo, String billDate, String supplierCode, String supplierName,
                                          String warehouse, String account, BigDecimal payable, BigDecimal paid,
                                          BigDecimal discount, String handler, String remark, String kind,
                                          String payMethod, BigDecimal cash, String memo, BigDecimal rebate,
                                          String operator, String status, String chain, BigDecimal otherFee) {
        return billHeader(billNo, billDate, supplierCode, supplierName, warehouse, remark, payable, paid,
                discount.negate(), handler, payMethod, status, account, memo, operator, otherFee.negate(), 3, "采购退货");
    }

    public static QueryInfo insertOperationLog(String time, String operator, String text) {
        return withArgs("INSERT INTO TBRz (rq, U_Name, nr) VALUES (?, ?, ?)", time, operator, text);
    }

    /** A page of products of category ? (Child_Num, "" for all) whose code, name or barcode holds the keyword. */
    public static QueryInfo queryProducts(int offset, int pageSize, boolean all, String category, String keyword) {
        return pickProducts(offset, pageSize, "", category, keyword);
    }

    /** As queryProducts, with the stock in warehouse ?. */
    public static QueryInfo selectProducts(int offset, int pageSize, boolean all, String category, String keyword,
                                           String warehouse) {
        return pickProducts(offset, pageSize, warehouse, category, keyword);
    }

    public static QueryInfo queryUnits() {
        return withArgs("SELECT Child_Num, NoteName FROM TBSpfl ORDER BY Child_Num");
    }

    public static QueryInfo selectNotes() {
        return queryUnits();
    }

    public static QueryInfo saveOrder(String productId, String billNo, BigDecimal price, String user, String unit,
                                      String barcode, String usefulLife, String rate, BigDecimal quantity, String remark) {
        return addLine(productId, billNo, price, user, unit, barcode, usefulLife, rate, quantity, remark);
    }

    public static QueryInfo saveDocument(String productId, String billNo, BigDecimal price, String user, String unit,
                                         String barcode, String usefulLife, String rate, BigDecimal quantity,
                                         String remark) {
        return addLine(productId, billNo, price, user, unit, barcode, usefulLife, rate, quantity, remark);
    }

    public static QueryInfo queryOrderItems(String billNo) {
        return withArgs(LINE_COLUMNS, "", billNo);
    }

    public static QueryInfo selectDocumentItems(String billNo) {
        return withArgs(LINE_COLUMNS, "", billNo);
    }

    public static QueryInfo checkOrder(String billNo) {
        return checkLines(billNo);
    }

    public static QueryInfo checkDocument(String billNo) {
        return checkLines(billNo);
    }

    public static QueryInfo updateOrderItem(String autoId, BigDecimal price, BigDecimal quantity) {
        return updateLine(autoId, price, quantity);
    }

    public static QueryInfo updateItemPriceAndQuantity(String autoId, BigDecimal price, BigDecimal quantity) {
        return updateLine(autoId, price, quantity);
    }

    public static QueryInfo deleteOrderItem(String autoId) {
        return deleteLine(autoId);
    }

    public static QueryInfo deleteItem(String autoId) {
        return deleteLine(autoId);
    }



    // ---- 销售单、销售退货与收款 ----


    // ---- 前台收银 POS ----


    // ---- 行业查询：手机、医药、服装 ----

    /** 维修记录的客户名称 (the customer picker of the repair records), as C_Name */
    public static QueryInfo categoryNamesSql() {
        return industryQuery("SELECT DISTINCT CusName AS C_Name FROM TBWxjl WHERE CusName IS NOT NULL ORDER BY C_Name");
    }

    /** 商品类别 (the category picker of the serial-number stock): Child_Num, NoteName */
    public static QueryInfo queryNoteRecords() {
        return industryQuery("SELECT Child_Num, NoteName FROM TBSpfl WHERE FileType = 0 ORDER BY Child_Num");
    }

    /** 仓库名称 (the warehouse picker of the expiry query), as W_Name */
    public static QueryInfo getWarehouseSql() {
        return industryQuery("SELECT W_Name FROM TBCk ORDER BY id");
    }

    /**
     * Lines of bills of kind billKind carrying an expiry date (Useful_Life, yyyy-MM-dd): a page of
     * them, in warehouse ("" all); kind 0 all of them, kind 1 those whose date falls from today to
     * days days from today. zt tells whether the date has passed.
     */
    static QueryInfo expiryPage(int billKind, int offset, int pageSize, String warehouse, int kind, int days) {
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
        java.util.Calendar c = java.util.Calendar.getInstance();
        String today = day.format(c.getTime());
        c.add(java.util.Calendar.DAY_OF_MONTH, days);
        String last = day.format(c.getTime());
        return industryQuery("SELECT h.id, h.Date_Time, h.W_Name, m.P_ID, p.P_Name AS P_name, LEFT(m.Useful_Life, 10) AS Useful_Life,"
                + " ABS(m.sl * m.dzl) AS Unit_SL, CASE WHEN LEFT(m.Useful_Life, 10) < ? THEN '已过期' ELSE '未过期' END AS zt"
                + " FROM TBDjmx m JOIN TBDj h ON h.id = m.id LEFT JOIN TBSpxx p ON p.P_ID = m.P_ID"
                + " WHERE h.zt = ? AND m.Useful_Life IS NOT NULL AND m.Useful_Life <> ''"
                + " AND (? IS NULL OR h.W_Name = ?) AND (? = 0 OR LEFT(m.Useful_Life, 10) BETWEEN ? AND ?)"
                + " ORDER BY LEFT(m.Useful_Life, 10), h.id, m.Auto_ID OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
                today, billKind, orAll(warehouse), orAll(warehouse), kind, today, last, offset, pageSize);
    }

    private static QueryInfo industryQuery(String sql, Object... args) {
        QueryInfo q = new QueryInfo();
        q.setSql(sql);
        q.setArgs(args);
        return q;
    }

    /** "" (no filter) as null, a value as itself: "(? IS NULL OR col = ?)" takes it twice. */
    private static String orAll(String value) {
        return value == null || value.isEmpty() ? null : value;
    }

    /** 分页查询 */
    public static class PagedQuery {
        /** 有效期查询 (医药): the batches bought in (purchase bills, zt 2) by their expiry date. */
        public static QueryInfo build(int offset, int pageSize, String warehouse, int kind, int days) {
            return expiryPage(2, offset, pageSize, warehouse, kind, days);
        }

    }

    /** 分页查询语句 */
    public static class PagedSqlBuilder {
    }

    /** 分页查询语句（手机行业） */
    public static class PagedSqlBuilder2 {
        /**
         * 串号库存 (手机): the serial-numbered phones in stock (their movements add up to more than
         * none), each by the line that last brought it in; in warehouse ("" all), of product category
         * ("" all), the keyword in the serial number, product number or name.
         */
        public static QueryInfo buildInventoryPagedQuery(int offset, int pageSize, String warehouse, String keyword,
                                                         String category) {
            String like = "%" + (keyword == null ? "" : keyword) + "%";
            return industryQuery("SELECT m.id, m.Date_Time, m.W_Name, m.U_Name, m.Personnel_Name, m.DW_Name, m.ztsm AS Ztsm,"
                    + " m.P_ID, p.P_Name, p.P_Unit, m.T_P_Unit, m.Color_Name, m.Emei, m.MobileConfig, m.Cb, m.dj AS Dj,"
                    + " m.sj, m.dzl, m.sl AS Sl, m.KC_sl AS Kc_sl, m.zje"
                    + " FROM TBDjmx m LEFT JOIN TBSpxx p ON p.P_ID = m.P_ID"
                    + " WHERE m.sl > 0 AND m.Emei IS NOT NULL AND m.Emei <> ''"
                    + " AND m.Auto_ID = (SELECT MAX(i.Auto_ID) FROM TBDjmx i WHERE i.Emei = m.Emei AND i.sl > 0)"
                    + " AND (SELECT SUM(a.sl) FROM TBDjmx a WHERE a.Emei = m.Emei) > 0"
                    + " AND (? IS NULL OR m.W_Name = ?) AND (? IS NULL OR p.Child_Num = ?)"
                    + " AND (m.Emei LIKE ? OR m.P_ID LIKE ? OR p.P_Name LIKE ?)"
                    + " ORDER BY m.Date_Time DESC, m.Auto_ID DESC OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
                    orAll(warehouse), orAll(warehouse), orAll(category), orAll(category), like, like, like, offset, pageSize);
        }

        /** 保修期查询 (手机): the phones sold (sales bills, zt 4) by the end of their warranty. */
        public static QueryInfo buildPagedQuery(int offset, int pageSize, String warehouse, int kind, int days) {
            return expiryPage(4, offset, pageSize, warehouse, kind, days);
        }

    }

    /** 报表语句 */
    public static class ReportSql {
    }

    /** 手机行业查询语句 */
    public static class SjQueries {
        /**
         * 串号库存变动, a page of the movements of serial-numbered phones: type 0 all, 1 in (sl > 0),
         * 2 out (sl < 0); the keyword in the serial number, product number or name. Kc_sl is the stock
         * after the movement.
         */
        public static QueryInfo stockListPageSql(int offset, int pageSize, int type, String keyword) {
            String like = "%" + (keyword == null ? "" : keyword) + "%";
            return industryQuery("SELECT m.id, m.Date_Time, m.W_Name, m.U_Name, m.Personnel_Name, m.DW_Name, m.ztsm,"
                    + " m.P_ID, p.P_Name AS p_name, p.P_Unit, m.T_P_Unit, m.Color_Name, m.Emei AS EMei, m.MobileConfig,"
                    + " m.Cb, m.dj AS Dj, m.sj, m.dzl, m.sl AS Sl, m.KC_sl AS Kc_sl, m.zje"
                    + " FROM TBDjmx m LEFT JOIN TBSpxx p ON p.P_ID = m.P_ID"
                    + " WHERE m.Emei IS NOT NULL AND m.Emei <> ''"
                    + " AND (? = 0 OR (? = 1 AND m.sl > 0) OR (? = 2 AND m.sl < 0))"
                    + " AND (m.Emei LIKE ? OR m.P_ID LIKE ? OR p.P_Name LIKE ?)"
                    + " ORDER BY m.Date_Time DESC, m.Auto_ID DESC OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
                    type, type, type, like, like, like, offset, pageSize);
        }

        /**
         * 维修记录, a page of them: registered (AddDate) from startDate to endDate (yyyy-MM-dd), of one
         * customer (CusName, "" all), the keyword in the serial number, product name or repair note.
         */
        public static QueryInfo repairRecordPageSql(int offset, int pageSize, String startDate, String endDate,
                                                    String customer, String keyword) {
            String like = "%" + (keyword == null ? "" : keyword) + "%";
            return industryQuery("SELECT w.Spid, p.P_Name, p.P_NameShort, p.P_Type, p.P_Brand, p.P_Unit,"
                    + " p.P_Specifications, p.P_Address, p.P_Useful_Life, w.Emei, w.ColorName, w.CusName, w.LinkName,"
                    + " w.LinkTel, w.AddDate, w.saleDate, w.UserName, w.WX_Date, w.WX_BZ, w.WX_ZT"
                    + " FROM TBWxjl w LEFT JOIN TBSpxx p ON p.P_ID = w.Spid"
                    + " WHERE LEFT(w.AddDate, 10) BETWEEN ? AND ? AND (? IS NULL OR w.CusName = ?)"
                    + " AND (w.Emei LIKE ? OR p.P_Name LIKE ? OR w.WX_BZ LIKE ?)"
                    + " ORDER BY w.AddDate DESC, w.id DESC OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
                    startDate, endDate, orAll(customer), orAll(customer), like, like, like, offset, pageSize);
        }
    }
}
