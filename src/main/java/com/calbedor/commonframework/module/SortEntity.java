/*
 * Adds an image address and a group flag to a named entity; the flag starts false, so an entry
 * counts as a child unless marked.
 */
package com.calbedor.commonframework.module;

/**
 * 分类实体：分组或其下的子分类，子分类紧随其分组之后
 */
public class SortEntity extends ECFEntity {
	private String imgUrl;
	private boolean group;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public boolean isGroup() {
		return group;
	}

	public void setGroup(boolean group) {
		this.group = group;
	}
}
