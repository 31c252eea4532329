/*
 * Models one node of the goods category tree, linked by child and parent numbers and flagged as
 * folder or file. Only the child number getter filters its value.
 */
package com.ralbelix.Models;

public class PosSpfl {

	private Integer id;//商品类别 自增ID
	private String Child_Num;// '子节点的商品类别NUM' ,
	private String Father_Num;// '父节点的商品类别NUm' ,
	/**
	 * Folder is a boxed Boolean, so it reads null when it was never set.
	 */
	private Boolean Folder;// false 文件  true 文件夹
	private String NoteName;// '商品类别的类别名称' , 
	private Integer FileType;//'0 商品类别  1商品名'
	private Integer jf;//'是否拥有积分'
	
	public String getChild_Num() {
		// Returns an empty string when Child_Num is null or equals AllSplxbh, and the stored value
		// in every other case, so this getter never returns null.
		if(Child_Num!=null && !Child_Num.equals(AllSplxbh)){
			return Child_Num;
		}else{
			return "";
		}
	}
	private static final String AllSplxbh = "00000001"; //商品类型编号
	public String getFather_Num() {
		return Father_Num;
	}
	public Integer getFileType() {
		return FileType;
	}
	public Boolean getFolder() {
		return Folder;
	}
	public Integer getId() {
		return id;
	}
	public Integer getJf() {
		return jf;
	}
	public String getNoteName() {
		return NoteName;
	}
	public void setChild_Num(String child_Num) {
		Child_Num = child_Num;
	}
	public void setFather_Num(String father_Num) {
		Father_Num = father_Num;
	}
	public void setFileType(Integer fileType) {
		FileType = fileType;
	}
	public void setFolder(Boolean folder) {
		Folder = folder;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setJf(Integer jf) {
		this.jf = jf;
	}
	public void setNoteName(String noteName) {
		NoteName = noteName;
	}
	
	
}
