-- The shop's SQL Server database: the tables and columns the app's statements use.
-- Screens add the tables and columns of their own statements. Dates are kept as text
-- 'yyyy-MM-dd HH:mm:ss', the form in which the app writes them.

-- Operators (Models/Czy). Permission strings hold one '0'/'1' per right; NULL grants all.
CREATE TABLE TBCzy (
    id VARCHAR(10) NOT NULL PRIMARY KEY,
    U_Name NVARCHAR(20) NOT NULL UNIQUE,
    U_Pass NVARCHAR(20) NOT NULL DEFAULT '',
    U_Ht VARCHAR(20),
    U_Qt VARCHAR(20),
    U_Setup VARCHAR(20),
    U_Purchase VARCHAR(15),
    U_Sale VARCHAR(20),
    U_Kc VARCHAR(10),
    U_Money VARCHAR(10),
    U_Other VARCHAR(12),
    U_POS VARCHAR(20),
    Chain_ID VARCHAR(10),
    Chain_Name NVARCHAR(50),
    maxRate VARCHAR(10)
);

-- The operator of the trial login (ActivityLogin): admin, empty password, id 01 (no discount limit).
INSERT INTO TBCzy (id, U_Name, U_Pass) VALUES ('01', 'admin', '');

-- Draft lines of bills being edited and of the POS cart (zt 0 = open); p_LoginClear clears an
-- operator's open lines.
CREATE TABLE TBYdxm (
    Auto_ID INT IDENTITY(1,1) PRIMARY KEY,
    id VARCHAR(30),
    zt INT NOT NULL DEFAULT 0,
    U_Name NVARCHAR(20)
);


-- ==== Start, login, main page and shortcuts ====



-- ==== Queries: purchases, sales, receivables, payables and stock ====

-- Staff, warehouses, suppliers, customers, product categories and products.
CREATE TABLE IF NOT EXISTS TBJbr (
    Personnel_Name NVARCHAR(20) NOT NULL PRIMARY KEY
);
CREATE TABLE IF NOT EXISTS TBCk (
    id INT NOT NULL PRIMARY KEY,
    W_Name NVARCHAR(50) NOT NULL UNIQUE
);
CREATE TABLE IF NOT EXISTS TBGhsxx (
    Provide_id VARCHAR(20) NOT NULL PRIMARY KEY,
    Provide_Name NVARCHAR(50) NOT NULL,
    Provide_Linkman NVARCHAR(20),
    Provide_Tel VARCHAR(30),
    Provide_Address NVARCHAR(100),
    Provide_Money DECIMAL(18,2) NOT NULL DEFAULT 0,
    yfk DECIMAL(18,2) NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS TBKhxx (
    C_ID VARCHAR(20) NOT NULL PRIMARY KEY,
    C_Name NVARCHAR(50) NOT NULL,
    C_Type VARCHAR(20),
    C_Personnel_Name NVARCHAR(20),
    C_Linkman NVARCHAR(20),
    C_Tel VARCHAR(30),
    C_Address NVARCHAR(100),
    C_Money DECIMAL(18,2) NOT NULL DEFAULT 0,
    yfk DECIMAL(18,2) NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS TBSpfl (
    Child_Num VARCHAR(20) NOT NULL PRIMARY KEY,
    Father_Num VARCHAR(20),
    NoteName NVARCHAR(50) NOT NULL,
    FileType INT NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS TBSpxx (
    P_ID VARCHAR(20) NOT NULL PRIMARY KEY,
    P_Name NVARCHAR(50) NOT NULL,
    P_Tm VARCHAR(30),
    P_Type NVARCHAR(50),
    P_Brand NVARCHAR(50),
    P_Unit NVARCHAR(10),
    P_A_Unit NVARCHAR(10),
    Unit_Connec_BZ NVARCHAR(20),
    Child_Num VARCHAR(20),
    hjwz NVARCHAR(20),
    P_RetailPrice DECIMAL(18,4) NOT NULL DEFAULT 0
);

-- Sizes (clothing) in their order.
CREATE TABLE IF NOT EXISTS TBCm (
    size_name NVARCHAR(20) NOT NULL PRIMARY KEY,
    px INT NOT NULL DEFAULT 0
);

-- Stock of each product in each warehouse: quantity and unit cost.
CREATE TABLE IF NOT EXISTS TBSpkc (
    id INT IDENTITY(1,1) PRIMARY KEY,
    P_ID VARCHAR(20) NOT NULL,
    W_Name NVARCHAR(50) NOT NULL,
    Part_SL DECIMAL(18,4) NOT NULL DEFAULT 0,
    Part_CB DECIMAL(18,4) NOT NULL DEFAULT 0,
    UNIQUE (P_ID, W_Name)
);

-- Bill headers. zt: 1 purchase order, 2 purchase, 3 purchase return, 4 sale, 5 sales return,
-- 6 sales order. DW_ID/DW_Name: the supplier or customer. Dj_zt: 1 settled, 2 pending.
CREATE TABLE IF NOT EXISTS TBDj (
    id VARCHAR(30) NOT NULL PRIMARY KEY,
    zt INT NOT NULL,
    ztsm NVARCHAR(20),
    Date_Time VARCHAR(19) NOT NULL,
    DW_ID VARCHAR(20),
    DW_Name NVARCHAR(50),
    W_Name NVARCHAR(50),
    Personnel_Name NVARCHAR(20),
    U_Name NVARCHAR(20),
    Settlement NVARCHAR(20),
    InvoiceNO VARCHAR(30),
    YS_je DECIMAL(18,2) NOT NULL DEFAULT 0,
    SS_je DECIMAL(18,2) NOT NULL DEFAULT 0,
    YH_je DECIMAL(18,2) NOT NULL DEFAULT 0,
    yfk DECIMAL(18,2) NOT NULL DEFAULT 0,
    yfk_je DECIMAL(18,2) NOT NULL DEFAULT 0,
    qk DECIMAL(18,2) NOT NULL DEFAULT 0,
    lr DECIMAL(18,2) NOT NULL DEFAULT 0,
    sm NVARCHAR(50),
    bz NVARCHAR(100),
    Dj_zt INT NOT NULL DEFAULT 1,
    HK_Date_Time VARCHAR(19),
    JhRQ VARCHAR(19),
    SaveZt NVARCHAR(10),
    yfje DECIMAL(18,2) NOT NULL DEFAULT 0,
    zsl DECIMAL(18,4) NOT NULL DEFAULT 0,
    zje DECIMAL(18,2) NOT NULL DEFAULT 0,
    dj_bz NVARCHAR(100),
    FK_Xj DECIMAL(18,2) NOT NULL DEFAULT 0,
    FK_Czk DECIMAL(18,2) NOT NULL DEFAULT 0,
    FK_Xyk DECIMAL(18,2) NOT NULL DEFAULT 0,
    FK_Djq DECIMAL(18,2) NOT NULL DEFAULT 0,
    otherPay1 NVARCHAR(20) NOT NULL DEFAULT '无',
    otherPay2 NVARCHAR(20) NOT NULL DEFAULT '无',
    otherPayMoney1 DECIMAL(18,2) NOT NULL DEFAULT 0,
    otherPayMoney2 DECIMAL(18,2) NOT NULL DEFAULT 0
);

-- Bill lines and stock movements (sl signed: + in, - out; KC_sl the stock after).
CREATE TABLE IF NOT EXISTS TBDjmx (
    Auto_ID INT IDENTITY(1,1) PRIMARY KEY,
    id VARCHAR(30) NOT NULL,
    zt INT,
    ztsm NVARCHAR(20),
    P_ID VARCHAR(20),
    dj DECIMAL(18,4) NOT NULL DEFAULT 0,
    sl DECIMAL(18,4) NOT NULL DEFAULT 0,
    dzl DECIMAL(18,4) NOT NULL DEFAULT 1,
    zje DECIMAL(18,2) NOT NULL DEFAULT 0,
    Cb DECIMAL(18,4) NOT NULL DEFAULT 0,
    KC_sl DECIMAL(18,4) NOT NULL DEFAULT 0,
    Date_Time VARCHAR(19),
    W_Name NVARCHAR(50),
    DW_Name NVARCHAR(50),
    U_Name NVARCHAR(20),
    Personnel_Name NVARCHAR(20),
    Settlement NVARCHAR(20),
    T_P_Unit NVARCHAR(10),
    Color_Name NVARCHAR(20),
    Size_Name NVARCHAR(20),
    Emei VARCHAR(30),
    MobileConfig NVARCHAR(50),
    BatchNo VARCHAR(30),
    Useful_Life VARCHAR(19),
    bz NVARCHAR(100)
);



-- ==== Queries: stock alert, member consumption, rankings and business reports ====



-- ==== Purchase bills and purchase returns ====



-- ==== Sales bills, sales returns and receipts ====



-- ==== POS front desk ====



-- ==== Industry groups: phones, pharmacy, clothing ====



-- ==== Industry group: car repair ====

