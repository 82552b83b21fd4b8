/*
 * Holds the tree position and sync state that DocumentDao reads from document_v3: parent link,
 * sort order, soft-delete flag, server id, server version and changed flag. The Long fields stay
 * null until a setter runs, while the two boolean flags start false.
 */
package com.lorlatia.xswriter.model;

public class Node extends TitledEntity {
	private Long parentId;
	private Long sortOrder;
	private boolean deleted;

	private Long serverId;
	private Long serverVersion;
	private boolean changed;
	
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}
	
	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}
	
	public void setChanged(boolean changed) {
		this.changed = changed;
	}
	
	public Long getParentId() {
		return parentId;
	}
	
	public void setSortOrder(Long sortOrder) {
		this.sortOrder = sortOrder;
	}
	
	public void setServerId(Long serverId) {
		this.serverId = serverId;
	}
	
	public boolean isDeleted() {
		return deleted;
	}
	
	public Long getSortOrder() {
		return sortOrder;
	}
	
	public void setServerVersion(Long serverVersion) {
		this.serverVersion = serverVersion;
	}
	
	public Long getServerId() {
		return serverId;
	}
	
	public Long getServerVersion() {
		return serverVersion;
	}
	
	public boolean isChanged() {
		return changed;
	}
}
