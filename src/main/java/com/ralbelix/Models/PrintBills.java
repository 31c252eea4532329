/*
 * Models a bill as plain data: a type string, a header block, a member block, a footer block, and
 * arrays of item rows and payment rows, each block a nested static class. Apart from the payment
 * amount, every value is a String, so callers format numbers and dates before setting them and
 * parse them after reading. No method computes or checks totals, and no call order is required;
 * any part left unset reads back as null.
 */
package com.ralbelix.Models;

/**
 * 打印账单
 */

public class PrintBills {

    /**
     * Stored as given; no method here branches on it.
     */
    private String type;
    /**
     * Each field shares its name with its nested type; Java reads the name as the field in
     * expressions and as the type in declarations, which is why the setters below compile with a
     * bare assignment.
     */
    private BillHeadParameter BillHeadParameter;
    private MemberInfo MemberInfo;
    private BillFootParameter BillFootParameter;
    /**
     * Arrays are kept by reference: the setter stores the caller's array and the getter returns
     * that same array, so later writes to its elements show up in the bill; both stay null, not
     * empty, until set.
     */
    private DetailParameter[] DetailParameter;
    private PayDetail[] PayDetail;

    public String getType() {
        return type;
    }

    public BillHeadParameter getBillHeadParameter() {
        return BillHeadParameter;
    }

    public MemberInfo getMemberInfo() {
        return MemberInfo;
    }

    public BillFootParameter getBillFootParameter() {
        return BillFootParameter;
    }

    public DetailParameter[] getDetailParameter() {
        return DetailParameter;
    }

    public PayDetail[] getPayDetail() {
        return PayDetail;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBillHeadParameter(BillHeadParameter billHeadParameter) {
        BillHeadParameter = billHeadParameter;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        MemberInfo = memberInfo;
    }

    public void setBillFootParameter(BillFootParameter billFootParameter) {
        BillFootParameter = billFootParameter;
    }

    public void setDetailParameter(DetailParameter[] detailParameter) {
        DetailParameter = detailParameter;
    }

    public void setPayDetail(PayDetail[] payDetail) {
        PayDetail = payDetail;
    }

    /**
     * One payment row; a bill can hold several, as the outer class keeps them in an array.
     */
    public static class PayDetail {
        /**
         * PayMethod : 现金
         * PayAmount : 60
         * PayExplain : 现金支付
         */

        private String PayMethod;
        /**
         * The only non-String value in the bill: a primitive float, so an unset amount reads as
         * 0.0 rather than null.
         */
        private float PayAmount;
        private String PayExplain;

        public String getPayMethod() {
            return PayMethod;
        }

        public float getPayAmount() {
            return PayAmount;
        }

        public String getPayExplain() {
            return PayExplain;
        }

        public void setPayMethod(String payMethod) {
            PayMethod = payMethod;
        }

        public void setPayAmount(float payAmount) {
            PayAmount = payAmount;
        }

        public void setPayExplain(String payExplain) {
            PayExplain = payExplain;
        }
    }

    /**
     * One item row; every value, prices and counts included, is text, so numbers must be turned
     * into strings before being set.
     */
    public static class DetailParameter {
        /**
         * ItemTypeName : 热菜
         * ItemName : 生炒羊肉
         * Practice :
         * UnitPrice : 10
         * Rate :
         * RatePrice : 60.0
         * Num : 6
         * Unit :
         * Sum : 60
         * GiveSign :
         * ReturnSign :
         * Discountamount :
         */

        private String ItemTypeName;
        private String ItemName;
        private String Practice;
        private String UnitPrice;
        private String Rate;
        private String RatePrice;
        private String Num;
        private String Unit;
        /**
         * Sum is set, never computed: in the sample values above 10 by 6 gives 60, but that holds
         * only if the caller builds the row that way.
         */
        private String Sum;
        private String GiveSign;
        private String ReturnSign;
        private String Discountamount;
        /**
         * Plain text like the other row fields; nothing derives it from Discountamount or
         * RatePrice.
         */
        private String Reducedprice;
        private String ItemTypeID;

        public String getItemTypeName() {
            return ItemTypeName;
        }

        public String getItemName() {
            return ItemName;
        }

        public String getPractice() {
            return Practice;
        }

        public String getUnitPrice() {
            return UnitPrice;
        }

        public String getRate() {
            return Rate;
        }

        public String getRatePrice() {
            return RatePrice;
        }

        public String getNum() {
            return Num;
        }

        public String getUnit() {
            return Unit;
        }

        public String getSum() {
            return Sum;
        }

        public String getGiveSign() {
            return GiveSign;
        }

        public String getReturnSign() {
            return ReturnSign;
        }

        public String getDiscountamount() {
            return Discountamount;
        }

        public String getItemTypeID() {
            return ItemTypeID;
        }

        public String getReducedprice() {
            return Reducedprice;
        }

        public void setItemTypeName(String itemTypeName) {
            ItemTypeName = itemTypeName;
        }

        public void setItemName(String itemName) {
            ItemName = itemName;
        }

        public void setPractice(String practice) {
            Practice = practice;
        }

        public void setUnitPrice(String unitPrice) {
            UnitPrice = unitPrice;
        }

        public void setRate(String rate) {
            Rate = rate;
        }

        public void setRatePrice(String ratePrice) {
            RatePrice = ratePrice;
        }

        public void setNum(String num) {
            Num = num;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }

        public void setSum(String sum) {
            Sum = sum;
        }

        public void setGiveSign(String giveSign) {
            GiveSign = giveSign;
        }

        public void setReturnSign(String returnSign) {
            ReturnSign = returnSign;
        }

        public void setDiscountamount(String discountamount) {
            Discountamount = discountamount;
        }

        public void setItemTypeID(String itemTypeID) {
            ItemTypeID = itemTypeID;
        }

        public void setReducedprice(String reducedprice) {
            Reducedprice = reducedprice;
        }
    }

    /**
     * Member block of the bill; balances and points are text, and the outer bill's MemberInfo
     * stays null unless it is set.
     */
    public static class MemberInfo {
        /**
         * MemName :
         * StoredPay :
         * Integral :
         */

        private String MemNO;
        private String MemName;
        private String StoredPay;
        private String Integral;
        /**
         * StoredValue and StoredPay are separate fields; no method ties one to the other.
         */
        private String StoredValue;

        public String getMemNO() {
            return MemNO;
        }

        public String getMemName() {
            return MemName;
        }

        public String getStoredPay() {
            return StoredPay;
        }

        public String getIntegral() {
            return Integral;
        }

        public String getStoredValue() {
            return StoredValue;
        }

        public void setMemNO(String memNO) {
            MemNO = memNO;
        }

        public void setMemName(String memName) {
            MemName = memName;
        }

        public void setStoredPay(String storedPay) {
            StoredPay = storedPay;
        }

        public void setIntegral(String integral) {
            Integral = integral;
        }

        public void setStoredValue(String storedValue) {
            StoredValue = storedValue;
        }
    }

    /**
     * Totals block; Total, Receivable, Discount and Debt are independent strings, so nothing here
     * keeps Receivable equal to Total minus Discount or holds any other relation between them.
     */
    public static class BillFootParameter {
        /**
         * Discount :
         * Debt :
         * Total : 60
         * Receivable : 60
         * Deposit :
         * DepositPayMethod :
         * Remark :
         */

        private String Discount;
        private String Debt;
        private String Total;
        private String Receivable;
        private String Deposit;
        private String DepositPayMethod;
        private String Remark;

        public String getDiscount() {
            return Discount;
        }

        public String getDebt() {
            return Debt;
        }

        public String getTotal() {
            return Total;
        }

        public String getReceivable() {
            return Receivable;
        }

        public String getDeposit() {
            return Deposit;
        }

        public String getDepositPayMethod() {
            return DepositPayMethod;
        }

        public String getRemark() {
            return Remark;
        }

        public void setDiscount(String discount) {
            Discount = discount;
        }

        public void setDebt(String debt) {
            Debt = debt;
        }

        public void setTotal(String total) {
            Total = total;
        }

        public void setReceivable(String receivable) {
            Receivable = receivable;
        }

        public void setDeposit(String deposit) {
            Deposit = deposit;
        }

        public void setDepositPayMethod(String depositPayMethod) {
            DepositPayMethod = depositPayMethod;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }
    }

    /**
     * Header block; BillNo, RoomNo, Peoples and LeaveTime are text, so their number and date-time
     * formats are whatever the caller supplies.
     */
    public static class BillHeadParameter {
        /**
         * ShopName :
         * BillNo : 2016110107580601
         * RoomNo : 3
         * Peoples : 3
         * Operator : 管理员
         * Waite :
         * LeaveTime : 2016-11-01 07:58:06
         */

        private String ShopName;
        private String BillNo;
        private String RoomNo;
        private String Peoples;
        private String Operator;
        private String Waite;
        private String LeaveTime;

        public String getShopName() {
            return ShopName;
        }

        public String getBillNo() {
            return BillNo;
        }

        public String getRoomNo() {
            return RoomNo;
        }

        public String getPeoples() {
            return Peoples;
        }

        public String getOperator() {
            return Operator;
        }

        public String getWaite() {
            return Waite;
        }

        public String getLeaveTime() {
            return LeaveTime;
        }

        public void setShopName(String shopName) {
            ShopName = shopName;
        }

        public void setBillNo(String billNo) {
            BillNo = billNo;
        }

        public void setRoomNo(String roomNo) {
            RoomNo = roomNo;
        }

        public void setPeoples(String peoples) {
            Peoples = peoples;
        }

        public void setOperator(String operator) {
            Operator = operator;
        }

        public void setWaite(String waite) {
            Waite = waite;
        }

        public void setLeaveTime(String leaveTime) {
            LeaveTime = leaveTime;
        }
    }
}
