/*
 * An operator record: name, password, chain store, discount ratio and six permission strings. The
 * permission strings hold one character per permission. It is stored locally as a whole object
 * under the key "CzyInfo" through SpUtils, with getLocal and saveLocal. The login user name is
 * read from a separate "LoginInfo" store. The getU_*Map methods turn four of the strings into maps
 * of permission key to Boolean, using position as the key. The key names are the same as the
 * boolean field names of the CzyQx* classes, in the same order.
 */
package com.ralbelix.Models;

import android.content.Context;
import android.text.TextUtils;

import com.ralbelix.util.NumberFormatUtil;
import com.ralbelix.util.SpUtils;

import java.util.HashMap;

/**
 * 操作员实体类
 */
public class Czy {
	/**
	 * getId turns a null id into "", but getU_Name returns U_Name as stored, null included.
	 */
	private String id; // 编号
	private String U_Name; // 名称
	private String U_Pass; // 密码
	private String U_Ht;
	private String U_Qt;
	private String U_Setup;// 权限-系统设置
	private String U_Purchase;// 权限-商品进货
	private String U_Sale;// 权限-商品销售
	private String U_Kc;// 权限-库存管理
	private String U_Money;
	private String U_Other;
	private String U_POS;

	private String Chain_ID; // 连锁店
	private String Chain_Name; // 连锁店名称

	/**
	 * Kept as the raw string. Only getMaxRate applies the empty default and formatting, so
	 * toString shows the raw value.
	 */
	private String maxRate;// 打折比

    /**
     * 用户缓存-加载方法
     */
    public static Czy getLocal(Context c) {
        // The key must match the one saveLocal writes. Both use "CzyInfo", and renaming one alone
        // would leave the other looking at a different entry.
        Czy czy = (Czy) SpUtils.getObject(c, "CzyInfo", Czy.class);
        return czy;
    }

    public static void saveLocal(Context c, Czy czy) {
        SpUtils.putObject(c, "CzyInfo", czy);
    }
	/**
	 * 获取当前登陆的操作员名称
     */
	public static String getLocalCzyName(Context c){
		// Read from a different store ("LoginInfo" / "LoginUser") than the cached Czy object, with
		// "" as the default. It is not taken from getLocal(c).getU_Name().
		String czyName = (String) SpUtils.getValue(c,"LoginInfo","LoginUser","");
		return czyName;
	}
	public String getId() {
		return id == null ? "" : id;
	}

	public String getU_Name() {
		return U_Name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setU_Name(String u_Name) {
		U_Name = u_Name;
	}

	public String getU_Pass() {
		// Null becomes "", so callers can compare the password without a null check.
		return U_Pass == null ? "" : U_Pass;
	}

	public void setU_Pass(String u_Pass) {
		U_Pass = u_Pass;
	}

	public String getU_Ht() {
		return U_Ht;
	}

	public void setU_Ht(String u_Ht) {
		U_Ht = u_Ht;
	}

	public String getU_Qt() {
		return U_Qt;
	}

	public void setU_Qt(String u_Qt) {
		U_Qt = u_Qt;
	}

	public String getU_Setup() {
		return U_Setup;
	}

	public void setU_Setup(String u_Setup) {
		U_Setup = u_Setup;
	}

	public String getU_Purchase() {
		return U_Purchase;
	}

	/**
	 * Position i of U_Purchase decides key i. A '1' gives true and any other character gives
	 * false. For example, "101" yields tj_jhd=true, jh_xgjhj=false and tj_thd=true. The other
	 * twelve keys are then absent, so map.get returns null for them rather than false. Characters
	 * past index 14 match no branch and are ignored. An empty string yields an empty map.
	 */
	public HashMap<String, Boolean> getU_PurchaseMap() {
		// The default of fifteen '1's is written back into the field. After this call,
		// getU_Purchase and toString report that default instead of null.
		if (U_Purchase == null)
			U_Purchase = "111111111111111";
		HashMap<String, Boolean> map = new HashMap<String, Boolean>();
		for (int i = 0; i < U_Purchase.length(); i++) {
			// Compares the single character as a String. Only the exact character '1' counts as
			// granted.
			Boolean hasPermission = String.valueOf(U_Purchase.charAt(i)).equals(
					"1");
			if (i == 0) {
				map.put("tj_jhd", hasPermission);
			}
			if (i == 1) {
				map.put("jh_xgjhj", hasPermission);
			}
			if (i == 2) {
				map.put("tj_thd", hasPermission);
			}
			if (i == 3) {
				map.put("th_xgthj", hasPermission);
			}
			if (i == 4) {
				map.put("cx_jth", hasPermission);
			}
			if (i == 5) {
				map.put("cx_fkfx", hasPermission);
			}
			if (i == 6) {
				map.put("tj_fkd", hasPermission);
			}
			if (i == 7) {
				map.put("bc_jhd", hasPermission);
			}
			if (i == 8) {
				map.put("xz_lsjhd", hasPermission);
			}
			if (i == 9) {
				map.put("bc_thd", hasPermission);
			}
			if (i == 10) {
				map.put("xz_lsthd", hasPermission);
			}
			if (i == 11) {
				map.put("tj_cgdd", hasPermission);
			}
			if (i == 12) {
				map.put("xg_sc_cgdd", hasPermission);
			}
			if (i == 13) {
				map.put("jh_drdd", hasPermission);
			}
			if (i == 14) {
				map.put("cx_cgdd", hasPermission);
			}

		}
		return map;
	}

	public void setU_Purchase(String u_Purchase) {
		U_Purchase = u_Purchase;
	}

	public String getU_Sale() {
		return U_Sale;
	}

	/**
	 * Same decoding as getU_PurchaseMap, over twenty positions (0–19). Shorter strings leave the
	 * trailing keys absent, and characters past index 19 are ignored.
	 */
	public HashMap<String, Boolean> getU_SaleMap() {
		// The default of twenty '1's is stored back into U_Sale, as in the purchase map.
		if (U_Sale == null)
			U_Sale = "11111111111111111111";
		HashMap<String, Boolean> map = new HashMap<String, Boolean>();
		for (int i = 0; i < U_Sale.length(); i++) {
			Boolean hasPermission = String.valueOf(U_Sale.charAt(i)).equals(
					"1");
			if (i == 0) {
				map.put("tj_xsd", hasPermission);
			}
			if (i == 1) {
				map.put("xs_xgxsj", hasPermission);
			}
			if (i == 2) {
				map.put("tj_xsthd", hasPermission);
			}
			if (i == 3) {
				// This key name is also used at index 3 of getU_PurchaseMap. The two maps are
				// separate objects, so the values do not collide.
				map.put("th_xgthj", hasPermission);
			}
			if (i == 4) {
				map.put("cx_xs", hasPermission);
			}
			if (i == 5) {
				map.put("cx_skfx", hasPermission);
			}
			if (i == 6) {
				map.put("tj_skd", hasPermission);
			}
			if (i == 7) {
				map.put("cx_ygtctj", hasPermission);
			}
			if (i == 8) {
				map.put("bc_xsd", hasPermission);
			}
			if (i == 9) {
				map.put("xz_lsxsd", hasPermission);
			}
			if (i == 10) {
				map.put("bc_xsthd", hasPermission);
			}
			if (i == 11) {
				map.put("xz_lsxsthd", hasPermission);
			}
			if (i == 12) {
				map.put("xs_hh", hasPermission);
			}
			if (i == 13) {
				map.put("xs_hh_xgdj", hasPermission);
			}
			if (i == 14) {
				map.put("tj_xsdd", hasPermission);
			}
			if (i == 15) {
				map.put("xg_sc_xsdd", hasPermission);
			}
			if (i == 16) {
				map.put("xs_drdd", hasPermission);
			}
			if (i == 17) {
				map.put("cx_xsdd", hasPermission);
			}
			if (i == 18) {
				map.put("fjz", hasPermission);
			}
			if (i == 19) {
				map.put("cxfa", hasPermission);
			}

		}
		return map;
	}

	public void setU_Sale(String u_Sale) {
		U_Sale = u_Sale;
	}

	public String getU_Kc() {
		return U_Kc;
	}

	/**
	 * Decodes U_Kc over ten positions (0–9). A null string is first replaced by, and stored as,
	 * ten '1's.
	 */
	public HashMap<String, Boolean> getU_KcMap() {
		if (U_Kc == null)
			U_Kc = "1111111111";
		HashMap<String, Boolean> map = new HashMap<String, Boolean>();
		for (int i = 0; i < U_Kc.length(); i++) {
			Boolean hasPermission = String.valueOf(U_Kc.charAt(i)).equals("1");
			if (i == 0) {
				map.put("tj_kcdb", hasPermission);
			}
			if (i == 1) {
				map.put("tj_spbs", hasPermission);
			}
			if (i == 2) {
				map.put("tj_spby", hasPermission);
			}
			if (i == 3) {
				map.put("lr_kcpd", hasPermission);
			}
			if (i == 4) {
				map.put("pd_xzkc", hasPermission);
			}
			if (i == 5) {
				map.put("cx_dbd", hasPermission);
			}
			if (i == 6) {
				map.put("cx_bsby", hasPermission);
			}
			if (i == 7) {
				map.put("cx_kcbj", hasPermission);
			}
			if (i == 8) {
				map.put("cfsp", hasPermission);
			}
			if (i == 9) {
				map.put("kbsp", hasPermission);
			}

		}
		return map;
	}

	public void setU_Kc(String u_Kc) {
		U_Kc = u_Kc;
	}

	public String getU_Money() {
		return U_Money;
	}

	/**
	 * Decodes U_Money over ten positions (0–9) in the same way. A null string is replaced and
	 * stored as ten '1's.
	 */
	public HashMap<String, Boolean> getU_MoneyMap() {
		if (U_Money == null)
			U_Money = "1111111111";
		HashMap<String, Boolean> map = new HashMap<String, Boolean>();
		for (int i = 0; i < U_Money.length(); i++) {
			Boolean hasPermission = String.valueOf(U_Money.charAt(i)).equals(
					"1");
			if (i == 0) {
				map.put("fy_zccz", hasPermission);
			}
			if (i == 1) {
				map.put("qt_sycz", hasPermission);
			}
			if (i == 2) {
				map.put("xj_yhcz", hasPermission);
			}
			if (i == 3) {
				map.put("cx_jyqk", hasPermission);
			}
			if (i == 4) {
				map.put("xg_fyzc", hasPermission);
			}
			if (i == 5) {
				map.put("sc_fyzc", hasPermission);
			}
			if (i == 6) {
				map.put("xg_qtsr", hasPermission);
			}
			if (i == 7) {
				map.put("sc_qtsr", hasPermission);
			}
			if (i == 8) {
				map.put("xg_crk", hasPermission);
			}
			if (i == 9) {
				map.put("sc_crk", hasPermission);
			}

		}
		return map;
	}

	public void setU_Money(String u_Money) {
		U_Money = u_Money;
	}

	public String getU_Other() {
		return U_Other;
	}

	/**
	 * Decodes U_Other over twelve positions (0–11). A null string is replaced and stored as twelve
	 * '1's.
	 */
	public HashMap<String, Boolean> getU_OtherMap() {
		if (U_Other == null)
			U_Other = "111111111111";
		HashMap<String, Boolean> map = new HashMap<String, Boolean>();
		for (int i = 0; i < U_Other.length(); i++) {
			Boolean hasPermission = String.valueOf(U_Other.charAt(i)).equals(
					"1");
			if (i == 0) {
				map.put("jy_lccx", hasPermission);
			}
			if (i == 1) {
				map.put("hcdj", hasPermission);
			}
			if (i == 2) {
				map.put("cx_kczk", hasPermission);
			}
			if (i == 3) {
				map.put("dc_dy_kcxx", hasPermission);
			}
			if (i == 4) {
				map.put("tz_spjj", hasPermission);
			}
			if (i == 5) {
				map.put("cx_yybb", hasPermission);
			}
			if (i == 6) {
				map.put("dc_ydyybb", hasPermission);
			}
			if (i == 7) {
				map.put("xs_phcx", hasPermission);
			}
			if (i == 8) {
				map.put("sz_bg_xsl", hasPermission);
			}
			if (i == 9) {
				map.put("hyjftj", hasPermission);
			}
			if (i == 10) {
				map.put("hyxftj", hasPermission);
			}
			if (i == 11) {
				map.put("sptj", hasPermission);
			}

		}
		return map;
	}

	public void setU_Other(String u_Other) {
		U_Other = u_Other;
	}

	public String getU_POS() {
		return U_POS;
	}

	public void setU_POS(String u_POS) {
		U_POS = u_POS;
	}

	public String getChain_ID() {
		return Chain_ID;
	}

	public void setChain_ID(String chain_ID) {
		Chain_ID = chain_ID;
	}

	public String getChain_Name() {
		return Chain_Name;
	}

	public void setChain_Name(String chain_Name) {
		Chain_Name = chain_Name;
	}

	/**
	 * Prints the fields directly rather than through the getters. Nulls appear as "null", and
	 * maxRate appears unformatted.
	 */
	public String toString() {
		return (" 编号=" + id + " 名称=" + U_Name + " 密码=" + U_Pass + " U_Ht="
				+ U_Ht + " U_Qt=" + U_Qt + " 权限-系统设置=" + U_Setup + " 权限-商品进货="
				+ U_Purchase + " 权限-商品销售=" + U_Sale + " 权限-库存管理=" + U_Kc
				+ " 权限-财务管理=" + U_Money + " 权限-其他操作=" + U_Other + " 权限-其他操作="
				+ U_POS + " 连锁店=" + Chain_ID + " 连锁店名称=" + Chain_Name+" 打折比="+maxRate);
	}

    public String getMaxRate() {
        // TextUtils.isEmpty treats both null and "" as empty, and either gives "1". Any other
        // value is passed to NumberFormatUtil.formatDecimalOrZero.
        return TextUtils.isEmpty(maxRate)?"1": NumberFormatUtil.formatDecimalOrZero(maxRate);
    }

    public void setMaxRate(String maxRate) {
        this.maxRate = maxRate;
    }
}
