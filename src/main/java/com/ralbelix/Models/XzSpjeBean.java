/*
 * Pairs a title with a value that is reformatted on read.
 */
package com.ralbelix.Models;

import com.ralbelix.util.NumberFormatUtil;

public class XzSpjeBean {
	private String jg;
	private String title;

	public static XzSpjeBean getInstance(String title,String jg){
		XzSpjeBean b = new XzSpjeBean();
		b.setTitle(title);
		b.setJg(jg);
		return b;
	}
	public String getJg() {
		// An unset value reads as "0.00"; otherwise the stored text goes through
		// NumberFormatUtil.formatTwoDecimals on every call.
		if(jg == null){
			return "0.00";
		}
		return  NumberFormatUtil.formatTwoDecimals(jg);
	}
	public String getTitle() {
		return title;
	}
	public void setJg(String jg) {
		this.jg = jg;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
