package com.ralbelix.sql;

import com.ralbelix.SQLClient.entity.QueryInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;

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

    private static QueryInfo posSql(String sql, Object... args) {
        QueryInfo info = new QueryInfo();
        info.setSql(sql);
        info.setArgs(args);
        return info;
    }

    /** Lines of the cart: TBYdxm.id is the LS order number, zt 0 the lines still in the cart. */
    private static final String POS_CART = "SELECT y.Auto_ID, y.P_ID, y.P_ID AS p_id, s.P_Name,"
            + " y.T_P_Unit AS P_Unit, y.T_P_Tm AS P_Tm, s.P_Type, s.P_Brand, y.DJ AS dj, y.SL AS sl, y.dzl, y.zhj,"
            + " y.ZE AS zje, y.bz, y.Part_SL, y.sptj, y.Tc_Money, s.P_RetailPrice, s.P_TradePrice1, s.P_TradePrice2,"
            + " s.P_TradePrice3, s.P_Member_Price FROM TBYdxm y JOIN TBSpxx s ON s.P_ID = y.P_ID"
            + " WHERE y.id = ? AND y.zt = 0 ORDER BY y.Auto_ID";

    /** The per-operator tables are named after the operator. */
    private static String posTable(String kind, String czy) {
        return "[TB" + kind + "_" + czy.replace("]", "") + "]";
    }

    /** Marks cart line ? with the text ? (the line menu: gift, sample, tax free). */
    private static QueryInfo posMarkLine(String mark, Integer autoId) {
        return posSql("UPDATE TBYdxm SET bz = ? WHERE Auto_ID = ?", mark, autoId);
    }

    public static QueryInfo updateSaleField(String mark, Integer autoId) {
        return posMarkLine(mark, autoId);
    }

    public static QueryInfo updateStoreField(String mark, Integer autoId) {
        return posMarkLine(mark, autoId);
    }

    public static QueryInfo updateOperatorField(String mark, Integer autoId) {
        return posMarkLine(mark, autoId);
    }

    public static QueryInfo updateStatusById(String mark, Integer autoId) {
        return posMarkLine(mark, autoId);
    }

    public static QueryInfo updateCashierField(String mark, Integer autoId) {
        return posMarkLine(mark, autoId);
    }

    public static QueryInfo updateTaxField(String mark, Integer autoId) {
        return posMarkLine(mark, autoId);
    }

    /** Takes the lines of order ? out of the cart; they stay, held, under the order number. */
    public static QueryInfo clearOperatorSales(String orderNo) {
        return posSql("UPDATE TBYdxm SET zt = 1 WHERE id = ? AND zt = 0", orderNo);
    }

    /** The member in status ? whose card number, member number or phone is ?. */
    public static QueryInfo selectMemberByField(String status, String cardNo) {
        return posSql("SELECT * FROM TBHyxx WHERE hy_zt = ? AND (hy_id = ? OR Hy_Bh = ? OR hy_dh = ?)",
                status, cardNo, cardNo, cardNo);
    }

    /** Members last changed before day ? are back in status ?. */
    public static QueryInfo updateMemberStatus(String status, String dayStart) {
        return posSql("UPDATE TBHyxx SET hy_zt = ?, hy_UpdDT = ? WHERE hy_UpdDT < ?", status, dayStart, dayStart);
    }

    public static QueryInfo selectCartByOperator(String czy) {
        return posSql("SELECT Auto_ID FROM TBYdxm WHERE U_Name = ? AND zt = 0", czy);
    }

    /** The operator's POS cart lines left open by an earlier run (held orders stay). */
    public static QueryInfo deletePosSalesByOperator(String czy) {
        return posSql("DELETE FROM TBYdxm WHERE U_Name = ? AND zt = 0 AND id LIKE 'LS%'", czy);
    }

    /** The operator's open lines that belong to no order. */
    public static QueryInfo deleteTable1SalesByOperator(String czy) {
        return posSql("DELETE FROM TBYdxm WHERE U_Name = ? AND zt = 0 AND id IS NULL", czy);
    }

    /** The counters the operator can sell from. */
    public static QueryInfo selectCounters(String czy) {
        return posSql("SELECT W_Name FROM TBCk ORDER BY id");
    }

    public static QueryInfo selectStaffs() {
        return posSql("SELECT Personnel_Name FROM TBJbr ORDER BY Personnel_Name");
    }

    /**
     * The last serial of the day's POS orders (type 4, LS + yyyyMMdd + 4 digits) in column 3,
     * NULL when there is none yet; held orders count too.
     */
    public static QueryInfo selectOrderSequence(String day, Integer type) {
        String prefix = "LS" + day.replace("-", "");
        return posSql("SELECT CAST(? AS VARCHAR(10)) AS rq, CAST(? AS INT) AS zt, MAX(seq) FROM (SELECT RIGHT(id, 4) AS seq FROM TBDj WHERE id LIKE ?"
                + " UNION ALL SELECT RIGHT(id, 4) FROM TBYdxm WHERE id LIKE ?) t", day, type, prefix + "____", prefix + "____");
    }

    public static QueryInfo selectCartItemsByOrderNo(String orderNo) {
        return posSql(POS_CART, orderNo);
    }

    public static QueryInfo selectOrderItems(String orderNo) {
        return posSql(POS_CART, orderNo);
    }

    /** The held header of order ? is replaced when the order is held again. */
    public static QueryInfo deleteSaleDetails(String orderNo) {
        return posSql("DELETE FROM TBDj WHERE id = ? AND zt = 10", orderNo);
    }

    /** Header of a held order (zt 10): counter, member, time, remark, salesperson, operator. */
    public static QueryInfo insertSale(String orderNo, String counter, String memberId, String memberName,
                                       String time, String remark, String salesperson, String czy) {
        return posSql("INSERT INTO TBDj (id, zt, ztsm, W_Name, DW_ID, DW_Name, Date_Time, bz, Personnel_Name, U_Name, Dj_zt)"
                + " VALUES (?, 10, '挂单', ?, ?, ?, ?, ?, ?, ?, 0)", orderNo, counter, memberId, memberName, time, remark,
                salesperson, czy);
    }

    public static QueryInfo selectItemAttrs(String productId) {
        return getItemAttrsQuery(productId);
    }

    public static QueryInfo selectItemMoney(String productId) {
        return getItemMoneyQuery(productId);
    }

    /** Sets price ? and discount ? (and whether they are special) on the cart lines of product ?. */
    public static QueryInfo updateItemPrice(BigDecimal price, BigDecimal discount, Boolean special, String productId) {
        BigDecimal zhj = price.multiply(discount);
        return posSql("UPDATE TBYdxm SET DJ = ?, dzl = ?, sptj = ?, zhj = ? * zdzk, ZE = ROUND(? * zdzk * SL, 2)"
                + " WHERE P_ID = ? AND zt = 0", price, discount, special, zhj, zhj, productId);
    }

    /** Price ? of cart line ?. */
    public static QueryInfo updateLinePrice(BigDecimal price, Integer autoId) {
        return posSql("UPDATE TBYdxm SET DJ = ?, zhj = ? * dzl * zdzk, ZE = ROUND(? * dzl * zdzk * SL, 2) WHERE Auto_ID = ?",
                price, price, price, autoId);
    }

    /** Discount rate ? of cart line ? (multiply: the rate is applied on top of the line's own). */
    public static QueryInfo updateLineDiscount(BigDecimal rate, Integer autoId, boolean multiply) {
        String dzl = multiply ? "dzl * ?" : "?";
        return posSql("UPDATE TBYdxm SET dzl = " + dzl + ", zhj = DJ * " + dzl + " * zdzk, ZE = ROUND(DJ * " + dzl
                + " * zdzk * SL, 2) WHERE Auto_ID = ?", rate, rate, rate, autoId);
    }

    /** Discount rate ? of every line of order ? in the cart. */
    public static QueryInfo updateOrderDiscount(BigDecimal rate, String orderNo, boolean multiply) {
        String dzl = multiply ? "dzl * ?" : "?";
        return posSql("UPDATE TBYdxm SET dzl = " + dzl + ", zhj = DJ * " + dzl + " * zdzk, ZE = ROUND(DJ * " + dzl
                + " * zdzk * SL, 2) WHERE id = ? AND zt = 0", rate, rate, rate, orderNo);
    }

    public static QueryInfo updateItemQuantity(String quantity, Integer autoId) {
        return posSql("UPDATE TBYdxm SET SL = CAST(? AS DECIMAL(18,4)), ZE = ROUND(zhj * CAST(? AS DECIMAL(18,4)), 2)"
                + " WHERE Auto_ID = ?", quantity, quantity, autoId);
    }

    public static QueryInfo deleteCartItem(Integer autoId) {
        return posSql("DELETE FROM TBYdxm WHERE Auto_ID = ?", autoId);
    }

    public static QueryInfo deleteSalesByOperator(String autoId, String orderNo, String czy) {
        return posSql("DELETE FROM TBYdxm WHERE Auto_ID = ? AND id = ? AND U_Name = ?", autoId, orderNo, czy);
    }

    public static QueryInfo deleteRecordsByNumber(String productId, String orderNo, String czy) {
        return posSql("DELETE FROM TBYdxm WHERE P_ID = ? AND id = ? AND U_Name = ? AND zt = 0", productId, orderNo, czy);
    }

    /** The promotion scheme in force today. */
    public static QueryInfo selectPromotion() {
        return posSql("SELECT TOP 1 * FROM TBCxfa WHERE SchemeIsUse = '1'"
                + " AND (SchemeDateState IS NULL OR SchemeDateState <> '1'"
                + " OR CAST(GETDATE() AS DATE) BETWEEN SchemeBeginDate AND SchemeEndDate) ORDER BY SchemeId");
    }

    /** Gift goods the operator picked (满M/N赠送). */
    public static QueryInfo createGiftItems(String czy) {
        return posSql("CREATE TABLE " + posTable("Yssp", czy) + " (id INT IDENTITY(1,1) PRIMARY KEY, goodsType VARCHAR(20),"
                + " spId VARCHAR(20), spName NVARCHAR(100), spMoney DECIMAL(18,2) NOT NULL DEFAULT 0,"
                + " spSl DECIMAL(18,4) NOT NULL DEFAULT 0, zt INT NOT NULL DEFAULT 0)");
    }

    public static QueryInfo deleteGiftItems(String czy) {
        return posSql("DROP TABLE IF EXISTS " + posTable("Yssp", czy));
    }

    /** The operator's hours in force (when promotion schemes apply). */
    public static QueryInfo createTimeInfo(String czy) {
        return posSql("CREATE TABLE " + posTable("Sjxx", czy) + " (id INT IDENTITY(1,1) PRIMARY KEY,"
                + " SchemeId INT, BeginTime VARCHAR(8), EndTime VARCHAR(8))");
    }

    public static QueryInfo deleteTimeInfo(String czy) {
        return posSql("DROP TABLE IF EXISTS " + posTable("Sjxx", czy));
    }

    /** The operator's working table: the sale totals per goods type, which the schemes read. */
    public static QueryInfo createTempTable(String czy) {
        return posSql("CREATE TABLE " + posTable("Temp", czy) + " (id INT IDENTITY(1,1) PRIMARY KEY,"
                + " GoodsTypeId VARCHAR(20), SaleTotal DECIMAL(18,2) NOT NULL DEFAULT 0)");
    }

    public static QueryInfo deleteTempTable(String czy) {
        return posSql("DROP TABLE IF EXISTS " + posTable("Temp", czy));
    }

    /**
     * Goods with code, barcode or (mode 0, typed) a name like ?, with their stock at counter ?.
     */
    public static QueryInfo buildPosItemQuery(String counter, int mode, String code) {
        return posSql("SELECT s.P_ID, s.P_Name, s.P_Tm AS P_tm, s.P_Tm1 AS P_tm1, s.GBarcode, s.P_Type, s.P_Brand,"
                + " s.P_Unit, s.P_A_Unit, s.P_Address, s.P_RetailPrice, s.P_TradePrice1, s.P_TradePrice2, s.P_TradePrice3,"
                + " s.P_Member_Price, s.P_A_RetailPrice, ISNULL(k.Part_SL, 0) AS Part_SL, ISNULL(k.Part_CB, 0) AS Part_CB"
                + " FROM TBSpxx s LEFT JOIN TBSpkc k ON k.P_ID = s.P_ID AND k.W_Name = ?"
                + " WHERE s.P_ID = ? OR s.P_Tm = ? OR s.P_Tm1 = ? OR s.GBarcode = ? OR (? = 0 AND s.P_Name LIKE ?)"
                + " ORDER BY s.P_ID", counter, code, code, code, code, mode, "%" + code + "%");
    }

    public static QueryInfo getItemAttrsQuery(String productId) {
        return posSql("SELECT P_A_RetailPrice, P_A_Unit, P_Member_Price, P_RetailPrice, SpecialDiscount FROM TBSpxx"
                + " WHERE P_ID = ?", productId);
    }

    /** The special price of product ?, when it has one. */
    public static QueryInfo getItemMoneyQuery(String productId) {
        return posSql("SELECT id, Chain_ID, P_ID, sptj, tjje FROM TBSptj WHERE P_ID = ? AND sptj = '1'", productId);
    }

    /**
     * A line in the cart of order ?: product, price, line and bill discount, operator, the stock it
     * was added with, mark, unit, barcode, special price; quantity 1.
     */
    public static QueryInfo buildInsertItem(String orderNo, String productId, BigDecimal price, BigDecimal discount,
                                            BigDecimal billDiscount, String czy, BigDecimal stock, String mark,
                                            String unit, String barcode, Boolean special) {
        BigDecimal zhj = price.multiply(discount).multiply(billDiscount);
        return posSql("INSERT INTO TBYdxm (id, zt, U_Name, P_ID, T_P_Unit, T_P_Tm, DJ, SL, dzl, zdzk, zhj, ZE, bz, Part_SL, sptj)"
                + " VALUES (?, 0, ?, ?, ?, ?, ?, 1, ?, ?, ?, ?, ?, ?, ?)", orderNo, czy, productId, unit, barcode,
                price, discount, billDiscount, zhj, zhj.setScale(2, RoundingMode.HALF_UP), mark, stock, special);
    }

    /** Held orders (zt 10) of the operator in a time range, of salesperson ? ('' all), number or member like ?. */
    public static QueryInfo queryWorkOrders(String czy, String start, String end, String salesperson, String keyword) {
        return posSql("SELECT d.id, d.DW_ID AS Provide_id, d.DW_Name AS Provide_Name, d.W_Name, d.Personnel_Name, d.Date_Time,"
                + " (SELECT ISNULL(SUM(y.ZE), 0) FROM TBYdxm y WHERE y.id = d.id AND y.zt = 1) AS zje FROM TBDj d"
                + " WHERE d.zt = 10 AND d.U_Name = ? AND d.Date_Time BETWEEN ? AND ? AND (? = '' OR d.Personnel_Name = ?)"
                + " AND (? = '' OR d.id LIKE ? OR d.DW_Name LIKE ?) ORDER BY d.Date_Time DESC, d.id DESC",
                czy, start, end, salesperson, salesperson, keyword, "%" + keyword + "%", "%" + keyword + "%");
    }

    public static QueryInfo queryWorkOrderDetails(String orderNo) {
        return posSql("SELECT y.P_ID, s.P_Name, y.T_P_Tm AS p_tm, y.T_P_Unit, y.DJ AS dj, y.dzl, y.SL AS sl, y.zhj,"
                + " y.ZE AS zje FROM TBYdxm y JOIN TBSpxx s ON s.P_ID = y.P_ID WHERE y.id = ? AND y.zt = 1 ORDER BY y.Auto_ID",
                orderNo);
    }

    /** Order ? goes back into operator ?'s cart; its held header is removed. */
    public static QueryInfo finishWorkOrder(String czy, String orderNo) {
        return posSql("UPDATE TBYdxm SET zt = 0, U_Name = ? WHERE id = ? AND zt = 1; DELETE FROM TBDj WHERE id = ? AND zt = 10",
                czy, orderNo, orderNo);
    }

    public static QueryInfo queryWorkOrderItems(String orderNo) {
        return posSql("SELECT Auto_ID, id, P_ID, T_P_Tm, T_P_Unit, U_Name, bz, SL, Part_SL, DJ, ZE, dzl, sptj FROM TBYdxm"
                + " WHERE id = ? AND zt = 0 ORDER BY Auto_ID", orderNo);
    }

    /** POS sales (LS numbers) of operator ? in a time range. */
    private static final String POS_SALES = " FROM TBDj d WHERE d.zt = 4 AND d.id LIKE 'LS%' AND d.U_Name = ?"
            + " AND d.Date_Time BETWEEN ? AND ?";

    /** POS sales of operator ? from ? to ?, with order number like ? ('' all). */
    public static QueryInfo selectSalesOrders(String start, String end, String czy, String keyword) {
        return posSql("SELECT d.id, d.Date_Time, d.DW_ID AS C_id, d.DW_Name AS C_Name, d.W_Name, d.Personnel_Name, d.YS_je,"
                + " d.SS_je, d.YH_je, d.FK_Xj, d.FK_Czk, d.FK_Xyk, d.FK_Djq, d.otherPay1, d.otherPayMoney1, d.otherPay2,"
                + " d.otherPayMoney2, d.bz, d.Dj_zt" + POS_SALES + " AND (? = '' OR d.id LIKE ?) ORDER BY d.Date_Time DESC, d.id DESC",
                czy, start, end, keyword, "%" + keyword + "%");
    }

    /** Quantity and amount sold per product, of order or product ? and category ? ('' all). */
    public static QueryInfo selectSalesGoodsSummary(String start, String end, String czy, String keyword, String category) {
        return posSql("SELECT m.P_ID, s.P_Name, f.NoteName, s.P_Tm AS p_tm, SUM(m.sl) AS xssl, SUM(m.zje) AS xsje"
                + " FROM TBDjmx m JOIN TBSpxx s ON s.P_ID = m.P_ID LEFT JOIN TBSpfl f ON f.Child_Num = s.Child_Num"
                + " WHERE m.id IN (SELECT d.id" + POS_SALES + ") AND (? = '' OR m.id = ? OR m.P_ID = ?)"
                + " AND (? = '' OR s.Child_Num LIKE ?) GROUP BY m.P_ID, s.P_Name, f.NoteName, s.P_Tm ORDER BY m.P_ID",
                czy, start, end, keyword, keyword, keyword, category, category + "%");
    }

    /** Every line sold, of order or product ? and category ? ('' all). */
    public static QueryInfo selectSalesGoodsFlow(String start, String end, String czy, String keyword, String category) {
        return posSql("SELECT d.id, d.zt AS Zt, d.ztsm AS Ztsm, d.Date_Time, d.DW_ID AS DW_id, d.DW_Name, d.W_Name, d.U_Name,"
                + " d.Personnel_Name, m.P_ID, s.P_Name, s.P_Tm AS p_tm, m.T_P_Tm, m.T_P_Unit, s.P_RetailPrice, m.dj AS Dj, m.dzl,"
                + " m.zhj, m.sl, m.zje FROM TBDjmx m JOIN TBDj d ON d.id = m.id JOIN TBSpxx s ON s.P_ID = m.P_ID"
                + " WHERE d.zt = 4 AND d.id LIKE 'LS%' AND d.U_Name = ? AND d.Date_Time BETWEEN ? AND ?"
                + " AND (? = '' OR m.id = ? OR m.P_ID = ?) AND (? = '' OR s.Child_Num LIKE ?)"
                + " ORDER BY d.Date_Time DESC, m.Auto_ID", czy, start, end, keyword, keyword, keyword, category, category + "%");
    }

    /** Product categories. */
    public static QueryInfo selectGoodsCategories() {
        return posSql("SELECT Child_Num, Father_Num, NoteName FROM TBSpfl WHERE FileType = 0 ORDER BY Child_Num");
    }

    /** The goods types of the scheme in force, with what buying over BuyFullMoneyOrNum gives (AddSubMoney). */
    private static final String POS_SCHEME_TYPES = " FROM TBCxfalx l JOIN TBCxfa f ON f.SchemeId = l.SchemeId"
            + " AND f.SchemeIsUse = '1'";

    public static QueryInfo selectScheme() {
        return selectPromotion();
    }

    /** 满M减: what the highest tier reached by amount ? takes off. */
    public static QueryInfo selectPromotePreDecM(String amount) {
        return posSql("SELECT TOP 1 l.AddSubMoney AS PromotePre" + POS_SCHEME_TYPES
                + " WHERE l.BuyFullMoneyOrNum <= CAST(? AS DECIMAL(18,2)) ORDER BY l.BuyFullMoneyOrNum DESC", amount);
    }

    /** 每满M减: the highest tier reached by amount ?, taken off once per full M. */
    public static QueryInfo selectPromotePreDecFM(String amount) {
        return posSql("SELECT TOP 1 FLOOR(CAST(? AS DECIMAL(18,2)) / l.BuyFullMoneyOrNum) * l.AddSubMoney AS PromotePre"
                + POS_SCHEME_TYPES + " WHERE l.BuyFullMoneyOrNum > 0 AND l.BuyFullMoneyOrNum <= CAST(? AS DECIMAL(18,2))"
                + " ORDER BY l.BuyFullMoneyOrNum DESC", amount, amount);
    }

    /** 满M送: the gift types that amount ? reaches and operator ? has not picked a gift of yet. */
    public static QueryInfo selectGiftItemsM(String amount, String czy) {
        return posSql("SELECT l.GoodsTypeId, l.GoodsTypeName, l.BuyFullMoneyOrNum, CAST(? AS DECIMAL(18,2)) AS SaleTotal,"
                + " l.AddSubMoney" + POS_SCHEME_TYPES + " WHERE l.BuyFullMoneyOrNum <= CAST(? AS DECIMAL(18,2))"
                + " AND NOT EXISTS (SELECT 1 FROM " + posTable("Yssp", czy) + " y WHERE y.goodsType = l.GoodsTypeId)"
                + " ORDER BY l.BuyFullMoneyOrNum", amount, amount);
    }

    /** 满N送: the gift types that the quantity in operator ?'s cart reaches and that have no gift picked yet. */
    public static QueryInfo selectGiftItemsN(String amount, String czy) {
        return posSql("SELECT l.GoodsTypeId, l.GoodsTypeName, l.BuyFullMoneyOrNum, t.SaleTotal, l.AddSubMoney" + POS_SCHEME_TYPES
                + " CROSS JOIN (SELECT ISNULL(SUM(SL), 0) AS SaleTotal FROM TBYdxm WHERE U_Name = ? AND zt = 0 AND id LIKE 'LS%') t"
                + " WHERE l.BuyFullMoneyOrNum <= t.SaleTotal"
                + " AND NOT EXISTS (SELECT 1 FROM " + posTable("Yssp", czy) + " y WHERE y.goodsType = l.GoodsTypeId)"
                + " ORDER BY l.BuyFullMoneyOrNum", czy);
    }

    /** A gift picked by operator ?: goods type, goods, name, quantity, the price it costs, state. */
    public static QueryInfo insertYsspItem(String czy, String goodsType, String goodsId, String goodsName,
                                           BigDecimal quantity, BigDecimal money, int state) {
        return posSql("INSERT INTO " + posTable("Yssp", czy) + " (goodsType, spId, spName, spSl, spMoney, zt) VALUES (?, ?, ?, ?, ?, ?)",
                goodsType, goodsId, goodsName, quantity, money, state);
    }

    public static QueryInfo selectYsspItems(String czy, int state) {
        return posSql("SELECT id, goodsType, spId, spName, spMoney, spSl FROM " + posTable("Yssp", czy) + " WHERE zt = ? ORDER BY id",
                state);
    }

    public static QueryInfo deleteYsspItem(String czy, Integer id) {
        return posSql("DELETE FROM " + posTable("Yssp", czy) + " WHERE id = ?", id);
    }

    /** The goods the scheme in force can give. */
    public static QueryInfo selectSendItems() {
        return posSql("SELECT k.Id, k.SchemeId, k.GoodsId, k.GoodsName, k.SendGoodsNum FROM TBCxfaKssp k"
                + " JOIN TBCxfa f ON f.SchemeId = k.SchemeId AND f.SchemeIsUse = '1' ORDER BY k.Id");
    }

    public static QueryInfo selectGoodsInfo(String productId) {
        return posSql("SELECT * FROM TBSpxx WHERE P_ID = ?", productId);
    }

    /**
     * A gift line in operator ?'s open cart: product, price, quantity, mark, unit, barcode (the bill
     * amount and the list price are not kept on the line).
     */
    public static QueryInfo insertSendRecord(String amount, String productId, BigDecimal money, BigDecimal listPrice,
                                             BigDecimal quantity, String czy, BigDecimal stock, String mark, String unit,
                                             String barcode, boolean special) {
        return posSql("INSERT INTO TBYdxm (id, zt, U_Name, P_ID, T_P_Unit, T_P_Tm, DJ, SL, dzl, zdzk, zhj, ZE, bz, Part_SL, sptj)"
                + " SELECT MAX(id), 0, ?, ?, ?, ?, ?, ?, 1, 1, ?, ?, ?, ?, ? FROM TBYdxm"
                + " WHERE U_Name = ? AND zt = 0 AND id LIKE 'LS%'", czy, productId, unit, barcode, money, quantity, money,
                money.multiply(quantity).setScale(2, RoundingMode.HALF_UP), mark, stock, special, czy);
    }

    /** The gifts operator ? picked are in the cart now. */
    public static QueryInfo clearSendRecords(String czy) {
        return posSql("DELETE FROM " + posTable("Yssp", czy));
    }

    /** Discount detail of order ?: the tiers of the 满M减 scheme in force that its amount reaches. */
    public static QueryInfo decMDiscountItems(String orderNo) {
        return posSql("SELECT l.GoodsTypeName, l.BuyFullMoneyOrNum, l.AddSubMoney, t.SaleTotal" + POS_SCHEME_TYPES
                + " CROSS JOIN (SELECT ISNULL(SUM(ZE), 0) AS SaleTotal FROM TBYdxm WHERE id = ? AND zt = 0) t"
                + " WHERE l.BuyFullMoneyOrNum <= t.SaleTotal ORDER BY l.BuyFullMoneyOrNum DESC", orderNo);
    }

    /** Discount detail of order ? under 每满M减: each tier reached, taken off once per full M. */
    public static QueryInfo decFMDiscountItems(String orderNo) {
        return posSql("SELECT l.GoodsTypeName, l.BuyFullMoneyOrNum, FLOOR(t.SaleTotal / l.BuyFullMoneyOrNum) * l.AddSubMoney"
                + " AS AddSubMoney, t.SaleTotal" + POS_SCHEME_TYPES
                + " CROSS JOIN (SELECT ISNULL(SUM(ZE), 0) AS SaleTotal FROM TBYdxm WHERE id = ? AND zt = 0) t"
                + " WHERE l.BuyFullMoneyOrNum > 0 AND l.BuyFullMoneyOrNum <= t.SaleTotal ORDER BY l.BuyFullMoneyOrNum DESC", orderNo);
    }

    /** Payment methods besides the built-in ones. */
    public static QueryInfo queryPaymentMethods() {
        return posSql("SELECT Settlement FROM TBSettlement ORDER BY Settlement");
    }

    /** Order ? before it is paid (warehouse ?). */
    public static QueryInfo checkBill(String orderNo, String counter) {
        return posSql("SELECT id, W_Name FROM TBDj WHERE id = ? OR W_Name = ?", orderNo, counter);
    }

    public static QueryInfo checkBillItems(String orderNo) {
        return posSql("SELECT Auto_ID FROM TBYdxm WHERE id = ? AND zt = 0", orderNo);
    }

    /**
     * Header of a paid POS sale: type, type name, time, operator, counter, discount number,
     * settlement, remark, chain, order number (the two blank texts are not kept).
     */
    public static QueryInfo insertSaleRecord(String type, String typeName, String time, String czy, String counter,
                                             String discountNo, String settlement, String remark2, String remark,
                                             String remark3, String blank, String chainId, String orderNo) {
        return posSql("INSERT INTO TBDj (id, zt, ztsm, Date_Time, U_Name, W_Name, InvoiceNO, Settlement, bz, Chain_ID, Dj_zt)"
                + " VALUES (?, CAST(? AS INT), ?, ?, ?, ?, ?, ?, ?, ?, 0)", orderNo, type, typeName, time, czy, counter, discountNo,
                settlement, remark, chainId);
    }

    /**
     * The payment of POS sale ?: member card and name, amounts (total, paid, discount), the payment
     * breakdown text, cash, card, 银联余额, 银联交易, the two other payments and their amounts.
     */
    public static QueryInfo insertSaleBill(String orderNo, String time, String cardNo, String cardType, String counter,
                                           String memo, BigDecimal total, BigDecimal paid, BigDecimal discount, String remark,
                                           String typeName, Integer state, String settlement, BigDecimal received,
                                           String breakdown, String memo2, BigDecimal discount2, BigDecimal cash, BigDecimal card,
                                           BigDecimal credit, BigDecimal coupon, String czy, BigDecimal integral,
                                           String paymentCode, String drawer, Integer count, BigDecimal points,
                                           Integer details, String otherPay1, BigDecimal otherPayMoney1, String otherPay2,
                                           BigDecimal otherPayMoney2) {
        return posSql("UPDATE TBDj SET DW_ID = ?, DW_Name = ?, YS_je = ?, SS_je = ?, YH_je = ?, Settlement = ?, sm = ?, FK_Xj = ?,"
                + " FK_Czk = ?, FK_Xyk = ?, FK_Djq = ?, otherPay1 = ?, otherPayMoney1 = ?, otherPay2 = ?, otherPayMoney2 = ?,"
                + " Dj_zt = ? WHERE id = ?", cardNo, cardType, total, paid, discount, settlement, breakdown, cash, card, credit,
                coupon, otherPay1, otherPayMoney1, otherPay2, otherPayMoney2, state, orderNo);
    }

    /** The cart lines of POS sale ? become its sale lines. */
    public static QueryInfo finishBillItems(String orderNo) {
        return posSql("INSERT INTO TBDjmx (id, zt, P_ID, dj, sl, dzl, zhj, zje, T_P_Unit, T_P_Tm, W_Name, U_Name, bz)"
                + " SELECT y.id, 4, y.P_ID, y.DJ, y.SL, y.dzl, y.zhj, y.ZE, y.T_P_Unit, y.T_P_Tm, d.W_Name, y.U_Name, y.bz"
                + " FROM TBYdxm y JOIN TBDj d ON d.id = y.id WHERE y.id = ? AND y.zt = 0 ORDER BY y.Auto_ID", orderNo);
    }

    public static QueryInfo queryGoodsStock(String productId, String counter) {
        return selectStock(productId, counter);
    }

    /** Quantity ? (negative for a sale) into the stock of product ? at counter ?; price ? is not kept. */
    public static QueryInfo insertStockChange(String counter, String productId, BigDecimal quantity, BigDecimal price) {
        return posSql("UPDATE TBSpkc SET Part_SL = Part_SL + ? WHERE P_ID = ? AND W_Name = ?", quantity, productId, counter);
    }

    /** A paid cart line: price, stock after the sale, mark, quantity, package price. */
    public static QueryInfo updateMoveItem(BigDecimal price, BigDecimal stockAfter, String mark, BigDecimal quantity,
                                           BigDecimal quantity2, BigDecimal packagePrice, Integer autoId) {
        return posSql("UPDATE TBYdxm SET DJ = ?, Part_SL = ?, bz = ?, SL = ?, Tc_Money = ISNULL(?, 0) WHERE Auto_ID = ?",
                price, stockAfter, mark, quantity, packagePrice, autoId);
    }

    /** Points ? earned and card payment ? taken from the balance of member ?. */
    public static QueryInfo updateCardPoints(int points, String cardPayment, String memberNo) {
        return posSql("UPDATE TBHyxx SET hy_jf = hy_jf + ?, hy_kye = hy_kye - CAST(? AS DECIMAL(18,2)),"
                + " hy_xfje = hy_xfje + CAST(? AS DECIMAL(18,2)) WHERE Hy_Bh = ?", points, cardPayment, cardPayment, memberNo);
    }

    /** Points record of member ?: time, points, operator, text. */
    public static QueryInfo insertPointsRecord(String memberNo, String time, BigDecimal points, String czy, String text) {
        return posSql("INSERT INTO TBRz (Hy_id, rq, jf, U_Name, nr) VALUES (?, ?, ?, ?, ?)", memberNo, time, points, czy, text);
    }

    /** POS sale ? is paid: its lines leave the cart. */
    public static QueryInfo finishBill(String orderNo) {
        return posSql("UPDATE TBYdxm SET zt = 1 WHERE id = ? AND zt = 0; UPDATE TBDj SET Dj_zt = 1 WHERE id = ?", orderNo, orderNo);
    }

    /** Login log line: time, operator, text. Shared with the login screens. */
    public static QueryInfo insertLoginLog(String time, String czy, String text) {
        return posSql("INSERT INTO TBRz (rq, U_Name, nr) VALUES (?, ?, ?)", time, czy, text);
    }

    /** The stock ? now held by cart line ?. */
    public static QueryInfo updateWorkOrderItemStock(BigDecimal stock, Integer autoId) {
        return posSql("UPDATE TBYdxm SET Part_SL = ? WHERE Auto_ID = ?", stock, autoId);
    }



    /** 分页查询 */
    public static class PagedQuery {
    }

    /** 分页查询语句 */
    public static class PagedSqlBuilder {
    }

    /** 分页查询语句（手机行业） */
    public static class PagedSqlBuilder2 {
    }

    /** 报表语句 */
    public static class ReportSql {
    }

    /** 手机行业查询语句 */
    public static class SjQueries {
    }
}
