/*
 * Holds one record as twenty-four String fields behind plain getters and setters, with no logic
 * between them. Each setter stores exactly the reference it is given, and each getter returns it
 * unchanged. Because every field is a String, nothing here checks that any value parses as a
 * number or a date, so callers own all conversion. The class implements Serializable and all its
 * fields are Strings, so a whole instance can go through Java object serialization.
 */
package com.ralbelix.Models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or renaming a member changes that value, and instances serialized before the change
 * then fail to deserialize. No constructor is written, so the compiler supplies a public
 * no-argument one and every field starts as null.
 */
public class CxXthdBean implements Serializable{
	
	/**
	 * Field names start with an uppercase letter while setter parameters start lowercase. Java is
	 * case-sensitive, so these are different identifiers, and that is what lets the setters assign
	 * without writing this.
	 */
	private String Xthd_Bz;
	private String Xthd_CkName;
	private String Xthd_DateTime;
	private String Xthd_Djzt;
	private String Xthd_FKCzk;
	private String Xthd_FKDjq;
	private String Xthd_FKXj;
	private String Xthd_FP;
	private String Xthd_FkXyk;
	private String Xthd_Fkfs;
	private String Xthd_ID;
	private String Xthd_Jsr;
	private String Xthd_KhID;
	private String Xthd_KhName;
	private String Xthd_Lr;
	private String Xthd_Qkje;
	private String Xthd_Qtfk1;
	private String Xthd_Qtfk2;
	private String Xthd_Qtfkje1;
	private String Xthd_Qtfkje2;
	private String Xthd_Ssje;
	private String Xthd_Yfkje;
	private String Xthd_Yhje;
	private String Xthd_Ysje;

	/**
	 * A getter returns null for any field whose setter was never called, so callers must expect
	 * null rather than an empty string.
	 */
	public String getXthd_Bz() {
		return Xthd_Bz;
	}
	public String getXthd_CkName() {
		return Xthd_CkName;
	}
	public String getXthd_DateTime() {
		return Xthd_DateTime;
	}
	public String getXthd_Djzt() {
		return Xthd_Djzt;
	}
	public String getXthd_FKCzk() {
		return Xthd_FKCzk;
	}
	public String getXthd_FKDjq() {
		return Xthd_FKDjq;
	}
	public String getXthd_FKXj() {
		return Xthd_FKXj;
	}
	public String getXthd_FP() {
		return Xthd_FP;
	}
	public String getXthd_FkXyk() {
		return Xthd_FkXyk;
	}
	public String getXthd_Fkfs() {
		return Xthd_Fkfs;
	}
	public String getXthd_ID() {
		return Xthd_ID;
	}
	public String getXthd_Jsr() {
		return Xthd_Jsr;
	}
	public String getXthd_KhID() {
		return Xthd_KhID;
	}
	public String getXthd_KhName() {
		return Xthd_KhName;
	}
	public String getXthd_Lr() {
		return Xthd_Lr;
	}
	public String getXthd_Qkje() {
		return Xthd_Qkje;
	}
	public String getXthd_Qtfk1() {
		return Xthd_Qtfk1;
	}
	public String getXthd_Qtfk2() {
		return Xthd_Qtfk2;
	}
	public String getXthd_Qtfkje1() {
		return Xthd_Qtfkje1;
	}
	public String getXthd_Qtfkje2() {
		return Xthd_Qtfkje2;
	}
	public String getXthd_Ssje() {
		return Xthd_Ssje;
	}
	public String getXthd_Yfkje() {
		return Xthd_Yfkje;
	}
	public String getXthd_Yhje() {
		return Xthd_Yhje;
	}
	public String getXthd_Ysje() {
		return Xthd_Ysje;
	}
	/**
	 * If a parameter were renamed to exactly match its field's case, this line would become a
	 * self-assignment and the field would silently keep its old value.
	 */
	public void setXthd_Bz(String xthd_Bz) {
		Xthd_Bz = xthd_Bz;
	}
	public void setXthd_CkName(String xthd_CkName) {
		Xthd_CkName = xthd_CkName;
	}
	public void setXthd_DateTime(String xthd_DateTime) {
		Xthd_DateTime = xthd_DateTime;
	}
	public void setXthd_Djzt(String xthd_Djzt) {
		Xthd_Djzt = xthd_Djzt;
	}
	public void setXthd_FKCzk(String xthd_FKCzk) {
		Xthd_FKCzk = xthd_FKCzk;
	}
	public void setXthd_FKDjq(String xthd_FKDjq) {
		Xthd_FKDjq = xthd_FKDjq;
	}
	public void setXthd_FKXj(String xthd_FKXj) {
		Xthd_FKXj = xthd_FKXj;
	}
	public void setXthd_FP(String xthd_FP) {
		Xthd_FP = xthd_FP;
	}
	public void setXthd_FkXyk(String xthd_FkXyk) {
		Xthd_FkXyk = xthd_FkXyk;
	}
	public void setXthd_Fkfs(String xthd_Fkfs) {
		Xthd_Fkfs = xthd_Fkfs;
	}
	public void setXthd_ID(String xthd_ID) {
		Xthd_ID = xthd_ID;
	}
	public void setXthd_Jsr(String xthd_Jsr) {
		Xthd_Jsr = xthd_Jsr;
	}
	public void setXthd_KhID(String xthd_KhID) {
		Xthd_KhID = xthd_KhID;
	}
	public void setXthd_KhName(String xthd_KhName) {
		Xthd_KhName = xthd_KhName;
	}
	public void setXthd_Lr(String xthd_Lr) {
		Xthd_Lr = xthd_Lr;
	}
	public void setXthd_Qkje(String xthd_Qkje) {
		Xthd_Qkje = xthd_Qkje;
	}
	public void setXthd_Qtfk1(String xthd_Qtfk1) {
		Xthd_Qtfk1 = xthd_Qtfk1;
	}
	public void setXthd_Qtfk2(String xthd_Qtfk2) {
		Xthd_Qtfk2 = xthd_Qtfk2;
	}
	public void setXthd_Qtfkje1(String xthd_Qtfkje1) {
		Xthd_Qtfkje1 = xthd_Qtfkje1;
	}
	public void setXthd_Qtfkje2(String xthd_Qtfkje2) {
		Xthd_Qtfkje2 = xthd_Qtfkje2;
	}
	public void setXthd_Ssje(String xthd_Ssje) {
		Xthd_Ssje = xthd_Ssje;
	}
	public void setXthd_Yfkje(String xthd_Yfkje) {
		Xthd_Yfkje = xthd_Yfkje;
	}
	public void setXthd_Yhje(String xthd_Yhje) {
		Xthd_Yhje = xthd_Yhje;
	}
	public void setXthd_Ysje(String xthd_Ysje) {
		Xthd_Ysje = xthd_Ysje;
	}
	

}
