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



-- ==== Industry group: car repair ====

