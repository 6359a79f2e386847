/*
 * Carries one script's file name, integer version and text with no validation, so the strings
 * start null and the version starts at zero.
 */
package com.calbedor.commonframework.module;

/**
 * script.xml描述的脚本
 */
public class ScriptEntity {
	private String fileName;
	private int version;
	private String scriptContent;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getScriptContent() {
		return scriptContent;
	}

	public void setScriptContent(String scriptContent) {
		this.scriptContent = scriptContent;
	}
}
