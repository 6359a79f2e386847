/*
 * Serializable record for a saved entry or a history entry. The five-argument constructor never
 * sets status, so status stays 0 and a newly built entry starts as pending in history. Each setter
 * stores its value unchecked.
 */
package com.calbedor.etour.module.entity;

import java.io.Serializable;

/**
 * 收藏与历史记录的实体。status：0 历史中待处理，1 已提交；store：1 已收藏；sourceType：1 打开详细信息
 */
public class StoreEntity implements Serializable {
	private String id;
	private String name;
	private String uri;
	private int status;
	private int store;
	private int sourceType;

	/**
	 * Leaves all strings null and all three flags 0, for filling through the setters.
	 */
	public StoreEntity() {
	}

	public StoreEntity(String id, String name, String uri, int store, int sourceType) {
		this.id = id;
		this.name = name;
		this.uri = uri;
		this.store = store;
		this.sourceType = sourceType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStore() {
		return store;
	}

	public void setStore(int store) {
		this.store = store;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}
}
