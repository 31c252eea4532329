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



-- ==== Queries: stock alert, member consumption, rankings and business reports ====



-- ==== Purchase bills and purchase returns ====



-- ==== Sales bills, sales returns and receipts ====



-- ==== POS front desk ====



-- ==== Industry groups: phones, pharmacy, clothing ====

-- Products: the columns the phone and pharmacy queries read.
CREATE TABLE IF NOT EXISTS TBSpxx (
    P_ID VARCHAR(20) NOT NULL PRIMARY KEY,
    P_Name NVARCHAR(50) NOT NULL
);
ALTER TABLE TBSpxx ADD COLUMN IF NOT EXISTS P_NameShort NVARCHAR(20);
ALTER TABLE TBSpxx ADD COLUMN IF NOT EXISTS P_Type NVARCHAR(50);
ALTER TABLE TBSpxx ADD COLUMN IF NOT EXISTS P_Brand NVARCHAR(50);
ALTER TABLE TBSpxx ADD COLUMN IF NOT EXISTS P_Unit NVARCHAR(10);
ALTER TABLE TBSpxx ADD COLUMN IF NOT EXISTS P_Specifications NVARCHAR(50);
ALTER TABLE TBSpxx ADD COLUMN IF NOT EXISTS P_Address NVARCHAR(50);
ALTER TABLE TBSpxx ADD COLUMN IF NOT EXISTS P_Useful_Life INT;

-- Warehouses.
CREATE TABLE IF NOT EXISTS TBCk (
    id INT NOT NULL PRIMARY KEY,
    W_Name NVARCHAR(50) NOT NULL UNIQUE
);

-- Bill headers (zt 2 purchase, 4 sale): the columns the expiry and warranty queries read.
CREATE TABLE IF NOT EXISTS TBDj (
    id VARCHAR(30) NOT NULL PRIMARY KEY,
    zt INT NOT NULL
);
ALTER TABLE TBDj ADD COLUMN IF NOT EXISTS Date_Time VARCHAR(19);
ALTER TABLE TBDj ADD COLUMN IF NOT EXISTS W_Name NVARCHAR(50);

-- Bill lines and stock movements: of a phone its serial number (Emei), colour and configuration,
-- its cost, price (dj) and retail price (sj), the stock after the movement (KC_sl); of a batch
-- (pharmacy) or a sold phone its expiry or warranty end date (Useful_Life, yyyy-MM-dd).
CREATE TABLE IF NOT EXISTS TBDjmx (
    Auto_ID INT IDENTITY(1,1) PRIMARY KEY,
    id VARCHAR(30) NOT NULL
);
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS zt INT;
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS ztsm NVARCHAR(20);
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS P_ID VARCHAR(20);
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS dj DECIMAL(18,4) NOT NULL DEFAULT 0;
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS sl DECIMAL(18,4) NOT NULL DEFAULT 0;
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS dzl DECIMAL(18,4) NOT NULL DEFAULT 1;
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS zje DECIMAL(18,2) NOT NULL DEFAULT 0;
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS Cb DECIMAL(18,4) NOT NULL DEFAULT 0;
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS sj DECIMAL(18,4) NOT NULL DEFAULT 0;
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS KC_sl DECIMAL(18,4) NOT NULL DEFAULT 0;
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS Date_Time VARCHAR(19);
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS W_Name NVARCHAR(50);
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS DW_Name NVARCHAR(50);
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS U_Name NVARCHAR(20);
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS Personnel_Name NVARCHAR(20);
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS T_P_Unit NVARCHAR(10);
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS Color_Name NVARCHAR(20);
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS Emei VARCHAR(30);
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS MobileConfig NVARCHAR(50);
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS BatchNo VARCHAR(30);
ALTER TABLE TBDjmx ADD COLUMN IF NOT EXISTS Useful_Life VARCHAR(19);

-- Phone repair records: the phone (Spid = P_ID, serial number Emei), its owner, when it was
-- registered (AddDate) and sold, the repair date, note and state.
CREATE TABLE IF NOT EXISTS TBWxjl (
    id INT IDENTITY(1,1) PRIMARY KEY,
    Spid VARCHAR(20),
    Emei VARCHAR(30),
    ColorName NVARCHAR(20),
    CusName NVARCHAR(50),
    LinkName NVARCHAR(20),
    LinkTel VARCHAR(30),
    AddDate VARCHAR(19),
    saleDate VARCHAR(19),
    UserName NVARCHAR(20),
    WX_Date VARCHAR(19),
    WX_BZ NVARCHAR(100),
    WX_ZT NVARCHAR(20)
);



-- ==== Industry group: car repair ====

