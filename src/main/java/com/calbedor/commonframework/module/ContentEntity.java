/*
 * Holds one list item as plain strings. To the inherited name it adds a guid, a description, an
 * image address, a resource type and address, and a page address. Each setter stores its argument
 * as given, and each getter returns the stored value, which is null until set.
 */
package com.calbedor.commonframework.module;

/**
 * 列表中的一条内容，由ContentXmlHandler填充
 */
public class ContentEntity extends ECFEntity {
	private String guid;
	private String description;
	private String imgUrl;
	private String resourcesType;
	private String resourcesUrl;
	private String pageUrl;

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setResourcesType(String resourcesType) {
		this.resourcesType = resourcesType;
	}

	public String getResourcesUrl() {
		return resourcesUrl;
	}

	public void setResourcesUrl(String resourcesUrl) {
		this.resourcesUrl = resourcesUrl;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}
}
