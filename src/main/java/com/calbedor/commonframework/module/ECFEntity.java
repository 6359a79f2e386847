/*
 * Gives subclasses one name field, which stays null until setName runs.
 */
package com.calbedor.commonframework.module;

/**
 * 实体基类，列表朗读时取其名称
 */
public class ECFEntity {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
