/*
 * Keeps a mutable list of info items that callers fill by adding to the returned list itself.
 */
package com.calbedor.commonframework.module;

import java.util.ArrayList;
import java.util.List;

/**
 * 详细信息实体，含若干InfoEntity
 */
public class DetailInfoEntity {
	private List infoList = new ArrayList();

	public List getInfoList() {
		return infoList;
	}
}
