/*
 * Pairs a title with a content string as two plain fields, null until set, with no checks on the
 * values stored.
 */
package com.calbedor.commonframework.module;

/**
 * 详细信息的一项：标题与内容（文字或地址）
 */
public class InfoEntity {
	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
