/*
 * Splits a flat sort list into a group list and a parallel list of child lists, where
 * children.get(i) holds the entries that follow groups.get(i).
 */
package com.calbedor.commonframework.util;

import com.calbedor.commonframework.module.SortEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 把分类列表分成分组和每组的子分类列表（按分组顺序）
 */
public final class SortListSplitter {
	private List groups = new ArrayList();
	private List children = new ArrayList();

	public void split(List sorts) {
		for (int i = 0; i < sorts.size(); i++) {
			SortEntity se = (SortEntity) sorts.get(i);
			if (se.isGroup()) {
				groups.add(se);
				children.add(new ArrayList());
			} else if (!children.isEmpty()) {
				((List) children.get(children.size() - 1)).add(se);
			}
		}
	}

	public List getGroups() {
		return groups;
	}

	public List getChildren() {
		return children;
	}
}
